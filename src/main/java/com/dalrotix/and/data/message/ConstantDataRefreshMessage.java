/*
 * Holds one public boolean, isRefreshComplate, set by the constructor to report whether a
 * constant-data refresh finished.
 */
package com.dalrotix.and.data.message;

/**
 * packageName com.dalrotix.and.data.message
 * @Description:常量接口查询:刷新
 */

public class ConstantDataRefreshMessage {
    public boolean isRefreshComplate;

    public ConstantDataRefreshMessage(boolean isRefreshComplate) {
        this.isRefreshComplate = isRefreshComplate;
    }
}
