/*
 * Holds the views of one news list item in fields typed broadly enough to fit three different
 * layouts, with type recording which constructor filled them. inflate builds the item_news layout
 * for a RecyclerView parent, verifies five child views and uses the general constructor with type
 * 1. The other constructors fix type at 2 and 4 and take FrameLayout, LinearLayout or
 * RelativeLayout variants for the same fields. Because several fields are typed as View, type is
 * what tells which concrete class each one holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.calrofen.interurbanos.R;

import androidx.viewbinding.ViewBinding;

public final class NewsItemBinding implements ViewBinding {
	/**
	 * Set to the general constructor's int argument, or to 2 or 4 by the other two; inflate passes
	 * 1.
	 */
	public final int type;

	@NonNull
	public final RelativeLayout rootView;

	@NonNull
	public final View newsImage;

	@NonNull
	public final View newsImageContainer;

	@NonNull
	public final TextView newsItemDateTextView;

	@NonNull
	public final View newsItemDescriptionTextView;

	@NonNull
	public final View newsItemTitleTextView;

	/**
	 * General form: type comes from the caller, and the image, container and title slots accept
	 * any View.
	 */
	public NewsItemBinding(
			@NonNull RelativeLayout rootView,
			@NonNull View newsImage,
			@NonNull View newsImageContainer,
			@NonNull TextView newsItemDateTextView,
			@NonNull TextView newsItemDescriptionTextView,
			@NonNull View newsItemTitleTextView,
			int type
	) {
		this.type = type;
		this.rootView = rootView;
		this.newsImage = newsImage;
		this.newsImageContainer = newsImageContainer;
		this.newsItemDateTextView = newsItemDateTextView;
		this.newsItemDescriptionTextView = newsItemDescriptionTextView;
		this.newsItemTitleTextView = newsItemTitleTextView;
	}

	/**
	 * Variant in which the image, description and title slots are FrameLayouts and the container
	 * may be any View.
	 */
	public NewsItemBinding(
			@NonNull RelativeLayout rootView,
			@NonNull FrameLayout newsImage,
			@NonNull FrameLayout newsItemDescriptionTextView,
			@NonNull FrameLayout newsItemTitleTextView,
			@NonNull View newsImageContainer,
			@NonNull TextView newsItemDateTextView
	) {
		this.type = 2;
		this.rootView = rootView;
		this.newsImage = newsImage;
		this.newsItemDescriptionTextView = newsItemDescriptionTextView;
		this.newsItemTitleTextView = newsItemTitleTextView;
		this.newsImageContainer = newsImageContainer;
		this.newsItemDateTextView = newsItemDateTextView;
	}

	/**
	 * Variant in which newsImage is a LinearLayout, newsImageContainer an ImageView and the title
	 * slot a RelativeLayout.
	 */
	public NewsItemBinding(
			@NonNull RelativeLayout rootView,
			@NonNull LinearLayout newsImage,
			@NonNull ImageView newsImageContainer,
			@NonNull RelativeLayout newsItemTitleTextView,
			@NonNull TextView newsItemDateTextView,
			@NonNull TextView newsItemDescriptionTextView
	) {
		this.type = 4;
		this.rootView = rootView;
		this.newsImage = newsImage;
		this.newsImageContainer = newsImageContainer;
		this.newsItemTitleTextView = newsItemTitleTextView;
		this.newsItemDateTextView = newsItemDateTextView;
		this.newsItemDescriptionTextView = newsItemDescriptionTextView;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, RecyclerView parent) {
		// Passing the parent with attachToRoot false builds layout params suited to the
		// RecyclerView without adding the view; the RecyclerView attaches the item itself.
		View root = inflater.inflate(R.layout.item_news, parent, false);
		int id;
		missingId: {
			id = R.id.newsImage;
			ImageView newsImage = ViewBindings.findChildViewById(root, id);
			if (newsImage == null) {
				break missingId;
			}

			id = R.id.newsImageContainer;
			CardView newsImageContainer = ViewBindings.findChildViewById(root, id);
			if (newsImageContainer == null) {
				break missingId;
			}

			id = R.id.newsItemDateTextView;
			TextView newsItemDateTextView = ViewBindings.findChildViewById(root, id);
			if (newsItemDateTextView == null) {
				break missingId;
			}

			id = R.id.newsItemDescriptionTextView;
			TextView newsItemDescriptionTextView = ViewBindings.findChildViewById(root, id);
			if (newsItemDescriptionTextView == null) {
				break missingId;
			}

			id = R.id.newsItemTitleTextView;
			TextView newsItemTitleTextView = ViewBindings.findChildViewById(root, id);
			if (newsItemTitleTextView == null) {
				break missingId;
			}

			// The root is cast to RelativeLayout, and the ImageView and CardView found above fill
			// newsImage and newsImageContainer.
			return new NewsItemBinding((RelativeLayout) root, newsImage, newsImageContainer,
					newsItemDateTextView, newsItemDescriptionTextView, newsItemTitleTextView, 1);
		}
		// Reached only through a break, when id still names the lookup that returned null.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
