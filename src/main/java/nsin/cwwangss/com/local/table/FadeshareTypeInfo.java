/*
 * Plain data holder for one share option: a nullable Long id plus type and name strings, read and
 * written through getters and setters and built either empty or with all three fields at once.
 */
package nsin.cwwangss.com.local.table;

/**
 * 基本分享方式，AppStartBean.shareByotherInfolist 的一项：type 为分享平台编号，name 为名称
 */
public class FadeshareTypeInfo {

    private Long id;
    private String type;
    private String name;

    public FadeshareTypeInfo() {
    }

    public FadeshareTypeInfo(Long id, String type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
