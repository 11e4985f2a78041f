/*
 * Lets the user edit the nickname, starting from the "nick" intent extra. A debounced watch on the
 * field enables the submit button only when the trimmed text is non-empty. Submitting sends the
 * trimmed text through editNickName. On reply state "1" it posts a ChangeNickEvent with the new
 * nick on RxBus for other subscribers, then closes the screen.
 */
package nsin.cwwangss.com.module.User.Setting;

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
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.ChangeNickEvent;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.ToastUtils;
import nsin.cwwangss.com.widget.ExamineTextWatcher;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChangNickActivity extends BaseActivity {
    @BindView(R.id.et_nick)
    EditText et_nick;
    @BindView(R.id.bn_tijiao)
    Button bn_tijiao;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_changnick;
    }

    @Override
    protected void initViews() {
        setTitleWithBack("修改昵称");
        // The field is pre-filled only when the extra is non-empty; without it the field starts
        // blank.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("nick")))
        et_nick.setText(getIntent().getStringExtra("nick"));

        // Subscribed after the pre-fill, so the first emission, 300 ms later, sets the button
        // state from the intent's nickname.
        RxTextView.textChanges(et_nick)
                .debounce(300, TimeUnit.MILLISECONDS)//设置 300 毫秒之内连续发射的事件只保留最后一个，其实就是防抖动处理
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //  设置主线程来处理事件，所以订阅者的回调在主线程
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        // The field is read and trimmed here, so a nickname made only of spaces
                        // keeps the button disabled.
                        String tempName = et_nick.getText().toString().trim();
                        if (tempName.length() > 0) {
                            bn_tijiao.setEnabled(true);
                        } else {
                            bn_tijiao.setEnabled(false);
                        }
                        // The button is made visible on every emission, whatever its enabled
                        // state.
                        bn_tijiao.setVisibility(View.VISIBLE);
                    }
                });
        // Added after setText, so the pre-filled nickname does not pass through this watcher; only
        // later edits do.
        et_nick.addTextChangedListener(new ExamineTextWatcher(  ExamineTextWatcher.TYPE_NORMAL,   et_nick));
        et_nick.setSelection(et_nick.getText().toString().length());
    }

    @Override
    protected void loadDatas(boolean isEmpty) {

    }

    @OnClick(R.id.bn_tijiao)
    public void onbn_tijiaoClick() {
        LinkedHashMap<String,String> paramsMap = new LinkedHashMap<>();
        // The server receives the trimmed nickname under the key value.
        paramsMap.put("value",et_nick.getText().toString().trim());
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class)
                .editNickName(paramsMap)
                .compose(NewsUtils.netSetThread())
                .compose(bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>(){

                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> bean) {
                        try {
                            // Only state "1" is success; other states leave the screen open and
                            // post no event. Exceptions, such as a null payload, are only printed.
                            if (bean.getServiceData().getState().equals("1")){
                                ToastUtils.showToast("修改成功！");
                                ChangeNickEvent  mevent = new  ChangeNickEvent();
                                // The event carries the same trimmed text that was sent.
                                mevent.setNick(et_nick.getText().toString().trim());
                                RxBus.getInstance().post(mevent);
                                finish();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean,int errorType) {

                    }
                })
        ;
    }
}
