/*
 * Download progress dialog. setUiBeforShow fills in the texts, chooses between the cancel and exit
 * buttons from isConstraint, and starts the download once per instance. AppUpdateUtils.downloadApk
 * runs on the io scheduler and emits integer percentages on the main thread, which drive the
 * progress bar. On completion the dialog dismisses and installs the apk; on error it dismisses and
 * shows a toast. dismiss unsubscribes first, so every way of closing the dialog ends a running
 * download.
 */
package nsin.cwwangss.com.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.flyco.dialog.widget.base.BaseDialog;

import java.io.File;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.utils.ToastUtils;
import nsin.cwwangss.com.widget.update.AppUpdateUtils;
import nsin.cwwangss.com.widget.update.UpdateAppBean;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Progress of the new version's download, started from the update dialog; installs the apk when
 * done. tv_cancel stops the download; on a forced update tv_exit leaves the app instead.
 */
public class DownloadDialog extends BaseDialog<DownloadDialog> {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_stitle)
    TextView tv_stitle;
    @BindView(R.id.npb)
    NumberProgressBar mNumberProgressBar;
    @BindView(R.id.lt_contener)
    LinearLayout lt_contener;

    private UpdateAppBean mUpdateApp;
    private Subscription mDownload;

    public DownloadDialog(Context context, UpdateAppBean updateApp) {
        super(context);
        this.mUpdateApp = updateApp;
        // Back and outside touches cannot close the dialog, so it ends only through its buttons or
        // the download finishing.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dia_download, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tv_title.setText("正在下载");
        tv_stitle.setText(mUpdateApp.getNew_version());
        mNumberProgressBar.setProgress(0);
        // On a forced update cancel is hidden and exit is shown, so the user cannot skip the new
        // version.
        mTvCancel.setVisibility(mUpdateApp.isConstraint() ? View.GONE : View.VISIBLE);
        mTvExit.setVisibility(mUpdateApp.isConstraint() ? View.VISIBLE : View.GONE);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // finishAffinity runs only when mContext is an Activity; with any other context
                // the exit button just dismisses.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finishAffinity();
                }
            }
        });
        // mDownload stays set after dismiss, so showing the same instance again does not start a
        // second download.
        if (mDownload == null) {
            final File apk = AppUpdateUtils.getApkFile(mUpdateApp);
            mDownload = AppUpdateUtils.downloadApk(mUpdateApp.getApk_file_url(), apk)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            // The subscription has already completed here, so the unsubscribe
                            // inside dismiss has no effect before the install.
                            dismiss();
                            AppUpdateUtils.installApp(mContext, apk);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismiss();
                            ToastUtils.showToast("下载失败，请稍后再试");
                        }

                        @Override
                        public void onNext(Integer percent) {
                            // This callback runs on the main thread because of observeOn, which is
                            // what allows it to touch the progress bar.
                            mNumberProgressBar.setProgress(percent);
                        }
                    });
        }
    }

    @Override
    public void dismiss() {
        // Leaving the dialog stops a download still running.
        if (mDownload != null && !mDownload.isUnsubscribed()) {
            mDownload.unsubscribe();
        }
        // The unsubscribe runs before super.dismiss, so no further progress reaches views that are
        // being torn down.
        super.dismiss();
    }
}
