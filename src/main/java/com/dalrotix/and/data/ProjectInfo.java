package com.dalrotix.and.data;

import java.util.List;

public class ProjectInfo {

	/*
	weekYield: "2.51"
	nearlyWeekYield : [["2016-03-05",3.2],["2016-03-06",2.1]]	//前7天每天的年化
	dailyIncome: ”0.05“			//每份项目昨日单份收益
	monthIncome: ["2016-01",12.36]	//2月份月收益，底部分享
	incomeStatements",["2016-02",0.25],["2016-01",12.36]]		//历史数据，从截止到当前显示3
	条（如果返回
																		的是没有的就不用显示了）
	 pid:3,//产品id 分享的时候用到
	 timestamp:12344444444,  //获取数据的时间戳
	 list:[{
	 userId:100,
	 nickname:"张三",
	 ctime:"2015-11-24 11:11",
	 amount:"1,000.00"
	 }]  //投资记录
*/

	public long pid; //当前产品id
	public long timestamp;  //时间戳
	public String weekYeild;   //周　年化
	public String dailyIncome;  //日收益
	/**
	 * Each entry is a pair: a date string, then the yield.
	 */
	public List<String []> nearlyWeekYeild; //年化数据集合
	/**
	 * In the sample this is a single month and value pair, not a list of pairs.
	 */
	public String [] monthIncomes;  //月收益　截止到当前
	public List<String []> incomeStatements;
	public List<ProjectDetailRecord> records;
}
