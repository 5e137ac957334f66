/*
 * Robolectric tests of the 我的 tab for users with money, built on MineTest's mine() and withdraw(),
 * with investments and interest payouts set up on the test server. They check the displayed gains
 * and total assets, the live counter on the total, the texts for transfers and lottery chances,
 * pull-to-refresh, and where each shortcut leads both logged out and logged in. The amount helper
 * turns displayed figures into BigDecimal so exact sums can be compared.
 */
package com.dalrotix.and.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dalrotix.and.R;
import com.dalrotix.and.ui.TabFragmentFactory;
import com.dalrotix.and.ui.ViewPagerActivity;
import com.dalrotix.and.ui.WebViewPageActivity;
import com.dalrotix.and.ui.assetsDetail.MyProfitActivity;
import com.dalrotix.and.ui.setting.SettingActivity;
import com.dalrotix.and.ui.shakeRedPacket.ShakeRedPacketActivity;

import java.math.BigDecimal;

import org.junit.Test;

public class MineTabTest extends MineTest {

    private static BigDecimal amount(HomeActivity home, int id) {
        // Thousands separators and a leading plus are stripped first: "+1,234.56" becomes 1234.56.
        return new BigDecimal(text(home, id).replace(",", "").replace("+", ""));
    }

    @Test
    public void mineTab() throws Exception {
        investor("13814000100", 5000);
        withdraw("13814000100", 300);
        server.payInterest();
        HomeActivity home = mine("13814000100");
        BigDecimal interest = amount(home, R.id.ydayGain), total = amount(home, R.id.total_assets);
        assertEquals(interest, amount(home, R.id.totalGain));
        // After one payout the total gain equals yesterday's gain, and the total cut to two
        // decimals is 5000 plus that interest; the 300 still being transferred out is not taken
        // off it.
        assertEquals(new BigDecimal(5000).add(interest), total.setScale(2, BigDecimal.ROUND_DOWN));
        // The total is shown with seven decimals, and the live counter raises it over the next 2 s
        // of clock.
        assertEquals(7, total.scale());
        settle(2000);
        assertTrue(amount(home, R.id.total_assets).compareTo(total) > 0);
        assertEquals("300元转出中", text(home, R.id.xp_money));
        assertEquals("领取更多体验金", text(home, R.id.xpAssets));
        assertEquals("今日转入已获得一次抽奖机会", text(home, R.id.awardDayText));
        assertEquals("400-000-0000", text(home, R.id.text_call));
        assertEquals("客服时间 工作日 9:00-18:00", text(home, R.id.call_time));

        server.payInterest();
        // Logged in, the pull runs a refresh; logged out it does not, as the next test checks.
        assertTrue(pull(TabFragmentFactory.getFragment(R.id.wode).getView()));
        // After the second payout the total gain is the first interest plus the new yesterday's
        // gain.
        assertEquals(interest.add(amount(home, R.id.ydayGain)), amount(home, R.id.totalGain));
    }

    @Test
    public void loggedOutShortcutsAskToLogIn() throws Exception {
        HomeActivity home = mine(null);
        assertEquals("加息券送不停", text(home, R.id.awardDayText));
        assertFalse(pull(TabFragmentFactory.getFragment(R.id.wode).getView()));
        // ids and from are parallel arrays: tapping ids[i] must ask for login tagged with the 我的
        // prefix plus from[i], and the lottery and red-packet entries share one tag.
        int[] ids = {R.id.toLogin, R.id.toTransationHistoryAct, R.id.toInviteFriendsAct, R.id.in, R.id.out, R.id.toLuckDraw, R.id.toRedPacket};
        String[] from = {"注册/登录", "交易记录", "邀请好友", "转入", "转出", "每日抽奖", "每日抽奖"};
        for (int i = 0; i < ids.length; i++) {
            click(home.findViewById(ids[i]));
            Intent login = next(home);
            assertEquals("TYPE_REG_LOGIN", login.getStringExtra("VP_ACT_TYPE"));
            assertEquals("我的-" + from[i], login.getStringExtra("from"));
        }
    }

    @Test
    public void loggedInShortcutsOpenTheirJobs() {
        investor("13814000101", 100);
        HomeActivity home = mine("13814000101");
        // toTotalDetail, toMyProfit and toTransationHistoryAct are followed by the tests of their jobs.
        int[] ids = {R.id.toMyProfit2, R.id.toRedPacket, R.id.iv_avatar_login};
        // screens is parallel to ids; each tap must ask for that screen.
        Class<?>[] screens = {MyProfitActivity.class, ShakeRedPacketActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(home.findViewById(ids[i]));
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }
        int[] pages = {R.id.toInviteFriendsAct, R.id.toMyExperienceMoneyAct, R.id.toLuckDraw};
        // urls is parallel to pages, as paths under the test server's url.
        String[] urls = {"/page/yqhy", "/page/tyj", "/page/award"};
        for (int i = 0; i < pages.length; i++) {
            click(home.findViewById(pages[i]));
            Intent page = next(home);
            assertEquals(WebViewPageActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(server.url() + urls[i], page.getStringExtra("url"));
        }
        for (int id : new int[]{R.id.in, R.id.out}) {
            click(home.findViewById(id));
            Intent transfer = next(home);
            assertEquals(ViewPagerActivity.class.getName(), transfer.getComponent().getClassName());
            assertEquals("TYPE_TRANS_MONEY", transfer.getStringExtra("VP_ACT_TYPE"));
        }
        // The rest of the queue is drained, so the null check below concerns only the tap made
        // offline.
        while (next(home) != null) {
            // earlier screens, such as the red packet intro the first start shows
        }
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(home.findViewById(R.id.toTotalDetail));
        // Offline, the total-detail entry starts no screen.
        assertNull(next(home));
    }
}
