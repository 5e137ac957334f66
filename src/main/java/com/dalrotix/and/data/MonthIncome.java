/*
 * Rows kept as raw String arrays, so the values stay unparsed, plus a BigDecimal avg.
 */
package com.dalrotix.and.data;

import java.math.BigDecimal;
import java.util.List;

public class MonthIncome {

    public List<String[]> list; //  [[2016-04, 1.00]]
    public BigDecimal avg;
}
