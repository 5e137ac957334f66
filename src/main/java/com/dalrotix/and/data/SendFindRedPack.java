package com.dalrotix.and.data;

import java.io.Serializable;

public class SendFindRedPack implements Serializable {
    /*"data":{
        "nid":"USA1",（也是后面validateId）
        "countdown":30 （多少秒  后面可以减的那个标准时间）
        "avatar":"/fdsgfdsg",
        "nickname":"fdhfgdh"
		（这个nid是用来生成红包详情路由的关键字）
    }*/

    public String nid;
    /**
     * countdown is an int count of seconds, per the sample above.
     */
    public int countdown;
    public String avatar;
    public String nickname;
}
