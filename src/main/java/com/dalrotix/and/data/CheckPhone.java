package com.dalrotix.and.data;

import java.io.Serializable;

/**
 * 检查手机号有效性
 */
public class CheckPhone implements Serializable {

    /**
     * mark is an int flag, not a boolean; only 0 and 1 are described.
     */
    public int mark;    //是否是老用户 0新用户 １老用户
    public String vticket;  //验证 票据
}
