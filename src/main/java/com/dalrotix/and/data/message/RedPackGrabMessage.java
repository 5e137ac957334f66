/*
 * Carries whether a red packet was grabbed (hasGrab) together with an int position, both set at
 * construction.
 */
package com.dalrotix.and.data.message;

/**
 * packageName com.dalrotix.and.data.message
 * @Description:红包领取成功
 */

public class RedPackGrabMessage {
    public boolean hasGrab;
    public int position;

    public RedPackGrabMessage(boolean hasGrab, int position) {
        this.hasGrab = hasGrab;
        this.position = position;
    }
}
