/*
 * Shows a line's timetable as a downloaded image, with a favorites menu. onCreate reads the
 * service name, code, origin, destination, style and optional direction from the arguments.
 * onViewCreated builds the favorites controller and either loads the image or first asks for a
 * direction. loadTimetableImage picks an H1 or H2 image for the direction and loads it with
 * Picasso. The invert action flips the direction, reloads the image and refreshes the favorite
 * data. The direction field and the favoriteLoaded flag are the state these paths share.
 */
package com.calrofen.interurbanos.presentation.timetable.statics;

import app.binding.FrameImageBinding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.datastore.preferences.protobuf.o_2;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.favorites.ScheduleFavoriteData;
import com.calrofen.interurbanos.presentation.MainActivity;

import g.g_2;

import analytics.Screen;

import zoom.ImageViewAttacher;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui2.BaseFragment;
import app.ui2.FavoriteMenu;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.picasso.Picasso;

import ra.b_2;

import enums.EnumValues;

import app.route.LineRegistry;

import favorites.FavoritesRepository;

import prefs.AppPreferences;

import callbacks.DirectionDialogListener;
import callbacks.TimetableImageCallback;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.RetrofitBuilder;

public final class StaticTimetableFragment extends BaseFragment<FrameImageBinding> {
   public static final int DEFAULT_INT_VALUE = 0;
   /**
    * Line style from the arguments, which stays -1 until onCreate reads it; it is passed to
    * LineRegistry.getLine and to the favorite data.
    */
   public int style = -1;
   public String serviceName;
   public String serviceCode;
   public String serviceOrigin;
   public String serviceDestination;
   /**
    * -1 means the user must pick a direction in onViewCreated; any other value is the index for
    * loadTimetableImage. Without arguments it keeps the int default 0, so no prompt appears.
    */
   public int direction;
   public ImageViewAttacher imageLoader;
   public final LineRegistry scheduleRepository = new LineRegistry();
   public FavoritesRepository favoritesRepository;
   public FavoriteMenu favoritesController;
   /**
    * Read by updateFavoriteState: true enables the favorite item and may show the one-time hint,
    * and false disables the item.
    */
   public final AtomicBoolean favoriteLoaded = new AtomicBoolean(false);
   /**
    * Kept so loadTimetableImage can disable the invert action while an image loads.
    */
   public MenuItem invertDirectionItem;

   public StaticTimetableFragment() {
   }

   @Override
   public final String getScreenName() {
      return "schedules";
   }

   @Override
   public final o_2 getTransportHeader() {
      // The header comes from the line chosen by style, so a call before onCreate uses style -1.
      return this.scheduleRepository.getLine(this.style).createEntry();
   }

   @Override
   public final int getToolbarColor() {
      return R.color.window_background;
   }

   @Override
   public final String getSubtitle() {
      return "";
   }

   @Override
   public final ViewBinding createBinding() {
      View view = this.getLayoutInflater().inflate(R.layout.fragment_timetable, null, false);
      int missingId = R.id.loadingProgress;
      // Required children are checked in turn, and missingId tracks which check failed so the
      // exception names it. Example: if the progress bar exists but timtableImage does not, the
      // message names timtableImage. The progress bar is checked but not kept in the binding.
      if ((ProgressBar)ViewBindings.findChildViewById(view, R.id.loadingProgress) != null) {
         missingId = R.id.timtableImage;
         ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.timtableImage);
         if (imageView != null) {
            return new FrameImageBinding((FrameLayout)view, imageView);
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: " + resourceName);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getArguments() != null) {
         this.serviceName = this.requireArguments().getString("KEY_ARGUMENT_SERVICE_NAME");
         this.serviceCode = this.requireArguments().getString("KEY_ARGUMENT_SERVICE_CODE");
         this.serviceOrigin = this.requireArguments().getString("KEY_ARGUMENT_SERVICE_ORIGIN");
         this.serviceDestination = this.requireArguments().getString("KEY_ARGUMENT_SERVICE_DESTINATION");
         this.style = this.requireArguments().getInt("KEY_ARGUMENT_SERVICE_STYLE");
         // Direction starts at -1 and is only overwritten when the key is present, because getInt
         // would otherwise return 0, which is a real direction.
         this.direction = -1;
         if (this.requireArguments().containsKey("KEY_ARGUMENT_SERVICE_DIRECTION")) {
            this.direction = this.requireArguments().getInt("KEY_ARGUMENT_SERVICE_DIRECTION");
         }
      }

      // Created here so it exists when onViewCreated builds the favorites controller from it.
      this.favoritesRepository = new FavoritesRepository(this.requireContext().getContentResolver());
      this.setHasOptionsMenu(true);
   }

   @Override
   public final boolean isLightStatusBar() {
      Context context = this.getContext();
      boolean light;
      if (context != null) {
         // The status bar is light exactly when dark mode is off: dark mode on gives false. With
         // no context attached, the method returns true.
         light = AppPreferences.isDarkMode(context) ^ true;
      } else {
         light = true;
      }

      return light;
   }

   @Override
   public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      inflater.inflate(R.menu.schedule, menu);
      this.invertDirectionItem = menu.findItem(R.id.action_invert_direction);
      FavoriteMenu favoriteMenu = this.favoritesController;
      if (favoriteMenu != null) {
         favoriteMenu.bindMenu(menu);
      }

