package com.dalrotix.and.data;

/**
 * Wraps the single avatarUrl field found under data.
 */
public class Avatar {
    /*"data":{
        "avatarUrl":""
    },*/
    public String avatarUrl;    //头像URL
}
