// Stands in for Umeng share's UMWeb (com.umeng.socialize.media): a web link to share.
package com.umeng.socialize.media;

public class UMWeb {
    private final String mUrl;
    private String mTitle;
    private String mDescription;
    private UMImage mThumb;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    @Override
    public String toString() {
        return "UMWeb(" + mUrl + ", title=" + mTitle + ", description=" + mDescription + ", thumb=" + mThumb + ")";
    }
}
