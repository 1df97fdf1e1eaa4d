/*
 * Click handler whose action code, fixed at construction, picks a navigation target. The
 * NavController is read at click time from the MainActivity held in a WeakReference in
 * host.payload. Codes 0 and 1 open the code-query screen with different service arguments. Codes 2
 * and 3 open stop lists for fixed service lists, and any other code opens the bikes map.
 */
package app.transport.click;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.bikes.BikesMapFragment;
import com.calrofen.interurbanos.presentation.transportdetail.CodeTransportDetailFragment;
import com.calrofen.interurbanos.presentation.transportdetail.StopListTransportDetailFragment;

import navigation.NavigationHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.state.TaggedHolder;

public final class TransportDetailClickListener implements View.OnClickListener {
   public final int action;
   public final TaggedHolder host;

    public TransportDetailClickListener(TaggedHolder host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int which = this.action;
        TaggedHolder host = this.host;
        Bundle bundle;
        switch (which) {
            // Opens the code query with service 3 and an empty additional-services array.
            case 0:
               host.getClass();
               // the value read here is not used
               which = CodeTransportDetailFragment.DEFAULT_VALUE;
               NavController navController = ((MainActivity) ((WeakReference) host.payload).get()).navController;
               int[] additionalServices = new int[0];
               // Navigation is skipped when the activity has no NavController.
               if (navController != null) {
                  bundle = new Bundle();
                  bundle.putInt("KEY_ARGUMENT_SERVICE", 3);
                  bundle.putIntArray("KEY_ARGUMENT_ADDITIONAL_SERVICES", additionalServices);
                  NavigationHelper.navigate(navController, R.id.actionToCodeQuery, bundle);
               }
               break;
            case 1:
               host.getClass();
               // the value read here is not used
               which = CodeTransportDetailFragment.DEFAULT_VALUE;
               navController = ((MainActivity) ((WeakReference) host.payload).get()).navController;
               // Opens the code query with service 0 and additional services {1}.
               additionalServices = new int[]{1};
               if (navController != null) {
                  bundle = new Bundle();
                  bundle.putInt("KEY_ARGUMENT_SERVICE", 0);
                  bundle.putIntArray("KEY_ARGUMENT_ADDITIONAL_SERVICES", additionalServices);
                  NavigationHelper.navigate(navController, R.id.actionToCodeQuery, bundle);
               }
               break;
            case 2:
               host.getClass();
               // Opens a stop list for services 5 and 6 through the fragment's companion helper.
               ArrayList services = new ArrayList();
               services.add(5);
               services.add(6);
               StopListTransportDetailFragment.Companion.openStopList(((MainActivity) ((WeakReference) host.payload).get()).navController, services);
               break;
            case 3:
               host.getClass();
               ArrayList singleService = new ArrayList();
               // Opens a stop list for the single service 7.
               singleService.add(7);
               StopListTransportDetailFragment.Companion.openStopList(((MainActivity) ((WeakReference) host.payload).get()).navController, singleService);
               break;
            default:
               // Opens the bikes map with style 8, passing null for the navigation options.
               host.getClass();
               // the value read here is not used
               which = BikesMapFragment.INIT_FLAG;
               NavController mapNavController = ((MainActivity) ((WeakReference) host.payload).get()).navController;
               if (mapNavController != null) {
                  bundle = new Bundle();
                  bundle.putInt("KEY_ARGUMENT_STYLE", 8);
                  mapNavController.navigate(R.id.actionToBikesMap, bundle, null);
               }
         }

    }
}
