/*
 * Main screen that swaps section fragments in and out of the mainFragment container, driven by the
 * drawer's section buttons, the floating action menu and callbacks from the fragments and toolbar.
 * Each handler sets the toolbar's numeric mode, the selected section button and the navigation
 * state together. currentFragment tracks the shown fragment so the listener methods can cast it
 * and forward calls. showingBackArrow records whether the home icon goes back or opens the drawer,
 * and fabVisible records whether the action menu is on screen. Only showStopFromMap adds a back
 * stack entry, and onBackPressed handles that entry first.
 */
package com.calrofen.interurbanos.ui.activity;

import android.animation.LayoutTransition;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.application.InterUrbanosApplication;
import com.calrofen.interurbanos.datasource.model.StopMarker;
import com.calrofen.interurbanos.request.RequestManager;
import com.calrofen.interurbanos.request.tasks.LoadTask;
import com.calrofen.interurbanos.ui.fragment.AbonoFragment;
import com.calrofen.interurbanos.ui.fragment.FavouritesFragment;
import com.calrofen.interurbanos.ui.fragment.MapFragment;
import com.calrofen.interurbanos.ui.fragment.MapListener;
import com.calrofen.interurbanos.ui.fragment.TimeListFragment;
import com.calrofen.interurbanos.ui.fragment.TimeListListener;
import com.calrofen.interurbanos.ui.fragment.TimeTableFragment;
import com.calrofen.interurbanos.ui.fragment.TimeTableListener;
import com.calrofen.interurbanos.ui.view.toolbar.IUToolBar;
import com.calrofen.interurbanos.ui.view.toolbar.MapMarker;
import com.calrofen.interurbanos.ui.view.toolbar.ToolbarInterface;

import java.util.List;

/**
 * Implements the fragment and toolbar listener interfaces, so fragments and the toolbar call back
 * into this activity, which then routes each call to currentFragment or the toolbar.
 */
public class MainActivity extends android.support.v7.a.e implements TimeListListener, TimeTableListener, MapListener, ToolbarInterface {

    private AdView adView;
    @InjectView(R.id.floatingActionButton)
    FloatingActionsMenu floatingActionButton;
    @InjectView(R.id.actionButtonAddFromCode)
    FloatingActionButton actionButtonAddFromCode;
    @InjectView(R.id.actionButtonMetro)
    FloatingActionButton actionButtonMetro;
    @InjectView(R.id.actionButtonCercanias)
    FloatingActionButton actionButtonCercanias;
    @InjectView(R.id.actionButtonAddFromEMT)
    FloatingActionButton actionButtonEMT;

    @InjectView(R.id.mainFragment)
    FrameLayout mainFragment;

    @InjectView(R.id.buttonSectionTimeTables)
    View buttonSectionTimeTables;
    @InjectView(R.id.buttonSectionAbono)
    View buttonSectionAbono;
    @InjectView(R.id.buttonSectionMap)
    View buttonSectionMap;
    @InjectView(R.id.buttonSectionQR)
    View buttonSectionQR;
    @InjectView(R.id.buttonSectionMyStops)
    View buttonSectionMyStops;

    @InjectView(R.id.fabTransparency)
    View fabTransparency;
    @InjectView(R.id.optionTimeTablesIcon)
    ImageView optionTimeTablesIcon;

    @InjectView(R.id.optionFavoitesIcon)
    ImageView optionFavoitesIcon;
    @InjectView(R.id.socialShareFacebook)
    View socialShareFacebook;
    @InjectView(R.id.socialShareTwitter)
    View socialShareTwitter;
    /**
     * toolbar and drawerLayout are looked up in setupToolbarAndDrawer rather than injected, so
     * nothing may use them before onCreate has called that method.
     */
    IUToolBar toolbar;
    DrawerLayout drawerLayout;
    android.support.v7.a.f drawerToggle;

