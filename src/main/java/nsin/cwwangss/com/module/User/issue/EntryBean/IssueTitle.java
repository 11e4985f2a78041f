/*
 * Serves as the collapsible question row of the problem list: it wraps a child record, carries the
 * matching IssueContent as a sub-item that expanding reveals, and reports the title view type so
 * the adapter picks the title layout.
 */
package nsin.cwwangss.com.module.User.issue.EntryBean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import nsin.cwwangss.com.adapter.IssueAdapter;
import nsin.cwwangss.com.api.bean.CommonProblemBean;

public class IssueTitle extends AbstractExpandableItem<IssueContent> implements MultiItemEntity {

    private CommonProblemBean.Child mcontent;

    public CommonProblemBean.Child getMcontent() {
        return mcontent;
    }

    public void setMcontent(CommonProblemBean.Child mcontent) {
        this.mcontent = mcontent;
    }

    //就是代表这个layout类型的集合,一种相同的layout类型对应一种唯一标识类型type
            @Override
            public int getItemType() {

        return IssueAdapter.TYPE_TITLE;

    }
    //Level 代表该Item所展示数据的一个层次,Level越大,
    // 说明层次越深(组数据one的Level可能为0,而该组数据底下的字数据two的Level可能为1),
    // 字数据层次比组数据深(就相当于字数据是属于组数据的),该值用于有层次的列表中采用不同的字体大小以及文字颜色等来做区分
    @Override
    public int getLevel() {
        // Fixed at 0, so every title sits at the top level, above its content row.
        return 0;
    }
}
