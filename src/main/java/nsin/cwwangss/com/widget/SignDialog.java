/*
 * Shows the sign-in reward dialog: the reward amount, a list of task rows built from the
 * TaskSignBean's random tasks, and a swap control that asks the server for other tasks.
 * onCreateView inflates and binds the layout. setUiBeforShow then fills the reward, wires the
 * controls and builds the rows through initTaskList, which a successful swap calls again. Tapping
 * a row either opens login or follows the task's jump address, and then dismisses. onStop drops
 * the activity reference and the rows.
 */
package nsin.cwwangss.com.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.animation.Jelly;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.ICommonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.TaskSignBean;
import nsin.cwwangss.com.module.Login.login.LoginActivity;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.utils.IntentParseUtil;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.StringUtils;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public class SignDialog extends BaseDialog<SignDialog> {

	@BindView(R.id.iv_close)
	ImageView iv_close;

	@BindView(R.id.tv_jiangli)
	TextView tv_jiangli;

	@BindView(R.id.lt_task)
	LinearLayout lt_task;

	@BindView(R.id.lt_huan)
	LinearLayout lt_huan;

	/**
	 * Holds the reward and the current task list; a successful swap replaces its task list in
	 * place.
	 */
	private TaskSignBean signbean;

	public SignDialog(Context context) {
		super(context);

	}

	private Activity mActivity;
	/**
	 * Use this constructor. The one-argument one leaves signbean and mActivity null, and
	 * setUiBeforShow reads both. The activity must also be a BaseActivity for the bindToLife cast.
	 */
	public SignDialog(Activity activity, TaskSignBean msignbean) {
		super(activity);
		mActivity=activity;
		signbean=msignbean;
	}

	@Override
	public View onCreateView() {
		widthScale(0.82f);
		showAnim(new Jelly());
		dismissAnim(new SlideBottomExit());
		View inflate = View.inflate(mContext, R.layout.sign_dialog, null);
		ButterKnife.bind(this, inflate);
		return inflate;
	}

	@Override
	public void setUiBeforShow() {
		tv_jiangli.setText(signbean.getGold());
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SignDialog.this.dismiss();
			}
		});
		lt_huan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no tasks there is no id to send, so the tap does nothing.
				if(null==signbean.getRandomTask()||0==signbean.getRandomTask().size()){return;}
				LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
				// Only the first task's id is sent: with tasks A and B, only A's id goes to
				// randomTask.
				paramsMap.put("id", signbean.getRandomTask().get(0).getId());
				RetrofitService.getsBaseRetrofit()
						.create(ICommonApi.class)
						.randomTask(paramsMap)
						.compose(NewsUtils.<BaseBean<TaskSignBean>>netSetThread())
						.doOnSubscribe(new Action0() {
							@Override
							public void call() {
								// 可以在此处设置软加载系统
							}
						})
						.compose(((BaseActivity)mActivity).<BaseBean<TaskSignBean>>bindToLife())
						.subscribe(new BaseObserver<TaskSignBean>() {
							@Override
							protected void onSuccees(BaseBean<TaskSignBean> t) {
								try {
									// The new list replaces the old one before the rows are
									// rebuilt. Any exception, such as a null serviceData, is
									// caught and the current rows stay.
									signbean.setRandomTask(t.getServiceData().getRandomTask());
									initTaskList();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// Failures are ignored, so the shown tasks stay as they were.
							@Override
							protected void onFailure(BaseBean basebean, int errorType) {
							}
						});
			}
		});
		initTaskList();
	}

	private void initTaskList(){
		// A null list leaves the existing rows in place, since removeAllViews runs only inside
		// this check.
		if(null!= signbean.getRandomTask()){
			lt_task.removeAllViews();
			Observable.from(signbean.getRandomTask()).subscribe(new Action1<TaskSignBean.RandomTask>() {
				@Override
				public void call(final TaskSignBean.RandomTask randomTask) {
					View item = View.inflate(mContext, R.layout.item_signscess_task, null);
					TextView tv_title= (TextView) item.findViewById(R.id.tv_title);
					TextView tv_stitle= (TextView) item.findViewById(R.id.tv_stitle);
					TextView tv_do= (TextView) item.findViewById(R.id.tv_do);
					tv_title.setText(randomTask.getTitle());
					tv_stitle.setText(randomTask.getReward());
					tv_do.setText(randomTask.getButton_title());
					item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Login opens first only when the jump address needs it and no uid is
							// stored; otherwise the address is parsed and opened with the task
							// title.
							if(IntentParseUtil.isIntentUriLogin(randomTask.getJump_address())  && StringUtils.isEmpty(SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "uid"))){
								mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
							}
							else{
								IntentParseUtil.parseIntentUri(mActivity,randomTask.getJump_address(),randomTask.getTitle());
								}
								// Runs in both branches, so any row tap closes the dialog.
								SignDialog.this.dismiss();
						}
					});
					lt_task.addView(item);
				}
			});
		}
	}

	@Override
	protected void onStop() {
		// Clears the activity reference and the task rows when the dialog stops.
		mActivity=null;
		lt_task.removeAllViews();
		super.onStop();
	}
}
