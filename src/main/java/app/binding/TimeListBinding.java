/*
 * Holds the views of the time list screen: an incidents banner, the stop's info card, the stop's
 * lines and the refreshable list of times. All are final and set once, so the fragment must make a
 * new binding for each new view tree.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.calrofen.interurbanos.view.BannerMessageView;
import com.wefika.flowlayout.FlowLayout;

/**
 * The views of the time list screen (fragment_timelist), looked up by TimeListFragment.
 */
public final class TimeListBinding implements ViewBinding {
    public final FrameLayout root;
    public final BannerMessageView bannerMessage;
    public final ImageView buttonServicesExpand;
    /**
     * A FlowLayout wraps its children onto new rows, so the number of lines it shows sets its
     * height; the expand button beside it is a separate ImageView.
     */
    public final FlowLayout servicesContainer;
    /**
     * The CardView groups the stop's code, icon, name and progress bar, so they can be shown or
     * hidden together.
     */
    public final CardView stopInfoBlock;
    public final TextView stopInfoCode;
    public final ImageView stopInfoIcon;
    public final TextView stopInfoName;
    public final ProgressBar stopInfoProgressBar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView timeListRecyclerView;

    /**
     * After root, the parameters follow the fields' alphabetical order; the four stopInfo views
     * include two TextViews, so swapping code and name would compile and mislabel the stop.
     */
    public TimeListBinding(FrameLayout root, BannerMessageView bannerMessage, ImageView buttonServicesExpand,
            FlowLayout servicesContainer, CardView stopInfoBlock, TextView stopInfoCode, ImageView stopInfoIcon,
            TextView stopInfoName, ProgressBar stopInfoProgressBar, SwipeRefreshLayout swipeRefreshLayout,
            RecyclerView timeListRecyclerView) {
        this.root = root;
        this.bannerMessage = bannerMessage;
        this.buttonServicesExpand = buttonServicesExpand;
        this.servicesContainer = servicesContainer;
        this.stopInfoBlock = stopInfoBlock;
        this.stopInfoCode = stopInfoCode;
        this.stopInfoIcon = stopInfoIcon;
        this.stopInfoName = stopInfoName;
        this.stopInfoProgressBar = stopInfoProgressBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.timeListRecyclerView = timeListRecyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
