/*
 * Stand-in for the online-doctor chat SignalR hub (BuildConfig.SIGNAL_R_PATH), which cannot be had
 * here. StandInServer hands it the hub's requests: POST <hub>/negotiate (negotiate version 1,
 * WebSockets only, bearer token required), then the WebSocket upgrade, over which it speaks the
 * SignalR JSON protocol (records ended by 0x1E). It keeps the messages of each channel in memory,
 * starting from stubs/server/chat-seed.json, and answers the hub methods SignalRManager invokes:
 * GetMessages, GetUnreadCount, ReadMessages, SendMessage (a sent message goes back to every client
 * as a NewMessage invocation), RegisterDevice, UnRegisterDevice. Pings are ignored.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.torbenia.pandoratest.BuildConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

public class ChatHub {
    private static final String RS = "\u001e";
    private static final String PATH = BuildConfig.SIGNAL_R_PATH;

    private final JsonObject participants;
    /** Messages of each channel (by externalId), oldest first. */
    private final Map<String, List<JsonObject>> channels = new LinkedHashMap<>();
    private final Set<String> connectionTokens = new HashSet<>();
    private final Set<String> devices = new HashSet<>();
    private final List<WebSocket> clients = new ArrayList<>();

    public ChatHub() {
        JsonObject seed = loadSeed();
        participants = seed.getAsJsonObject("participants");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("channels").entrySet()) {
            List<JsonObject> messages = messages(e.getKey());
            for (JsonElement m : e.getValue().getAsJsonArray()) messages.add(m.getAsJsonObject());
        }
    }

    public boolean handles(RecordedRequest r) {
        String path = r.getRequestUrl().encodedPath();
        return path.equals(PATH) || path.startsWith(PATH + "/");
    }

    public synchronized MockResponse dispatch(RecordedRequest r) {
        String auth = r.getHeader("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() == "Bearer ".length()) {
            return new MockResponse().setResponseCode(401);
        }
        String path = r.getRequestUrl().encodedPath();
        if ("POST".equals(r.getMethod()) && path.equals(PATH + "/negotiate")) {
            String token = UUID.randomUUID().toString();
            connectionTokens.add(token);
            JsonObject transport = new JsonObject();
            transport.addProperty("transport", "WebSockets");
            JsonArray formats = new JsonArray();
            formats.add("Text");
            transport.add("transferFormats", formats);
            JsonArray transports = new JsonArray();
            transports.add(transport);
            JsonObject body = new JsonObject();
            body.addProperty("negotiateVersion", 1);
            body.addProperty("connectionId", UUID.randomUUID().toString());
            body.addProperty("connectionToken", token);
            body.add("availableTransports", transports);
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
        }
        if ("GET".equals(r.getMethod()) && path.equals(PATH)
                && connectionTokens.remove(r.getRequestUrl().queryParameter("id"))) {
            return new MockResponse().withWebSocketUpgrade(new Connection());
        }
        return new MockResponse().setResponseCode(404);
    }

    /** One client's WebSocket: the handshake comes first, then hub messages. */
    private class Connection extends WebSocketListener {
        private boolean handshaken;

        /** The Java client sends its records as binary frames. */
        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            onMessage(socket, bytes.utf8());
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            for (String record : text.split(RS)) {
                if (record.isEmpty()) continue;
                JsonObject message = JsonParser.parseString(record).getAsJsonObject();
                if (!handshaken) {
                    handshaken = true;
                    synchronized (ChatHub.this) {
                        clients.add(socket);
                    }
                    // Any first record ends the handshake and gets the empty reply without its
                    // protocol or version being read, unlike an ASP.NET Core SignalR server, which
                    // checks the requested protocol and version and answers with an error record
                    // when they are not supported.
                    socket.send("{}" + RS);
                } else if (message.get("type").getAsInt() == 1) {
                    invocation(socket, message);
                } else if (message.get("type").getAsInt() == 7) {
                    socket.close(1000, null);
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            remove(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            remove(socket);
        }
    }

    private synchronized void remove(WebSocket socket) {
        clients.remove(socket);
    }

    private void invocation(WebSocket socket, JsonObject message) {
        JsonArray args = message.has("arguments") ? message.getAsJsonArray("arguments") : new JsonArray();
        JsonObject completion = new JsonObject();
        completion.addProperty("type", 3);
        completion.add("invocationId", message.get("invocationId"));
        try {
            JsonElement result = call(message.get("target").getAsString(), args);
            if (result != null) completion.add("result", result);
        } catch (RuntimeException e) {
            // The completion carries the exception's own text, such as the unknown-method message
            // from call, whereas a default ASP.NET Core SignalR server sends only a generic error
            // message unless detailed errors are turned on.
            completion.addProperty("error", String.valueOf(e));
        }
        if (message.has("invocationId")) socket.send(completion + RS);
    }

    private synchronized JsonElement call(String method, JsonArray args) {
        switch (method) {
            case "GetMessages": {
                List<JsonObject> messages = channels.getOrDefault(string(args.get(0)), new ArrayList<>());
                JsonObject paging = args.get(1).getAsJsonObject().getAsJsonObject("paging");
                int skip = paging == null ? 0 : paging.get("startIndex").getAsInt();
                int max = paging == null ? 0 : paging.get("maxItems").getAsInt();
                int end = Math.max(0, messages.size() - skip);
                int start = max > 0 ? Math.max(0, end - max) : 0;
                JsonArray items = new JsonArray();
                for (JsonObject m : messages.subList(start, end)) items.add(m.deepCopy());
                JsonObject list = new JsonObject();
                list.add("participants", participants.deepCopy());
                list.add("items", items);
                return list;
            }
            case "GetUnreadCount": {
                JsonObject counts = new JsonObject();
                for (Map.Entry<String, List<JsonObject>> e : channels.entrySet()) {
                    int unread = 0;
                    for (JsonObject m : e.getValue()) if (isUnread(m)) unread++;
                    counts.addProperty(e.getKey(), unread);
                }
                return counts;
            }
            case "ReadMessages":
                for (JsonObject m : channels.getOrDefault(string(args.get(0)), new ArrayList<>())) {
                    if (isUnread(m)) m.addProperty("status", "completed");
                }
                return null;
            case "SendMessage": {
                JsonObject m = args.get(0).getAsJsonObject().deepCopy();
                String channelId = referenceId(m.getAsJsonObject("encounter"));
                m.addProperty("status", "in-progress");
                messages(channelId).add(m);
                JsonObject newMessage = new JsonObject();
                newMessage.addProperty("type", 1);
                newMessage.addProperty("target", "NewMessage");
                JsonArray newArgs = new JsonArray();
                newArgs.add(channelId);
                newArgs.add(m.deepCopy());
                newMessage.add("arguments", newArgs);
                for (WebSocket client : clients) client.send(newMessage + RS);
                return m.deepCopy();
            }
            case "RegisterDevice":
                devices.add(string(args.get(0)));
                return null;
            case "UnRegisterDevice":
                devices.clear();
                return null;
            default:
                throw new IllegalArgumentException("Unknown hub method " + method);
        }
    }

    private List<JsonObject> messages(String channelId) {
        return channels.computeIfAbsent(channelId, k -> new ArrayList<>());
    }

    /** An incoming message (not from the patient) that is still in progress. */
    private static boolean isUnread(JsonObject m) {
        String sender = m.has("sender") ? string(m.getAsJsonObject("sender").get("reference")) : "";
        return !sender.startsWith("Patient/") && "in-progress".equals(string(m.get("status")));
    }

    /** "Encounter/42" gives "42". */
    private static String referenceId(JsonObject reference) {
        String ref = reference == null ? "" : string(reference.get("reference"));
        return ref.substring(ref.indexOf('/') + 1);
    }

    private static String string(JsonElement e) {
        return e == null || e instanceof JsonNull ? "" : e.getAsString();
    }

    /** From the file (system property standin.chatSeed or stubs/server/chat-seed.json), else the classpath. */
    private static JsonObject loadSeed() {
        File file = new File(System.getProperty("standin.chatSeed", "stubs/server/chat-seed.json"));
        try {
            if (file.exists()) {
                return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            try (InputStream in = ChatHub.class.getResourceAsStream("/chat-seed.json")) {
                if (in == null) throw new IOException("chat-seed.json not found: " + file.getAbsolutePath());
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
