/*
 * Binds each row of a stop search's cursor by moving the cursor to the row's position and mapping
 * that row to a Stop. The stop's style picks a TransitNetwork from the adapter's own LineRegistry.
 * That network supplies the row's icon and formats the stop code and the line views. The item
 * count is the cursor's row count, so the list follows the cursor it was given.
 */
package app.search;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.StopSearchItemHolder;
import app.bridge.ClickHandler;
import app.route.LineRegistry;
import app.route.TransitNetwork;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.view.ServicesFlowLayout;

import kotlin.jvm.functions.Function1;

import stops.StopCursorMapper;

/**
 * The rows of a stop search's cursor: the stop's network icon, name, code and lines. A tap hands
 * the row's stop to itemClickListener.
 */
public final class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.SearchResultViewHolder> {
    public final Context context;
    public final Cursor cursor;
    /**
     * Each adapter keeps its own registry, which resolves a stop's style to its network.
     */
    public final LineRegistry styles = new LineRegistry();
    public Function1 itemClickListener;

    public SearchResultsAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }

    @Override
    public int getItemCount() {
        return cursor.getCount();
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultViewHolder(StopSearchItemHolder.inflate(LayoutInflater.from(context), (RecyclerView) parent));
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        // StopCursorMapper reads the cursor's current row, so this move must come first. Row 3
        // then maps cursor row 3.
        cursor.moveToPosition(position);
        final Stop stop = StopCursorMapper.map(cursor);
        // The network is looked up per stop because one result list can mix stops of different
        // networks.
        TransitNetwork style = styles.getLine(stop.getStyle());
        StopSearchItemHolder binding = holder.binding;
        binding.originStopNameTextView.setText(stop.getName());
        binding.stopCodeTextView.setText(style.normalizeCode(stop.getCode()));
        ((ImageView) binding.serviceIconImageView).setImageResource(style.getLineIcon());
        ServicesFlowLayout services = (ServicesFlowLayout) binding.servicesContainer;
        // A recycled row still holds the line views of its previous stop, so they are cleared
        // before setLines adds the new ones.
        services.removeAllViews();
        services.setMinWidth(context.getResources().getDimensionPixelSize(R.dimen.timelist_stop_list_service_text_width));
        services.setLines(style, stop.getLines(), 0);
        // The handler receives the holder rather than the stop, and it is set anew on each bind,
        // like the other views.
        holder.itemView.setOnClickListener(new ClickHandler(this, 4, holder));
    }

    /** A row and its views. */
    public static final class SearchResultViewHolder extends RecyclerView.ViewHolder {
        public final StopSearchItemHolder binding;

        public SearchResultViewHolder(StopSearchItemHolder binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
