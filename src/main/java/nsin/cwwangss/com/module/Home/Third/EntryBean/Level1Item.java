/*
 * Top-level expandable row of the task-center list, holding one task child record and, through its
 * expandable base class, a list of Content rows beneath it.
 */
package nsin.cwwangss.com.module.Home.Third.EntryBean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import nsin.cwwangss.com.adapter.TaskCenterAdapter;
import nsin.cwwangss.com.api.bean.TaskInitBean;

public class Level1Item extends AbstractExpandableItem<Content> implements MultiItemEntity {

    @Override
    public int getItemType() {
        return TaskCenterAdapter.TYPE_LEVEL_1;
    }

    @Override
    public int getLevel() {
        // Fixed at depth 1, the level the expandable adapter uses for this header row.
        return 1;
    }

    public Level1Item(TaskInitBean.Child child) {
        this.child = child;
    }

    public TaskInitBean.Child getChild() {
        return child;
    }

    public void setChild(TaskInitBean.Child child) {
        this.child = child;
    }

    private TaskInitBean.Child child;
    /**
     * Public and also exposed through accessors, so it can be changed either way; nothing here
     * sets it besides its default of 0.
     */
    public int subPos;


    public int getSubPos() {
        return subPos;
    }

    public void setSubPos(int subPos) {
        this.subPos = subPos;
    }
}
