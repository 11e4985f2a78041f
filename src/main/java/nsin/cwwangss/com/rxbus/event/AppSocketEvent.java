/*
 * Command sent over RxBus to WebSocketService: reconnect the socket, close it, or stop the
 * service.
 */
package nsin.cwwangss.com.rxbus.event;

public class AppSocketEvent {
    private static final String AppSocketEvent = "AppSocketEvent";

    /**
     * Holds one of the three constants below; WebSocketService ignores any other value.
     */
    private int type;
    public static final int SERVICE_SOCKET_RECONNECT = 0;//重连
    public static final int SERVICE_SOCKET_STOP = 1;//停止
    public static final int SERVICE_STOP = 2;//结束websocket服务

    public AppSocketEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
