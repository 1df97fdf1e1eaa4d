// Stand-in for the card-reading server app/nfc/TtpCardReader talks to (its session and CardReading calls), on this machine.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The card-reading server. The session call answers two cookies; each CardReading call of that
 * session either starts a reading (salePoint, titleList, wrapType) or brings the card's replies
 * (rapdu) to the commands (capdu) of the round before. The commands are ISO 7816-wrapped DESFire
 * commands: the first round selects the transport application and asks for the card's version
 * (its serial number) and file numbers, the second reads the files, and the balance is then
 * decoded from them. Status codes: 0010 more commands follow, 0000 the balance, 0008 an
 * inconsistent card (a file whose check byte doesn't match: the balance keeps the card number if
 * its own file is whole, and no titles), 0003 no session. Replies it can't read (a card without the application, a failed command, a short file)
 * get a plain-text error, as from an error page.
 *
 * <p>The application's files: 1 the card number (11 bytes of BCD digits: issuer, manufacturer,
 * pre-personalisation and personalisation ids of three digits each, then the ten-digit number; a
 * multi card has none), 2 the temporary title (title id in 2 bytes, profile id, zone, then the
 * purchase, start, first use and end dates of the charge and of the recharge, 2 bytes each: days
 * since 2000-01-01, 0 for none), 3 to 5 the multi-trip titles (title id in 2 bytes, profile id,
 * zone, charge state, trips in 2 bytes). Numbers are big-endian, each file ends in a check byte
 * (the XOR of the bytes before it), and a title id of 0 is an empty slot. Title, profile and zone
 * names come from ttp-titles.json in the data folder.
 */
final class CardReading {
    static final String APPLICATION = "0A0C01";
    private static final LocalDate EPOCH = LocalDate.of(2000, 1, 1);
    private static final HexFormat HEX = HexFormat.of().withUpperCase();

