/*
 * Exposes six analytics calls of AnalyticsModule to JavaScript as named, lazily built KrollMethod
 * objects. The constructor registers each method name with an empty slot in the inherited bindings
 * map. getBinding fills a slot the first time that name is asked for and returns the stored method
 * on later lookups. Each method converts its raw JavaScript arguments to Java types in declaration
 * order, records each one on the KrollInvocation, gives omitted optional trailing arguments the
 * converter's defaults, and forwards the call to the module proxy the invocation carries. Names
 * outside the six fall through to the parent binding.
 */
package ti.modules.titanium.analytics;

import org.appcelerator.kroll.KrollArgument;
import org.appcelerator.kroll.KrollConverter;
import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollInvocation;
import org.appcelerator.kroll.KrollMethod;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleBindingGen;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.util.KrollBindingUtils;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.kroll.KrollBridge;

/**
 * Binding descriptor for the Analytics module. Besides method lookup, it reports the API names and
 * id, names AnalyticsModule as the proxy class, and builds module instances.
 */
public class AnalyticsModuleBindingGen extends KrollModuleBindingGen {
    private static final String TAG = "AnalyticsModuleBindingGen";

    /**
     * Each of these strings is a key in the bindings map, the name given to its KrollMethod, and
     * the name passed to assertRequiredArgs, so a lookup, its stored entry and its errors all
     * share one string.
     */
    private static final String METHOD_featureEvent = "featureEvent";
    private static final String METHOD_settingsEvent = "settingsEvent";
    private static final String METHOD_userEvent = "userEvent";
    private static final String METHOD_navEvent = "navEvent";
    private static final String METHOD_addEvent = "addEvent";
    private static final String METHOD_timedEvent = "timedEvent";

    /**
     * The short and full API names are the same string, so getAPIName and getShortAPIName return
     * equal values.
     */
    private static final String SHORT_API_NAME = "Analytics";

    private static final String FULL_API_NAME = "Analytics";

    /**
     * Fully qualified class name of AnalyticsModule, returned by getId.
     */
    private static final String ID = "ti.modules.titanium.analytics.AnalyticsModule";

    /**
     * Each name is put with a null value so the map lists every method up front without building
     * any. getBinding treats null as not yet created.
     */
    public AnalyticsModuleBindingGen() {
        this.bindings.put(METHOD_featureEvent, null);
        this.bindings.put(METHOD_settingsEvent, null);
        this.bindings.put(METHOD_userEvent, null);
        this.bindings.put(METHOD_navEvent, null);
        this.bindings.put(METHOD_addEvent, null);
        this.bindings.put(METHOD_timedEvent, null);
    }

    /**
     * Makes no per-bridge bindings, so the six methods are reached only through getBinding.
     */
    public void bindContextSpecific(KrollBridge bridge, KrollProxy proxy) {
    }

