package org.appcelerator.kroll.util;

/**
 * Checks shared by the generated bindings.
 */
public class KrollBindingUtils {
    /**
     * Throws IllegalArgumentException naming the method when fewer than count arguments were
     * passed.
     */
    public static void assertRequiredArgs(Object[] args, int count, String methodName) {
        if (args.length < count) {
            throw new IllegalArgumentException("\"" + methodName + "\" requires at least " + count
                + " arguments, but got " + args.length);
        }
    }
}
