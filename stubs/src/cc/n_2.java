// Stand-in for Remote Config's settings task: stores the settings on the remote config when run.
package cc;

import androidx.emoji2.text.y_2;

import java.util.concurrent.Callable;

import pd.b_2;

/** Applies one settings value to a remote config (kind 2). */
public final class n_2 implements Callable<Object> {
    private final b_2 config;
    private final int kind;
    private final y_2 settings;

    public n_2(b_2 config, int kind, y_2 settings) {
        this.config = config;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Object call() {
        config.settings = settings;
        return null;
    }
}
