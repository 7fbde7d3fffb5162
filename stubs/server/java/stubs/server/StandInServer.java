/*
 * Stand-in for the app's server (the /sizl/ HTTP API), which cannot be had here.
 * An HTTP server on 127.0.0.1 built on okhttp3 mockwebserver: a Dispatcher that answers the
 * /sizl/ endpoints the app calls with the JSON shapes its models read, keeps in memory what the app
 * saves and returns it in later lists, checks the session header mgfoms_sessionid, and starts from
 * stubs/server/seed.json. Table-driven: ROUTES maps "METHOD path" to a generic action over
 * collections of Gson JsonObjects; paths ending in /list, /get, /save, /delete and file/pdf paths
 * follow the same actions by convention. The SignalR hub is answered by ChatHub.
 * Use: StandInServer s = StandInServer.start(); s.url(); s.shutdown().
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Each request is first recorded, then checked against the one-shot failures set by failNext, and
 * only then answered, all under this instance's lock, so test helpers and dispatch never
 * interleave. Requests go in turn to ChatHub, then to the ESIA pages under /authesia/, a plain
 * HTML page for other paths outside /sizl/, and a 401 for a missing session on non-public paths; a
 * session counts if it comes from the header, the query parameter or the cookie. Query, JSON, form
 * and multipart inputs are merged by params() into one object before ROUTES or conventional() pick
 * the action, and a path with no action gets a 404. Saves edit the seed's objects and collections
 * trees in place and take fresh ids from one counter that starts above 1000, so later reads and
 * the test accessors see the change. Any RuntimeException or IOException while answering becomes a
 * 500 JSON error.
 */
public final class StandInServer {

    static final String SESSION = "mgfoms_sessionid";

    /**
     * "METHOD path" (without /sizl/) -> "action collection [options]". Options: wrap=KEY puts the
     * answer under KEY, by=FIELD is the identity field, id=PARAM names the id parameter, K=V sets a
     * field. Paths not listed here follow the conventions in route().
     */
    private static final String[] ROUTES = {
            "GET user/login/asTestUser/enabled -> testUserEnabled",
            "POST user/login/asTestUser -> login",
            "POST user/login/byUkl -> login",
            "POST user/login/byPolicy -> login",
            "POST user/login/byRefreshToken -> login",
            "POST mobile/device/register -> register",
            "POST mobile/device/unregister -> unregister",
            "GET user/profile/list -> sessionProfiles",
            "POST user/profile/switch -> switchProfile",
            "POST user/confirmation/passportData -> confirm passportData",
            "POST user/confirmation/snilsData -> confirm snilsData",
            "POST user/confirmation/moData -> confirm moData",
            "POST user/confirmation/dentalMoData -> confirm dentalMoData",
            "POST user/confirmation/personalDataAccess -> confirm personalData",
            "POST user/contacts/email -> contacts",
            "POST user/contacts/phone -> contacts phoneStatus=NOT_CONFIRMED",
            "POST user/contacts/phone/confirm -> contacts phoneStatus=CONFIRMED",
            "POST user/contacts/address/confirm -> contacts addressStatus=CONFIRMED",
            "GET emailAddress/check -> email",
            "POST emailAddress/sendCode -> email codeDate",
            "POST user/contacts/address -> contacts",
            "POST user/contacts/save -> contacts",
            "GET user/vital/get -> vital",
            "POST user/vital/save -> vitalSave",
            "POST user/vital/save/all -> vitalSave",
            "POST user/vital/addAllergen -> add user/vital/allergen allergen profileId=1",
            "POST user/vital/addDisease -> add user/vital/disease disease profileId=1",
            "POST user/vital/deleteAllergen -> delete user/vital/allergen",
            "POST user/vital/deleteDisease -> delete user/vital/disease",
            "POST notificationsSettings/save -> put notificationsSettings",
            "POST user/ward/secondEntitled -> save user/ward by=ukl",
            "POST user/ward/biologicalRelationship -> save user/ward by=ukl",
            "GET healthbook/target/list -> array healthbook/target",
            "POST healthbook/target/save -> save healthbook/target by=type",
            "GET healthbook/actual/list -> page healthbook/actual sort=-date",
            "GET healthbook/actual/pdf -> base64",
            "GET calendar/event/list -> page calendar/event sort=startDate",
            "POST calendar/setting/save -> calendarSave",
            "POST calendar/setting/delete -> calendarDelete",
            "GET pillbox/profile/get -> pillboxProfile",
            "POST pillbox/profile/addAllergen -> add pillbox/profile/allergen allergen",
            "POST pillbox/profile/addDisease -> add pillbox/profile/disease disease",
            "POST pillbox/profile/deleteAllergen -> delete pillbox/profile/allergen",
            "POST pillbox/profile/deleteDisease -> delete pillbox/profile/disease",
            "POST pillbox/drug/course/save -> courseSave",
            "POST pillbox/drug/course/delete -> delete pillbox/drug/course cascade=pillbox/drug/intake:courseId",
            "GET pillbox/drug/intake/list -> page pillbox/drug/intake sort=date",
            "POST pillbox/profile/screening -> screening",
            "POST pillbox/drug/intake/confirmation -> patch pillbox/drug/intake",
            "POST services/confirmation -> patch services id=serviceId field=confirmation",
            "POST services/review -> patch services id=serviceId field=review",
            "POST service/emergency/confirmation -> patch service/emergency id=serviceId field=confirmation",
            "POST service/emergency/review -> patch service/emergency id=serviceId field=review",
            "POST service/region/confirmation -> patch service/region id=serviceId field=confirmation",
            "POST service/region/review -> patch service/region id=serviceId field=review",
            "POST survey/create -> surveySave",
            "POST survey/edit -> surveySave",
            "POST survey/file/add -> surveySave",
            "POST survey/file/delete -> surveyFileDelete",
            "POST womanCalendar/event/save -> save womanCalendar/event",
            "POST womanCalendar/event/delete -> delete womanCalendar/event",
            "POST womanCalendar/setCycleDuration -> womanCycle",
            "GET womanCalendar/day/list -> womanDays",
            "GET emias/appointment/list -> page emias/appointment sort=-fromDateTime",
            "GET emias/doctor/list/ -> doctors emias/doctor",
            "POST emias/appointment/create/ -> appointment emias/appointment",
            "POST emias/appointment/shift/ -> appointment emias/appointment",
            "POST emias/appointment/cancel -> delete emias/appointment id=appointmentId",
            "GET emias/appointment/setReminders -> patch emias/appointment",
            "POST vaccination/confirmation/save/withSurvey -> vaccination",
            "POST vaccination/confirmation/delete -> unvaccination",
            "POST vaccination/confirmation/epidemic/save/withSurvey -> vaccination vaccination/confirmation/epidemic",
            "POST dispanserisation/questionary/save -> questionary",
            "POST onlinedoc/channel/current -> channel",
            "POST onlinedoc/channel/edit -> patch onlinedoc/channel wrap=channel",
            "POST onlinedoc/channel/closed/list -> array onlinedoc/channel/closed wrap=channels",
            "POST onlinedoc/event/list -> array onlinedoc/event wrap=events",
            "POST onlinedoc/event/confirm -> patch onlinedoc/event id=eventId patientState=CONFIRMED",
            "POST onlinedoc/event/unconfirm -> patch onlinedoc/event id=eventId patientState=NONE",
            "POST onlinedoc/event/reject -> patch onlinedoc/event id=eventId patientState=DECLINED",
            "POST onlinedoc/event/reschedule -> patch onlinedoc/event id=eventId",
            "POST onlinedoc/event/medicalOrganozation/set -> patch onlinedoc/event id=eventId",
            "POST onlinedoc/event/medicalOrganization/list -> array onlinedoc/medicalOrganization wrap=medicalOrganizations",
            "POST onlinedoc/event/survey/list -> array survey wrap=surveys",
            "POST onlinedoc/notification/list -> array onlinedoc/notification wrap=notifications",
            "POST onlinedoc/indicator/list -> array onlinedoc/indicator wrap=indicators",
            "POST onlinedoc/pregnancy/article/section/list -> array onlinedoc/section wrap=sections",
            "POST onlinedoc/pregnancy/article/list -> page onlinedoc/article wrap=articles",
            "POST onlinedoc/pregnancy/complication/kind/list -> array onlinedoc/complication/kind wrap=kinds",
            "POST onlinedoc/pregnancy/complication/occurrence/list -> page onlinedoc/complication wrap=occurrences",
            "POST onlinedoc/pregnancy/complication/occurrence/save -> save onlinedoc/complication wrap=occurrence",
            "POST onlinedoc/chat/token -> chatToken",
            "POST pregnancy/current/complication/save -> complication pregnancy/current/complication",
            "POST pregnancy/current/event/confirm -> patch pregnancy/current/event patientState=CONFIRMED",
            "POST pregnancy/current/event/unconfirm -> patch pregnancy/current/event patientState=NONE",
            "POST pregnancy/current/event/reject -> patch pregnancy/current/event patientState=DECLINED",
            "POST onco/current/event/confirm -> patch onco/current/event patientState=CONFIRMED",
            "POST onco/current/event/unconfirm -> patch onco/current/event patientState=NONE",
            "POST onco/current/event/reject -> patch onco/current/event patientState=DECLINED",
            "POST onco/current -> put onco/current",
            "POST pregnancy/sendMessage -> message pregnancy/message",
            "POST onco/sendMessage -> message onco/message",
            "GET vaccination/calendar/plain -> page vaccination/calendar/plain",
            "GET vaccination/calendar/plain/active -> page vaccination/calendar/plain/active",
            "GET calendar/event/counts -> counts calendar/event",
            "GET pillbox/drug/intake/counts -> counts pillbox/drug/intake",
            "GET pregnancy/getMessages -> page pregnancy/message",
            "GET onco/getMessages -> page onco/message",
            "GET onco/closed -> page onco/closed",
    };
    /** Paths (without /sizl/) that need no session. */
    private static final Set<String> PUBLIC = new HashSet<>(java.util.Arrays.asList(
            "user/login/byUkl", "user/login/asTestUser/enabled", "user/login/asTestUser",
            "mobile/device/pushToken/set", "empty/public", "debug"));

