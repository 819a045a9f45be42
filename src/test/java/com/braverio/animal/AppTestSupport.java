package com.braverio.animal;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.braverio.animal.billing.BillingManager;
import com.braverio.animal.googleAds.AppOpenManager;
import com.braverio.animal.utils.AppProvider;
import com.braverio.animal.utils.SkinApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URL;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Shared by the tests and the start runner: the data server from stubs/, the app's static state,
 * and waiting for the app's background tasks.
 */
public final class AppTestSupport {

    private static Process server;

    private AppTestSupport() {
    }

    /**
     * Starts stubs/dataserver once per JVM on the port of R.string.server_url, unless something
     * already answers there.
     */
    public static synchronized void startDataServer() throws Exception {
        int port = new URL(SkinApplication.getServerUrl()).getPort();
        if (server != null || answers(port)) {
            return;
        }
        server = new ProcessBuilder("java", "stubs/dataserver/DataServer.java", String.valueOf(port))
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        if (!answers(port)) {
            throw new IllegalStateException("data server did not start: " + line);
        }
    }

    private static boolean answers(int port) {
        try (Socket ignored = new Socket("localhost", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Robolectric keeps static fields from one test to the next, but gives each test a new
     * application with new folders: drop the app's singletons, the purchase state and
     * FileProvider's cached roots. As on a device, the public Pictures folder lies in the external
     * storage (Robolectric puts it elsewhere).
     */
    public static void resetApp() throws Exception {
        setStatic(AppProvider.class, "dataBaseHelper", null);
        setStatic(AppProvider.class, "preferenceManager", null);
        setStatic(BillingManager.class, "isPurchased", false);
        setStatic(AppOpenManager.class, "isPurchased", false);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** Sets a private static field: how a test alone marks the user as paid, or moves the server. */
    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, while the background tasks run. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(10);
        }
    }
}
