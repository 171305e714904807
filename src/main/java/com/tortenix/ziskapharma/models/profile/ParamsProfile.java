/*
 * Builds a request body by passing its twelve constructor arguments to the inherited ProfileData
 * setters, for example mobile to setPhone and empId to setEmployeeId, so Gson serializes them
 * under ProfileData's keys.
 */
package com.tortenix.ziskapharma.models.profile;

/**
 * Request body for appauth/profile_edit: the editable fields of a profile.
 */
public class ParamsProfile extends ProfileData {

    /**
     * username, email and profileImg are not set and stay null; with Gson's default settings, null
     * fields are left out of the JSON.
     */
    public ParamsProfile(String userId, String firstname, String lastname, String designation, String empId, String mobile, String teritory_code, String teritory, String area_code, String area, String region_code, String region) {
        setId(userId);
        setFirstName(firstname);
        setLastName(lastname);
        setDesignation(designation);
        setEmployeeId(empId);
        setPhone(mobile);
        setTerritory_code(teritory_code);
        setTerritory(teritory);
        setArea_code(area_code);
        setArea(area);
        setRegion_code(region_code);
        setRegion(region);
    }
}
