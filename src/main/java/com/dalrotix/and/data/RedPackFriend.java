package com.dalrotix.and.data;

import java.io.Serializable;
import java.util.List;

public class RedPackFriend implements Serializable{

    /*timestamp:12344444444,  //数据时间戳，
    pno:1,//数据页码，
    psize:10,//页码大小，

    list:[{
        "avatar":"/fdsgfdsg",
        "nickname":"fdhfgdh"，
        "nid":"K7TW2F"
        "isme":true,//是不是自己的红包
        "amount":"8888.00",//抢到的金额（或最多抢到的金额
        "url":"/ghfhddhfgdh"，
        "canGrab":1, // 是否可抢，1-可抢  2-不可抢
        "hasGrab":1,// 是否有抢过，1-抢过，2-没有抢过   */

    public List<Friend> list;
    public long timestamp;  //时间戳
    public int pno;   //页号
    public int psize;   //页码大小



    /**
     * Friend is a non-static inner class, tied to an enclosing RedPackFriend.
     */
    public class Friend implements Serializable{
        public String avatar;
        public String nickname;
        public String nid;
        public String amount;
        public String url;
        /**
         * These flags are strings, so test them as text: canGrab "1" means it can be grabbed.
         */
        public String canGrab; // 是否可抢，1-可抢  2-不可抢
        public String hasGrab;// 是否有抢过，1-抢过，2-没有抢过
        public String isme;
    }
}
