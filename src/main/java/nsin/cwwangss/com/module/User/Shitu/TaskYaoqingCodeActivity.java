/*
 * Lets the user type an invite code and submit it to the server. Text changes are debounced, and
 * the submit button is enabled only when the trimmed text has exactly nine characters. A click,
 * routed through the generated view binding, posts the trimmed code. On success it shows a toast
 * and closes the page, while a failure leaves the page as it is.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.utils.ToastUtils;
import nsin.cwwangss.com.widget.ExamineTextWatcher;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 输入邀请码 页面
 */
@SuppressLint("ValidFragment")
public class TaskYaoqingCodeActivity extends BaseActivity {

    @BindView(R.id.et_nick)
    EditText et_nick;
    @BindView(R.id.bn_tijiao)
    Button bn_tijiao;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_yaoqingcode;
    }

    @Override
    protected void initViews() {
        setTitleWithBack("输入邀请码");
        //------------------------------------实时监听EditText------------------------------------
        RxTextView.textChanges(et_nick)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    // Called on the main thread 300 ms after typing stops, because the second
                    // observeOn decides where this callback runs. The text is read from the view
                    // rather than from charSequence.
                    @Override
                    public void call(CharSequence charSequence) {
                        String inviteCode = et_nick.getText().toString().trim();
                        // Only a length of exactly 9 after trimming enables the button: "
                        // 123456789 " enables it, while 8 or 10 characters disable it.
                        if (inviteCode.length() ==9) {
                                bn_tijiao.setEnabled(true);
                        }else{
                                bn_tijiao.setEnabled(false);
                        }
                        // The button is shown on every emission whatever the length, so a code of
                        // the wrong length leaves it visible but disabled.
                        bn_tijiao.setVisibility(View.VISIBLE);
                    }
                });
        et_nick.addTextChangedListener(new ExamineTextWatcher(1,et_nick));
        et_nick.setSelection(et_nick.getText().toString().length());//设置光标到最后
        //------------------------------------实时监听EditText------------------------------------
    }
    @Override
    protected void loadDatas(boolean isEmpty) {

    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    //----------------------------------提交邀请码到服务器--------------------------------------
    @OnClick(R.id.bn_tijiao)
    public void onbn_tijiaoClick() {//提交
        // The code is trimmed the same way as in the length check, so surrounding spaces are never
        // sent.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("invite_code", et_nick.getText().toString().trim());
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).inputInviteCodeTask(paramsMap)
                .compose(NewsUtils.<BaseBean<OnlyStateBean>>netSetThread())
                .compose((this.<BaseBean<OnlyStateBean>>bindToLife()))
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(final BaseBean<OnlyStateBean> bean) {
                        try {
                            // The toast and finish happen only on success; any exception from them
                            // is logged and swallowed.
                            ToastUtils.showToast("保存成功！");
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                    }
                });
    }
    //----------------------------------提交邀请码到服务器--------------------------------------
}
