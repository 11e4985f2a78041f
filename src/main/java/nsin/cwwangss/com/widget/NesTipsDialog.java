/*
 * Shows three fixed choices as checkboxes in a grid and reports which ones were chosen. Each
 * setUiBeforShow rebuilds mgvList with every box unchecked. GridAdapter reads that same list, so
 * toggling an entry and calling notifyDataSetChanged is enough to redraw. Tapping tv_stitle turns
 * the checked positions into a string for the OnSureClick listener and then closes the dialog.
 */
package nsin.cwwangss.com.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.base.MyGridView;

public class NesTipsDialog extends BaseDialog<NesTipsDialog> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.gv_type)
    MyGridView gv_type;
    @BindView(R.id.tv_stitle)
    TextView tv_stitle;
    private GridAdapter gv_adapter;
    /**
     * Read by the adapter and both click handlers; it is cleared and refilled on each showing.
     */
    private List<Mitem> mgvList = new ArrayList<>();
    /**
     * Optional; when it is null, the confirm tap only dismisses the dialog.
     */
    private OnSureClick msureClick = null;

    public NesTipsDialog(Context context) {
        super(context);
    }

    public NesTipsDialog.OnSureClick getMsureClick() {
        return msureClick;
    }

    public void setMsureClick(NesTipsDialog.OnSureClick msureClick) {
        this.msureClick = msureClick;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);

        View inflate = View.inflate(mContext, R.layout.dialog_news_tips, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Clearing first keeps a second showing from appending three more entries, and it resets
        // earlier choices.
        mgvList.clear();
        Mitem item1 = new Mitem();
        item1.setName("看过了");
        item1.setChecked(false);

        Mitem item2 = new Mitem();
        item2.setName("不喜欢该作者");
        item2.setChecked(false);

        Mitem item3 = new Mitem();
        item3.setName("不喜欢该类型文章");
        item3.setChecked(false);

        mgvList.add(item1);
        mgvList.add(item2);
        mgvList.add(item3);

        gv_adapter = new GridAdapter(getContext());
        gv_type.setAdapter(gv_adapter);

        gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the model, not the view, then redraws; getView sets each checkbox from
                // the model.
                mgvList.get(position).setChecked(!mgvList.get(position).isChecked());
                gv_adapter.notifyDataSetChanged();
            }
        });

        tv_stitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msureClick != null) {
                    // Checked positions are appended 1-based with no separator, so first and third
                    // checked gives "13" and none checked gives an empty string.
                    String checkedIds = "";
                    for (int i = 0; i < mgvList.size(); i++) {
                        if (mgvList.get(i).isChecked) {
                            checkedIds += (i + 1);
                        }
                    }
                    msureClick.onClick(checkedIds);
                }
                // Runs whether or not a listener is set.
                dismiss();
            }
        });
    }

    /**
     * 阅读时删除提示   1、看过了 2、不喜欢该作者 3、不喜欢该类型文章
     */
    public class GridAdapter extends BaseAdapter {
        private Context context;

        public GridAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return mgvList.size();
        }

        @Override
        public Object getItem(int position) {
            return mgvList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call, ignoring convertView, and the checkbox state is
            // copied from mgvList, so rows mirror the model.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dia_news, null);
            CheckBox cb_money = (CheckBox) convertView.findViewById(R.id.cb_money);
            cb_money.setText(mgvList.get(position).getName());
            cb_money.setChecked(mgvList.get(position).isChecked());
            return convertView;
        }
    }

    public interface OnSureClick {
        /**
         * Receives the digit string built when tv_stitle is tapped.
         */
        void onClick(String checkedIds);
    }

    /**
     * Holds one choice's label and checked state; setUiBeforShow creates the three instances.
     */
    public class Mitem {
        private String name;
        private boolean isChecked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
