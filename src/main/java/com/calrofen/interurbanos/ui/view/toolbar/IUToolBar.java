/*
 * Builds a custom app bar that stacks seven mode-specific panels (code search, line search,
 * real-time list, timetables, timetable mode, map, metro) inside one inflated layout. It shows one
 * panel at a time through setMode. setMode hides every panel, resets the red colours and the
 * favourite and refresh actions, then shows the panel, title and actions for one integer mode.
 * bindMenu hands over the host's options menu; while no menu is bound, a fallback favourite image
 * view inside the layout plays that role. setBusStop passes a stop to the real-time panel,
 * recolours the bar and the system bars by the stop's service type, and refreshes the favourite
 * icon. onFavouriteMenuItem handles a tap on that icon: it removes or adds the stop as a
 * favourite, or starts the map search.
 */
package com.calrofen.interurbanos.ui.view.toolbar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.gp;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.application.InterUrbanosApplication;
import com.calrofen.interurbanos.datasource.model.BusStop;
import com.calrofen.interurbanos.datasource.model.Stop;

/**
 * All panels start added to the layout. Only setMode decides which one is visible.
 */
public class IUToolBar extends Toolbar {

    /**
     * Stored by setIUToolBarInterface, which also passes the same instance to mapView.
     */
    ToolbarInterface toolbarInterface;

    SearchByLineView searchByLineView;
    SearchByCodeView searchByCodeView;
    ToolbarTimeTablesView timeTablesView;
    ToolbarTimeListView timeListView;
    ToolbarTimeTableViewMode timeTableViewMode;
    ToolbarMap mapView;
    ToolbarMetro metroView;

    /**
     * Non-null only after bindMenu receives a menu. Every favourite and refresh branch below first
     * checks this field to choose between the menu items and the fallback view.
     */
    Menu menu;
    MenuItem favouriteItem;
    /**
     * Assigned only in bindMenu's non-null branch, from the MenuItem that setVisible(false)
     * returns. Otherwise it stays null, which is why setMode checks it separately.
     */
    MenuItem refreshItem;

    @InjectView(R.id.texViewTitle)
    TextView texViewTitle;

    /**
     * Inflates toolbar_interurbanos with no parent and appends the panels in a fixed order. It
     * then attaches the layout, binds texViewTitle by searching inside mainLayout, and wires the
     * listeners. initListeners reads the panel fields, so it must stay after they are created.
     */
    public IUToolBar(Context context) {
        super(context);
        LinearLayout mainLayout = (LinearLayout) inflate(context, R.layout.toolbar_interurbanos, null);
        searchByLineView = new SearchByLineView(getContext());
        mainLayout.addView(searchByLineView);
        searchByCodeView = new SearchByCodeView(getContext());
        mainLayout.addView(searchByCodeView);
        timeListView = new ToolbarTimeListView(getContext());
        mainLayout.addView(timeListView);
        timeTablesView = new ToolbarTimeTablesView(getContext());
        mainLayout.addView(timeTablesView);
        timeTableViewMode = new ToolbarTimeTableViewMode(getContext());
        mainLayout.addView(timeTableViewMode);
        mapView = new ToolbarMap(getContext());
        mainLayout.addView(mapView);
        metroView = new ToolbarMetro(getContext());
        mainLayout.addView(metroView);
        addView(mainLayout);
        ButterKnife.inject(this, mainLayout);
        initListeners();
    }

