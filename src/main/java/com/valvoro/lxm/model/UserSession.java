package com.valvoro.lxm.model;

import java.io.Serializable;

/**
 * Session of the logged-in merchant. Every field is kept as a string, including loginTime. The
 * profile stays null until user info is fetched; MainActivity requests it when getProfile() is
 * null.
 */
public class UserSession implements Serializable {

    private String account;
    private String token;
    private String refreshToken;
    private UserProfile profile;
    private String phone;
    private String loginTime;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }
}
