package app.timetable2;

import app.binding.StopItemBinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.calrofen.interurbanos.view.ServicesFlowLayout;

import androidx.recyclerview.widget.RecyclerView;

import qd.n_2;

/**
 * Takes the icon, the title and the services container from the binding once. The container is
 * cast, so it must be a ServicesFlowLayout or construction throws.
 */
public final class ServiceViewHolder extends RecyclerView.ViewHolder {
    public final StopItemBinding binding;
    public final ImageView serviceImage;
    public final TextView originStopName;
    public final ServicesFlowLayout servicesContainer;

    public ServiceViewHolder(StopItemBinding stopItemBinding) {
        super(stopItemBinding.getRootLayout());
        this.binding = stopItemBinding;
        ImageView imageView = stopItemBinding.iconImageView;
        n_2.w(imageView, "binding.serviceImageView");
        this.serviceImage = imageView;
        TextView textView2 = stopItemBinding.titleTextView;
        n_2.w(textView2, "binding.originStopNameTextView");
        this.originStopName = textView2;
        ServicesFlowLayout servicesFlowLayout = (ServicesFlowLayout)stopItemBinding.servicesContainer;
        n_2.w(servicesFlowLayout, "binding.servicesContainerList");
        this.servicesContainer = servicesFlowLayout;
    }
}