      // Favorite data is only pushed when all four service strings came from the arguments;
      // otherwise the controller keeps its current data.
      if (this.serviceName != null && this.serviceCode != null && this.serviceOrigin != null && this.serviceDestination != null) {
         String name = this.serviceName;
         Intrinsics.checkNotNull(name);
         String code = this.serviceCode;
         Intrinsics.checkNotNull(code);
         String origin = this.serviceOrigin;
         Intrinsics.checkNotNull(origin);
         String destination = this.serviceDestination;
         Intrinsics.checkNotNull(destination);
         ScheduleFavoriteData data = new ScheduleFavoriteData(name, code, origin, destination, this.direction, this.style);
         FavoriteMenu controller = this.favoritesController;
         if (controller != null) {
            controller.updateFavoriteData(data);
         }

         this.updateFavoriteState();
      }

   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      FavoriteMenu favoriteMenu = this.favoritesController;
      // The favorites controller gets the item first, and if it consumes the item, the invert
      // handling below is skipped.
      if (favoriteMenu != null && favoriteMenu.onFavoriteSelected(item)) {
         return true;
      }

      if (item.getItemId() == R.id.action_invert_direction) {
         // Any value other than 1 becomes 1, so 1 becomes 0 and both 0 and -1 become 1. The image
         // reloads and the favorite data is rebuilt with the new direction, so a saved favorite
         // records the direction on screen.
         if (this.direction == 1) {
            this.direction = 0;
         } else {
            this.direction = 1;
         }

         this.loadTimetableImage(this.direction);
         // Unlike onCreateOptionsMenu, the service strings are asserted here, so a null one
         // throws.
         String name = this.serviceName;
         Intrinsics.checkNotNull(name);
         String code = this.serviceCode;
         Intrinsics.checkNotNull(code);
         String origin = this.serviceOrigin;
         Intrinsics.checkNotNull(origin);
         String destination = this.serviceDestination;
         Intrinsics.checkNotNull(destination);
         ScheduleFavoriteData data = new ScheduleFavoriteData(name, code, origin, destination, this.direction, this.style);
         FavoriteMenu controller = this.favoritesController;
         if (controller != null) {
            controller.updateFavoriteData(data);
         }

         this.updateFavoriteState();
      }

      return false;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // The favorite item starts disabled; updateFavoriteState enables it once favoriteLoaded is
      // true.
      this.favoritesController = new FavoriteMenu(this, false, Screen.scheduled_journeys, this.favoritesRepository);
      this.favoritesController.disableFavoriteItem();
      this.imageLoader = new ImageViewAttacher(((FrameImageBinding)this.binding).imageView);
      int currentDirection = this.direction;
      // With no known direction, a non-cancellable prompt lists inbound then outbound and is
      // handled by DirectionDialogListener; otherwise the image loads right away.
      if (currentDirection == -1) {
         CharSequence[] items = new String[]{this.getString(R.string.dialog_choose_direction_inbound), this.getString(R.string.dialog_choose_direction_outbound)};
         b_2 builder = new b_2(this.requireActivity());
         builder.setTitle(this.getString(R.string.dialog_title_choose_direction));
         builder.setCancelable(false);
         DirectionDialogListener listener = new DirectionDialogListener(this, 0);
         g_2 params = builder.D;
         params.n = items;
         params.p = listener;
         builder.create().show();
      } else {
         this.loadTimetableImage(currentDirection);
      }

   }

   /**
    * Shows the loading state and disables the invert action before the request starts, and
    * TimetableImageCallback receives the result. The URL joins the host from
    * RetrofitBuilder.hostFor, a fixed path segment, and the service code with an H1 or H2 suffix
    * and .png. Example: code 10 on the H2 branch requests 10H2.png.
    */
   public final void loadTimetableImage(int directionIndex) {
      this.showLoading();
      MenuItem item = this.invertDirectionItem;
      if (item != null) {
         item.setEnabled(false);
      }

      Picasso loader = Picasso.get();
      // directionIndex must be a valid index into the array from EnumValues.values(2); an index of
      // -1 throws, which is why onViewCreated asks for a direction first.
      int directionValue = EnumValues.values(2)[directionIndex];
      String imageName = this.serviceCode;
      this.scheduleRepository.getClass();
      // the first direction uses the H1 image, the other one the H2 image
      if (EnumValues.ordinal(directionValue) != 0) {
         imageName = imageName + "H2";
      } else {
         imageName = imageName + "H1";
      }

      String url = RetrofitBuilder.hostFor("https://timetables.transit.example/") + "madrid/" + imageName + ".png";
      loader.load(url).into(((FrameImageBinding)this.binding).imageView, new TimetableImageCallback(this));
   }

   public final void updateFavoriteState() {
      if (this.favoriteLoaded.get()) {
         FavoriteMenu favoriteMenu = this.favoritesController;
         if (favoriteMenu != null) {
            MenuItem favoriteItem = favoriteMenu.favoriteItem;
            if (favoriteItem != null) {
               favoriteItem.setEnabled(true);
            }
         }

         // The hint is shown only while this flag is unset. The flag is then written with commit,
         // a synchronous write, so later calls skip the hint.
         if (!this.requireContext().getSharedPreferences("userSettings", 0).getBoolean("schedules_map_favorite_highlited", false)) {
            // The cast throws ClassCastException if the host is not a MainActivity.
            MainActivity mainActivity = (MainActivity)this.hostActivity;
            String hint = this.getString(R.string.service_map_favorite_highlight);
            mainActivity.showFavoriteHint(hint);
            SharedPreferences.Editor editor = this.requireContext().getSharedPreferences("userSettings", 0).edit();
            editor.putBoolean("schedules_map_favorite_highlited", true);
            editor.commit();
         }
      } else {
         FavoriteMenu favoriteMenu = this.favoritesController;
         if (favoriteMenu != null) {
            favoriteMenu.disableFavoriteItem();
         }
      }

   }
}
