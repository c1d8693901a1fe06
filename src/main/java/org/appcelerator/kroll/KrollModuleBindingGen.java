package org.appcelerator.kroll;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.titanium.TiContext;

/**
 * The base of a generated module binding: it maps each script method name to its wrapper and
 * creates the module that the wrappers run on.
 */
public abstract class KrollModuleBindingGen {
    /**
     * Method name to wrapper; a name may be registered with null until its wrapper is built.
     */
    protected final Map<String, Object> bindings = new HashMap<>();

    /**
     * The wrapper for a name that the subclass does not handle, or null for a name it does not
     * know.
     */
    public Object getBinding(String name) {
        return bindings.get(name);
    }

    /**
     * The name under which scripts reach the module.
     */
    public abstract String getAPIName();

    public abstract KrollModule newInstance(TiContext context);
}
