/*
 * Plays short sounds through a SoundPool, using ids the caller chooses as keys to the pool's sound
 * ids. loadSound must have run for an id before playSound uses it. The pool and volume are set up
 * in init.
 */
package com.dalrotix.and.footer;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * 音乐播放
 */
public class SoundPlayer {

    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundIds;
    private Context context;
    int volume;

    public SoundPlayer(Context context) {
        this.context = context;
        init();
    }

    public void init(){
        soundPool = new SoundPool(100, AudioManager.STREAM_RING, 100);
        soundIds = new HashMap<Integer, Integer>();

        //获取系统服务
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The volume is read once here, so later ring volume changes are not seen until init runs
        // again.
        volume = am.getStreamVolume(AudioManager.STREAM_RING);

    }

    public void loadSound(int rawId, int id){
        soundIds.put(id, soundPool.load(context, rawId, id));
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void playSound(int id, int loop){
        // An id that was never passed to loadSound makes get return null, and unboxing that null
        // throws a NullPointerException.
        soundPool.play(soundIds.get(id), volume, volume, 1, loop, 1);
    }
}
