package com.dalrotix.and.ui.shakeRedPacket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.alibaba.fastjson.JSON;
import com.dalrotix.and.App;
import com.dalrotix.and.AppTest;
import com.dalrotix.and.base.BaseHttpResult;
import com.dalrotix.and.data.SendFindRedPack;
import com.dalrotix.and.http.HttpMethods;
import com.dalrotix.and.ui.home.HomeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Red-packet users on the backend, and the board that a shake on home opens. */
public abstract class RedPacketTestBase extends AppTest {

    private static int next = 500;

    /** A new user on the backend, made a friend of the app's user; returns its token. */
    protected static String friend() {
        String phone = "13816000" + next++;
        String token = server.createUser(phone);
        assertEquals("OK", call(s -> HttpMethods.getInstance().redpackAddFriend(s, "1.0", token(), phone)));
        return token;
    }

    /** A new user on the backend that is nobody's friend; returns its token. */
    protected static String stranger() {
        return server.createUser("13816000" + next++);
    }

    protected static String token() {
        return App.getInstance().getLoginUser().token;
    }

    /** Sends a red packet as the given user; returns its nid. */
    protected static String send(String token) {
        return AppTest.<SendFindRedPack>call(s -> HttpMethods.getInstance().sendRedPack(s, "1.0", token)).nid;
    }

    protected static String grab(String token, String nid) {
        return AppTest.<BaseHttpResult>call(s -> HttpMethods.getInstance().grabRedPack(s, "1.0", token, nid)).code;
    }

    /** Strangers take every share of the packet. */
    protected static void empty(String nid) {
        while ("OK".equals(grab(stranger(), nid))) {
        }
    }

    /** Strangers find and empty every packet still open, so that a search finds none. */
    protected static void emptyAll() {
        for (BaseHttpResult found; "OK".equals((found = find(stranger())).code); ) {
            empty(JSON.parseObject(found.data, SendFindRedPack.class).nid);
        }
    }

    private static BaseHttpResult find(String token) {
        return call(s -> HttpMethods.getInstance().findRedPack(s, "1.0", token));
    }

    /** Starts the app as a user does (guide, then home) with a phone that has an accelerometer. */
    protected static HomeActivity home() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        HomeActivity home = firstStart();
        next(home); // a new user's welcome packet, another job
        return home;
    }

    /** Shakes the phone with the given acceleration (m/s²) on one axis. */
    protected static void shake(float acceleration) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{acceleration, 9.8f, 0}).build());
        settle();
    }

    /** The board, opened by a shake on home. */
    protected static ShakeRedPacketActivity board() {
        HomeActivity home = home();
        shake(20);
        return (ShakeRedPacketActivity) follow(home);
    }

    protected static long vibrated(Activity activity) {
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }
}
