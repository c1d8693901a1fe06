package org.appcelerator.kroll;

/**
 * A method that scripts can call on a proxy.
 */
public abstract class KrollMethod {
    private final String name;

    public KrollMethod(String name) {
        this.name = name;
    }

    /**
     * Runs the method for the invocation's proxy with the script's arguments and returns what the
     * script receives.
     */
    public abstract Object invoke(KrollInvocation invocation, Object[] args) throws Exception;
}
