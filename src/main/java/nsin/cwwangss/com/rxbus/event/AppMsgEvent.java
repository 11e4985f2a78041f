/*
 * Gson-filled model for a pushed reward message: a type code plus a nested title, gold and money,
 * all kept as strings as sent.
 */
package nsin.cwwangss.com.rxbus.event;

/**
 * websocket 推送的奖励消息，由 Gson 解析，如
 * {"msgtype":"3","msg":{"title":"阅读奖励","gold":"10","money":"0"}}
 * msgtype 3 金币，4 零钱，5 两者
 */
public class AppMsgEvent {

    private String msgtype;
    private Msg msg;

    public String getMsgtype() {
        return msgtype;
    }

    public Msg getMsg() {
        return msg;
    }

    /**
     * The amounts stay text, so callers must parse them and handle values that are not numbers.
     */
    public static class Msg {
        private String title;
        private String gold;
        private String money;

        public String getTitle() {
            return title;
        }

        public String getGold() {
            return gold;
        }

        public String getMoney() {
            return money;
        }
    }
}
