/*
 * Holds a stop's data and offers static helpers that turn numeric stop ids and prefixed strings
 * such as "8_06789" into service types, codes and numbers. Instances serialize through
 * hand-written writeObject and readObject, which must keep the same field order, and they sort by
 * their codStop text. toCode and resolveServiceType share one set of ranges: below 6000 is EMT,
 * below 100000 interurban, then metro below 6000000, light rail below 7000000 and cercanias below
 * 8000000.
 */
package com.calrofen.interurbanos.datasource.model;

import android.text.TextUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contiene los datos de una parada
 */
public class Stop implements Serializable, Comparable {

    public enum SERVICE_TYPE {
        EMT, INTERURBANO, URBANO, METRO, METRO_LIGERO, CERCANIAS;
    }

    private static final long serialVersionUID = 2196863577227284604L;
    /**
     * String fields start empty rather than null, which writeObject relies on since writeUTF
     * throws on null.
     */
    private String access = "";
    private String address = "";
    private String codMode = "";
    private String codMunicipaly = "";
    private String codStop = "";
    protected double latitude = 0.0;
    protected double longitude = 0.0;
    private String name = "";
    private String nightLinesService = "";
    private String park = "";
    private String shortCodStop = "";
    /**
     * Checked by getDisplayName: 5, 6 and 7 are the values getServiceTypeCode gives metro, light
     * rail and cercanias.
     */
    private int style = 0;
    /**
     * Raw list of line code strings; writeObject casts each element to String.
     */
    private List codLines;

    public Stop() {

    }

    @Override
    public String toString() {
        return this.codStop + " " + this.address + " [" + this.latitude + "," + this.longitude + "]";
    }

