package com.dalrotix.and.data;

public class ProjectSummary {

	/*upId":"100",
	"capital":"10,000.00",
	"weekYield":"8.10",
	"income":"12.36"		//对应详情里的月收益*/

	public String capital;  //本金
	/**
	 * These are display strings such as 10,000.00; parse them before arithmetic.
	 */
	public String weekYeild;   //年化
	public String monthIncome;  //收益

	public long pid;
}
