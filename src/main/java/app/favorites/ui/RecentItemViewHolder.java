/*
 * Holds a recent row's binding and listener; setRecentCodeVisible shows the code text with VISIBLE
 * (0) or removes it with GONE (8).
 */
package app.favorites.ui;

import android.view.View;
import android.widget.TextView;

import com.calrofen.interurbanos.R;

import app.route.LineRegistry;

public final class RecentItemViewHolder {

    public LineRegistry recentViewBinding;
    public FavoritesActionModeCallback listener;

    public static void setRecentCodeVisible(View view, boolean visible) {
        ((TextView) view.findViewById(R.id.recentCodeTextView)).setVisibility(visible ? 0 : 8);
    }
}
