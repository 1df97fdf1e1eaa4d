/*
 * Inflates the search autocomplete fragment layout and keeps references to its LinearLayout root,
 * the empty-list container and the text inside it. inflate checks four child ids in order and
 * throws before any binding exists, naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.view.ClearableEditText;

import androidx.viewbinding.ViewBinding;

/**
 * @see R.layout#fragment_search_autocomplete
 */
public final class SearchAutocompleteBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final FrameLayout emptyListContainer;

	@NonNull
	public final TextView emptyListTextView;

	public SearchAutocompleteBinding(
			@NonNull LinearLayout rootView,
			@NonNull FrameLayout emptyListContainer,
			@NonNull TextView emptyListTextView
	) {
		this.rootView = rootView;
		this.emptyListContainer = emptyListContainer;
		this.emptyListTextView = emptyListTextView;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static SearchAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent the view is attached nowhere and gets no parent layout params;
		// nothing here adds getRoot() to a hierarchy.
		View root = inflater.inflate(R.layout.fragment_search_autocomplete, null, false);
		int id;
		missingId: {
			// The edit text and the list are checked first, so a layout missing either of them
			// fails before the empty-list views are looked up.
			id = R.id.autocompleteEditText;
			ClearableEditText autocompleteEditText = ViewBindings.findChildViewById(root, id);
			if (autocompleteEditText == null) {
				break missingId;
			}

			id = R.id.autocompleteRecyclerView;
			RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.emptyListTextContainer;
			FrameLayout emptyListTextContainer = ViewBindings.findChildViewById(root, id);
			if (emptyListTextContainer == null) {
				break missingId;
			}

			// findChildViewById is generic, so a view of a different class under this id throws
			// ClassCastException rather than yielding null.
			id = R.id.emptyListTextView;
			TextView emptyListTextView = ViewBindings.findChildViewById(root, id);
			if (emptyListTextView == null) {
				break missingId;
			}

			// The view found under emptyListTextContainer is stored as emptyListContainer, and the
			// root cast requires a LinearLayout.
			return new SearchAutocompleteBinding((LinearLayout) root, emptyListTextContainer, emptyListTextView);
		}
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
