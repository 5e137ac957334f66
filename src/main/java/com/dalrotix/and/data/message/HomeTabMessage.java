/*
 * Wraps the int witchTab given to the constructor, for a home tab switch.
 */
package com.dalrotix.and.data.message;

/**
 * packageName com.dalrotix.and.data.message
 * @Description:主页tab切换
 */

public class HomeTabMessage {
    public int witchTab;

    public HomeTabMessage(int witchTab) {
        this.witchTab = witchTab;
    }
}
