/*
 * One named constant entry with its key, value and version strings.
 */
package com.dalrotix.and.data;

public class ConstantData {

    public String name;
    public String ver;  //版本号
    public String key;
    public String val;
    public String desc; //版本描述
    public String notice;   //版本描述
}
