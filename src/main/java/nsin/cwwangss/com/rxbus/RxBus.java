/*
 * A process-wide event bus. post sends any object into one subject, and toObservable filters it by
 * class, so subscribers get only events posted after they subscribe. Subscriptions are grouped per
 * owner key, so one unSubscribe call ends all of an owner's streams. The map methods are
 * synchronized because HashMap is not thread-safe.
 */
package nsin.cwwangss.com.rxbus;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * 事件总线：任意线程 post，按类型订阅；订阅按所有者（Activity、Fragment、Service）登记，
 * 所有者销毁时 unSubscribe 一并取消
 */
public class RxBus {

    private static volatile RxBus sInstance;

    /**
     * SerializedSubject makes onNext safe to call from several threads at once. PublishSubject
     * keeps no history.
     */
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    private final Map<Object, CompositeSubscription> mSubscriptions = new HashMap<>();

    /**
     * Double-checked locking: volatile makes the fully built instance visible to threads that skip
     * the lock.
     */
    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * 只接收 eventType 类型的事件（订阅之后 post 的）
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    public synchronized void addSubscription(Object owner, Subscription subscription) {
        CompositeSubscription subscriptions = mSubscriptions.get(owner);
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
            mSubscriptions.put(owner, subscriptions);
        }
        subscriptions.add(subscription);
    }

    public synchronized void unSubscribe(Object owner) {
        // The composite is removed before unsubscribe, so a later add for the same owner gets a
        // fresh composite. An already unsubscribed one would cancel new subscriptions at once.
        CompositeSubscription subscriptions = mSubscriptions.remove(owner);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
