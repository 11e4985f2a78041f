/*
 * Shows each article in the list as one item_newlearn row holding only the article title; the list
 * given to the constructor is the adapter's data.
 */
package nsin.cwwangss.com.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.bean.FragmentAticleListBean;

public class NewlearnAdapter  extends BaseQuickAdapter<FragmentAticleListBean.FragmentAticle, BaseViewHolder> {

    private List<FragmentAticleListBean.FragmentAticle> mdatalist;

    public NewlearnAdapter(List<FragmentAticleListBean.FragmentAticle> mdatalist) {
        super(R.layout.item_newlearn, mdatalist);
    }

    @Override
    protected void convert(BaseViewHolder helper, FragmentAticleListBean.FragmentAticle item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }


}
