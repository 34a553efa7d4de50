/*
 * The tree lives only in this process, with no server or persistence, and writes are never
 * refused.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database client, which the registries here don't serve: one
 * tree held in memory for the process. Writes replace a node, empty nodes vanish, and value
 * listeners hear of every write at, above or below their path on the main thread, as Firebase's do.
 */
public class FirebaseDatabase {
    private static final String URL = "https://chatx-default-rtdb.firebaseio.com";
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Object[]> listeners = new ArrayList<>();
    private final Set<String> deniedPaths = new HashSet<>();
    private long lastPushId;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Unlike child(), takes the ".info" paths too. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, join("", path));
    }

    /**
     * For tests only: reads at or under the path are refused as permission denied, as security
     * rules would refuse them, so that the app's onCancelled branches run.
     */
    public synchronized void denyReads(String path) {
        deniedPaths.add(join("", path));
    }

    static String join(String path, String child) {
        StringBuilder joined = new StringBuilder(path);
        for (String part : child.split("/")) {
            if (!part.isEmpty()) {
                joined.append(joined.length() == 0 ? "" : "/").append(part);
            }
        }
        return joined.toString();
    }

    static String url(String path) {
        return path.isEmpty() ? URL : URL + "/" + path;
    }

    /** Keys that sort after every earlier one, as Firebase's push ids do. */
    synchronized String pushKey() {
        // Push keys are '-' and a decimal number, where Firebase makes 20-character ids. For
        // example, a clock of 5 ms gives "-5000", and a second push in the same millisecond gives
        // "-5001".
        lastPushId = Math.max(lastPushId + 1, System.currentTimeMillis() * 1000);
        return "-" + lastPushId;
    }

    synchronized DataSnapshot snapshot(String path) {
        // .info/connected always reads true here, where Firebase's client reports whether it is
        // connected.
        if (path.equals(".info/connected")) {
            return new DataSnapshot(path, Boolean.TRUE);
        }
        return new DataSnapshot(path, copy(root, path.isEmpty() ? new String[0] : path.split("/"), 0));
    }

    synchronized boolean isDenied(String path) {
        for (String denied : deniedPaths) {
            if (denied.isEmpty() || path.equals(denied) || path.startsWith(denied + "/")) {
                return true;
            }
        }
        return false;
    }

    void listen(String path, ValueEventListener listener, boolean once) {
        if (isDenied(path)) {
            post(() -> listener.onCancelled(new DatabaseError("Permission denied")));
            return;
        }
        DataSnapshot current;
        synchronized (this) {
            if (!once) {
                listeners.add(new Object[]{path, listener});
            }
            current = snapshot(path);
        }
        post(() -> listener.onDataChange(current));
    }

    synchronized void unlisten(String path, ValueEventListener listener) {
        listeners.removeIf(registration -> registration[0].equals(path) && registration[1] == listener);
    }

    synchronized void write(String path, Object value) {
        Object node = toNode(value, System.currentTimeMillis());
        String[] parts = path.isEmpty() ? new String[0] : path.split("/");
        if (parts.length == 0) {
            root.clear();
            if (node instanceof Map) {
                root.putAll(asMap(node));
            }
        } else {
            Map<String, Object> parent = root;
            for (int i = 0; i < parts.length - 1; i++) {
                if (!(parent.get(parts[i]) instanceof Map)) {
                    parent.put(parts[i], new TreeMap<String, Object>());
                }
                parent = asMap(parent.get(parts[i]));
            }
            if (node == null) {
                parent.remove(parts[parts.length - 1]);
            } else {
                parent.put(parts[parts.length - 1], node);
            }
            prune(root, parts, 0);
        }
        for (Object[] registration : listeners) {
            String listened = (String) registration[0];
            if (listened.isEmpty() || path.isEmpty() || listened.equals(path)
                    || listened.startsWith(path + "/") || path.startsWith(listened + "/")) {
                ValueEventListener listener = (ValueEventListener) registration[1];
                DataSnapshot current = snapshot(listened);
                post(() -> listener.onDataChange(current));
            }
        }
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Removes the maps along the path that a write left empty; true when map itself is empty. */
    private static boolean prune(Map<String, Object> map, String[] parts, int index) {
        if (index < parts.length && map.get(parts[index]) instanceof Map
                && prune(asMap(map.get(parts[index])), parts, index + 1)) {
            map.remove(parts[index]);
        }
        return map.isEmpty();
    }

    private static Object copy(Object node, String[] parts, int index) {
        if (index < parts.length) {
            return node instanceof Map ? copy(asMap(node).get(parts[index]), parts, index + 1) : null;
        }
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> copied = new TreeMap<>();
        for (Map.Entry<String, Object> entry : asMap(node).entrySet()) {
            copied.put(entry.getKey(), copy(entry.getValue(), parts, index));
        }
        return copied;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object node) {
        return (Map<String, Object>) node;
    }

    /**
     * Turns a written value into the stored tree: Long, Double, String, Boolean and maps, with
     * lists keyed by index, objects as the map of their public fields and getters, and
     * ServerValue.TIMESTAMP as the time of the write. Null and empty maps give no node.
     */
    private static Object toNode(Object value, long now) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // TIMESTAMP takes this process's clock, one value shared by every timestamp in a write,
        // where Firebase uses the server's time.
        if (value.equals(ServerValue.TIMESTAMP)) {
            return now;
        }
        Map<String, Object> fields = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                fields.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                fields.put(String.valueOf(i), list.get(i));
            }
        } else {
            try {
                for (Method getter : value.getClass().getMethods()) {
                    String name = getter.getName();
                    int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                    if (prefix > 0 && name.length() > prefix && getter.getParameterCount() == 0
                            && !Modifier.isStatic(getter.getModifiers()) && !name.equals("getClass")) {
                        fields.put(Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1),
                                getter.invoke(value));
                    }
                }
                for (Field field : value.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        fields.put(field.getName(), field.get(value));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Can't write " + value.getClass().getName(), e);
            }
        }
        Map<String, Object> node = new TreeMap<>();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object child = toNode(entry.getValue(), now);
            if (child != null) {
                node.put(entry.getKey(), child);
            }
        }
        return node.isEmpty() ? null : node;
    }
}
