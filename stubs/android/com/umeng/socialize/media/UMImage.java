// Stands in for Umeng share's UMImage (com.umeng.socialize.media): an image to share, from a
// resource or from a file path or URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String mSource;

    public UMImage(Context context, int resId) {
        mSource = "res:" + context.getResources().getResourceEntryName(resId);
    }

    public UMImage(Context context, String pathOrUrl) {
        mSource = pathOrUrl;
    }

    @Override
    public String toString() {
        return "UMImage(" + mSource + ")";
    }
}
