/*
 * Abstract search screen that shows a text field and a recycler view of results, with T as the
 * loader's result type. On view creation it passes loader id 0, the saved state and itself as
 * callbacks to the loader manager. It then forwards every text change to onQueryChanged, which
 * subclasses implement to refresh the results shown through setResultsAdapter. The keyboard is
 * shown when content is created, and hidden on the done key and on pause.
 */
package com.calrofen.interurbanos.presentation.autocomplete;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.BaseFragment;
import com.calrofen.interurbanos.view.ClearableEditText;

import util.KeyboardUtils;

public abstract class AutocompleteFragment<T> extends BaseFragment implements LoaderManager
        .LoaderCallbacks<T> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.emptyListTextView)
    public TextView emptyListTextView;

    protected ClearableEditText searchEditText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_autocomplete;
    }

    @Override
    public int getAppBarLayoutId() {
        return R.layout.app_bar_autocomplete;
    }

    /**
     * searchEditText must already be set by onContentCreated, since this method dereferences it to
     * add listeners.
     */
    private void setupSearch(Bundle savedInstanceState) {

        getLoaderManager().d(0, savedInstanceState, this);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on each edit with the full current text, including "" when the field
                // is cleared, so subclasses see every intermediate query.
                onQueryChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    searchEditText.clearFocus();
                    KeyboardUtils.hideKeyboard(getContext(), searchEditText);
                }
                // Returning false leaves the action unconsumed, so the field's default handling
                // still runs after the keyboard is hidden.
                return false;
            }
        });

    }

    @Override
    public void onContentCreated(View view) {
        searchEditText = view.findViewById(R.id.autocompleteEditText);
        searchEditText.requestFocus();
        KeyboardUtils.showKeyboard(getContext());
    }

    protected void setResultsAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public abstract void onQueryChanged(String query);

    @Override
    public void onPause() {
        super.onPause();
        // This hides the keyboard when the fragment leaves the foreground.
        searchEditText.clearFocus();
        KeyboardUtils.hideKeyboard(getContext(), searchEditText);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSearch(savedInstanceState);
    }
}
