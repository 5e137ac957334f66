/*
 * Mutable float coordinate pair that also carries an int mode, matching the MODE_ constants, and
 * an index, both zero by default.
 */
package com.dalrotix.and.view;

public class FloatPoint {
    public float x;
    public float y;
    public int mode = 0;
    public int index = 0;
    public static int MODE_NONE = 0;
    public static int MODE_SINGLE = 1;
    public static int MODE_MULTI = 2;

    public FloatPoint() {}
    
    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
