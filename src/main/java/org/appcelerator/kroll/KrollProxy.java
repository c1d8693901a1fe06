package org.appcelerator.kroll;

/**
 * A Java object that scripts see.
 */
public class KrollProxy {
    /**
     * What a script receives from a method that returns nothing.
     */
    public static final Object UNDEFINED = new Object();
}
