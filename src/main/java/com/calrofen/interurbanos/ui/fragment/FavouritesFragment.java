/*
 * Shows the saved favourites in a list, with two empty-state texts and an arrow that stay visible
 * only when there are none. onCreateView binds the views, reads favourites from the
 * FavouritesRepository singleton between open and close, and wires item click and long-click
 * listeners that are given this fragment. reloadFavourites repeats the read later to refresh the
 * list.
 */
package com.calrofen.interurbanos.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.application.InterUrbanosApplication;
import com.calrofen.interurbanos.datasource.favourites.FavouritesRepository;
import com.calrofen.interurbanos.ui.adapter.FavouritesAdapter;

public class FavouritesFragment extends Fragment {

    /**
     * Set from getActivity() by a cast, so the hosting activity must implement TimeListListener or
     * onCreateView throws ClassCastException.
     */
    TimeListListener host;
    FavouritesRepository favouritesStore;

    @InjectView(R.id.favouritesListView) ListView favouritesListView;
    @InjectView(R.id.textZeroFavorites) TextView textZeroFavorites;
    @InjectView(R.id.textZeroFavorites2) TextView textZeroFavorites2;
    @InjectView(R.id.imageArrow) ImageView imageArrow;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v =  inflater.inflate(R.layout.fragment_favourites, null);

        ButterKnife.inject(this, v);

        favouritesStore = FavouritesRepository.getInstance();

        favouritesStore.open();
        favouritesListView.setAdapter(new FavouritesAdapter(getActivity(), favouritesStore.getFavourites()));
        favouritesStore.close();

        host = (TimeListListener) getActivity();

        favouritesListView.setDivider(null);

        favouritesListView.setOnItemClickListener(new FavouriteClickListener(this));

        favouritesListView.setOnItemLongClickListener(new FavouriteLongClickListener(this));

        // The empty-state views are hidden only when there is at least one favourite; otherwise
        // they keep the visibility set in the layout.
        if(favouritesListView.getAdapter().getCount() > 0) {
            textZeroFavorites.setVisibility(View.GONE);
            textZeroFavorites2.setVisibility(View.GONE);
            imageArrow.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public void onStart(){
        super.onStart();
        InterUrbanosApplication.trackScreen("FAVOURITES");


    }

    /**
     * Must run after onCreateView, which sets favouritesStore and binds the views. It hides the
     * empty-state views first and shows them again only for an empty list: three favourites leave
     * them hidden, and zero favourites brings them back.
     */
    public void reloadFavourites() {
        textZeroFavorites.setVisibility(View.GONE);
        textZeroFavorites2.setVisibility(View.GONE);
        imageArrow.setVisibility(View.GONE);
        favouritesStore.open();
        favouritesListView.setAdapter(new FavouritesAdapter(getActivity(), favouritesStore.getFavourites()));
        favouritesStore.close();

        if(favouritesListView.getAdapter().getCount() == 0) {
            textZeroFavorites.setVisibility(View.VISIBLE);
            textZeroFavorites2.setVisibility(View.VISIBLE);
            imageArrow.setVisibility(View.VISIBLE);
        }
    }
}
