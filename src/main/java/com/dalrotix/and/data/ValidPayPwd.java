/*
 * Holds a vticket string and a long remain value.
 */
package com.dalrotix.and.data;

/**
 * 支付密码验证
 */
public class ValidPayPwd {

	/*str_vticket":"98536bed-a023-4695-b205-9992472b108b",
	"int_remain":2*/

    public String vticket;
    public long remain;
}
