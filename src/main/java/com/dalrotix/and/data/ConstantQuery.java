/*
 * Pairs a dataToken with the list, which is kept as one unparsed string rather than as objects.
 */
package com.dalrotix.and.data;

public class ConstantQuery {

    /*data":{
		"dataToken":"20160105090807",
		"list":[{"name":"cms","ver":"20160105090807","key":"CMS","val":"...","desc":"表中的数据"}]
	}*/
    public String dataToken;    //查询时的时间戳，用于服务器与本地比较
    public String list;  //字符串
}
