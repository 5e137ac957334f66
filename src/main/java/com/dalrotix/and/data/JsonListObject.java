/*
 * Holds a list as one raw string that this class never parses.
 */
package com.dalrotix.and.data;

public class JsonListObject {

    public String list; //字符串
}
