/*
 * Serializable holder for a merchant's profile, with every value kept as a String. In the code
 * shown, only HubFragment reads it, through the session's profile: it shows the user name, balance
 * and SMS quota as text, treats the avatar text "null" as no image, and parses the VIP level as an
 * integer to pick a badge. Shop name, address, email and mobile can be set here but are not read
 * back anywhere in the shown code.
 */
package com.valvoro.lxm.model;

import java.io.Serializable;

public class UserProfile implements Serializable {

    /**
     * All fields stay null until their setters run; HubFragment reads avatar and vipLevel without
     * a null check.
     */
    private String userName;
    private String shopName;
    private String address;
    private String email;
    /**
     * Stored as text but parsed with Integer.valueOf by HubFragment, so it must hold digits such
     * as "2".
     */
    private String vipLevel;
    private String mobile;
    private String smsQuota;
    private String balance;
    private String avatar;

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSmsQuota() {
        return smsQuota;
    }

    public void setSmsQuota(String smsQuota) {
        this.smsQuota = smsQuota;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
