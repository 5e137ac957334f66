package com.dalrotix.and.ui.extraInterest;

import android.content.Intent;

import com.dalrotix.and.CardUserTest;
import com.dalrotix.and.data.PreAddIncIntPlan;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.ui.ViewPagerActivity;

/** Users of the extra-interest plans, brought on the backend to where earlier visits would have left them. */
public abstract class PlanUserTest extends CardUserTest {
    /** A user with a card, the trade password PWD and the given transfers in. */
    protected static void investor(String phone, int... amounts) {
        final String token = server.createUser(phone);
        bindCard(token, phone, "6225880000000001", 3);
        for (final int amount : amounts) {
            transfer(token, true, String.valueOf(amount));
        }
    }

    /** Joins a plan on the backend (the app's login is then out of date). */
    protected static void join(String phone, final int pid, final int amount) {
        final String token = server.createUser(phone);
        call(s -> HttpMethods.getInstance().addIncIntPlan(s, "1.5", token, String.valueOf(pid), String.valueOf(amount), PWD));
    }

    /** Logs the user in and opens the join page of a plan as the plans screen does after its pre-add. */
    protected static ViewPagerActivity joinPage(String phone, final int pid) {
        final String token = login(phone).token;
        PreAddIncIntPlan plan = call(s -> HttpMethods.getInstance().preAddIncIntPlan(s, "1.5", token, String.valueOf(pid)));
        return launch(ViewPagerActivity.class, new Intent().putExtra("VP_ACT_TYPE", "TYPE_JOIN_PLAN").putExtra("preAddIncIntPlan", plan));
    }
}
