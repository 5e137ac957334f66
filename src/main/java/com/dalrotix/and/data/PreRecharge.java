package com.dalrotix.and.data;

/**
 * Bank card details with the per-transaction and daily limits.
 */
public class PreRecharge {
	
	/*f_id	器管主键	INT(10)类型
	f_name	名称	文件字符串64
	f_code	标识	varchar10
	f_number	银行卡账号	var128
	f_singleMax	单笔限额	闪电退款需要，充值是单笔
	f_singleMin	单笔最小限额	闪电退款需要，充值是单笔
	f_dayMax	用户当日限额	闪电退款需要
	f_dayRemain	用户当日剩余	闪电退款需要
	f_curMax	用户当前操作时相应的限额	闪电退款需要*/

	public long id; //用户服务器存储的银行卡信息的主键id
	public String name; //银行卡名
	public String code;	//银行卡标识码
	public String number;  //银行卡没,显示的时候
	/**
	 * Limits arrive as strings; parse them before comparing amounts.
	 */
	public String singleMax;//单笔限额
	public String singleMin;//单笔最小限额
	public String dayMax;	//今日限额
	public String dayRemain;//签约限额
	public String curMax;	//当前限制金额
	public String yeild;	//签约金额
}
