/*
 * Holds the root layout of the service map screen and four views inside it, each passed in once
 * and kept in a final field, so screen code reaches them without looking them up by id.
 */
package viewbindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Views of the service map screen: the two progress bars, the zoomable map and its percentage.
 */
public final class ServiceMapBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ProgressBar imageLoadProgress;
    @NonNull
    public final ProgressBar indeterminateProgress;
    @NonNull
    public final SubsamplingScaleImageView mapImageView;
    @NonNull
    public final TextView percentageText;

    /**
     * Stores each argument as given; the NonNull annotations state the contract, but nothing here
     * checks for null.
     */
    public ServiceMapBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar imageLoadProgress,
            @NonNull ProgressBar indeterminateProgress, @NonNull SubsamplingScaleImageView mapImageView,
            @NonNull TextView percentageText) {
        this.rootView = rootView;
        this.imageLoadProgress = imageLoadProgress;
        this.indeterminateProgress = indeterminateProgress;
        this.mapImageView = mapImageView;
        this.percentageText = percentageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The RelativeLayout holding the other four views is the one to attach to the screen.
        return rootView;
    }
}
