/*
 * Carries the four values of a password change request, which Gson turns into a JSON body keyed
 * username, old, new and new_confirm. The constructor sets every field at once, so one call builds
 * a ready request, and the setters allow changing single values afterwards.
 */
package com.tortenix.ziskapharma.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParamsChangePassword {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("old")
    @Expose
    private String old;
    @SerializedName("new")
    @Expose
    private String newPassword;
    @SerializedName("new_confirm")
    @Expose
    private String new_confirm;

    /**
     * Stores the arguments as given, without comparing newPassword with new_confirm and without
     * checking for null or empty values.
     */
    public ParamsChangePassword(String username, String old, String newPassword, String new_confirm) {
        this.username = username;
        this.old = old;
        this.newPassword = newPassword;
        this.new_confirm = new_confirm;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOld() {
        return old;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getNew_confirm() {
        return new_confirm;
    }

    public void setNew_confirm(String new_confirm) {
        this.new_confirm = new_confirm;
    }

    @Override
    public String toString() {
        return "ParamsChangePassword{" +
                "username='" + username + '\'' +
                ", old='" + old + '\'' +
                ", newPassword='" + newPassword + '\'' +
                ", new_confirm='" + new_confirm + '\'' +
                '}';
    }
}
