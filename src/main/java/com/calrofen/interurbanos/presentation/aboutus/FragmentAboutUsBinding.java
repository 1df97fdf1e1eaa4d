/*
 * Inflates the about-us layout and keeps its version label and providers list, found by id under
 * the root. The inflated view is returned as the binding's root.
 */
package com.calrofen.interurbanos.presentation.aboutus;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calrofen.interurbanos.R;

/**
 * Views of the about-us layout: the version label and the providers list.
 */
public final class FragmentAboutUsBinding implements ViewBinding {
    public final View rootView;
    public final TextView versionTextView;
    public final RecyclerView proviersRecyclerView;

    /**
     * The constructor is private, so inflate is the only way to build one.
     */
    private FragmentAboutUsBinding(View rootView) {
        this.rootView = rootView;
        this.versionTextView = rootView.findViewById(R.id.versionTextView);
        this.proviersRecyclerView = rootView.findViewById(R.id.proviersRecyclerView);
    }

    public static FragmentAboutUsBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached. The caller must add the returned
        // root to a container itself.
        return new FragmentAboutUsBinding(inflater.inflate(R.layout.fragment_about_us, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
