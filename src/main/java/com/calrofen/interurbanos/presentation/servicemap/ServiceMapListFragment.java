/*
 * Shows a two-column grid of the maps belonging to one transport service, and opens the map the
 * user picks. The service id arrives as a fragment argument set by newInstance. onCreate turns it
 * into a Route and a ServiceMapLoader, and onViewCreated starts loading. The loaded list covers
 * all services, so the callback keeps only entries whose service id matches the route. Errors show
 * a network dialog that backs out of the screen.
 */
package com.calrofen.interurbanos.presentation.servicemap;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b7.Analytics;

import butterknife.BindView;

import c7.ServiceMapViewed;
import c7.ServiceMapSelected;

import com.calrofen.interurbanos.InterurbanosApplication;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.ServiceMap;
import com.calrofen.interurbanos.data.model.ServiceMapsData;
import com.calrofen.interurbanos.presentation.BaseFragment;

import java.util.List;

import k8.GridSpacingDecoration;
import k8.ServiceMapListAdapter;

import n8.DefaultStyleProvider;
import n8.Route;

import o7.AppComponent;

public class ServiceMapListFragment extends BaseFragment {

  /**
   * The fragment argument representing the service ID that this fragment represents.
   */
  private static final String ARG_KEY_SERVICE_ID = "KEY_ARGUMENT_SERVICE_ID";

  @BindView(R.id.itemListRecyclerView) RecyclerView itemListRecyclerView;

  private int serviceId = 0;
  private ServiceMapListAdapter mapAdapter;
  private ServiceMapLoader mapLoader;
  /**
   * The Route for serviceId, resolved in onCreate. getTitle and the load callback read it, so they
   * rely on onCreate having run first.
   */
  private Route service;

  public ServiceMapListFragment() {
  }

  private void loadMaps() {
    showLoading();
    mapLoader.load(new ServiceMapsRequest.Callback() {
      @Override
      public void onLoaded(List<ServiceMapsData> services) {
        if (getView() != null && !isDetached() && !isRemoving()) {
          hideLoading();
          // Each entry whose service id equals the route's calls showMaps. If none match, no
          // adapter is set and the grid stays empty.
          for (ServiceMapsData serviceMapsData : services) {
            if (service.getServiceId() == serviceMapsData.getServiceId()) {
              showMaps(serviceMapsData);
            }
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        if (getView() != null && !isDetached() && !isRemoving()) {
          hideLoading();
          // Both error paths end by leaving the screen through the host activity's back handling.
          showErrorDialog(R.string.error_network, (dialog, which) -> onDialogCancelled(dialog, which));
        }
      }

      @Override
      public void onStatusError(int errorCode) {
        if (getView() != null && !isDetached() && !isRemoving()) {
          hideLoading();
          showErrorDialog(R.string.error_network, (dialog, which) -> onBackPressedDialog(dialog, which));
        }
      }

      private void onDialogCancelled(DialogInterface dialog, int id) {
        getBaseActivity().onBackPressed();
      }

      private void onBackPressedDialog(DialogInterface dialog, int id) {
        getBaseActivity().onBackPressed();
      }
    });
  }

  public static ServiceMapListFragment newInstance(int serviceId) {
    Bundle args = new Bundle();
    args.putInt(ARG_KEY_SERVICE_ID, serviceId);
    ServiceMapListFragment fragment = new ServiceMapListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void showMaps(ServiceMapsData maps) {
    // The adapter gets the route, the current language and the loader, along with this service's
    // maps.
    mapAdapter = new ServiceMapListAdapter(service,  getLanguage(), maps.getMaps(), mapLoader);
    mapAdapter.setListener(new ServiceMapListAdapter.Listener() {
      @Override public void onMapClicked(ServiceMap map) {
        String lang = getLanguage();
        String mapName;
        // The display name uses the current language's translation and falls back to English when
        // that is missing.
        if (map.getName().getTranslation(lang) != null) {
          mapName = map.getName().getTranslation(lang).getValue();
        } else {
          mapName = map.getName().getTranslation("en").getValue();
        }

        // Analytics
        Analytics.track(new ServiceMapSelected(service.getId(), map.getName().getTranslation("en").getValue()));
        // Navigation uses serviceId from the arguments, while the analytics event above uses the
        // route's id and the English map name.
        navigator.openServiceMap(serviceId, mapName, map.getImgUrl());
      }
    });
    GridLayoutManager llm = new GridLayoutManager(getContext(), 2);
    itemListRecyclerView.setLayoutManager(llm);
    itemListRecyclerView.addItemDecoration(new GridSpacingDecoration(25));
    itemListRecyclerView.setAdapter(mapAdapter);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      // Reads the id stored by newInstance. Without arguments, serviceId stays 0 and that value is
      // used for the route lookup below.
      serviceId = getArguments().getInt(ARG_KEY_SERVICE_ID);
    }

    DefaultStyleProvider styleProvider = new DefaultStyleProvider();
    service = styleProvider.getRoute(serviceId);

    AppComponent appComponent = ((InterurbanosApplication) getBaseActivity().getApplication())
        .component();
    mapLoader = new ServiceMapLoader(getContext(), appComponent);

    // Analytics
    Analytics.track(new ServiceMapViewed(service.getId()));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    loadMaps();
  }

  @Override
  protected String getScreenName() {
    return "service_map_list";
  }

  @Override
  public String getTitle() {
    // service.getTitle() is used here as a string resource id.
    return getString(service.getTitle());
  }

  @Override
  public int getMenuId() {
    return 0;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_service_map_list;
  }

  @Override
  public void setupViews(View view) {
  }

  @Override
  public Route getService() {
    return service;
  }
}
