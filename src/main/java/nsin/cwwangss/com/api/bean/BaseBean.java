/*
 * Wraps each server reply: business error and warning codes with their messages, a flag for
 * whether the error should be shown, a caught Throwable and the typed payload. The code "0" in
 * both errorCd and warnCd means a normal result. The check methods compare against it, and
 * dealErrorMsg uses them to pick at most one toast, preferring the error over the warning.
 */
package nsin.cwwangss.com.api.bean;

import android.content.Context;

import java.io.Serializable;

import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.ToastUtils;

public class BaseBean<T extends NetBaseBean> implements Serializable {

    /**
     * Both codes must equal this for isDataNormal to be true. Any other value, including null,
     * makes isHaveError or isHaveWarning true.
     */
    private static final String ERROCODE_NORMAL = "0";

    /**
     * 返回数据 业务逻辑错误码
     */
    private String errorCd;

    public String getInfoFormate() {
        return infoFormate;
    }

    public void setInfoFormate(String infoFormate) {
        this.infoFormate = infoFormate;
    }

    /**
     * 提示信息
     */
    private String infoFormate;

    public String getErrorCd() {
        return errorCd;
    }

    public void setErrorCd(String errorCd) {
        this.errorCd = errorCd;
    }

    /**
     * 错误信息是否要弹出
     */
    private boolean errorMsgDispalyFlg;

    public boolean isErrorMsgDispalyFlg() {
        return errorMsgDispalyFlg;
    }

    public void setErrorMsgDispalyFlg(boolean errorMsgDispalyFlg) {
        this.errorMsgDispalyFlg = errorMsgDispalyFlg;
    }

    /**
     * 警告信息
     */
    private String warnFormate;

    public String getWarnFormate() {
        return warnFormate;
    }

    public void setWarnFormate(String warnFormate) {
        this.warnFormate = warnFormate;
    }

    public String getErrorFormate() {
        return errorFormate;
    }

    public void setErrorFormate(String errorFormate) {
        this.errorFormate = errorFormate;
    }

    /**
     * 错误信息说明
     */
    private String errorFormate;


    /**
     * 警告信息 业务逻辑错误码
     */
    private String warnCd;

    public String getWarnCd() {
        return warnCd;
    }

    public void setWarnCd(String warnCd) {
        this.warnCd = warnCd;
    }

    private Throwable e;

    public Throwable getE() {
        return e;
    }

    public void setE(Throwable e) {
        this.e = e;
    }

    /**
     * Bounded by NetBaseBean, which is Serializable, so the payload can travel with this object
     * when it is serialized.
     */
    private T serviceData;

    public T getServiceData() {
        return serviceData;
    }

    public void setServiceData(T serviceData) {
        this.serviceData = serviceData;
    }

    /**
     * 判断返回数据的 业务逻辑是否正常
     *
     * @return
     */
    public boolean isDataNormal() {
        // The emptiness checks run first, so equals is reached only once StringUtils.isEmpty has
        // passed both codes. Example: errorCd "0" and warnCd "0" give true, while errorCd "0" and
        // warnCd "PAY0004" give false.
        return !StringUtils.isEmpty(errorCd) && !StringUtils.isEmpty(warnCd)
                && errorCd.equals(ERROCODE_NORMAL) && warnCd.equals(ERROCODE_NORMAL);
    }

    /**
     * 获取需要弹出的错误信息，有则返回 没有则返回空字符串
     *
     * @return
     */
    public String getErrorToastMsg() {
        // Never returns null: an empty or missing errorFormate gives back "" instead.
        String msg = "";
        if (!StringUtils.isEmpty(errorFormate)) {
            msg = errorFormate;
        }
        return msg;
    }

    /**
     * 判断业务返回数据是否有错误
     *
     * @return
     */
    public boolean isHaveError() {
        // A missing errorCd counts as an error, as in isDataNormal.
        return !ERROCODE_NORMAL.equals(errorCd);
    }

    /**
     * 判断业务返回数据是否有警告
     *
     * @return
     */
    public boolean isHaveWarning() {
        // A missing warnCd counts as a warning, as isHaveError does for errorCd.
        return !ERROCODE_NORMAL.equals(warnCd);
    }

    /**
     * 判断是否SESSON失效
     *
     * @return
     */
    public boolean isLoginSessionTimeOutError() {
        // Calling equals on the literal keeps this false, not throwing, when errorCd is null.
        return "ERROR0002".equals(errorCd);
    }

    /**
     * 判断是否支付积分不足
     *
     * @return
     */
    public boolean isPayLeftNomore() {
        return "PAY0004".equals(warnCd);
    }

    /**
     * 弹出错误 警告信息
     */
    public void dealErrorMsg(Context context) {
        // Error and warning are exclusive: a warning toast can show only when errorCd is "0". An
        // error toast also needs errorMsgDispalyFlg set and a non-empty errorFormate, while a
        // warning needs only a non-empty warnFormate. Example: errorCd "0", warnCd "PAY0004" and a
        // set warnFormate show the warning; errorCd "ERROR0002" with the flag off shows nothing.
        if (isHaveError()) {
            if (isErrorMsgDispalyFlg() && !StringUtils.isEmpty(getErrorToastMsg())) {
                ToastUtils.showToast(context, getErrorToastMsg());
            }
        } else if (isHaveWarning()) {
            if (!StringUtils.isEmpty(getWarnFormate())) {
                ToastUtils.showToast(context, getWarnFormate());
            }
        }
    }

}
