/*
 * Wraps a single cb string and carries no other data.
 */
package com.dalrotix.and.data;

public class JSObject {
    //js回调函数
    public String cb;
}
