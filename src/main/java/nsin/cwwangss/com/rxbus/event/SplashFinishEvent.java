/*
 * Empty class whose only member is a private string constant.
 */
package nsin.cwwangss.com.rxbus.event;

public class SplashFinishEvent {
    private static final String SplashFinishEvent = "SplashFinishEvent";
}
