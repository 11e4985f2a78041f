/*
 * Holds one poster's image URLs, its index and the two local files made for it: the downloaded top
 * image and the composed JPEG carrying the QR code.
 */
package nsin.cwwangss.com.module.User.Shitu;

public class ShoutyuXuanyaoItem {
    /**
     * Null when the download failed.
     */
    private String downLoadFilePath;
    /**
     * Index in the server lists, equal to the item's index in the activity's staging list.
     */
    private int pos;
    private String bottomImgUrl;  //底部缩略图地址
    private String topImgUrl;     //水印背景图片
    /**
     * Null until processed, empty when composing failed.
     */
    private String photoPath;   //生成后图片本地路径

    public String getDownLoadFilePath() {
        return downLoadFilePath;
    }

    public void setDownLoadFilePath(String downLoadFilePath) {
        this.downLoadFilePath = downLoadFilePath;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getTopImgUrl() {
        return topImgUrl;
    }

    public void setTopImgUrl(String topImgUrl) {
        this.topImgUrl = topImgUrl;
    }

    public String getBottomImgUrl() {
        return bottomImgUrl;
    }

    public void setBottomImgUrl(String bottomImgUrl) {
        this.bottomImgUrl = bottomImgUrl;
    }
}
