package com.dalrotix.and.data;

import java.io.Serializable;

public class Recharge implements Serializable{

	/*|树|自动(DTO)|java|树|
			fee |手续费 |金额字符串  2元:2.00
			beginDate|充值申请时间|字符串
			inComeDate|实际到账时间|字符串
			amount|充值金额|金额字符串2元:2.00*/
	public String fee;
	/**
	 * Amounts are two-decimal strings, e.g. 2.00 for two yuan.
	 */
	public String beginDate;
	public String amount;
	public String inComeDate;

}
