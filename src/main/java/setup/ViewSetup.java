package setup;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The favourites screen's banner of transport shortcuts: app.state.TaggedHolder kind 16 under the
 * name the screen uses. The activity is held weakly for the shortcuts' clicks, which open the
 * transport screens (app.transport.click.TransportDetailClickListener) once those are in the build.
 */
public final class ViewSetup {
    public final WeakReference<Activity> payload;
    public final View contentView;

    public ViewSetup(Activity activity, View contentView) {
        this.payload = new WeakReference<>(activity);
        this.contentView = contentView;
    }
}
