package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TalkingData analytics SDK's TCAgent: nothing is sent anywhere; every call is
 * appended to RECORDS as text, e.g. "init", "onPageStart home.HomeActivity",
 * "onPageEnd home.HomeActivity", "onEvent 设置 当前版本".
 */
public class TCAgent {

    public static boolean LOG_ON;

    public static final List<String> RECORDS = new ArrayList<>();

    public static void init(Context context) {
        RECORDS.add("init");
    }

    public static void onPageStart(Context context, String pageName) {
        RECORDS.add("onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        RECORDS.add("onPageEnd " + pageName);
    }

    public static void onEvent(Context context, String eventId, String label) {
        RECORDS.add("onEvent " + eventId + " " + label);
    }
}
