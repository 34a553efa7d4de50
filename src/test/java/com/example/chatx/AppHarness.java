package com.example.chatx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the sample data put into the database stand-in, sign-in through the
 * stand-in, waiting for the main thread and Room's threads, and a fresh Firebase, sign-in and Room
 * after each test, since their singletons outlive a test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /** The signed-in user of most tests: alice in stubs/sample-data.json. */
    protected static final String ME = "alice";

    /** Android creates the manifest's content providers as the app starts; Robolectric doesn't. */
    @Before
    public void createContentProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.example.chatx.com.squareup.picasso");
    }

    @After
    public void resetSingletons() throws Exception {
        AppDatabase database = (AppDatabase) singleton(AppDatabase.class).get(null);
        if (database != null) {
            database.close();
        }
        singleton(AppDatabase.class).set(null, null);
        singleton(FirebaseDatabase.class).set(null, null);
        singleton(FirebaseAuth.class).set(null, null);
    }

    private static Field singleton(Class<?> type) throws NoSuchFieldException {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        return field;
    }

    /** Puts stubs/sample-data.json into the database stand-in through its own setValue. */
    public static void loadSampleData() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/sample-data.json")), StandardCharsets.UTF_8);
        FirebaseDatabase.getInstance().getReference().setValue(toValue(new JSONObject(json)));
    }

    private static Object toValue(Object json) throws Exception {
        if (!(json instanceof JSONObject)) {
            return json;
        }
        Map<String, Object> map = new TreeMap<>();
        for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(((JSONObject) json).get(key)));
        }
        return map;
    }

    protected static void signIn(String uid) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(uid + "@chatx.example", "secret");
    }

    protected static DataSnapshot read(String path) {
        return FirebaseDatabase.getInstance().getReference(path).get().getResult();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, while Room's and other threads work. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("Timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Runs a Room call off the main thread, where Room allows it, and returns its result. */
    public static <T> T inRoom(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get();
    }

    /** Runs the main thread until a Room query, made off it, holds. */
    public static void waitForRoom(Callable<Boolean> query) throws InterruptedException {
        waitFor(() -> {
            try {
                return inRoom(query);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    protected static AppDatabase room() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The topmost window holding the view id, popups included. */
    protected static View windowWith(int id) {
        View found = null;
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null && root.findViewById(id) != null) {
                found = root;
            }
        }
        return found;
    }
}
