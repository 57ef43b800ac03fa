package com.telrivik.inviewer.POJO;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A user as Instagram's search and follower lists give it; Gson fills it by field name. */
public class SearchedUserModel {
    /**
     * Field names are the JSON keys Gson maps by; renaming one leaves it at its default.
     */
    private long pk;
    private String username;
    private String full_name;
    private boolean is_private;
    private String profile_pic_url;
    private String social_context;
    private String byline;

    /** The users of an API answer's "users" array, as search and follower lists give them. */
    public static ArrayList<SearchedUserModel> listOf(JSONObject answer) throws JSONException {
        // Throws JSONException when "users" is missing. The TypeToken keeps the element type, so
        // Gson builds SearchedUserModel items rather than untyped maps.
        return new Gson().fromJson(answer.getJSONArray("users").toString(),
                new TypeToken<ArrayList<SearchedUserModel>>() {
                }.getType());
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
