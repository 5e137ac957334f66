/*
 * A notice's id and title, both kept as plain strings.
 */
package com.dalrotix.and.data;

public class Notice {
    /*"id":"6946956727513890587",
    "title":"平台提现加押加签升级公告"*/
    public String id;
    public String title;
}
