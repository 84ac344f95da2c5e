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
    private String password;
    private String userId;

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

    public String getAccount() {
        return account;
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

    /**
     * The server's key. Every request sends it as getPhone(), so it is kept in phone.
     */
    public void setKey(String key) {
        this.phone = key;
    }

    public void setTime(String time) {
        this.loginTime = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
