// Stands in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library.adapter.base),
// which no registry here serves: a row that names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The row's view type; BaseMultiItemQuickAdapter inflates the layout registered for it. */
    int getItemType();
}
