package org.appcelerator.kroll;

import java.util.Map;

/**
 * Turns script values into the Java types that bound methods take.
 */
public class KrollConverter {
    private static final KrollConverter INSTANCE = new KrollConverter();

    public static KrollConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Turns a script value into the type asked for where it can: a script object into a KrollDict
     * and a script number into an Integer. Any other value is handed back unchanged, so that the
     * caller's cast is the type check.
     */
    public Object convertJavascript(KrollInvocation invocation, Object value, Class<?> type) {
        if (type == KrollDict.class && value instanceof Map) {
            KrollDict dict = new KrollDict();
            ((Map<?, ?>) value).forEach((key, item) -> dict.put(String.valueOf(key), item));
            return dict;
        }
        if (type == Integer.class && value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value;
    }

    /**
     * The value of an optional argument that the script left out: null for the types bound here,
     * String and KrollDict.
     */
    public Object getDefaultValue(Class<?> type) {
        return null;
    }
}
