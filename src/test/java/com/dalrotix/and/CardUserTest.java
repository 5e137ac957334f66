package com.dalrotix.and;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalrotix.and.data.PreWitchdraw;
import com.dalrotix.and.data.QueryCard;
import com.dalrotix.and.data.RechargeSign;
import com.dalrotix.and.data.preValidCard;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.ui.ViewPagerActivity;
import com.dalrotix.and.ui.setting.SettingActivity;

/** Starts the app from its launcher for a user that may already have a bank card. */
public abstract class CardUserTest extends AppTest {
    protected static final String NAME = "张三", ID = "11010519491231002X", PWD = "135790";

    /** Logs the user in, starts the app from MainActivity through the guide, and returns home. */
    protected static Activity home(String phone) {
        login(phone);
        Activity home = firstStart();
        // A new user's first start also opens the red packet page: 已注册 closes it for good.
        click(follow(home).findViewById(R.id.registered));
        return home;
    }

    /** Opens Settings as the 我的 tab's avatar does, then taps 账号安全. */
    protected static Activity security(Activity home) {
        Activity settings = launch(SettingActivity.class, new Intent(home, SettingActivity.class));
        tap(settings, "账号安全");
        return follow(settings);
    }

    /** Binds the card and sets the trade password PWD on the backend, as an earlier visit would. */
    protected static void bindCard(String phone, String card) {
        bindCard(phone, card, 3);
    }

    /**
     * Takes the first steps of binding on the backend: 1 has the bank check the name and ID with
     * the card (the user is then verified), 2 also binds the card, 3 also sets the trade password.
     */
    protected static void bindCard(String phone, String card, int steps) {
        bindCard(server.createUser(phone), phone, card, steps);
    }

    /** The steps of binding, as above, for the user of the token. */
    protected static void bindCard(final String token, final String phone, final String card, int steps) {
        final String vticket = AppTest.<preValidCard>call(s -> HttpMethods.getInstance().preValidCard(s, token, NAME, ID, card, phone)).vticket;
        Object last = null;
        if (steps > 1) {
            last = call(s -> HttpMethods.getInstance().bindCard(s, token, vticket, server.lastSms(phone)));
        }
        if (steps > 2) {
            last = call(s -> HttpMethods.getInstance().setPayPwd(s, token, PWD, PWD));
        }
        assertTrue(steps == 1 || "OK".equals(last));
    }

    /** Transfers the amount in (or out) through the backend for the user logged in on the app. */
    protected static void transfer(boolean in, String amount) {
        transfer(App.getInstance().getLoginUser().token, in, amount);
    }

    /** Transfers the amount in (or out) through the backend for the user of the token. */
    protected static void transfer(final String token, boolean in, final String amount) {
        final long bankId = AppTest.<QueryCard>call(s -> HttpMethods.getInstance().queryCard(s, token)).id;
        if (in) {
            final long rid = AppTest.<RechargeSign>call(s -> HttpMethods.getInstance().rechargeSign(s, token, bankId, amount, PWD, "test")).rid;
            call(s -> HttpMethods.getInstance().recharge(s, token, rid, server.lastSms(String.valueOf(rid))));
        } else {
            final String vticket = AppTest.<PreWitchdraw>call(s -> HttpMethods.getInstance().preWithdraw(s, token)).vticket;
            call(s -> HttpMethods.getInstance().withdraw(s, token, amount, vticket, String.valueOf(bankId), PWD, "test"));
        }
    }

    /** Taps the text as a finger would: the click goes to the text or its first clickable parent. */
    protected static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view with text " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The root view of the pager page that the activity shows. */
    protected static View page(Activity activity) {
        ViewPager pager = ((ViewPagerActivity) activity).pager;
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The EditText under root that shows the hint, or null. */
    protected static EditText field(View root, String hint) {
        if (root instanceof EditText && hint.equals(String.valueOf(((EditText) root).getHint()))) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText field = field(((ViewGroup) root).getChildAt(i), hint);
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /** On the bind-card name page: the name on the system keyboard, the ID on the app's, then 下一步. */
    protected static void nameAndId(Activity bind, String name, String id) {
        View page = page(bind);
        field(page, "请输入持卡人姓名").setText(name);
        click(field(page, "请输入身份证号"));
        type(bind, id);
        click(page, "下一步");
        settle(1000);
    }

    /** On the bind-card card page, whose card keyboard is open: card, 下一项, phone, then 下一步. */
    protected static void cardAndPhone(Activity bind, String card, String phone) {
        type(bind, card);
        click(bind.getWindow().getDecorView(), "下一项");
        type(bind, phone);
        click(page(bind), "下一步");
    }

    /** Taps the clear icon beside the field. */
    protected static void clear(View field) {
        ViewGroup row = (ViewGroup) field.getParent();
        click(row.getChildAt(row.indexOfChild(field) + 1));
    }

    /** The text of the view with the given id in the activity. */
    protected static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every visible text on the activity's screen, in order. */
    protected static java.util.List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
