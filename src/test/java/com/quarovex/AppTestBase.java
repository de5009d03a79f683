package com.quarovex;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in server on a free port, with the location permission
 * granted, and waits for replies by running the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The toast the app shows for a request that fails or gets no reply it can read. */
    protected static final String UNEXPECTED_ERROR = "We're sorry but an unexpected error occurred while processing your request. Please try again";

    protected ApiServer server;
    protected Application app;
    private HttpServer failingServer;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("quarovex.api.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // ButterKnife ignores clicks until a runnable it posts after each click has run; Robolectric
        // drops that runnable at a test's end, so a click ending one test would disarm the next one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
        if (failingServer != null) {
            failingServer.stop(0);
        }
    }

    /** Restarts the server from a copy of the seed that the change given has edited. */
    protected void restartServer(Consumer<JsonObject> change) throws Exception {
        JsonObject seed = new JsonParser().parse(Files.readString(Path.of("stubs/server/seed.json"))).getAsJsonObject();
        change.accept(seed);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), seed.toString());
        server.stop();
        System.setProperty("quarovex.server.seed", file.getPath());
        try {
            server = ApiServer.start(0);
        } finally {
            System.clearProperty("quarovex.server.seed");
        }
        System.setProperty("quarovex.api.url", server.baseUrl());
    }

    /** Restarts the server with the has_category flag of that utility set to the value given. */
    protected void serverWith(String utilityId, int hasCategory) throws Exception {
        restartServer(seed -> {
            for (JsonElement utility : seed.getAsJsonArray("utilities")) {
                if (utility.getAsJsonObject().get("utility_id").getAsString().equals(utilityId)) {
                    utility.getAsJsonObject().addProperty("has_category", hasCategory);
                }
            }
        });
    }

    /** Points the app at a server that answers every request with HTTP 500 and no body. */
    protected void answerWithHttpErrors() throws IOException {
        failingServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failingServer.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failingServer.start();
        System.setProperty("quarovex.api.url", "http://127.0.0.1:" + failingServer.getAddress().getPort() + "/");
    }

    /** A test step that may throw. */
    protected interface Step {
        void run() throws Exception;
    }

    /** Runs the step and waits for the toast with the generic error that it brings. */
    protected static void awaitError(Step step) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        step.run();
        await("the generic error", () -> ShadowToast.shownToastCount() > toasts && UNEXPECTED_ERROR.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper, moving the clock on a little each round, until the condition holds. */
    protected static void await(String what, BooleanSupplier condition) {
        if (!poll(condition, 15000)) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** Like await, but gives up after the time given and says whether the condition came true. */
    protected static boolean poll(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** Waits for the activity to start another screen and returns its intent. */
    protected static Intent awaitNextActivity(Activity activity) {
        final Intent[] next = new Intent[1];
        await("a screen started by " + activity.getClass().getSimpleName(), () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Starts the screen that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static Activity launch(Intent intent) throws ClassNotFoundException {
        return launch((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** A form POST straight to the stand-in server, to set up or read its state; returns its JSON reply. */
    protected JsonObject post(String action, String... fields) throws Exception {
        StringBuilder body = new StringBuilder("token=t&action=" + action);
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + action).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A customer made through the server's login and OTP steps, as OtpVerificationActivity does. */
    protected int verifiedCustomer(String mobile) throws Exception {
        int id = post("login", "mobile_number", mobile).getAsJsonObject("data").getAsJsonObject("customer_data").get("customer_id").getAsInt();
        post("verify_otp", "customer_id", "" + id, "customer_otp", server.lastOtp(mobile));
        return id;
    }

    /** Makes a GPS fix known to Android's LocationManager, where the location stand-in reads it. */
    protected void setLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The texts of the shown TextViews (EditTexts and buttons too), one a line. */
    protected static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collectText(view, text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
