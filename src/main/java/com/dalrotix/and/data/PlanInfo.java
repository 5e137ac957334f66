package com.dalrotix.and.data;

import java.io.Serializable;

public class PlanInfo implements Serializable{

    /*"upId":"120",
    "day":"100",
    "month":"0",
    "curDays":"10",
    "yield":"0.089",
    "interest":"0",
    "amount":"10",
    "deadline":"2016-01-01",
    "ctime" : 时间戳,
    "status": 状态, 1-投资中 2-待卖出 3-卖出中  4-已到期*/

    //购买这个银理计划时生成的唯一ID
    public int upId;
    /**
     * As in Plan, month 0 means day gives the term; the sample shows 100 and 0.
     */
    public int day;     //期限
    public int month;   //期
    public int curDays; //天数
    public String yield;    //利率
    public String interest; //　预期收益
    public String amount;   //金额
    public String deadline;  //起息日
    public String ctime;  //时间戳
    /**
     * Only 1 to 4 are described.
     */
    public int status;  //状态： 1-投资中 2-待卖出 3-卖出中  4-已到期
}
