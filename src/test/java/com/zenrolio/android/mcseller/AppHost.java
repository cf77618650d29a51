package com.zenrolio.android.mcseller;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.zenrolio.android.mcseller.data.manager.UserManager;
import com.zenrolio.android.mcseller.data.network.ApiController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * The host's part for the app under Robolectric: registers Picasso's provider as the system would
 * (Robolectric creates no manifest providers) and runs the shop's stand-in server on this machine,
 * with fresh seed data for each test, on one port that the app's endpoint setting points at.
 */
public final class AppHost {
    private static ShopServer server;

    private AppHost() {
    }

    public static void start() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zenrolio.android.mcseller.com.squareup.picasso");
        // The server is started afresh for each test: no connection is kept alive across it.
        System.setProperty("http.keepAlive", "false");
        if (System.getProperty(ApiController.END_POINT_PROPERTY) == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty(ApiController.END_POINT_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
            }
        }
        int port = Integer.parseInt(System.getProperty(ApiController.END_POINT_PROPERTY).replaceAll(".*:", ""));
        server = ShopServer.start(port, "stubs/seed.json");
    }

    public static void stop() {
        server.stop();
    }

    public static ShopServer server() {
        return server;
    }

    /** Stores a signed-in seller as LoginFragment does. */
    public static void signIn(String sellerId) {
        RuntimeEnvironment.getApplication().getSharedPreferences(UserManager.USER_PREFERENCE, Context.MODE_PRIVATE)
                .edit().putString(UserManager.USER_INFO, sellerId).commit();
    }

    /** Lets the splash delay pass and returns the activity it starts. */
    public static Intent afterSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (server answers arrive on it), 10 s at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
