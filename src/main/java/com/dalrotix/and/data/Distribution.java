/*
 * Splits totalAssets into several BigDecimal parts plus frozen. The class only stores them and
 * computes no sums.
 */
package com.dalrotix.and.data;

import java.math.BigDecimal;

public class Distribution {

    public BigDecimal totalAssets;
    public BigDecimal planAssets;   //月信计划
    public BigDecimal withoutAssets;    //散标投资
    public BigDecimal matchedAssets;    //小投标
    public BigDecimal unMatchedAssets;  //大投标
    public BigDecimal xpAssets; //散标待收金额
    public BigDecimal frozen;
}
