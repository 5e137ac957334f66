/*
 * Holds the binding ids as int constants, numbered from 0 to 19 without gaps; a binding's
 * setVariable is handed one of these ids together with a value.
 */
package com.dalrotix.and;

/**
 * Binding ids. Each value is the position of its name in DataBinderMapper's InnerBrLookup keys.
 */
public class BR {
    /**
     * _all keeps 0 ahead of every named id; the bindings shown here declare no variables, so each
     * of them refuses every id, e.g. red at 12.
     */
    public static final int _all = 0;
    public static final int all = 1;
    public static final int card = 2;
    public static final int financeFragment = 3;
    public static final int isSameMonth = 4;
    public static final int join = 5;
    public static final int mActivity = 6;
    public static final int mFragment = 7;
    public static final int mProjectInfo = 8;
    public static final int mainAct = 9;
    public static final int myCard = 10;
    public static final int personal = 11;
    public static final int red = 12;
    public static final int toHomeAct = 13;
    public static final int trade = 14;
    public static final int trans = 15;
    public static final int transIn = 16;
    public static final int transOut = 17;
    public static final int transSuccess = 18;
    public static final int userInterest = 19;
}
