/*
 * Drives the Analytics binding the way the host does and checks what reaches the server. Each test
 * builds a fresh binding and module, invokes a wrapper by its script name, then checks the
 * returned value and the JSON event that arrives at an HttpServer on the loopback address.
 * startServer runs before each test and points the analytics.url system property at that server so
 * the module's send reaches it, and stopServer shuts it down afterwards; request bodies queue in
 * received for assertReceived to take in arrival order.
 */
package ti.modules.titanium.analytics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.sun.net.httpserver.HttpServer;
import org.appcelerator.kroll.KrollInvocation;
import org.appcelerator.kroll.KrollMethod;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiContext;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Calls the script methods as the host does and checks the events that reach a server on a free
 * local port.
 */
class AnalyticsModuleBindingGenTest {
    /**
     * Filled by the server's handler thread and read by the test thread. The handler adds the body
     * before it answers, and send waits for that answer, so the event is queued by the time invoke
     * returns.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private HttpServer server;

    @BeforeEach
    void startServer() throws IOException {
        // Port 0 lets the system pick a free port; the port actually bound is read back when the
        // URL is set.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A 204 with length -1 sends no body, which completes the module's getResponseCode
            // call.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("analytics.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @AfterEach
    void stopServer() {
        server.stop(0);
    }

    /**
     * A new binding per call keeps wrappers from carrying over between tests.
     */
    private static Object invoke(String name, Object... args) throws Exception {
        AnalyticsModuleBindingGen binding = new AnalyticsModuleBindingGen();
        KrollModule module = binding.newInstance(new TiContext());
        KrollMethod method = (KrollMethod) binding.getBinding(name);
        return method.invoke(new KrollInvocation(module), args);
    }

    /**
     * Checks that the server received exactly the event given, in single-quoted JSON.
     */
    private JSONObject assertReceived(String expected) {
        // Each call takes one queued event, so two asserts check two separate requests.
        JSONObject event = new JSONObject(received.poll());
        // similar compares content regardless of key order, and the parser accepts the
        // single-quoted expected text.
        assertTrue(new JSONObject(expected).similar(event), event.toString());
        return event;
    }

    @Test
    void featureEvent() throws Exception {
        assertSame(KrollProxy.UNDEFINED, invoke("featureEvent", "login", Map.of("screen", "home")));
        assertReceived("{'type':'feature','event':'login','data':{'screen':'home'}}");
    }

    @Test
    void settingsEvent() throws Exception {
        assertSame(KrollProxy.UNDEFINED, invoke("settingsEvent", "theme", Map.of("dark", true)));
        assertReceived("{'type':'settings','event':'theme','data':{'dark':true}}");
    }

    @Test
    void userEvent() throws Exception {
        assertSame(KrollProxy.UNDEFINED, invoke("userEvent", "signup", Map.of("plan", "free")));
        assertReceived("{'type':'user','event':'signup','data':{'plan':'free'}}");
    }

    @Test
    void navEvent() throws Exception {
        assertSame(KrollProxy.UNDEFINED, invoke("navEvent", "home", "settings", "tap", Map.of("via", "menu")));
        assertReceived("{'type':'nav','from':'home','to':'settings','event':'tap','data':{'via':'menu'}}");
    }

    @Test
    void addEvent() throws Exception {
        assertSame(KrollProxy.UNDEFINED, invoke("addEvent", "app.start", "launch", Map.of("cold", true)));
        assertReceived("{'type':'app.start','event':'launch','data':{'cold':true}}");
    }

    @Test
    void timedEvent() throws Exception {
        // The duration goes in as the Double 1500.0; the next check proves it is sent as the
        // integer 1500, narrowed for the int parameter.
        assertSame(KrollProxy.UNDEFINED, invoke("timedEvent", "load", "10:00:00", "10:00:01", 1500.0));
        JSONObject event = assertReceived("{'type':'timed','event':'load','start':'10:00:00','stop':'10:00:01','duration':1500}");
        assertEquals(1500, event.get("duration"));
    }

    @Test
    void badArgumentsAreRejectedBeforeSending() {
        // Too few arguments for navEvent, so the required-count check names the method.
        Exception e = assertThrows(IllegalArgumentException.class, () -> invoke("navEvent", "home"));
        assertTrue(e.getMessage().contains("\"navEvent\""), e.getMessage());
        // A number where the event String belongs; the message names both argument and method.
        e = assertThrows(IllegalArgumentException.class, () -> invoke("featureEvent", 5));
        assertTrue(e.getMessage().contains("\"event\" in \"featureEvent\""), e.getMessage());
        e = assertThrows(IllegalArgumentException.class, () -> invoke("timedEvent", "load", 1, 2, "long"));
        assertTrue(e.getMessage().contains("\"duration\" in \"timedEvent\""), e.getMessage());
        // None of the rejected calls reached the server.
        assertTrue(received.isEmpty());
    }

    @Test
    void optionalArgumentsLeftOutAreNotSent() throws Exception {
        // event and data are left out; putOpt skips null values, so neither key appears.
        invoke("navEvent", "home", "settings");
        assertReceived("{'type':'nav','from':'home','to':'settings'}");
    }

    @Test
    void getBindingBuildsEachWrapperOnce() {
        AnalyticsModuleBindingGen binding = new AnalyticsModuleBindingGen();
        // The same object on both lookups shows the wrapper is built once and then reused.
        assertSame(binding.getBinding("featureEvent"), binding.getBinding("featureEvent"));
        assertNull(binding.getBinding("unknownEvent"));
    }

    @Test
    void callFailsWithNoServerListening() {
        // Stopping the server first makes the connection fail inside send, which surfaces as
        // IOException.
        server.stop(0);
        assertThrows(IOException.class, () -> invoke("featureEvent", "login"));
    }

    @Test
    void exampleCallsTheMethodThatTheCommandLineNames() throws Exception {
        // The unquoted login reads as the string login, and the object text becomes a Map, as a
        // script bridge would pass it.
        AnalyticsExample.call("Analytics.featureEvent", new String[] {"login", "{\"screen\":\"home\"}"});
        assertReceived("{'type':'feature','event':'login','data':{'screen':'home'}}");
        Exception e = assertThrows(IllegalArgumentException.class,
            () -> AnalyticsExample.call("Analytics.unknownEvent", new String[0]));
        // An unknown method is reported with the full Module.method name.
        assertTrue(e.getMessage().contains("Analytics.unknownEvent"), e.getMessage());
        e = assertThrows(IllegalArgumentException.class,
            () -> AnalyticsExample.call("Unknown.featureEvent", new String[0]));
        // An unknown module is reported by its API name alone, in quotes.
        assertTrue(e.getMessage().contains("\"Unknown\""), e.getMessage());
    }
}
