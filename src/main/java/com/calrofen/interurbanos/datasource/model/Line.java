/*
 * Models one transit line built from a feed code string by parseLine, which sets the type from
 * whichever underscore-delimited pattern the whole string matches and keeps the captured part as
 * the code. getDisplayCode and the two color methods then read that type and code. The colors come
 * from resources fetched through the static InterUrbanosApplication.appContext, and several are
 * indexed by the numeric part of the code.
 */
package com.calrofen.interurbanos.datasource.model;

import android.util.Log;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.application.InterUrbanosApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Line {

    public enum TYPE {
        INTERURBANO, INTERURBANO_NOCT, URBANO, EMT, EMT_NOCT, METRO, METRO_LIGERO, CERCANIAS;
    }

    /**
     * Captured from the feed string by parseLine, e.g. "27" from "6__27___"; null until set.
     */
    String code;
    TYPE type;

    /**
     * Night types get an N prefix, so a night EMT line with code "24" displays as "N24"; every
     * other type returns the code unchanged.
     */
    public String getDisplayCode() {
        String ret = code;
        if(type==TYPE.INTERURBANO_NOCT || type==TYPE.EMT_NOCT) {
            ret = "N" + code;
        }
        return ret;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public TYPE getType() {
        return type;
    }

    public void setType(final TYPE type) {
        this.type = type;
    }

    /**
     * Each pattern is tried in turn with String.matches, which needs the whole string to match, so
     * "6_N_24___" fails the plain EMT pattern and lands on EMT_NOCT. The first match fixes the
     * type and the pattern used below to capture the code.
     */
    public static Line parseLine(final String codLine) {
        final Line line = new Line();
        Pattern pattern = null;
        if (codLine.matches("6__([A-Z0-9]+)___")) { //EMT
            pattern = Pattern.compile("6__([A-Z0-9]+)___");
            line.setType(TYPE.EMT);
        } else if (codLine.matches("6_N_([A-Z0-9]+)___")) { //EMT Night
            pattern = Pattern.compile("6_N_([A-Z0-9]+)___");
            line.setType(TYPE.EMT_NOCT);
        } else if (codLine.matches("8__([A-Z0-9]+)_(\\w*)__")) { //INTERURBANO
            pattern = Pattern.compile("8__([A-Z0-9]+)_(\\w*)__");
            line.setType(TYPE.INTERURBANO);
        } else if (codLine.matches("8_N_([A-Z0-9]+)___")) { //INTERURBANO NOCT
            pattern = Pattern.compile("8_N_([A-Z0-9]+)___");
            line.setType(TYPE.INTERURBANO_NOCT);
        } else if (codLine.matches("9__([A-Z0-9]+)__([A-Z0-9]+)_")) { //URBANO
            pattern = Pattern.compile("9__([A-Z0-9]+)__([A-Z0-9]+)_");
            line.setType(TYPE.URBANO);
        } else if (codLine.matches("4__(\\w*)___")) { //METRO
            pattern = Pattern.compile("4__(\\w*)___");
            line.setType(TYPE.METRO);
        } else if (codLine.matches("5__(\\w*)___")) { //CERCANIAS
            pattern = Pattern.compile("5__(\\w*)___");
            line.setType(TYPE.CERCANIAS);
        } else if (codLine.matches("10__(\\w*)___")) { //ML
            pattern = Pattern.compile("10__(\\w*)___");
            line.setType(TYPE.METRO_LIGERO);
        }
        // When no pattern matched, the error is logged and the line is returned with type and code
        // still null.
        if (pattern == null) {
            Log.e("LOGTAG", "Error with line " + codLine);
            return line;
        }
        // find() must run before group() can be read; it succeeds here because the same string
        // already matched the pattern in full.
        final Matcher matcher = pattern.matcher(codLine);

        // Interurban codes join both groups: "8__450_A__" gives "450A", while "8__450___" leaves
        // group 2 empty and gives "450".
        if (line.getType() == TYPE.INTERURBANO) {
            if (matcher.find()) {
                if (matcher.group(2) == null) {
                    line.setCode(matcher.group(1));
                } else {
                    line.setCode(matcher.group(1) + matcher.group(2));
                }
            }
        } else {
            // Every other type keeps only group 1, so the urban string "9__1__123_" gives code
            // "1".
            if (matcher.find()) {
                line.setCode(matcher.group(1));
            }
        }
        return line;
    }

    /**
     * Code "R" under the listed types takes the first metro color. Light rail and cercanias index
     * their arrays by the digits left after removing ML or C, minus one, so "C4" reads index 3.
     * EMT has no case and falls to white. A remainder that is not a number throws
     * NumberFormatException.
     */
    public int getBackgroundColor() {
        int retColor;
        switch (type) {
            case INTERURBANO:
            case INTERURBANO_NOCT:
            case METRO:
            case URBANO:
            case EMT_NOCT:
                if(code.equals("R")) {
                    retColor = InterUrbanosApplication.appContext.getResources().getIntArray(R.array.metro_colors)[0];
                }
                else {
                    retColor = InterUrbanosApplication.appContext.getResources().getColor(R.color.white);
                }
                break;
            case METRO_LIGERO:
                retColor = InterUrbanosApplication.appContext.getResources().getIntArray(R.array.metro_ligero_colors)[Integer.valueOf(code.replace("ML", ""))-1];
                break;

            case CERCANIAS:
                retColor = InterUrbanosApplication.appContext.getResources().getIntArray(R.array.cercanias_colors)[Integer.valueOf(code.replace("C",""))-1];
                break;
            default:
                retColor = InterUrbanosApplication.appContext.getResources().getColor(R.color.white);
                break;
        }
        return retColor;
    }

    /**
     * Metro code "R" reads metro_colors[12], and other metro codes index by number minus one, so
     * "3" reads index 2. EMT has no case and gets the blue default.
     */
    public int getIndicatorColor() {
        int retColor;
        switch (type) {
            case INTERURBANO:
                retColor = InterUrbanosApplication.appContext.getResources().getColor(R.color.line_indicator_green);
                break;
            case INTERURBANO_NOCT:
                retColor = InterUrbanosApplication.appContext.getResources().getColor(R.color.line_indicator_black);
                break;
            case URBANO:
                retColor = InterUrbanosApplication.appContext.getResources().getColor(R.color.line_indicator_red);
                break;
            case METRO:
                if(code.equals("R")) {
                    retColor = InterUrbanosApplication.appContext.getResources().getIntArray(R.array.metro_colors)[12];
                }
                else {
                    retColor = InterUrbanosApplication.appContext.getResources().getIntArray(R.array.metro_colors)[Integer.valueOf(code) - 1];
                }
                break;
            case METRO_LIGERO:
                retColor = InterUrbanosApplication.appContext.getResources().getColor(R.color.white);
                break;
            case CERCANIAS:
                retColor = InterUrbanosApplication.appContext.getResources().getColor(R.color.white);
                break;
            case EMT_NOCT:
                retColor = InterUrbanosApplication.appContext.getResources().getColor(R.color.line_indicator_black);
                break;
            default:
                retColor = InterUrbanosApplication.appContext.getResources().getColor(R.color.line_indicator_blue);
                break;
        }
        return retColor;
    }
}
