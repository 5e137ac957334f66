/*
 * Serializable holder of a single url string and no other state.
 */
package com.dalrotix.and.data;

import java.io.Serializable;

public class GrabRedPack implements Serializable {

    /*"data":{
        "url":"/ghfdhgfdh"
    },*/
    public String url;      //　红包详情url
}
