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
            // Whole seconds left, rounded up: a frame may hold a tick back by a few ms (see idleFor).
            events.add(String.valueOf((millisUntilFinished + 999) / 1000));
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
        // In 50 ms steps, as AppTest.settle: while a view of an earlier test waits for its layout
        // frame, its barrier hides the timer's message, and one long idleFor would jump past the ticks.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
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
