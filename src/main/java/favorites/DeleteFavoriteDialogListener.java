package favorites;

import android.content.DialogInterface;
import android.view.View;

import com.calrofen.interurbanos.R;

import analytics.AnalyticsLogger;
import app.analytics.events.AnalyticsEvent;
import app.ui2.FavoriteMenu;
import cb.o_2;

/**
 * The OK of a screen's "delete this favourite?" dialog: deletes the menu's favourite; once it is
 * gone the menu shows the item is no longer a favourite.
 */
public final class DeleteFavoriteDialogListener implements DialogInterface.OnClickListener, FavoriteDeleteListener {
    public final FavoriteMenu menu;

    public DeleteFavoriteDialogListener(FavoriteMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (menu.repository != null && menu.favorite != null) {
            menu.repository.removeFavorite(menu.favorite, this);
        }
    }

    @Override
    public void onFavoriteDeleted() {
        if (menu.favorite != null) {
            AnalyticsLogger.send(new AnalyticsEvent(menu.favorite.getFavoriteData().getSegmentationName(), 18));
        }
        menu.favorite = null;
        menu.updateFavoriteIcon(false);
        View view = menu.anchorView;
        if (view != null) {
            o_2 snackbar = o_2.h(view, view.getResources().getText(R.string.message_favorite_removed), 0);
            snackbar.i.setBackgroundResource(R.drawable.bg_snackbar);
            snackbar.i();
        }
        if (menu.favoriteItem != null) {
            menu.favoriteItem.setEnabled(true);
        }
    }
}
