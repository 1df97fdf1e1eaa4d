/*
 * The body of a map info window: a title, an optional description and a block of line badges laid
 * out in rows. setTitle measures the title, and addLines then wraps the badges into new rows once
 * their summed widths reach that title width, so setTitle has to run before addLines. addLines
 * rebuilds all rows on every call, which allows the same view to be reused across markers.
 */
package com.calrofen.interurbanos.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrofen.interurbanos.R;

import java.util.ArrayList;

public class StopMakerView extends LinearLayout {
    final TextView titleView, descriptionView;
    final LinearLayout linesContainer;

    /**
     * rowWidth is the running width of badges plus margins in the current row, and titleWidth is
     * the wrap limit taken from the title.
     */
    int rowWidth = 0, titleWidth = 0;
    LinearLayout.LayoutParams rowParams;
    LinearLayout currentRow;

    public StopMakerView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.custom_info_window, this);

        titleView = (TextView) findViewById(R.id.tv_info_window_title);
        descriptionView = (TextView) findViewById(R.id.tv_info_window_description);
        linesContainer = (LinearLayout) findViewById(R.id.linesContainer);


        rowWidth = 0;
        titleWidth = 0;
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // This width becomes the row limit used by addLines, and it stays 0 until a title is set.
        titleWidth = titleView.getMeasuredWidth();
    }

    public void setDescription(String description) {
        descriptionView.setVisibility(View.VISIBLE);
        descriptionView.setText(description);
    }

    public void setDescriptionVisibility(int visibility) {
        descriptionView.setVisibility(visibility);
    }

    public void addLines(ArrayList<TextView> linesViews) {
        // Badges from an earlier marker are removed before the rows are rebuilt.
        linesContainer.removeAllViews();
        currentRow = new LinearLayout(getContext());
        currentRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        currentRow.setGravity(Gravity.LEFT);
        currentRow.setOrientation(LinearLayout.HORIZONTAL);
        rowWidth = 0;

        int margin = (int) getContext().getResources().getDimension(R.dimen.map_marker_line_margin);

        for(TextView lineView : linesViews) {

            lineView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // If a single badge already reaches the limit, the empty row is added first; with
            // titleWidth 0 this happens for every badge.
            rowWidth += lineView.getMeasuredWidth() + margin;

            // Example with a 100px title and 40px badges plus 8px margin: the sums run 48, 96,
            // 144. The first two badges share a row, and the third starts the next row, which
            // begins counting from that badge's width.
            if (rowWidth >= titleWidth) {
                linesContainer.addView(currentRow);

                currentRow = new LinearLayout(getContext());
                currentRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                currentRow.setGravity(Gravity.LEFT);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);

                // The new row starts counting from the badge that did not fit.
                rowWidth = lineView.getMeasuredWidth() + margin;
            }

            // Each badge keeps the width it measured, with the margin on its right and bottom.
            rowParams = new LinearLayout.LayoutParams(lineView.getMeasuredWidth(), LayoutParams.WRAP_CONTENT);
            rowParams.setMargins(0, 0, margin, margin);
            currentRow.addView(lineView, rowParams);
        }

        // Adds the last row even when it is empty, as it is when no badges are given.
        linesContainer.addView(currentRow);
    }
}
