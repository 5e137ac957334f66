/*
 * Pairs a User with an isNewUser flag; ResultException posts one with false and an empty User on
 * logout.
 */
package com.dalrotix.and.data.message;

import com.dalrotix.and.data.User;

/**
 * packageName com.dalrotix.and.data.message
 * @Description:登录成功
 */

public class LoginMessage {
    public boolean isNewUser;
    public User user;

    public LoginMessage(boolean isNewUser, User user) {
        this.isNewUser = isNewUser;
        this.user = user;
    }
}
