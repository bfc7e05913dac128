/*
 * Reads and writes org.json values without throwing on null objects, null keys or values that
 * don't convert. Scalar reads go through optValue, which converts the raw value to the boxed class
 * of the default with convert and falls back to the default when that fails. List and map fills
 * send every element through element. With an implKey, each element becomes the object
 * FactoryUtils.create returns, and that object parses its own JSONObject. Otherwise, or when the
 * factory returns null, convert coerces the element. Elements that end up null are skipped, and
 * target collections are appended to, never cleared.
 */
package base.utils;

import adsdk.base.json.api.JsonParsable;
import app.base.utils.FactoryUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe JSON reads and writes. Lists and maps of registered interfaces (implKey) are filled with
 * new registry objects parsed from each JSON element; other elements are converted to the element
 * class. Elements that cannot be converted are skipped.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * Exceptions from org.json, such as one for a non-finite double, are swallowed and the key
     * keeps its old value. Under org.json a null value removes the key.
     */
    public static void put(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }

    /**
     * A null list becomes a null value, which removes the key instead of writing an empty array.
     */
    public static void putList(JSONObject json, String key, List<?> list) {
        put(json, key, list == null ? null : new JSONArray(list));
    }

    public static String optString(JSONObject json, String key, String def) {
        return optValue(json, key, def);
    }

    public static long optLong(JSONObject json, String key, long def) {
        return optValue(json, key, def);
    }

    /**
     * def is boxed to Integer, so convert truncates: a stored 12.7 or "12.7" gives 12, and "abc"
     * gives def.
     */
    public static int optInt(JSONObject json, String key, int def) {
        return optValue(json, key, def);
    }

    public static double optDouble(JSONObject json, String key, double def) {
        return optValue(json, key, def);
    }

    /**
     * The value at key converted to the class of def; def when the key is missing or the value does
     * not convert.
     */
    @SuppressWarnings("unchecked")
    public static <T> T optValue(JSONObject json, String key, T def) {
        // isNull is true both for a missing key and for JSON null, so either case returns def.
        if (json == null || key == null || json.isNull(key)) {
            return def;
        }
        Object raw = json.opt(key);
        // With no default there is no class to convert to, so the raw value comes back as it is,
        // under an unchecked cast.
        if (def == null) {
            return (T) raw;
        }
        // convert yields null for a value it cannot turn into def's class, such as "yes" for a
        // Boolean default, and that null is replaced by def.
        T value = (T) convert(raw, def.getClass());
        return value == null ? def : value;
    }

    public static <T> void optList(JSONObject json, String key, List<T> list, Class<T> elem, Class<?> implKey, int slot) {
        if (json != null && key != null) {
            // optJSONArray gives null when the key is missing or isn't an array, and toList then
            // does nothing.
            toList(json.optJSONArray(key), list, elem, implKey, slot);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void toList(JSONArray array, List<T> list, Class<T> elem, Class<?> implKey, int slot) {
        if (array == null || list == null) {
            return;
        }
        // Each index goes through element, and JSON nulls and unconvertible entries are dropped,
        // so the list may grow by fewer than array.length() items. For example, [1, "x", null]
        // with elem Integer and no implKey appends only 1.
        for (int i = 0; i < array.length(); i++) {
            Object value = element(array.opt(i), elem, implKey, slot);
            if (value != null) {
                list.add((T) value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <K, V> void toMap(JSONObject json, Map<K, V> map, Class<K> keyClass, Class<V> valueClass, Class<?> implKey, int slot) {
        if (json == null || map == null) {
            return;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            // Object names are always strings, so keyClass decides the key: with Integer, "3"
            // becomes 3 and "a" becomes null, which drops that entry. Names that convert to the
            // same key, such as "1" and "1.0", collide, and the later put wins.
            K key = (K) convert(name, keyClass);
            Object value = element(json.opt(name), valueClass, implKey, slot);
            if (key != null && value != null) {
                map.put(key, (V) value);
            }
        }
    }

    public static <K, V> void fillMap(JSONObject json, String key, Map<K, V> map, Class<K> keyClass, Class<V> valueClass, Class<?> implKey, int slot) {
        if (json != null && key != null) {
            // A missing key or a value that isn't an object gives null, which toMap ignores.
            toMap(json.optJSONObject(key), map, keyClass, valueClass, implKey, slot);
        }
    }

    /**
     * A new object registered under implKey, parsed from the object at key; null if either is missing.
     */
    public static Object optObject(JSONObject json, String key, Class<?> implKey, int slot) {
        if (json == null || key == null || json.optJSONObject(key) == null) {
            return null;
        }
        // implKey serves both as the factory key and as the fallback class. If the factory makes
        // nothing, the JSONObject is returned only when it is an instance of implKey, otherwise
        // null.
        return element(json.optJSONObject(key), implKey, implKey, slot);
    }

    /**
     * Parses the object at key into target.
     */
    public static void parseInto(JSONObject json, String key, Object target) {
        // No new object is made: target keeps its identity and parseJson fills it. Nothing happens
        // when target is not JsonParsable or the key holds no object.
        if (json != null && key != null && target instanceof JsonParsable && json.optJSONObject(key) != null) {
            ((JsonParsable) target).parseJson(json.optJSONObject(key));
        }
    }

    public static void addAll(JSONArray array, List<?> list) {
        if (array == null || list == null) {
            return;
        }
        // Elements are appended after whatever the array already holds, in list order.
        for (Object value : list) {
            array.put(value);
        }
    }

    private static Object element(Object raw, Class<?> elem, Class<?> implKey, int slot) {
        // JSONObject.NULL is the marker org.json stores for JSON null, and it is treated like a
        // missing element.
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        if (implKey != null) {
            // A new object is created for every element, so list entries never share an instance.
            Object made = FactoryUtils.create(implKey, slot);
            if (made != null) {
                // Once the factory has made an object, an element that isn't a JSONObject, or a
                // product that isn't JsonParsable, is dropped rather than converted.
                if (!(raw instanceof JSONObject) || !(made instanceof JsonParsable)) {
                    return null;
                }
                ((JsonParsable) made).parseJson((JSONObject) raw);
                return made;
            }
        }
        // Reached when there is no implKey or when the factory returns null.
        return convert(raw, elem);
    }

    private static Object convert(Object raw, Class<?> cls) {
        try {
            if (cls == String.class) {
                // Any value, numbers and nested objects included, becomes its string form.
                return String.valueOf(raw);
            }
            if (cls == Boolean.class) {
                return raw instanceof Boolean ? raw : "true".equalsIgnoreCase(String.valueOf(raw)) ? Boolean.TRUE
                        : "false".equalsIgnoreCase(String.valueOf(raw)) ? Boolean.FALSE : null;
            }
            if (Number.class.isAssignableFrom(cls)) {
                // A non-numeric string throws NumberFormatException here, which the catch below
                // turns into null.
                double number = raw instanceof Number ? ((Number) raw).doubleValue() : Double.parseDouble(String.valueOf(raw));
                if (cls == Long.class) {
                    // A stored Number keeps its exact long value. A string goes through double, so
                    // "3.9" gives 3 and digits beyond double precision are not kept.
                    return raw instanceof Number ? ((Number) raw).longValue() : (long) number;
                }
                if (cls == Integer.class) {
                    // The cast saturates: a value above Integer.MAX_VALUE gives Integer.MAX_VALUE,
                    // and NaN gives 0.
                    return (int) number;
                }
                if (cls == Float.class) {
                    return (float) number;
                }
                // Any other Number class, Double included, gets the double.
                return number;
            }
            // For any other class, the value is kept only if it already has that type, for example
            // a JSONObject for JSONObject.class.
            return cls.isInstance(raw) ? raw : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
