/*
 * Holds the add-card screen's main views, passed in once through the constructor. All fields are
 * final, so a new view tree needs a new binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.calrofen.interurbanos.presentation.card.view.CardDetailView;

/**
 * Main views of fragment_add_card, looked up by AddCardFragment.createBinding.
 */
public final class AddCardBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final CardDetailView cardDetailView;
    /**
     * A FrameLayout rather than a ProgressBar, so callers show or hide it through visibility, not
     * a progress value.
     */
    public final FrameLayout loadingProgress;
    public final Button saveScannedCardButton;

    public AddCardBinding(FrameLayout rootView, CardDetailView cardDetailView, FrameLayout loadingProgress, Button saveScannedCardButton) {
        this.rootView = rootView;
        this.cardDetailView = cardDetailView;
        this.loadingProgress = loadingProgress;
        this.saveScannedCardButton = saveScannedCardButton;
    }

    /**
     * The outer FrameLayout is the view a ViewBinding user attaches or returns.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
