/*
 * Checks what a start syncs: the server constants and the stored profile. A cached set of
 * constants with an old dataToken is replaced, yet entries are weighed key by key by ver, so the
 * cached phone rule is kept while the server's newer hotline wins. A stale saved user is refreshed
 * from the server through its token, and the token itself is kept.
 */
package com.dalrotix.and.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dalrotix.and.App;
import com.dalrotix.and.AppTest;
import com.dalrotix.and.R;
import com.dalrotix.and.data.ConstantQuery;
import com.dalrotix.and.data.User;
import com.dalrotix.and.ui.home.HomeActivity;
import com.renterio.library.utils.core.PreferencesUtils;

import org.junit.Test;

/** Jobs 7 and 8: what the app's start syncs from the backend. */
public class StartSyncTest extends AppTest {

    @Test
    public void syncServerConstants() {
        // A cache from an older token: its phone rule is newer than the server's, its hotline older.
        App app = App.getInstance();
        // ver decides per key: 2000000000 outranks the server's phone rule, while 1 loses to its
        // hotline; the val is escaped through both Java and JSON, so the stored rule reads
        // ^139\d{8}$.
        PreferencesUtils.putString(app, "constantdata", "{\"dataToken\":\"old\",\"list\":["
                + "{\"key\":\"zz_sjh\",\"ver\":\"2000000000\",\"val\":\"^139\\\\d{8}$\",\"desc\":\"仅限139号段\"},"
                + "{\"key\":\"cl_kfdh\",\"ver\":\"1\",\"val\":\"110\"}]}");
        HomeActivity home = firstStart();
        View root = home.getWindow().getDecorView();
        assertTrue(texts(root).contains("3")); // the notice badge, from dz_ptgg's ver after the refresh message
        // After the refresh the stored dataToken is no longer "old".
        assertNotEquals("old", JSON.parseObject(PreferencesUtils.getString(app, "constantdata"), ConstantQuery.class).dataToken);

        click(home.findViewById(R.id.wode));
        assertTrue(texts(root).contains("400-000-0000"));
        click(home.findViewById(R.id.licai));
        click(root, "注册 / 登录");
        Activity login = follow(home);
        // "13811000003" does not match ^139\d{8}$, so "下一步" shows the cached rule's desc.
        type(login, "13811000003");
        click(login.getWindow().getDecorView(), "下一步");
        assertTrue(texts(login.getWindow().getDecorView()).contains("仅限139号段"));
    }

    @Test
    public void refreshStoredProfile() {
        String token = server.createUser("13811000004");
        User stale = new User();
        stale.token = token;
        stale.nickname = "旧昵称";
        App.getInstance().saveUser(stale);
        launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        User user = App.getInstance().getLoginUser();
        // The nickname and phone come from the server and replace "旧昵称", while the saved token
        // stays the same.
        assertEquals("用户0004", user.nickname);
        assertEquals("13811000004", user.phone);
        assertEquals(token, user.token);
    }
}
