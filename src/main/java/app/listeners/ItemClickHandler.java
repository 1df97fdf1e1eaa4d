/*
 * Handles list item clicks for two kinds of view. For a SearchView (kind 0) it forwards the
 * position. For a drop-down view (any other kind) it resolves the chosen item, records it through
 * DropDownView.selectItem, passes the click on to the view's own item listener and then dismisses
 * the popup.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import textfield.DropDownView;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    public final View view;
    public final int kind;

    public ItemClickHandler(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        final View view2 = this.view;
        final int kind = this.kind;
        View currentView = null;
        Object o;
        switch (kind) {
            case 0:
                ((SearchView)view2).p(position);
                return;
            default: {
                // A negative position means the popup's own selection is used.
                if (position < 0) {
                    final DropDownPopup popup = ((DropDownView) view2).popup;
                    // With the popup hidden there is no current selection, so null is recorded.
                    o = !popup.popupWindow.isShowing() ? null : popup.listView.getSelectedItem();
                }
                else {
                    o = ((DropDownView) view2).getAdapter().getItem(position);
                }
                DropDownView d = (DropDownView) view2;
                DropDownView.selectItem(d, o);
                AdapterView.OnItemClickListener listener = d.getOnItemClickListener();
                DropDownPopup popup = d.popup;
                if (listener != null) {
                    // When the click arrives without a row view or with a negative position, the
                    // view, position and id come from the popup list instead. While the popup
                    // shows they are its current selection; otherwise they are null, -1 and
                    // Long.MIN_VALUE.
                    if (view == null || position < 0) {
                        view = popup.popupWindow.isShowing() ? popup.listView.getSelectedView() : currentView;
                        position = !popup.popupWindow.isShowing() ? -1 : popup.listView.getSelectedItemPosition();
                        if (!popup.popupWindow.isShowing()) {
                            id = Long.MIN_VALUE;
                        }
                        else {
                            id = popup.listView.getSelectedItemId();
                        }
                    }
                    listener.onItemClick(popup.listView, view, position, id);
                }
                // The popup is dismissed whether or not a listener is set.
                popup.dismiss();
                return;
            }
        }
    }
}
