/*
 * Connects a search text field to a LoaderManager. Text changes start or restart a CursorLoader,
 * passing the typed text and style filter in a Bundle. onCreateLoader turns that Bundle into a
 * GLOB query on the stop columns, and onLoadFinished installs an adapter over the cursor.
 * loaderConfig has to be assigned after construction; until then typing does nothing.
 */
package app.stopinput.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.presentation.stopinput.view.StopInputView;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.functions.Function1;

import provider.StopContractUris;
import app.search.SearchController;
import app.search.SearchResultsAdapter;
import app.text.SearchEscaper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs a stop-name search from an EditText. Each text change starts a loader, onCreateLoader builds
 * the content query, and onLoadFinished hands the resulting cursor to the results view.
 */
public abstract class StopSearchLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor>, TextWatcher {
   /**
    * Assigned from outside after construction. Its loaderId decides which loader results belong to
    * this search.
    */
   public SearchLoaderConfig loaderConfig;
   public final Function1 itemClickListener;
   public final EditText searchView;
   public final int[] styleFilter;

    public StopSearchLoaderCallbacks(EditText searchView, int[] styleFilter, Function1 itemClickListener) {
        this.searchView = searchView;
        this.styleFilter = styleFilter;
        this.itemClickListener = itemClickListener;
        // Registering here means text changes reach this object from construction on, possibly
        // before loaderConfig is set.
        searchView.addTextChangedListener(this);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Cursor cursor = (Cursor) data;
        Intrinsics.checkNotNullParameter(loader, "loader");
        Intrinsics.checkNotNullParameter(cursor, "data");
        SearchLoaderConfig config = this.loaderConfig;
        // Results are ignored when the config is unset or when they come from a loader with
        // another id.
        if (config != null && loader.getId() == config.loaderId) {
            // The controller's mode chooses the target: 0 puts a SearchResultsAdapter on a
            // RecyclerView, and any other value puts a StopSuggestionAdapter on a StopInputView.
            SearchController controller = (SearchController) config.controller;
            switch (controller.mode) {
                case 0:
                     Function1 clickListener = controller.itemClickListener;
                     // The cursor is positioned on its first row before the adapter receives it.
                     cursor.moveToFirst();
                     Context context = controller.searchView.getContext();
                     Intrinsics.checkNotNullExpressionValue(context, "searchView.context");
                     SearchResultsAdapter resultsAdapter = new SearchResultsAdapter(context, cursor);
                     // Only this branch passes the item click listener on to the adapter.
                     resultsAdapter.itemClickListener = clickListener;
                     ((RecyclerView) controller.resultsView).setAdapter(resultsAdapter);
                     break;
                default:
                     StopInputView stopInputView = (StopInputView) controller.resultsView;
                     cursor.moveToFirst();
                     Context inputContext = stopInputView.getContext();
                     Intrinsics.checkNotNullExpressionValue(inputContext, "stopInputView.context");
                     StopSuggestionAdapter suggestionAdapter = new StopSuggestionAdapter(inputContext, cursor);
                     stopInputView.setAdapter(suggestionAdapter);
                     break;
            }
        }

    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        SearchLoaderConfig config = this.loaderConfig;
        Loader<Cursor> loader = null;
        if (config != null) {
            Context context = this.searchView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "searchView.context");
            // loader stays null when the config is unset, the bundle is missing or the id belongs
            // to another loader. That null still reaches the Intrinsics.checkNotNull call below.
            if (bundle != null && id == config.loaderId) {
                Uri uri = StopContractUris.defaultUri;
                // Wrapping the escaped text in "*" makes GLOB match it anywhere in the name; for
                // example, "sol" becomes "*sol*".
                String pattern = "*" + SearchEscaper.escape(bundle.getString("KEY_LOADER_SEARCH")) + "*";
                int[] styles = bundle.getIntArray("KEY_LOADER_STYLE_FILTER");
                String[] projection = new String[] { "Z_PK as _id", "ZNAME", "ZCODSTOP", "ZLATITUDE", "ZLONGITUDE", "ZADDRESS", "ZSTYLE", "ZCODLINES" };
                String selection = "(lower(ZNAME) GLOB ?)";
                String[] searchArgs = new String[]{pattern};
                Object[] selectionArgs = searchArgs;
                // Without a style array, the query uses only the name pattern against defaultUri.
                if (styles != null) {
                    // anyActive becomes 1 once any listed style's network has stops, and it never
                    // goes back to 0. In that case the query targets styleUri instead of
                    // defaultUri.
                    int anyActive = 0;
                    for (int style : styles) {
                        if (!config.styleCache.getLine(style).hasStops() && anyActive == 0) {
                            anyActive = 0;
                        } else {
                            anyActive = 1;
                        }
                    }
                    if (anyActive != 0) {
                        uri = StopContractUris.styleUri;
                    }

                    // Adds an OR group with one placeholder per style. For styles {3, 5},
                    // selection becomes "(lower(ZNAME) GLOB ?) AND (? =ZSTYLE OR ? =ZSTYLE)".
                    int styleCount = styles.length;
                    selection = "(lower(ZNAME) GLOB ?) AND (";

                    for (int position = 0; position < styleCount; ++position) {
                        if (position != 0) {
                             selection = selection + " OR ";
                        }

                         selection = selection + "? =ZSTYLE";
                    }

                    selection = selection + ")";
                    ArrayList styleArgs = new ArrayList(styles.length);
                    for (int style : styles) {
                        styleArgs.add(String.valueOf(style));
                    }

                    // The style values are converted to strings and appended after the pattern so
                    // the arguments line up with the placeholders in order, giving {"*sol*", "3",
                    // "5"}.
                    Object[] elements = styleArgs.toArray(new String[0]);
                    Intrinsics.checkNotNullParameter(elements, "elements");
                    int elementCount = elements.length;
                    selectionArgs = Arrays.copyOf(selectionArgs, 1 + elementCount);
                    System.arraycopy(elements, 0, selectionArgs, 1, elementCount);
                    Intrinsics.checkNotNullExpressionValue(selectionArgs, "result");
                }

                // Results are ordered by ZNAME.
                loader = new CursorLoader(context, uri, projection, selection, (String[]) selectionArgs, "ZNAME");
            }
        }

