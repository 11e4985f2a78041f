package nsin.cwwangss.com.api;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求线程切换
 */
public class NewsUtils {

    /**
     * 请求在 io 线程执行，结果回到主线程。
     * The transformer is raw on purpose: callers name its type either as the bean or as
     * BaseBean of the bean, and a raw transformer fits both.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer netSetThread() {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((Observable) observable).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
