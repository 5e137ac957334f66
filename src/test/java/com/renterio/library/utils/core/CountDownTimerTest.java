package com.renterio.library.utils.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerTest {

    private final List<String> events = new ArrayList<>();

    private final CountDownTimer timer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            events.add(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    };

    @Before
    public void holdFrames() {
        // A frame that an earlier test's view asks for (Glide ends on its own threads) would
        // otherwise move the clock on by the frame delay before the first tick.
        ShadowChoreographer.setPaused(true);
    }

    private void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void ticksEverySecondThenFinishes() {
        timer.cancel();
        timer.start();
        idleFor(5000);
        assertEquals("[3, 2, 1, finish]", events.toString());
    }

    @Test
    public void cancelStopsAndStartBeginsAgain() {
        timer.start();
        idleFor(1000);
        timer.cancel();
        idleFor(5000);
        assertEquals("[3, 2]", events.toString());
        events.clear();
        timer.start();
        idleFor(1500);
        assertEquals("[3, 2]", events.toString());
    }
}
