/*
 * Checks 找回支付密码 opened from account security for a user with a bound card. The flow is the ID
 * number, then the SMS code, then a new trade password typed twice. The other tests check the code
 * resend after 30 seconds and the errors for a bad ID, a mismatched ID, a wrong code and an
 * expired ticket.
 */
package com.dalrotix.and.ui.findPwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalrotix.and.CardUserTest;

import java.util.Arrays;

import org.junit.Test;

public class FindPayPwdTest extends CardUserTest {

    /** Opens 找回支付密码 from Account Security; its ID keyboard opens after a moment. */
    private static Activity open(String phone) {
        // substring(8) keeps the last three digits of an 11-digit phone; for example, 13813000401
        // gives 401 and the card 6216610000000401.
        bindCard(phone, "6216610000000" + phone.substring(8));
        Activity security = security(home(phone));
        tap(security, "找回支付密码");
        Activity find = follow(security);
        settle(1000);
        return find;
    }

    @Test
    public void recoverTradePassword() {
        Activity find = open("13813000401");
        // The page must show the bound NAME with a leading space.
        assertTrue(texts(page(find)).contains(" " + NAME));
        type(find, ID);
        click(page(find), "下一步");
        assertEquals("短信验证码已发送", toast());
        View page = page(find);
        // Right after sending, the page must show the phone and a 29秒 countdown.
        assertTrue(texts(page).containsAll(Arrays.asList("13813000401", "29秒")));
        type(find, server.lastSms("13813000401"));
        click(page, "下一步");
        assertTrue(screen(find).contains("请设置您的交易密码"));
        type(find, "246801");
        type(find, "246801");
        assertTrue(screen(find).contains("设置成功"));
        settle(3000);
        assertTrue(find.isFinishing());
    }

    @Test
    public void codeCanBeSentAgainAfter30Seconds() {
        Activity find = open("13813000402");
        type(find, ID);
        click(page(find), "下一步");
        View page = page(find);
        // After 15000 there is no 重新发送 yet; a further 16000, 31000 in all, must bring it up.
        settle(15000);
        assertNull(find(page, "重新发送"));
        settle(16000);
        click(page, "重新发送");
        assertEquals("短信验证码已发送", toast());
        assertTrue(texts(page).contains("29秒"));
        type(find, server.lastSms("13813000402"));
        click(page, "下一步");
        assertTrue(screen(find).contains("请设置您的交易密码"));
    }

    @Test
    public void idAndCodeAreChecked() {
        Activity find = open("13813000403");
        View idPage = page(find);
        // The field is cleared before each new ID so that only the typed number is checked.
        type(find, "110105X"); // a stray X is only text
        clear(field(idPage, "请输入身份证号"));
        type(find, "110105194912310021");
        click(idPage, "下一步");
        assertTrue(texts(idPage).contains("身份证号码校验位不正确，请核对"));
        clear(field(idPage, "请输入身份证号"));
        type(find, "110101199003078769");
        click(idPage, "下一步");
        assertTrue(texts(idPage).contains("身份证号与绑卡信息不一致"));
        clear(field(idPage, "请输入身份证号"));
        type(find, ID);
        click(idPage, "下一步");

        View page = page(find);
        String code = server.lastSms("13813000403");
        // Changing only the first digit to a different one makes sure the code is wrong.
        type(find, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        click(page, "下一步");
        assertTrue(texts(page).contains("验证码错误，请重新输入"));
        // After server.expireTickets, the same 下一步 must toast 操作超时，请重试 and close the page.
        server.expireTickets();
        click(page, "下一步");
        assertEquals("操作超时，请重试", toast());
        assertTrue(find.isFinishing());
    }
}
