/*
 * Looks up the two text fields and the submit button in source, stores them in the activity's
 * fields, and routes button clicks to onbn_tijiaoClick; unbind reverses all of it.
 */
package nsin.cwwangss.com.module.User.Setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class BindAlipayActivity_ViewBinding
        <T extends BindAlipayActivity>
        extends BaseActivity_ViewBinding<T>{
    /**
     * Kept so unbind can detach the click listener from this same view.
     */
    private View bnTijiaoView;

    public BindAlipayActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.et_name = finder.findRequiredViewAsType(source, R.id.et_name,
                "field 'et_name'", EditText.class);
        target.et_zfbao = finder.findRequiredViewAsType(source, R.id.et_zfbao,
                "field 'et_zfbao'", EditText.class);
        View view;
        view = finder.findRequiredView(source, R.id.bn_tijiao,
                "field 'bn_tijiao' and method 'onbn_tijiaoClick'");
        target.bn_tijiao = finder.castView(view, R.id.bn_tijiao,
                "field 'bn_tijiao'", Button.class);
        bnTijiaoView = view;
        // DebouncingOnClickListener drops clicks that arrive within the debounce window of an
        // earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view)
            {
                target.onbn_tijiaoClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for clearing its fields, whatever
        // super.unbind does to this.target.
        T target = this.target;
        super.unbind();
        target.et_name = null;
        target.et_zfbao = null;
        target.bn_tijiao = null;
        // The anonymous listener holds the activity, so detaching it and dropping the view lets
        // the activity be released.
        bnTijiaoView.setOnClickListener(null);
        bnTijiaoView = null;
    }
}
