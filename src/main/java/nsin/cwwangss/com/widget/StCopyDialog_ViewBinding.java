/*
 * Binds StCopyDialog's close image and its two buttons from the inflated view after the base
 * web-view dialog binding has run, and clears the same three fields on unbind.
 */
package nsin.cwwangss.com.widget;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;

public class StCopyDialog_ViewBinding<T extends StCopyDialog> extends BaseWebviewDialog_ViewBinding<T> {
    public StCopyDialog_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.bn_pos = finder.findRequiredViewAsType(source, R.id.bn_pos, "field 'bn_pos'", Button.class);
        target.bn_neg = finder.findRequiredViewAsType(source, R.id.bn_neg, "field 'bn_neg'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind() runs, so this subclass can still
        // null its own fields after the base class has finished.
        T target = this.target;

        super.unbind();

        target.iv_close = null;
        target.bn_pos = null;
        target.bn_neg = null;
    }
}
