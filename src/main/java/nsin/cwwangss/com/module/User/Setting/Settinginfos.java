/*
 * Night-mode options, each carrying an int code: FOLLOW_SYSTEM -1, AUTO 0, OFF 1, ON 2.
 */
package nsin.cwwangss.com.module.User.Setting;

public interface Settinginfos {

    enum NightMode {
        FOLLOW_SYSTEM(-1),
        OFF(1),
        ON(2),
        AUTO(0);

        private int value;

        NightMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


}