    /**
     * Builds the same structure as the one-argument constructor. All three constructors must be
     * changed together to stay in step.
     */
    public IUToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout mainLayout = (LinearLayout) inflate(context, R.layout.toolbar_interurbanos, null);
        searchByLineView = new SearchByLineView(getContext());
        mainLayout.addView(searchByLineView);
        searchByCodeView = new SearchByCodeView(getContext());
        mainLayout.addView(searchByCodeView);
        timeListView = new ToolbarTimeListView(getContext());
        mainLayout.addView(timeListView);
        timeTablesView = new ToolbarTimeTablesView(getContext());
        mainLayout.addView(timeTablesView);
        timeTableViewMode = new ToolbarTimeTableViewMode(getContext());
        mainLayout.addView(timeTableViewMode);
        mapView = new ToolbarMap(getContext());
        mainLayout.addView(mapView);
        metroView = new ToolbarMetro(getContext());
        mainLayout.addView(metroView);
        addView(mainLayout);
        ButterKnife.inject(this, mainLayout);
        initListeners();
    }

    /**
     * Builds the same structure as the other constructors, with defStyle passed on to Toolbar.
     */
    public IUToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayout mainLayout = (LinearLayout) inflate(context, R.layout.toolbar_interurbanos, null);
        searchByLineView = new SearchByLineView(getContext());
        mainLayout.addView(searchByLineView);
        searchByCodeView = new SearchByCodeView(getContext());
        mainLayout.addView(searchByCodeView);
        timeListView = new ToolbarTimeListView(getContext());
        mainLayout.addView(timeListView);
        timeTablesView = new ToolbarTimeTablesView(getContext());
        mainLayout.addView(timeTablesView);
        timeTableViewMode = new ToolbarTimeTableViewMode(getContext());
        mainLayout.addView(timeTableViewMode);
        mapView = new ToolbarMap(getContext());
        mainLayout.addView(mapView);
        metroView = new ToolbarMetro(getContext());
        mainLayout.addView(metroView);
        addView(mainLayout);
        ButterKnife.inject(this, mainLayout);
        initListeners();
    }

    /**
     * Each listener gets this toolbar so its click can reach the bar's state. Both search panels
     * use their setOnButtonSearchByCodeClick entry point.
     */
    private void initListeners() {
        searchByCodeView.setOnButtonSearchByCodeClick( new CodeSearchClickListener(this));
        searchByLineView.setOnButtonSearchByCodeClick( new LineSearchClickListener(this));
        timeTablesView.setOnbuttonTimeTableClickListener( new TimeTablesClickListener(this));
        metroView.setOnbuttonTimeTableClickListener( new MetroTimeTableClickListener(this));
    }

    /**
     * Modes: 0 my stops, 1 code search (INTERURBANO), 9 code search (EMT), 2 line search, 3
     * real-time list, 4 timetables, 5 timetable view mode, 6 map, 7 metro, 8 cercanias. Any other
     * value leaves every panel hidden on a red bar with the title unchanged. Mode 5 also keeps the
     * previous title.
     */
    public void setMode(int mode) {
        searchByCodeView.setVisibility(GONE);
        searchByLineView.setVisibility(GONE);
        timeListView.setVisibility(GONE);
        timeTablesView.setVisibility(GONE);
        timeTableViewMode.setVisibility(GONE);
        mapView.setVisibility(GONE);
        metroView.setVisibility(GONE);

        setBackgroundColor( getResources().getColor(R.color.red_main));
        // setStatusBarColor and setNavigationBarColor exist from API 21. The cast requires the
        // toolbar's context to be an Activity.
        if (Build.VERSION.SDK_INT >= 21) {
            ((Activity) getContext()).getWindow().setStatusBarColor(getResources().getColor(R.color.red_dark));
            ((Activity) getContext()).getWindow().setNavigationBarColor(getResources().getColor(R.color.red_main));
        }

        // Favourite and refresh start hidden in every mode; only modes 3 and 6 show them again.
        // Without a menu, the fallback favourite view and the items kept by bindMenu are hidden
        // instead.
        if (menu==null) {
            findViewById(R.id.huaweiFuckingFavourite).setVisibility(GONE);
        }
        if (menu!=null) {
            // The null check lets a menu without a favourite item pass. When the favourite item
            // exists, the refresh item is assumed to exist too.
            if (menu.findItem(R.id.action_favourite)!=null) {
                menu.findItem(R.id.action_favourite).setVisible(false);
                menu.findItem(R.id.action_refresh).setVisible(false);
            }
        }else if (favouriteItem!=null) { //For huawei phones
            favouriteItem.setVisible(false);
            if (refreshItem != null) {
                refreshItem.setVisible(false);
            }
        }

        switch (mode) {
            case 0:
                setTitle(R.string.section_title_my_stops);
                break;
            case 1:
                setTitle(R.string.section_title_insert_code);
                setBackgroundColor(getResources().getColor(R.color.line_indicator_green));
                searchByCodeView.setVisibility(VISIBLE);
                // Mode 1 shows the button for switching search type. Mode 9 hides it below, so EMT
                // search offers code entry only.
                searchByCodeView.setTransportMode(Stop.SERVICE_TYPE.INTERURBANO);
                searchByCodeView.showChangeSearchButton();
                searchByCodeView.focusCodeInput();
                break;
            case 9:
                setTitle(R.string.section_title_insert_code_emt);
                setBackgroundColor(getResources().getColor(R.color.line_indicator_blue));
                searchByCodeView.setVisibility(VISIBLE);
                searchByCodeView.hideChangeSearchButton();
                searchByCodeView.focusCodeInput();
                searchByCodeView.setTransportMode(Stop.SERVICE_TYPE.EMT);
                break;
            case 2:
                setTitle(R.string.section_title_by_line);
                searchByLineView.setVisibility(VISIBLE);
                searchByLineView.focusLineInput();
                break;
            case 3:
                setTitle(R.string.section_title_real_time);
                timeListView.setVisibility(VISIBLE);
                // Only the real-time list brings back favourite and refresh. Without a menu it
                // shows the fallback view and attaches a new FavouriteClickListener on every entry
                // into this mode.
                if (menu!=null) {
                    if (menu.findItem(R.id.action_favourite)!=null) {
                        menu.findItem(R.id.action_favourite).setVisible(true);;
                        menu.findItem(R.id.action_refresh).setVisible(true);
                    }
                }else{ //For huawei phones
                    findViewById(R.id.huaweiFuckingFavourite).setVisibility(VISIBLE);
                    findViewById(R.id.huaweiFuckingFavourite).setOnClickListener( new FavouriteClickListener(this));
                }

                break;
            case 4:
                setTitle(R.string.section_title_time_tables);
                timeTablesView.setVisibility(VISIBLE);
                timeTablesView.focusSearch();
                break;
            case 5:
                timeTableViewMode.setVisibility(VISIBLE);
                break;
            case 6:
                setTitle(R.string.section_title_map);
                mapView.setVisibility(VISIBLE);
                if (menu!=null) {
                    if (menu.findItem(R.id.action_favourite) != null) {
                        menu.findItem(R.id.action_favourite).setVisible(true);
                        // The map reuses the favourite item as a search action, and refresh stays
                        // hidden. The search icon persists until updateFavouriteIcon sets a
                        // favourite icon again. With no menu, this mode shows no action at all.
                        menu.findItem(R.id.action_favourite).setIcon(R.drawable.ic_actionbar_search);
                    }
                }
                break;
            case 7:
                setTitle(R.string.section_title_metro);
                metroView.setVisibility(VISIBLE);
                // Metro (0) and cercanias (8 → 1) share one panel and differ only in the mode
                // passed here.
                metroView.setMode(0);
                break;
            case 8:
                setTitle(R.string.section_title_cercanias);
                metroView.setVisibility(VISIBLE);
                metroView.setMode(1);
                break;

        }
    }

    public void setIUToolBarInterface(ToolbarInterface iuInterface) {
        this.toolbarInterface = iuInterface;
        mapView.setToolbarInterface(iuInterface);
    }

    /**
     * The stop is handed to timeListView before the empty-code check. So a stop whose code is ""
     * is still stored, but colours and the favourite icon are left unchanged.
     */
    public void setBusStop(BusStop busStop) {
        timeListView.setBusStop(busStop);
        if (busStop.getCode().equals(""))
            return;
        // These hold colour resource ids: the bar background, the navigation bar and the status
        // bar. Each service type below sets the first two to the same colour and the status bar to
        // a darker one.
        int primateIndicatorColor = 0;
        int secondaryIndicatorColor = 0;
        int statusBarColor = 0;
        int serviceNumber = Stop.parseServiceNumber(busStop.getCode());

        // The service type comes from the number parsed out of the stop code together with the
        // code itself. METRO and METRO_LIGERO share one palette.
        switch (Stop.resolveServiceType(serviceNumber, busStop.getCode())) {
            case EMT:
                primateIndicatorColor = R.color.line_indicator_blue;
                secondaryIndicatorColor = R.color.line_indicator_blue;
                statusBarColor = R.color.line_indicator_blue_dark;
                break;
            case INTERURBANO:
                primateIndicatorColor = R.color.line_indicator_green;
                secondaryIndicatorColor = R.color.line_indicator_green;
                statusBarColor = R.color.line_indicator_green_dark;
                break;
            case METRO:
            case METRO_LIGERO:
                primateIndicatorColor = R.color.line_indicator_blue_dark;
                secondaryIndicatorColor = R.color.line_indicator_blue_dark;
                statusBarColor = R.color.line_indicator_blue_darker;
                break;
            case CERCANIAS:
                primateIndicatorColor = R.color.line_indicator_cercanias;
                secondaryIndicatorColor = R.color.line_indicator_cercanias;
                statusBarColor = R.color.line_indicator_cercanias_dark;
                break;
        }

        setBackgroundColor(getResources().getColor(primateIndicatorColor));

        if (Build.VERSION.SDK_INT >= 21) {
            ((Activity) getContext()).getWindow().setStatusBarColor(getResources().getColor(statusBarColor));
            ((Activity) getContext()).getWindow().setNavigationBarColor(getResources().getColor(secondaryIndicatorColor));
        }

        // Runs after timeListView.setBusStop, since updateFavouriteIcon reads the stop stored
        // there.
        updateFavouriteIcon();

    }

    public void setLineName(String lineName) {
        timeTableViewMode.setLineName(lineName);
    }

    /**
     * Called with the host's options menu, or with null. A non-null menu must contain both
     * action_favourite and action_refresh, because findItem is used here without a null check.
     * favouriteItem is stored in both cases.
     */
    public void bindMenu(Menu menu, MenuItem favouriteItem) {
        this.menu = menu;
        if (menu!=null) {
            menu.findItem(R.id.action_favourite).setVisible(false);
            refreshItem =  menu.findItem(R.id.action_refresh).setVisible(false);
        }else{
            findViewById(R.id.huaweiFuckingFavourite).setVisibility(GONE);
        }

        this.favouriteItem = favouriteItem;
    }

    /**
     * Returns true for the favourite id, even when neither the list nor the map is visible and
     * nothing happens. Returns false for any other item, so the caller can handle it.
     */
    public boolean onFavouriteMenuItem(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_favourite:
                if (timeListView.getVisibility() == VISIBLE) {
                    // For a favourite stop, !isFavourite() is false, so this clears the flag, logs
                    // a removal event with the stop code, and updates the icon at once.
                    if (timeListView.getBusStop().isFavourite()) {
                        timeListView.getBusStop().setFavourite("", !timeListView.getBusStop().isFavourite());
                        InterUrbanosApplication.trackEvent("FAVORITO_PARADA", "ELIMINADO", timeListView.getBusStop().getCode());
                        updateFavouriteIcon();
                    } else {

                        // A non-favourite stop gets no immediate change. The dialog's positive
                        // listener receives editText so it can read the name typed. No icon update
                        // happens on this path before the dialog closes.
                        gp params = new gp(50, 30);
                        final EditText editText = new EditText(getContext());
                        editText.setLayoutParams(params);
                        new AlertDialog.Builder(getContext())
                                .setTitle(getContext().getString(R.string.dialog_title_add_favourite))
                                .setMessage(getContext().getString(R.string.dialog_message_add_favourite))
                                .setView(editText)
                                .setPositiveButton("Ok", new AddFavouriteDialogListener(this,editText))
                                .setNegativeButton("Cancel", new CancelFavouriteDialogListener(this)).show();

                        // Leaves the switch early, with the same effect as the break after the map
                        // branch.
                        break;
                    }
                } else if (mapView.getVisibility() == VISIBLE){
                    mapView.setupSearch();
                }

                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Prefers the menu's favourite item and falls back to favouriteItem. It reads
     * timeListView.busStop directly, so setBusStop must have run first.
     */
    final void updateFavouriteIcon() {
        MenuItem item = null;
        if (menu != null) {
            item = menu.findItem(R.id.action_favourite);
        } else if (favouriteItem!=null){
            item = favouriteItem;
        }
        // The fallback image is updated in every case, even when a menu item exists and the image
        // is hidden.
        if (timeListView.busStop.isFavourite()) {
            ((ImageView)findViewById(R.id.huaweiFuckingFavourite)).setImageResource(R.drawable.actionbar_ic_favorites);
        }else {
            ((ImageView)findViewById(R.id.huaweiFuckingFavourite)).setImageResource(R.drawable.actionbar_ic_favorites_no);
        }
        // Without any menu item, only the fallback image reflects the favourite state.
        if (item == null) {
            return;
        }
        if (timeListView.busStop.isFavourite()) {
            item.setIcon(R.drawable.actionbar_ic_favorites);
            item.setTitle(R.string.option_favourite_remove);
        } else {
            item.setIcon(R.drawable.actionbar_ic_favorites_no);
            item.setTitle(R.string.option_favourite);
        }
    }

    /**
     * Writes to the custom title TextView instead of the Toolbar's built-in title. Calls before
     * ButterKnife.inject in the constructor would find texViewTitle null.
     */
    @Override
    public void setTitle(int resId) {
        texViewTitle.setText(getResources().getString(resId));
    }

    public void setTitle(String title) {
        texViewTitle.setText(title);
    }

}
