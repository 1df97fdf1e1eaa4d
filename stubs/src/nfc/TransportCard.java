// Stand-in for a contactless transport card held to the phone: an ISO-DEP card answering the reader's commands from its card image.
package nfc;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A transport card: its UID and the files of its applications, from a card image
 * (stubs/cards/NAME.json: {"uid": hex, "applications": {aid: {file number: hex}}}). It answers
 * ISO 7816-wrapped DESFire commands (class 90): select application (5A), get version (60, then AF
 * for each next frame; the last frame starts with the UID), get file ids (6F) and read data (BD:
 * file, offset and length of 3 bytes each, little-endian; length 0 reads to the end). Status words:
 * 9100 done, 91AF more frames, 91A0 no such application, 91F0 no such file, 91BE past the file's
 * end, 917E a wrong length, 919D no application selected, 911C an unknown command; 6E00 another
 * class, 6700 a malformed command. The phone sees it as {@link #tag()}; once {@link #remove()}d,
 * commands fail as a lost tag.
 */
public final class TransportCard {
    private static final Map<String, TransportCard> HELD = new ConcurrentHashMap<>();
    private static final HexFormat HEX = HexFormat.of().withUpperCase();
    private static final byte[] HARDWARE = HEX.parseHex("04010101001805");
    private static final byte[] SOFTWARE = HEX.parseHex("04010101041805");

    public final byte[] uid;
    private final Map<String, Map<Integer, byte[]>> applications = new HashMap<>();
    private Map<Integer, byte[]> selected;
    private int versionFrame;
    private volatile boolean removed;

    private TransportCard(byte[] uid) {
        this.uid = uid;
    }

    /**
     * The card of an image in the cards folder: stubs/cards under the current directory unless the
     * system property interurbanos.cards says otherwise.
     */
    public static TransportCard load(String name) throws IOException {
        Path file = Path.of(System.getProperty("interurbanos.cards", "stubs/cards"), name + ".json");
        JsonObject image = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        TransportCard card = new TransportCard(HEX.parseHex(image.get("uid").getAsString()));
        for (Map.Entry<String, JsonElement> application : image.getAsJsonObject("applications").entrySet()) {
            Map<Integer, byte[]> files = new HashMap<>();
            for (Map.Entry<String, JsonElement> data : application.getValue().getAsJsonObject().entrySet()) {
                files.put(Integer.valueOf(data.getKey()), HEX.parseHex(data.getValue().getAsString()));
            }
            card.applications.put(application.getKey().toUpperCase(), files);
        }
        return card;
    }

    /** The tag the phone sees while the card is held to it. */
    public Tag tag() {
        HELD.put(HEX.formatHex(uid), this);
        return Tag.createMockTag(uid, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0);
    }

    /** The card held as the tag, or null. */
    public static TransportCard held(Tag tag) {
        return HELD.get(HEX.formatHex(tag.getId()));
    }

    /** Takes the card away from the phone. */
    public void remove() {
        removed = true;
    }

    public synchronized byte[] transceive(byte[] command) throws IOException {
        if (removed) {
            throw new TagLostException("Tag was lost.");
        }
        if (command.length < 5 || (command[0] & 0xFF) != 0x90) {
            return command.length < 5 ? status(0x67, 0x00) : status(0x6E, 0x00);
        }
        int length = command.length == 5 ? 0 : command[4] & 0xFF;
        if (command.length != (length == 0 ? 5 : 6 + length)) {
            return status(0x67, 0x00);
        }
        byte[] data = Arrays.copyOfRange(command, 5, 5 + length);
        int instruction = command[1] & 0xFF;
        int frame = versionFrame;
        versionFrame = 0;
        switch (instruction) {
            case 0x5A:
                if (data.length != 3) {
                    return status(0x91, 0x7E);
                }
                selected = applications.get(HEX.formatHex(data));
                return status(0x91, selected == null ? 0xA0 : 0x00);
            case 0x60:
                versionFrame = 1;
                return answer(HARDWARE, 0xAF);
            case 0xAF:
                if (frame == 1) {
                    versionFrame = 2;
                    return answer(SOFTWARE, 0xAF);
                }
                if (frame == 2) {
                    byte[] production = Arrays.copyOf(uid, 14);
                    production[12] = 0x20;
                    production[13] = 0x24;
                    return answer(production, 0x00);
                }
                return status(0x91, 0x1C);
            case 0x6F:
                if (selected == null) {
                    return status(0x91, 0x9D);
                }
                byte[] ids = new byte[selected.size()];
                int i = 0;
                for (int id : selected.keySet().stream().sorted().toList()) {
                    ids[i++] = (byte) id;
                }
                return answer(ids, 0x00);
            case 0xBD:
                return read(data);
            default:
                return status(0x91, 0x1C);
        }
    }

    private byte[] read(byte[] data) {
        if (data.length != 7) {
            return status(0x91, 0x7E);
        }
        if (selected == null) {
            return status(0x91, 0x9D);
        }
        byte[] file = selected.get(data[0] & 0xFF);
        if (file == null) {
            return status(0x91, 0xF0);
        }
        int offset = (data[1] & 0xFF) | (data[2] & 0xFF) << 8 | (data[3] & 0xFF) << 16;
        int length = (data[4] & 0xFF) | (data[5] & 0xFF) << 8 | (data[6] & 0xFF) << 16;
        int end = length == 0 ? file.length : offset + length;
        if (offset > file.length || end > file.length) {
            return status(0x91, 0xBE);
        }
        return answer(Arrays.copyOfRange(file, offset, end), 0x00);
    }

    private static byte[] answer(byte[] data, int status) {
        byte[] reply = Arrays.copyOf(data, data.length + 2);
        reply[data.length] = (byte) 0x91;
        reply[data.length + 1] = (byte) status;
        return reply;
    }

    private static byte[] status(int sw1, int sw2) {
        return new byte[] {(byte) sw1, (byte) sw2};
    }
}
