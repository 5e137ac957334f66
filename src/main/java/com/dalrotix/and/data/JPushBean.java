/*
 * Serializable holder of type, name and target strings, where target only carries data for some
 * name values.
 */
package com.dalrotix.and.data;

import java.io.Serializable;

public class JPushBean implements Serializable {
    public String type;
    public String name; //我的\推广\月信计划\优选黄金计划 等页面
    public String target;   //如果name是月信计划,则target那里会传过来数据123 跳转到计划id为123的计划详情,否则为空字符串
}
