package com.dalrotix.and.data;

import java.io.Serializable;

public class PreAddIncIntPlan implements Serializable {

    /*中间转轮展示
    plan{
        {"day":1,"deadline":"2016-09-28","id":11,"month":0,"name":"","yield":""}
    }

    总金额

    可用金额

    任意　　　选传*/

    public Plan plan;
    /**
     * totalAmt and avaliable are strings; parse them before arithmetic.
     */
    public String totalAmt;
    public String avaliable;
}
