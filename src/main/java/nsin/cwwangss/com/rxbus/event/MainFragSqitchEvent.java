/*
 * Event carrying a previous and a current position, exposed both as public fields and through
 * accessors. The static getter returns the class's name constant, not a value from any instance.
 * Both positions default to 0 until set.
 */
package nsin.cwwangss.com.rxbus.event;

public class MainFragSqitchEvent {
    private static final String MainFragSqitchEvent = "MainFragSqitchEvent";
    public int positionBefore;
    public int positionNow;


    public static String getMainFragSqitchEvent() {
        return MainFragSqitchEvent;
    }

    public int getPositionBefore() {
        return positionBefore;
    }

    public void setPositionBefore(int positionBefore) {
        this.positionBefore = positionBefore;
    }

    public int getPositionNow() {
        return positionNow;
    }

    public void setPositionNow(int positionNow) {
        this.positionNow = positionNow;
    }
}
