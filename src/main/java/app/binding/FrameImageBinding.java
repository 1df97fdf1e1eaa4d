/*
 * Pairs a FrameLayout root with an ImageView; nothing here performs a lookup, so both references
 * are exactly those passed to the constructor, and getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final ImageView imageView;

	public FrameImageBinding(
			@NonNull FrameLayout rootView,
			@NonNull ImageView imageView
	) {
		this.rootView = rootView;
		this.imageView = imageView;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}
}
