/*
 * Event carrying a position and two unread counts, one for system messages and one for private
 * letters.
 */
package nsin.cwwangss.com.rxbus.event;

public class RefreshmsgEvent {
    private static final String RefreshmsgEvent = "RefreshmsgEvent";
    /**
     * All three ints default to 0, so a posted event with nothing set reads as position 0 with no
     * unread items.
     */
    private int pos;

    private int system_message_unread;
    private int private_letter_unread;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getPrivate_letter_unread() {
        return private_letter_unread;
    }

    public void setPrivate_letter_unread(int private_letter_unread) {
        this.private_letter_unread = private_letter_unread;
    }

    public int getSystem_message_unread() {
        return system_message_unread;
    }

    public void setSystem_message_unread(int system_message_unread) {
        this.system_message_unread = system_message_unread;
    }
}
