/*
 * Callbacks for a view holder when a drag picks it up and when the drag ends.
 */
package nsin.cwwangss.com.module.News.chanel.draghelper;

public interface OnDragVHListener {
    /**
     * item被选中时执行动作
     */
    void onItemSelected();

    /**
     * 结束操作时执行动作
     */
    void onItemFinish();

}
