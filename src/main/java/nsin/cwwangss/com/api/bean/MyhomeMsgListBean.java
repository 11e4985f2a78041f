package nsin.cwwangss.com.api.bean;

import java.util.List;

/**
 * One page of messages of a tab (私信 or 系统消息) and the unread count of each tab.
 */
public class MyhomeMsgListBean extends NetBaseBean {

    private List<MyhomeNoticeResult> list;
    private int private_letter_unread;
    private int system_message_unread;

    public List<MyhomeNoticeResult> getList() {
        return list;
    }

    public int getPrivate_letter_unread() {
        return private_letter_unread;
    }

    public int getSystem_message_unread() {
        return system_message_unread;
    }

    /**
     * One message. state "1" = already read.
     */
    public static class MyhomeNoticeResult {
        private String id;
        private String title;
        private String gmt_create;
        private String state;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public String getState() {
            return state;
        }
    }
}
