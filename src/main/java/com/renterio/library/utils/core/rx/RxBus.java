package com.renterio.library.utils.core.rx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus. Events reach subscribers on the posting thread. The last event posted of
 * each class is also kept as that class's sticky event until removeAllStickyEvents.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /**
     * Keeps the event as the sticky event of its class, then delivers it to current subscribers.
     */
    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        bus.onNext(event);
    }

    /**
     * Events of that type posted from now on.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * The sticky event of that type, if any, on subscribing, then every later one.
     */
    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                Object event = stickyEvents.get(eventType);
                Observable<T> later = bus.ofType(eventType);
                return event == null ? later : later.startWith(eventType.cast(event));
            }
        });
    }

    public void removeAllStickyEvents() {
        stickyEvents.clear();
    }
}
