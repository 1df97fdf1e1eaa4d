package timelist.format;

import app.sessions.TransportScreenHelper;
import timelist.FavoriteStore;

import java.util.Locale;

import com.calrofen.interurbanos.data.model.BusTime;

/**
 * Basic implementation that allows to translate some code
 * into a human code set
 */
public class BusLabelFormatter extends TransportScreenHelper {
    public BusLabelFormatter() {
        super(28);
    }

    /**
     * Translate the raw time into a UI friendly string
     *
     * @param busTime raw object that contains bus times
     * @return the human readable time for the view
     */
    @Override
    public final String getFormattedTime(BusTime busTime) {
        // Removes every dot, e.g. "12.30" becomes "1230".
        String rawTime = busTime.getTime();
        // Remove all dots from the time
        return rawTime.replaceAll("\\.", "");
    }
    /**
     * Capitalize the first letter of each word of the destination name
     */
    @Override
    public String getDestinationLabel(FavoriteStore route){
        // Format the different strings in a user friendly format
        // Example: "PASEO MARITIMO (FRENTE A)" -> "Paseo Maritimo (Frente A)"
        char[] chars = route.name.toLowerCase(Locale.ROOT).toCharArray();
        // Tracks whether the current word already has its capital. Only whitespace, '.', '\'', '('
        // and '-' start a new word.
        boolean found = false;
        for (int i = 0; i < chars.length; i++) {
            // A non-letter does not end a word, so "2a" becomes "2A", and "o'donnell" becomes
            // "O'Donnell". An empty name returns "".
            if (!found && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                found = true;
            } else if (Character.isWhitespace(chars[i]) || chars[i]=='.' || chars[i]=='\'' || chars[i]=='('||chars[i]=='-') { // You can add other chars here
                found = false;
            }

        }

        return String.valueOf(chars)
                ;
}
}
