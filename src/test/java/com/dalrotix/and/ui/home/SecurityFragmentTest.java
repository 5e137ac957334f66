/*
 * Robolectric tests of the security tab: its seven cards, and the detail panel each card opens,
 * closed in three ways (its close button, a downward swipe and the back key). The swipeDown helper
 * drags a finger from the middle of the panel down by half its height.
 */
package com.dalrotix.and.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalrotix.and.AppTest;
import com.dalrotix.and.R;

import java.util.Arrays;

import org.junit.Test;

public class SecurityFragmentTest extends AppTest {

    @Test
    public void securityTabShowsCardsAndTheirDetails() {
        Activity home = launch(HomeActivity.class, new Intent());
        click(home.findViewById(R.id.anquan));
        View root = home.getWindow().getDecorView();
        View detail = home.findViewById(R.id.swipe_layout);
        for (int id : new int[]{R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5, R.id.card6, R.id.card7}) {
            // All seven cards must be visible when the tab opens.
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }

        // closed by its button
        click(home.findViewById(R.id.card2));
        settle(1000);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertTrue(texts(detail).containsAll(Arrays.asList("优质资产", "百里挑一", "优质资产 百里挑一",
                "示例金服的资产均经过银行级风控把关，精挑细选百里挑一。",
                "每一笔资产都经过多道风控审核，只选择信用良好、还款来源清晰的优质项目。")));
        assertEquals(View.VISIBLE, home.findViewById(R.id.detail_scroll).getVisibility());
        click(home.findViewById(R.id.close_button));
        settle(500);
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.card7).getVisibility());

        // closed by a swipe down
        click(home.findViewById(R.id.card5));
        settle(1000);
        assertTrue(texts(detail).contains("全程数据加密传输，交易需要支付密码验证，保障账户与信息安全。"));
        // Opening another card replaces the panel's texts; those of card 2 are gone.
        assertFalse(texts(detail).contains("每一笔资产都经过多道风控审核，只选择信用良好、还款来源清晰的优质项目。"));
        swipeDown(detail);
        settle(500);
        assertEquals(View.GONE, detail.getVisibility());

        // closed by back
        click(home.findViewById(R.id.card7));
        settle(1000);
        assertTrue(texts(detail).contains("大牌合作"));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(500);
        assertEquals(View.GONE, detail.getVisibility());
        // While the panel is open, back only closes the panel and leaves home open.
        assertFalse(home.isFinishing());
        assertTrue(texts(root).contains("安全"));
    }

    private static void swipeDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 10 ms apart, each 1/20 of the height further down, so the finger ends half
        // the height below where it started; on an 800 px panel it goes from 400 to 800 in steps
        // of 40.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * view.getHeight() / 20f, 0));
        }
        // The panel must already have moved down with the finger before it is released.
        assertTrue(view.getY() > 0); // follows the finger
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + view.getHeight() / 2f, 0));
    }
}
