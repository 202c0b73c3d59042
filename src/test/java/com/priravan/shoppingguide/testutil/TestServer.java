/*
 * Shared test helper that serves sample JSON data from a ReplacementServer and makes the app call
 * it by storing the server's base URL in the default shared preferences. Tests either start a
 * server or call down to get a URL where nothing listens, and then use waitFor to run the main
 * looper until an asynchronous result shows up.
 */
package com.priravan.shoppingguide.testutil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.priravan.shoppingguide.stub.server.ReplacementServer;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Starts the replacement server for a test and points the app at it. */
public final class TestServer {

    private TestServer() {
    }

    /**
     * The file path is relative, so it resolves against the test process's working directory.
     */
    public static JSONObject sampleData() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File("stubs/sample-data.json").toPath()),
                StandardCharsets.UTF_8));
    }

    public static ReplacementServer start(Context context, JSONObject data) {
        // Port 0 lets the server take any free port, and the chosen address is read back through
        // getBaseUrl.
        ReplacementServer server = new ReplacementServer(data.toString()).start(0);
        pointAt(context, server.getBaseUrl());
        return server;
    }

    public static ReplacementServer start(Context context) throws Exception {
        return start(context, sampleData());
    }

    /** Points the app at a port where nothing listens. */
    public static void down(Context context) {
        // Starting and then stopping a server gives a base URL whose port nothing listens on any
        // more, so requests to it fail.
        ReplacementServer server = new ReplacementServer("{}").start(0);
        String baseUrl = server.getBaseUrl();
        server.stop();
        pointAt(context, baseUrl);
    }

    private static void pointAt(Context context, String baseUrl) {
        // commit writes synchronously, so the URL is stored before the activity under test builds
        // its requests.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_base_url", baseUrl).commit();
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each pass runs every queued main-looper task, then checks the condition, then sleeps 20
        // ms so background work can post results; after 10000 ms the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }
}
