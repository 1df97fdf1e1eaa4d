package app.settings2;

/** A settings row of a merged list adapter; the time list never adds one. */
public class SettingsItem {
}
