/*
 * Plain holder of three public strings, with no logic or checks.
 */
package com.dalrotix.and.data;

public class AwardDay {
    public String awardImg; //奖励图片url
    public String awardUrl; //奖励分享地址url
    public String awardMsg; //奖励提示信息
}
