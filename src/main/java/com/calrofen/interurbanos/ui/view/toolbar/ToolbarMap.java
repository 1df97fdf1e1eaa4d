/*
 * Builds a search bar for a map screen from the toolbar_view_map layout, and the bar starts
 * hidden. The search field stays hidden until setupSearch shows it and attaches a text watcher and
 * an item click listener, both given this view. Every setVisibility call hides the field again,
 * and hiding the whole bar also closes the keyboard.
 */
package com.calrofen.interurbanos.ui.view.toolbar;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.common.util.KeyboardUtils;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.ui.adapter.MapSearchHelper;
import com.calrofen.interurbanos.ui.view.ClearableAutocompleteTextView;

public class ToolbarMap extends LinearLayout {

    CountDownTimer hideTimer;
    ToolbarInterface toolbarInterface;

    @InjectView(R.id.searchEditText)
    ClearableAutocompleteTextView searchEditText;

    MapSearchHelper mapHelper;

    public ToolbarMap(Context context) {
        super(context);

        LinearLayout.inflate(context, R.layout.toolbar_view_map, this);
        // Injection must follow inflation, since the field is looked up among the inflated
        // children; initialize then calls setVisibility, which uses that field.
        ButterKnife.inject(this);

        initialize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the height the LinearLayout measured but takes the full width offered by the spec.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), getMeasuredHeight());
    }

    public void setOnButtonSearchClick(View.OnClickListener listener) {
    }

    public void setToolbarInterface(ToolbarInterface toolbarInterface) {
        this.toolbarInterface = toolbarInterface;
    }


    public void initialize() {
        setVisibility(View.GONE);

        hideTimer = new HideDelayTimer(this, 500, 100);
    }

    public void setupSearch() {
        searchEditText.setVisibility(View.VISIBLE);
        searchEditText.addTextChangedListener(new MapTextWatcher(this));
        searchEditText.setOnItemClickListener(new MapItemClickListener(this));
    }

    @Override
    public void setVisibility(int visibility) {
        searchEditText.setVisibility(View.GONE);
        if (visibility == View.GONE) {
            KeyboardUtils.hideKeyboard(getContext(), searchEditText);
        }

        super.setVisibility(visibility);
    }
}
