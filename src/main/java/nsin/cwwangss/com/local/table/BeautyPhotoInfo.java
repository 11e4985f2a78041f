/*
 * Plain data holder for a picture record: a nullable Long id and a url string, built empty or with
 * both fields set at once.
 */
package nsin.cwwangss.com.local.table;

/**
 * 图片记录（地址）
 */
public class BeautyPhotoInfo {

    private Long id;
    private String url;

    public BeautyPhotoInfo() {
    }

    public BeautyPhotoInfo(Long id, String url) {
        this.id = id;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
