/*
 * Searches service names as the user types, loading rows from a content provider through loader 0
 * and optionally limiting them to the style ids passed in the arguments. E reads those ids and
 * picks the display style, and onQueryChanged restarts the loader with the typed text.
 * onCreateLoader then builds the URI, selection, argument and sort, and onLoadFinished shows
 * either the empty message or a new adapter made by the subclass's createAdapter. The id filter
 * depends on E having set serviceIds before the first load.
 */
package search.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.adapter.CursorAdapterBase;
import app.autocomplete.ui.AutocompleteServiceAdapter;
import app.binding.SearchAutocompleteBinding;
import app.contract.ServiceContractUris;
import provider.StopContractUris;
import app.ui.cursor.BaseCursorFragment;
import prefs.AppPreferences;
import app.reporting.CrashReporter;
import app.route.LineInfo;
import app.route.LineRegistry;
import util.IndexMessageFormatter;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractServiceSearchFragment extends BaseCursorFragment<Cursor, SearchAutocompleteBinding> {
    /**
     * Kept so that onLoaderReset can release it, and replaced on every finished load.
     */
    public CursorAdapterBase adapter;
    /**
     * Null or empty means results are not limited by style.
     */
    public ArrayList serviceIds;
    public LineInfo style;
    public LineRegistry styleProvider = new LineRegistry();

    @Override
    public final void E(Bundle bundle) {
        super.E(bundle);
        // The ids and the style are read only when G is non-null. Otherwise serviceIds stays null
        // and loads are not filtered.
        if (G != null) {
            this.serviceIds = X().getIntegerArrayList("KEY_ARGUMENT_SERVICE_IDS");
            LineRegistry lineRegistry = new LineRegistry();
            this.styleProvider = lineRegistry;
            ArrayList arrayList = this.serviceIds;
            LineInfo line;
            String message;
            if (arrayList != null && !arrayList.isEmpty()) {
                line = lineRegistry.getLine(((Number) this.serviceIds.get(0)).intValue());
                message = "{\n                styleR\u2026esIds!![0])\n            }";
            } else {
                line = this.styleProvider.getLine(-1);
                message = "{\n                styleR\u2026etStyle(-1)\n            }";
            }
            // Throws if getLine returned null. The message strings are only the text for that
            // check.
            Intrinsics.checkNotNullExpressionValue(line, message);
            this.style = line;
            CrashReporter.logEvent("AbstractSearchServiceAutocompleteFragment", "Open Service search for styles " + this.serviceIds);
        }
    }

    @Override
    public final void P() {
        super.P();
        TextView textView = this.searchInput;
        if (textView != null) {
            textView.setText("");
        }
    }

    @Override
    public void T(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.T(view, bundle);
        TextView textView = this.searchInput;
        if (textView != null) {
            textView.setHint(t(com.calrofen.interurbanos.R.string.hint_service_name));
        }
        TextView textView2 = ((SearchAutocompleteBinding) this.binding).emptyListTextView;
        if (textView2 != null) {
            textView2.setText(t(com.calrofen.interurbanos.R.string.autocomplete_service_not_found));
        }
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(loader, "loader");
        Intrinsics.checkNotNullParameter(cursor, "data");
        ((SearchAutocompleteBinding) this.binding).emptyListContainer.setVisibility(cursor.getCount() == 0 ? 0 : 8);
        // Each finished load builds a new adapter from the subclass and sets it on both the field
        // and the list.
        AutocompleteServiceAdapter serviceAdapter = createAdapter(cursor);
        this.adapter = serviceAdapter;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(serviceAdapter);
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Uri uri = ServiceContractUris.SERVICES;
        ArrayList arrayList = this.serviceIds;
        if (arrayList != null && !arrayList.isEmpty()) {
            // The filtered URI is used when any of the requested lines has stops.
            Iterator it = this.serviceIds.iterator();
            boolean matched = false;
            while (true) {
                if (!it.hasNext()) {
                    if (!matched) {
                        break;
                    }
                    uri = StopContractUris.FILTERED_SERVICES;
                    break;
                }
                int serviceId = ((Number) it.next()).intValue();
                if (this.styleProvider.getLine(serviceId).hasStops() || matched) {
                    matched = true;
                }
            }
        }
        // With no bundle or no query string, the load below applies no text filter.
        String string = bundle != null ? bundle.getString("KEY_LOADER_QUERY_STRING") : null;
        if (string != null) {
            String selection = buildSelection();
            ArrayList arrayList2 = this.serviceIds;
            // With ids, the name filter is combined by AND with the style clause from
            // buildSelection. Without ids, only the name filter applies.
            if (arrayList2 == null || arrayList2.isEmpty()) {
                selection = "ZSERVICENAME LIKE ?";
            } else {
                StringBuilder sb = new StringBuilder("ZSERVICENAME LIKE ? AND ");
                sb.append(selection);
                selection = sb.toString();
            }
            // The typed text becomes the single bound argument for the ? placeholder, built by
            // wrapWithWildcards with '%'. The sort orders names that start with a digit by their
            // numeric value, so "9" comes before "10". Other names sort as text.
            return new CursorLoader(W(), uri, null, selection, new String[]{IndexMessageFormatter.wrapWithWildcards("%", string, '%')}, "CASE WHEN ZSERVICENAME GLOB '[0-9]*' THEN CAST(ZSERVICENAME AS INT) ELSE ZSERVICENAME END;");
        }
        // Without a query, the rows are narrowed only by the style clause, and only when ids are
        // present.
        return new CursorLoader(W(), uri, null, buildSelection(), null, "CASE WHEN ZSERVICENAME GLOB '[0-9]*' THEN CAST(ZSERVICENAME AS INT) ELSE ZSERVICENAME END;");
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        Intrinsics.checkNotNullParameter(loader, "loader");
        CursorAdapterBase cursorAdapterBase = this.adapter;
        if (cursorAdapterBase != null) {
            // The adapter is null until the first load finishes, so the reset does nothing before
            // then.
            cursorAdapterBase.release();
        }
    }

    @Override
    public int getToolbarColor() {
        return com.calrofen.interurbanos.R.color.window_background;
    }

    @Override
    public final ViewBinding createBinding() {
        return SearchAutocompleteBinding.inflate(p());
    }

    @Override
    public boolean isLightStatusBar() {
        Context context = o();
        // The status bar is light when there is no context. Otherwise it is dark in dark mode.
        return context == null || !AppPreferences.isDarkMode(context);
    }

    @Override
    public final void onQueryChanged(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_LOADER_QUERY_STRING", newText);
        // Each text change reloads loader 0 with the new text under KEY_LOADER_QUERY_STRING, which
        // onCreateLoader reads back.
        loaderManager.restartLoader(0, bundle, this);
    }

    public abstract AutocompleteServiceAdapter createAdapter(Cursor cursor);

    /**
     * Joins the ids with commas and fills the pattern " %s IN (%s)" with ZSTYLE and that list. For
     * example, ids [4, 6] produce the list "4,6". Returns an empty string when there are no ids.
     */
    public final String buildSelection() {
        ArrayList arrayList = this.serviceIds;
        String separator = "";
        if (arrayList == null || arrayList.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Number number : (List<Number>) this.serviceIds) {
            int serviceId = number.intValue();
            // The separator is empty for the first id, so the list never starts with a comma.
            sb.append(separator);
            sb.append(serviceId);
            separator = ",";
        }
        return StringUtils.format(new Object[]{"ZSTYLE", sb}, 2, " %s IN (%s)", "format(format, *args)");
    }
}
