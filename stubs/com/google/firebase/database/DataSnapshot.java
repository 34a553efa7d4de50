/*
 * A failed conversion in getValue(Class) throws IllegalStateException here, where Firebase's
 * client throws DatabaseException.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase's DataSnapshot (see FirebaseDatabase): a copy of one node, read as the
 * tree or as a class, whose public fields and setters take the children of the same names.
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String path, Object value) {
        this.key = path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> type) {
        return type.cast(convert(value, type));
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String part : FirebaseDatabase.join("", path).split("/")) {
            node = node instanceof Map ? FirebaseDatabase.asMap(node).get(part) : null;
        }
        return new DataSnapshot(path, node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            // Children come in String order of their keys, so "10" precedes "9", where Firebase
            // puts integer keys first in numeric order.
            for (Map.Entry<String, Object> entry : FirebaseDatabase.asMap(value).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? FirebaseDatabase.asMap(value).size() : 0;
    }

    private static Object convert(Object node, Class<?> type) {
        if (node == null || type.isInstance(node)) {
            return node;
        }
        if (type == Long.class || type == long.class) {
            return ((Number) node).longValue();
        }
        if (type == Integer.class || type == int.class) {
            return ((Number) node).intValue();
        }
        if (type == Double.class || type == double.class) {
            return ((Number) node).doubleValue();
        }
        if (type == boolean.class) {
            return node;
        }
        if (!(node instanceof Map) || type.getName().startsWith("java.")) {
            throw new IllegalStateException("Can't convert " + node.getClass().getName() + " to " + type.getName());
        }
        try {
            Object object = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> entry : FirebaseDatabase.asMap(node).entrySet()) {
                String name = entry.getKey();
                Field field = findField(type, name);
                if (field != null) {
                    field.set(object, convert(entry.getValue(), field.getType()));
                    continue;
                }
                String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                for (Method setter : type.getMethods()) {
                    if (setter.getName().equals(setterName) && setter.getParameterCount() == 1) {
                        setter.invoke(object, convert(entry.getValue(), setter.getParameterTypes()[0]));
                        break;
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't convert to " + type.getName() + ": " + e);
        }
    }

    private static Field findField(Class<?> type, String name) {
        try {
            Field field = type.getField(name);
            return Modifier.isStatic(field.getModifiers()) ? null : field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
