package nsin.cwwangss.com.widget.update;

import java.io.Serializable;

/**
 * What the update dialog shows and does, filled by AppUpdateManager from the server's
 * AppUpdateBean and handed over in the dialog's arguments.
 */
public class UpdateAppBean implements Serializable {
    private String apk_file_url;
    /**
     * True when the running version is in the must-update list: the dialog cannot be dismissed.
     */
    private boolean constraint;
    /**
     * True when the apk is downloaded by the browser instead of in the app.
     */
    private boolean is_down_bybroser;
    private String new_version;
    private String update_log;
    private String update_title;
    /**
     * Folder the apk is downloaded to.
     */
    private String targetPath;

    public String getApk_file_url() {
        return apk_file_url;
    }

    public void setApk_file_url(String apk_file_url) {
        this.apk_file_url = apk_file_url;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }

    public boolean isIs_down_bybroser() {
        return is_down_bybroser;
    }

    public void setIs_down_bybroser(boolean is_down_bybroser) {
        this.is_down_bybroser = is_down_bybroser;
    }

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public String getUpdate_title() {
        return update_title;
    }

    public void setUpdate_title(String update_title) {
        this.update_title = update_title;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }
}
