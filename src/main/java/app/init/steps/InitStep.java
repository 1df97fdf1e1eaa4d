/*
 * A unit of work whose execute returns its outcome as an Android Message.
 */
package app.init.steps;

import android.os.Message;

public abstract class InitStep {

    public abstract Message execute();
}
