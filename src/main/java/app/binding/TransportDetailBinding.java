/*
 * Inflates the transport detail fragment layout and exposes its search, code-query and
 * transport-menu views through final fields. inflate looks up twenty-one descendant ids in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name. A
 * binding is therefore returned only when every lookup has succeeded. The constructor then
 * receives the RelativeLayout root and fifteen of those views, and getRoot returns the root, which
 * inflate leaves unattached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.calrofen.interurbanos.view.ClearableEditText;

import androidx.viewbinding.ViewBinding;

/**
 * @see R.layout#fragment_transport_detail
 */
public final class TransportDetailBinding implements ViewBinding {
	@NonNull
	public final RelativeLayout rootView;

	@NonNull
	public final RecyclerView autocompleteRecyclerView;

	/**
	 * Both this field and the autocomplete input are ClearableEditText; this one comes from the
	 * codeEditText id.
	 */
	@NonNull
	public final ClearableEditText codeEditText;

	@NonNull
	public final Button codeQueryButton;

	@NonNull
	public final CardView codeQueryCard;

	@NonNull
	public final LinearLayout codeQueryOptionsMenu;

	/**
	 * Filled from the view with id emptyListTextContainer.
	 */
	@NonNull
	public final FrameLayout emptyListContainer;

	@NonNull
	public final TextView headerTitleTextView;

	@NonNull
	public final RelativeLayout inputTextContainer;

	@NonNull
	public final FrameLayout optionsContainer;

	/**
	 * An ImageView found under the singleOptionButton id, separate from the singleOptionButtonIcon
	 * image that inflate also checks.
	 */
	@NonNull
	public final ImageView singleOptionButton;

	/**
	 * Typed as a plain View, so its concrete class is whatever the layout declares.
	 */
	@NonNull
	public final View singleOptionIconBackground;

	@NonNull
	public final TextView stopSearchHeaderTitleTextView;

	@NonNull
	public final LinearLayout transportMenu;

	@NonNull
	public final CardView transportMenuContainer;

	@NonNull
	public final TextView transportMenuHeader;

