/*
 * Serializable record of one login: account, password, tokens, user id, login time, a key and the
 * user's profile. Code elsewhere reads it through a static session field. SKWelcomeActivity treats
 * a missing session as logged out. MainActivity treats a null profile as not yet loaded and
 * fetches it. Because the class is serializable, the profile it holds must be serializable too,
 * and UserProfile is.
 */
package com.valvoro.lxm.model;

import java.io.Serializable;

public class UserSession implements Serializable {

    private String account;
    private String token;
    private String refreshToken;
    /**
     * Null until user info has been fetched; MainActivity fetches it only in that case, and
     * HubFragment dereferences it without checking.
     */
    private UserProfile profile;
    private String key;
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

    /** The server's key, which every request sends. */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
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
