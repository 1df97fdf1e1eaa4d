/*
 * Shows the list of transport services that have maps, and opens their maps on tap. onCreate
 * builds a ServiceMapLoader from the application's component, and onViewCreated starts the load.
 * The callback then either fills the RecyclerView through showServices or shows a network error
 * dialog whose button backs out of the screen. Every callback first checks that the fragment still
 * has its view, so results that arrive after it is gone are dropped.
 */
package com.calrofen.interurbanos.presentation.servicemap;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrofen.interurbanos.InterurbanosApplication;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.ServiceMap;
import com.calrofen.interurbanos.data.model.ServiceMapsData;
import com.calrofen.interurbanos.presentation.BaseFragment;

import java.util.List;

import k8.ServiceListAdapter;

import n8.DefaultStyleProvider;
import n8.Route;

import o7.AppComponent;

public class ServiceListFragment extends BaseFragment {

  @BindView(R.id.itemListRecyclerView) RecyclerView itemListRecyclerView;

  private ServiceListAdapter serviceAdapter;
  private ServiceMapLoader serviceLoader;

  public ServiceListFragment() {
  }

  private void loadServices() {
    showLoading();
    serviceLoader.load(new ServiceMapsRequest.Callback() {
      @Override
      public void onLoaded(List<ServiceMapsData> maps) {
        // A load can finish after the user has left. Without a view, or while detached or being
        // removed, nothing is touched.
        if (getView() != null && !isDetached() && !isRemoving()) {
          hideLoading();
          showServices(maps);
        }
      }

      @Override
      public void onError(Throwable e) {
        if (getView() != null && !isDetached() && !isRemoving()) {
          hideLoading();
          // Both error paths show the same message and leave the screen through the host
          // activity's back handling.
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

  public static ServiceListFragment newInstance() {
    return new ServiceListFragment();
  }

  private void showServices(List<ServiceMapsData> services) {
    // A new adapter is made for every successful load and replaces any previous one on the
    // RecyclerView.
    serviceAdapter = new ServiceListAdapter(services);
    serviceAdapter.setListener(new ServiceListAdapter.Listener() {
      @Override
      public void onServiceClicked(ServiceMapsData serviceMapsData) {
        // A service with exactly one map opens that map directly. Any other count, including zero,
        // opens the service's map list instead.
        if (serviceMapsData.getMaps().size() == 1) {
          ServiceMap map = serviceMapsData.getMaps().get(0);
          String lang = getLanguage();
          String mapName;
          // Uses the translation for the current language, and falls back to the English one when
          // none exists.
          if (map.getName().getTranslation(lang) != null) {
            mapName = map.getName().getTranslation(lang).getValue();
          } else {
            mapName = map.getName().getTranslation("en").getValue();
          }
          navigator.openServiceMap(serviceMapsData.getServiceId(), mapName, map.getImgUrl());
        } else {
          navigator.openServiceMaps(serviceMapsData.getServiceId());
        }
      }
    });
    itemListRecyclerView.setAdapter(serviceAdapter);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    DefaultStyleProvider styleProvider = new DefaultStyleProvider();

    AppComponent appComponent = ((InterurbanosApplication) getBaseActivity().getApplication())
        .component();

    // Created here, before onViewCreated calls loadServices, which relies on it.
    serviceLoader = new ServiceMapLoader(getContext(), appComponent);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    loadServices();
  }

  @Override
  protected String getScreenName() {
    return "transport_list_service_maps";
  }

  @Override
  public String getTitle() {
    return getString(R.string.app_bar_title_service_maps);
  }

  @Override
  public int getMenuId() {
    return 0;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_service_list;
  }

  @Override
  public void setupViews(View view) {
  }

  @Override
  public Route getService() {
    return null;
  }
}
