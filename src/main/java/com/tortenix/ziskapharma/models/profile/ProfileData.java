/*
 * Maps a user profile JSON object onto fifteen string fields through Gson. Most fields pair
 * camelCase Java names with snake_case keys, but territory_code, area_code and region_code keep
 * the key spelling in both the field and its accessors. It is the result type of
 * ProfileDetailsResponse and the base of ParamsProfile, which fills a subset through these setters
 * to build an edit request. Fields absent from the JSON stay null, and the accessors neither trim
 * nor validate.
 */
package com.tortenix.ziskapharma.models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user's profile, as sent by signin and profile_details.
 */
public class ProfileData {

    /**
     * A string; ParamsProfile sets it from its userId argument.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * first_name and last_name are separate keys, and nothing here joins them into a full name.
     */
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * Not set by ParamsProfile, so an edit request leaves it null.
     */
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Also unset by ParamsProfile, so it is null in an edit request.
     */
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("designation")
    @Expose
    private String designation;
    /**
     * Read from "employee_id"; ParamsProfile fills it from its empId argument.
     */
    @SerializedName("employee_id")
    @Expose
    private String employeeId;
    /**
     * JSON key "phone"; ParamsProfile passes its mobile argument here.
     */
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("territory")
    @Expose
    private String territory;
    /**
     * The field keeps the snake_case key name, so its accessors are getTerritory_code and
     * setTerritory_code rather than camelCase.
     */
    @SerializedName("territory_code")
    @Expose
    private String territory_code;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("area_code")
    @Expose
    private String area_code;
    /**
     * Each name and code pair, such as region and region_code, is stored separately, with no check
     * that the two belong together.
     */
    @SerializedName("region")
    @Expose
    private String region;
    @SerializedName("region_code")
    @Expose
    private String region_code;
    /**
     * Read from "profile_img"; ParamsProfile leaves it null.
     */
    @SerializedName("profile_img")
    @Expose
    private String profileImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTerritory() {
        return territory;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }

    public String getTerritory_code() {
        return territory_code;
    }

    public void setTerritory_code(String territory_code) {
        this.territory_code = territory_code;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    /**
     * Prints every field, including email and phone, so log output carries personal details.
     */
    @Override
    public String toString() {
        return "ProfileData{" +
                "id='" + id + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", designation='" + designation + '\'' +
                ", employeeId='" + employeeId + '\'' +
                ", phone='" + phone + '\'' +
                ", territory='" + territory + '\'' +
                ", territory_code='" + territory_code + '\'' +
                ", area='" + area + '\'' +
                ", area_code='" + area_code + '\'' +
                ", region='" + region + '\'' +
                ", region_code='" + region_code + '\'' +
                ", profileImg='" + profileImg + '\'' +
                '}';
    }
}
