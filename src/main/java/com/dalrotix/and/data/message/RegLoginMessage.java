/*
 * Serializable pair of a CheckPhone result and the phone_number string; the constructor's argument
 * named message is stored in the field named phone.
 */
package com.dalrotix.and.data.message;

import com.dalrotix.and.data.CheckPhone;

import java.io.Serializable;

/**
 * packageName com.dalrotix.and.data.message
 * @Description:注册登录消息
 */

public class RegLoginMessage implements Serializable {
    public CheckPhone phone;
    public String phone_number;

    public RegLoginMessage(CheckPhone message, String phone_number) {
        this.phone = message;
        this.phone_number = phone_number;
    }
}
