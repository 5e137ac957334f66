/*
 * Serializable record of one card: a long id, the isTransIn flag, and name, code and number as
 * strings.
 */
package com.dalrotix.and.data;

import java.io.Serializable;

public class QueryCard implements Serializable {

    /*"id":"",
	"isTransIn":true,
	"name":"招商银行",
	"code":"CMBCHINA",
	"accName":"张三",
	"number":"10000000000"*/

    public long id;
    public boolean isTransIn;
    public String name;
    public String code;
    public String number;
}
