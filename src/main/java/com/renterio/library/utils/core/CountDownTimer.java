package com.renterio.library.utils.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down on the main thread: onTick with the time left, about once per interval, then
 * onFinish. cancel() is safe at any time, and start() begins again from the full time.
 */
public abstract class CountDownTimer {

    private final long millisInFuture;
    private final long countdownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTime;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = stopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
                return;
            }
            onTick(left);
            if (cancelled) {
                return;
            }
            // The next tick comes when the time left reaches the next whole interval, so 30 s at
            // 1 s ticks at 30000, 29000, ... 1000 ms left.
            handler.postDelayed(this, left - (left - 1) / countdownInterval * countdownInterval);
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    public CountDownTimer start() {
        handler.removeCallbacks(tick);
        cancelled = false;
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }
}
