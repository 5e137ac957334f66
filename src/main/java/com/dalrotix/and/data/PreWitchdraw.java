package com.dalrotix.and.data;

/**
 * Counts are ints and amounts are strings; parse amounts before comparing.
 */
public class PreWitchdraw {

    public String amount;   //可提现金额
    public int count;   //今日已提现次数
    public String singleMax;    //用户单笔额度最大
    public String curMax;   //当前最大限额
    public int remainCount; //今日剩余提现次数
    public String vticket;  //验证 票据
    public String singleMin; //最小提现金额
}
