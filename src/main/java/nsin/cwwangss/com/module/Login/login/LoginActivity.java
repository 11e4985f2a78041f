/*
 * Login screen that enables the login button only while the phone and password fields pass their
 * length checks, then hands the trimmed credentials to a LoginPresenter. initViews has to run
 * first. It creates the presenter and wires two lifecycle-bound RxBinding streams: one for field
 * validity and one for throttled login clicks. It also subscribes to LoginPhoneEvent on RxBus, so
 * the saved phone and password are reloaded whenever that event arrives. The presenter reports
 * back through loginSucess, which replaces the whole task with MainActivity.
 */
package nsin.cwwangss.com.module.Login.login;

import android.content.Intent;
import android.graphics.Paint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.Home.MainActivity;
import nsin.cwwangss.com.module.Login.getpsd.GetpsdActivity;
import nsin.cwwangss.com.module.Login.reg.RegActivity;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.LoginPhoneEvent;
import nsin.cwwangss.com.utils.SessionUtil;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity<ILoginPresenter> implements ILoginView {


    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.bn_login)
    Button bn_login;
    @BindView(R.id.bn_reg)
    Button bn_reg;
    @BindView(R.id.tv_getpsd)
    TextView tv_getpsd;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;


    /**
     * Kept so it can be registered with RxBus under this activity; onDestroy unsubscribes by the
     * same key.
     */
    private Subscription rxbus_loginphone;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        tv_getpsd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );//下划线
        et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        iv_eye.setImageResource(R.mipmap.closeeyes);//默认关闭眼


        // Must exist before the click stream below can fire, since its handler calls
        // mPresenter.login.
        mPresenter = new LoginPresenter(this);

        Observable<CharSequence> phoneChanges = RxTextView.textChanges(et_phone);
        Observable<CharSequence> passwordChanges = RxTextView.textChanges(et_pass);
        // combineLatest waits until both fields have emitted, and RxTextView.textChanges emits the
        // current text on subscribe, so the button state is computed at once. The two validators
        // also show or hide the clear and eye icons as a side effect.
        Observable.combineLatest(phoneChanges, passwordChanges, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence phone, CharSequence password) {
                Logger.w(phone.toString());
                boolean phoneValid = isPhoneValid(phone.toString());
                boolean passwordValid = isPasswordValid(password.toString());
                return phoneValid && passwordValid;
            }
        }).compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean verify) {
                        // True only when the phone is exactly 11 characters and the password at
                        // least 6; for example, 11 and 5 gives false and disables the button.
                        bn_login.setEnabled(verify);
                    }
                });


        // throttleFirst passes the first click and drops further ones within the next second, so a
        // double tap sends one login request.
        RxView.clicks(bn_login).throttleFirst(1, TimeUnit.SECONDS).compose(this.<Object>bindToLifecycle()).
                subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object s) {
                        // Length is rechecked after trimming. The button can be enabled for "
                        // 12345 " (8 characters), but trimming leaves 5, so the toast shows
                        // instead of a request.
                        if (!isPasswordLongEnough(et_pass.getText().toString().trim())) {
                            ToastUtils.showToast("输入密码需要6-20位");
                        } else {
                            mPresenter.login(et_phone.getText().toString().trim(), et_pass.getText().toString().trim());
                        }
                    }
                });


        // Reloads the saved phone and password on the main thread whenever a LoginPhoneEvent is
        // posted, refreshing the fields without recreating the activity.
        rxbus_loginphone = RxBus.getInstance().toObservable(LoginPhoneEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginPhoneEvent>() {
                    @Override
                    public void call(LoginPhoneEvent s) {
                        initSavedPhone();
                    }
                });
        RxBus.getInstance().addSubscription(this, rxbus_loginphone);


        // Fills the fields once on start; setting the text also feeds the validity stream above.
        initSavedPhone();

    }

    @Override
    protected void onDestroy() {
        // Pairs with the addSubscription call keyed on this activity, and runs before the
        // superclass tears down.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }

    /**
     * The password is restored only when a phone is saved under login_phone. With no saved phone,
     * both fields are cleared even if SessionUtil holds a password.
     */
    private void initSavedPhone() {
        if (StringUtils.isNotEmpty(SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "login_phone"))) {
            et_phone.setText(SharePreferenceUtil.getSharedStringData
                    (AndroidApplication.getContext(), "login_phone"));
            if (StringUtils.isNotEmpty(SessionUtil.getPassword())) {
                et_pass.setText(SessionUtil.getPassword());
            } else {
                et_pass.setText("");
            }
        } else {
            et_phone.setText("");
            et_pass.setText("");
        }
    }

    @Override
    protected void loadDatas(boolean isEmpty) {

    }

    @OnClick(R.id.iv_close)
    public void oniv_closeClick() {
        this.finish();
    }

    @OnClick(R.id.bn_reg)
    public void onregClick() {
        BaseStartAct(new Intent(this, RegActivity.class));
    }
    @OnClick(R.id.tv_getpsd)
    public void ongetpsdClick() {
        BaseStartAct(new Intent(this, GetpsdActivity.class));
    }


    @OnClick(R.id.iv_clear)
    public void oniv_clearClick() {
        et_phone.setText("");
    }


    @OnClick(R.id.iv_eye)
    public void oniv_eyeClick() {
        // Toggles between plain and masked text and keeps the icon in step: open eyes means the
        // password is visible.
        if (et_pass.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
            et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_eye.setImageResource(R.mipmap.closeeyes);
        } else {
            et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_eye.setImageResource(R.mipmap.openeyes);
        }


        // Puts the cursor at the trimmed text's length so typing continues at the end.
        et_pass.setSelection(et_pass.getText().toString().trim().length());
    }


    /**
     * 手机号11位
     */
    private boolean isPhoneValid(String phoneStr) {
        // The clear icon follows the trimmed text, but validity uses the raw length, so 11
        // characters that include spaces still count as valid.
        if (phoneStr.trim().length() > 0) {
            iv_clear.setVisibility(View.VISIBLE);
        } else {
            iv_clear.setVisibility(View.GONE);
        }
        return phoneStr.length() == 11;
    }

    private boolean isPasswordValid(String passwordStr) {
        // The eye icon shows only for non-blank text; validity needs at least 6 raw characters and
        // sets no upper bound.
        if (passwordStr.trim().length() > 0) {
            iv_eye.setVisibility(View.VISIBLE);
        } else {
            iv_eye.setVisibility(View.GONE);
        }
        return passwordStr.length() >= 6;
    }

    /**
     * Used only by the click handler, on text that is already trimmed.
     */
    private boolean isPasswordLongEnough(String passwordStr) {
        return passwordStr.length() >= 6 ;
    }

    @Override
    public void loginSucess() {
        ToastUtils.showToast("登录成功！");
        Intent mintent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back from MainActivity
        // cannot return to this screen.
        mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BaseStartAct(mintent);
        finish();
    }

    @Override
    public void loginError(String err) {

    }


}
