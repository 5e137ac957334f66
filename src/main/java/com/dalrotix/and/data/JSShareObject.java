package com.dalrotix.and.data;

public class JSShareObject {

    /*title : 8%稳健收益计划
    desc : 低风险高收益,更安全,更赚钱
    cb : funcname
    needShow : 1 //默认是1 1--是显示分享按钮  0--不显示*/

    public String title;
    public String desc;
    public String image;
    public String url;
    public String cb;
    /**
     * Java's default makes this false when it is never set.
     */
    public boolean needShow;    //是否显示分享按钮
}
