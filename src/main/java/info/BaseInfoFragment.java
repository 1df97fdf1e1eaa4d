/*
 * Info screen base class. Subclasses supply the provider list, title colour and header binding,
 * and the overrides pass these to BaseFragment's toolbar colour and header hooks. The screen name,
 * subtitle and dark status bar are fixed for every subclass. T fills the provider list and the
 * version line.
 */
package info;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.datastore.preferences.protobuf.o_2;
import androidx.viewbinding.ViewBinding;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.aboutus.FragmentAboutUsBinding;
import com.calrofen.interurbanos.presentation.aboutus.InfoProviderAdapter;

import java.util.ArrayList;

import app.ui2.BaseFragment;

/**
 * Info screen: the installed version of the app above the list of data providers the subclass
 * names, under the subclass's toolbar colour and header.
 */
public abstract class BaseInfoFragment extends BaseFragment<FragmentAboutUsBinding> {

    /**
     * The list is handed to a new InfoProviderAdapter each time T runs.
     */
    public abstract ArrayList getProviders();

    public abstract int getTitleColor();

    public abstract o_2 getHeaderBinding();

    @Override
    public int getToolbarColor() {
        return getTitleColor();
    }

    @Override
    public o_2 getTransportHeader() {
        return getHeaderBinding();
    }

    @Override
    public String getScreenName() {
        // Every subclass shares this one screen name.
        return "about_us";
    }

    @Override
    public String getSubtitle() {
        return t(R.string.app_bar_about_us);
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public ViewBinding createBinding() {
        return FragmentAboutUsBinding.inflate(p());
    }

    @Override
    public void T(View view, Bundle bundle) {
        // The base class's setup runs first, before the list and the version text are filled.
        super.T(view, bundle);
        binding.proviersRecyclerView.setAdapter(new InfoProviderAdapter(getProviders()));
        try {
            // Reads this app's own package info with flags 0. For example, versionName "2.3.1" and
            // versionCode 45 show as "2.3.1 (45)".
            PackageInfo info = Y().getPackageManager().getPackageInfo(Y().getPackageName(), 0);
            binding.versionTextView.setText(info.versionName + " (" + info.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the text is cleared instead of left with an old value.
            binding.versionTextView.setText(null);
        }
    }
}
