/*
 * Shows the general settings screen, which holds only the night-mode switch. Toggling it flips the
 * stored "isnight" flag, applies the mode through NightModeHelper, restarts this same activity
 * with the day/night transition and posts DaynightChangEvent on RxBus, as the switch in
 * SettingActivity does.
 */
package nsin.cwwangss.com.module.User.Setting;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;

import com.suke.widget.SwitchButton;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.DaynightChangEvent;
import nsin.cwwangss.com.utils.NightModeHelper;
import nsin.cwwangss.com.utils.SharePreferenceUtil;

public class SettingCommonActivity extends BaseActivity {
    @BindView(R.id.sbYejian)
    public SwitchButton sbYejian;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting_common;
    }

    @Override
    protected void initViews() {
        setTitleWithBack("通用");
        // The listener is removed while the saved state is restored, so setChecked does not
        // trigger the flip-and-restart handler.
        sbYejian.setOnCheckedChangeListener(null);
        sbYejian.setChecked(SharePreferenceUtil.getSharedBooleanData(mcontext.getApplication(), "isnight"));
        sbYejian.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                // The flag is inverted from its stored value, ignoring isChecked.
                if (SharePreferenceUtil.getSharedBooleanData(mcontext.getApplication(), "isnight")) {
                    SharePreferenceUtil.setSharedBooleanData(mcontext.getApplication(), "isnight", false);

                } else {
                    SharePreferenceUtil.setSharedBooleanData(mcontext.getApplication(), "isnight", true);

                }

                NightModeHelper.updateNightMode((AppCompatActivity) mcontext);
                startActivity(new Intent(SettingCommonActivity.this, SettingCommonActivity.class));
                overridePendingTransition(R.anim.daynight_start_anim, R.anim.daynight_out_anim);
                SettingCommonActivity.this.finish();
                RxBus.getInstance().post(new DaynightChangEvent());

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void loadDatas(boolean isEmpty) {

    }
}
