/*
 * Holds a response's data string plus sign, nonceStr, code and codeDesc.
 */
package com.dalrotix.and.base;

/**
 * Http 响应数据基类
 */
public class BaseHttpResult{
    public String data;
    public String sign;
    public String nonceStr;
    public String code;
    //错误信息
    public String codeDesc;
}
