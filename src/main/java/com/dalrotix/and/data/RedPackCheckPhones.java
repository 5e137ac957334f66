/*
 * Serializable list of Phone rows, each holding a phone string, a userId, a nickname and an
 * isRegister flag. Phone is a non-static inner class, so it keeps a reference to its enclosing
 * object, and serializing a Phone also serializes that outer object.
 */
package com.dalrotix.and.data;

import java.io.Serializable;
import java.util.List;

public class RedPackCheckPhones implements Serializable {
    /*"data":{
            "list":[{
        "phone":1380000000,
                "userId":2322,
                "nickname":"张三",
                "isRegister":true
    }]
    },*/

    public List<Phone> list;
    /*
    如果已注册，直接返回相关信息，不需要注册，点击立即领取时，
    需要到新的交互，注册登录一起，没有注册的人需要短信邀请，短信要支持自定义内容，
    后台返回默认模板，模板后期客服可修改（后台修改）*/

    public class Phone implements Serializable {
        public String phone;
        public int userId;
        public String nickname;
        public boolean isRegister;
    }
}
