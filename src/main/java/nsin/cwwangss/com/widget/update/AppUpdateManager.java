/*
 * Decides from a server-supplied AppUpdateBean whether to offer an app update, and if so shows an
 * UpdateDialogFragment. Update checks the silent-update flag (only for automatic checks), compares
 * the installed version code with the server's, works out whether the update is forced, and picks
 * a download directory. It then packs all of this into an UpdateAppBean argument. One dialog
 * instance is kept in a static field, so a new call dismisses any dialog that is still showing.
 * destroyDialog only drops that reference.
 */
package nsin.cwwangss.com.widget.update;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import nsin.cwwangss.com.api.bean.AppUpdateBean;
import nsin.cwwangss.com.utils.StringUtils;

public class AppUpdateManager {
    static final String INTENT_KEY = "update_dialog_values";
    /**
     * Holds the Android part of the last bean passed to Update. It is shared across calls and
     * overwritten each time.
     */
    private static AppUpdateBean.Android mupdatebean = null;
    private static UpdateDialogFragment updateDialogFragment = null;

    /**
     * Returns true only when a dialog was shown. Any exception thrown before that point, including
     * from the FragmentActivity cast, is caught and leaves the result false.
     */
    public static boolean Update(Activity mact, AppUpdateBean mbean, boolean isCheckByhand) {
        boolean b_result = false;
        try {
            if (mbean != null && mact != null && mbean.getAndroid() != null) {
                mupdatebean = mbean.getAndroid();
                if (isCheckByhand==false){
                    //不是手动检查 检查是否静默更新
                    if (mupdatebean.getAndroid_app_isshow_update_tips().equals("0")) {
                        b_result = false;
                        return b_result;//不用更新
                    }
                }
                int nowVersionCode = AppUpdateUtils.getVersionCode(mact);
                Logger.w("=======nowVersionCode==========" + nowVersionCode + "----------" + mupdatebean.getAndroid_app_now_version_Code());
                // An update is offered only when the installed code is strictly lower, so equal or
                // newer builds return false.
                if (nowVersionCode < mupdatebean.getAndroid_app_now_version_Code()) {
                    boolean isMustUpdate = false;
                    if (StringUtils.isNotEmpty(mupdatebean.getAndroid_app_must_update_version())) {
                        // The must-update value is a comma-separated list of version codes. For
                        // example, "12, 15" with an installed code of 15 splits to "12" and " 15";
                        // trim makes the second one match, so the update becomes forced.
                        String[] array_must = mupdatebean.getAndroid_app_must_update_version().split(",");
                        for (int i = 0; i < array_must.length; i++) {
                            if (array_must[i].trim().equals("" + nowVersionCode)) {
                                isMustUpdate = true;
                                break;
                            }
                        }
                    }
                    UpdateAppBean diaUpdateBean = new UpdateAppBean();
                    diaUpdateBean.setApk_file_url(mupdatebean.getAndroid_app_apk_url());
                    diaUpdateBean.setConstraint(isMustUpdate);
                    // Download mode "0" marks the download to go through the browser; any other
                    // value clears that flag.
                    diaUpdateBean.setIs_down_bybroser(mupdatebean.getAndroid_app_apk_downLoad_mode().equals("0"));
                    diaUpdateBean.setNew_version(mupdatebean.getAndroid_app_now_version_name());
                    // A forced update shows the must-update log instead of the normal change log.
                    diaUpdateBean.setUpdate_log(isMustUpdate ? mupdatebean.getAndroid_app_must_update_log() : mupdatebean.getAndroid_app_change_log());
                    diaUpdateBean.setUpdate_title(mupdatebean.getAndroid_app_update_tips());
                    String targetpath = "";
                    // Internal cache is used only when external storage is both not mounted and
                    // removable; every other case tries the external cache.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && Environment.isExternalStorageRemovable()) {
                        targetpath = mact.getCacheDir().getAbsolutePath();
                    } else {
                        try {
                            // getExternalCacheDir can return null. The resulting exception is
                            // caught, so targetpath stays empty and falls through to the public
                            // Downloads directory below.
                            targetpath = mact.getExternalCacheDir().getAbsolutePath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(targetpath)) {
                            targetpath = Environment
                                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                    .getAbsolutePath();
                        }
                    }
                    diaUpdateBean.setTargetPath(targetpath);

                    // Closes an already visible update dialog so that repeated calls never stack
                    // two dialogs.
                    if (updateDialogFragment != null && updateDialogFragment.getDialog() != null && updateDialogFragment.getDialog().isShowing()) {
                        updateDialogFragment.getDialog().dismiss();
                    }
                    updateDialogFragment = null;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(INTENT_KEY, diaUpdateBean);
                    updateDialogFragment = new UpdateDialogFragment();
                    updateDialogFragment.setArguments(bundle);
                    updateDialogFragment.show(((FragmentActivity) mact).getSupportFragmentManager(), "dialog");
                    b_result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b_result;
    }

    public static void destroyDialog() {
        // Only forgets the reference and does not dismiss a dialog that is still showing.
        updateDialogFragment = null;
    }
}
