/*
 * Plain data holder that Gson fills from the "user" object of the info answer, and that
 * AppSettings turns back into JSON for storage. There are getters only, so values change only
 * through Gson. Field names must match the JSON keys exactly, snake_case included.
 */
package com.telrivik.inviewer.POJO;

/** A user's info as Instagram's users/{pk}/info/ gives it; Gson fills it by field name. */
public class SelfInfoModel {
    private long pk;
    private String username;
    private String full_name;
    private String profile_pic_url;
    private String biography;
    private String external_url;
    /**
     * The counts are int, and any key missing from the answer leaves its count at 0.
     */
    private int media_count;
    private int follower_count;
    private int following_count;
    /**
     * This stays null when the answer has no hd_profile_pic_url_info object, so callers must check
     * it before calling getUrl.
     */
    private HdProfilePicUrlInfo hd_profile_pic_url_info;

    public static class HdProfilePicUrlInfo {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public long getPk() {
        return pk;
    }

    public String getUsername() {
        return username;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public String getBiography() {
        return biography;
    }

    public String getExternal_url() {
        return external_url;
    }

    public int getMedia_count() {
        return media_count;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public int getFollowing_count() {
        return following_count;
    }

    public HdProfilePicUrlInfo getHd_profile_pic_url_info() {
        return hd_profile_pic_url_info;
    }
}
