package com.dalrotix.and.data;

public class TradeDetail {

	/*"id":1345,				数据id
	"amount":"99,999.00",		投资金额
	"type":"PositionBuy",		购买计划
	"status":"recommend"		推荐使用
	"statusName":"推荐",				周年化
	"comInterest":"123.3",		复合收益
	"expInterest":"4.56",		当日收益
	"interest":"78.9",			累计收益
	"total":"12345.00",			当前总数
	"ctime":23456780			交易时间
	"orderId":"adfa-aldjfiwejf-asdf"
*/

    /*"bankNo":"1123421531112",	银行卡号
	"bankName":"招商银行",
	"bankCode":"CMBCHINA",
	status 状态：CREATED-创建， PAYING（支付中）, FAILED（失败）, SUCCEED（成功）
			status	是	String	状态：CREATED-创建， PAYING（支付中），FAILED（失败），SUCCEED（成功）
*/
    public String amount;   //金额
    public String type; //类型
    /**
     * Payment status is text: CREATED, PAYING, FAILED or SUCCEED.
     */
    public String status;   //状态
    public String statusName;   //状态名称
    /**
     * ctime is a long timestamp, while amounts and interest stay strings.
     */
    public long ctime;    //时间时间
    public String comInterest;  //复合收益
    public String expInterest;      //预期收益
    public String interest;     //利息
    public String total;    //总额
    public long id;
    public String bankNo;   //银行卡号
    public String bankName;//银行卡名称
    public String bankCode;//银行卡code码
    public String orderId;
}
