package com.telrivik.inviewer.Utility;

import android.app.Application;

/**
 * The application named in the manifest. It keeps the application context that UserPrefs reads
 * and writes its preferences through.
 */
public class AppController extends Application {

    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, which runs before any activity; until then getInstance returns null.
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }
}
