package com.telrivik.inviewer.POJO;

/** A user as Instagram's search and follower lists give it; Gson fills it by field name. */
public class SearchedUserModel {
    private long pk;
    private String username;
    private String full_name;
    private boolean is_private;
    private String profile_pic_url;
    private String social_context;
    private String byline;

    public long getPk() {
        return pk;
    }

    public String getUsername() {
        return username;
    }

    public String getFull_name() {
        return full_name;
    }

    public boolean isIs_private() {
        return is_private;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public String getSocial_context() {
        return social_context;
    }

    public String getByline() {
        return byline;
    }
}
