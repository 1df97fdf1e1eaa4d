package cardreader;

/**
 * How a card was read, recorded with card errors.
 */
public enum CardReaderType {
    NFC
}
