/*
 * Carries one avatar string, given to its constructor, for an avatar refresh.
 */
package com.dalrotix.and.data.message;

public class RefreshAvatarMessage {

    public String avatar;
    public RefreshAvatarMessage(String avatar) {
        this.avatar = avatar;
    }
}
