/*
 * Shared start-up helpers for the other test classes. host must run before any activity or service
 * is built, and start calls it and then drives MainActivity to the resumed state. The run test
 * walks the started window's views depth-first and prints each visible text, so the screen can be
 * read off the output.
 */
package com.client.bitcoin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Android host's part: starts the app as its launcher icon does and prints what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Starts the manifest's FirebaseInitProvider, which Robolectric does not run by itself, in a fresh process. */
    static void host() {
        // Drops any FirebaseApp left from an earlier test in the same JVM, so the provider below
        // initialises Firebase afresh.
        FirebaseApp.clearInstancesForTest();
        // Registers the provider under this authority and calls its onCreate, which is where
        // FirebaseApp gets initialised.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.client.btcpond.firebaseinitprovider");
    }

    /** Starts the app as its launcher icon does. */
    static MainActivity start() {
        host();
        // setup() takes the activity through create, start, post-create and resume, and makes it
        // visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void run() {
        print(start().getWindow().getDecorView());
    }

    private static void print(View view) {
        // Hidden or gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in parentheses, so an empty field with a hint
            // prints "(hint)". A view with neither text nor hint prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : null;
            if (shown != null) {
                System.out.println(view.isEnabled() ? shown : shown + " [disabled]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
