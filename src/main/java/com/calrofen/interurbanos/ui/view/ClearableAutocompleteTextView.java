/*
 * The view registers itself as its own touch, focus and text-change listener and keeps any
 * listeners set from outside in separate fields, passing events on to them. The clear icon sits in
 * the right compound-drawable slot, and a tap test reads that slot to decide whether a tap hits
 * it. The icon shows only while the field has focus and holds text.
 */
package com.calrofen.interurbanos.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

/**
 * ClearableAutocompleteTextView provides a control that works like an EditText control but displays a X control when text is entered in it.
 * Tapping the X control clears all text from the control.
 */
public class ClearableAutocompleteTextView extends AutoCompleteTextView implements
        View.OnFocusChangeListener, View.OnTouchListener, TextWatcherAdapter.TextWatcherListener {
    
    /**
     * Notified after a tap on the icon has emptied the field.
     */
    public interface Listener {
        public void didClearText();
    }
    
    private Listener clearListener;
    public void setListener(Listener listener) {
        clearListener = listener;
    }
    
    private Drawable clearIcon;
    /**
     * Hold the outside listeners, because the overrides below keep the platform's own slots
     * pointed at this view.
     */
    private OnTouchListener touchListener;
    private OnFocusChangeListener focusListener;

    public ClearableAutocompleteTextView(Context context) {
        super(context);
        setUpClearIcon();
    }

    public ClearableAutocompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpClearIcon();
    }

    public ClearableAutocompleteTextView(Context context, AttributeSet attrs,
                                           int defStyle) {
        super(context, attrs, defStyle);
        setUpClearIcon();
    }

    /**
     * The given listener is called only for touches that the clear icon does not consume.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        focusListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean consumeEvent = false;

        // Index 2 is the right drawable; it is non-null only while the icon is shown.
        if (getCompoundDrawables()[2] != null) {

            // The icon counts as tapped when the touch lies right of the width minus right padding
            // minus icon width: with width 400, padding 16 and a 48 wide icon, any x over 336.
            boolean tappedX = motionEvent.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth());

            if (tappedX) {
                // Text is cleared only on release, but the down and move events are consumed too,
                // so the outside listener never sees a partial gesture.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    setText(""); // Clear all text
                    if (clearListener != null) clearListener.didClearText();
                }

                consumeEvent = true;
            }
        }

        if (!consumeEvent && touchListener != null) {
            consumeEvent = touchListener.onTouch(view, motionEvent);
        }

        return consumeEvent;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().toString().isEmpty() ? false : true);
        } else {
            setClearIconVisible(false);
        }

        if (focusListener != null)
            focusListener.onFocusChange(view, hasFocus);
    }

    @Override
    public void onTextChanged(EditText editText, String text) {
        // Text changes while unfocused, such as text set from code, leave the icon as it is.
        if (isFocused()) {
            setClearIconVisible(!text.isEmpty());
        }
    }

    private void setUpClearIcon() {
        // An icon given for the right slot in the layout is reused; otherwise a system drawable is
        // used.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(
                    android.R.drawable.presence_offline);
        }
        // Bounds are needed because setCompoundDrawables draws each drawable with the bounds it
        // already has.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // Calls go to super so these registrations are not caught by the overrides and stored as
        // outside listeners.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcherAdapter(this, this));
    }

    /** Shows the clear icon while there is text. */
    public void displayClearButton(Editable text) {
        // Shows the icon whenever there is text, whatever the focus.
        setClearIconVisible(text != null && text.length() > 0);
    }

    public void unDisplayRemoveButton() {
        setClearIconVisible(false);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable x = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
    }
}
