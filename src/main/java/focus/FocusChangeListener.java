package focus;

import android.view.View;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.map.MapFragment;

import app.search.views.SearchBarViews;
import fragment.listeners.AnimationEndListener;

/**
 * Focus listeners by kind; kind 2: the map's search field gaining focus enters search mode (back
 * arrow instead of the search icon, no back button, and AnimationEndListener's swap to the results
 * list, which starts from empty text).
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        SearchBarViews searchBar = ((MapFragment) target).gmsBinding;
        searchBar.getSearchIcon().setImageResource(R.drawable.ic_arrow_back);
        searchBar.getBackButton().setVisibility(View.GONE);
        new AnimationEndListener((MapFragment) target, 1).onAnimationEnd(null);
    }
}
