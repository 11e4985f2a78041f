/*
 * Plain holder of two strings, headpic and state, with getters and setters and no checks.
 */
package nsin.cwwangss.com.api.bean;

public class UpPhotoBean extends NetBaseBean{



    private String headpic;
    private String state;

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
