package com.dalrotix.and.data;

/**
 * Carries a single int countdown, which is zero when it is never set.
 */
public class PreFindRedPack {
    /*"data":{
            "countdown":3
    },*/
    public int countdown;   //倒计时
}
