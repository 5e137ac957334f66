package com.dalrotix.and.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalrotix.and.AppTest;
import com.dalrotix.and.ui.home.HomeActivity;

import org.junit.Test;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchShowsTheGuideThenHome() {
        Activity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity guide = follow(main);
        assertEquals(GuideActivity.class, guide.getClass());
        GuideActivity g = (GuideActivity) guide;
        ((android.support.v4.view.ViewPager) guide.findViewById(com.dalrotix.and.R.id.viewpager)).setCurrentItem(3);
        settle();
        click(guide.getWindow().getDecorView(), "立即体验");
        Activity home = follow(guide);
        assertTrue(home instanceof HomeActivity);
        System.out.println(texts(home.getWindow().getDecorView()));
    }
}
