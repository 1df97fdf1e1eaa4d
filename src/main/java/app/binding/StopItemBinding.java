/*
 * Binds stop rows from two sources. bind wraps an existing view whose descendants hold an info
 * container, service icons and two window texts, while inflateItem inflates the autocomplete stop
 * item for a RecyclerView parent. Three constructors accept different concrete types for the same
 * View-typed fields and set type to 0, 1 or 2; overload resolution on the argument types decides
 * which one each factory reaches. getRoot and getRootLayout then both resolve to the
 * RelativeLayout root.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.view.ServicesFlowLayout;

import androidx.viewbinding.ViewBinding;

/**
 * @see R.layout#item_autocomplete_stop
 */
public final class StopItemBinding implements ViewBinding {
	/**
	 * 0 when built by inflateItem, 2 when built by bind, and 1 only through the first constructor.
	 */
	public final int type;

	@NonNull
	public final View rootLayout;

	@NonNull
	public final View servicesContainer;

	@NonNull
	public final ImageView iconImageView;

	/**
	 * Holds a FrameLayout for types 0 and 1 but a TextView for type 2, so type has to be checked
	 * before casting.
	 */
	@NonNull
	public final View containerView;

	@NonNull
	public final LinearLayout stopInfoTexts;

	@NonNull
	public final TextView titleTextView;

	/**
	 * A plain View divider for types 0 and 1; for type 2 it holds the RelativeLayout info
	 * container.
	 */
	@NonNull
	public final View dividerView;

	/**
	 * Type 1 form, distinguished from the others by its FrameLayout second argument.
	 */
	public StopItemBinding(
			@NonNull RelativeLayout rootLayout,
			@NonNull FrameLayout containerView,
			@NonNull View dividerView,
			@NonNull View servicesContainer,
			@NonNull LinearLayout stopInfoTexts,
			@NonNull ImageView iconImageView,
			@NonNull TextView titleTextView
	) {
		this.type = 1;
		this.rootLayout = rootLayout;
		this.servicesContainer = servicesContainer;
		this.iconImageView = iconImageView;
		this.containerView = containerView;
		this.stopInfoTexts = stopInfoTexts;
		this.titleTextView = titleTextView;
		this.dividerView = dividerView;
	}

	/**
	 * Type 0 form, chosen when the second argument is a LinearLayout; inflateItem matches it.
	 */
	public StopItemBinding(
			@NonNull RelativeLayout rootLayout,
			@NonNull LinearLayout stopInfoTexts,
			@NonNull View dividerView,
			@NonNull TextView titleTextView,
			@NonNull FrameLayout containerView,
			@NonNull ImageView iconImageView,
			@NonNull ServicesFlowLayout servicesContainer
	) {
		this.type = 0;
		this.rootLayout = rootLayout;
		this.servicesContainer = servicesContainer;
		this.iconImageView = iconImageView;
		this.containerView = containerView;
		this.stopInfoTexts = stopInfoTexts;
		this.titleTextView = titleTextView;
		this.dividerView = dividerView;
	}

	/**
	 * Type 2 form, chosen when the second argument is a RelativeLayout; bind matches it.
	 */
	public StopItemBinding(
			@NonNull RelativeLayout rootLayout,
			@NonNull RelativeLayout dividerView,
			@NonNull ServicesFlowLayout servicesContainer,
			@NonNull ImageView iconImageView,
			@NonNull LinearLayout stopInfoTexts,
			@NonNull TextView titleTextView,
			@NonNull TextView containerView
	) {
		this.type = 2;
		this.rootLayout = rootLayout;
		this.servicesContainer = servicesContainer;
		this.iconImageView = iconImageView;
		this.containerView = containerView;
		this.stopInfoTexts = stopInfoTexts;
		this.titleTextView = titleTextView;
		this.dividerView = dividerView;
	}

	/**
	 * Every branch casts the same field, and every constructor takes a RelativeLayout root, so the
	 * cast succeeds for each type.
	 */
	public final RelativeLayout getRootLayout() {
		return switch (type) {
			case 0 -> (RelativeLayout) rootLayout;
			case 1 -> (RelativeLayout) rootLayout;
			default -> (RelativeLayout) rootLayout;
		};
	}

