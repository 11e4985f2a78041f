/*
 * Inflates the dia_download layout into a dialog fragment and binds its cancel and exit texts,
 * title lines, number progress bar and container through ButterKnife. The bound fields are valid
 * only between onCreateView and onDestroyView.
 */
package nsin.cwwangss.com.widget.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daimajia.numberprogressbar.NumberProgressBar;

import nsin.cwwangss.com.R;

/**
 * The download-progress view (dia_download, as widget.DownloadDialog) in a DialogFragment. Only
 * its binding refers to it; nothing in the app shows it.
 */
public class DownloadDialogFragment extends DialogFragment {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_stitle)
    TextView tv_stitle;
    @BindView(R.id.npb)
    NumberProgressBar mNumberProgressBar;
    @BindView(R.id.lt_contener)
    LinearLayout lt_contener;

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dia_download, container, false);
        // The returned Unbinder is kept so the bound views can be released when the view is
        // destroyed.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the fragment's view goes away, so they no longer
        // point into the old layout.
        mUnbinder.unbind();
    }
}
