/*
 * Binds SplashActivity's skip button and splash image after the base activity binding has run.
 * sb_skip is both the mSbSkip field and the click target for onsb_skipClick, so it is found once,
 * cast to SimpleButton, and given a debouncing listener. iv_splash is only looked up. unbind runs
 * the base unbind, sets both fields to null and detaches the listener from the stored view.
 */
package nsin.cwwangss.com.module.Home;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;
import nsin.cwwangss.com.widget.SimpleButton;

public class SplashActivity_ViewBinding<T extends SplashActivity> extends BaseActivity_ViewBinding<T> {

    public SplashActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        View view;
        view = finder.findRequiredView(source, R.id.sb_skip, "field 'mSbSkip' and method 'onsb_skipClick'");
        target.mSbSkip = finder.castView(view, R.id.sb_skip, "field 'mSbSkip'", SimpleButton.class);
        view2131689828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onsb_skipClick();
            }
        });
        target.iv_splash = finder.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv_splash'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        final T target = this.target;

        super.unbind();

        target.mSbSkip = null;
        target.iv_splash = null;

        // The listener is removed before the stored view is dropped, so the button no longer calls
        // back into the activity.
        view2131689828.setOnClickListener(null);
        view2131689828 = null;
    }

    private View view2131689828;
}
