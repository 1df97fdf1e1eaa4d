package fragment.listeners;

import app.stop.info.StopViewAdapter;
import app.binding.StopItemBinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.view.ServicesFlowLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.lang.ref.WeakReference;

import map.InfoWindowHolder;

import org.json.JSONException;
import org.json.JSONObject;

import app.route.LineRegistry;
import app.route.TransitNetwork;

/**
 * {@link StopViewAdapter} implementation that knows how to display stops
 *
 * @see StopViewAdapter
 * @see Stop
 */

public final class StopInfoWindowAdapter implements StopViewAdapter {

    /**
     * Cached margin between the lines of the marker
     */
    public static int lineMarginPx;

    /**
     * Holder of layout fragment that we will use to inflate
     */
    public final WeakReference<Fragment> fragmentRef;
    
    /**
     * Resolves a stop's style id to the TransitNetwork that supplies the icon, tint and code
     * colour.
     */
    public final LineRegistry styleResolver;
    
    /**
     * Container view of marker
     * Note: This is cached for increasing performance
     */
    public View markerView;
    
    /**
     * Reference to ViewBinder inflated views bounds of the marker
     * Note: This is cached for increasing performance
     */
    public StopItemBinding markerBinding;
    
    /**
     * Public constructor of {@link StopInfoWindowAdapter}
     *
     * @param fragment fragment used to inflate the marker layout
     */
    public StopInfoWindowAdapter(
            Fragment fragment,
            LineRegistry styleResolver
    ) {
        this.styleResolver = styleResolver;
        // Store weak reference to the fragment for allowing it to be destroyed and freed if needed
        fragmentRef = new WeakReference<>(fragment);

        // Cache margin between each of the lines for footprint optimization
        if (lineMarginPx == 0) {
            // Static and shared by every instance, so it is computed only while still 0, from the
            // first fragment's resources; later instances reuse that value.
            lineMarginPx = fragment.getResources().getDimensionPixelSize(R.dimen.map_marker_line_margin);
        }
    }

    /**
     * Builds the info window for one stop. Returns null when the holder data is not valid JSON or
     * the fragment is gone.
     */
    @Override
    public View getView(InfoWindowHolder holder) {
        try {
            JSONObject stopData = new JSONObject(holder.getData());
            // Get the data model, the style from the model and the style wrapper
            final Stop stop = new Stop(stopData);
            int styleId = stop.getStyle();
            TransitNetwork style = styleResolver.getLine(styleId);

            // Only weakly held, so the fragment may have been collected since construction.
            Fragment fragment = fragmentRef.get();

            // Get the fragment attached to the activity if it exists
            if (fragment == null) return null;

            // Inflated once and reused for every stop, so each setting below is applied again on
            // every call.
            if (markerView == null) {
                // Inflated with no parent view.
                markerView = fragment.getLayoutInflater().inflate(R.layout.marker_stop, null);
            }
            if (markerView == null) return null;
            // Rebound on every call and kept in markerBinding for the service settings below.
            StopItemBinding view = markerBinding = StopItemBinding.bind(markerView);

            view.iconImageView.setImageResource(style.getLineIcon());
            // Prepare icon
            Drawable iconDrawable = ResourcesCompat.getDrawable(
                    view.getRootLayout().getResources(),
                    R.drawable.bg_timelist_infoblock_icon,
                    null
            );
            ImageView iconImageView = view.iconImageView;
            // When the drawable cannot be loaded, the icon keeps whatever background it already
            // had.
            if (iconDrawable != null) {
                DrawableCompat.setTint(iconDrawable.mutate(),
                        view.getRootLayout().getResources().getColor(style.getTintColor())
                );
                iconImageView.setBackground(iconDrawable);
            }

            // View stop name
            ((TextView) view.containerView).setText(stop.getName());
            // View stop code if necessary
            TextView vTextStopCode = view.titleTextView;
            // The code is shown only when the style reports isCodeShown(); otherwise it is set to
            // GONE so a reused view does not show the previous stop's code.
            if (style.isCodeShown()) {
                String stopCode = style.normalizeCode(stop.getCode());
                vTextStopCode.setVisibility(View.VISIBLE);
                vTextStopCode.setText(stopCode);
                vTextStopCode.setTextColor(fragment.getResources()
                        .getColor(style.getBaseColor()));
            } else {
                vTextStopCode.setVisibility(View.GONE);
            }

            StopItemBinding viewBinding = markerBinding;

            // Clear previous services
            if (viewBinding != null) {
                // Clears the previous stop's service views, since the same layout is reused.
                ServicesFlowLayout layout = (ServicesFlowLayout) viewBinding.servicesContainer;
                if (layout != null) {
                    layout.removeAllViews();
                }
            }

            // Layout settings are reapplied on every call, before the lines are added.
            if (viewBinding != null) {
                ServicesFlowLayout layout = (ServicesFlowLayout) viewBinding.servicesContainer;
                if (layout != null) {
                    layout.setServiceTextRightMargin(
                            fragment.getResources()
                                    .getDimensionPixelSize(
                                            R.dimen.map_info_window_service_text_margin_right)
                    );
                }
            }

            if (viewBinding != null) {
                ServicesFlowLayout layout = (ServicesFlowLayout) viewBinding.servicesContainer;
                if (layout != null) {
                    layout.setServiceTextTopMargin(
                            fragment.getResources().getDimensionPixelSize(R.dimen.timelist_info_block_service_text_margin_top));
                }
            }

            if (viewBinding != null) {
                ServicesFlowLayout servicesFlowLayout = (ServicesFlowLayout) viewBinding.servicesContainer;
                if (servicesFlowLayout != null) {
                    servicesFlowLayout.setMinWidth(
                            fragment.getResources().getDimensionPixelSize(
                                    R.dimen.map_info_window_service_text_width)
                    );
                }
            }

            if (viewBinding != null) {
                ServicesFlowLayout servicesFlowLayout = (ServicesFlowLayout) viewBinding.servicesContainer;
                if (servicesFlowLayout != null) {
                    servicesFlowLayout.setTextSize(13f);
                }
            }
            if (viewBinding != null) {
                ServicesFlowLayout servicesFlowLayout = (ServicesFlowLayout) viewBinding.servicesContainer;
                if (servicesFlowLayout != null) {
                    String lines = stop.getLines();
                    // Fills the layout from the stop's raw lines string, using the same style as
                    // the icon.
                    servicesFlowLayout.setLines(style, lines, 0);
                }
            }
            return markerView;
        } catch (JSONException e) {
            // A parse failure is only logged, and the method then returns null.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void reset() {
    }

}
