/*
 * Event carrying one selected position, readable through the public field or the accessors.
 */
package nsin.cwwangss.com.rxbus.event;

public class MainFragSelectEvent {
    private static final String MainFragSelectEvent = "MainFragSelectEvent";
    public int selectPos;

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
