/*
 * Binds the bottom bar view into MainActivity after the base bindings and clears it again on
 * unbind.
 */
package nsin.cwwangss.com.module.Home;

import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;
import nsin.cwwangss.com.widget.bottombar.BottomBar;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // A view with this id is required, so a layout without it fails at bind time.
    target.bottomBar = finder.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    // The field is cleared after the base unbind, so bottomBar is null from then on.
    target.bottomBar = null;
  }
}
