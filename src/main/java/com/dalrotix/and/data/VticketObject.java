/*
 * Holds only a vticket string, without the remain field of ValidPayPwd.
 */
package com.dalrotix.and.data;

public class VticketObject {
	/*"str_vticket":"98536bed-a023-4695-b205-9992472b108b",
	"int_remain":2*/
	public String vticket;
}
