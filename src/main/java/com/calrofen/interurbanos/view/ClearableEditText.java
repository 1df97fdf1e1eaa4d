/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it is focused and
 * holds text, and empties itself when that icon is tapped. Each constructor runs setUpClearIcon,
 * which registers the view with the superclass as its own touch and focus listener and, through
 * the adapter, as its text watcher. The public setters only store outside listeners, which then
 * run after the focus handling, or for touches that miss the icon.
 */
package com.calrofen.interurbanos.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.calrofen.interurbanos.ui.view.TextWatcherAdapter;

/**
 * ClearableEditText provides a control that works like an EditText control but displays a X control when text is entered in it.
 * Tapping the X control clears all text from the control.
 */
public class ClearableEditText extends EditText implements
        View.OnFocusChangeListener, View.OnTouchListener, TextWatcherAdapter.TextWatcherListener {
    
    /**
     * Called after a tap on the icon has emptied the text.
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
     * Outside listeners are held here because the superclass slots stay bound to this view.
     */
    private OnTouchListener touchListener;
    private OnFocusChangeListener focusListener;

    public ClearableEditText(Context context) {
        super(context);
        setUpClearIcon();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpClearIcon();
    }

    public ClearableEditText(Context context, AttributeSet attrs,
                                           int defStyle) {
        super(context, attrs, defStyle);
        setUpClearIcon();
    }

    /**
     * Storing rather than replacing keeps the clear handling in place.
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

        // The right slot is filled only while the icon is shown, so touches on a hidden icon go to
        // the outside listener.
        if (getCompoundDrawables()[2] != null) {

            // Taps with x beyond width minus right padding minus icon width count as hitting the
            // X. For example, 400 - 16 - 48 = 336.
            boolean tappedX = motionEvent.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth());

            if (tappedX) {
                // Down and move events inside the icon area are consumed too, but the text is
                // cleared only on release.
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
        // An unfocused field keeps the icon hidden, matching onFocusChange.
        if (isFocused()) {
            setClearIconVisible(!text.isEmpty());
        }
    }

    private void setUpClearIcon() {
        // A right drawable given in the layout attributes becomes the icon; otherwise a platform
        // drawable is used.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(
                    android.R.drawable.presence_offline);
        }
        // setCompoundDrawables uses the bounds already on the drawable, so they must be set here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // Calls go to super because the overrides only store the listener.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcherAdapter(this, this));
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable x = visible ? clearIcon : null;
        // Keeps the other three compound drawables as they are.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
    }
}
