// Stand-in for Google Mobile Ads' AdView: no ad server is reachable, so a loaded banner shows a plain "Ad" box.
package f8;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import adsdk.AdLoadRequest;
import adsdk.BannerSize;

/** A banner placeholder. */
public class j_2 extends TextView {
    private String adUnitId;
    private BannerSize adSize;

    public j_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(224, 224, 224));
        setTextColor(Color.rgb(33, 33, 33));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void load(AdLoadRequest request) {
        setText("Ad");
        if (adSize != null && adSize.height > 0) {
            setMinHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
        }
    }

    /** resume: a placeholder has nothing to resume. */
    public void b() {
    }
}
