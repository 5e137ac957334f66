/*
 * Exercises the trade-password and bank-card pages of the account security screen, mostly for
 * users who were given a card by bindCard, each test with its own phone and card number. Passwords
 * go in through type() as six-digit strings. Setting or changing a password needs the same value
 * twice, a wrong current password counts down the tries left, and five wrong tries lock it for the
 * day. The card tests check that 我的银行卡 opens the card list when a card is bound and otherwise goes
 * through binding first, with the bind screen's result handed back to the security screen by hand.
 */
package com.dalrotix.and.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dalrotix.and.CardUserTest;

import java.util.Arrays;

import org.junit.Test;

public class AccountSecurityTest extends CardUserTest {

    @Test
    public void setTradePassword() {
        // Tests that set a password first pass 2 here. Tests that check an existing password
        // against PWD call the two-argument form.
        bindCard("13813000301", "6217000000000301", 2);
        Activity security = security(home("13813000301"));
        tap(security, "设置支付密码");
        assertTrue(screen(security).contains("请设置您的交易密码"));
        type(security, PWD);
        assertTrue(screen(security).contains("请确认您的交易密码"));
        type(security, PWD);
        assertTrue(screen(security).contains("设置成功"));
        settle(3000);
        // After the three-second wait the screen lists 找回支付密码 and 修改支付密码 in place of 设置支付密码.
        assertEquals(Arrays.asList("返回", "账号安全", "找回支付密码", "修改支付密码", "我的银行卡"), screen(security));
    }

    /** 转入 with a card but no trade password sets the password first, then opens the page. */
    @Test
    public void transferInSetsTheTradePasswordFirst() {
        bindCard("13813000302", "6217000000000302", 2);
        Activity home = home("13813000302");
        click(home.getWindow().getDecorView(), "转入");
        type(home, PWD);
        type(home, "246801");
        // A second entry that differs from the first is refused and the prompt goes back to the
        // first step, so the next two entries must both be PWD.
        assertTrue(screen(home).containsAll(Arrays.asList("两次输入不一致，请重新输入", "请设置您的交易密码")));
        type(home, PWD);
        type(home, PWD);
        settle(3000);
        Activity in = follow(home);
        // The screen opened once the password is set is the transfer page, marked by its
        // VP_ACT_TYPE extra, and it shows the card bound above by bank and last four digits.
        assertEquals("TYPE_TRANS_MONEY", in.getIntent().getStringExtra("VP_ACT_TYPE"));
        assertTrue(screen(in).contains("建设银行 尾号0302"));
    }

    @Test
    public void changeTradePassword() {
        bindCard("13813000303", "6217000000000303");
        Activity security = security(home("13813000303"));
        tap(security, "修改支付密码");
        assertTrue(screen(security).contains("请确认已有的交易密码"));
        type(security, "000000");
        // One wrong try leaves four, which matches the five-try lock in
        // tradePasswordLocksAfterFiveWrongTries.
        assertTrue(screen(security).contains("交易密码输入错误，你还可输入4次"));
        type(security, PWD);
        assertTrue(screen(security).contains("请设置新的交易密码"));
        type(security, "246801");
        assertTrue(screen(security).contains("请确认新的交易密码"));
        type(security, "246802");
        // A mismatched confirmation sends the flow back to setting the new password, so 246801 has
        // to be typed twice again.
        assertTrue(screen(security).contains("两次输入不一致，请重新输入"));
        type(security, "246801");
        type(security, "246801");
        assertTrue(screen(security).contains("修改成功"));
        settle(3000);

        tap(security, "修改支付密码"); // the new password is now the one checked
        type(security, "246801");
        assertTrue(screen(security).contains("请设置新的交易密码"));
    }

    @Test
    public void tradePasswordLocksAfterFiveWrongTries() {
        bindCard("13813000304", "6217000000000304");
        Activity security = security(home("13813000304"));
        tap(security, "修改支付密码");
        // Five wrong entries in a row use up every try from the count shown in
        // changeTradePassword.
        for (int i = 0; i < 5; i++) {
            type(security, "000000");
        }
        assertTrue(screen(security).contains("今日交易密码已锁定，请尝试找回密码"));
    }

    @Test
    public void myBankCard() {
        bindCard("13813000305", "6216610000000305");
        Activity security = security(home("13813000305"));
        tap(security, "我的银行卡");
        Activity cards = follow(security);
        assertTrue(cards instanceof MyBankCardsActivity);
        assertTrue(screen(cards).containsAll(Arrays.asList("中国银行", "持卡人：张三")));
    }

    /** With no card, 我的银行卡 binds one first; once bound, the card list opens. */
    @Test
    public void myBankCardBindsACardFirst() {
        Activity security = security(home("13813000306"));
        tap(security, "我的银行卡");
        Activity bind = follow(security);
        // Binding takes name and ID, then card number and phone, then the SMS code sent to that
        // phone, then the trade password twice, in that order.
        nameAndId(bind, NAME, ID);
        cardAndPhone(bind, "6222020000000306", "13813000306");
        type(bind, server.lastSms("13813000306"));
        type(bind, PWD);
        type(bind, PWD);
        settle(3000);
        assertTrue(bind.isFinishing());
        // The bind screen has finished with a result that is not delivered here by itself, so its
        // result code is passed to the security screen, which then opens the card list.
        shadowOf(security).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), null);
        settle();
        Activity cards = follow(security);
        assertTrue(cards instanceof MyBankCardsActivity);
        assertTrue(screen(cards).containsAll(Arrays.asList("工商银行", "持卡人：张三")));
    }
}
