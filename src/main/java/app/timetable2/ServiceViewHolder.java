/*
 * Holds one row of the stop list and caches the row's icon, title and services container from its
 * view binding, so binding a row needs no repeated view lookups.
 */
package app.timetable2;

import app.binding.StopItemBinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.calrofen.interurbanos.view.ServicesFlowLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceViewHolder extends RecyclerView.ViewHolder {
    public final StopItemBinding binding;
    public final ImageView serviceImage;
    public final TextView originStopName;
    public final ServicesFlowLayout servicesContainer;

    public ServiceViewHolder(StopItemBinding stopItemBinding) {
        // The binding's root layout becomes the row view that the RecyclerView recycles.
        super(stopItemBinding.getRootLayout());
        this.binding = stopItemBinding;
        ImageView imageView = stopItemBinding.iconImageView;
        // Each check throws if the binding's view is null, so a layout that lacks one of these
        // views fails here rather than when the row is bound.
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.serviceImageView");
        this.serviceImage = imageView;
        TextView textView2 = stopItemBinding.titleTextView;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.originStopNameTextView");
        this.originStopName = textView2;
        // The cast throws ClassCastException if the layout's container is not a
        // ServicesFlowLayout.
        ServicesFlowLayout servicesFlowLayout = (ServicesFlowLayout)stopItemBinding.servicesContainer;
        Intrinsics.checkNotNullExpressionValue(servicesFlowLayout, "binding.servicesContainerList");
        this.servicesContainer = servicesFlowLayout;
    }
}
