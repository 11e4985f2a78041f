/*
 * Attaches a debounced click listener to the ltalipay row that calls onltalipayClick. No view is
 * stored in the activity, so unbind only detaches that listener.
 */
package nsin.cwwangss.com.module.User.Setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class SettingAccoutActivity_ViewBinding
        <T extends SettingAccoutActivity>
        extends BaseActivity_ViewBinding<T>{

    /**
     * The only view this binding keeps, needed to detach the listener in unbind.
     */
    private View ltalipayView;

    public SettingAccoutActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        View view;
        view = finder.findRequiredView(source, R.id.ltalipay,
                "method 'onltalipayClick'");
        ltalipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.onltalipayClick();
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();
        // The listener captures the activity, so it is cleared before the view reference is
        // dropped.
        ltalipayView.setOnClickListener(null);
        ltalipayView = null;
    }
}
