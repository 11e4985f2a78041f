/*
 * Wraps one task child record as a task-center list row that reports the adapter's person row
 * type; the record can be replaced after construction through its setter.
 */
package nsin.cwwangss.com.module.Home.Third.EntryBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import nsin.cwwangss.com.adapter.TaskCenterAdapter;
import nsin.cwwangss.com.api.bean.TaskInitBean;

public class Content implements MultiItemEntity {

    @Override
    public int getItemType() {
        return TaskCenterAdapter.TYPE_PERSON;
    }

    public Content(TaskInitBean.Child child) {
        this.child = child;
    }

    public TaskInitBean.Child getChild() {
        return child;
    }

    public void setChild(TaskInitBean.Child child) {
        this.child = child;
    }

    private TaskInitBean.Child child;
}
