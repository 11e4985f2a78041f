/*
 * Response that carries only a state string, read through its getter.
 */
package nsin.cwwangss.com.api.bean;

/**
 * 只带状态的返回，state 为 "1" 表示成功
 */
public class OnlyStateBean extends NetBaseBean {

    private String state;

    public String getState() {
        return state;
    }
}
