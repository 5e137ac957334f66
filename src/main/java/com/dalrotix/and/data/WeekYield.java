/*
 * Same shape as MonthIncome: raw String array rows plus a BigDecimal avg.
 */
package com.dalrotix.and.data;

import java.math.BigDecimal;
import java.util.List;

public class WeekYield {

    public List<String []> list; //   [[2016-04, 1.00]] VO是个数组
    public BigDecimal avg;
}
