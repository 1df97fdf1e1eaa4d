// Stand-in for the consent SDK's component graph: one consent state and form loader per process.
package consentcore;

import android.content.Context;

/** The consent SDK's components. */
public final class ConsentComponents {
    private static ConsentComponents instance;
    public final LazyInstance consentInfo;
    public final LazyInstance formLoader;

    private ConsentComponents(Context context) {
        consentInfo = new LazyInstance(ConsentState::new);
        formLoader = new LazyInstance(FormLoader::new);
    }

    public static synchronized ConsentComponents from(Context context) {
        if (instance == null) {
            instance = new ConsentComponents(context.getApplicationContext());
        }
        return instance;
    }
}
