package com.telrivik.inviewer.Utility;

public class Constants {
    public static final String KEYREMOVEADDS = "KEYREMOVEADDS";
    public static final String KEYCOOKIE = "KEYCOOKIE";
    public static final String KEYUSERMODEL = "KEYUSERMODEL";
    public static final String KEYPRIVACYACCEPTED = "KEYPRIVACYACCEPTED";

    /** The host of Instagram's private API; the system property "api.host" replaces it. */
    public static final String API_HOST = "https://i.instagram.com";
    /**
     * API_URL is built from two constants, so it always ends in a slash and callers append paths
     * such as "users/search/?q=" to it.
     */
    public static final String API_URL = API_HOST + "/api/v1/";
}
