/*
 * Checks the join page of an extra-interest plan opened through joinPage. It covers a successful
 * join and its success page, the amount limits and their messages, and a wrong password that
 * offers recovery before the right one joins. Amounts go in through the page's own keys, and the
 * field's text is read back to see the value the page kept.
 */
package com.dalrotix.and.ui.extraInterest.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.ui.ViewPagerActivity;
import com.dalrotix.and.ui.extraInterest.ExtraInterestActivity;
import com.dalrotix.and.ui.extraInterest.PlanUserTest;
import com.dalrotix.and.ui.extraInterest.mine.MyExtraInterestActivity;

import org.junit.Test;

public class JoinPlanTest extends PlanUserTest {

    /** Clears the amount field on the amount keyboard, types the keys, and returns the field's text. */
    private static String amount(ViewPagerActivity join, String keys) {
        TextView input = (TextView) join.findViewById(R.id.et_input_money);
        // The field is clicked first so the 删除 and typed keys act on it, and the loop deletes one
        // character at a time until it is empty.
        click(input);
        while (input.length() > 0) {
            click(join.getWindow().getDecorView(), "删除");
        }
        type(join, keys);
        return input.getText().toString();
    }

    private static boolean shows(ViewPagerActivity join, String text) {
        return texts(join.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void joinPlan() {
        investor("13815000101", 20000);
        ViewPagerActivity join = joinPage("13815000101", 2);
        amount(join, "5000");
        click(join.getWindow().getDecorView(), "确认加入");
        type(join, PWD);
        settle(3000);
        // Success moves the pager to index 1, whose content is the view of
        // JoinPlanSuccessFragment.getInstance().
        assertEquals(1, join.pager.getCurrentItem());
        View success = JoinPlanSuccessFragment.getInstance().getView();
        assertTrue(texts(success).contains("成功加入加息计划，期限3个月"));
        click(success, "查看我的加息");
        assertTrue(join.isFinishing());
        assertEquals(MyExtraInterestActivity.class.getName(), shadowOf(join).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void amountRules() {
        // Three transfers of 50,000 make 150,000. Typing 500 is under the 1,000 minimum and
        // disables 确认加入, while 200000 is cut to the 100,000 single-join cap.
        investor("13815000102", 50000, 50000, 50000);
        ViewPagerActivity join = joinPage("13815000102", 1);
        View submit = find(join.getWindow().getDecorView(), "确认加入");
        assertEquals("500", amount(join, "500"));
        assertTrue(shows(join, "最低加入金额为1,000元"));
        assertFalse(submit.isEnabled());
        assertEquals("100,000", amount(join, "200000"));
        assertTrue(shows(join, "加息计划单笔金额上限为100,000元"));
        assertTrue(submit.isEnabled());

        // Joining 145,000 on the backend leaves 5,000 outside plans, so 8000 is cut to 5,000 with
        // the transfer-more hint and stays submittable. The page is reopened to load the new
        // amounts.
        join("13815000102", 1, 145000);
        join = joinPage("13815000102", 1);
        assertEquals("5,000", amount(join, "8000"));
        assertTrue(shows(join, "如需加入更多，请先转入到总金额中"));
        assertTrue(find(join.getWindow().getDecorView(), "确认加入").isEnabled());

        // A further 4,200 leaves 800, which is under the 1,000 minimum, so 900 is cut to 800 and
        // submit is disabled.
        join("13815000102", 1, 4200);
        join = joinPage("13815000102", 1);
        assertEquals("800", amount(join, "900"));
        assertTrue(shows(join, "未加入金额不足1,000元，请先转入"));
        assertFalse(find(join.getWindow().getDecorView(), "确认加入").isEnabled());
    }

    @Test
    public void wrongPasswordOffersRecoveryThenJoinAndClose() {
        investor("13815000103", 3000);
        login("13815000103");
        // The plans screen is launched first so the test can check that it also finishes after the
        // join.
        ExtraInterestActivity plans = launch(ExtraInterestActivity.class);
        ViewPagerActivity join = joinPage("13815000103", 1);
        amount(join, "2000");
        click(join.getWindow().getDecorView(), "确认加入");
        type(join, "000000");
        // A wrong 000000 leaves 4 tries, and 忘记密码？ starts TYPE_FIND_PWD while the join page stays
        // open for the retry.
        assertTrue(shows(join, "交易密码输入错误，你还可输入4次"));
        click(join.getWindow().getDecorView(), "忘记密码？");
        assertEquals("TYPE_FIND_PWD", shadowOf(join).getNextStartedActivity().getStringExtra("VP_ACT_TYPE"));

        click(join.getWindow().getDecorView(), "确认加入");
        type(join, PWD);
        settle(3000);
        // The success page's left button must finish both the join page and the plans screen
        // launched earlier.
        click(JoinPlanSuccessFragment.getInstance().getView().findViewById(R.id.left));
        assertTrue(join.isFinishing());
        assertTrue(plans.isFinishing());
    }
}
