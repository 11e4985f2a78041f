/*
 * Shows a dialog at a 0.85 width scale that zooms in, slides down on exit and closes from its
 * close icon. onCreateView inflates and binds the layout, and setUiBeforShow then wires the icon,
 * which only exists after that binding.
 */
package nsin.cwwangss.com.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.widget.base.BaseDialog;

import nsin.cwwangss.com.R;

public class PushDialog extends BaseDialog<PushDialog> {

	@BindView(R.id.iv_close)
	ImageView iv_close;
	public PushDialog(Context context) {
		super(context);
	}

	@Override
	public View onCreateView() {
		widthScale(0.85f);
		showAnim(new ZoomInEnter());
		dismissAnim(new SlideBottomExit());
		View inflate = View.inflate(mContext, R.layout.push_dialog, null);
		// Binding here fills iv_close, which setUiBeforShow reads.
		ButterKnife.bind(this, inflate);
		return inflate;
	}

	@Override
	public void setUiBeforShow() {
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PushDialog.this.dismiss();
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
