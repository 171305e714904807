package com.tortenix.ziskapharma.utilities;

/**
 * Keys of the user fields kept in the app's preferences.
 */
public class CommonKeys {

    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USERNAME = "username";
    public static final String EMAIL = "email";
    public static final String EMP_ID = "emp_id";
    public static final String DESIGNATION = "designation";
    public static final String PROFILE_IMAGE = "profile_image";
}
