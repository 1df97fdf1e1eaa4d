package input;

import android.content.DialogInterface;
import android.widget.EditText;

import app.favorites2.MenuHostFragment;
import favorites.FavoriteAddListener;

import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData;

/**
 * The Save button of the time list's "add favourite" dialog: saves the menu's stop under the typed
 * name, or under the stop's own name when none is typed.
 */
public final class SaveFavoriteClickListener implements DialogInterface.OnClickListener {
    public final EditText nameInput;
    public final MenuHostFragment helper;
    public final FavoriteAddListener listener;
    public final int kind;

    public SaveFavoriteClickListener(EditText nameInput, MenuHostFragment helper, FavoriteAddListener listener, int kind) {
        this.nameInput = nameInput;
        this.helper = helper;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Stop stop = helper.stop;
        String name = nameInput.getText().toString();
        if (name.length() == 0) {
            name = stop.getName();
        }
        StopFavoriteData data = new StopFavoriteData(stop.getStyle(), stop.getCode(),
                helper.style.normalizeCode(stop.getCode()), name);
        if (helper.repository != null) {
            helper.repository.loadFavoriteData(data, listener);
        }
    }
}
