/*
 * Screen for changing the signed-in user's password. Three masked fields (old, new, repeated new)
 * feed one combined text stream that enables the submit button only when every field holds at
 * least six characters after trimming and the two new entries match. The same pass shows each
 * field's eye icon only while that field has non-space text. Each eye icon toggles masking on its
 * own field. Submitting posts the old and new passwords; a returned state of "1" stores the new
 * password in the session, shows a toast and closes the screen.
 */
package nsin.cwwangss.com.module.Login.changpsd;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.utils.SessionUtil;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.ToastUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func3;

public class ChangePsdActivity extends BaseActivity {
    /**
     * Empty: nothing is fetched when the screen becomes visible.
     */
    @Override
    protected void loadDatas(boolean isVisible) {

    }

    @Override
    protected int attachLayoutRes() {
        // Every id bound below must exist in this layout, since the binding requires each view.
        return R.layout.activity_getpwd;
    }

    /**
     * Filled in by ChangePsdActivity_ViewBinding before use and set back to null on unbind.
     */
    @BindView(R.id.et_pass1)
    EditText et_pass1;
    @BindView(R.id.et_pass_old)
    EditText et_pass_old;
    @BindView(R.id.et_pass2)
    EditText et_pass2;
    @BindView(R.id.bn_get)
    Button bn_get;

    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.iv_eye2)
    ImageView iv_eye2;

    @BindView(R.id.iv_eye_old)
    ImageView iv_eye_old;


    @Override
    protected void initViews() {
        setTitleWithBack("修改密码");

        //默认隐藏
        et_pass1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_pass2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_pass_old.setTransformationMethod(PasswordTransformationMethod.getInstance());
        iv_eye.setImageResource(R.mipmap.closeeyes);
        iv_eye2.setImageResource(R.mipmap.closeeyes);
        iv_eye_old.setImageResource(R.mipmap.closeeyes);

        Observable<CharSequence> pass1Changes = RxTextView.textChanges(et_pass1);
        Observable<CharSequence> pass2Changes = RxTextView.textChanges(et_pass2);
        Observable<CharSequence> oldPassChanges = RxTextView.textChanges(et_pass_old);
        // combineLatest waits until all three sources have emitted, and RxTextView.textChanges
        // emits the current text on subscribe. So this runs once at start with three empty fields
        // and disables the button, then again on every edit to any field.
        Observable
                .combineLatest(
                        pass1Changes,
                        pass2Changes,
                        oldPassChanges,
                        new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {
                            @Override
                            public Boolean call(CharSequence pass1, CharSequence pass2, CharSequence oldPass) {
                                // Length is taken after trimming. "  abc12 " trims to "abc12",
                                // only 5 characters, so it fails, while "abc123" passes.
                                boolean oldPassValid = oldPass.toString().trim().length() >= 6;
                                boolean pass1Valid = pass1.toString().trim().length() >= 6;
                                boolean pass2Valid = pass2.toString().trim().length() >= 6;
                                // Trimmed on both sides, so "abc123 " and "abc123" count as
                                // matching.
                                boolean passwordsMatch = pass1.toString().trim().equals(pass2.toString().trim());


                                // These visibility updates run as a side effect of each combined
                                // emission and read the fields directly. An icon appears as soon
                                // as its field holds any non-space character.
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
                                if (et_pass_old.getText().toString().trim().length() > 0) {
                                    iv_eye_old.setVisibility(View.VISIBLE);
                                } else {
                                    iv_eye_old.setVisibility(View.GONE);
                                }

                                // All four checks must hold. For example, new passwords "abc123"
                                // and "abc124" with a valid old password still return false.
                                if (pass1Valid && pass2Valid && passwordsMatch && oldPassValid) {
                                    return true;
                                }
                                return false;
                            }
                        })
                .compose(ChangePsdActivity.this.<Boolean>bindToLifecycle())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        bn_get.setEnabled(aBoolean);
                    }
                });


    }

    @OnClick(R.id.iv_eye)
    public void oniv_eyeClick() {
        // HideReturns is the revealed state. Anything else is treated as masked, so the first tap
        // reveals the text.
        if (et_pass1.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
            et_pass1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_eye.setImageResource(R.mipmap.closeeyes);
        } else {
            et_pass1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_eye.setImageResource(R.mipmap.openeyes);
        }
        // Changing the transformation method can reset the cursor, so it is moved to the end of
        // the trimmed text. For "abc123  " the cursor lands at 6, before the trailing spaces, and
        // it always stays within range.
        et_pass1.setSelection(et_pass1.getText().toString().trim().length());
    }

    @OnClick(R.id.iv_eye2)
    public void oniv_eye2Click() {
        // Same reveal and mask toggle as the new-password field, applied to the repeat field.
        if (et_pass2.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
            et_pass2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_eye2.setImageResource(R.mipmap.closeeyes);
        } else {
            et_pass2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_eye2.setImageResource(R.mipmap.openeyes);
        }
        et_pass2.setSelection(et_pass2.getText().toString().trim().length());
    }

    @OnClick(R.id.iv_eye_old)
    public void oniv_eye_oldClick() {
        // Same toggle applied to the old-password field.
        if (et_pass_old.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
            et_pass_old.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_eye_old.setImageResource(R.mipmap.closeeyes);
        } else {
            et_pass_old.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_eye_old.setImageResource(R.mipmap.openeyes);
        }
        et_pass_old.setSelection(et_pass_old.getText().toString().trim().length());
    }

    @OnClick(R.id.bn_get)
    public void onbn_getClick() {
        // Captured once as final so the success callback stores exactly the value that was sent.
        final String newPassword = et_pass1.getText().toString().trim();
        // LinkedHashMap keeps insertion order, so Oldpassword is placed before Password.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("Oldpassword", et_pass_old.getText().toString().trim());
        paramsMap.put("Password", newPassword);
        // netSetThread and bindToLife are applied before subscribing. BaseObserver then routes the
        // response to onSuccees or onFailure.
        RetrofitService.getsBaseRetrofit().
                create(IUserPersonApi.class).
                modifyPassword(paramsMap).
                compose(NewsUtils.<BaseBean<OnlyStateBean>>netSetThread()).
                compose(ChangePsdActivity.this.<BaseBean<OnlyStateBean>>bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {

                    }

                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> onlyStateBeanBaseBean) {
                        try {
                            // Only a state of exactly "1" counts as success; any other state does
                            // nothing. If service data or state is null, the resulting exception
                            // lands in the catch below.
                            if (onlyStateBeanBaseBean.getServiceData().getState().equals("1")) {
                                // Keeps the session's stored password in step with the one just
                                // accepted.
                                SessionUtil.setPassword(newPassword);
                                ToastUtils.showToast("修改密码成功！");
                                finish();
                            }
                        } catch (Exception e) {
                            // Only printed. The user sees no message and the screen stays open.
                            e.printStackTrace();
                        }
                    }
                });
    }


}
