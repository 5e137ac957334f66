/*
 * One record with string fields and a numeric userId. amount stays a display string, so a value
 * like 1,000.00 keeps its separators.
 */
package com.dalrotix.and.data;

public class ProjectDetailRecord {

	/*"userId":"456",
	"nickname":"张无忌",
	"ctime":"2016-03-16 16:20:42",
	"amount":"1,000.00"*/

	public String nickname;
	public String ctime;
	public String amount;
	public String avatar;

	public long userId;
}
