package com.calrofen.interurbanos.view;

import android.content.Context;
import android.util.AttributeSet;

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
}
