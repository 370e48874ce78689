// Stand-in for the Firebase Realtime Database client: paths, keys, ordering and the mapping between
// the app's objects and the tree (maps, strings, longs, doubles, booleans), after the rules the
// real client documents: public getters and fields are written, setters or fields are read.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Values {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime;
    private static long pushCounter;

    private Values() {
    }

    static String normalizePath(String path) {
        StringBuilder sb = new StringBuilder();
        for (String k : path.split("/")) {
            if (k.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(k);
        }
        return sb.toString();
    }

    static List<String> keys(String path) {
        List<String> keys = new ArrayList<>();
        for (String k : path.split("/")) if (!k.isEmpty()) keys.add(k);
        return keys;
    }

    /** A unique key that sorts after every key made before it. */
    static synchronized String pushId() {
        long now = System.currentTimeMillis();
        pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
        lastPushTime = now;
        char[] id = new char[20];
        long t = now;
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (t % 64));
            t /= 64;
        }
        // The last twelve characters count pushes within one millisecond, starting from zero,
        // where the real client starts them from random characters.
        long c = pushCounter;
        for (int i = 19; i >= 8; i--) {
            id[i] = PUSH_CHARS.charAt((int) (c % 64));
            c /= 64;
        }
        return new String(id);
    }

    static int compareKeys(String a, String b) {
        Long ia = asIndex(a), ib = asIndex(b);
        if (ia != null && ib != null) return Long.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    }

    private static Long asIndex(String key) {
        try {
            long v = Long.parseLong(key);
            return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? v : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (Boolean.FALSE.equals(v)) return 1;
        if (Boolean.TRUE.equals(v)) return 2;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (ra == 3) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (ra == 4) return ((String) a).compareTo((String) b);
        return 0;
    }

    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = value instanceof LinkedHashMap ? new LinkedHashMap<>() : new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) copy.put((String) e.getKey(), copy(e.getValue()));
            return copy;
        }
        return value;
    }

    /** The tree form of a value that the app writes; null for nothing. */
    static Object toTree(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        // Here a Character is written as a string and an enum by toString, whereas the real client
        // rejects Characters and writes an enum's name().
        if (value instanceof Character || value instanceof Enum) return value.toString();
        Map<String, Object> tree = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Keys that are not strings are turned into strings here, where the real client
                // rejects such maps.
                put(tree, String.valueOf(e.getKey()), e.getValue());
            }
        } else if (value instanceof Collection || value.getClass().isArray()) {
            // Arrays are written like lists here, whereas the real client throws DatabaseException
            // for arrays.
            List<?> list = value instanceof Collection ? new ArrayList<>((Collection<?>) value) : Arrays.asList((Object[]) value);
            for (int i = 0; i < list.size(); i++) put(tree, String.valueOf(i), list.get(i));
        } else {
            for (Map.Entry<String, Object> e : properties(value).entrySet()) put(tree, e.getKey(), e.getValue());
        }
        return tree.isEmpty() ? null : tree;
    }

    private static void put(Map<String, Object> tree, String key, Object value) {
        Object v = toTree(value);
        if (v != null) tree.put(key, v);
    }

    private static String propertyName(String method, int prefix) {
        String name = method.substring(prefix);
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static Map<String, Object> properties(Object bean) {
        Map<String, Object> props = new LinkedHashMap<>();
        try {
            // @Exclude and @PropertyName are not looked at here, unlike in the real client.
            for (Method m : bean.getClass().getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || m.getDeclaringClass() == Object.class) continue;
                String n = m.getName();
                if (n.startsWith("get") && n.length() > 3) props.put(propertyName(n, 3), m.invoke(bean));
                else if (n.startsWith("is") && n.length() > 2 && m.getReturnType() == boolean.class) props.put(propertyName(n, 2), m.invoke(bean));
            }
            for (Field f : bean.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) props.put(f.getName(), f.get(bean));
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not serialize object: " + e);
        }
        return props;
    }

    /** Reads a tree value as the type that the app asks for. */
    @SuppressWarnings("unchecked")
    static <T> T fromTree(Object value, Class<T> type) {
        if (value == null) return null;
        Class<?> t = type.isPrimitive() ? boxed(type) : type;
        if (t == Object.class) return (T) copy(value);
        if (t == String.class) {
            if (value instanceof Map) throw new DatabaseException("Failed to convert value of type java.util.Map to String");
            // Numbers and booleans are turned into text here, whereas the real client throws
            // DatabaseException for any value that is not a String.
            return (T) String.valueOf(value);
        }
        // Here any value that is not a boolean is parsed as text, giving false for most, whereas
        // the real client throws.
        if (t == Boolean.class) return (T) (value instanceof Boolean ? value : Boolean.valueOf(String.valueOf(value)));
        if (Number.class.isAssignableFrom(t)) return (T) number(value, t);
        if (t == Map.class || t == HashMap.class) return (T) new HashMap<>((Map<String, Object>) copy(value));
        if (t == List.class || t == ArrayList.class) {
            return (T) (value instanceof Map ? new ArrayList<>(((Map<?, ?>) copy(value)).values()) : new ArrayList<>());
        }
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert object of type " + value.getClass().getName() + " to type " + type.getName());
        }
        try {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            T bean = ctor.newInstance();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) set(bean, (String) e.getKey(), e.getValue());
            return bean;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not deserialize object: " + e);
        }
    }

    private static void set(Object bean, String name, Object value) throws ReflectiveOperationException {
        for (Method m : bean.getClass().getMethods()) {
            if (m.getParameterCount() == 1 && m.getName().startsWith("set") && propertyName(m.getName(), 3).equals(name)) {
                m.invoke(bean, fromTree(value, m.getParameterTypes()[0]));
                return;
            }
        }
        for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
            // Private fields are filled here, and keys with no match are skipped silently, whereas
            // the real client uses only public fields and setters and logs a warning for the rest.
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(bean, fromTree(value, f.getType()));
                    return;
                }
            }
        }
    }

    private static Class<?> boxed(Class<?> p) {
        if (p == int.class) return Integer.class;
        if (p == long.class) return Long.class;
        if (p == double.class) return Double.class;
        if (p == float.class) return Float.class;
        if (p == boolean.class) return Boolean.class;
        if (p == short.class) return Short.class;
        return Byte.class;
    }

    private static Object number(Object value, Class<?> t) {
        if (!(value instanceof Number)) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + t.getSimpleName());
        }
        Number n = (Number) value;
        if (t == Integer.class) return n.intValue();
        if (t == Long.class) return n.longValue();
        if (t == Double.class || t == Number.class) return n.doubleValue();
        if (t == Float.class) return n.floatValue();
        if (t == Short.class) return n.shortValue();
        return n.byteValue();
    }
}
