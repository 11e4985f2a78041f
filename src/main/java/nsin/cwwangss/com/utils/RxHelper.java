/*
 * Builds a per-second countdown stream delivered on the main thread.
 */
package nsin.cwwangss.com.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Rx 倒计时
 */
public class RxHelper {

    /**
     * 倒计时：立即发出 time，之后每秒减一，发出 0 后结束；在主线程回调
     */
    public static Observable<Integer> countdown(final int time) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        // With time 3, interval emits 0, 1, 2 and 3 before take(4) stops it, and
                        // these map to 3, 2, 1 and 0.
                        return time - increaseTime.intValue();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
