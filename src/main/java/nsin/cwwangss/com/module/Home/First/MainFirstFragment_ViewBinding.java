/*
 * Binds MainFirstFragment's views after the base fragment binding has run. It looks up the
 * indicator and the pager by id, checks their types, and attaches debouncing click listeners to
 * ivchannel and lt_search that call the fragment's handlers. A required lookup throws if the id is
 * not in the layout. unbind runs the base unbind first, then clears both fields and detaches both
 * listeners; the clicked views are held in private fields only so that they can be released.
 */
package nsin.cwwangss.com.module.Home.First;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.lucode.hackware.magicindicator.MagicIndicator;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseFragment_ViewBinding;

public class MainFirstFragment_ViewBinding<T extends MainFirstFragment> extends BaseFragment_ViewBinding<T> {

    public MainFirstFragment_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);

        // ivchannel and lt_search have no fields in the fragment, so only their click listeners
        // are bound.
        View view = finder.findRequiredView(source, R.id.ivchannel, "method 'onivchannelClick'");
        view2131690409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivchannelClick();
            }
        });

        view = finder.findRequiredView(source, R.id.lt_search, "method 'onlt_searchClick'");
        view2131690408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onlt_searchClick();
            }
        });
    }

    @Override
    public void unbind() {
        final T target = this.target;

        super.unbind();

        target.magicIndicator = null;
        target.viewpager = null;
        view2131690409.setOnClickListener(null);
        view2131690409 = null;
        view2131690408.setOnClickListener(null);
        view2131690408 = null;
    }

    private View view2131690409;
    private View view2131690408;
}
