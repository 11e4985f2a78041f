/*
 * Finds the nickname field and the submit button in source, assigns them to the activity, and
 * forwards debounced button clicks to onbn_tijiaoClick; unbind clears those fields and the
 * listener.
 */
package nsin.cwwangss.com.module.User.Setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.BaseActivity_ViewBinding;

public class ChangNickActivity_ViewBinding
        <T extends ChangNickActivity> extends BaseActivity_ViewBinding<T>{

    /**
     * Held so unbind can remove the listener from this exact view.
     */
    private View bnTijiaoView;

    public ChangNickActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.et_nick = finder.findRequiredViewAsType(source, R.id.et_nick,
                "field 'et_nick'", EditText.class);
        View view;
        // findRequiredView fails with the given description when the id is absent from the layout,
        // naming both the field and the click method.
        view = finder.findRequiredView(source, R.id.bn_tijiao,
                "field 'bn_tijiao' and method 'onbn_tijiaoClick'");
        target.bn_tijiao = finder.castView(view, R.id.bn_tijiao,
                "field 'bn_tijiao'", Button.class);
        bnTijiaoView = view;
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
        T target = this.target;
        super.unbind();
        target.et_nick = null;
        target.bn_tijiao = null;
        // Removing the listener drops its reference to the activity.
        bnTijiaoView.setOnClickListener(null);
        bnTijiaoView = null;
    }
}
