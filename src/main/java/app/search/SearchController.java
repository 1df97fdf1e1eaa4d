package app.search;

import android.content.ContentResolver;
import android.widget.EditText;

import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stopinput.loader.SearchLoaderConfig;
import app.stopinput.loader.StopSearchLoaderCallbacks;

import com.calrofen.interurbanos.presentation.stopinput.view.StopInputView;

import kotlin.jvm.functions.Function1;

/**
 * A screen's stop search by name: the loader callbacks over its search field and their config
 * (loader 1). Mode 0 lists the results in a RecyclerView; an empty field empties the list. The
 * other modes suggest stops under a stop input.
 */
public final class SearchController extends StopSearchLoaderCallbacks {
    public final int mode;
    public final Object resultsView;

    public SearchController(EditText searchView, ContentResolver resolver, LoaderManager loaderManager, int[] styles,
            final RecyclerView resultsView, Function1 itemClickListener) {
        super(searchView, styles, itemClickListener);
        this.mode = 0;
        this.resultsView = resultsView;
        resultsView.setLayoutManager(new LinearLayoutManager(resultsView.getContext()));
        this.loaderConfig = new SearchLoaderConfig(this, resolver, 1, styles, loaderManager) {
            @Override
            public void applyStyleFilter(int[] styles) {
                resultsView.setAdapter(null);
            }
        };
    }

    /**
     * A stop input's search (mode 1 or 2, each its own loader): the suggestions drop down under its
     * field, and the stop it selects goes to itemClickListener.
     */
    public SearchController(int mode, StopInputView inputView, ContentResolver resolver, LoaderManager loaderManager,
            int[] styles, Function1 itemClickListener) {
        super(inputView.getInputEditText(), styles, itemClickListener);
        this.mode = mode;
        this.resultsView = inputView;
        inputView.setOnStopSelectedListener(itemClickListener);
        this.loaderConfig = new SearchLoaderConfig(this, resolver, mode, styles, loaderManager) {
            @Override
            public void applyStyleFilter(int[] styles) {
            }
        };
    }
}
