package com.dalrotix.and.data;

public class User {
    /**
     * id needs a long: the sample 6128416348385386151 exceeds the int range.
     */
    public long id;		//用户id
    public String token;	//用户token
    public String nickname;	//用户昵称
    public String avatarUrl;	//头像
    public String phone;	//用户手机号
    public String name;		//用户真实姓名
    public String idCard;	//身份证号
    public boolean realName;	//(true-实名，false-没有实名)
    public boolean setPayPwd;

/*"data":{
		"id":6128416348385386151,
		"realName":false,
		"phone":"",
		"token":"",
		"nickname":"",
		"avatarUrl":"",
		"setPayPwd":false,
		"name":"",
		"idCard":""
	}*/
}
