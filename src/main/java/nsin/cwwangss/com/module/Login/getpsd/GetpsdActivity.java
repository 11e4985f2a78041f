/*
 * Runs a two-step password-reset screen on the shared registration layout. The first panel (lt_1)
 * takes a phone number and an SMS code, and the second panel (lt_2) takes the new password twice.
 * Two combineLatest pipelines watch the text fields and enable the next and confirm buttons only
 * when their inputs pass the length and match checks. Button clicks pass trimmed field values to
 * the IGetpsdPresenter, which reports back through getPhoneCodeSucess, verifyPhoneCodeSucess or
 * getPsdSucess to start the resend countdown, switch panels or close the screen. nowStep records
 * which panel is showing, so the back arrow either steps back or finishes.
 */
package nsin.cwwangss.com.module.Login.getpsd;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.utils.RxHelper;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 找回密码
 */

public class GetpsdActivity extends BaseActivity<IGetpsdPresenter> implements IGetPsdView {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_vericode)
    EditText et_vericode;
    @BindView(R.id.bn_next)
    Button bn_next;
    @BindView(R.id.tv_reg_getcode)
    TextView tv_reg_getcode;

    @BindView(R.id.bn_reg)
    Button bn_reg;

    @BindView(R.id.et_pass1)
    EditText et_pass1;
    @BindView(R.id.et_pass2)
    EditText et_pass2;

    @BindView(R.id.et_invite)
    EditText et_invite;

    @BindView(R.id.iv_yhxyi)
    ImageView iv_yhxyi;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.lt_1)
    LinearLayout lt_1;
    @BindView(R.id.lt_2)
    LinearLayout lt_2;

    /**
     * Set to 1 while the phone and code panel is shown, and raised to 2 when verifyPhoneCodeSucess
     * switches to the password panel; onbakClick branches on it.
     */
    private int nowStep = 1;
    @BindView(R.id.tv_yhxyi)
    TextView tv_yhxyi;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.iv_eye2)
    ImageView iv_eye2;
    /**
     * Starts true and is read only inside the password validator, so toggling it affects bn_reg
     * only after a password field next changes.
     */
    private boolean isAgreexieyi = true;
    @BindView(R.id.iv_red1)
    ImageView iv_red1;
    @BindView(R.id.iv_red2)
    ImageView iv_red2;
    @BindView(R.id.view_yaoqline)
    View view_yaoqline;
    @BindView(R.id.lt_yaoqing)
    LinearLayout lt_yaoqing;
    @BindView(R.id.lt_yhxyi)
    LinearLayout lt_yhxyi;

    @Override
    protected int attachLayoutRes() {
        // Reuses the registration layout; initViews hides or relabels the parts that only
        // registration uses.
        return R.layout.activity_reg;
    }

    @Override
    protected void initViews() {
        // The presenter keeps this activity as its IGetPsdView and reports every request result
        // back through it.
        mPresenter = new GetpsdPresenter(this);
        tv_common_title.setText("找回密码");
        lt_1.setVisibility(View.VISIBLE);
        lt_2.setVisibility(View.GONE);

        // Hides the registration markers, the invite row and the agreement row; with lt_yhxyi
        // gone, the agreement flag keeps its initial true value.
        iv_red1.setVisibility(View.GONE);
        iv_red2.setVisibility(View.GONE);
        view_yaoqline.setVisibility(View.GONE);
        lt_yaoqing.setVisibility(View.GONE);
        lt_yhxyi.setVisibility(View.GONE);
        bn_reg.setText("确认");
        // Both password fields start masked with the closed-eye icon, which is the state the eye
        // toggles test against.
        et_pass1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_pass2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        iv_eye.setImageResource(R.mipmap.closeeyes);
        iv_eye2.setImageResource(R.mipmap.closeeyes);
        /**
         * 下一步按钮是否可用
         */
        Observable<CharSequence> phoneChanges = RxTextView.textChanges(et_phone);
        Observable<CharSequence> codeChanges = RxTextView.textChanges(et_vericode);
        // combineLatest re-runs the check whenever either field changes, and textChanges emits the
        // current text on subscribe, so bn_next gets its state at once. For example, '13800000000'
        // (11 chars) with '1234' (4 chars) gives true, while a 10-digit phone gives false.
        Observable
                .combineLatest(phoneChanges, codeChanges, new Func2<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence phone, CharSequence vercode) {
                        boolean phoneValid = phone.toString().trim().length() == 11;
                        boolean codeValid = vercode.toString().trim().length() == 4;
                        // The clear icon shows whenever the phone field holds non-blank text.
                        if (phone.toString().trim().length() > 0) {
                            iv_clear.setVisibility(View.VISIBLE);
                        } else {
                            iv_clear.setVisibility(View.GONE);
                        }

                        // While the countdown runs, the label contains the seconds character, so
                        // this check stops phone edits from re-enabling the send label
                        // mid-countdown.
                        if (!tv_reg_getcode.getText().toString().contains("秒")) {
                            tv_reg_getcode.setEnabled(phoneValid);
                        }

                        return phoneValid && codeValid;
                    }
                })
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        bn_next.setEnabled(aBoolean);
                    }
                });


        Observable<CharSequence> pass1Changes = RxTextView.textChanges(et_pass1);
        Observable<CharSequence> pass2Changes = RxTextView.textChanges(et_pass2);
        // Enables bn_reg only when both trimmed passwords have at least 6 chars and are equal. For
        // example, 'abc123'/'abc123' passes, 'abc12'/'abc12' fails on length, and
        // 'abc123'/'abc124' fails on the match.
        Observable
                .combineLatest(pass1Changes, pass2Changes, new Func2<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence pass1, CharSequence pass2) {
                        boolean pass1Valid = pass1.toString().trim().length() >= 6;
                        boolean pass2Valid = pass2.toString().trim().length() >= 6;
                        boolean passwordsMatch = pass1.toString().trim().equals(pass2.toString().trim());
                        // Each eye icon appears only while its field holds non-blank text, read
                        // from the EditText itself rather than from the emitted value.
                        if (et_pass1.getText().toString().trim().length() > 0) {
                            iv_eye.setVisibility(View.VISIBLE);
                        } else {
                            iv_eye.setVisibility(View.GONE);
                        }

                        if (et_pass2.getText().toString().trim().length() > 0) {
                            iv_eye2.setVisibility(View.VISIBLE);
                        } else {
                            iv_eye2.setVisibility(View.GONE);
                        }

                        return pass1Valid && pass2Valid && passwordsMatch && isAgreexieyi;
                    }
                })
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        bn_reg.setEnabled(aBoolean);
                    }
                });

    }

    @Override
    protected void loadDatas(boolean isEmpty) {
    }

    @OnClick({R.id.iv_clear})
    public void oniv_clearClick() {
        et_phone.setText("");
    }


    @OnClick({R.id.iv_eye})
    public void oniv_eyeClick() {
        // Compares against the shared HideReturnsTransformationMethod instance: a visible password
        // is masked again, any other state is revealed, and the icon follows the new state.
        if (et_pass1.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
            et_pass1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_eye.setImageResource(R.mipmap.closeeyes);
        } else {
            et_pass1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_eye.setImageResource(R.mipmap.openeyes);
        }
        // Puts the cursor at the end so typing continues after the existing characters once the
        // display mode changes.
        et_pass1.setSelection(et_pass1.getText().toString().trim().length());

    }

    @OnClick({R.id.iv_eye2})
    public void oniv_eye2Click() {
        // Same toggle as oniv_eyeClick, applied to the confirmation field and its own icon.
        if (et_pass2.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
            et_pass2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_eye2.setImageResource(R.mipmap.closeeyes);
        } else {
            et_pass2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_eye2.setImageResource(R.mipmap.openeyes);
        }
        et_pass2.setSelection(et_pass2.getText().toString().trim().length());

    }

    @OnClick(R.id.bn_next)
    public void onnextClick() {
        // Step 1 action; on a successful check the presenter calls verifyPhoneCodeSucess, which
        // opens the password panel.
        mPresenter.verifyPhoneCode(et_phone.getText().toString().trim(), et_vericode.getText().toString().trim());
    }

    @OnClick(R.id.bn_reg)
    public void onbn_regClick() {
        // The phone and code fields are only hidden, not cleared, so the values checked in step 1
        // are sent again with the new password.
        mPresenter.getPhonePsd(et_phone.getText().toString().trim(), et_pass1.getText().toString().trim(), et_vericode.getText().toString().trim());
    }

    @OnClick(R.id.lt_yhxyi)
    public void onlt_yhxyiClick() {
        // Flips the agreement flag and swaps the checkbox image to match.
        isAgreexieyi = !isAgreexieyi;
        if (isAgreexieyi) {
            iv_yhxyi.setImageResource(R.mipmap.protocol_sel);
        } else {
            iv_yhxyi.setImageResource(R.mipmap.protocol);
        }
    }

    @OnClick(R.id.iv_common_back)
    public void onbakClick() {
        // On the first panel the back arrow closes the screen; on the second it returns to the
        // first panel without clearing any field.
        if (nowStep == 1)
            finish();
        else if (nowStep == 2) {
            nowStep = 1;
            lt_2.setVisibility(View.GONE);
            lt_1.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_reg_getcode)
    public void ongetCodeClick() {
        // Sends whatever the phone field holds; the first validator keeps this label disabled
        // until the phone has 11 characters.
        mPresenter.getPhoneCode(et_phone.getText().toString().trim());
    }

    @Override
    public void getPhoneCodeSucess() {
        // Passes 60 to RxHelper.countdown and shows each emitted integer followed by the seconds
        // suffix, which is the text the phone validator checks for.
        RxHelper.countdown(60)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Disables the label as soon as the subscription starts, before the first
                        // tick, so a second tap cannot request another code.
                        tv_reg_getcode.setEnabled(false);
                    }
                })
                .compose(bindToLife())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // Completion and error both re-enable the label and show the retry text,
                        // so the user can request a new code either way.
                        tv_reg_getcode.setEnabled(true);
                        tv_reg_getcode.setText("重获验证码");
                    }

                    @Override
                    public void onError(Throwable e) {
                        tv_reg_getcode.setEnabled(true);
                        tv_reg_getcode.setText("重获验证码");
                    }

                    @Override
                    public void onNext(Integer integer) {
                        tv_reg_getcode.setEnabled(false);
                        tv_reg_getcode.setText(integer + " 秒");
                    }
                });
    }

    @Override
    public void verifyPhoneCodeSucess() {
        // Swaps to the password panel and raises nowStep to 2, so the back arrow returns here.
        lt_2.setVisibility(View.VISIBLE);
        lt_1.setVisibility(View.GONE);
        nowStep++;
    }

    @Override
    public void getPsdSucess() {
        // By this point the presenter has already stored the phone and posted LoginPhoneEvent.
        finish();
    }
}
