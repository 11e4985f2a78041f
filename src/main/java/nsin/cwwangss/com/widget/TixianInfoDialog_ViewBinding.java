/*
 * Binds TixianInfoDialog's close image after the base web-view dialog bindings have run. On
 * unbind, it clears that field after the base class has finished.
 */
package nsin.cwwangss.com.widget;

import android.widget.ImageView;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;

public class TixianInfoDialog_ViewBinding<T extends TixianInfoDialog> extends BaseWebviewDialog_ViewBinding<T> {
    public TixianInfoDialog_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.iv_close = null;
    }
}
