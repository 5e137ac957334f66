/*
 * Runs the transfer-out page opened from home's 转出, after funding the account with transfers in.
 * The amount is typed, the trade password confirms it, and the result page shows the amount and
 * the card it goes to. Other tests hold the amount to the 50,000 single limit and to the balance,
 * stop transfers out at three a day, and recover from a wrong password and an expired ticket.
 */
package com.dalrotix.and.ui.transMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalrotix.and.CardUserTest;
import com.dalrotix.and.R;

import org.junit.Test;

public class TransferOutTest extends CardUserTest {

    /** Opens the transfer-out page from home's 转出 and types the amount on its keyboard. */
    private static Activity open(Activity home, String amount) {
        click(home.getWindow().getDecorView(), "转出");
        Activity out = follow(home);
        click(out.findViewById(R.id.edit_trans_out_money));
        type(out, amount);
        return out;
    }

    @Test
    public void transferOut() {
        bindCard("13813000101", "6222020000000101");
        Activity home = home("13813000101");
        transfer(true, "5000");
        Activity out = open(home, "1200");
        View page = out.getWindow().getDecorView();
        assertEquals("5,000.00", text(out, R.id.tv_amount));
        assertTrue(texts(page).contains("工商银行 尾号0101"));
        click(page, "确认转出");
        type(out, PWD);
        settle(3000);
        assertEquals("成功转出1200.00元", text(out, R.id.tv_a));
        assertEquals("银行转账中", text(out, R.id.tv_b));
        assertEquals("转出至银行卡(工商银行 尾号0101)", text(out, R.id.tv_c));
    }

    @Test
    public void amountIsHeldToTheLimits() {
        bindCard("13813000102", "6222020000000102");
        Activity home = home("13813000102");
        transfer(true, "50000");
        transfer(true, "10000");
        Activity out = open(home, "70000");
        // The balance is 60,000, but one transfer out may not pass 50,000.
        assertEquals("50,000", text(out, R.id.edit_trans_out_money));
        assertTrue(texts(out.getWindow().getDecorView()).contains("您单笔最多转出50,000元"));

        transfer(false, "15000");
        // After 15,000 out the balance is 45,000, below the single limit, so a typed 46,000 is cut
        // to the balance.
        out = open(home, "46000");
        assertEquals("45,000", text(out, R.id.edit_trans_out_money));
        assertTrue(texts(out.getWindow().getDecorView()).contains("您最多可转出45,000元"));

        transfer(false, "100");
        transfer(false, "100");
        // Three transfers out have now been made today, so the page refuses a fourth.
        out = open(home, "10");
        assertTrue(texts(out.getWindow().getDecorView()).contains("今日转出已达到3次上限，请明日再试"));
        assertFalse(find(out.getWindow().getDecorView(), "确认转出").isEnabled());
    }

    @Test
    public void wrongPasswordAndTicketTimeout() {
        bindCard("13813000103", "6222020000000103");
        Activity home = home("13813000103");
        transfer(true, "300");
        Activity out = open(home, "200");
        View page = out.getWindow().getDecorView();
        click(page, "确认转出");
        type(out, "111111");
        assertTrue(texts(page).containsAll(java.util.Arrays.asList("交易密码输入错误，你还可输入4次", "忘记密码？")));
        server.expireTickets();
        // The password is right, but the ticket from the page's earlier request has expired.
        type(out, PWD);
        assertTrue(texts(page).contains("操作超时，请重新输入密码"));
        type(out, PWD); // with the ticket of the reloaded /app/preWithdraw
        settle(3000);
        assertEquals("成功转出200.00元", text(out, R.id.tv_a));
    }
}
