/*
 * Moves small units of work between threads with RxJava schedulers. A UITask runs on the main
 * thread, either at once or after a delay. A CommonTask runs its IO half on an IO scheduler thread
 * and then its UI half on the main thread, in that order. Each call starts its own subscription,
 * and nothing here keeps it or cancels it.
 */
package com.renterio.library.utils.core.rx;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RxTask {

    /**
     * The type parameter is not used by any method shown here.
     */
    public static abstract class UITask<T> {
        public abstract void doInUIThread();
    }

    public static abstract class CommonTask {
        public abstract void doInIOThread();

        public abstract void doInUIThread();
    }

    /**
     * Runs the task on the main thread, from any thread.
     */
    public static <T> void doInUIThread(UITask<T> task) {
        // Even a zero delay goes through the main-thread scheduler. The task therefore runs in a
        // later loop pass, not inline, even when the caller is on the main thread.
        doInUIThreadDelay(task, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the task on the main thread after the delay.
     */
    public static <T> void doInUIThreadDelay(final UITask<T> task, long delay, TimeUnit unit) {
        // The timer emits once, on the main thread, after the delay. Its value is ignored.
        Observable.timer(delay, unit, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long tick) {
                task.doInUIThread();
            }
        });
    }

    /**
     * Runs doInIOThread on an IO thread, then doInUIThread on the main thread.
     */
    public static void executeRxTask(CommonTask task) {
        // just() emits the task on the calling thread, and the first observeOn moves it onto an IO
        // thread before doInIOThread runs.
        Observable.just(task)
                .observeOn(Schedulers.io())
                .doOnNext(new Action1<CommonTask>() {
                    @Override
                    public void call(CommonTask commonTask) {
                        commonTask.doInIOThread();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonTask>() {
                    @Override
                    public void call(CommonTask commonTask) {
                        // This runs only after doInIOThread has returned normally. If that method
                        // throws, this one is skipped.
                        commonTask.doInUIThread();
                    }
                });
    }
}
