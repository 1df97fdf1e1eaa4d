package com.calrofen.interurbanos.presentation.aboutus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.interurbanos.R;

/**
 * Holds one provider row's views, looked up once here and reused whenever the row is recycled.
 */
public class InfoProviderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Not private, because the binding class assigns these fields directly.
     */
    @BindView(R.id.providerIconImageView)
    ImageView providerIconImageView;

    @BindView(R.id.providerNameTextView)
    TextView providerNameTextView;

    @BindView(R.id.providerDescriptionTextView)
    TextView providerDescriptionTextView;

    public InfoProviderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
