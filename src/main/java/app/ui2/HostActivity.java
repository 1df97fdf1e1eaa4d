package app.ui2;

/**
 * The activity that hosts the app's screens (MainActivity). Screens and presenters hold their host
 * under this type.
 */
public interface HostActivity {
}
