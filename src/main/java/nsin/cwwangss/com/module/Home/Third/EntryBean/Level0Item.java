/*
 * Top-level row of a two-level expandable list. getItemType returns TaskCenterAdapter.TYPE_LEVEL_0
 * so the adapter picks this row's layout, and getLevel returns 0 to mark the outer level, whose
 * sub-items are the Level1Item objects held by the AbstractExpandableItem base. Its four strings
 * are set once in the constructor and only read after that.
 */
package nsin.cwwangss.com.module.Home.Third.EntryBean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import nsin.cwwangss.com.adapter.TaskCenterAdapter;

/**
 * Task group row (icon, name in its own colour) that expands to its Level1Item task titles.
 */
public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {

    @Override
    public int getItemType() {
        return TaskCenterAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public Level0Item(String id, String name, String color, String pic) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.pic = pic;
    }

    private String id;
    private String name;
    private String color;
    private String pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getPic() {
        return pic;
    }
}
