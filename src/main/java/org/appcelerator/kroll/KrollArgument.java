package org.appcelerator.kroll;

/**
 * One script argument as it is recorded on an invocation.
 */
public class KrollArgument {
    private final String name;
    private boolean optional;
    private boolean valueDefault;
    private Object value;

    public KrollArgument(String name) {
        this.name = name;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    /**
     * Marks the argument as left out by the script, so that its value is the default.
     */
    public void setValueDefault(boolean valueDefault) {
        this.valueDefault = valueDefault;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
