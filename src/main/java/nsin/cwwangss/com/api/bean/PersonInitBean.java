/*
 * Response with the profile of the signed-in user. Its six private fields have only getters, so a
 * reflection-based mapper fills them, and any key that is absent stays null.
 */
package nsin.cwwangss.com.api.bean;

/**
 * Personal info of the logged-in user. All Strings; sex "0" 保密, "1" 男, "2" 女.
 */
public class PersonInitBean extends NetBaseBean {

    private String headpic;
    private String nickname;
    private String age;
    private String sex;
    private String realname;
    private String alipay;

    public String getHeadpic() {
        return headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getRealname() {
        return realname;
    }

    public String getAlipay() {
        return alipay;
    }
}
