/*
 * Shows one service's timetable as an image loaded from a URL. newInstance packs a Timetable's
 * name, code, style and optional direction into arguments, and onCreate unpacks them, using -1 for
 * a missing direction. onViewCreated then either loads the image for the stored direction or first
 * asks the user to pick one in a dialog. loadTimetableImage shows loading and builds the URL from
 * the style provider; on failure it shows an error dialog whose button goes back, and on success
 * it hides loading and updates the image loader.
 */
package com.calrofen.interurbanos.presentation.timetable;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.Timetable;
import com.calrofen.interurbanos.presentation.BaseFragment;
import com.squareup.picasso.Picasso;

import route.DefaultStyleProvider;
import route.Route;
import route.StyleProvider;
import image.TimetableImageLoader;
import callback.ImageLoadCallback;

public class TimetableFragment extends BaseFragment {

  /**
   * The direction key is written only when the Timetable has a direction, which is how onCreate
   * tells a missing direction apart from a stored one.
   */
  private static final String KEY_ARGUMENT_SERVICE_NAME = "KEY_ARGUMENT_SERVICE_NAME";
  private static final String KEY_ARGUMENT_SERVICE_CODE = "KEY_ARGUMENT_SERVICE_CODE";
  private static final String KEY_ARGUMENT_SERVICE_STYLE = "KEY_ARGUMENT_SERVICE_STYLE";
  private static final String KEY_ARGUMENT_SERVICE_DIRECTION = "KEY_ARGUMENT_SERVICE_DIRECTION";

  @BindView(R.id.timtableImage) ImageView timetableImage;
  private String serviceName;
  private String serviceCode;
  /**
   * Stays -1 until onCreate reads the arguments; getServiceStyle treats any negative value as
   * having no style.
   */
  private int style = -1;
  /**
   * Holds an ordinal of Route.Direction, or -1 when the user must choose one.
   */
  private int direction;
  private TimetableImageLoader imageLoader;
  private StyleProvider styleProvider;

  public TimetableFragment(){
  }

  public static TimetableFragment newInstance(Timetable timetable){
    Bundle arguments = new Bundle();
    arguments.putString(KEY_ARGUMENT_SERVICE_NAME, timetable.getServiceName());
    arguments.putString(KEY_ARGUMENT_SERVICE_CODE, timetable.getServiceCode());
    arguments.putInt(KEY_ARGUMENT_SERVICE_STYLE, timetable.getStyle());
    // Stored as the enum ordinal, which loadTimetableImage turns back with values()[direction];
    // for example, the second constant is stored as 1.
    if(timetable.getDirection() != null) {
      arguments.putInt(KEY_ARGUMENT_SERVICE_DIRECTION, timetable.getDirection().ordinal());
    }
    TimetableFragment shedulesFragment = new TimetableFragment();
    shedulesFragment.setArguments(arguments);
    return shedulesFragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if(getArguments() != null){
      serviceName = getArguments().getString(KEY_ARGUMENT_SERVICE_NAME);
      serviceCode = getArguments().getString(KEY_ARGUMENT_SERVICE_CODE);
      style = getArguments().getInt(KEY_ARGUMENT_SERVICE_STYLE);
      direction = -1;
      if(getArguments().containsKey(KEY_ARGUMENT_SERVICE_DIRECTION)){
        direction = getArguments().getInt(KEY_ARGUMENT_SERVICE_DIRECTION);
      }
    }
    styleProvider = new DefaultStyleProvider();
  }

  /**
   * Returns null when style is negative or when styleProvider is not yet created, that is, before
   * onCreate.
   */
  @Override public Route getServiceStyle() {
    if(style >= 0){
      if(styleProvider != null){
        return styleProvider.getRoute(style);
      }
    }
    return null;
  }

  @Override public int getLayoutResId() {
    return R.layout.fragment_timetable;
  }

  @Override public String getServiceName() {
    return serviceName;
  }

  @Override public int getMenuResId() {
    return 0;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Created here because timetableImage is bound only once the view exists; the success callback
    // in loadTimetableImage uses it.
    imageLoader = new TimetableImageLoader(timetableImage);
    if(direction == -1) {
      AlertDialog.Builder builder = new AlertDialog.Builder(s());
      // The dialog is not cancelable, so the screen waits for a choice. The tapped row index, 0
      // for the first item and 1 for the second, is passed on as the direction ordinal.
      builder.setTitle(getString(R.string.dialog_title_choose_direction)).setCancelable(false)
          .setItems(new String[] { getString(R.string.dialog_choose_direction_inbound),
              getString(R.string.dialog_choose_direction_outbound) },
              new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  loadTimetableImage(which);
                  dialog.dismiss();
                }
              });
      builder.create().show();
    }else{
      loadTimetableImage(direction);
    }
  }

  private void loadTimetableImage(int direction) {
    showLoading();
    // values()[direction] throws for an index outside the enum; the -1 case never gets here
    // because onViewCreated sends it through the dialog.
    Picasso.get().load(styleProvider.getTimetableImageUrl(Route.Direction.values()[direction], serviceCode))
        .into(timetableImage, new ImageLoadCallback() {
          // On failure the user can only leave the screen, because the dialog's button triggers
          // onBackPressed.
          @Override public void onError(Exception e) {
            hideLoading();
            showErrorDialog(R.string.service_not_available, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                s().onBackPressed();
              }
            });
          }
          @Override public void onSuccess() {
            hideLoading();
            // update runs only after Picasso has placed the image into timetableImage.
            imageLoader.update();
          }
        });
  }

  @Override public void onContentViewCreated(View view) {

  }

  @Override protected String getScreenName() {
    return "schedules";
  }
}
