package editor;

import android.view.KeyEvent;
import android.widget.TextView;

import com.calrofen.interurbanos.presentation.map.MapFragment;
import com.google.android.gms.internal.ads.t51;

/**
 * Editor actions by kind; kind 1: the search key of the map's search field hides the keyboard,
 * leaving the results shown.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        t51.s(((MapFragment) target).o(), view);
        return true;
    }
}