	/**
	 * Sixteen parameters, several sharing a type: three TextViews and two each of CardView,
	 * FrameLayout, LinearLayout and RelativeLayout. The argument order has to match exactly,
	 * because a swap between two of the same type still compiles.
	 */
	public TransportDetailBinding(
			@NonNull RelativeLayout rootView,
			@NonNull RecyclerView autocompleteRecyclerView,
			@NonNull ClearableEditText codeEditText,
			@NonNull Button codeQueryButton,
			@NonNull CardView codeQueryCard,
			@NonNull LinearLayout codeQueryOptionsMenu,
			@NonNull FrameLayout emptyListContainer,
			@NonNull TextView headerTitleTextView,
			@NonNull RelativeLayout inputTextContainer,
			@NonNull FrameLayout optionsContainer,
			@NonNull ImageView singleOptionButton,
			@NonNull View singleOptionIconBackground,
			@NonNull TextView stopSearchHeaderTitleTextView,
			@NonNull LinearLayout transportMenu,
			@NonNull CardView transportMenuContainer,
			@NonNull TextView transportMenuHeader
	) {
		this.rootView = rootView;
		this.autocompleteRecyclerView = autocompleteRecyclerView;
		this.codeEditText = codeEditText;
		this.codeQueryButton = codeQueryButton;
		this.codeQueryCard = codeQueryCard;
		this.codeQueryOptionsMenu = codeQueryOptionsMenu;
		this.emptyListContainer = emptyListContainer;
		this.headerTitleTextView = headerTitleTextView;
		this.inputTextContainer = inputTextContainer;
		this.optionsContainer = optionsContainer;
		this.singleOptionButton = singleOptionButton;
		this.singleOptionIconBackground = singleOptionIconBackground;
		this.stopSearchHeaderTitleTextView = stopSearchHeaderTitleTextView;
		this.transportMenu = transportMenu;
		this.transportMenuContainer = transportMenuContainer;
		this.transportMenuHeader = transportMenuHeader;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static TransportDetailBinding inflate(@NonNull LayoutInflater inflater) {
		// A null parent means the inflated root carries no parent layout params and is attached
		// nowhere; nothing here adds it to a hierarchy.
		View root = inflater.inflate(R.layout.fragment_transport_detail, null, false);
		// Tracks the id of the current lookup so the throw below can name it.
		int id;
		missingId: {
			// Lookups follow the alphabetical order of the id names, which is also the order
			// failures are reported in; with both shortcut texts missing, shortcutSubTitle is the
			// one named.
			id = R.id.autocompleteEditText;
			// findChildViewById is generic, so a view whose class differs from the declared local
			// type throws ClassCastException here instead of yielding null.
			ClearableEditText autocompleteEditText = ViewBindings.findChildViewById(root, id);
			if (autocompleteEditText == null) {
				break missingId;
			}

			id = R.id.autocompleteRecyclerView;
			RecyclerView autocompleteRecyclerView = ViewBindings.findChildViewById(root, id);
			if (autocompleteRecyclerView == null) {
				break missingId;
			}

			id = R.id.codeEditText;
			ClearableEditText codeEditText = ViewBindings.findChildViewById(root, id);
			if (codeEditText == null) {
				break missingId;
			}

			id = R.id.codeQueryButton;
			Button codeQueryButton = ViewBindings.findChildViewById(root, id);
			if (codeQueryButton == null) {
				break missingId;
			}

			id = R.id.codeQueryCard;
			CardView codeQueryCard = ViewBindings.findChildViewById(root, id);
			if (codeQueryCard == null) {
				break missingId;
			}

			id = R.id.codeQueryOptionsMenu;
			LinearLayout codeQueryOptionsMenu = ViewBindings.findChildViewById(root, id);
			if (codeQueryOptionsMenu == null) {
				break missingId;
			}

			id = R.id.emptyListTextContainer;
			FrameLayout emptyListTextContainer = ViewBindings.findChildViewById(root, id);
			if (emptyListTextContainer == null) {
				break missingId;
			}

			id = R.id.headerTitleTextView;
			TextView headerTitleTextView = ViewBindings.findChildViewById(root, id);
			if (headerTitleTextView == null) {
				break missingId;
			}

			id = R.id.inputTextContainer;
			RelativeLayout inputTextContainer = ViewBindings.findChildViewById(root, id);
			if (inputTextContainer == null) {
				break missingId;
			}

			id = R.id.optionsContainer;
			FrameLayout optionsContainer = ViewBindings.findChildViewById(root, id);
			if (optionsContainer == null) {
				break missingId;
			}

			id = R.id.shortcutSubTitle;
			TextView shortcutSubTitle = ViewBindings.findChildViewById(root, id);
			if (shortcutSubTitle == null) {
				break missingId;
			}

			id = R.id.shortcutTitle;
			TextView shortcutTitle = ViewBindings.findChildViewById(root, id);
			if (shortcutTitle == null) {
				break missingId;
			}

			id = R.id.singleOptionButton;
			ImageView singleOptionButton = ViewBindings.findChildViewById(root, id);
			if (singleOptionButton == null) {
				break missingId;
			}

			id = R.id.singleOptionButtonIcon;
			ImageView singleOptionButtonIcon = ViewBindings.findChildViewById(root, id);
			if (singleOptionButtonIcon == null) {
				break missingId;
			}

			id = R.id.singleOptionButtonText;
			TextView singleOptionButtonText = ViewBindings.findChildViewById(root, id);
			if (singleOptionButtonText == null) {
				break missingId;
			}

			// Declared as View, so this lookup accepts any view class under that id.
			id = R.id.singleOptionIconBackground;
			View singleOptionIconBackground = ViewBindings.findChildViewById(root, id);
			if (singleOptionIconBackground == null) {
				break missingId;
			}

			id = R.id.singleOptionMenuButton;
			LinearLayout singleOptionMenuButton = ViewBindings.findChildViewById(root, id);
			if (singleOptionMenuButton == null) {
				break missingId;
			}

			id = R.id.stopSearchHeaderTitleTextView;
			TextView stopSearchHeaderTitleTextView = ViewBindings.findChildViewById(root, id);
			if (stopSearchHeaderTitleTextView == null) {
				break missingId;
			}

			// The transport menu, its card and its header are the last three lookups, so a missing
			// one is reported only when every earlier view exists.
			id = R.id.transportMenu;
			LinearLayout transportMenu = ViewBindings.findChildViewById(root, id);
			if (transportMenu == null) {
				break missingId;
			}

			id = R.id.transportMenuContainer;
			CardView transportMenuContainer = ViewBindings.findChildViewById(root, id);
			if (transportMenuContainer == null) {
				break missingId;
			}

			id = R.id.transportMenuHeader;
			TextView transportMenuHeader = ViewBindings.findChildViewById(root, id);
			if (transportMenuHeader == null) {
				break missingId;
			}

			// The cast requires the layout root to be a RelativeLayout; another root type throws
			// ClassCastException, and only after every lookup has passed.
			return new TransportDetailBinding((RelativeLayout) root, autocompleteRecyclerView,
					codeEditText, codeQueryButton, codeQueryCard, codeQueryOptionsMenu,
					emptyListTextContainer, headerTitleTextView, inputTextContainer,
					optionsContainer, singleOptionButton, singleOptionIconBackground,
					stopSearchHeaderTitleTextView, transportMenu, transportMenuContainer,
					transportMenuHeader);
		}
		// getResourceName gives the package:type/entry form, so an absent transportMenuHeader is
		// reported by its full resource name rather than its number.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
