package com.dalrotix.and.data;

public class MyTradeList {

    /*"id":2323232323,
	"date":高精度时间戳，
	"ctime":低精度时间戳精度是秒,
	"type":"GOLDBUY",
	"typeName":"购买黄金",
	"isOut":true,
	"amount":"1980",
	"total":"2000"*/

    public long id;
    public long date;
    public long ctime;
    public String type;
    public String typeName;
    public boolean isOut;
    /**
     * amount and total stay strings; parse them before any arithmetic.
     */
    public String amount;
    public String total;
}