    /**
     * The lines are joined with commas. If a put fails, the exception is printed and the partly
     * filled object is still returned.
     */
    public JSONObject toJson() {
        final JSONObject json = new JSONObject();
        try {
            json.put("code", this.shortCodStop);
            json.put("address", this.address);
            json.put("lines", TextUtils.join(",", this.codLines));
            json.put("nightLines", this.nightLinesService);
            json.put("codStop", this.codStop);
            json.put("style", this.style);

        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Fields are read in exactly the order writeObject writes them: nine strings, two doubles, the
     * style int, then a line count followed by that many strings. Changing only one of the two
     * methods breaks every stored stop.
     */
    private void readObject(final ObjectInputStream in) throws IOException {
        this.codStop = in.readUTF();
        this.shortCodStop = in.readUTF();
        this.name = in.readUTF();
        this.codMode = in.readUTF();
        this.address = in.readUTF();
        this.codMunicipaly = in.readUTF();
        this.access = in.readUTF();
        this.park = in.readUTF();
        this.nightLinesService = in.readUTF();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.style = in.readInt();
        final int numLines = in.readInt();
        this.codLines = new ArrayList();
        for (int i = 0; i < numLines; i++) {
            this.codLines.add(in.readUTF());
        }
    }

    private void writeObject(final ObjectOutputStream out) throws IOException {
        out.writeUTF(this.codStop);
        out.writeUTF(this.shortCodStop);
        out.writeUTF(this.name);
        out.writeUTF(this.codMode);
        out.writeUTF(this.address);
        out.writeUTF(this.codMunicipaly);
        out.writeUTF(this.access);
        out.writeUTF(this.park);
        out.writeUTF(this.nightLinesService);
        out.writeDouble(this.latitude);
        out.writeDouble(this.longitude);
        out.writeInt(this.style);
        // The count goes first so readObject knows how many line strings to read back.
        out.writeInt(this.codLines.size());
        for (int i = 0; i < this.codLines.size(); i++) {
            out.writeUTF((String) this.codLines.get(i));
        }
    }

    @Override
    public int compareTo(final Object arg0) {
        final Stop stop = (Stop) arg0;
        return this.codStop.compareTo(((Stop) stop).getCodStop());
    }

    /**
     * Rail stops with style 5, 6 or 7 show their name, and all others show their address.
     */
    public String getDisplayName() {
        String ret = this.address;
        if (this.style == 5 || this.style == 6 || this.style == 7) { //Cercanias,ML,Metro
            ret = this.name;
        }
        return ret;
    }

    public String getCodStop() {
        return this.codStop;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public int getStyle() {
        return this.style;
    }

    /**
     * Maps the resolved service type to a small code: interurban 0, urban 1, EMT 3, metro 5, light
     * rail 6, cercanias 7.
     */
    public static int getServiceTypeCode(final int code, final String codBus) {
        final SERVICE_TYPE serviceType = Stop.resolveServiceType(code, codBus);
        int retCode = 0;
        switch (serviceType) {
            case INTERURBANO:
                break;
            case URBANO:
                retCode = 1;
                break;
            case EMT:
                retCode = 3;
                break;
            case CERCANIAS:
                retCode = 7;
                break;
            case METRO:
                retCode = 5;
                break;
            case METRO_LIGERO:
                retCode = 6;
                break;
        }
        return retCode;
    }

    /**
     * Rail ranges subtract their base and divide by 337, so 6000674 gives 674 / 337 = 2 and the
     * code "10_2". Interurban ids are zero-padded to five digits, so 6789 gives "8_06789". Ids of
     * 8000000 or more return null.
     */
    public static String toCode(final int code) {
        String retCode = null;
        if (code < 6000) { //EMT
            retCode = "6_" + String.valueOf(code);
        } else if (code < 100000) { //INTERURBANO
            retCode = "8_" + String.format("%05d", code);
        } else if (code < 6000000) { //METRO
            retCode = "4_" + String.valueOf((code - 5000000) / 337);
        } else if (code < 7000000) { //ML
            retCode = "10_" + String.valueOf((code - 6000000) / 337);
        } else if (code < 8000000) { //CERCANIAS
            retCode = "5_" + String.valueOf((code - 7000000) / 337);
        }
        return retCode;
    }

    /**
     * Without an underscore in codBus, the numeric ranges of toCode decide. Otherwise the prefixes
     * are searched as substrings in the fixed order below, and the first found wins, so "4_10" is
     * metro. Ids of 8000000 or more and strings holding none of the prefixes stay INTERURBANO.
     */
    public static SERVICE_TYPE resolveServiceType(final int code,
                                                  final String codBus) {
        SERVICE_TYPE retService = SERVICE_TYPE.INTERURBANO;
        if (codBus == null
                || (codBus != null && !codBus.contains("_"))) {
            if (code < 6000) { //EMT
                retService = SERVICE_TYPE.EMT;
            } else if (code < 100000) { //INTERURBANO
                retService = SERVICE_TYPE.INTERURBANO;
            } else if (code < 6000000) { //METRO
                retService = SERVICE_TYPE.METRO;
            } else if (code < 7000000) { //ML
                retService = SERVICE_TYPE.METRO_LIGERO;
            } else if (code < 8000000) { //CERCANIAS
                retService = SERVICE_TYPE.CERCANIAS;
            }
        } else {
            if (codBus.contains("6_")) { //EMT
                retService = SERVICE_TYPE.EMT;
            } else if (codBus.contains("8_")) { //INTERURBANO
                retService = SERVICE_TYPE.INTERURBANO;
            } else if (codBus.contains("4_")) { //METRO
                retService = SERVICE_TYPE.METRO;
            } else if (codBus.contains("10_")) { //ML
                retService = SERVICE_TYPE.METRO_LIGERO;
            } else if (codBus.contains("5_")) { //CERCANIAS
                retService = SERVICE_TYPE.CERCANIAS;
            }
        }
        return retService;
    }

    /**
     * Only numeric interurban or EMT codes get a prefix: "450" becomes "8_450", "6789" becomes
     * "8_06789", and EMT "27" becomes "6_27". Because the parse exception is swallowed,
     * non-numeric codes and other types come back as given.
     */
    public static String normalizeCode(final String code, final SERVICE_TYPE serviceType) {
        String ret = code;
        try {
            final int intCode = Integer.parseInt(code);
            if (intCode < 6000 && serviceType == SERVICE_TYPE.INTERURBANO) {
                ret = "8_" + String.valueOf(intCode);
            } else if (intCode >= 6000 && serviceType == SERVICE_TYPE.INTERURBANO) {
                ret = "8_" + String.format("%05d", intCode);
            } else if (serviceType == SERVICE_TYPE.EMT) {
                ret = "6_" + String.valueOf(intCode);
            }
        } catch (final Exception e) {

        }
        return ret;
    }

    /**
     * Parses the text between the first and second underscore, so "8_06789" gives 6789. A string
     * without an underscore is parsed whole, and anything not numeric yields 0. "6_" also yields 0
     * because split drops the trailing empty part.
     */
    public static int parseServiceNumber(final String codBus) {
        final String[] arrSplit = codBus.split("_");
        final String preparedCodBus = arrSplit.length > 1 ? arrSplit[1] : codBus;
        int retCode = 0;
        try {
            retCode = Integer.parseInt(preparedCodBus);
        } catch (final Exception e) {

        }
        return retCode;
    }

    /**
     * Chooses the same element as parseServiceNumber but keeps it as text, so leading zeros
     * survive: "8_06789" gives "06789".
     */
    public static String stripPrefix(final String codBus) {
        final String[] arrSplit = codBus.split("_");
        return arrSplit.length > 1 ? arrSplit[1] : codBus; //Remove prefix EMT, METRO etc
    }
}
