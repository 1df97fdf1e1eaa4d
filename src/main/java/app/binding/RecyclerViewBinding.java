/*
 * Pairs a root of any View type with a RecyclerView; getRoot returns whichever root was passed,
 * and nothing here requires it to contain the list.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerViewBinding implements ViewBinding {
	@NonNull
	public final View rootView;

	@NonNull
	public final RecyclerView recyclerView;

	public RecyclerViewBinding(
			@NonNull View rootView,
			@NonNull RecyclerView recyclerView
	) {
		this.rootView = rootView;
		this.recyclerView = recyclerView;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}
}
