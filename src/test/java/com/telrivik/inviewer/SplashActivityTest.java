package com.telrivik.inviewer;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunShowsThePrivacyScreen() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.privacyLayout.getVisibility());
        assertEquals(View.GONE, activity.splashLayout.getVisibility());
        assertEquals(activity.getString(R.string.privacy_policy), activity.tvPolicy.getText().toString());
    }
}
