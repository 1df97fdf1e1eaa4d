/*
 * The same class handles both of the banner's buttons; kind selects at tap time which action runs.
 */
package app.clicks;

import android.view.View;

import app.timelist.banner.IncidentBannerModel;

import com.calrofen.interurbanos.view.BannerMessageView;

/** The incidents banner's taps: kind 0 opens the incidents (the model's listener), 1 closes the banner. */
public final class BannerClickListener implements View.OnClickListener {
    public final BannerMessageView banner;
    public final IncidentBannerModel model;
    public final int kind;

    public BannerClickListener(BannerMessageView banner, IncidentBannerModel model, int kind) {
        this.banner = banner;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 hides the banner. The model's listener is read only on a kind-0
        // tap, so it must be set by then.
        if (kind == 0) {
            model.clickListener.onClick(view);
        } else {
            banner.setVisibility(View.GONE);
        }
    }
}
