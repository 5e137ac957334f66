package com.dalrotix.and.ui.home;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dalrotix.and.App;
import com.dalrotix.and.R;
import com.dalrotix.and.data.User;
import com.dalrotix.and.ui.extraInterest.PlanUserTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

/** Users with money, seen from the 我的 tab; timers and frames follow Robolectric's clock. */
public abstract class MineTest extends PlanUserTest {

    @Before
    public void framesAndTimersOnTheClock() {
        // The mine tab's live counter loops while the tab shows and lays the screen out each frame.
        // Unpaused, Robolectric runs such frames one after another and settle() never ends; paused,
        // a frame comes per 15 ms of the clock. Its 2.5 s start delay is an Rx timer: on the clock too.
        ShadowChoreographer.setPaused(true);
        final Scheduler main = AndroidSchedulers.mainThread();
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return main;
            }
        });
    }

    @After
    public void timersBack() {
        RxJavaHooks.setOnComputationScheduler(null);
    }

    /** Starts the app for the user (logged out if null) and opens 我的. */
    protected static HomeActivity mine(String phone) {
        if (phone != null) {
            login(phone);
        }
        HomeActivity home = firstStart();
        click(home.findViewById(R.id.wode));
        settle(3000);
        return home;
    }

    /** Taps a view of 我的 and returns the screen it opens, with home paused as Android does. */
    protected static Activity open(HomeActivity home, int id) {
        click(home.findViewById(id));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        return follow(home);
    }

    /** Transfers an amount out on the backend; the bank has not paid it yet. */
    protected static void withdraw(String phone, int amount) {
        User user = App.getInstance().getLoginUser();
        // The user's own session when the app has one, so the app stays logged in.
        transfer(phone.equals(user.phone) ? user.token : server.createUser(phone), false, String.valueOf(amount));
    }

}
