package org.appcelerator.titanium.kroll;

/**
 * The bridge between the script engine and the Java objects that scripts see.
 */
public class KrollBridge {
}
