/*
 * Bus message for the video tab. A sender fills both fields with the setters and posts it, and
 * subscribers read them back. If pos is never set it stays 0, which means the first page, not "no
 * switch".
 */
package nsin.cwwangss.com.rxbus.event;

import java.util.List;

import nsin.cwwangss.com.local.table.NewsTypeInfo;

/**
 * 视频频道列表已更新：itemlist 为新的频道，pos 为要切到的页（负数不切换）
 */
public class RefreshMainVideolistEvent {
    private List<NewsTypeInfo> itemlist;
    private int pos;

    public List<NewsTypeInfo> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<NewsTypeInfo> itemlist) {
        this.itemlist = itemlist;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
