/*
 * Gives direct references to the views of an ad-consent screen. bind searches the descendants of
 * an already-inflated view for each required id in alphabetical order. It then either builds a
 * binding rooted at that view, cast to RelativeLayout, or throws naming the first id it could not
 * find. The fields are final and set once, so a binding always points at the hierarchy it was
 * built from.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBindings;
import com.calrofen.interurbanos.R;

import androidx.viewbinding.ViewBinding;

public final class AdConsentBinding implements ViewBinding {
	@NonNull
	public final Button buttonOpenConsent;

	@NonNull
	public final Button buttonOpenPrivacyPolicy;

	@NonNull
	public final Button buttonSaveConsentSettings;

	@NonNull
	public final SwitchCompat switchAdConsent;

	@NonNull
	public final TextView titleTextView;

	@NonNull
	public final TextView userId;

	@NonNull
	public final RelativeLayout rootView;

	public AdConsentBinding(@NonNull RelativeLayout rootView,
			@NonNull Button buttonOpenConsent, @NonNull Button buttonOpenPrivacyPolicy,
			@NonNull Button buttonSaveConsentSettings, @NonNull SwitchCompat switchAdConsent,
			@NonNull TextView titleTextView, @NonNull TextView userId) {
		this.rootView = rootView;
		this.buttonOpenConsent = buttonOpenConsent;
		this.buttonOpenPrivacyPolicy = buttonOpenPrivacyPolicy;
		this.buttonSaveConsentSettings = buttonSaveConsentSettings;
		this.switchAdConsent = switchAdConsent;
		this.titleTextView = titleTextView;
		this.userId = userId;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	@NonNull
	public static AdConsentBinding bind(@NonNull View view) {
		// Holds the id being looked up, so after a break it names the missing view.
		int id;
		// A failed lookup breaks out of this labeled block; the block ends in a return, so the
		// throw below runs only after a break.
		missingId: {
			// When several views are missing, the exception names the first one in this order; for
			// example, an absent demo bar and title text report demoBar.
			id = R.id.adConsentExplanation;
			TextView adConsentExplanation = ViewBindings.findChildViewById(view, id);
			if (adConsentExplanation == null) {
				break missingId;
			}

			id = R.id.buttonOpenConsent;
			Button buttonOpenConsent = ViewBindings.findChildViewById(view, id);
			if (buttonOpenConsent == null) {
				break missingId;
			}

			id = R.id.buttonOpenPrivacyPolicy;
			Button buttonOpenPrivacyPolicy = ViewBindings.findChildViewById(view, id);
			if (buttonOpenPrivacyPolicy == null) {
				break missingId;
			}

			id = R.id.buttonSaveConsentSettings;
			Button buttonSaveConsentSettings = ViewBindings.findChildViewById(view, id);
			if (buttonSaveConsentSettings == null) {
				break missingId;
			}

			id = R.id.demoBar;
			LinearLayout demoBar = ViewBindings.findChildViewById(view, id);
			if (demoBar == null) {
				break missingId;
			}

			id = R.id.gdprExplanation;
			TextView gdprExplanation = ViewBindings.findChildViewById(view, id);
			if (gdprExplanation == null) {
				break missingId;
			}

			id = R.id.gdprLayout;
			RelativeLayout gdprLayout = ViewBindings.findChildViewById(view, id);
			if (gdprLayout == null) {
				break missingId;
			}

			id = R.id.switchAdConsent;
			// findChildViewById is generic, so a view of another class under this id throws
			// ClassCastException at the assignment instead of yielding null.
			SwitchCompat switchAdConsent = ViewBindings.findChildViewById(view, id);
			if (switchAdConsent == null) {
				break missingId;
			}

			id = R.id.titleTextView;
			TextView titleTextView = ViewBindings.findChildViewById(view, id);
			if (titleTextView == null) {
				break missingId;
			}

			id = R.id.userId;
			TextView userId = ViewBindings.findChildViewById(view, id);
			if (userId == null) {
				break missingId;
			}

			id = R.id.userIdExplanation;
			TextView userIdExplanation = ViewBindings.findChildViewById(view, id);
			if (userIdExplanation == null) {
				break missingId;
			}

			// The cast assumes the root is a RelativeLayout; any other root type throws
			// ClassCastException here, after all lookups have passed.
			return new AdConsentBinding((RelativeLayout) view, buttonOpenConsent,
					buttonOpenPrivacyPolicy, buttonSaveConsentSettings, switchAdConsent,
					titleTextView, userId);
		}
		// getResourceName turns the numeric id into its package:type/name form for the message.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
