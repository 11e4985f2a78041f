/*
 * Binds the night-mode switch of SettingCommonActivity into its sbYejian field after the base
 * binding runs, and unbind clears that field after the base unbind; a missing or wrongly typed
 * view fails with the field description.
 */
package nsin.cwwangss.com.module.User.Setting;

import butterknife.internal.Finder;

import com.suke.widget.SwitchButton;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class SettingCommonActivity_ViewBinding<T extends SettingCommonActivity> extends BaseActivity_ViewBinding<T> {
  public SettingCommonActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.sbYejian = finder.findRequiredViewAsType(source, R.id.sbYejian, "field 'sbYejian'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.sbYejian = null;
  }
}
