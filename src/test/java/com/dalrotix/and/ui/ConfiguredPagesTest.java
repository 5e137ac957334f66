/*
 * Checks that entries on several screens open server-configured pages, with the address and title
 * taken from the dz_* constants. Each test taps an entry and checks the page through
 * FinanceFragmentTest.assertWebPage, first logging in or making the user an investor where the
 * entry needs it. missingPageDoesNothing shows that once a constant is removed, its entry starts
 * nothing.
 */
package com.dalrotix.and.ui;

import static com.dalrotix.and.ui.home.FinanceFragmentTest.assertWebPage;
import static com.dalrotix.and.ui.home.FinanceFragmentTest.openFinance;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.dalrotix.and.App;
import com.dalrotix.and.R;
import com.dalrotix.and.ui.extraInterest.PlanUserTest;
import com.dalrotix.and.ui.home.HomeActivity;
import com.dalrotix.and.ui.setting.SettingActivity;
import com.dalrotix.and.ui.shakeRedPacket.ShakeRedPacketActivity;

import org.junit.Test;

/** Pages whose address and title the server configures (constants dz_*). */
public class ConfiguredPagesTest extends PlanUserTest {

    @Test
    public void configuredPages() {
        login("13812000030");
        HomeActivity home = openFinance();
        // As 我的's avatar opens it (the 我的 tab itself counts its numbers on every frame).
        Activity settings = launch(SettingActivity.class);
        click(settings.getWindow().getDecorView(), "常见问题");
        // Every address is the server's /page/ path with the title its constant gives.
        assertWebPage(settings, server.url() + "/page/cjwt", "常见问题");
        click(settings.getWindow().getDecorView(), "关于我们");
        assertWebPage(settings, server.url() + "/page/gywm", "关于我们");

        click(home.getWindow().getDecorView(), "转入");
        // The screen that "转入" opens carries the "查看支持银行" link.
        Activity bindCard = follow(home);
        click(bindCard.getWindow().getDecorView(), "查看支持银行");
        assertWebPage(bindCard, server.url() + "/page/supBanks", "支持银行");

        click(home.getWindow().getDecorView(), "加息计划");
        Activity plans = follow(home);
        click(plans.findViewById(R.id.banner));
        assertWebPage(plans, server.url() + "/page/incIntPlanInfo", "加息计划说明");

        Activity shake = launch(ShakeRedPacketActivity.class); // as a shake on the home screen opens it
        click(shake.getWindow().getDecorView(), "我的红包");
        assertWebPage(shake, server.url() + "/page/myRedPack", "我的红包");
        click(shake.getWindow().getDecorView(), "红包规则");
        assertWebPage(shake, server.url() + "/page/redPackRule", "红包规则");
    }

    @Test
    public void investorPages() {
        // An investor sees the agreement links on the transfer-in screen and on the plan join
        // screen.
        investor("13812000031", 1000);
        login("13812000031");
        HomeActivity home = openFinance();
        click(home.getWindow().getDecorView(), "转入");
        Activity transferIn = follow(home);
        click(transferIn.getWindow().getDecorView(), "《投资协议》");
        assertWebPage(transferIn, server.url() + "/page/tzxyfb", "投资协议范本");

        Activity join = joinPage("13812000031", 1);
        click(join.getWindow().getDecorView(), "《加息计划服务协议》");
        assertWebPage(join, server.url() + "/page/jxjhxyfb", "加息计划协议范本");
    }

    @Test
    public void missingPageDoesNothing() {
        HomeActivity home = openFinance();
        // Removing dz_tyj from the in-memory constants makes "新手任务" start nothing at all, not even
        // an empty page.
        App.getInstance().getConstantDataMap().remove("dz_tyj");
        click(home.getWindow().getDecorView(), "新手任务");
        assertNull(next(home));
    }
}
