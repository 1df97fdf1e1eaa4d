/*
 * Wraps a container view group and its content view, with an integer type that decides how getRoot
 * casts the container.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
	public final int type;

	@NonNull
	public final ViewGroup containerView;

	@NonNull
	public final View contentView;

	public ContainerBinding(
			int type,
			@NonNull View contentView,
			@NonNull ViewGroup containerView
	) {
		this.type = type;
		this.containerView = containerView;
		this.contentView = contentView;
	}

	@Override
	@NonNull
	public final View getRoot() {
		// Type 0 expects a FrameLayout and any other value a RelativeLayout; for example, type 1
		// with a FrameLayout container throws ClassCastException.
		return switch (type) {
			case 0 -> {
				FrameLayout containerView = (FrameLayout) this.containerView;
				yield containerView;
			}
			default -> (RelativeLayout) containerView;
		};
	}
}