	@Override
	@NonNull
	public final View getRoot() {
		// Types 0, 1 and 2 all return the RelativeLayout root by way of getRootLayout.
		return switch (type) {
			case 0 -> getRootLayout();
			case 1 -> getRootLayout();
			case 2 -> getRootLayout();
			default -> dividerView;
		};
	}

	@NonNull
	public static StopItemBinding bind(@NonNull View view) {
		// Holds the id of the current lookup; the lookups run alphabetically, and the first
		// missing id is the one reported.
		int id;
		missingId: {
			id = R.id.infoContainer;
			RelativeLayout infoContainer = ViewBindings.findChildViewById(view, id);
			if (infoContainer == null) {
				break missingId;
			}

			id = R.id.servicesContainer;
			ServicesFlowLayout servicesContainer = ViewBindings.findChildViewById(view, id);
			if (servicesContainer == null) {
				break missingId;
			}

			id = R.id.stopInfoIcon;
			ImageView stopInfoIcon = ViewBindings.findChildViewById(view, id);
			if (stopInfoIcon == null) {
				break missingId;
			}

			id = R.id.stopInfoTexts;
			LinearLayout stopInfoTexts = ViewBindings.findChildViewById(view, id);
			if (stopInfoTexts == null) {
				break missingId;
			}

			id = R.id.textViewWindowDescription;
			TextView textViewWindowDescription = ViewBindings.findChildViewById(view, id);
			if (textViewWindowDescription == null) {
				break missingId;
			}

			id = R.id.textViewWindowTitle;
			TextView textViewWindowTitle = ViewBindings.findChildViewById(view, id);
			if (textViewWindowTitle == null) {
				break missingId;
			}

			// These argument types select the type 2 constructor. It stores infoContainer as
			// dividerView, the description text as titleTextView and the title text as
			// containerView.
			return new StopItemBinding((RelativeLayout) view, infoContainer, servicesContainer,
					stopInfoIcon, stopInfoTexts, textViewWindowDescription, textViewWindowTitle);
		}
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static StopItemBinding inflateItem(@NonNull LayoutInflater inflater, RecyclerView parent) {
		// Inflates with the RecyclerView as parent but does not attach, so the row's layout params
		// come from the list.
		View root = inflater.inflate(R.layout.item_autocomplete_stop, parent, false);
		int id;
		missingId: {
			id = R.id.itemContainer;
			LinearLayout itemContainer = ViewBindings.findChildViewById(root, id);
			if (itemContainer == null) {
				break missingId;
			}

			id = R.id.itemDivider;
			View itemDivider = ViewBindings.findChildViewById(root, id);
			if (itemDivider == null) {
				break missingId;
			}

			id = R.id.originStopNameTextView;
			TextView originStopNameTextView = ViewBindings.findChildViewById(root, id);
			if (originStopNameTextView == null) {
				break missingId;
			}

			id = R.id.serviceIconBackground;
			FrameLayout serviceIconBackground = ViewBindings.findChildViewById(root, id);
			if (serviceIconBackground == null) {
				break missingId;
			}

			id = R.id.serviceImageView;
			ImageView serviceImageView = ViewBindings.findChildViewById(root, id);
			if (serviceImageView == null) {
				break missingId;
			}

			id = R.id.servicesContainerList;
			ServicesFlowLayout servicesContainerList = ViewBindings.findChildViewById(root, id);
			if (servicesContainerList == null) {
				break missingId;
			}

			// These argument types select the type 0 constructor: itemContainer becomes
			// stopInfoTexts, serviceIconBackground becomes containerView and servicesContainerList
			// becomes servicesContainer.
			return new StopItemBinding((RelativeLayout) root, itemContainer, itemDivider,
					originStopNameTextView, serviceIconBackground, serviceImageView,
					servicesContainerList);
		}
		// Shared failure path: id still holds the lookup that returned null, and its resource name
		// goes into the exception message.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
