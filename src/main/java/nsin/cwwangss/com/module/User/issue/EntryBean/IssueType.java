package nsin.cwwangss.com.module.User.issue.EntryBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import nsin.cwwangss.com.adapter.IssueAdapter;

/**
 * Category row of the FAQ list; the same object is a cell of the category grid, whose tap scrolls
 * the list to recycle_pos.
 */
public class IssueType implements MultiItemEntity {

    private String name;
    /**
     * Index of this row in the list's data, without the header.
     */
    private int recycle_pos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRecycle_pos() {
        return recycle_pos;
    }

    public void setRecycle_pos(int recycle_pos) {
        this.recycle_pos = recycle_pos;
    }

    @Override
    public int getItemType() {
        // Type 2 is the category row (IssueAdapter.TYPE_TYPE).
        return IssueAdapter.TYPE_TYPE;
    }
}