    private final Map<String, String[]> routes = new HashMap<>();
    private final JsonObject seed;
    private final JsonObject objects;
    private final JsonObject collections;
    private final Set<String> sessions = new HashSet<>();
    private final Set<String> refreshTokens = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileNames = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final ChatHub chatHub = new ChatHub();
    private final MockWebServer server = new MockWebServer();
    private final java.util.List<RecordedRequest> received = new java.util.ArrayList<>();
    private final Map<String, Integer> failures = new LinkedHashMap<>();

    private StandInServer(JsonObject seed) {
        this.seed = seed;
        this.objects = seed.getAsJsonObject("objects");
        this.collections = seed.getAsJsonObject("collections");
        for (String line : ROUTES) {
            String[] halves = line.split(" -> ");
            routes.put(halves[0], halves[1].split(" "));
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (StandInServer.this) {
                    received.add(request);
                    for (Map.Entry<String, Integer> failure : failures.entrySet()) {
                        if (request.getPath().contains(failure.getKey())) {
                            failures.remove(failure.getKey());
                            return new MockResponse().setResponseCode(failure.getValue())
                                    .setBody("{\"message\":\"server error\"}");
                        }
                    }
                }
                return answer(request);
            }
        });
    }

    /** Starts on 127.0.0.1 on a free port, from the seed file (system property standin.seed or stubs/server/seed.json). */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(loadSeed());
        s.server.start(InetAddress.getByName("127.0.0.1"), port);
        return s;
    }

    /** Base URL without trailing slash, e.g. http://127.0.0.1:PORT — the value of the app's server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** For tests: the next request whose path contains pathPart is answered with this HTTP status. */
    public synchronized void failNext(String pathPart, int status) {
        failures.put(pathPart, status);
    }

    /** For tests: ends every session, as the real server does after a while. */
    public synchronized void endSessions() {
        sessions.clear();
    }

    /** For tests: the last request received whose path contains pathPart, or null. */
    public synchronized RecordedRequest lastRequest(String pathPart) {
        java.util.List<RecordedRequest> found = requests(pathPart);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** For tests: the requests received whose path contains pathPart, in the order they came. */
    public synchronized java.util.List<RecordedRequest> requests(String pathPart) {
        java.util.List<RecordedRequest> found = new java.util.ArrayList<>();
        for (RecordedRequest request : received) {
            if (request.getPath().contains(pathPart)) {
                found.add(request);
            }
        }
        return found;
    }

    /** For tests: the seed object answered at this path (without /sizl/), to change what the server answers. */
    public synchronized JsonObject object(String path) {
        return objects.getAsJsonObject(path);
    }

    /** For tests: the collection the server keeps at this path (without /sizl/), to add items before the app reads it. */
    public synchronized JsonArray collection(String path) {
        return items(path);
    }

    /** Stops the server. */
    public void shutdown() throws IOException {
        server.shutdown();
    }

    private static JsonObject loadSeed() throws IOException {
        File file = new File(System.getProperty("standin.seed", "stubs/server/seed.json"));
        if (file.exists()) {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json not found: " + file.getAbsolutePath());
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        if (chatHub.handles(request)) {
            return chatHub.dispatch(request);
        }
        try {
            return route(request);
        } catch (RuntimeException | IOException e) {
            return json(500, error(String.valueOf(e)));
        }
    }

    private MockResponse route(RecordedRequest r) throws IOException {
        HttpUrl url = r.getRequestUrl();
        String fullPath = url.encodedPath();
        if (fullPath.startsWith("/authesia/")) {
            return esia(r, fullPath);
        }
        if (!fullPath.startsWith("/sizl/")) {
            return new MockResponse().setBody("<html><body>stand-in server</body></html>");
        }
        String path = fullPath.substring("/sizl/".length());
        String session = sessionOf(r);
        if (!PUBLIC.contains(path) && !sessions.contains(session)
                && !(path.startsWith("user/login/by") && session != null)) {
            return json(401, error("unauthorized"));
        }
        JsonObject p = params(r);
        String[] a = routes.get(r.getMethod() + " " + path);
        if (a == null) a = conventional(r.getMethod(), path);
        if (a == null) return json(404, error("not found: " + path));
        Map<String, String> opt = options(a);
        String c = a.length > 1 && !a[1].contains("=") ? a[1] : null;
        switch (a[0]) {
            case "testUserEnabled":
                return json(200, obj("enabled", new JsonPrimitive(seed.get("testUserKey").getAsString().equals(p.has("key") ? p.get("key").getAsString() : ""))));
            case "login": {
                if (path.endsWith("asTestUser") && !seed.get("testUserKey").getAsString().equals(str(p, "key"))
                        || path.endsWith("byRefreshToken") && !refreshTokens.contains(str(p, "refreshToken"))
                        || path.endsWith("byPolicy") && !objects.getAsJsonObject("user/current").getAsJsonObject("policy")
                                .get("number").getAsString().equals(str(p, "policy"))) {
                    return json(200, obj("status", new JsonPrimitive("NOT_IDENTIFIED")));
                }
                String sid = UUID.randomUUID().toString();
                sessions.add(sid);
                JsonObject s = obj("status", new JsonPrimitive("OK"));
                s.addProperty("sessionId", sid);
                return json(200, s).addHeader("Set-Cookie", SESSION + "=" + sid + "; Path=/");
            }
            case "register": {
                String token = UUID.randomUUID().toString();
                refreshTokens.add(token);
                p.addProperty("refreshToken", token);
                p.addProperty("id", ids.incrementAndGet());
                p.add("ukl", objects.getAsJsonObject("user/current").get("ukl"));
                return json(200, p);
            }
            case "unregister":
                refreshTokens.remove(str(p, "refreshToken"));
                sessions.remove(session);
                return json(200, new JsonObject());
            case "sessionProfiles": {
                JsonArray list = items("user/profile");
                for (JsonElement e : list) e.getAsJsonObject().addProperty("sessionId", session);
                return json(200, page(list, p));
            }
            case "confirm": {
                JsonObject conf = objects.getAsJsonObject("user/current").getAsJsonObject("confirmations");
                conf.add(c, p.get("confirmed"));
                if (p.has("comment")) conf.add(c + "Comment", p.get("comment"));
                conf.addProperty(c + "Date", now());
                return json(200, new JsonObject());
            }
            case "contacts": {
                JsonObject contacts = objects.getAsJsonObject("user/current").getAsJsonObject("contacts");
                merge(contacts, p);
                for (Map.Entry<String, String> e : opt.entrySet()) contacts.addProperty(e.getKey(), e.getValue());
                if (path.endsWith("address") && p.has("fiasHouseCode")) contacts.add("addressDetails", p);
                return json(200, new JsonObject());
            }
            case "email": {
                JsonObject email = find("emailAddress", "address", str(p, "address"));
                if (email == null) {
                    email = obj("address", p.get("address"));
                    email.addProperty("confirmed", false);
                    items("emailAddress").add(email);
                }
                if (c != null) email.addProperty(c, now());
                return json(200, email);
            }
            case "vital": {
                JsonObject info = objects.getAsJsonObject("user/vital/get");
                info.add("allergens", items("user/vital/allergen"));
                info.add("diseases", items("user/vital/disease"));
                return json(200, info);
            }
            case "vitalSave": {
                JsonObject info = objects.getAsJsonObject("user/vital/get");
                if (p.has("information")) {
                    info.add("information", p.get("information"));
                    if (p.has("allergens")) collections.add("user/vital/allergen", p.get("allergens"));
                    if (p.has("diseases")) collections.add("user/vital/disease", p.get("diseases"));
                } else {
                    merge(info.getAsJsonObject("information"), p);
                }
                return json(200, new JsonObject());
            }
            case "message":
                // the patient's message of the legacy pregnancy/oncology chat, sent now
                p.addProperty("sendDate", now());
                p.addProperty("read", true);
                save(c, p, "id");
                return json(200, new JsonObject());
            case "put":
                if (objects.has(c) && objects.get(c).isJsonObject()) merge(objects.getAsJsonObject(c), p);
                else objects.add(c, p);
                return json(200, objects.get(c));
            case "page":
                return json(200, wrap(opt, page(sorted(filter(items(c), p), str(p, "sortField") == null ? opt.get("sort")
                        : ("DESC".equals(str(p, "sortDirection")) ? "-" : "") + str(p, "sortField")), p)));
            case "array":
                return json(200, wrap(opt, filter(items(c), p)));
            case "get": {
                JsonObject item = find(c, "id", idParam(p, opt, path));
                return item == null ? json(404, error("not found")) : json(200, item);
            }
            case "save":
                return json(200, wrap(opt, save(c, p, opt.getOrDefault("by", "id"))));
            case "add": {
                JsonObject item = new JsonObject();
                item.addProperty("id", ids.incrementAndGet());
                if (p.has("profileId")) item.add("profileId", p.remove("profileId"));
                for (Map.Entry<String, String> e : opt.entrySet()) item.addProperty(e.getKey(), e.getValue());
                item.add(a[2], p);
                items(c).add(item);
                return json(200, item);
            }
            case "delete": {
                String id = idParam(p, opt, path);
                JsonArray list = items(c);
                for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
                    if (id.equals(str(it.next().getAsJsonObject(), "id"))) it.remove();
                }
                if (opt.containsKey("cascade")) deleteWhere(opt.get("cascade").split(":")[0], opt.get("cascade").split(":")[1], id);
                return json(200, new JsonObject());
            }
            case "patch": {
                JsonObject item = find(c, "id", idParam(p, opt, path));
                if (item == null) return json(404, error("not found"));
                if (opt.containsKey("field")) p.addProperty("date", now());
                if (opt.containsKey("field")) item.add(opt.get("field"), p);
                else merge(item, p);
                for (Map.Entry<String, String> e : opt.entrySet()) {
                    if (!e.getKey().matches("field|id|wrap")) item.addProperty(e.getKey(), e.getValue());
                }
                return json(200, wrap(opt, item));
            }
            case "ok":
                return json(200, objects.has(path) ? objects.get(path) : new JsonObject());
            case "object":
                return objects.has(path) ? json(200, objects.get(path)) : json(404, error("not found: " + path));
            case "file": {
                if (path.startsWith("survey/zip/")) return file(zip(find("survey", "id", path.substring(11))), "survey.zip");
                byte[] bytes = files.get(path);
                return bytes != null ? file(bytes, fileNames.get(path)) : file(pdf(path), "report.pdf");
            }
            case "base64":
                return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8")
                        .setHeader("Content-Disposition", "attachment; filename=\"healthbook.pdf\"")
                        .setBody(Base64.getMimeEncoder().encodeToString(pdf(path)));
            case "calendarSave": {
                JsonObject setting = save("calendar/setting", p, "id");
                deleteWhere("calendar/event", "settingId", str(setting, "id"));
                for (String at : occurrences(setting)) {
                    JsonObject event = new JsonObject();
                    event.add("settingId", setting.get("id"));
                    for (String k : new String[]{"name", "type", "periodicity", "comment"}) {
                        if (setting.has(k)) event.add(k, setting.get(k));
                    }
                    event.addProperty("startDate", at);
                    event.addProperty("sourceType", "USER");
                    event.addProperty("editable", true);
                    items("calendar/event").add(event);
                }
                return json(200, setting);
            }
            case "calendarDelete":
                deleteWhere("calendar/setting", "id", str(p, "id"));
                deleteWhere("calendar/event", "settingId", str(p, "id"));
                return json(200, new JsonObject());
            case "pillboxProfile": {
                JsonObject profile = find("pillbox/profile", "id", str(p, "id"));
                if (profile == null) return json(404, error("not found"));
                JsonObject pp = obj("profile", profile);
                pp.add("allergens", filter(items("pillbox/profile/allergen"), obj("profileId", profile.get("id"))));
                pp.add("diseases", filter(items("pillbox/profile/disease"), obj("profileId", profile.get("id"))));
                return json(200, pp);
            }
            case "courseSave": {
                // one intake per day of the course (its dates, or duration days every daysInterval from fromDate)
                // and intake time (none: at the time of fromDate)
                JsonObject course = save("pillbox/drug/course", p, "id");
                if (!course.has("fromDate")) course.addProperty("fromDate", now());
                deleteWhere("pillbox/drug/intake", "courseId", str(course, "id"));
                java.util.List<String> days = values(course, "dates");
                Calendar day = calendar(str(course, "fromDate"));
                for (int i = 0, n = days.isEmpty() ? number(course, "duration") : 0; i < n; i++) {
                    days.add(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
                    day.add(Calendar.DAY_OF_MONTH, number(course, "daysInterval"));
                }
                JsonArray times = course.has("time") ? course.getAsJsonArray("time").deepCopy() : new JsonArray();
                if (times.size() == 0) times.add(new JsonPrimitive(str(course, "fromDate").substring(11, 16)));
                for (String d : days) {
                    for (JsonElement t : times) {
                        JsonObject intake = new JsonObject();
                        intake.addProperty("id", ids.incrementAndGet());
                        for (String k : new String[]{"profileId", "drug", "dose", "intakeCondition"}) {
                            if (course.has(k)) intake.add(k, course.get(k));
                        }
                        intake.add("courseId", course.get("id"));
                        intake.addProperty("date", d.substring(0, 10) + (t.isJsonObject() ? String.format(" %02d:%02d",
                                t.getAsJsonObject().get("hour").getAsInt(), t.getAsJsonObject().get("minute").getAsInt()) : " " + t.getAsString()) + ":00");
                        intake.addProperty("confirmed", false);
                        items("pillbox/drug/intake").add(intake);
                    }
                }
                JsonObject answer = obj("id", course.get("id"));
                answer.addProperty("screeningInvalidationNeed", false);
                return json(200, answer);
            }
            case "surveySave": {
                JsonArray uploaded = new JsonArray();
                if (p.has("files")) uploaded = p.remove("files").getAsJsonArray();
                String id = str(p, "surveyId");
                if (id != null) p.add("id", p.remove("surveyId"));
                if (p.has("kindId")) p.add("kind", find("survey/kind", "id", str(p, "kindId")));
                if (!p.has("uploadDate") && id == null && !p.has("id")) p.addProperty("uploadDate", now());
                JsonObject survey = save("survey", p, "id");
                if (!survey.has("files")) survey.add("files", new JsonArray());
                survey.getAsJsonArray("files").addAll(uploaded);
                return json(200, survey);
            }
            case "surveyFileDelete": {
                for (JsonElement s : items("survey")) {
                    JsonArray list = s.getAsJsonObject().getAsJsonArray("files");
                    if (list == null) continue;
                    for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
                        if (str(p, "id").equals(str(it.next().getAsJsonObject(), "id"))) it.remove();
                    }
                }
                return json(200, new JsonObject());
            }
            case "womanDays": {
                Map<String, JsonObject> days = new java.util.TreeMap<>();
                for (JsonElement e : filter(items("womanCalendar/event"), p)) {
                    String date = str(e.getAsJsonObject(), "date");
                    if (!days.containsKey(date)) {
                        JsonObject day = obj("date", new JsonPrimitive(date));
                        day.addProperty("cycleDay", 0);
                        day.add("events", new JsonArray());
                        days.put(date, day);
                    }
                    days.get(date).getAsJsonArray("events").add(e);
                }
                JsonArray list = new JsonArray();
                days.values().forEach(list::add);
                return json(200, page(list, p));
            }
            case "womanCycle":
                objects.getAsJsonObject("womanCalendar/info").add("cycleDuration", p.get("duration"));
                return json(200, new JsonObject());
            case "channel": {
                JsonObject channel = find("onlinedoc/channel", "profileCode", str(p, "profileCode"));
                return json(200, obj("channel", channel == null ? com.google.gson.JsonNull.INSTANCE : channel));
            }
            case "vaccination": {
                // a Vaccination: the event it confirms and the confirmation made of the sent fields
                JsonObject conf = p.deepCopy();
                if (!conf.has("id")) conf.addProperty("id", ids.incrementAndGet());
                JsonObject v = obj("confirmation", conf);
                if (c != null) {
                    v.add("id", conf.get("id"));
                    v.add("event", find("vaccination/epidemic", "id", str(p, "eventId")));
                    deleteWhere(c, "id", str(conf, "id"));
                    items(c).add(v);
                }
                for (String group : new String[]{"vaccination/calendar/plain", "vaccination/calendar/plain/active"}) {
                    for (JsonElement g : c != null ? new JsonArray() : items(group)) {
                        for (JsonElement e : g.getAsJsonObject().getAsJsonArray("events")) {
                            JsonObject event = e.getAsJsonObject().getAsJsonObject("event");
                            if (!str(p, "eventId").equals(str(event, "id"))) continue;
                            e.getAsJsonObject().add("confirmation", conf);
                            v.add("event", event);
                        }
                    }
                }
                return json(200, v);
            }
            case "unvaccination":
                for (String group : new String[]{"vaccination/calendar/plain", "vaccination/calendar/plain/active"}) {
                    for (JsonElement g : items(group)) {
                        for (JsonElement e : g.getAsJsonObject().getAsJsonArray("events")) {
                            if (str(p, "eventId").equals(str(e.getAsJsonObject().getAsJsonObject("event"), "id"))) {
                                e.getAsJsonObject().remove("confirmation");
                            }
                        }
                    }
                }
                return json(200, new JsonObject());
            case "questionary": {
                JsonObject state = objects.getAsJsonObject("dispanserisation/state");
                JsonObject questionary = obj("questionary", obj("id", new JsonPrimitive(ids.incrementAndGet())));
                questionary.add("items", p.get("items"));
                state.add("questionary", questionary);
                state.addProperty("status", "IN_PROGRESS");
                return json(200, new JsonObject());
            }
            case "screening": {
                JsonObject profile = find("pillbox/profile", "id", str(p, "id"));
                if (profile == null) return json(404, error("not found"));
                profile.addProperty("screeningStatus", "NO_PROBLEMS");
                profile.addProperty("screeningResultValid", true);
                return json(200, objects.get(path));
            }
            case "counts": {
                // events or intakes per day (or per groupBy WEEK/MONTH) in the range asked
                Map<String, Integer> counts = new java.util.TreeMap<>();
                for (JsonElement e : filter(items(c), p)) {
                    Calendar at = calendar(first(e.getAsJsonObject(), "date", "startDate"));
                    String group = String.valueOf(str(p, "groupBy"));
                    counts.merge(group.equals("MONTH") ? String.format("%tY-%<tm", at) : group.equals("WEEK")
                            ? String.format("%d-W%02d", at.getWeekYear(), at.get(Calendar.WEEK_OF_YEAR)) : String.format("%tF", at), 1, Integer::sum);
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Integer> g : counts.entrySet()) {
                    JsonObject count = obj("count", new JsonPrimitive(g.getValue()));
                    String[] parts = g.getKey().split("-W?");
                    JsonObject key = obj("year", new JsonPrimitive(Integer.parseInt(parts[0])));
                    key.addProperty(g.getKey().contains("W") ? "week" : "month", Integer.parseInt(parts[1]));
                    if (parts.length > 2) key.addProperty("day", Integer.parseInt(parts[2]));
                    if (p.has("groupBy")) count.add("key", key);
                    else count.addProperty("date", g.getKey() + " 00:00:00");
                    list.add(count);
                }
                return json(200, page(list, new JsonObject()));
            }
            case "appointment": {
                // an appointment (new, or the one shifted) at the chosen slot of the doctor's schedule
                boolean shift = path.contains("shift");
                JsonObject appointment = shift ? find(c, "id", str(p, "appointmentId")) : new JsonObject();
                JsonObject slot = slot(str(p, "startTime"));
                if (appointment == null || slot == null) return json(404, error("not found"));
                JsonObject taken = shift ? slot(str(appointment, "fromDateTime")) : null;
                if (taken != null) taken.addProperty("available", true);
                slot.addProperty("available", false);
                appointment.add("fromDateTime", slot.get("from"));
                appointment.add("toDateTime", slot.get("to"));
                if (shift) return json(200, appointment);
                long id = ids.incrementAndGet();
                appointment.addProperty("id", id);
                appointment.addProperty("number", "A-" + id);
                JsonObject referral = find("emias/referral", "id", str(p, "referralId"));
                appointment.addProperty("type", referral != null ? str(referral, "type") : "DOCTOR");
                if (referral != null) appointment.add("referralId", referral.get("id"));
                if (referral != null) appointment.add("procedureName", referral.get("procedureName"));
                for (JsonElement mo : items("emias/doctor")) {
                    JsonObject doctor = find(mo.getAsJsonObject().getAsJsonArray("doctors"), "id", str(p, "doctorId"));
                    if (doctor == null) continue;
                    appointment.add("moName", mo.getAsJsonObject().get("name"));
                    appointment.add("moAddress", mo.getAsJsonObject().get("address"));
                    appointment.addProperty("doctorFullName", str(doctor, "lastName") + " " + str(doctor, "firstName") + " " + str(doctor, "middleName"));
                    appointment.add("doctorId", doctor.get("id"));
                    appointment.add("doctorComplexId", doctor.get("complexId"));
                    appointment.add("room", doctor.get("room"));
                    appointment.add("specialityName", doctor.get("specialityName"));
                    JsonObject speciality = find(items("emias/speciality"), "name", str(doctor, "specialityName"));
                    if (speciality != null) appointment.add("specialityId", speciality.get("id"));
                }
                appointment.addProperty("cancellationAllowed", true);
                appointment.addProperty("shiftAllowed", true);
                items(c).add(appointment);
                return json(200, appointment);
            }
            case "doctors": {
                // the organisations with their doctors of the speciality asked, or of the referral's appointment type
                JsonObject q = new JsonObject();
                JsonObject speciality = find("emias/speciality", "id", str(p, "specialityId"));
                if (speciality != null) q.add("specialityName", speciality.get("name"));
                if (p.has("appointmentType")) q.add("appointmentType", p.get("appointmentType"));
                JsonArray list = new JsonArray();
                for (JsonElement e : items(c)) {
                    JsonObject mo = e.getAsJsonObject().deepCopy();
                    mo.add("doctors", filter(mo.getAsJsonArray("doctors"), q));
                    if (mo.getAsJsonArray("doctors").size() > 0) list.add(mo);
                }
                return json(200, page(list, p));
            }
            case "complication": {
                // the legacy pregnancy's complication as the app reads it: {complication: {...}, kinds: [...]}
                JsonObject data = obj("id", new JsonPrimitive(p.has("id") ? Long.parseLong(str(p, "id")) : ids.incrementAndGet()));
                data.add("pregnancyId", objects.getAsJsonObject("pregnancy/current/info").get("id"));
                data.add("date", p.get("date"));
                data.add("comment", p.get("comment"));
                JsonArray kinds = new JsonArray();
                for (JsonElement k : items("pregnancy/complication/kind")) {
                    if (values(p, "kindId").contains(str(k.getAsJsonObject(), "id"))) kinds.add(k);
                }
                JsonObject complication = obj("complication", data);
                complication.add("kinds", kinds);
                for (Iterator<JsonElement> it = items(c).iterator(); it.hasNext(); ) {
                    if (str(data, "id").equals(str(it.next().getAsJsonObject().getAsJsonObject("complication"), "id"))) it.remove();
                }
                items(c).add(complication);
                return json(200, complication);
            }
            case "switchProfile":
                if (find("user/profile", "id", str(p, "id")) == null) return json(404, error("not found"));
                for (JsonElement e : items("user/profile")) {
                    e.getAsJsonObject().addProperty("active", str(p, "id").equals(str(e.getAsJsonObject(), "id")));
                }
                return json(200, new JsonObject());
            case "chatToken":
                return json(200, obj("token", new JsonPrimitive(session)));
            default:
                return json(404, error("no action " + a[0]));
        }
    }

    /** Convention for paths not in ROUTES. */
    private String[] conventional(String method, String path) {
        String last = path.substring(path.lastIndexOf('/', path.length() - 2) + 1).replace("/", "");
        String base = path.replaceAll("/?[^/]*/?$", "");
        if (path.contains("pdf") || path.contains("/file") || path.contains("/zip/") || path.contains("download")) {
            return new String[]{"file"};
        }
        if (objects.has(path)) return new String[]{method.equals("GET") ? "object" : "ok"};
        if (method.equals("GET") && (last.equals("list") || last.equals("all")) && collections.has(base)) {
            return new String[]{"page", base};
        }
        if (last.equals("get")) return new String[]{"get", base};
        if (method.equals("POST") && last.equals("save")) return new String[]{"save", base};
        if (method.equals("POST") && last.equals("delete")) return new String[]{"delete", base};
        if (method.equals("GET") && (last.equals("list") || last.equals("all"))) return new String[]{"page", base};
        if (method.equals("POST")) return new String[]{"ok"};
        return null;
    }

    // ---- ESIA login pages: the start page links to proceedEsiaLogin, which sets the session cookie
    // and sends the browser to the server's base URL (the app's success host).
    private MockResponse esia(RecordedRequest r, String path) {
        if (path.contains("proceedEsiaLogin")) {
            String sid = UUID.randomUUID().toString();
            sessions.add(sid);
            return new MockResponse().setResponseCode(302)
                    .addHeader("Set-Cookie", SESSION + "=" + sid + "; Path=/")
                    .addHeader("Location", url() + "/");
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><a href=\"/authesia/sp/client/proceedEsiaLogin\">ESIA</a></body></html>");
    }

    // ---- helpers

    private String sessionOf(RecordedRequest r) {
        String s = r.getHeader(SESSION);
        if (s == null) s = r.getRequestUrl().queryParameter(SESSION);
        String cookie = r.getHeader("Cookie");
        if (s == null && cookie != null) {
            for (String part : cookie.split(";\\s*")) {
                if (part.startsWith(SESSION + "=")) s = part.substring(SESSION.length() + 1);
            }
        }
        return s;
    }

    /** Query parameters, form fields, multipart parts (files kept for later download) or a JSON body, as one object. */
    private JsonObject params(RecordedRequest r) throws IOException {
        JsonObject p = new JsonObject();
        HttpUrl url = r.getRequestUrl();
        for (String name : url.queryParameterNames()) {
            java.util.List<String> values = url.queryParameterValues(name);
            if (values.size() < 2) put(p, name, url.queryParameter(name));
            else p.add(name, new com.google.gson.Gson().toJsonTree(values));
        }
        String type = r.getHeader("Content-Type");
        Buffer body = r.getBody().clone();
        if (type == null || body.size() == 0) return p;
        if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(body.readUtf8());
            if (json.isJsonObject()) for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()) put(p, e.getKey(), e.getValue().getAsString());
                else p.add(e.getKey(), e.getValue());
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl form = HttpUrl.get("http://x/?" + body.readUtf8());
            for (String name : form.queryParameterNames()) put(p, name, form.queryParameter(name));
        } else if (type.startsWith("multipart/")) {
            MultipartReader reader = new MultipartReader(body, MediaType.get(type).parameter("boundary"));
            JsonArray uploaded = new JsonArray();
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                String disposition = part.headers().get("Content-Disposition");
                String name = attr(disposition, "name");
                String filename = attr(disposition, "filename");
                byte[] bytes = part.body().readByteArray();
                if (filename == null) {
                    put(p, name, new String(bytes, StandardCharsets.UTF_8));
                } else {
                    long id = ids.incrementAndGet();
                    files.put("survey/file/" + id, bytes);
                    fileNames.put("survey/file/" + id, filename);
                    JsonObject f = new JsonObject();
                    f.addProperty("id", id);
                    f.addProperty("name", filename);
                    f.addProperty("size", bytes.length);
                    f.addProperty("uploadDate", now());
                    uploaded.add(f);
                }
            }
            if (uploaded.size() > 0) p.add("files", uploaded);
        }
        return p;
    }

    private static String attr(String header, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|;)\\s*" + key + "=\"([^\"]*)\"").matcher(header == null ? "" : header);
        return m.find() ? m.group(1) : null;
    }

    /** Dates sent as yyyy-MM-dd get a time so the app's Gson format (yyyy-MM-dd HH:mm:ss) reads them. */
    private static void put(JsonObject p, String name, String value) {
        if ("".equals(value) && name.toLowerCase().matches(".*(date|birthday)")) return; // an empty date means none
        if (value != null && value.matches("\\d{4}-\\d\\d-\\d\\d")) value += " 00:00:00";
        p.addProperty(name, value);
    }

    private static Map<String, String> options(String[] a) {
        Map<String, String> opt = new LinkedHashMap<>();
        for (String s : a) {
            int eq = s.indexOf('=');
            if (eq > 0) opt.put(s.substring(0, eq), s.substring(eq + 1));
        }
        return opt;
    }

    private static String idParam(JsonObject p, Map<String, String> opt, String path) {
        String id = str(p, opt.getOrDefault("id", "id"));
        return id != null ? id : path.substring(path.lastIndexOf('/') + 1);
    }

    private JsonArray items(String c) {
        if (!collections.has(c)) collections.add(c, new JsonArray());
        return collections.getAsJsonArray(c);
    }

    private JsonObject find(String c, String field, String value) {
        return find(items(c), field, value);
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    private void deleteWhere(String c, String field, String value) {
        for (Iterator<JsonElement> it = items(c).iterator(); it.hasNext(); ) {
            if (value != null && value.equals(str(it.next().getAsJsonObject(), field))) it.remove();
        }
    }

    /** Updates the item with the same identity field, or adds a new one with a fresh id. */
    private JsonObject save(String c, JsonObject p, String by) {
        JsonObject item = find(c, by, str(p, by));
        if (item == null || str(p, by).isEmpty() || str(p, by).equals("0")) {
            item = new JsonObject();
            items(c).add(item);
            if (by.equals("id")) p.addProperty("id", ids.incrementAndGet());
        }
        merge(item, p);
        return item;
    }

    /** A range parameter: fromX or toX. */
    private static final java.util.regex.Pattern RANGE = java.util.regex.Pattern.compile("(from|to)([A-Z]\\w*)");

    /**
     * Keeps items whose fields equal (strings: contain, ignoring case) the given parameters of the same name; a
     * repeated parameter (types=A&types=B) is any of its values, matched against the field of the singular name (type)
     * or its code, and kindId the id of the item's kind. fromX/toX keep the items whose field x (fromDate/toDate: the
     * item's date, or its period) falls in that range of days; fields may sit in an object of the item (service.startDate).
     */
    private static JsonArray filter(JsonArray list, JsonObject p) {
        JsonArray out = new JsonArray();
        next:
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> q : p.entrySet()) {
                String key = q.getKey().equals("query") ? ("true".equals(str(p, "barcode")) ? "code" : "displayName") : q.getKey();
                java.util.regex.Matcher range = RANGE.matcher(key);
                if (range.matches()) {
                    String field = Character.toLowerCase(range.group(2).charAt(0)) + range.group(2).substring(1), bound = day(str(p, key));
                    String start = day(field.equals("date") ? first(item, "date", "startDate", "fromDateTime", "fromDate", "creationDate") : first(item, field));
                    String end = field.equals("date") ? day(first(item, "toDateTime", "toDate", "endDate")) : null;
                    if (start != null && bound != null && (range.group(1).equals("from")
                            ? (end != null ? end : start).compareTo(bound) < 0 : start.compareTo(bound) > 0)) continue next;
                    continue;
                }
                if (!item.has(key) && key.endsWith("s")) key = key.substring(0, key.length() - 1);
                JsonElement have = item.get(key);
                if (have == null && key.endsWith("Id") && item.get(key.substring(0, key.length() - 2)) instanceof JsonObject) {
                    have = item.getAsJsonObject(key.substring(0, key.length() - 2)).get("id");
                }
                if (have != null && have.isJsonObject() && have.getAsJsonObject().has("code")) have = have.getAsJsonObject().get("code");
                if (have == null || !have.isJsonPrimitive()) continue;
                String h = have.getAsString();
                if (q.getValue().isJsonArray()) {
                    if (!q.getValue().getAsJsonArray().contains(new JsonPrimitive(h))) continue next;
                    continue;
                }
                String want = q.getValue().isJsonPrimitive() ? q.getValue().getAsString() : null;
                if (want == null || want.isEmpty()) continue;
                boolean text = have.getAsJsonPrimitive().isString() && !key.toLowerCase().endsWith("id");
                if (!h.equals(want) && !(text && h.toLowerCase().contains(want.toLowerCase()))) continue next;
            }
            out.add(item);
        }
        return out;
    }

    /** The list ordered by this field (-field: descending; UPLOAD_DATE: uploadDate; an object: its title), or as it is without one. */
    private static JsonArray sorted(JsonArray list, String sort) {
        if (sort == null) return list;
        String raw = sort.replace("-", ""), field = !raw.equals(raw.toUpperCase()) ? raw
                : java.util.regex.Pattern.compile("_([a-z])").matcher(raw.toLowerCase()).replaceAll(m -> m.group(1).toUpperCase());
        java.util.List<JsonElement> items = new java.util.ArrayList<>();
        list.forEach(items::add);
        items.sort(java.util.Comparator.comparing((JsonElement e) -> String.valueOf(e.getAsJsonObject().get(field) instanceof JsonObject
                ? str(e.getAsJsonObject().getAsJsonObject(field), "title") : str(e.getAsJsonObject(), field))));
        if (sort.startsWith("-")) java.util.Collections.reverse(items);
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    /** A parameter or field sent once or repeated (an array), as strings. */
    private static java.util.List<String> values(JsonObject p, String name) {
        java.util.List<String> out = new java.util.ArrayList<>();
        JsonElement e = p.get(name);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(v -> out.add(v.getAsString()));
        else if (str(p, name) != null) out.add(str(p, name));
        return out;
    }

    /** A count field of the app's models, where null or 0 means 1. */
    private static int number(JsonObject o, String key) {
        return str(o, key) == null || Integer.parseInt(str(o, key)) == 0 ? 1 : Integer.parseInt(str(o, key));
    }

    private static Calendar calendar(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date.length() == 10 ? date + " 00:00:00" : date));
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(date);
        }
        return c;
    }

    /** The period of the doctors' schedule that starts at this time, or null. */
    private JsonObject slot(String from) {
        for (JsonElement d : objects.getAsJsonObject("emias/doctor/schedule").getAsJsonArray("days")) {
            JsonObject period = find(d.getAsJsonObject().getAsJsonArray("periods"), "from", from);
            if (period != null) return period;
        }
        return null;
    }

    /**
     * The start times of a calendar setting's events: once, or every day, chosen weekday, month or year from its
     * startDate, repetitionsCount times or up to its endDate.
     */
    private static java.util.List<String> occurrences(JsonObject setting) {
        java.util.List<String> out = new java.util.ArrayList<>();
        String periodicity = String.valueOf(str(setting, "periodicity")), end = day(str(setting, "endDate"));
        int repetitions = str(setting, "repetitionsCount") == null ? 0 : Integer.parseInt(str(setting, "repetitionsCount"));
        int count = periodicity.equals("ONCE") ? 1 : repetitions > 0 ? repetitions : end != null ? 3660 : 1;
        String[] weekdays = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
        Calendar at = calendar(str(setting, "startDate"));
        for (int i = 0; i < 3660 && out.size() < count; i++) {
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at.getTime());
            if (end != null && day(date).compareTo(end) > 0) break;
            if (!periodicity.equals("DAYS_OF_WEEK") || "true".equals(str(setting, weekdays[at.get(Calendar.DAY_OF_WEEK) - 1]))) out.add(date);
            at.add(periodicity.equals("MONTHLY") ? Calendar.MONTH : periodicity.equals("ANNUALLY") ? Calendar.YEAR : Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    /** The value of the first of these fields the item (or an object in it) has. */
    private static String first(JsonObject item, String... keys) {
        for (String k : keys) if (str(item, k) != null) return str(item, k);
        for (Map.Entry<String, JsonElement> inner : item.entrySet()) {
            for (String k : keys) if (inner.getValue().isJsonObject() && str(inner.getValue().getAsJsonObject(), k) != null) return str(inner.getValue().getAsJsonObject(), k);
        }
        return null;
    }

    /** yyyy-MM-dd of a date sent or stored as yyyy-MM-dd[ HH:mm:ss], or null. */
    private static String day(String date) {
        return date == null || !date.matches("\\d{4}-\\d\\d-\\d\\d.*") ? null : date.substring(0, 10);
    }

    private static JsonObject page(JsonArray all, JsonObject p) {
        int size = p.has("pageSize") ? Integer.parseInt(str(p, "pageSize")) : Math.max(all.size(), 1);
        int number = p.has("pageNumber") ? Integer.parseInt(str(p, "pageNumber")) : 1;
        JsonArray content = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) content.add(all.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("pageNumber", number);
        page.addProperty("pageSize", size);
        page.addProperty("pagesCount", (all.size() + size - 1) / size);
        page.addProperty("elementsTotalCount", all.size());
        page.addProperty("elementsOnPageCount", content.size());
        page.add("content", content);
        return page;
    }

    private static JsonElement wrap(Map<String, String> opt, JsonElement e) {
        return opt.containsKey("wrap") ? obj(opt.get("wrap"), e) : e;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject error(String message) {
        return obj("message", new JsonPrimitive(message));
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static MockResponse file(byte[] bytes, String name) {
        return new MockResponse().setHeader("Content-Type", name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream")
                .setHeader("Content-Disposition", "attachment; filename=\"" + name + "\"")
                .setBody(new Buffer().write(bytes));
    }

    /** A survey's files as one zip, each entry named as its attachment (a seeded file without bytes is a PDF). */
    private byte[] zip(JsonObject survey) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (JsonElement e : survey == null || !survey.has("files") ? new JsonArray() : survey.getAsJsonArray("files")) {
                JsonObject f = e.getAsJsonObject();
                byte[] bytes = files.get("survey/file/" + str(f, "id"));
                zip.putNextEntry(new ZipEntry(str(f, "name")));
                zip.write(bytes != null ? bytes : pdf(str(f, "name")));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** A one-page PDF that says which report it is. */
    static byte[] pdf(String title) {
        String text = title.replaceAll("[()\\\\]", "");
        String content = "BT /F1 14 Tf 40 780 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
