package com.telrivik.inviewer;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.telrivik.inviewer.POJO.SelfInfoModel;
import com.telrivik.inviewer.Utility.AppSettings;

import org.junit.rules.ExternalResource;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import stub.InstagramApiStub;

/** Shared steps of the tests: waiting for serviceTasks and a signed-in user of stubs/users.json. */
public class TestSupport {

    /** Runs the API stand-in around each test: {@code @Rule public TestSupport.Api api = new TestSupport.Api();}. */
    public static class Api extends ExternalResource {
        public InstagramApiStub stub;

        @Override
        protected void before() throws Throwable {
            stub = InstagramApiStub.start();
        }

        @Override
        protected void after() {
            // ExternalResource runs this even when the test fails, so the server is always
            // stopped.
            stub.stop();
        }
    }

    /** Waits until every queued AsyncTask has run, then runs their results on the main looper. */
    public static void awaitTasks() throws Exception {
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this empty task completes only
        // after every task queued before it by execute(). After 20 s get throws TimeoutException.
        FutureTask<Void> barrier = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(barrier);
        barrier.get(20, TimeUnit.SECONDS);
        // Idling the main looper then delivers the tasks' onPostExecute callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view, then idles the main looper, which ButterKnife needs before the next click. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores the user model as a sign-in does: pk 1001 of the stand-in's data. */
    public static void signIn() {
        // Like the stub's pk 1001, this user has an empty profile_pic_url.
        AppSettings.getInstance().setUserModel(new Gson().fromJson(
                "{\"pk\":1001,\"username\":\"ada.builds\",\"full_name\":\"Ada Builder\",\"profile_pic_url\":\"\"}",
                SelfInfoModel.class));
    }
}
