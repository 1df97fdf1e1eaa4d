/*
 * Groups the views of a service screen: a header, stop details, route details, a route list inside
 * a card and a loading indicator, all under a RelativeLayout root. There is no inflate or bind
 * here, so whoever constructs it supplies every view, and getRoot returns the root it was given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.view.ServicesFlowLayout;

import androidx.viewbinding.ViewBinding;

public final class ServiceStopBinding implements ViewBinding {
	@NonNull
	public final RelativeLayout rootView;

	@NonNull
	public final ImageView headerIconImageView;

	@NonNull
	public final RelativeLayout headerLayout;

	@NonNull
	public final TextView headerTextView;

	@NonNull
	public final ProgressBar loadingProgressBar;

	@NonNull
	public final CardView routeCardView;

	@NonNull
	public final RecyclerView routeRecyclerView;

	@NonNull
	public final LinearLayout routeInfoContainer;

	@NonNull
	public final LinearLayout stopInfoContainer;

	@NonNull
	public final ImageView routeIconImageView;

	@NonNull
	public final ImageView stopIconImageView;

	/**
	 * Two ServicesFlowLayouts are kept separate: this one for the route details, servicesContainer
	 * for the stop details.
	 */
	@NonNull
	public final ServicesFlowLayout routeServicesContainer;

	@NonNull
	public final ServicesFlowLayout servicesContainer;

	@NonNull
	public final TextView stopNameTextView;

	@NonNull
	public final TextView routeTextView;

	/**
	 * The parameters run in a different order from the field declarations and repeat types: three
	 * ImageViews, three TextViews and two each of LinearLayout, ServicesFlowLayout and
	 * RelativeLayout. Swapping two arguments of the same type therefore still compiles and binds
	 * the wrong view.
	 */
	public ServiceStopBinding(
			@NonNull RelativeLayout rootView,
			@NonNull ImageView stopIconImageView,
			@NonNull ServicesFlowLayout servicesContainer,
			@NonNull TextView stopNameTextView,
			@NonNull LinearLayout stopInfoContainer,
			@NonNull RelativeLayout headerLayout,
			@NonNull ImageView headerIconImageView,
			@NonNull TextView headerTextView,
			@NonNull ImageView routeIconImageView,
			@NonNull ServicesFlowLayout routeServicesContainer,
			@NonNull TextView routeTextView,
			@NonNull LinearLayout routeInfoContainer,
			@NonNull CardView routeCardView,
			@NonNull RecyclerView routeRecyclerView,
			@NonNull ProgressBar loadingProgressBar
	) {
		// Each field is assigned from the parameter of the same name, so the declaration order
		// above has no effect.
		this.rootView = rootView;
		this.stopIconImageView = stopIconImageView;
		this.servicesContainer = servicesContainer;
		this.stopNameTextView = stopNameTextView;
		this.stopInfoContainer = stopInfoContainer;
		this.headerLayout = headerLayout;
		this.headerIconImageView = headerIconImageView;
		this.headerTextView = headerTextView;
		this.routeIconImageView = routeIconImageView;
		this.routeServicesContainer = routeServicesContainer;
		this.routeTextView = routeTextView;
		this.routeInfoContainer = routeInfoContainer;
		this.routeCardView = routeCardView;
		this.routeRecyclerView = routeRecyclerView;
		this.loadingProgressBar = loadingProgressBar;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}
}
