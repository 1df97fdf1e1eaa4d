/*
 * Builds a wrapping set of service badges inside a FlowLayout. The margin, width and text size
 * setters store values that setLines reads as it creates one TextView badge per comma-separated
 * line code, coloured by the given TransitNetwork.
 */
package com.calrofen.interurbanos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.route.TransitNetwork;

import com.wefika.flowlayout.FlowLayout;

/**
 * Wrapping row of the service badges that stop at a stop.
 */
public class ServicesFlowLayout extends FlowLayout {
    public ServicesFlowLayout(Context context) {
        super(context);
    }

    public ServicesFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These are read only when setLines creates badges, so they must be set before it runs; badges
     * already added keep the old values.
     */
    private int serviceTextRightMargin;
    private int serviceTextTopMargin;
    private int serviceTextBottomMargin;
    private int minWidth;
    /**
     * In sp, as TextView.setTextSize(float) reads it; the margins and minWidth are in pixels.
     */
    private float textSize = 14f;

    public int getServiceTextRightMargin() {
        return serviceTextRightMargin;
    }

    public void setServiceTextRightMargin(int margin) {
        serviceTextRightMargin = margin;
    }

    public void setServiceTextTopMargin(int margin) {
        serviceTextTopMargin = margin;
    }

    public int getServiceTextBottomMargin() {
        return serviceTextBottomMargin;
    }

    public void setServiceTextBottomMargin(int margin) {
        serviceTextBottomMargin = margin;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(int width) {
        minWidth = width;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    /**
     * Adds one badge per line of the comma-separated codes, in the network's line colours. With
     * maxPerRow above 0 a row holds at most that many badges (a full-width empty view ends it).
     */
    public void setLines(TransitNetwork network, String lines, int maxPerRow) {
        // Null adds nothing; an empty string splits into one empty code, which is skipped.
        if (lines == null) {
            return;
        }
        int inRow = 0;
        // Existing children are kept, so each call appends. With trimming and blank skipping, "A,
        // B,,C" with maxPerRow 2 becomes A and B, then a row break, then C.
        for (String line : lines.split(",")) {
            String code = line.trim();
            if (code.isEmpty()) {
                continue;
            }
            if (maxPerRow > 0 && inRow == maxPerRow) {
                addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, 0));
                inRow = 0;
            }
            TextView badge = new TextView(getContext());
            badge.setText(code);
            badge.setTextSize(textSize);
            badge.setMinWidth(minWidth);
            badge.setGravity(android.view.Gravity.CENTER);
            // The two-argument getColor needs API 23 or later.
            badge.setBackgroundColor(getResources().getColor(network.getLineColor(code), null));
            badge.setTextColor(getResources().getColor(network.getServiceTextColor(code), null));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The left margin stays 0, and the right margin spaces the badges apart within a row.
            params.setMargins(0, serviceTextTopMargin, serviceTextRightMargin, serviceTextBottomMargin);
            addView(badge, params);
            inRow++;
        }
    }
}
