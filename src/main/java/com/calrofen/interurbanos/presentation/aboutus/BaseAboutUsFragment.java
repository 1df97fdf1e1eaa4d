/*
 * Abstract about-us screen that fills a recycler view with information providers chosen by a
 * subclass and shows a fixed version string. Subclasses supply only getProviders; the layout,
 * title and fragment key are fixed here.
 */
package com.calrofen.interurbanos.presentation.aboutus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.InfoProvider;
import com.calrofen.interurbanos.presentation.BaseFragment;

import java.util.List;

import routes.Route;

public abstract class BaseAboutUsFragment extends BaseFragment {

    @BindView(R.id.versionTextView)
    TextView versionTextView;

    @BindView(R.id.proviersRecyclerView)
    RecyclerView proviersRecyclerView;

    private String getVersionName() {
        // The concatenation always yields "4.27 (111)".
        return "4.27" + " (" + 111 + ")";
    }

    @Override
    public String getTitle() {
        return getString(R.string.app_bar_about_us);
    }

    @Override
    public int getAppBarLayoutId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void onContentCreated(View view) {
    }

    @Override
    protected String getFragmentKey() {
        return "about_us";
    }

    @Override
    public Route getNavigationModel() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getProviders is called once per view creation, and its list goes straight into a new
        // adapter, so each new view shows the list as it is at that moment.
        InfoProviderAdapter adapter = new InfoProviderAdapter(getProviders());
        proviersRecyclerView.setAdapter(adapter);
        versionTextView.setText(getVersionName());
    }

    protected abstract List<InfoProvider> getProviders();
}
