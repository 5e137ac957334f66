package com.dalrotix.and;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.dalrotix.and.data.JPushBean;
import com.dalrotix.and.ui.MainActivity;

/**
 * Opens the app from a tapped push notification. The notification's extras (JSON with the
 * JPushBean fields type, name and target) reach MainActivity as the "PUSH" extra, which it passes
 * on to HomeActivity.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JPushBean pushBean = JSON.parseObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), JPushBean.class);
        Intent main = new Intent(context, MainActivity.class);
        main.putExtra("PUSH", pushBean);
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(main);
    }
}