    private final JsonObject names;
    private final Map<String, Reading> sessions = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    CardReading(Path data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data.resolve("ttp-titles.json"))) {
            names = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** A session's reading: its round (0 for none) and what the first round found. */
    private static final class Reading {
        int round;
        String serial;
        List<Integer> files;
    }

    /** A card reply that can't be read. */
    private static final class Unreadable extends Exception {
        Unreadable(String message) {
            super(message);
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            if (!exchange.getRequestMethod().equals("POST")) {
                text(exchange, 405, "Method not allowed");
            } else if (path.equals("/middlelat/midd/device/init/conn")) {
                open(exchange, body);
            } else if (path.equals("/middlelat/device/front/CardReading")) {
                read(exchange, body);
            } else {
                text(exchange, 404, "No such resource: " + path);
            }
        }
    }

    private void open(HttpExchange exchange, String body) throws IOException {
        JsonObject device = json(body);
        if (device == null || !device.has("uuid")) {
            text(exchange, 400, "A device and its uuid are required");
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            sessions.put(id, new Reading());
        }
        exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + id + "; path=/");
        exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + UUID.randomUUID() + "; Path=/; HttpOnly");
        answer(exchange, 200, "0000", null, null);
    }

    private synchronized void read(HttpExchange exchange, String body) throws IOException {
        Reading reading = sessions.get(session(exchange.getRequestHeaders().getFirst("Cookie")));
        JsonObject request = json(body);
        if (reading == null) {
            answer(exchange, 401, "0003", null, null);
        } else if (request == null) {
            text(exchange, 400, "A JSON body is required");
        } else if (request.has("titleList")) {
            if (!"WRAPPED".equals(string(request, "wrapType"))) {
                text(exchange, 400, "Only WRAPPED commands are served");
                return;
            }
            reading.round = 1;
            answer(exchange, 200, "0010", List.of("905A000003" + APPLICATION + "00", "9060000000", "90AF000000",
                    "90AF000000", "906F000000"), null);
        } else if (reading.round == 0 || !request.has("rapdu")) {
            text(exchange, 409, "No reading in progress");
        } else {
            List<String> replies = new ArrayList<>();
            for (JsonElement reply : request.getAsJsonArray("rapdu")) {
                replies.add(reply.getAsString());
            }
            try {
                if (reading.round == 1) {
                    identify(reading, replies);
                    reading.round = 2;
                    List<String> commands = new ArrayList<>();
                    for (int file : reading.files) {
                        commands.add(String.format("90BD000007%02X00000000000000", file));
                    }
                    answer(exchange, 200, "0010", commands, null);
                } else {
                    reading.round = 0;
                    balance(exchange, reading, replies);
                }
            } catch (Unreadable e) {
                reading.round = 0;
                text(exchange, 422, "Unreadable card reply: " + e.getMessage());
            }
        }
    }

    /** The first round: the application selected, the serial number, and the files to read. */
    private static void identify(Reading reading, List<String> replies) throws Unreadable {
        if (replies.size() != 5) {
            throw new Unreadable("5 replies expected, " + replies.size() + " given");
        }
        data(replies.get(0), "9100");
        data(replies.get(1), "91AF");
        data(replies.get(2), "91AF");
        byte[] version = data(replies.get(3), "9100");
        if (version.length < 7) {
            throw new Unreadable("short version");
        }
        reading.serial = HEX.formatHex(version, 0, 7);
        reading.files = new ArrayList<>();
        for (byte file : data(replies.get(4), "9100")) {
            if (file >= 1 && file <= 5) {
                reading.files.add((int) file);
            }
        }
    }

    /** The last round: the files read, decoded into the balance. */
    private void balance(HttpExchange exchange, Reading reading, List<String> replies) throws Unreadable, IOException {
        if (replies.size() != reading.files.size()) {
            throw new Unreadable(reading.files.size() + " replies expected, " + replies.size() + " given");
        }
        Map<Integer, byte[]> files = new HashMap<>();
        Set<Integer> broken = new HashSet<>();
        for (int i = 0; i < replies.size(); i++) {
            byte[] file = data(replies.get(i), "9100");
            int number = reading.files.get(i);
            if (file.length != (number == 1 ? 12 : number == 2 ? 21 : 8)) {
                throw new Unreadable("file " + number + " has " + file.length + " bytes");
            }
            byte check = 0;
            for (int b = 0; b < file.length - 1; b++) {
                check ^= file[b];
            }
            if (check != file[file.length - 1]) {
                broken.add(number);
            }
            files.put(number, file);
        }
        boolean consistent = broken.isEmpty();
        Map<String, Object> balance = new LinkedHashMap<>();
        String[] parts = {"issuerId", "manufacturerId", "prepersoId", "persoId", "cardNumber"};
        byte[] identity = broken.contains(1) ? null : files.get(1);
        String digits = identity == null ? null : HEX.formatHex(identity, 0, 11);
        if (digits != null && !digits.matches("\\d{22}")) {
            throw new Unreadable("card number " + digits);
        }
        for (int i = 0; i < parts.length; i++) {
            balance.put(parts[i], digits == null ? null : digits.substring(3 * i, i < 4 ? 3 * i + 3 : 22));
        }
        balance.put("desfireSerial", reading.serial);
        balance.put("titTemp", consistent ? temporary(files.get(2)) : null);
        for (int slot = 1; slot <= 3; slot++) {
            balance.put("titMV" + slot, consistent ? multiTrip(files.get(slot + 2)) : null);
        }
        answer(exchange, 200, consistent ? "0000" : "0008", List.of(), balance);
    }

    private Map<String, Object> temporary(byte[] file) {
        if (file == null || number(file, 0, 2) == 0) {
            return null;
        }
        Map<String, Object> title = title(file);
        String[] dates = {"purchaseChargeDate", "initChargeDate", "firstDateValCharge", "finishChargeDate",
                "purchaseRechargeDate", "initRechargeDate", "firstDateValRecharge", "finishRechargeDate"};
        for (int i = 0; i < dates.length; i++) {
            int days = number(file, 4 + 2 * i, 2);
            title.put(dates[i], days == 0 ? null : EPOCH.plusDays(days).toString());
        }
        return title;
    }

    private Map<String, Object> multiTrip(byte[] file) {
        if (file == null || number(file, 0, 2) == 0) {
            return null;
        }
        Map<String, Object> title = title(file);
        title.put("chargeState", String.valueOf(number(file, 4, 1)));
        title.put("trips", String.valueOf(number(file, 5, 2)));
        return title;
    }

    /** What every title starts with: its id, profile and zone, and their names. */
    private Map<String, Object> title(byte[] file) {
        Map<String, Object> title = new LinkedHashMap<>();
        String id = String.valueOf(number(file, 0, 2));
        String profile = String.valueOf(number(file, 2, 1));
        title.put("name", name("titles", id));
        title.put("titleId", id);
        title.put("profileName", name("profiles", profile));
        title.put("profileId", profile);
        title.put("validityZones", name("zones", String.valueOf(number(file, 3, 1))));
        return title;
    }

    private String name(String table, String id) {
        JsonElement name = names.getAsJsonObject(table).get(id);
        return name == null ? id : name.getAsString();
    }

    private static int number(byte[] file, int from, int length) {
        int value = 0;
        for (int i = from; i < from + length; i++) {
            value = value << 8 | file[i] & 0xFF;
        }
        return value;
    }

    /** A reply's data, once its status word is the one expected. */
    private static byte[] data(String reply, String status) throws Unreadable {
        byte[] bytes;
        try {
            bytes = HEX.parseHex(reply);
        } catch (IllegalArgumentException e) {
            throw new Unreadable("not hex: " + reply);
        }
        if (bytes.length < 2 || !HEX.formatHex(bytes, bytes.length - 2, bytes.length).equals(status)) {
            throw new Unreadable(status + " expected: " + reply);
        }
        return Arrays.copyOf(bytes, bytes.length - 2);
    }

    private static String session(String cookies) {
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("PHPSESSID")) {
                    return pair[1];
                }
            }
        }
        return "";
    }

    private static JsonObject json(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject json, String member) {
        JsonElement value = json.get(member);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A TTPReadResponse: {status: {code}, capdu, balance}. */
    private void answer(HttpExchange exchange, int status, String code, List<String> commands, Object balance)
            throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", Map.of("code", code));
        body.put("capdu", commands);
        body.put("balance", balance);
        send(exchange, status, "application/json; charset=UTF-8", gson.toJson(body));
    }

    private static void text(HttpExchange exchange, int status, String message) throws IOException {
        send(exchange, status, "text/plain; charset=UTF-8", message);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
