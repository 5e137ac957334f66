package com.dalrotix.and.data;

import java.io.Serializable;

//title : 新手专享计划,低投资，高回报,期限 2年
public class Plan implements Serializable{

    public int id;      //计划id
    /**
     * When month is 0, day holds the term length in days.
     */
    public int month;   //期限,有值  0说明是天
    public int day;     //期限
    public String yield;    //年化利率
    public String name; //计划名称
    public String deadline;    //起息日
}
