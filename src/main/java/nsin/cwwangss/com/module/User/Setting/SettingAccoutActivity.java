/*
 * Shows the account-binding menu; tapping the Alipay row opens BindAlipayActivity through
 * BaseStartAct.
 */
package nsin.cwwangss.com.module.User.Setting;

import android.content.Intent;

import butterknife.OnClick;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity;

public class SettingAccoutActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting_account;
    }

    @Override
    protected void initViews() {
        setTitleWithBack("绑定账号");
    }

    @Override
    protected void loadDatas(boolean isEmpty) {

    }

    @OnClick(R.id.ltalipay)
    public void onltalipayClick() {
        Intent  mintent = new Intent(this,BindAlipayActivity.class);
        BaseStartAct(mintent);
    }

    /**
     * Only defers to the superclass; no extra teardown is done here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
