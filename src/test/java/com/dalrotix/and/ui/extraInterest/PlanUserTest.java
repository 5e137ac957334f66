package com.dalrotix.and.ui.extraInterest;

import android.content.Intent;

import com.dalrotix.and.CardUserTest;
import com.dalrotix.and.data.PreAddIncIntPlan;
import com.dalrotix.and.data.QueryCard;
import com.dalrotix.and.data.RechargeSign;
import com.dalrotix.and.data.preValidCard;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.ui.ViewPagerActivity;

import rx.Subscriber;

/** Users of the extra-interest plans, brought on the backend to where earlier visits would have left them. */
public abstract class PlanUserTest extends CardUserTest {
    private static Object reply;

    private static <T> T call(Request request) {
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

    private interface Request {
        void send(Subscriber<Object> subscriber);
    }

    /** Binds a bank card to the user of the token. */
    protected static void bindCardOnly(final String token, final String phone) {
        final String vticket = PlanUserTest.<preValidCard>call(s -> HttpMethods.getInstance().preValidCard(s, token, NAME, ID, "6225880000000001", phone)).vticket;
        call(s -> HttpMethods.getInstance().bindCard(s, token, vticket, server.lastSms(phone)));
    }

    /** A user with a card, the trade password PWD and the given transfers in. */
    protected static void investor(String phone, int... amounts) {
        final String token = server.createUser(phone);
        bindCardOnly(token, phone);
        call(s -> HttpMethods.getInstance().setPayPwd(s, token, PWD, PWD));
        final long bankId = PlanUserTest.<QueryCard>call(s -> HttpMethods.getInstance().queryCard(s, token)).id;
        for (final int amount : amounts) {
            final long rid = PlanUserTest.<RechargeSign>call(s -> HttpMethods.getInstance().rechargeSign(s, token, bankId, String.valueOf(amount), PWD, "test")).rid;
            call(s -> HttpMethods.getInstance().recharge(s, token, rid, server.lastSms(String.valueOf(rid))));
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
