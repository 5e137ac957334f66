package com.dalrotix.and.data;

/**
 * Keeps only vticket from the response, which may be empty.
 */
public class preValidCard {

	/*3.1.2.	请求

			参数名称	参数类型	是否可空	参数描述
	bookNumber	字符串	否	银行卡号
	phone	字符串	否	手机号
	bankCode	字符串	否	银行标识码
	cardUserName	字符串	否	持卡人真实姓名
	idType	字符串	否	0, 身份证
	idTypeNo	字符串	否	0的时候必填身份证
	needTicket	字符串	否	1，（不传为默认值）每次发起都获取;
	            0，每次都不获取；



			3.1.3.	响应

	参数名称	参数类型	是否可空	参数描述
			vticket	String	是	scene为空时返回验证票据
	*/

	public String vticket;
}
