/*
 * Binds StRuanwenDialog's two buttons, its close image and its title text after the base web-view
 * dialog binding has run. Any view missing from the source fails in findRequiredViewAsType. On
 * unbind, the same four fields are cleared after the base unbind.
 */
package nsin.cwwangss.com.widget;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;

public class StRuanwenDialog_ViewBinding<T extends StRuanwenDialog> extends BaseWebviewDialog_ViewBinding<T> {
    public StRuanwenDialog_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.bn_pos = finder.findRequiredViewAsType(source, R.id.bn_pos, "field 'bn_pos'", Button.class);
        target.bn_share = finder.findRequiredViewAsType(source, R.id.bn_share, "field 'bn_share'", Button.class);
        target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind(), so the four fields can still be
        // nulled afterwards.
        T target = this.target;

        super.unbind();

        target.bn_pos = null;
        target.bn_share = null;
        target.iv_close = null;
        target.tv_title = null;
    }
}
