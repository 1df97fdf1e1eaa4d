// Stand-in for FirebaseCrashlytics as the Application reaches it: instance, core, controller, user metadata.
package xb;

import app.listeners.e4_2;

/** The Crashlytics instance with the user metadata of its controller. */
public final class c_2 {
    private static final c_2 INSTANCE = new c_2();
    public final Core a = new Core();

    public static c_2 a() {
        return INSTANCE;
    }

    /** The core, holding the controller. */
    public static final class Core {
        public final Controller g = new Controller();
    }

    /** The controller, holding the user metadata and its worker. */
    public static final class Controller {
        public final e4_2 d = new e4_2(0);

        Controller() {
            d.C = new p.a_2();
        }
    }
}
