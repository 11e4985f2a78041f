/*
 * Holds no instance data, so only its type identifies the event.
 */
package nsin.cwwangss.com.rxbus.event;

public class LoveEvent {
}
