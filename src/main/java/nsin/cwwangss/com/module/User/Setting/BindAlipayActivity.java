/*
 * Lets the user enter a real name and an Alipay account and submit them to the server. initViews
 * subscribes to both fields, so the submit button is enabled only while each field holds text. It
 * then calls loadDatas, which fetches the profile and pre-fills any field the server returns
 * non-empty. Submitting sends both trimmed values through editAlipay behind a loading state, and
 * closes the screen when the reply state is "1".
 */
package nsin.cwwangss.com.module.User.Setting;

import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.orhanobut.logger.Logger;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.api.bean.PersonInitBean;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.ToastUtils;
import nsin.cwwangss.com.widget.ExamineTextWatcher;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;

public class BindAlipayActivity extends BaseActivity {

    @BindView(R.id.bn_tijiao)
    Button bn_tijiao;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_zfbao)
    EditText et_zfbao;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_editalipay;
    }

    @Override
    protected void initViews() {
        setTitleWithBack("支付宝帐号");
        Observable<CharSequence> nameChanges = RxTextView.textChanges(et_name);
        Observable<CharSequence> zfbaoChanges = RxTextView.textChanges(et_zfbao);
        // combineLatest waits until each field has emitted once. RxTextView emits the current text
        // on subscription, so the button gets a starting state at once and is recomputed on every
        // edit of either field.
        Observable.combineLatest(nameChanges,zfbaoChanges,
                new Func2<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence name, CharSequence alipay) {
                        Logger.w(name.toString() +"==="+alipay.toString() );
                        // Lengths are not trimmed, so a field holding only spaces counts as
                        // filled.
                        boolean nameValid = et_name.getText().toString().length() > 0;
                        boolean alipayValid = et_zfbao.getText().toString().length()> 0;
                        // Equivalent to nameValid && alipayValid: name "A" with an empty account
                        // gives true && false, so the button is disabled.
                        return !(!nameValid || !alipayValid);
                    }
                }
        ).compose(bindToLifecycle())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        bn_tijiao.setEnabled(aBoolean);
                    }
                });
        et_name.addTextChangedListener(new ExamineTextWatcher( ExamineTextWatcher.TYPE_NORMAL,   et_name));
        et_name.setSelection(et_name.getText().toString().length());

        // Runs after the subscription above, so text set from the response flows through it and
        // can enable the button.
        loadDatas(false);
    }

    @Override
    protected void loadDatas(boolean isEmpty) {
        // The profile request is sent with no parameters.
        LinkedHashMap<String,String> paramsMap = new LinkedHashMap<>();
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class)
                .personalInfoInit(paramsMap)
                .compose(NewsUtils.netSetThread())
                .compose(bindToLife())
                .subscribe(new BaseObserver<PersonInitBean>(){

                    @Override
                    protected void onSuccees(BaseBean<PersonInitBean> bean) {
                        // Any exception here, such as a null service payload, is printed and the
                        // fields keep their current text.
                        try {
                            hideLoading();
                           // A field is overwritten only for a non-empty server value, so an empty
                           // realname keeps whatever the user typed.
                           if (StringUtils.isNotEmpty(bean.getServiceData().getRealname())){
                               et_name.setText(bean.getServiceData().getRealname());
                           }
                            if (StringUtils.isNotEmpty(bean.getServiceData().getAlipay())){
                                et_zfbao.setText(bean.getServiceData().getAlipay());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean,int errorType) {
                        // A failed profile load shows the network-error view instead of
                        // pre-filling the fields.
                        showNetError();
                    }
                });
    }

    @OnClick(R.id.bn_tijiao)
    public void onbn_tijiaoClick() {
        LinkedHashMap<String,String> paramsMap = new LinkedHashMap<>();
        // Both values are trimmed before sending, under the keys alipay and realname.
        paramsMap.put("alipay",et_zfbao.getText().toString().trim());
        paramsMap.put("realname",et_name.getText().toString().trim());
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class)
                .editAlipay(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        onLoading();
                    }
                })
                .compose(bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>(){

                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> bean) {
                        try {
                            onLoadComplete();
                            // Only state "1" counts as success, which shows a toast and closes the
                            // screen; any other state leaves the screen open with the entered
                            // values.
                            if (bean.getServiceData().getState().equals("1")){
                                ToastUtils.showToast("修改成功！");
                                finish();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean,int errorType) {
                        onLoadComplete();
                    }
                })
        ;
    }

}
