package com.tortenix.ziskapharma.models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for appauth/profile_edit.
 */
public class ParamsProfile {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("employee_id")
    @Expose
    private String employeeId;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("territory_code")
    @Expose
    private String territory_code;
    @SerializedName("territory")
    @Expose
    private String territory;
    @SerializedName("area_code")
    @Expose
    private String area_code;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("region_code")
    @Expose
    private String region_code;
    @SerializedName("region")
    @Expose
    private String region;

    public ParamsProfile(String userId, String firstname, String lastname, String designation, String empId, String mobile, String teritory_code, String teritory, String area_code, String area, String region_code, String region) {
        this.id = userId;
        this.firstName = firstname;
        this.lastName = lastname;
        this.designation = designation;
        this.employeeId = empId;
        this.phone = mobile;
        this.territory_code = teritory_code;
        this.territory = teritory;
        this.area_code = area_code;
        this.area = area;
        this.region_code = region_code;
        this.region = region;
    }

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

    public String getTerritory_code() {
        return territory_code;
    }

    public void setTerritory_code(String territory_code) {
        this.territory_code = territory_code;
    }

    public String getTerritory() {
        return territory;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public String toString() {
        return "ParamsProfile{" +
                "id='" + id + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", designation='" + designation + '\'' +
                ", employeeId='" + employeeId + '\'' +
                ", phone='" + phone + '\'' +
                ", territory_code='" + territory_code + '\'' +
                ", territory='" + territory + '\'' +
                ", area_code='" + area_code + '\'' +
                ", area='" + area + '\'' +
                ", region_code='" + region_code + '\'' +
                ", region='" + region + '\'' +
                '}';
    }
}
