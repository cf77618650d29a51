package com.zenrolio.android.mcseller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.data.manager.UserManager;
import com.zenrolio.android.mcseller.data.network.ApiController;
import com.zenrolio.android.mcseller.view.activity.BaseActivity;
import com.zenrolio.android.mcseller.view.activity.Home;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * The host's part for the app under Robolectric: registers Picasso's provider as the system would
 * (Robolectric creates no manifest providers) and runs the shop's stand-in server on this machine,
 * with fresh seed data for each test, on one port that the app's endpoint setting points at. Also
 * the ways through the app that the tests share: Home signed in, its drawer, the message dialog.
 */
public final class AppHost {
    private static ShopServer server;
    private static HttpServer other;

    private AppHost() {
    }

    /**
     * Each test is a fresh start of the app: the app's static state is put back as a new app process
     * has it (the test process would otherwise carry it from one test to the next), then the host's
     * part is started.
     */
    public static void start() throws Exception {
        // Home opens the last drawer screen chosen; a fresh start opens the first, My Products.
        BaseActivity.selectedSegment = 1;
        // AppFactory creates its managers on first use and keeps them in static fields.
        for (String manager : new String[]{"userManager", "productManager"}) {
            Field field = AppFactory.class.getDeclaredField(manager);
            field.setAccessible(true);
            field.set(null, null);
        }
        startServer();
    }

    /** The host's part alone: also brings the server back after stop() within a test. */
    public static void startServer() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zenrolio.android.mcseller.com.squareup.picasso");
        // The server is started afresh for each test: no connection is kept alive across it.
        System.setProperty("http.keepAlive", "false");
        if (System.getProperty(ApiController.END_POINT_PROPERTY) == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty(ApiController.END_POINT_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
            }
        }
        server = ShopServer.start(port(), "stubs/seed.json");
    }

    private static int port() {
        return Integer.parseInt(System.getProperty(ApiController.END_POINT_PROPERTY).replaceAll(".*:", ""));
    }

    public static void stop() {
        if (server != null) {
            server.stop();
        }
        if (other != null) {
            other.stop(0);
            other = null;
        }
    }

    /**
     * Puts a server that answers every call with this HTTP code and body in the stand-in's place, as
     * a server that fails in its own way would.
     */
    public static void answerEveryCall(int code, String body) throws IOException {
        stop();
        server = null;
        other = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        other.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        other.start();
    }

    /**
     * Makes the screen's call to the server, then destroys the screen's activity before the answer
     * (as a rotation or the system would; the stand-in answers no call while its lock is held), and
     * lets the late answer arrive: its callback dismisses the progress dialog first.
     */
    public static void leaveBeforeTheAnswer(Runnable call, ActivityController<?> screen) throws InterruptedException {
        Dialog progress;
        synchronized (server) {
            call.run();
            progress = ShadowDialog.getLatestDialog();
            screen.pause().stop().destroy();
        }
        await(() -> !progress.isShowing());
    }

    /**
     * Starts Home for seller 1 and lets its first screen load, then opens the drawer's row at this
     * position and leaves Home before that screen's answer (see leaveBeforeTheAnswer).
     */
    public static void leaveHomeBeforeTheAnswer(int position) throws InterruptedException {
        ActivityController<Home> home = startHome("1");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        leaveBeforeTheAnswer(() -> tapDrawer(home.get(), position), home);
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

    /** Signs the seller in and starts Home, which lands on its first screen. */
    public static ActivityController<Home> startHome(String sellerId) {
        signIn(sellerId);
        return Robolectric.buildActivity(Home.class).setup();
    }

    /**
     * Signs the seller in, starts Home and opens the screen of the drawer's row at this position
     * (see openFromDrawer).
     */
    public static Home openHome(String sellerId, int drawerPosition) throws InterruptedException {
        Home home = startHome(sellerId).get();
        openFromDrawer(home, drawerPosition);
        return home;
    }

    /**
     * Lets the screen Home shows load, taps the drawer's row at this position and waits for the
     * screen that row opens. The drawer's header is position 0, so its entries are 1 (My Products)
     * to 9 (Logout).
     */
    public static Fragment openFromDrawer(Home home, int position) throws InterruptedException {
        FragmentManager fragments = home.getSupportFragmentManager();
        // Home's screens load behind a non-cancelable progress dialog before the drawer can be used.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
        Fragment before = fragments.findFragmentById(R.id.content_frame);
        tapDrawer(home, position);
        await(() -> fragments.findFragmentById(R.id.content_frame) != before
                && fragments.findFragmentById(R.id.content_frame).getView() != null);
        return fragments.findFragmentById(R.id.content_frame);
    }

    /** Taps the drawer's row at this position (0 is the header) and lets Home handle it. */
    public static void tapDrawer(Home home, int position) {
        ListView drawer = home.findViewById(R.id.left_drawer);
        drawer.performItemClick(drawer.getChildAt(position), position, drawer.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The text of the app's one-button message dialog (BaseFragment.showMessage) when that is the
     * latest dialog and showing, else null (the progress dialog has no such text).
     */
    public static String messageDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.dialpg_title_single_button);
        return text == null || !dialog.isShowing() ? null : text.getText().toString();
    }
}
