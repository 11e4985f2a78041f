/*
 * Three helpers used together: getApkFile decides where the apk goes, downloadApk streams it there
 * while emitting progress, and installApp hands the finished file to the system installer. The
 * download does its blocking network and disk work on the subscribing thread, so callers choose
 * the scheduler. It emits whole percentages as they change, then a final 100 and completion, or a
 * single error.
 */
package nsin.cwwangss.com.widget.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;

/**
 * Helpers of the update check: the running version code, the apk's download and its install.
 */
public class AppUpdateUtils {

    /**
     * versionCode of the installed app, 0 if it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The apk's file in the target folder, named after the last part of its url.
     */
    public static File getApkFile(UpdateAppBean bean) {
        String url = bean.getApk_file_url();
        // The name is the text after the last slash. For example, .../app-2.apk gives app-2.apk,
        // while .../download?id=3 falls back to update.apk.
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (!name.endsWith(".apk")) {
            name = "update.apk";
        }
        return new File(bean.getTargetPath(), name);
    }

    /**
     * Downloads url into file, emitting the percent done; unsubscribing stops the download.
     */
    public static Observable<Integer> downloadApk(final String url, final File file) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    // execute() blocks, so this runs on the subscribing thread.
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    if (!response.isSuccessful()) {
                        // A response outside the success range becomes an error carrying the
                        // status code.
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    // The content length is -1 when the server does not send it, and every percent
                    // in the loop then stays 0.
                    long total = body.contentLength();
                    // Creates the target folder and its parents when missing.
                    file.getParentFile().mkdirs();
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int len;
                        int lastPercent = -1;
                        while ((len = in.read(buf)) != -1) {
                            // Checked once per 8 KB chunk. Unsubscribing ends the loop without
                            // onCompleted, and the finally block still closes both streams.
                            if (subscriber.isUnsubscribed()) {
                                return;
                            }
                            out.write(buf, 0, len);
                            done += len;
                            // For example, 8192 of 200000 bytes is 4%. A value is emitted only
                            // when it differs from the last, so each of 0 to 100 appears at most
                            // once in the loop.
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                subscriber.onNext(percent);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    // Always sends 100 at the end, even when the length was unknown and the loop
                    // only reported 0.
                    subscriber.onNext(100);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Network, HTTP and file errors all end the stream here.
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Opens the system installer on the downloaded apk.
     */
    public static void installApp(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 a file URI cannot be passed to another app, so FileProvider
            // supplies a content URI. Its authority must match a provider declared as the package
            // name plus .fileprovider, and the read grant lets the installer open the file.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting the installer from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
