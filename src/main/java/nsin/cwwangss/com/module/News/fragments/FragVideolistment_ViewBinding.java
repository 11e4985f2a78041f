/*
 * Runs the base fragment binding, then finds the required RecyclerView with id rv_list in the
 * source and assigns it to the fragment's rv_list field. unbind keeps a reference to the target
 * before the base unbind runs, then sets rv_list back to null.
 */
package nsin.cwwangss.com.module.News.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseFragment_ViewBinding;

public class FragVideolistment_ViewBinding<T extends FragVideolistment> extends BaseFragment_ViewBinding<T> {
    public FragVideolistment_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.rv_list = finder.findRequiredViewAsType(source,
                R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.rv_list = null;
    }
}
