package org.appcelerator.titanium;

/**
 * The context of one running app that a module is created for.
 */
public class TiContext {
}
