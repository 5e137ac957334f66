package com.dalrotix.and.data;

import java.util.List;

public class UserIncIntPlanList {

    /*	timestamp：数据时间戳，
        pno：数据页码，
        pageSize：页码大小，
        type: 选中类型
        list":[{
        "upId":"120",
        "day":"100",
        "name":"计划名称$",
        "curDays":"10",
        "yield":"0.089",
        "interest":"0",
        "amount":"10",
        "deadline":"2016-01-01",
        "ctime" : 时间戳,
        "status": 1-投资中 2-待卖出 3-卖出中  4-已到期
    }]*/
    public List<PlanInfo> list;
    /**
     * One page of PlanInfo entries, with the selected type kept as text.
     */
    public int pno; //页号

    public String type; //选中类型
    public int psize;   //页尺寸
    public long timestamp;
}
