/*
 * Holds the icon, name and description views of one info-provider row so a RecyclerView adapter
 * can refill them on reuse; the constructor looks each view up once by id in the inflated row.
 */
package com.calrofen.interurbanos.presentation.aboutus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;

public class InfoProviderViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are package-private so the binding class in this package can assign and clear
     * them.
     */
    ImageView providerIconImageView;

    TextView providerNameTextView;

    TextView providerDescriptionTextView;

    public InfoProviderViewHolder(View itemView) {
        super(itemView);
        providerIconImageView = itemView.findViewById(R.id.providerIconImageView);
        providerNameTextView = itemView.findViewById(R.id.providerNameTextView);
        providerDescriptionTextView = itemView.findViewById(R.id.providerDescriptionTextView);
    }
}
