/*
 * Pairs a FrameLayout root with a RecyclerView; the constructor only stores the two references it
 * is given, and getRoot hands back the frame for the caller to attach.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FrameListBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final RecyclerView recyclerView;

	public FrameListBinding(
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
