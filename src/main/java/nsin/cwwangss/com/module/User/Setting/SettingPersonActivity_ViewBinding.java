/*
 * Binds SettingPersonActivity's view fields and click methods to the views found in source, and
 * undoes that in unbind. The constructor looks up each required view by id. The descriptive
 * strings name the field or method, so a missing id can be reported. Clicks pass through
 * DebouncingOnClickListener, which drops rapid repeat clicks before calling the activity's
 * handler. The four clickable views are kept here so unbind can detach their listeners after
 * clearing the activity's fields.
 */
package nsin.cwwangss.com.module.User.Setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class SettingPersonActivity_ViewBinding<T extends SettingPersonActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener; the other three view fields below serve the
   * same purpose.
   */
  private View ltphotoView;

  private View ltsexView;

  private View ltageView;

  private View ltNickView;

  public SettingPersonActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.iv_photoimage = finder.findRequiredViewAsType(source, R.id.iv_photoimage, "field 'iv_photoimage'", CircleImageView.class);
    View view;
    // One lookup serves both the ltphoto field and its click handler.
    view = finder.findRequiredView(source, R.id.ltphoto, "field 'ltphoto' and method 'onltphotoClick'");
    target.ltphoto = finder.castView(view, R.id.ltphoto, "field 'ltphoto'", LinearLayout.class);
    ltphotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onltphotoClick();
      }
    });
    target.tv_nicheng = finder.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tv_nicheng'", TextView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_sex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    // ltsex, ltage and lt_nick only have click methods, with no activity field, so they are kept
    // only here.
    view = finder.findRequiredView(source, R.id.ltsex, "method 'onltsexClick'");
    ltsexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onltsexClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ltage, "method 'onltageClick'");
    ltageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onltageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lt_nick, "method 'onlt_nickClick'");
    ltNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlt_nickClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base binding is released first, then this class's fields on the activity are cleared.
    super.unbind();
    target.iv_photoimage = null;
    target.ltphoto = null;
    target.tv_nicheng = null;
    target.tv_age = null;
    target.tv_sex = null;

    // Removing the listeners drops the references from the views back to the activity, since each
    // listener calls methods on target.
    ltphotoView.setOnClickListener(null);
    ltphotoView = null;
    ltsexView.setOnClickListener(null);
    ltsexView = null;
    ltageView.setOnClickListener(null);
    ltageView = null;
    ltNickView.setOnClickListener(null);
    ltNickView = null;
  }
}
