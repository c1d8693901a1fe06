package ti.modules.titanium.analytics;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;
import org.json.JSONObject;

/**
 * The module that scripts reach as "Analytics". Each method sends one event, a JSON object, to the
 * analytics server whose URL the system property analytics.url gives.
 */
public class AnalyticsModule extends KrollModule {
    private static final String URL_PROPERTY = "analytics.url";

    public AnalyticsModule(TiContext context) {
        super(context);
    }

    public void featureEvent(String event, KrollDict data) throws IOException {
        send(event("feature", event, data));
    }

    public void settingsEvent(String event, KrollDict data) throws IOException {
        send(event("settings", event, data));
    }

    public void userEvent(String event, KrollDict data) throws IOException {
        send(event("user", event, data));
    }

    public void navEvent(String from, String to, String event, KrollDict data) throws IOException {
        send(event("nav", event, data).put("from", from).put("to", to));
    }

    /**
     * Sends an event of the type that the caller names.
     */
    public void addEvent(String type, String event, KrollDict data) throws IOException {
        send(event(type, event, data));
    }

    public void timedEvent(String event, Object start, Object stop, int duration, KrollDict data)
        throws IOException
    {
        send(event("timed", event, data).put("start", start).put("stop", stop)
            .put("duration", duration));
    }

    /**
     * The event's type and, where given, its name and data.
     */
    private static JSONObject event(String type, String event, KrollDict data) {
        return new JSONObject().put("type", type).putOpt("event", event).putOpt("data", data);
    }

    /**
     * POSTs the event to the analytics server; a server that cannot be reached fails the call.
     */
    private static void send(JSONObject event) throws IOException {
        String url = Objects.requireNonNull(System.getProperty(URL_PROPERTY), URL_PROPERTY + " is not set");
        HttpURLConnection connection = (HttpURLConnection) URI.create(url).toURL().openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(event.toString().getBytes(StandardCharsets.UTF_8));
        }
        connection.getResponseCode();
        connection.disconnect();
    }
}