        // Throws NullPointerException when no loader was built.
        Intrinsics.checkNotNull(loader);
        return loader;
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        Intrinsics.checkNotNullParameter(loader, "loader");
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // A null text is ignored.
        if (text != null) {
            try {
                // Clearing the text runs no query. Instead, the field's own styleFilter is handed
                // to config.applyStyleFilter.
                if (text.length() == 0) {
                    SearchLoaderConfig config = this.loaderConfig;
                    if (config != null) {
                        config.applyStyleFilter(this.styleFilter);
                    }
                } else {
                    SearchLoaderConfig config = this.loaderConfig;
                    if (config != null) {
                        String query = text.toString();
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_LOADER_SEARCH", query);
                        // The Bundle carries config.styleFilter, which is not necessarily the same
                        // array as this.styleFilter.
                        bundle.putIntArray("KEY_LOADER_STYLE_FILTER", config.styleFilter);
                        LoaderManager loaderManager = config.loaderManager;
                        int loaderId = config.loaderId;
                        // Picks between two loader-manager calls, depending on whether getLoader
                        // returns a loader for this id.
                        if (loaderManager.getLoader(loaderId) != null) {
                            // restartLoader runs the query again with the new Bundle. initLoader
                            // on an existing loader would keep its old arguments, so each new text
                            // would not refresh the results.
                            loaderManager.restartLoader(loaderId, bundle, this);
                        } else {
                            loaderManager.initLoader(loaderId, bundle, this);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from starting the search is printed and swallowed, so typing goes
                // on and the results simply stay as they were.
                e.printStackTrace();
            }

        }
    }
}
