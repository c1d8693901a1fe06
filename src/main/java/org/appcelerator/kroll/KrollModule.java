package org.appcelerator.kroll;

import org.appcelerator.titanium.TiContext;

/**
 * A proxy that scripts reach as a module, tied to the context that it was made with.
 */
public class KrollModule extends KrollProxy {
    private final TiContext context;

    public KrollModule(TiContext context) {
        this.context = context;
    }
}
