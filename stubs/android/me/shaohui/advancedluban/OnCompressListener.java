// Stands in for AdvancedLuban's OnCompressListener (me.shaohui.advancedluban): the progress of one
// compression, called on the main thread.
package me.shaohui.advancedluban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
