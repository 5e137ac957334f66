/*
 * Rows of raw String arrays plus near-week, near-month and total interest strings.
 */
package com.dalrotix.and.data;

import java.util.List;

public class UserInterest {

    public List<String []> list;    //   [[2016-04, 1.00]] VO是个数组
    public String nearWeekInterest;
    public String nearMonthInterest;
    public String totalInterest;
}
