package ti.modules.titanium.analytics;

import java.util.Arrays;

import org.appcelerator.kroll.KrollInvocation;
import org.appcelerator.kroll.KrollMethod;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleBindingGen;
import org.appcelerator.titanium.TiContext;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Does the host's part for one script call given on the command line, such as
 * Analytics.featureEvent login '{"screen":"home"}': finds the module by its API name, creates it,
 * and invokes the method with the arguments read as JSON values.
 */
public class AnalyticsExample {
    private static final KrollModuleBindingGen[] BINDINGS = { new AnalyticsModuleBindingGen() };

    public static void main(String[] args) {
        if (args.length == 0) {
            System.err.println("usage: Module.method [argument ...], each argument a JSON value");
            System.exit(2);
        }
        try {
            call(args[0], Arrays.copyOfRange(args, 1, args.length));
        } catch (Exception e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Invokes the script method named as Module.method with each argument handed over as a script
     * bridge would: a JSON object as a java.util.Map, other values as they are.
     */
    static void call(String name, String[] arguments) throws Exception {
        int dot = name.lastIndexOf('.');
        String apiName = dot < 0 ? name : name.substring(0, dot);
        for (KrollModuleBindingGen binding : BINDINGS) {
            if (binding.getAPIName().equals(apiName)) {
                KrollMethod method = (KrollMethod) binding.getBinding(name.substring(dot + 1));
                if (method == null) {
                    throw new IllegalArgumentException("Unknown method \"" + name + "\"");
                }
                KrollModule module = binding.newInstance(new TiContext());
                Object[] args = new Object[arguments.length];
                for (int i = 0; i < args.length; i++) {
                    Object value = new JSONTokener(arguments[i]).nextValue();
                    if (value instanceof JSONObject) {
                        value = ((JSONObject) value).toMap();
                    }
                    args[i] = value == JSONObject.NULL ? null : value;
                }
                method.invoke(new KrollInvocation(module), args);
                return;
            }
        }
        throw new IllegalArgumentException("Unknown module \"" + apiName + "\"");
    }
}
