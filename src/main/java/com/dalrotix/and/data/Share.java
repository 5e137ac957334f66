package com.dalrotix.and.data;

public class Share {

    /**
     * Plain holder for share text, picture and link; unset fields stay null.
     */
    public String shareDesc;    //分享描述
    public String sharePic;     //分享小图
    public String shareTitle;   //分享标题
    public String shareUrl;     //分享地址
}
