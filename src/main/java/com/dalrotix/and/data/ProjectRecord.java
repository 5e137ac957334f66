package com.dalrotix.and.data;

import java.util.List;

public class ProjectRecord {

	/*pid:3,//产品id
	pno:1,
	timestamp:12344444444,  //数据时间戳
	list:[{
		userId:100,
		nickname:"张三",
		ctime:"2015-11-24 11:11",
		amount:"1,000.00"
	}]     // */

	public long pid;
	public long pno;
	public long timestamp;
	/**
	 * One page of investment records; pno is the page number.
	 */
	public List<ProjectDetailRecord> records;
}