    /**
     * Set by showFragment, showFragmentWithBackStack and onBackPressed. The refresh action,
     * updateTimeTable and onMapSelection cast it, so they expect the matching section to be showing.
     */
    Fragment currentFragment;
    /**
     * One instance is kept and reused each time My Stops is shown, while every other section gets
     * a fresh fragment on each visit.
     */
    Fragment myStopsFragment = new FavouritesFragment();

    /**
     * True while the home icon shows the back arrow: showBackNavigation sets it, resetToMyStops
     * clears it, and onOptionsItemSelected and onBackPressed read it.
     */
    boolean showingBackArrow = false;
    /**
     * Guards hideFab and showFab so each one only runs its animation when the menu is in the
     * opposite state; starts true because the menu is visible at launch.
     */
    boolean fabVisible = true;
    boolean fromMap = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Injection has to come first, because every @InjectView field stays null until it runs
        // and the following calls use them.
        ButterKnife.inject(this);
        enableLayoutTransitions();
        setupToolbarAndDrawer();
        toolbar.setIUToolBarInterface(this);
        toolbar.setTitle(R.string.section_title_my_stops);
        // The reused My Stops fragment is the start screen, with no back stack entry.
        showFragment(myStopsFragment);
        toolbar.setNavigationIcon(R.drawable.actionbar_ic_menu);



        adView = (AdView) findViewById(R.id.anuncio);

        AdRequest adRequest = new AdRequest.Builder()
                .b("DBB0C4AE4562752C336342650DEA68EA")
                .b("07066132DC059E1D0C8B0A1883AE2CD4")
                .b("265F3DA9B411C2F8BAA459746B85E468")
                .b("5A5A8FB99C2A28582B6A94D0D0C8888F")
                .b("26326BEA5D208319A469EA37194B16E6")
                .b("AF249517D62FDE6B6BCF41D5E709CE6C")
                .b("02F43714D6A1A14CE494A428C42B9A47")
                .b("2BF149652828E8A35CDDCB2E425707D7")
                .b("C10D5E99020E8E7EEFFD5747937C0BAE")
                .b("1432EBC5A3604822D9C404DF527287D6")
                .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // Runs after injection, when floatingActionButton has been bound.
        floatingActionButton.setOnFloatingActionsMenuUpdateListener(new FabMenuListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so LoadTask also runs again when the user comes back from
        // QRActivity or another app.
        RequestManager.execute(new LoadTask(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one used by onSectionQRClick. A successful scan returns the stop
        // code in the "stopCode" extra, and any other result brings back My Stops' selection and
        // the add button.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // data is only read when the result is RESULT_OK, so a cancelled scan with no
                // Intent never reaches this line.
                String stopCode = data.getStringExtra("stopCode");
                showTimeList(stopCode);
                // showTimeList adds nothing to the back stack, so pressing back from the scanned
                // stop goes to the showingBackArrow branch of onBackPressed and returns to My
                // Stops.
                showBackNavigation();
            } else {
                buttonSectionMyStops.setSelected(true);
                buttonSectionQR.setSelected(false);
                showFab();
            }
        }
    }

