/*
 * A runnable entry point that runs this class's single JUnit test and exits with 0 on success or 1
 * on failure. launch starts InstagramApiStub, builds SplashActivity in Robolectric and prints the
 * text of every visible TextView in its view tree, then stops the stub.
 */
package com.telrivik.inviewer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.InstagramApiStub;

/**
 * The README's start command (mvn -q test-compile exec:exec): starts the API stand-in, opens the
 * launcher, SplashActivity, in Robolectric, the app's host here, and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Set before JUnitCore runs, so the Robolectric runner sees it when it loads.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        InstagramApiStub stub = InstagramApiStub.start();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println(activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
        stub.stop();
    }

    private static void print(View view) {
        // A hidden view is skipped together with its children, so only text a user could see is
        // printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView)
            System.out.println("  " + ((TextView) view).getText());
        // Children are visited depth-first, in order, so the text prints in layout order.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