    /**
     * Returns the method bound to name, building it on the first request. For example, the first
     * getBinding("userEvent") finds null, builds the userEvent method, stores it and returns it; a
     * second call returns that same object from the map.
     */
    public Object getBinding(String name) {
        // A non-null entry means an earlier call already built the method, so it is reused rather
        // than rebuilt.
        Object binding = bindings.get(name);
        if (binding != null) {
            return binding;
        }
        if (name.equals(METHOD_featureEvent)) {
            KrollMethod method = new KrollMethod(METHOD_featureEvent) {
                
                // Runs on each JavaScript call. It checks the argument count, converts and records
                // the arguments, then calls featureEvent on the proxy.
                public Object invoke(KrollInvocation __invocation, Object[] __args)
                    throws Exception
                {
                    // event is required, so a call with no arguments is rejected before any
                    // conversion happens.
                    KrollBindingUtils.assertRequiredArgs(__args, 1, METHOD_featureEvent);
                    KrollArgument __event_argument = new KrollArgument("event");
                    __event_argument.setOptional(false);
                    // The converter turns the JavaScript value into a String where it can. The
                    // cast below catches a value that did not convert and reports it by argument
                    // and method name.
                    Object __featureEvent_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[0], String.class);
                    String event;
                    try {
                        event = (String)__featureEvent_tmp;
                    } catch (java.lang.ClassCastException e) {
                        throw new java.lang.IllegalArgumentException("Expected java.lang.String type for argument \"event\" in \"featureEvent\", but got " + __featureEvent_tmp);
                    }
                    __event_argument.setValue(event);
                    // Arguments are added to the invocation in declaration order, so its argument
                    // list matches the positions in the JavaScript call.
                    __invocation.addArgument(__event_argument);
                    KrollArgument __data_argument = new KrollArgument("data");
                    __data_argument.setOptional(true);
                    KrollDict data;
                    // data is optional and positional, read only when a second argument was
                    // passed. For featureEvent("login") the length is 1, so the else branch runs.
                    if (__args.length >= 2) {
                        __featureEvent_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[1], KrollDict.class);
                        try {
                            data = (KrollDict)__featureEvent_tmp;
                        } catch (java.lang.ClassCastException e) {
                            throw new java.lang.IllegalArgumentException("Expected org.appcelerator.kroll.KrollDict type for argument \"data\" in \"featureEvent\", but got " + __featureEvent_tmp);
                        }
                    } else {
                        // Marks the argument as defaulted so the invocation can tell an omitted
                        // data from one the caller passed. The value comes from the converter's
                        // default for KrollDict.
                        __data_argument.setValueDefault(true);
                        data = (KrollDict)KrollConverter.getInstance().getDefaultValue(KrollDict.class);
                    }
                    __data_argument.setValue(data);
                    __invocation.addArgument(__data_argument);
                    // The invocation carries the proxy the call was made on. This binding names
                    // AnalyticsModule as its proxy class, so the cast matches that class.
                    AnalyticsModule __invokingProxy = (AnalyticsModule)__invocation.getProxy();
                    __invokingProxy.featureEvent(event, data);
                    // The JavaScript caller receives undefined, since featureEvent's result is not
                    // passed back.
                    return KrollProxy.UNDEFINED;
                }
            };
            // Stores the new method so later lookups of this name return it through the early
            // check above.
            bindings.put(METHOD_featureEvent, method);
            return method;
        }
        // Same shape as featureEvent: one required String event and an optional KrollDict data,
        // forwarded to settingsEvent.
        if (name.equals(METHOD_settingsEvent)) {
            KrollMethod method = new KrollMethod(METHOD_settingsEvent) {
                
                public Object invoke(KrollInvocation __invocation, Object[] __args)
                    throws Exception
                {
                    // Only event is required here; data is filled in below when it is absent.
                    KrollBindingUtils.assertRequiredArgs(__args, 1, METHOD_settingsEvent);
                    KrollArgument __event_argument = new KrollArgument("event");
                    __event_argument.setOptional(false);
                    Object __settingsEvent_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[0], String.class);
                    String event;
                    try {
                        event = (String)__settingsEvent_tmp;
                    } catch (java.lang.ClassCastException e) {
                        throw new java.lang.IllegalArgumentException("Expected java.lang.String type for argument \"event\" in \"settingsEvent\", but got " + __settingsEvent_tmp);
                    }
                    __event_argument.setValue(event);
                    __invocation.addArgument(__event_argument);
                    KrollArgument __data_argument = new KrollArgument("data");
                    __data_argument.setOptional(true);
                    KrollDict data;
                    if (__args.length >= 2) {
                        __settingsEvent_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[1], KrollDict.class);
                        try {
                            data = (KrollDict)__settingsEvent_tmp;
                        } catch (java.lang.ClassCastException e) {
                            throw new java.lang.IllegalArgumentException("Expected org.appcelerator.kroll.KrollDict type for argument \"data\" in \"settingsEvent\", but got " + __settingsEvent_tmp);
                        }
                    } else {
                        __data_argument.setValueDefault(true);
                        data = (KrollDict)KrollConverter.getInstance().getDefaultValue(KrollDict.class);
                    }
                    __data_argument.setValue(data);
                    __invocation.addArgument(__data_argument);
                    AnalyticsModule __invokingProxy = (AnalyticsModule)__invocation.getProxy();
                    __invokingProxy.settingsEvent(event, data);
                    return KrollProxy.UNDEFINED;
                }
            };
            bindings.put(METHOD_settingsEvent, method);
            return method;
        }
        // Same shape as featureEvent, forwarded to userEvent.
        if (name.equals(METHOD_userEvent)) {
            KrollMethod method = new KrollMethod(METHOD_userEvent) {
                
                public Object invoke(KrollInvocation __invocation, Object[] __args)
                    throws Exception
                {
                    // A call with no arguments fails here, as with the other single-event methods.
                    KrollBindingUtils.assertRequiredArgs(__args, 1, METHOD_userEvent);
                    KrollArgument __event_argument = new KrollArgument("event");
                    __event_argument.setOptional(false);
                    Object __userEvent_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[0], String.class);
                    String event;
                    try {
                        event = (String)__userEvent_tmp;
                    } catch (java.lang.ClassCastException e) {
                        throw new java.lang.IllegalArgumentException("Expected java.lang.String type for argument \"event\" in \"userEvent\", but got " + __userEvent_tmp);
                    }
                    __event_argument.setValue(event);
                    __invocation.addArgument(__event_argument);
                    KrollArgument __data_argument = new KrollArgument("data");
                    __data_argument.setOptional(true);
                    KrollDict data;
                    if (__args.length >= 2) {
                        __userEvent_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[1], KrollDict.class);
                        try {
                            data = (KrollDict)__userEvent_tmp;
                        } catch (java.lang.ClassCastException e) {
                            throw new java.lang.IllegalArgumentException("Expected org.appcelerator.kroll.KrollDict type for argument \"data\" in \"userEvent\", but got " + __userEvent_tmp);
                        }
                    } else {
                        __data_argument.setValueDefault(true);
                        data = (KrollDict)KrollConverter.getInstance().getDefaultValue(KrollDict.class);
                    }
                    __data_argument.setValue(data);
                    __invocation.addArgument(__data_argument);
                    AnalyticsModule __invokingProxy = (AnalyticsModule)__invocation.getProxy();
                    __invokingProxy.userEvent(event, data);
                    return KrollProxy.UNDEFINED;
                }
            };
            bindings.put(METHOD_userEvent, method);
            return method;
        }
        // navEvent takes two required Strings, from and to, then two optional arguments, event and
        // data, each filled in on its own by position.
        if (name.equals(METHOD_navEvent)) {
            KrollMethod method = new KrollMethod(METHOD_navEvent) {
                
                public Object invoke(KrollInvocation __invocation, Object[] __args)
                    throws Exception
                {
                    // Both from and to are required, so a call with one argument fails here.
                    KrollBindingUtils.assertRequiredArgs(__args, 2, METHOD_navEvent);
                    KrollArgument __from_argument = new KrollArgument("from");
                    __from_argument.setOptional(false);
                    Object __navEvent_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[0], String.class);
                    String from;
                    try {
                        from = (String)__navEvent_tmp;
                    } catch (java.lang.ClassCastException e) {
                        throw new java.lang.IllegalArgumentException("Expected java.lang.String type for argument \"from\" in \"navEvent\", but got " + __navEvent_tmp);
                    }
                    __from_argument.setValue(from);
                    __invocation.addArgument(__from_argument);
                    KrollArgument __to_argument = new KrollArgument("to");
                    __to_argument.setOptional(false);
                    // to is read from index 1 with the same String conversion and cast check as
                    // from. The shared temporary is reused for each argument in turn.
                    __navEvent_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[1], String.class);
                    String to;
                    try {
                        to = (String)__navEvent_tmp;
                    } catch (java.lang.ClassCastException e) {
                        throw new java.lang.IllegalArgumentException("Expected java.lang.String type for argument \"to\" in \"navEvent\", but got " + __navEvent_tmp);
                    }
                    __to_argument.setValue(to);
                    __invocation.addArgument(__to_argument);
                    KrollArgument __event_argument = new KrollArgument("event");
                    __event_argument.setOptional(true);
                    String event;
                    // event is read only when a third argument exists. For navEvent("home",
                    // "detail") the length is 2, so both event and data take converter defaults
                    // and both are flagged as defaulted.
                    if (__args.length >= 3) {
                        __navEvent_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[2], String.class);
                        try {
                            event = (String)__navEvent_tmp;
                        } catch (java.lang.ClassCastException e) {
                            throw new java.lang.IllegalArgumentException("Expected java.lang.String type for argument \"event\" in \"navEvent\", but got " + __navEvent_tmp);
                        }
                    } else {
                        __event_argument.setValueDefault(true);
                        // An omitted event takes the converter's default for String.
                        event = (String)KrollConverter.getInstance().getDefaultValue(String.class);
                    }
                    __event_argument.setValue(event);
                    __invocation.addArgument(__event_argument);
                    KrollArgument __data_argument = new KrollArgument("data");
                    __data_argument.setOptional(true);
                    KrollDict data;
                    // data sits at index 3 and needs four arguments. Because positions are fixed,
                    // a caller who wants to pass data must also pass event.
                    if (__args.length >= 4) {
                        __navEvent_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[3], KrollDict.class);
                        try {
                            data = (KrollDict)__navEvent_tmp;
                        } catch (java.lang.ClassCastException e) {
                            throw new java.lang.IllegalArgumentException("Expected org.appcelerator.kroll.KrollDict type for argument \"data\" in \"navEvent\", but got " + __navEvent_tmp);
                        }
                    } else {
                        __data_argument.setValueDefault(true);
                        data = (KrollDict)KrollConverter.getInstance().getDefaultValue(KrollDict.class);
                    }
                    __data_argument.setValue(data);
                    __invocation.addArgument(__data_argument);
                    AnalyticsModule __invokingProxy = (AnalyticsModule)__invocation.getProxy();
                    __invokingProxy.navEvent(from, to, event, data);
                    return KrollProxy.UNDEFINED;
                }
            };
            bindings.put(METHOD_navEvent, method);
            return method;
        }
        // addEvent takes two required Strings, type and event, and an optional KrollDict data at
        // index 2.
        if (name.equals(METHOD_addEvent)) {
            KrollMethod method = new KrollMethod(METHOD_addEvent) {
                
                public Object invoke(KrollInvocation __invocation, Object[] __args)
                    throws Exception
                {
                    // A call with only a type fails here, before either string is converted.
                    KrollBindingUtils.assertRequiredArgs(__args, 2, METHOD_addEvent);
                    KrollArgument __type_argument = new KrollArgument("type");
                    __type_argument.setOptional(false);
                    Object __addEvent_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[0], String.class);
                    String type;
                    try {
                        type = (String)__addEvent_tmp;
                    } catch (java.lang.ClassCastException e) {
                        throw new java.lang.IllegalArgumentException("Expected java.lang.String type for argument \"type\" in \"addEvent\", but got " + __addEvent_tmp);
                    }
                    __type_argument.setValue(type);
                    __invocation.addArgument(__type_argument);
                    KrollArgument __event_argument = new KrollArgument("event");
                    __event_argument.setOptional(false);
                    __addEvent_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[1], String.class);
                    String event;
                    try {
                        event = (String)__addEvent_tmp;
                    } catch (java.lang.ClassCastException e) {
                        throw new java.lang.IllegalArgumentException("Expected java.lang.String type for argument \"event\" in \"addEvent\", but got " + __addEvent_tmp);
                    }
                    __event_argument.setValue(event);
                    __invocation.addArgument(__event_argument);
                    KrollArgument __data_argument = new KrollArgument("data");
                    __data_argument.setOptional(true);
                    KrollDict data;
                    // With three or more arguments, the third is converted to KrollDict. With
                    // exactly two, data takes the converter default.
                    if (__args.length >= 3) {
                        __addEvent_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[2], KrollDict.class);
                        try {
                            data = (KrollDict)__addEvent_tmp;
                        } catch (java.lang.ClassCastException e) {
                            throw new java.lang.IllegalArgumentException("Expected org.appcelerator.kroll.KrollDict type for argument \"data\" in \"addEvent\", but got " + __addEvent_tmp);
                        }
                    } else {
                        __data_argument.setValueDefault(true);
                        data = (KrollDict)KrollConverter.getInstance().getDefaultValue(KrollDict.class);
                    }
                    __data_argument.setValue(data);
                    __invocation.addArgument(__data_argument);
                    AnalyticsModule __invokingProxy = (AnalyticsModule)__invocation.getProxy();
                    __invokingProxy.addEvent(type, event, data);
                    return KrollProxy.UNDEFINED;
                }
            };
            bindings.put(METHOD_addEvent, method);
            return method;
        }
        // timedEvent takes four required arguments (event, start, stop and duration) and an
        // optional data at index 4.
        if (name.equals(METHOD_timedEvent)) {
            KrollMethod method = new KrollMethod(METHOD_timedEvent) {
                
                public Object invoke(KrollInvocation __invocation, Object[] __args)
                    throws Exception
                {
                    // All four leading arguments must be present, so a call with three fails here
                    // before any conversion.
                    KrollBindingUtils.assertRequiredArgs(__args, 4, METHOD_timedEvent);
                    KrollArgument __event_argument = new KrollArgument("event");
                    __event_argument.setOptional(false);
                    Object __timedEvent_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[0], String.class);
                    String event;
                    try {
                        event = (String)__timedEvent_tmp;
                    } catch (java.lang.ClassCastException e) {
                        throw new java.lang.IllegalArgumentException("Expected java.lang.String type for argument \"event\" in \"timedEvent\", but got " + __timedEvent_tmp);
                    }
                    __event_argument.setValue(event);
                    __invocation.addArgument(__event_argument);
                    KrollArgument __start_argument = new KrollArgument("start");
                    __start_argument.setOptional(false);
                    // start and stop are converted to Object rather than to a specific type. No
                    // cast check follows, and whatever the converter produces is passed on
                    // unchanged.
                    Object start = KrollConverter.getInstance().convertJavascript(__invocation, __args[1], Object.class);
                    __start_argument.setValue(start);
                    __invocation.addArgument(__start_argument);
                    KrollArgument __stop_argument = new KrollArgument("stop");
                    __stop_argument.setOptional(false);
                    Object stop = KrollConverter.getInstance().convertJavascript(__invocation, __args[2], Object.class);
                    __stop_argument.setValue(stop);
                    __invocation.addArgument(__stop_argument);
                    KrollArgument __duration_argument = new KrollArgument("duration");
                    __duration_argument.setOptional(false);
                    // duration is converted to Integer and then unboxed into an int for the call
                    // to timedEvent.
                    __timedEvent_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[3], Integer.class);
                    int duration;
                    try {
                        duration = (Integer)__timedEvent_tmp;
                    } catch (java.lang.ClassCastException e) {
                        throw new java.lang.IllegalArgumentException("Expected Integer type for argument \"duration\" in \"timedEvent\", but got " + __timedEvent_tmp);
                    }
                    __duration_argument.setValue(duration);
                    __invocation.addArgument(__duration_argument);
                    KrollArgument __data_argument = new KrollArgument("data");
                    __data_argument.setOptional(true);
                    KrollDict data;
                    // data needs a fifth argument. For timedEvent(name, a, b, 1500) the length is
                    // 4, so data is defaulted.
                    if (__args.length >= 5) {
                        __timedEvent_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[4], KrollDict.class);
                        try {
                            data = (KrollDict)__timedEvent_tmp;
                        } catch (java.lang.ClassCastException e) {
                            throw new java.lang.IllegalArgumentException("Expected org.appcelerator.kroll.KrollDict type for argument \"data\" in \"timedEvent\", but got " + __timedEvent_tmp);
                        }
                    } else {
                        __data_argument.setValueDefault(true);
                        data = (KrollDict)KrollConverter.getInstance().getDefaultValue(KrollDict.class);
                    }
                    __data_argument.setValue(data);
                    __invocation.addArgument(__data_argument);
                    AnalyticsModule __invokingProxy = (AnalyticsModule)__invocation.getProxy();
                    // Arguments reach the module in the order they were read: event, start, stop,
                    // duration, data.
                    __invokingProxy.timedEvent(event, start, stop, duration, data);
                    return KrollProxy.UNDEFINED;
                }
            };
            bindings.put(METHOD_timedEvent, method);
            return method;
        }
        // Any other name is left to the parent binding.
        return super.getBinding(name);
    }

    public String getAPIName() {
        return FULL_API_NAME;
    }

    public String getShortAPIName() {
        return SHORT_API_NAME;
    }

    public String getId() {
        return ID;
    }

    /**
     * Builds a new module bound to the given context. The methods above reach it through the
     * invocation's proxy.
     */
    public KrollModule newInstance(TiContext context) {
        return new AnalyticsModule(context);
    }

    /**
     * The class that this binding's methods cast the invoking proxy to.
     */
    public Class<? extends KrollProxy> getProxyClass() {
        return AnalyticsModule.class;
    }

    /**
     * Marks the bound proxy as a module.
     */
    public boolean isModule() {
        return true;
    }
}
