/*
 * Turns an RxJava stream of BaseBean into two abstract callbacks without showing anything to the
 * user. A response arrives through onNext and an error through onError, and both call onRequestEnd
 * first. A response whose bean reports normal data goes to onSuccees; otherwise onFailure is
 * called with a status code. The status is 0 for an abnormal response, -1 for a connect, timeout,
 * network or unknown-host exception, and -2 for any other throwable. Exceptions thrown by the
 * subclass callbacks are caught and printed.
 */
package nsin.cwwangss.com.api;

import android.accounts.NetworkErrorException;

import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.NetBaseBean;
import nsin.cwwangss.com.utils.NetUtil;

import rx.Observer;

/**
 * 网络访问回调封装
 */

public abstract class BaseNoToastObserver<T extends NetBaseBean> implements Observer<BaseBean<T>> {


    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {

        onRequestEnd();

        try {
            // Errors carry no server bean, so an empty one is built holding the throwable, and
            // onFailure receives the same type on every path.
            BaseBean<T> t = new BaseBean<>();
            t.setE(e);

            if(e instanceof ConnectException
                    ||e instanceof TimeoutException
                    ||e instanceof NetworkErrorException
                    ||e instanceof UnknownHostException){

                if(!NetUtil.isNetworkAvailable(AndroidApplication.getContext())){
                }
                onFailure(t,-1);
            }else{
                onFailure(t,-2);
            }

            Logger.w("onError=================" + e.getMessage());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNext(BaseBean<T> tBaseBean) {

        onRequestEnd();

        if (tBaseBean.isDataNormal()) {
            try {
                // This is caught here because RxJava 1's subscribe wrapper would otherwise pass it
                // to onError, which would run onRequestEnd and onFailure a second time.
                onSuccees(tBaseBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                onFailure(tBaseBean,0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 网络访问成功且数据正常
     *
     * @param baseResp 回调bean
     */
    protected abstract void onSuccees(BaseBean<T> baseResp);

    /**
     *
     * 网络访问不成功或者数据异常
     *
     * @param baseResp 回调bean
     * @param status  网络状态 ，-1 网络异常;-2其他异常;0返回错误状态码等
     */
    protected abstract void onFailure(BaseBean baseResp, int status);

    /**
     * 网络访问结束（刷新控件位置等操作）
     */
    protected void onRequestEnd() {

    }

}
