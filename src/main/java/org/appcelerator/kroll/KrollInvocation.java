package org.appcelerator.kroll;

import java.util.ArrayList;
import java.util.List;

/**
 * One call of a script method, made for the proxy that it runs on.
 */
public class KrollInvocation {
    private final KrollProxy proxy;
    private final List<KrollArgument> arguments = new ArrayList<>();

    public KrollInvocation(KrollProxy proxy) {
        this.proxy = proxy;
    }

    public KrollProxy getProxy() {
        return proxy;
    }

    /**
     * Records an argument after those already added, so that they keep the order of the call.
     */
    public void addArgument(KrollArgument argument) {
        arguments.add(argument);
    }
}
