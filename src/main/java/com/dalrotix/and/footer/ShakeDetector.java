/*
 * Listens to the accelerometer and calls onShake when any axis reaches a magnitude of 18, then
 * ignores shakes for 800 ms. start registers for sensor events and stop unregisters, so nothing
 * fires outside that span. canTrigger is shared between the sensor callback and a Timer thread
 * that sets it back to true, which is why the flag is volatile.
 */
package com.dalrotix.and.footer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Timer;
import java.util.TimerTask;

//摇一摇
public class ShakeDetector implements SensorEventListener {

    //传感器管理者
    private SensorManager sensorManager;

    //代理人
    private ShakeListener listener;

    //是否允许触发
    private volatile boolean canTrigger = true;

    //回调接口
    public interface ShakeListener {
        void onShake();
    }

    public ShakeDetector(Context context) {
        //初始化传感器管理
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    //开始检测
    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    //结束检测
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        float absX = Math.abs(event.values[0]);
        float absY = Math.abs(event.values[1]);
        float absZ = Math.abs(event.values[2]);

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Gravity alone gives about 9.8 on one axis, so a phone lying still stays below 18. A
            // reading of (2, 19.5, 3) fires, and a shake that keeps going can fire again every 800
            // ms.
            if ((absX >= 18 || absY >= 18 || absZ >= 18) && canTrigger) {

                canTrigger = false;   //不再触发

                //800ms后再触发
                final Timer timer = new Timer();
                // Each trigger starts its own Timer thread, which cancels itself after resetting
                // the flag.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        canTrigger = true;
                        timer.cancel();
                    }
                }, 800);

                //回掉
                if (listener != null) listener.onShake();
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
