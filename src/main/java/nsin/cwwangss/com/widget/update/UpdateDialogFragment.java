/*
 * Everything the dialog shows and does follows from the UpdateAppBean read in onCreate: its texts,
 * whether it can be dismissed, and which download path the update button takes. The bean must
 * already be in the arguments when the fragment is created. The view fills the dialog_update
 * layout.
 */
package nsin.cwwangss.com.widget.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.widget.DownloadDialog;

/**
 * The update dialog AppUpdateManager shows: title, new version and its log. "立即升级" opens the
 * apk's address in the browser or downloads it in the app (DownloadDialog) and installs it. A
 * forced update (constraint) cannot be dismissed.
 */
public class UpdateDialogFragment extends DialogFragment {

    private UpdateAppBean mUpdateApp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold the bean under AppUpdateManager.INTENT_KEY; without arguments
        // getArguments() returns null and this throws.
        mUpdateApp = (UpdateAppBean) getArguments().getSerializable(AppUpdateManager.INTENT_KEY);
        // For a forced update the dialog is not cancelable, which blocks the back key and taps
        // outside it.
        setCancelable(!mUpdateApp.isConstraint());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Removes the dialog's title bar; this must happen before the content is set, so it is
            // done at the start of onCreateView.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        ((TextView) view.findViewById(R.id.tv_update_title)).setText(mUpdateApp.getUpdate_title());
        ((TextView) view.findViewById(R.id.tv_update_version)).setText("最新版本：" + mUpdateApp.getNew_version());
        ((TextView) view.findViewById(R.id.tv_update_info)).setText(mUpdateApp.getUpdate_log());
        View ignore = view.findViewById(R.id.tv_update_ignore);
        // The ignore link is hidden for a forced update, leaving the update button as the only way
        // forward.
        ignore.setVisibility(mUpdateApp.isConstraint() ? View.GONE : View.VISIBLE);
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button ok = (Button) view.findViewById(R.id.btn_update_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUpdateClick();
            }
        });
        return view;
    }

    private void onUpdateClick() {
        if (mUpdateApp.isIs_down_bybroser()) {
            // Browser path: the apk URL is opened with ACTION_VIEW in whichever app handles it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUpdateApp.getApk_file_url())));
        } else {
            // In-app path: the bean is handed to DownloadDialog.
            new DownloadDialog(getActivity(), mUpdateApp).show();
        }
        // A forced update stays on screen until the new version is installed.
        if (!mUpdateApp.isConstraint()) {
            dismiss();
        }
    }
}
