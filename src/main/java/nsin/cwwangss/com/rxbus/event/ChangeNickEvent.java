/*
 * Bus event that carries a new nickname set by the sender.
 */
package nsin.cwwangss.com.rxbus.event;

public class ChangeNickEvent {
    private String nick;

    public void setNick(String nick) {
        this.nick = nick;
    }
}
