/*
 * Shows a promotion text in a web view and lets the user fetch another one or copy the current
 * one. setUiBeforShow sets up the web view inherited from BaseWebviewDialog, wires the close,
 * refresh and copy buttons, and makes the first fetch. Each successful fetch stores its result in
 * speakBean and loads its content. Copying first reports the share to the server, then puts the
 * content on the clipboard and closes the dialog.
 */
package nsin.cwwangss.com.widget;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.animation.ZoomEnter.ZoomInEnter;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.api.bean.SpeakinfoBean;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.utils.ToastUtils;

import rx.functions.Action0;

public class StCopyDialog extends BaseWebviewDialog {

	@BindView(R.id.iv_close)
	ImageView iv_close;

	@BindView(R.id.bn_pos)
	Button bn_pos;

	@BindView(R.id.bn_neg)
	Button bn_neg;

	TextView tv_jiazai;

	/**
	 * Holds the id of the last loaded text.
	 */
	private String id_pre = "";

	private Activity mActivity;
	public StCopyDialog(Activity activity) {
		super(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView() {
		widthScale(0.85f);
		showAnim(new ZoomInEnter());
		dismissAnim(new SlideBottomExit());
		View inflate = View.inflate(mContext, R.layout.shoutucopy_dialog, null);
		ButterKnife.bind(this, inflate);
		return inflate;
	}

	/**
	 * Null until the first fetch succeeds; the copy button reads it.
	 */
	private SpeakinfoBean speakBean=null;

	@Override
	public void setUiBeforShow() {
		// Prepares mWebView before any fetch can load content into it.
		initWebview(mActivity);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StCopyDialog.this.dismiss();
			}
		});
		bn_pos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSoftInfo();
			}
		});
		bn_neg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If no text has loaded yet, speakBean is null and the exception is caught, so the
				// tap does nothing.
				try {
					// The share record is sent before copying, and its outcome is not awaited.
					addShareApprenticeRecord(speakBean.getInfo().getSource(),speakBean.getInfo().getSpread_url());
					ClipboardManager cm = (ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
					cm.setText(speakBean.getInfo().getContent());
					ToastUtils.showToast("已成功复制推广语");
					StCopyDialog.this.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		getSoftInfo();
	}

	private void addShareApprenticeRecord(String source,String url){
		LinkedHashMap<String,String> paramsMap=new LinkedHashMap<>();
		paramsMap.put("source", source);
		// share_os is fixed to "2" for every record.
		paramsMap.put("share_os", "2");
		paramsMap.put("url", url);

		// Unlike the fetch, this call has no bindToLife step, and both callbacks are empty, so the
		// result is ignored.
		RetrofitService.getsBaseRetrofit()
				.create(IUserPersonApi.class)
				.addShareApprenticeRecord(paramsMap)
				.compose(NewsUtils.<BaseBean<OnlyStateBean>>netSetThread())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						// 可以在此处设置软加载系统
					}
				})
				.subscribe(new BaseObserver<OnlyStateBean>() {
					@Override
					protected void onSuccees(BaseBean<OnlyStateBean> t) {
					}
					@Override
					protected void onFailure(BaseBean basebean, int errorType) {
					}
				});
	}

	private void getSoftInfo() {
		// The request carries no parameters.
		LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
		RetrofitService.getsBaseRetrofit()
				.create(IUserPersonApi.class)
				.spreadInfo(paramsMap)
				.compose(NewsUtils.<BaseBean<SpeakinfoBean>>netSetThread())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						// 可以在此处设置软加载系统
					}
				})
				.compose(((BaseActivity)mActivity).<BaseBean<SpeakinfoBean>>bindToLife())
				.subscribe(new BaseObserver<SpeakinfoBean>() {
					@Override
					protected void onSuccees(BaseBean<SpeakinfoBean> t) {
						try {
							speakBean=t.getServiceData();
							id_pre = t.getServiceData().getInfo().getId();
							// Content is loaded as UTF-8 HTML with no base URL. A failure while
							// reading the response is caught, and the previous text stays.
							mWebView.loadDataWithBaseURL(null, t.getServiceData().getInfo().getContent(),"text/html; charset=UTF-8",  "utf-8", null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					@Override
					protected void onFailure(BaseBean basebean, int errorType) {}
				});
	}
}
