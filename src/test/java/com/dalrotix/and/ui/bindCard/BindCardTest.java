/*
 * Drives the bind-card flow started by 转入 on home: name and ID, then card and phone, then the code
 * from server.lastSms, then the trade password twice. After that the bind screen finishes and the
 * next screen shows the bound card. Other tests start from an already prepared user, and check the
 * messages for a bad ID, name, card, phone, unsupported bank and wrong code, plus the clear icons
 * of the name and ID fields.
 */
package com.dalrotix.and.ui.bindCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalrotix.and.CardUserTest;

import java.util.Arrays;

import org.junit.Test;

public class BindCardTest extends CardUserTest {

    /** A new user's 转入 binds a card first, sets the trade password, then goes on to transfer in. */
    @Test
    public void bindCard() {
        Activity home = home("13813000201");
        click(home.getWindow().getDecorView(), "转入");
        Activity bind = follow(home);
        nameAndId(bind, NAME, ID);
        cardAndPhone(bind, "6228480000000201", "13813000201");
        // Each step is confirmed by its on-screen prompt before the next input, so a flow that
        // stops early fails at the step it missed.
        assertTrue(screen(bind).contains("请输入您收到的手机验证码"));
        type(bind, server.lastSms("13813000201"));
        assertTrue(screen(bind).containsAll(Arrays.asList("绑卡成功，请设置交易密码", "请设置您的交易密码")));
        // The same PWD must be entered twice before 设置成功 appears.
        type(bind, PWD);
        type(bind, PWD);
        assertTrue(screen(bind).contains("设置成功"));
        // After settling 3000 the bind activity must be finishing, and the next activity started
        // from home must carry TYPE_TRANS_MONEY.
        settle(3000);
        assertTrue(bind.isFinishing());
        Activity in = follow(home);
        assertEquals("TYPE_TRANS_MONEY", in.getIntent().getStringExtra("VP_ACT_TYPE"));
        // 0201 is the last four digits of the card number 6228480000000201.
        assertTrue(screen(in).contains("农业银行 尾号0201"));
    }

    /** A user whose name and ID the bank has already checked starts on the card page. */
    @Test
    public void verifiedUserStartsOnTheCardPage() {
        // The user is prepared with bindCard before the app opens, and the test then expects no
        // name field and the card-number prompt first.
        bindCard("13813000202", "6228480000000202", 1);
        Activity home = home("13813000202");
        click(home.getWindow().getDecorView(), "转入");
        Activity bind = follow(home);
        assertNull(field(page(bind), "请输入持卡人姓名"));
        assertTrue(screen(bind).contains("请输入银行卡号"));
        cardAndPhone(bind, "6228480000000202", "13813000202");
        type(bind, server.lastSms("13813000202"));
        type(bind, PWD);
        type(bind, PWD);
        settle(3000);
        assertTrue(screen(follow(home)).contains("农业银行 尾号0202"));
    }

    @Test
    public void nameAndIdAreChecked() {
        Activity home = home("13813000203");
        click(home.getWindow().getDecorView(), "转入");
        Activity bind = follow(home);
        // This ID must be refused with the check-digit message; after that the name Tom must be
        // refused with the real-name message.
        nameAndId(bind, NAME, "110105194912310021");
        assertTrue(screen(bind).contains("身份证号码校验位不正确，请核对"));
        field(page(bind), "请输入持卡人姓名").setText("Tom");
        click(page(bind), "下一步");
        assertTrue(screen(bind).contains("请输入正确的真实姓名"));
    }

    /** Each field's clear icon shows beside it and clears it; a stray X in the ID is only text. */
    @Test
    public void nameAndIdFieldsCanBeCleared() {
        Activity home = home("13813000205");
        click(home.getWindow().getDecorView(), "转入");
        Activity bind = follow(home);
        View page = page(bind);
        EditText name = field(page, "请输入持卡人姓名");
        name.setText(NAME);
        settle();
        // Each clear icon is taken as the second child of its field's parent, so this depends on
        // that layout order.
        View nameIcon = ((ViewGroup) name.getParent()).getChildAt(1);
        View idIcon = ((ViewGroup) field(page, "请输入身份证号").getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, nameIcon.getVisibility());
        // With only the name filled, the name's icon shows while the empty ID field's icon stays
        // invisible.
        assertEquals(View.INVISIBLE, idIcon.getVisibility());
        click(nameIcon);
        assertEquals("", name.getText().toString());
        click(field(page, "请输入身份证号"));
        // An X typed into the ID must stay as text, and the ID icon must appear once the field has
        // content.
        type(bind, "110105X");
        assertTrue(field(page, "请输入身份证号").getText().toString().contains("X"));
        assertEquals(View.VISIBLE, idIcon.getVisibility());
    }

    @Test
    public void cardPhoneAndCodeAreChecked() {
        bindCard("13813000204", "6228480000000204", 1);
        Activity home = home("13813000204");
        click(home.getWindow().getDecorView(), "转入");
        Activity bind = follow(home);
        View page = page(bind);
        type(bind, "6666660000");
        click(bind.getWindow().getDecorView(), "下一项");
        assertTrue(screen(bind).contains("银行卡号不正确"));
        // A short card 000204 with phone 12345678901 must fail on the phone.
        cardAndPhone(bind, "000204", "12345678901");
        assertTrue(screen(bind).contains("请输入正确的手机号"));
        clear(field(page, "请输入银行预留手机号"));
        click(field(page, "请输入银行预留手机号"));
        type(bind, "13813000204");
        click(page, "下一步");
        // With the corrected phone, the card 000204 must be refused as an unsupported bank.
        assertTrue(screen(bind).contains("暂不支持该银行的银行卡"));

        clear(field(page, "请输入银行卡号"));
        click(field(page, "请输入银行卡号"));
        type(bind, "6228480000000204");
        click(page, "下一步");
        String code = server.lastSms("13813000204");
        // Makes a sure-wrong code by changing only the first digit: 1 becomes 2 and anything else
        // becomes 1. For example, 123456 gives 223456 and 456789 gives 156789.
        type(bind, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        assertTrue(screen(bind).contains("验证码错误，请重新输入"));
        type(bind, code);
        assertTrue(screen(bind).contains("绑卡成功，请设置交易密码"));
    }
}
