/*
 * Runs the transfer-in page opened from home's 转入. The amount is typed on the page's keyboard and
 * confirmed with the trade password and the SMS code the backend sent, and the result page reports
 * the transfer. Other tests check that the typed amount is held to the card's single and daily
 * limits, and that a wrong password or code can be retried.
 */
package com.dalrotix.and.ui.transMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.dalrotix.and.CardUserTest;
import com.dalrotix.and.R;

import org.junit.Test;

public class TransferInTest extends CardUserTest {

    /** Opens the transfer-in page from home's 转入 and types the amount on its keyboard. */
    private static Activity open(Activity home, String amount) {
        click(home.getWindow().getDecorView(), "转入");
        Activity in = follow(home);
        click(in.findViewById(R.id.edit_trans_in_money));
        type(in, amount);
        return in;
    }

    @Test
    public void transferIn() {
        bindCard("13813000001", "6225880000000001");
        Activity home = home("13813000001");
        Activity in = open(home, "2500");
        View page = in.getWindow().getDecorView();
        assertTrue(texts(page).contains("招商银行 尾号0001"));
        // The field shows the typed amount grouped with commas.
        assertEquals("2,500", text(in, R.id.edit_trans_in_money));
        assertTrue(text(in, R.id.text_pop).matches("\\d+\\.\\d\\d")); // 30 days' income
        click(page, "确认转入");
        assertTrue(texts(page).contains("请输入交易密码"));
        type(in, PWD);
        assertTrue(texts(page).contains("请输入您收到的手机验证码"));
        type(in, server.lastSms("13813000001"));
        settle(3000);
        assertEquals("成功转入2,500元", text(in, R.id.tv_a));
        assertTrue(text(in, R.id.tv_bb).startsWith("转入时间："));
        click(in.findViewById(R.id.btn_trans_in));
        assertTrue(in.isFinishing());
        // Closing the result page finishes it and leaves home on the wode tab.
        assertEquals(R.id.wode, ((RadioGroup) home.findViewById(R.id.bottom_menu)).getCheckedRadioButtonId());
    }

    @Test
    public void amountIsHeldToTheCardLimits() {
        bindCard("13813000002", "6225880000000002");
        Activity home = home("13813000002");
        Activity in = open(home, "60000");
        // 60,000 is over the 50,000 single limit, so the field is cut to 50,000.
        assertEquals("50,000", text(in, R.id.edit_trans_in_money));
        assertTrue(texts(in.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "您的银行卡单笔最多可转入50,000元", "单笔限额5万,单日限额20万")));

        transfer(true, "50000");
        transfer(true, "50000");
        transfer(true, "50000");
        // These transfers in total 160,000 of the 200,000 daily limit, leaving 40,000, so a typed
        // 45,000 is cut to 40,000.
        transfer(true, "10000");
        in = open(home, "45000");
        assertEquals("40,000", text(in, R.id.edit_trans_in_money));
        assertTrue(texts(in.getWindow().getDecorView()).contains("您的银行卡今日还可以转入40,000元"));

        // The daily 200,000 is now used up: a typed 5 becomes 0 and the confirm button is
        // disabled.
        transfer(true, "40000");
        in = open(home, "5");
        assertEquals("0", text(in, R.id.edit_trans_in_money));
        assertTrue(texts(in.getWindow().getDecorView()).contains("您的银行卡今日还可以转入0元"));
        assertFalse(find(in.getWindow().getDecorView(), "确认转入").isEnabled());
    }

    @Test
    public void wrongPasswordOffersRecoveryAndWrongCodeIsRetyped() {
        bindCard("13813000003", "6225880000000003");
        Activity home = home("13813000003");
        Activity in = open(home, "100");
        View page = in.getWindow().getDecorView();
        click(page, "确认转入");
        type(in, "000000");
        assertTrue(texts(page).contains("交易密码输入错误，你还可输入4次"));
        click(page, "忘记密码？");
        // The forgot-password link starts a page in password-recovery mode.
        Intent next = shadowOf(in).getNextStartedActivity();
        assertEquals("TYPE_FIND_PWD", next.getStringExtra("VP_ACT_TYPE"));

        click(page, "确认转入");
        type(in, PWD);
        String code = server.lastSms("13813000003");
        // Changes only the first digit, to 2 if it was 1 and to 1 otherwise, so the typed code
        // always differs from the sent one.
        type(in, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        assertTrue(texts(page).contains("验证码错误，请重新输入"));
        // After the error, the correct code is still accepted.
        type(in, code);
        settle(3000);
        assertEquals("成功转入100元", text(in, R.id.tv_a));
    }
}
