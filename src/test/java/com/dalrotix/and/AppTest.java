package com.dalrotix.and;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalrotix.and.data.User;
import com.dalrotix.and.footer.ToastUtil;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.ui.MainActivity;
import com.dalrotix.and.ui.TabFragmentFactory;
import com.dalrotix.and.ui.home.HomeActivity;
import com.renterio.library.utils.core.rx.RxBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

import stubs.server.BackendServer;

/**
 * Runs the app on Robolectric against one backend stand-in per sandbox. Network work that the app
 * puts on RxJava's io scheduler runs on the main looper, so idling the looper runs a request and
 * its reply in step with Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    @Before
    public void startApp() throws Exception {
        if (server == null) {
            server = new BackendServer();
            server.start();
        }
        AppConstants.apiBaseUrl = server.url();
        AppConstants.actBaseUrl = server.url();
        final Scheduler main = AndroidSchedulers.mainThread();
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return main;
            }
        });
        // The bus outlives a test in the sandbox: start each test with a new one.
        RxBus.getDefault().removeAllStickyEvents();
        Field bus = RxBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        bus.set(RxBus.getDefault(), new SerializedSubject<>(PublishSubject.create()));
        // So are the home tabs, static singletons: give each test the new ones a new process has.
        for (Field tab : TabFragmentFactory.class.getDeclaredFields()) {
            tab.setAccessible(true);
            tab.set(null, tab.get(null).getClass().newInstance());
        }
        // And the toast guard, which a timer lifts 3 s of real time after the last toast of any test.
        ReflectionHelpers.setStaticField(ToastUtil.class, "showing", false);
    }

    /** Logs a user in on the backend and stores the profile the app fetches for it. */
    protected static User login(String phone) {
        final String token = server.createUser(phone);
        HttpMethods.getInstance().userInfo(new Subscriber<User>() {
            @Override
            public void onNext(User user) {
                App.getInstance().saveUser(user);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        }, token);
        settle();
        return App.getInstance().getLoginUser();
    }

    private static Object reply;

    /** Sends a request to the backend and returns its reply (null if none came). */
    protected static <T> T call(Request request) {
        reply = null;
        request.send(new Subscriber<Object>() {
            @Override
            public void onNext(Object o) {
                reply = o;
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        settle();
        return (T) reply;
    }

    protected interface Request {
        void send(Subscriber<Object> subscriber);
    }

    /** From the app's first start through the guide to the home screen. */
    protected static HomeActivity firstStart() {
        Activity guide = follow(launch(MainActivity.class, new Intent(Intent.ACTION_MAIN)));
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(3);
        settle();
        click(guide.getWindow().getDecorView(), "立即体验");
        return (HomeActivity) follow(guide);
    }

    protected static void settle() {
        settle(300);
    }

    /** Lets Robolectric's clock run on by the given time, running what falls due. */
    protected static void settle(long millis) {
        for (long t = 0; t <= millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lets the clock run while Glide works on its own threads, until done or the tries are spent. */
    protected static boolean await(int tries, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            settle(50);
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** A finger drag over the view by dy pixels (down if positive), from its top or bottom edge. */
    protected static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a finger moves across frames
            view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        settle(1500);
    }

    /**
     * Pulls the layout down as a finger does and returns whether its spinner started; the spinner's
     * end (an animation Robolectric does not finish) then calls the screen's refresh.
     */
    protected static boolean pull(View layout) throws Exception {
        drag(layout, 600);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) layout;
        if (!swipe.isRefreshing()) {
            return false;
        }
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        settle(1000);
        return true;
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    /** The screen the activity asked to start since the last call, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity that the given one asked for, as Android would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, next);
        return start(next);
    }

    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(View view) {
        settle(600); // past the double-tap guard
        view.performClick();
        settle();
    }

    /** Clicks the first visible view under root whose text is the given one. */
    protected static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view with text " + text, view);
        click(view);
    }

    protected static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the characters on the app's security keyboard that shows in the activity. */
    protected static void type(Activity activity, String keys) {
        for (char key : keys.toCharArray()) {
            View view = find(activity.getWindow().getDecorView(), String.valueOf(key));
            assertNotNull("no key " + key, view);
            view.performClick();
            settle(100);
        }
        settle();
    }

    /** Every visible text under the root, in order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String json(Object o) {
        return JSON.toJSONString(o);
    }
}
