package org.appcelerator.kroll;

import java.util.HashMap;

/**
 * A string-keyed map of script values.
 */
public class KrollDict extends HashMap<String, Object> {
}
