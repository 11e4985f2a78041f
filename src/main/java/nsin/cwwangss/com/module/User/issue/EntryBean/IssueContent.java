/*
 * Holds one answer row for the expandable problem list: it wraps the same child record as its
 * matching title and reports the content view type, so the adapter picks the content layout.
 */
package nsin.cwwangss.com.module.User.issue.EntryBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import nsin.cwwangss.com.adapter.IssueAdapter;
import nsin.cwwangss.com.api.bean.CommonProblemBean;

public class IssueContent implements MultiItemEntity {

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

        return IssueAdapter.TYPE_CONTENT;

    }

}