    private void setupToolbarAndDrawer() {
        toolbar = (IUToolBar) findViewById(R.id.main_toolbar);
        // The b() calls below act on the bar that is in place after a(toolbar), so their order
        // relative to it is kept.
        a(toolbar);
        b().b(false);
        b().a(true);
        b().c(true);

        drawerLayout = (DrawerLayout) findViewById(R.id.my_drawer_layout);
        // The same string resource serves as both accessibility descriptions, and the toggle is
        // registered as the drawer listener so it follows drawer open and close events.
        drawerToggle = new DrawerToggle(this, this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.a();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // A null menu leads to a null favourite item, and both are still passed to the toolbar.
        MenuItem favouriteItem;
        if (menu != null) {
            favouriteItem = menu.findItem(R.id.action_favourite);
        } else {
            favouriteItem = null;
        }
        toolbar.bindMenu(menu, favouriteItem);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        //Toolbar
        if (item.getItemId() == android.R.id.home) {
            // With the back arrow showing, home acts as back; otherwise it opens the drawer from
            // the left edge.
            if (showingBackArrow) {
                onBackPressed();
            } else {
                drawerLayout.e(Gravity.LEFT);
            }
            handled = true;
            // Control de la actualización
        } else if (item.getItemId() == R.id.action_refresh) {
            ((TimeListFragment) currentFragment).setRefreshing(true);
            ((TimeListFragment) currentFragment).loadTimes();
            handled = true;
            //Control de toolbar
        } else if (toolbar.onFavouriteMenuItem(item)) {
            // onFavouriteMenuItem returns true when the toolbar has handled the item itself.
            handled = true;
        }
        // Only items that no branch handled reach the superclass.
        return handled ? handled : super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.actionButtonMetro)
    public void onAddFromLineClick() {
        // The four add buttons pass modes 7, 9, 1 and 8 to the toolbar. Each then calls a() on the
        // menu and switches to back navigation, but keeps the current fragment.
        toolbar.setMode(7);
        floatingActionButton.a();
        showBackNavigation();
    }

    @OnClick(R.id.actionButtonAddFromEMT)
    public void onAddFromCodeClickEMT() {
        toolbar.setMode(9);
        floatingActionButton.a();
        showBackNavigation();

    }

    @OnClick(R.id.actionButtonAddFromCode)
    public void onAddFromCodeClick() {
        toolbar.setMode(1);
        floatingActionButton.a();
        showBackNavigation();

    }

    @OnClick(R.id.actionButtonCercanias)
    public void onAddFromQRCodeClick() {
        toolbar.setMode(8);
        floatingActionButton.a();
        showBackNavigation();

    }

    @OnClick(R.id.actionButtonMap)
    public void onActionButtonMap() {
        // Opening the map from the action menu goes through the drawer handler, so the section
        // selection, mode 6 and back navigation match a drawer click.
        onSectionMapClick();

    }

    @OnClick(R.id.buttonSectionMyStops)
    public void onSectionMyStopsClick() {
        // Each section handler sets its own button as selected and clears the others, so at most
        // one section appears selected.
        buttonSectionMyStops.setSelected(true);
        buttonSectionTimeTables.setSelected(false);
        buttonSectionAbono.setSelected(false);
        buttonSectionQR.setSelected(false);
        buttonSectionMap.setSelected(false);
        toolbar.setMode(0);
        floatingActionButton.a();
        showFragment(myStopsFragment);
        drawerLayout.b();
        showFab();
    }

    @OnClick(R.id.buttonSectionTimeTables)
    public void onSectionTimeTablesClick() {
        buttonSectionMyStops.setSelected(false);
        buttonSectionTimeTables.setSelected(true);
        buttonSectionAbono.setSelected(false);
        buttonSectionQR.setSelected(false);
        buttonSectionMap.setSelected(false);
        toolbar.setMode(4);
        floatingActionButton.a();
        // A new TimeTableFragment each time means no earlier search state is kept, and
        // updateTimeTable later casts currentFragment to this type.
        showFragment(new TimeTableFragment());
        showBackNavigation();
        drawerLayout.b();
        hideFab();
    }

    @OnClick(R.id.buttonSectionMap)
    public void onSectionMapClick() {
        buttonSectionMyStops.setSelected(false);
        buttonSectionTimeTables.setSelected(false);
        buttonSectionAbono.setSelected(false);
        buttonSectionMap.setSelected(true);
        buttonSectionQR.setSelected(false);
        toolbar.setMode(6);
        floatingActionButton.a();
        // onMapSelection and loadMapStops cast currentFragment to MapFragment, so they depend on
        // this fragment still being the current one.
        showFragment(new MapFragment());
        showBackNavigation();
        drawerLayout.b();
        hideFab();
    }

    @OnClick(R.id.buttonSectionQR)
    public void onSectionQRClick() {
        buttonSectionMyStops.setSelected(false);
        buttonSectionTimeTables.setSelected(false);
        buttonSectionAbono.setSelected(false);
        buttonSectionMap.setSelected(false);
        buttonSectionQR.setSelected(true);
        floatingActionButton.a();
        // Request code 1 ties the scan result to the branch in onActivityResult. The toolbar mode
        // and the fragment stay unchanged until a result comes back.
        Intent intent = new Intent(MainActivity.this, QRActivity.class);
        startActivityForResult(intent, 1);
        drawerLayout.b();
        hideFab();
    }

    @OnClick(R.id.buttonSectionAbono)
    public void onButtonSectionAbonoClick() {
        buttonSectionMyStops.setSelected(false);
        buttonSectionTimeTables.setSelected(false);
        buttonSectionAbono.setSelected(true);
        buttonSectionQR.setSelected(false);
        buttonSectionMap.setSelected(false);
        toolbar.setMode(0);
        // The title is set here explicitly, where My Stops uses mode 0 without setting a title.
        toolbar.setTitle(getString(R.string.section_title_abono));
        floatingActionButton.a();
        showFragment(new AbonoFragment());
        showBackNavigation();
        drawerLayout.b();
        hideFab();
    }

    @Override
    public void showTimeList(String stopCode) {
        TimeListFragment timeListFragment = TimeListFragment.newInstance(this, stopCode);
        // commit only schedules the replace, so loadTimes runs on the new instance before the
        // transaction has actually been applied.
        showFragment(timeListFragment);
        timeListFragment.loadTimes();
    }

    public void showStopTimes(String stopCode) {
        TimeListFragment timeListFragment = TimeListFragment.newInstance(this, stopCode);
        showFragment(timeListFragment);
        timeListFragment.loadTimes();
    }

    public void showStopFromMap(String stopCode) {
        // Unlike showStopTimes, this adds a back stack entry, so back returns to the map instead
        // of going through resetToMyStops.
        fromMap = true;
        TimeListFragment timeListFragment = TimeListFragment.newInstance(this, stopCode);
        InterUrbanosApplication.trackEvent("CONSULTA_PARADA", "FROM_MAP", stopCode);
        showFragmentWithBackStack(timeListFragment);
        timeListFragment.loadTimes();
    }

    @Override
    public void updateTimeTable(String searchBy, String stopCode) {
        ((TimeTableFragment) currentFragment).loadTimetable(searchBy, stopCode);
    }

    @Override
    public List loadMapStops(String query) {
        // Any exception, including a failed cast when the map is not showing, is caught here and
        // turns into a null result, so callers must handle null.
        try {
            return ((MapFragment) currentFragment).findStops(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onMapSelection(MapMarker marker) {
        ((MapFragment) currentFragment).selectMarker(marker);
    }

    @Override
    public void onBusStopSelected(StopMarker busStop) {
        // Mode 3 is set before the stop is handed over, and the stop comes from the marker's
        // getBusStop.
        toolbar.setMode(3);
        toolbar.setBusStop(busStop.getBusStop());
    }

    /**
     * Undoes showBackNavigation: menu icon, unlocked drawer, cleared flag and visible action menu,
     * with the reused My Stops fragment back in the container.
     */
    private void resetToMyStops() {
        b().a(true);
        b().c(true);
        toolbar.setMode(0);
        toolbar.setNavigationIcon(R.drawable.actionbar_ic_menu);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        showFragment(myStopsFragment);
        showingBackArrow = false;
        showFab();
    }

    private void showBackNavigation() {
        toolbar.setNavigationIcon(R.drawable.actionbar_ic_back);
        // Locking the drawer closed means the back arrow is the only way out of a section until
        // resetToMyStops unlocks it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        showingBackArrow = true;
        hideFab();
    }

    @Override
    public void onBackPressed() {

        // Checks run in a fixed order: a back stack entry first, then the back arrow, then the
        // expanded action menu via d(), and only then the default back behaviour, which leaves the
        // activity.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            String activeFragment = getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName();
            // The immediate pop restores the previous fragment before findFragmentById reads the
            // container, so currentFragment points at the restored fragment.
            getFragmentManager().popBackStackImmediate();
            currentFragment = getFragmentManager().findFragmentById(R.id.mainFragment);
            // Mode 6 is the map mode, the one screen that pushes back stack entries, through
            // showStopFromMap.
            toolbar.setMode(6);
        } else if (showingBackArrow) {
            // When leaving the time tables or abono section, the selection goes back to My Stops;
            // for other fragments the button states are left as they are.
            if (currentFragment instanceof TimeTableFragment) {
                buttonSectionMyStops.setSelected(true);
                buttonSectionTimeTables.setSelected(false);
                buttonSectionAbono.setSelected(false);
            } else if (currentFragment instanceof AbonoFragment) {
                buttonSectionMyStops.setSelected(true);
                buttonSectionAbono.setSelected(false);
                buttonSectionTimeTables.setSelected(false);
            }
            resetToMyStops();

        } else if (floatingActionButton.d()) {
            floatingActionButton.a();
        } else {
            super.onBackPressed();
        }

    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace without addToBackStack means back never returns to the fragment being replaced.
        transaction.replace(R.id.mainFragment, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
        // The field is set at once rather than when the commit runs, so casts made right after
        // this call see the new fragment.
        currentFragment = fragment;
    }

    private void showFragmentWithBackStack(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.mainFragment, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
        currentFragment = fragment;
    }

    private void hideFab() {
        if (fabVisible) {
            // Slides the menu down by its own height; for example, a height of 168 px moves it
            // from offset 0 to 168 over 700 ms.
            Animation animate = new TranslateAnimation(
                    0, 0,
                    0, floatingActionButton.getHeight());
            animate.setDuration(700);
            // FabHideTask receives the animation and runs it after 300 ms, so the hide starts just
            // after the section change begins.
            new Handler().postDelayed(
                    new FabHideTask(this, animate), 300);
        }
    }

    private void showFab() {
        if (!fabVisible) {
            // The reverse of hideFab: it starts one menu height below and ends at 0. fillAfter
            // keeps that final position, and the view is made visible for the slide.
            Animation animate = new TranslateAnimation(
                    0, 0,
                    floatingActionButton.getHeight(), 0);
            animate.setDuration(700);
            animate.setFillAfter(true);
            floatingActionButton.startAnimation(animate);
            floatingActionButton.setVisibility(View.VISIBLE);
            fabVisible = true;
        }
    }

    @Override
    public void openStopTimes(String stopCode) {
        // Same as showStopTimes, plus back navigation, so back from the stop list returns to My
        // Stops.
        showStopTimes(stopCode);
        showBackNavigation();
    }

    private void enableLayoutTransitions() {
        // ICE_CREAM_SANDWICH_MR1 is API 15, so this only runs on API 16 and above.
        // getLayoutTransition returns null unless the layout gives mainLayout a transition.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ViewGroup container = (ViewGroup) findViewById(R.id.mainLayout);
            LayoutTransition transition = container.getLayoutTransition();
            transition.enableTransitionType(LayoutTransition.CHANGING);
        }
    }

    @Override
    public void onLineSelected(String lineName) {
        // Mode 5 is set before the line name is passed on, then back navigation replaces the menu
        // icon.
        toolbar.setMode(5);
        toolbar.setLineName(lineName);
        showBackNavigation();
    }

    @OnClick(R.id.socialShareFacebook)
    public void onFacebookClick() {
        // The event is tracked before the view Intent is started. startActivity throws
        // ActivityNotFoundException if nothing can handle the URI.
        InterUrbanosApplication.trackEvent("CONSULTA_RED", "FACEBOOK", "");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://www.facebook.com/ExampleBusApp"));
        startActivity(intent);
    }

    @OnClick(R.id.socialShareTwitter)
    public void onTwitterClick() {
        InterUrbanosApplication.trackEvent("CONSULTA_RED", "TWITTER", "");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://twitter.com/ExampleBusApp"));

        startActivity(intent);
    }

    @OnClick(R.id.fabTransparency)
    public void onTransparencyViewClick() {
        // A tap on the transparent overlay behind the expanded menu calls a() on the menu, the
        // same call the section handlers make.
        floatingActionButton.a();
    }

}
