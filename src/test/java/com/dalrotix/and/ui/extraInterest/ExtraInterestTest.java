/*
 * Checks the extra-interest plans screen: its three plans with their rates, and the join page
 * opened from the 3-month card. It also follows the gates that a plan card and 我的加息 pass through:
 * no login, then login, then a bound card, then a set trade password. Started intents are read
 * through Robolectric's shadow of the plans activity, and loss of network is simulated by setting
 * the active network info to null.
 */
package com.dalrotix.and.ui.extraInterest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.dalrotix.and.App;
import com.dalrotix.and.ui.ViewPagerActivity;

import java.util.Arrays;

import org.junit.Test;

public class ExtraInterestTest extends PlanUserTest {

    /**
     * A plan card is the parent of the view showing its term, so the tap lands on the whole card.
     */
    private static View card(Activity plans, String months) {
        return (View) find(plans.getWindow().getDecorView(), months).getParent();
    }

    @Test
    public void browsePlansAndStartJoining() {
        investor("13815000001", 20000);
        Activity home = home("13815000001");
        click(home.getWindow().getDecorView(), "加息计划");
        Activity plans = follow(home);
        assertTrue(texts(plans.getWindow().getDecorView()).containsAll(Arrays.asList("0.5%", "1个月", "1.0%", "3个月", "1.5%", "6个月")));
        click(card(plans, "3个月"));
        settle(1000);
        Activity join = follow(plans);
        assertTrue(texts(join.getWindow().getDecorView()).containsAll(Arrays.asList("加息 3 个月", "额外加息 1.0%", "20,000.00")));
    }

    @Test
    public void plansAskForLoginCardAndTradePassword() {
        Activity home = firstStart();
        click(home.getWindow().getDecorView(), "加息计划");
        Activity plans = follow(home);
        click(card(plans, "1个月"));
        assertEquals("TYPE_REG_LOGIN", shadowOf(plans).getNextStartedActivity().getStringExtra("VP_ACT_TYPE"));
        ConnectivityManager network = (ConnectivityManager) plans.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored after the offline check, in
        // which the tap must only toast the network message.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        click(plans.getWindow().getDecorView(), "我的加息");
        assertEquals("网络中断，请检查您的网络", toast());
        shadowOf(network).setActiveNetworkInfo(online);
        click(plans.getWindow().getDecorView(), "我的加息");
        assertEquals("TYPE_REG_LOGIN", shadowOf(plans).getNextStartedActivity().getStringExtra("VP_ACT_TYPE"));

        login("13815000002");
        click(card(plans, "1个月"));
        // Once logged in, the card's next gate must be TYPE_BIND_CARD.
        assertEquals("TYPE_BIND_CARD", shadowOf(plans).getNextStartedActivity().getStringExtra("VP_ACT_TYPE"));

        bindCard(App.getInstance().getLoginUser().token, "13815000002", "6225880000000001", 2);
        click(card(plans, "1个月"));
        // After binding, the password prompt is expected on the plans screen itself rather than in
        // a newly started activity.
        assertTrue(texts(plans.getWindow().getDecorView()).contains("请设置您的交易密码"));
        type(plans, PWD);
        type(plans, PWD);
        settle(3000);
        // After two PWD entries and 3000 of settling, the started intent must target
        // ViewPagerActivity with TYPE_JOIN_PLAN.
        Intent join = shadowOf(plans).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("TYPE_JOIN_PLAN", join.getStringExtra("VP_ACT_TYPE"));
    }
}
