/*
 * Runs a two-step sign-up screen: the first panel takes a phone number and verification code, and
 * the second takes a password twice plus an invite code. RxTextView change streams decide which
 * buttons are enabled, while click handlers pass trimmed input to the presenter created in
 * initViews. The presenter answers through the IRegView callbacks. These move to the password
 * panel, start the resend countdown, chain registration into login, and open the home screen in a
 * fresh task. nowStep and the visibility of the two panels are kept in step by
 * verifyPhoneCodeSucess and the back handler.
 */
package nsin.cwwangss.com.module.Login.reg;

import android.content.Intent;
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
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.module.Home.MainActivity;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.module.common.CommonHtmlActivity;
import nsin.cwwangss.com.utils.RxHelper;
import nsin.cwwangss.com.utils.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;

public class RegActivity extends BaseActivity<IRegPresenter> implements IRegView {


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
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.iv_eye2)
    ImageView iv_eye2;
    @BindView(R.id.lt_1)
    LinearLayout lt_1;
    @BindView(R.id.lt_2)
    LinearLayout lt_2;
    @BindView(R.id.tv_yhxyi)
    TextView tv_yhxyi;
    /**
     * Holds 1 while the phone/code panel lt_1 shows and 2 once verification has switched to the
     * password panel lt_2; the back handler uses it to choose between stepping back and closing.
     */
    private int nowStep=1;//当前注册步骤
    /**
     * Starts as agreed; the agreement row toggles it, and it is checked both when enabling the
     * register button and again when that button is clicked.
     */
    private boolean isAgreexieyi =true;//是否同意协议
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_reg;
    }

    @Override
    protected void loadDatas(boolean isEmpty) {

    }

    @Override
    protected void initViews() {
        // The presenter has to exist before any click handler runs, since every handler calls
        // mPresenter directly.
        mPresenter=new RegPresenter(this);
        tv_common_title.setText("注册");
        // Starts on step 1, matching nowStep's initial value, with both password fields masked and
        // both eye icons in the closed state.
        lt_1.setVisibility(View.VISIBLE);
        lt_2.setVisibility(View.GONE);
        et_pass1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_pass2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        iv_eye.setImageResource(R.mipmap.closeeyes);
        iv_eye2.setImageResource(R.mipmap.closeeyes);


        // textChanges emits the field's current text on subscription and then every edit, so
        // combineLatest fires once at once and again whenever either field changes.
        Observable<CharSequence> phoneChanges = RxTextView.textChanges(et_phone);
        Observable<CharSequence> codeChanges = RxTextView.textChanges(et_vericode);
        Observable.combineLatest(phoneChanges, codeChanges, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence phone, CharSequence vercode) {
                // Only exact trimmed lengths are checked: 11 characters with a 4-character code
                // gives true, while 10 and 4, or 11 and 3, give false.
                boolean phoneValid = phone.toString().trim().length()==11 ;
                // Apart from computing validity, this function shows the clear icon only while the
                // phone field holds non-blank text.
                if(phone.toString().trim().length()>0){
                    iv_clear.setVisibility(View.VISIBLE);
                }else {iv_clear.setVisibility(View.GONE);}
                boolean codeValid = vercode.toString().trim().length()==4;
                // During the countdown the label contains 秒, so typing must not re-enable the
                // resend link; outside the countdown the link follows phone validity.
                if(!tv_reg_getcode.getText().toString().contains("秒")){tv_reg_getcode.setEnabled(phoneValid);}
                return phoneValid&&codeValid;

            }
        }).compose(this.<Boolean>bindToLifecycle()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                    // The next button is enabled only while both the phone and the code pass their
                    // length checks.
                    bn_next.setEnabled(aBoolean);
            }
        });

        Observable<CharSequence> pass1Changes = RxTextView.textChanges(et_pass1);
        Observable<CharSequence> pass2Changes = RxTextView.textChanges(et_pass2);
        // The emitted texts are ignored; isBtnRegEnable rereads both fields and also the agreement
        // flag, which has no stream of its own.
        Observable.combineLatest(pass1Changes, pass2Changes, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence pass1, CharSequence pass2) {

                return isBtnRegEnable();

            }
        }).compose(this.<Boolean>bindToLifecycle()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                bn_reg.setEnabled(aBoolean);
            }
        });


    }

    /**
     * Returns true only when both trimmed passwords have at least 6 characters, are equal and the
     * agreement is accepted. For example, "abc123" twice with agreement gives true, and "abc12"
     * twice gives false. It also shows each eye icon only while its field is non-blank, so calls
     * from outside the stream keep the icons current too.
     */
    private boolean isBtnRegEnable(){
        boolean pass1Valid = et_pass1.getText().toString().trim().length()>=6;
        boolean pass2Valid = et_pass2.getText().toString().trim().length()>=6;
        if(et_pass1.getText().toString().trim().length()>0){
            iv_eye.setVisibility(View.VISIBLE);
        }else {iv_eye.setVisibility(View.GONE);}
        if(et_pass2.getText().toString().trim().length()>0){
            iv_eye2.setVisibility(View.VISIBLE);
        }else {iv_eye2.setVisibility(View.GONE);}
        boolean passwordsMatch = et_pass1.getText().toString().trim().equals(et_pass2.getText().toString().trim());
        return pass1Valid&&pass2Valid&&passwordsMatch&&isAgreexieyi;
    }

    /**
     * A successful registration is followed at once by a login through the presenter; LoginSucess
     * handles the result of that.
     */
    @Override
    public void RegSucess() {
        //登录
        mPresenter.Login();
    }

    @Override
    public void LoginSucess() {
        // NEW_TASK together with CLEAR_TASK removes this screen and everything beneath it, so back
        // from the home screen does not return to sign-up.
        Intent intent=new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void verifyPhoneCodeSucess() {
        lt_2.setVisibility(View.VISIBLE);
        lt_1.setVisibility(View.GONE);
        // Called on step 1, this moves nowStep to 2, matching the panel swap above.
        nowStep++;
    }

    @OnClick(R.id.bn_next)
    public void onnextClick() {
        //认证手机
        mPresenter.verifyPhoneCode(et_phone.getText().toString().trim(),et_vericode.getText().toString().trim());
    }

    @OnClick(R.id.lt_yhxyi)
    public void onlt_yhxyiClick() {
        //用户协议
        isAgreexieyi=!isAgreexieyi;
        // The checkbox image mirrors the flag.
        if(isAgreexieyi){
            iv_yhxyi.setImageResource(R.mipmap.protocol_sel);
        }else {
            iv_yhxyi.setImageResource(R.mipmap.protocol);
        }
        // Recomputed here because toggling the agreement changes no text, so the password stream
        // would not re-evaluate the button.
        bn_reg.setEnabled(isBtnRegEnable());
    }

    @OnClick(R.id.iv_clear)
    public void oniv_clearClick() {
        // Clearing the text feeds the phone stream, which then hides this icon, disables the next
        // button and, outside a countdown, disables the resend link.
        et_phone.setText("");
    }

    @OnClick(R.id.iv_eye)
    public void oniv_eyeClick() {
        // Tells visible from masked by comparing with the shared HideReturns instance, then swaps
        // the transformation together with its icon.
        if(et_pass1.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())){
            et_pass1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_eye.setImageResource(R.mipmap.closeeyes);
        }else {
            et_pass1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_eye.setImageResource(R.mipmap.openeyes);
        }
        // Puts the cursor after the trimmed text so typing continues at the end.
        et_pass1.setSelection(et_pass1.getText().toString().trim().length());
    }

    @OnClick(R.id.iv_eye2)
    public void oniv_eye2Click() {

        // Same toggle as oniv_eyeClick, applied to the confirmation field and its icon.
        if(et_pass2.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())){
            et_pass2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_eye2.setImageResource(R.mipmap.closeeyes);
        }else {
            et_pass2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_eye2.setImageResource(R.mipmap.openeyes);
        }
        et_pass2.setSelection(et_pass2.getText().toString().trim().length());
    }

    @OnClick(R.id.iv_common_back)
    public void onbakClick() {
        // Step 1 closes the screen; step 2 returns to the phone panel and keeps the text already
        // entered.
        if(nowStep==1){
            finish();
        }else if(nowStep==2){
            nowStep=1;
            lt_2.setVisibility(View.GONE);
            lt_1.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.tv_reg_getcode)
    public void ongetCodeClick() {
        //获取验证码
        mPresenter.getPhoneCode(et_phone.getText().toString().trim());

    }



    @OnClick(R.id.bn_reg)
    public void onbn_regClick() {
        //注册
        if(!isAgreexieyi){
            // The agreement is checked again before calling the presenter, and a toast is shown
            // instead of a request when it is declined.
            ToastUtils.showToast("请同意用户协议！");
        }else {
            // Sends the trimmed phone and first password, plus the invite text, which nothing here
            // validates and which may be empty.
            mPresenter.regUser(et_phone.getText().toString().trim(),et_pass1.getText().toString().trim(),et_invite.getText().toString().trim());
        }
    }

    @OnClick(R.id.tv_yhxyi)
    public void ontv_yhxyiClick() {
        //用户协议
        Intent mintent=new Intent(this, CommonHtmlActivity.class);
        mintent.putExtra("title","用户协议");
        // The agreement page is loaded from a path under the API base URL, with its title and
        // address passed as extras.
        mintent.putExtra("htmlurl", RetrofitService.baseUrl() + "html/agreement.html");
        BaseStartAct(mintent);
    }

    @Override
    public void getPhoneCodeSucess() {
        // Disables the link as soon as the countdown is subscribed, before its first tick.
        RxHelper.countdown(60).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                tv_reg_getcode.setEnabled(false);
            }
        }).compose(this.bindToLife()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                // Completion and error both re-enable the link and set a label without 秒, so the
                // phone watcher can again control whether it is enabled.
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
                // Each tick keeps the link disabled and writes the emitted number followed by 秒,
                // the marker the phone watcher checks.
                tv_reg_getcode.setEnabled(false);
                tv_reg_getcode.setText( integer+" 秒");
            }
        });
    }
}
