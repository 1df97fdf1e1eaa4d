package app.ui.cursor;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui2.BaseFragment;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.ui.view.TextWatcherAdapter;
import com.calrofen.interurbanos.view.ClearableEditText;

/**
 * A search screen over a cursor loader: the search field (autocompleteEditText) restarts the
 * loader with each text, the search or done key opens the first result, and the results list
 * (autocompleteRecyclerView) shows the loader's rows.
 */
public abstract class BaseCursorFragment<D, T extends ViewBinding> extends BaseFragment<T>
        implements LoaderManager.LoaderCallbacks<D> {
    public RecyclerView recyclerView;
    public ClearableEditText searchInput;

    @Override
    public void T(View view, Bundle bundle) {
        super.T(view, bundle);
        recyclerView = view.findViewById(R.id.autocompleteRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        searchInput = view.findViewById(R.id.autocompleteEditText);
        searchInput.addTextChangedListener(new TextWatcherAdapter(searchInput, (editText, text) -> onQueryChanged(text)));
        searchInput.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                openFirstResult();
            }
            return false;
        });
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    public abstract void onQueryChanged(String newText);

    public abstract void openFirstResult();
}
