/*
 * Runs the home screen end to end under Robolectric against a local replacement server and prints
 * the text it shows. start launches the server, points the api_base_url preference at it so
 * ApiClient.getBaseUrl picks it up, builds IndexActivity, pumps the main looper while responses
 * arrive, then walks the view tree with print. The server is stopped in finally even if a step
 * throws.
 */
package com.priravan.shoppingguide.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priravan.shoppingguide.page.index.aindex.IndexActivity;
import com.priravan.shoppingguide.stub.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Start example (not a test): starts the replacement server from stubs/ with its sample data,
 * launches IndexActivity under Robolectric as its host and prints the texts the home screen shows.
 * Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // start(0) returns the server itself, whose getBaseUrl is used both for the preference and
        // for the printed banner.
        ReplacementServer server = new ReplacementServer(new File("stubs/sample-data.json")).start(0);
        try {
            // commit writes synchronously, so the address is stored before the activity sends its
            // first request.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("api_base_url", server.getBaseUrl()).commit();
            IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            // ApiClient answers on pool threads and posts back to the main looper, so each pass
            // sleeps 40 ms and then runs the queued main-thread tasks; 50 passes give responses
            // about 2 seconds to arrive.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(40);
                shadowOf(Looper.getMainLooper()).idle();
            }
            StringBuilder screen = new StringBuilder();
            print(activity.getWindow().getDecorView(), screen);
            System.out.println("=== IndexActivity (server " + server.getBaseUrl() + ") ===");
            System.out.print(screen);
        } finally {
            server.stop();
        }
    }

    private static void print(View view, StringBuilder out) {
        // isShown also checks ancestors, so a hidden view and its whole subtree are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; each nonempty text goes on its own line, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
