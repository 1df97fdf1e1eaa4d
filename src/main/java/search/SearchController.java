package search;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.view.ClearableEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import provider.StopContractUris;
import stops.StopCursorMapper;

/**
 * Searches the stops of the given styles by name as the user types (loader id 1) and lists them;
 * a tap on a row hands that stop to the callback.
 */
public final class SearchController extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements TextWatcher, LoaderManager.LoaderCallbacks<Cursor> {
    public final ClearableEditText searchEditText;
    public final ContentResolver contentResolver;
    public final LoaderManager loaderManager;
    public final int[] styles;
    public final RecyclerView resultsView;
    public final Function1 callback;
    public final List<Stop> results = new ArrayList<>();

    public SearchController(ClearableEditText searchEditText, ContentResolver contentResolver, LoaderManager loaderManager,
            int[] styles, RecyclerView resultsView, Function1 callback) {
        this.searchEditText = searchEditText;
        this.contentResolver = contentResolver;
        this.loaderManager = loaderManager;
        this.styles = styles;
        this.resultsView = resultsView;
        this.callback = callback;
        resultsView.setLayoutManager(new LinearLayoutManager(resultsView.getContext()));
        resultsView.setAdapter(this);
        searchEditText.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String query = text.toString().trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            loaderManager.destroyLoader(1);
            results.clear();
            notifyDataSetChanged();
            return;
        }
        Bundle args = new Bundle();
        args.putString("KEY_QUERY", query);
        loaderManager.restartLoader(1, args, this);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable text) {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        StringBuilder selection = new StringBuilder("lower(ZNAME) GLOB ?");
        List<String> values = new ArrayList<>();
        values.add("*" + args.getString("KEY_QUERY") + "*");
        if (styles != null && styles.length > 0) {
            selection.append(" AND (");
            for (int i = 0; i < styles.length; i++) {
                selection.append(i == 0 ? "ZSTYLE = ?" : " OR ZSTYLE = ?");
                values.add(String.valueOf(styles[i]));
            }
            selection.append(")");
        }
        return new CursorLoader(resultsView.getContext(), StopContractUris.CONTENT_URI, null,
                selection.toString(), values.toArray(new String[0]), "ZNAME");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        results.clear();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                results.add(StopCursorMapper.map(cursor));
            } while (cursor.moveToNext());
        }
        notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        results.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Stop stop = results.get(position);
        ((TextView) holder.itemView).setText(stop.getName());
        holder.itemView.setOnClickListener(view -> callback.invoke(stop));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
