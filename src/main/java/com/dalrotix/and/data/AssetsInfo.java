/*
 * Asset totals and gains kept as BigDecimal, so amounts stay exact decimals and avoid float
 * rounding.
 */
package com.dalrotix.and.data;

import java.math.BigDecimal;

public class AssetsInfo {
    public BigDecimal totalAssets;
    public BigDecimal totalGain;
    public BigDecimal ydayGain;
    //每秒利息
    public BigDecimal incPerSec;
    //待收本金
    public BigDecimal xpAssets;
    public BigDecimal frozen;
}
