/*
 * Stand-in for the PASS SDK's servers: the game's login portal (accounts, bootstrap, country, logs,
 * tracking, popup login, forgot password, secure account, guest mapping and recovery, ext info), the
 * log server, the billing server, the remote config (latency) server, the Apollo inbox, tracking and
 * session servers, and the translate service that the bootstrap names. Those servers are outside
 * this project; this is one plain HTTP server on 127.0.0.1 that answers each endpoint the SDK's
 * Retrofit interfaces call (ApiService, ApiService2, RemoteApiService/ApiEndpoints, RemoteConfigApi,
 * InboxApi, BillingApi), the GT and M6 logins' portal actions, the ZaloPay payment API and the game's image upload, in the
 * shape the SDK's response classes read. Accounts live in memory and
 * are made by the create-user requests; what a real server refuses (wrong password, unknown account,
 * bad email, an email already in use) is answered with a negative returnCode and a message.
 * Nothing is sent anywhere: no mail, no payment, no push. The GT SDK's wallet (its balance check
 * before a payment) is answered here too.
 *
 * Start: StandInServer.start() (or main) returns the port and sets the SDK's server setting (the system
 * property "vng.sdk.server", read by ARequest.host) to http://127.0.0.1:<port>, so every request
 * of the SDK comes here; its sockets go to RealtimeStandIn, started with it (setting "vng.sdk.socket").
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

public final class StandInServer {

    /** The SDK's setting that points its server addresses at one host (ARequest.SERVER_PROPERTY). */
    public static final String SERVER_PROPERTY = "vng.sdk.server";
    /** The same for its socket addresses (ARequest.SOCKET_PROPERTY), pointed at the realtime stand-in. */
    public static final String SOCKET_PROPERTY = "vng.sdk.socket";

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Gson GSON = new Gson();

    private static StandInServer running;

    /** An account as the login server keeps it. */
    public static final class Account {
        public final String userId;
        /** The login type it was made with: guest, email, zingid, apple or social. */
        public final String type;
        public String userName;
        /** Email and (encoded, as sent) password, for email accounts and protected guests. */
        public String email;
        public String password;
        /** ZingID account name and password, for ZingID accounts and accounts secured with one. */
        public String zingAccount;
        public String zingPassword;
        public String extInfo;
        /** The social network's id of the user, as the social create-user request sent it ("socialID"). */
        public String socialId;
        /** The account's open id, shown to the player (sent as "openID"). */
        public final String openId = UUID.randomUUID().toString();
        public boolean guest;
        /** The session of its last login or update (a new one each time), sent as "sessionID". */
        public String session;

        Account(String userId, String type, String userName, boolean guest) {
            this.userId = userId;
            this.type = type;
            this.userName = userName;
            this.guest = guest;
        }
    }

    private final HttpServer server;
    private final Object lock = new Object();
    private final AtomicLong nextUserId = new AtomicLong(100001);
    private final AtomicLong nextOrderNumber = new AtomicLong(1);
    /** Accounts by id, and by the key each login type finds them with (type + ":" + key). */
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> logins = new HashMap<>();
    private final Map<String, Account> byEmail = new HashMap<>();
    /** Open secure-account sessions: secure session id to user id. */
    private final Map<String, String> secureSessions = new HashMap<>();
    /** Orders made by createOrder: order number to its parameters; none is ever paid. */
    private final Map<Long, Map<String, String>> orders = new LinkedHashMap<>();
    private final List<String> deliveredRewards = new ArrayList<>();
    /** ZaloPay orders made by /zmpapi/createorder: transaction id to its parameters; none is paid. */
    private final Map<String, Map<String, String>> zmpOrders = new HashMap<>();
    /** Every request received, as "METHOD path" followed by its parameters (and a body that is not a form), in order. */
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());

    /**
     * The app inbox's messages, oldest first, as the game's operators post them (none unless a caller
     * adds some): each has "msgId", "category" and "read", and any other field of a message.
     */
    public final List<Map<String, Object>> inbox = Collections.synchronizedList(new ArrayList<>());

    /** The country the IP lookup (FilterIP.active) answers; 127.0.0.1 has none of its own. */
    public volatile String country = "VN";
    public volatile String countryLanguage = "vi";
    /**
     * The game's login buttons the bootstrap names, one row per array of login type codes (email,
     * then ZingID and Apple, then play now as guest).
     */
    public volatile int[][] loginChannel = {{6}, {4, 7}, {5}};
    /** Whether the bootstrap asks users to accept the policy (P13, "vn_policy_13") at login. */
    public volatile boolean policy13 = false;
    /** Whether the bootstrap turns in-app messages on (its "in_app_message" section). */
    public volatile boolean inAppMessages = false;
    /** The game's local pushes the bootstrap names, and when they last changed (seconds; -1: never). */
    private final List<Object> localPush = Collections.synchronizedList(new ArrayList<>());
    private volatile long localPushUpdated = -1;
    /** The realtime servers (Centrifugo and analytics sockets) started with this one. */
    private RealtimeStandIn realtime;

    /**
     * The GT and M6 logins' event buttons (EventButton.show), as the game's operators set them (none
     * unless a caller adds some): each has "show", "timestamp", "link", "index", "image" and
     * "image_reddot".
     */
    public final List<Map<String, Object>> eventButtons = Collections.synchronizedList(new ArrayList<>());
    /** The popup after login (Popup.show) set for a user id: a page address or HTML. */
    public final Map<String, String> popups = Collections.synchronizedMap(new HashMap<>());
    /**
     * The M6 login's bootstrap sections, as the game's operators set them: its notice ("show",
     * "notify") and its ban ("banned", "counter" (the guest's protect counter), "url", "notify",
     * "button"). Unless a caller sets them: no notice, not banned, counter 3.
     */
    public volatile Map<String, Object> notice = map("show", "false", "notify", "");
    public volatile Map<String, Object> ban = map("banned", "false", "counter", "3", "url", "", "notify", "", "button", "");
    /** The extra info the GT login's bootstrap asks for (its update form), null for none. */
    public volatile Map<String, Object> extInfo;
    /**
     * The extra fields the user data asks users for (the SDK's ext-info form), as the game's operators
     * set them (none unless a caller adds some): each has "type", "label", "isRequired" and "order".
     * A field is asked until the account's saved ext info holds a value for it.
     */
    public final List<Map<String, Object>> userExtInfos = Collections.synchronizedList(new ArrayList<>());
    /** The Zalo OAuth codes the session requests carried, with their Zalo user ids. */
    private final Map<String, String> zaloCodes = new HashMap<>();

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts the stand-in on a free port of 127.0.0.1 (once; later calls return the same port) and
     * points the SDK's server setting at it.
     */
    public static synchronized int start() {
        return start(0);
    }

    /** As start(), on the given port (0: a free one). */
    public static synchronized int start(int port) {
        if (running == null) {
            previousServer = System.getProperty(SERVER_PROPERTY);
            try {
                running = new StandInServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot start the server stand-in", e);
            }
            running.server.start();
            running.realtime = RealtimeStandIn.open();
            previousSocket = System.getProperty(SOCKET_PROPERTY);
        }
        System.setProperty(SERVER_PROPERTY, running.baseUrl());
        System.setProperty(SOCKET_PROPERTY, running.realtime.baseUrl());
        return running.port();
    }

    /**
     * Runs the stand-in alone until the process ends, on the port given as the first argument or a
     * free one; the SDK of another process is pointed at it with -Dvng.sdk.server=<printed URL>.
     */
    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("PASS SDK server stand-in on http://127.0.0.1:" + port);
    }

    /** The server and socket settings before start(), restored by stop(). */
    private static String previousServer;
    private static String previousSocket;

    /** The running stand-in, or null before start(). */
    public static synchronized StandInServer get() {
        return running;
    }

    /** Stops the stand-in and gives the SDK's server setting back the value it had before start(). */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.realtime.close();
            running = null;
            if (previousServer == null) {
                System.clearProperty(SERVER_PROPERTY);
            } else {
                System.setProperty(SERVER_PROPERTY, previousServer);
            }
            if (previousSocket == null) {
                System.clearProperty(SOCKET_PROPERTY);
            } else {
                System.setProperty(SOCKET_PROPERTY, previousSocket);
            }
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Account account(String userId) {
        synchronized (lock) {
            return accounts.get(userId);
        }
    }

    public List<Account> accounts() {
        synchronized (lock) {
            return new ArrayList<>(accounts.values());
        }
    }

    /** Adds a local push, as the game's operators do: [content] shown daily at the time of day of [timer] (epoch seconds). */
    public void postLocalPush(String content, long timer) {
        localPush.add(map("content", content, "timer", timer));
        localPushUpdated = System.currentTimeMillis() / 1000;
    }

    public RealtimeStandIn realtime() {
        return realtime;
    }

    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Map<String, String> params = new HashMap<>(parseForm(exchange.getRequestURI().getRawQuery()));
            String body = readBody(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            boolean form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded");
            if (form) {
                params.putAll(parseForm(body));
            }
            received.add(method + " " + path + " " + params + (form ? "" : body));

            Object reply;
            synchronized (lock) {
                reply = route(path, params, body, exchange);
            }
            if (reply == null) {
                send(exchange, 404, "{\"returnCode\":-404,\"message\":\"Not found: " + path + "\"}");
            } else {
                send(exchange, 200, reply instanceof String ? (String) reply : GSON.toJson(reply));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, GSON.toJson(refuse(-500, "Server error: " + e)));
        }
    }

    private Object route(String path, Map<String, String> p, String body, HttpExchange exchange) {
        switch (path) {
            case "/":
                return doAction(p.get("do"), p);
            // Login server (ApiEndpoints)
            case "/user/create":
                return createUser(p);
            case "/user/update":
                return updateUser(p);
            case "/user/ext-info":
                return updateExtInfo(p);
            case "/user/forgot-password":
            case "/user/forgot-password/email":
                return forgotPassword(p);
            case "/guest/mapping":
                return mappingGuest(p);
            case "/guest/recovery":
                return recoverGuest(p);
            case "/secure-account":
                return secureAccount(p);
            case "/secure-account/invalidate":
                return invalidateSecureAccount(p);
            // Log server
            case "/log/activity/accept-policy":
                return has(p, "userID") ? ok("Policy acceptance logged") : refuse(-2, "Missing user");
            // Billing server
            case "/fe/api/billingiap/createOrder":
                return createOrder(p);
            case "/fe/api/billingiap/verifyPurchase":
                return verifyPurchase(p);
            case "/pre-registration-reward/deliveryPackage":
                return deliverPackage(p);
            // ZaloPay payment API (vn.zg.py.zmpsdk tasks)
            case "/zmpapi/createorder":
                return zmpCreateOrder(p);
            case "/zmpapi/getstatus":
                return zmpStatus(p);
            case "/zmpapi/verifyreceipt":
                return zmpVerifyReceipt(p);
            // Zalo sign-in server (the M6 login's check of a saved OAuth code)
            case "/v2/mobile/validate_oauth_code":
                return validateOAuthCode(p);
            // Remote config server
            case "/config/v2/get":
                return configTime();
            case "/latency_tracking/v2/push":
                return ok("Latency results received");
            // Apollo servers
            case "/event":
                return ok("Events received");
            case "/api/v1/websocket-servers":
                return discovery();
            case "/api/v1/inbox/counts":
                return inboxCounts();
            case "/api/v1/inbox/messages":
                return inboxPage(p);
            case "/api/v1/inbox/category":
                return inboxCategories();
            case "/api/v1/inbox/messages/read":
                return markRead(body);
            // GT SDK wallet server (BasePaymentAdapter.getWalletRoot)
            case "/check_balance.php":
                return checkBalance(p);
            // Translate service named by the bootstrap's "translate" entry
            case "/translate":
                return translate(p);
            // The game's image server (AppActivity.getImageServerUrl): the shot shared to Facebook
            case "/upload.php":
                return uploadImage(body);
            default:
                if (path.startsWith("/secure-account/init/")) {
                    return initSecureAccount(p);
                }
                return null;
        }
    }

    // ---- Portal "do" actions (ApiService, path "/") ----

    private Object doAction(String action, Map<String, String> p) {
        if (action == null) {
            return refuse(-1, "Missing action");
        }
        switch (action) {
            case "Bootstrap.show":
                return bootstrap();
            case "FilterIP.active":
                return map("returnCode", 1, "message", "", "country", country, "country_code", country,
                        "country_language", countryLanguage, "country_login", country,
                        "country_name", country, "default_lang", countryLanguage);
            case "Log.writeLog":
            case "Log.writeLoginFailed":
            case "Log.writeLogOpenApp":
            case "Logv2.webhook":
                return ok("Logged");
            case "Tracking.submit":
                return ok("Tracking received");
            case "PopupLogin.show":
                return ok("");
            case "EventButton.show":
                return eventButtons(p);
            case "Popup.show":
                return popup(p);
            case "Support.show":
                return support(p);
            case "Tracking.submitTracking":
                return ok("Tracking received");
            case "Createv2.SendUserID":
                return sendUserId(p);
            default:
                return refuse(-1, "Unknown action: " + action);
        }
    }

    private Object bootstrap() {
        Map<String, Object> translate = map("url", baseUrl() + "/translate?text=[text]&lang=[lang]",
                "object_path", "", "result_path", "data", "type", "1", "tracking", false);
        List<Object> items = new ArrayList<>();
        for (int row = 0; row < loginChannel.length; row++) {
            for (int order = 0; order < loginChannel[row].length; order++) {
                items.add(map("type", String.valueOf(loginChannel[row][order]), "row", row, "order", order));
            }
        }
        // "notify" and "bann": the M6 login's notice and ban sections. Secure account mode 1: this
        // server serves the secure-account endpoints. Each boot is issued a new platform token
        // (login_channel's "token").
        Map<String, Object> extra = extInfo;
        return map("returnCode", 1, "message", "", "translate", translate, "secure_account_status", 1,
                "login_channel", map("token", UUID.randomUUID().toString(), "items", items), "vn_policy_13", map("enable", policy13),
                "in_app_message", map("enable", inAppMessages),
                "local_push", map("updateTime", localPushUpdated, "items", new ArrayList<>(localPush)),
                "extInfo", extra,
                "notify", notice, "bann", ban);
    }

    /**
     * The GT and M6 logins' session request: a Zalo sign-in (the Zalo user id, its OAuth code and the
     * channel's type) logs in, or makes, the account of that user and channel, with a new session.
     */
    private Object sendUserId(Map<String, String> p) {
        if (!has(p, "userID") || !has(p, "type") || !has(p, "oauthcode")) {
            return refuse(-2, "Sign-in was not accepted");
        }
        // The account id is the Zalo user id and the channel, "<user id>-<type>"; the logins keep
        // the part before the "-".
        String id = p.get("userID") + "-" + p.get("type");
        Account account = accounts.get(id);
        if (account == null) {
            account = new Account(id, "zalo", "zalo_" + id, p.get("type").startsWith("GU"));
            accounts.put(id, account);
        }
        zaloCodes.put(p.get("oauthcode"), p.get("userID"));
        return map("returnCode", 1, "message", "", "data", map("userID", account.userId,
                "sessionID", UUID.randomUUID().toString(), "map", String.valueOf(account.email != null)));
    }

    // ---- Accounts (RemoteApiService) ----

    private Object createUser(Map<String, String> p) {
        if (has(p, "u")) {
            // ZingID: login, or register when the account name is new.
            String name = p.get("u");
            Account account = logins.get("zingid:" + name);
            if (account == null) {
                if (!has(p, "p")) {
                    return refuse(-2, "Password is required");
                }
                account = newAccount("zingid", name, false);
                account.zingAccount = name;
                account.zingPassword = p.get("p");
                logins.put("zingid:" + name, account);
            } else if (!p.get("p").equals(account.zingPassword)) {
                return refuse(-3, "Wrong account or password");
            }
            return userReply(account);
        }
        if (has(p, "email") && p.containsKey("retypePassword")) {
            // Email registration.
            String email = p.get("email");
            if (!EMAIL.matcher(email).matches()) {
                return refuse(-4, "Invalid email");
            }
            if (!has(p, "password") || !p.get("password").equals(p.get("retypePassword"))) {
                return refuse(-5, "Passwords do not match");
            }
            if (byEmail.containsKey(email.toLowerCase())) {
                return refuse(-6, "This email is already registered");
            }
            Account account = newAccount("email", email, false);
            account.email = email;
            account.password = p.get("password");
            byEmail.put(email.toLowerCase(), account);
            return userReply(account);
        }
        if (has(p, "email") && p.containsKey("password")) {
            // Email login.
            String email = p.get("email");
            if (!EMAIL.matcher(email).matches()) {
                return refuse(-4, "Invalid email");
            }
            Account account = byEmail.get(email.toLowerCase());
            if (account == null) {
                return refuse(-7, "Account not found");
            }
            if (!p.get("password").equals(account.password)) {
                return refuse(-3, "Wrong email or password");
            }
            return userReply(account);
        }
        if (has(p, "oauthCode") && p.containsKey("clientID")) {
            return loginOrCreate("apple", p.get("oauthCode"), null);
        }
        if (p.containsKey("socialID")) {
            if (!has(p, "socialID") || !has(p, "token")) {
                return refuse(-8, "Social sign-in was not accepted");
            }
            return loginOrCreate("social", p.get("appID") + ":" + p.get("socialID"), p.get("socialID"));
        }
        if (has(p, "deviceID")) {
            return loginOrCreate("guest", p.get("deviceID"), null);
        }
        return refuse(-9, "Missing login parameters");
    }

    private Object loginOrCreate(String type, String key, String socialId) {
        Account account = logins.get(type + ":" + key);
        if (account == null) {
            account = newAccount(type, null, type.equals("guest"));
            account.socialId = socialId;
            logins.put(type + ":" + key, account);
        }
        return userReply(account);
    }

    private Account newAccount(String type, String name, boolean guest) {
        String id = String.valueOf(nextUserId.getAndIncrement());
        Account account = new Account(id, type, name != null ? name : type + "_" + id, guest);
        accounts.put(id, account);
        return account;
    }

    private Object updateUser(Map<String, String> p) {
        Account account = accounts.get(p.get("userID"));
        if (account == null) {
            return refuse(-7, "Account not found");
        }
        return userReply(account);
    }

    private Object updateExtInfo(Map<String, String> p) {
        Account account = accounts.get(p.get("userID"));
        if (account == null) {
            return refuse(-7, "Account not found");
        }
        account.extInfo = p.get("extInfo");
        return ok("Information saved");
    }

    private Object forgotPassword(Map<String, String> p) {
        String email = p.getOrDefault("email", "");
        if (!EMAIL.matcher(email).matches()) {
            return refuse(-4, "Invalid email");
        }
        if (!byEmail.containsKey(email.toLowerCase())) {
            return refuse(-7, "No account uses this email");
        }
        // No mail goes out from the stand-in.
        return ok("A password reset link was sent to " + email);
    }

    private Object mappingGuest(Map<String, String> p) {
        Account account = accounts.get(p.get("userID"));
        if (account == null) {
            return refuse(-7, "Account not found");
        }
        if (!account.guest) {
            return refuse(-10, "Only a guest account can be protected");
        }
        if (account.email != null) {
            return refuse(-11, "This guest account is already protected");
        }
        String email = p.getOrDefault("email", "");
        if (!EMAIL.matcher(email).matches()) {
            return refuse(-4, "Invalid email");
        }
        if (!has(p, "password")) {
            return refuse(-2, "Password is required");
        }
        if (byEmail.containsKey(email.toLowerCase())) {
            return refuse(-6, "This email is already registered");
        }
        account.email = email;
        account.password = p.get("password");
        byEmail.put(email.toLowerCase(), account);
        return ok("Guest account protected");
    }

    private Object recoverGuest(Map<String, String> p) {
        String email = p.getOrDefault("email", "");
        if (!EMAIL.matcher(email).matches()) {
            return refuse(-4, "Invalid email");
        }
        Account account = byEmail.get(email.toLowerCase());
        if (account == null || !account.guest) {
            return refuse(-7, "No protected guest account uses this email");
        }
        if (!p.getOrDefault("password", "").equals(account.password)) {
            return refuse(-3, "Wrong email or password");
        }
        if (!has(p, "deviceID")) {
            return refuse(-9, "Missing device");
        }
        // The guest account now opens from this device.
        logins.put("guest:" + p.get("deviceID"), account);
        return ok("Guest account recovered");
    }

    private Object initSecureAccount(Map<String, String> p) {
        Account account = accounts.get(p.get("userID"));
        if (account == null) {
            return refuse(-7, "Account not found");
        }
        String secureSessionId = UUID.randomUUID().toString();
        secureSessions.put(secureSessionId, account.userId);
        return map("returnCode", 1, "message", "", "secureSessionID", secureSessionId);
    }

    private Object secureAccount(Map<String, String> p) {
        String secureSessionId = p.getOrDefault("secureSessionID", "");
        Account account = accounts.get(secureSessions.get(secureSessionId));
        if (account == null) {
            return refuse(-12, "Secure session not found or expired");
        }
        String name = p.getOrDefault("u", "");
        String password = p.getOrDefault("p", "");
        if (name.isEmpty() || password.isEmpty()) {
            return refuse(-2, "Account and password are required");
        }
        if ("email_secure_account".equals(p.get("type"))) {
            if (!EMAIL.matcher(name).matches()) {
                return refuse(-4, "Invalid email");
            }
            Account owner = byEmail.get(name.toLowerCase());
            if (owner != null && owner != account) {
                return refuse(-6, "This email is already registered");
            }
            account.email = name;
            account.password = password;
            byEmail.put(name.toLowerCase(), account);
        } else {
            Account owner = logins.get("zingid:" + name);
            if (owner != null && owner != account) {
                return refuse(-6, "This ZingID already belongs to another account");
            }
            account.zingAccount = name;
            account.zingPassword = password;
            logins.put("zingid:" + name, account);
        }
        return map("returnCode", 1, "message", "Account secured", "data", map("secureSessionID", secureSessionId));
    }

    private Object invalidateSecureAccount(Map<String, String> p) {
        if (secureSessions.remove(p.getOrDefault("secureSessionID", "")) == null) {
            return refuse(-12, "Secure session not found or expired");
        }
        return ok("Secure session closed");
    }

    private Map<String, Object> userReply(Account account) {
        account.session = UUID.randomUUID().toString();
        Map<String, Object> user = map(
                "userID", account.userId,
                "userName", account.userName,
                "sessionID", account.session,
                "socialID", account.socialId,
                "openID", account.openId,
                // Secured: a ZingID or an email is linked to the account.
                "secureAcnStatus", account.zingAccount != null || account.email != null,
                "registerExtInfo", map("isGuest", account.guest, "extInfos", extInfosAsked(account)));
        return map("returnCode", 1, "message", "", "data", user);
    }

    /** The fields of userExtInfos that the account's saved ext info has no value for. */
    private List<Map<String, Object>> extInfosAsked(Account account) {
        Map<?, ?> saved = account.extInfo != null ? GSON.fromJson(account.extInfo, Map.class) : Map.of();
        List<Map<String, Object>> asked = new ArrayList<>();
        synchronized (userExtInfos) {
            for (Map<String, Object> field : userExtInfos) {
                if (saved.get(field.get("type")) == null) {
                    asked.add(field);
                }
            }
        }
        return asked;
    }

    // ---- Billing (BillingApi) ----

    private Object createOrder(Map<String, String> p) {
        if (!has(p, "userID") || !has(p, "productID")) {
            return refuse(-13, "Missing user or product");
        }
        long orderNumber = nextOrderNumber.getAndIncrement();
        orders.put(orderNumber, new HashMap<>(p));
        return map("returnCode", 1, "message", "", "data", map("orderNumber", orderNumber));
    }

    private Object verifyPurchase(Map<String, String> p) {
        // The stand-in takes no payment: no receipt it is shown has been paid.
        return refuse(-14, "The purchase is not paid");
    }

    private Object deliverPackage(Map<String, String> p) {
        String key = p.get("userID") + ":" + p.get("serverID") + ":" + p.get("roleID");
        if (!has(p, "userID")) {
            return refuse(-7, "Account not found");
        }
        if (deliveredRewards.contains(key)) {
            return refuse(-15, "The pre-registration reward was already delivered");
        }
        deliveredRewards.add(key);
        return ok("Reward delivered");
    }

    // ---- GT SDK wallet ----

    /**
     * The wallet's balance check before a payment. No wallet here holds money: an amount is answered
     * with ErrorCode 1 (balance too low, the player may top up through ZaloPay), a new wallet
     * transaction id and the embedded data ZaloPay carries back.
     */
    private Object checkBalance(Map<String, String> p) {
        if (!has(p, "UserID") || !has(p, "Amount")) {
            return map("ErrorCode", -1, "Content", "Missing user or amount", "wTransID", "", "Embedded_data", "");
        }
        return map("ErrorCode", 1, "Content", "Your wallet balance (0) is too low for " + p.get("Amount") + ".",
                "wTransID", "w" + nextOrderNumber.getAndIncrement(), "Embedded_data", p.get("ItemID") + "|" + p.get("ServerID"));
    }

    // ---- ZaloPay payment API ----

    private Object zmpCreateOrder(Map<String, String> p) {
        if (!has(p, "appID") || !has(p, "appTransID") || !has(p, "amount")) {
            return map("returnCode", -1, "returnMessage", "Missing app, transaction or amount");
        }
        String zmpTransID = "zmp" + nextOrderNumber.getAndIncrement();
        zmpOrders.put(zmpTransID, new HashMap<>(p));
        return map("returnCode", 1, "returnMessage", "", "zmpTransID", zmpTransID);
    }

    private Object zmpStatus(Map<String, String> p) {
        if (!zmpOrders.containsKey(p.getOrDefault("zmpTransID", ""))) {
            return map("returnCode", -2, "returnMessage", "Unknown transaction", "isProcessing", false);
        }
        // The stand-in takes no payment: an order it made is never paid.
        return map("returnCode", -1, "returnMessage", "The payment was not made", "isProcessing", false, "ppValue", 0);
    }

    /** A Google Play receipt sent again for checking: no payment was made here, so none is verified. */
    private Object zmpVerifyReceipt(Map<String, String> p) {
        if (!zmpOrders.containsKey(p.getOrDefault("zmpTransID", ""))) {
            return map("returnCode", -2, "returnMessage", "Unknown transaction");
        }
        return map("returnCode", -1, "returnMessage", "The payment was not made");
    }

    // ---- GT and M6 logins: event button, popup, Zalo code check ----

    /** The event buttons for the requesting user: shown when the operators set any. */
    private Object eventButtons(Map<String, String> p) {
        List<Map<String, Object>> buttons;
        synchronized (eventButtons) {
            buttons = new ArrayList<>(eventButtons);
        }
        return map("returnCode", 1, "message", "", "userID", p.getOrDefault("userID", ""),
                "show", String.valueOf(!buttons.isEmpty()), "data", buttons);
    }

    /** The popup set for the requesting user, if any. */
    private Object popup(Map<String, String> p) {
        String notify = popups.get(p.getOrDefault("userID", ""));
        return map("returnCode", 1, "message", "", "show", String.valueOf(notify != null),
                "notify", notify != null ? notify : "");
    }

    /** The GT support form's page for the requesting user (none: an empty userID). */
    private String support(Map<String, String> p) {
        String user = p.getOrDefault("userID", "").replace("&", "&amp;").replace("<", "&lt;");
        return "<html><body><h1>Support</h1><p>" + (user.isEmpty() ? "Not signed in." : "User ID: " + user) + "</p></body></html>";
    }

    /**
     * The Zalo sign-in server's check of an OAuth code: valid when a session request carried it,
     * answered with its Zalo user id (no guest here is certified as protected, zcert "0").
     */
    private Object validateOAuthCode(Map<String, String> p) {
        String uid = zaloCodes.get(p.getOrDefault("code", ""));
        if (uid == null) {
            return map("error", -1, "message", "Invalid oauth code");
        }
        return map("error", 0, "message", "", "data", map("uid", uid, "zcert", "0"));
    }

    // ---- Remote config, Apollo, translate ----

    private Object configTime() {
        List<Object> pings = new ArrayList<>();
        pings.add(map("host", "127.0.0.1", "count", 1, "packetSize", 32, "interval", 60, "mode", 1));
        return map("returnCode", 1, "message", "", "pings", pings, "delay", 3600);
    }

    private Object discovery() {
        List<String> servers = new ArrayList<>();
        servers.add(realtime.baseUrl() + "/websocket");
        return data(map("key", realtime.issueKey(), "items", servers));
    }

    /** Marks read the messages the body names (with readAll, every message of its categories). */
    private Object markRead(String body) {
        Map<?, ?> asked = GSON.fromJson(body, Map.class);
        boolean all = Boolean.TRUE.equals(asked.get("readAll"));
        List<?> named = (List<?>) asked.get(all ? "category" : "messageIds");
        int updated = 0;
        synchronized (inbox) {
            for (Map<String, Object> message : inbox) {
                if (named.contains(message.get(all ? "category" : "msgId")) && !Boolean.TRUE.equals(message.get("read"))) {
                    message.put("read", true);
                    updated++;
                }
            }
        }
        return data(map("updated", updated));
    }

    /** The inbox's categories, each with its message and unread counts. */
    private List<Object> countsByCategory() {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (Map<String, Object> message : inbox) {
            int[] c = counts.computeIfAbsent(String.valueOf(message.get("category")), k -> new int[2]);
            c[0]++;
            c[1] += Boolean.TRUE.equals(message.get("read")) ? 0 : 1;
        }
        List<Object> categories = new ArrayList<>();
        counts.forEach((category, c) -> categories.add(map("category", category, "total", c[0], "unread", c[1])));
        return categories;
    }

    /** The inbox's categories as the inbox screen's tabs name them (their counts come from /counts). */
    private Object inboxCategories() {
        List<Object> categories = new ArrayList<>();
        for (Object counted : countsByCategory()) {
            Object category = ((Map<?, ?>) counted).get("category");
            categories.add(map("category", category, "description", category));
        }
        return data(categories);
    }

    private Object inboxCounts() {
        long unread = inbox.stream().filter(m -> !Boolean.TRUE.equals(m.get("read"))).count();
        return data(map("total", inbox.size(), "unread", unread, "categories", countsByCategory()));
    }

    /** A page of the messages of the asked category, newest first, from the cursor (an index) on. */
    private Object inboxPage(Map<String, String> p) {
        List<Map<String, Object>> messages = new ArrayList<>();
        for (int i = inbox.size() - 1; i >= 0; i--) {
            if (!has(p, "category") || p.get("category").equals(inbox.get(i).get("category"))) {
                messages.add(inbox.get(i));
            }
        }
        int from = has(p, "cursor") ? Integer.parseInt(p.get("cursor")) : 0;
        int to = Math.min(messages.size(), from + (has(p, "limit") ? Integer.parseInt(p.get("limit")) : 10));
        boolean hasMore = to < messages.size();
        return data(map("messages", new ArrayList<>(messages.subList(from, to)), "hasMore", hasMore, "cursor", hasMore ? String.valueOf(to) : null));
    }

    private Object translate(Map<String, String> p) {
        // No translation service behind the stand-in: the text comes back as sent.
        return map("returnCode", 1, "message", "", "data", p.getOrDefault("text", ""));
    }

    /** The multipart "upload" part, the shot, is taken; ret 0 gives the address that the share links to. */
    private Object uploadImage(String body) {
        java.util.regex.Matcher upload = Pattern.compile("name=\"upload\"; filename=\"([^\"]+)\"").matcher(body);
        return upload.find() ? map("ret", 0, "data", baseUrl() + "/images/" + upload.group(1)) : map("ret", 1, "data", "");
    }

    // ---- helpers ----

    private static boolean has(Map<String, String> p, String key) {
        String value = p.get(key);
        return value != null && !value.isEmpty();
    }

    private static Map<String, Object> ok(String message) {
        return map("returnCode", 1, "message", message);
    }

    private static Map<String, Object> refuse(int code, String message) {
        return map("returnCode", code, "message", message);
    }

    private static Map<String, Object> data(Object data) {
        return map("data", data);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (json.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
