/*
 * Feeds a RecyclerView from a list of InfoProvider models. onCreateViewHolder inflates one
 * item_info_provider row per holder, and onBindViewHolder copies the provider at each position
 * into that holder's icon, name and description views.
 */
package com.calrofen.interurbanos.presentation.aboutus;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.InfoProvider;

import java.util.List;

/**
 * One row per data provider: its logo, name and description.
 */
public class InfoProviderAdapter extends RecyclerView.Adapter<InfoProviderViewHolder> {
    /**
     * Kept by reference, so a change to this list shows only after the adapter is notified.
     */
    private final List<InfoProvider> providers;

    public InfoProviderAdapter(List<InfoProvider> providers) {
        this.providers = providers;
    }

    @Override
    public InfoProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row RecyclerView layout
        // params, while RecyclerView itself does the attaching.
        return new InfoProviderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_info_provider, parent, false));
    }

    @Override
    public void onBindViewHolder(InfoProviderViewHolder holder, int position) {
        InfoProvider provider = providers.get(position);
        holder.providerIconImageView.setImageResource(provider.getIcon());
        holder.providerNameTextView.setText(provider.getTitle());
        holder.providerDescriptionTextView.setText(provider.getDescription());
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }
}
