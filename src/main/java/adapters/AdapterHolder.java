package adapters;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * The favourites list's drag helper, which also shows the header that goes with edit mode (null
 * hides it).
 */
public final class AdapterHolder extends ItemTouchHelper {
    private View header;

    public AdapterHolder(ItemTouchHelper.Callback callback) {
        super(callback);
    }

    public void setHeader(View header) {
        if (this.header != null) {
            this.header.setVisibility(View.GONE);
        }
        this.header = header;
        if (header != null) {
            header.setVisibility(View.VISIBLE);
        }
    }
}
