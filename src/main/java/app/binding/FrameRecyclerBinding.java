/*
 * Holds a FrameLayout root and a RecyclerView supplied by the caller; no lookup or check happens
 * here, and getRoot returns the frame exactly as it was passed in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final RecyclerView recyclerView;

	public FrameRecyclerBinding(
			@NonNull FrameLayout rootView,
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
