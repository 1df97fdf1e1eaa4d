/*
 * Supplies BaseInfoFragment with three transport providers, the top-bar colour for the title and
 * no header binding.
 */
package com.calrofen.interurbanos.presentation.aboutus;

import androidx.datastore.preferences.protobuf.o_2;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.InfoProvider;

import java.util.ArrayList;

import info.BaseInfoFragment;

public final class AboutUsFragment extends BaseInfoFragment {
    @Override
    public final java.util.ArrayList getProviders() {
        // Each InfoProvider takes a logo drawable, a name string and a description string. They
        // are returned in the order added: CRTM, EMT, then Cercanías.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new InfoProvider(R.drawable.ic_logo_crtm, R.string.label_provider_crtm, R.string.label_provider_crtm_description));
        arrayList.add(new InfoProvider(R.drawable.ic_emt_logo, R.string.label_provider_emt, R.string.label_provider_emt_description));
        arrayList.add(new InfoProvider(R.drawable.ic_logo_renfe, R.string.label_provider_cercanias, R.string.label_provider_cercanias_description));
        return arrayList;
    }

    @Override
    public final int getTitleColor() {
        return R.color.top_bar;
    }

    @Override
    public final o_2 getHeaderBinding() {
        // No header binding is supplied for this screen.
        return null;
    }
}
