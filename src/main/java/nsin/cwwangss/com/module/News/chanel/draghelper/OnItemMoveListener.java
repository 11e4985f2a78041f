package nsin.cwwangss.com.module.News.chanel.draghelper;

/**
 * Receives both adapter positions each time a dragged item moves.
 */
public interface OnItemMoveListener {
    /**
     * 用户操作移动item时
     *
     * @param fromPosition
     * @param toPosition
     */
    void onItemMove(int fromPosition, int toPosition);
}
