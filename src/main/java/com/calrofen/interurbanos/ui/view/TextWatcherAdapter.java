/*
 * Adapts the platform TextWatcher to a one-method listener that receives the watched EditText and
 * its full new text on each change, ignoring the before and after callbacks.
 */
package com.calrofen.interurbanos.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextWatcherAdapter implements TextWatcher {

    public interface TextWatcherListener {
        public void onTextChanged(EditText view, String newText);
    }

    private final TextWatcherListener listener;
    private final EditText editText;

    /**
     * The listener must be non-null, because each text change calls it without a check.
     */
    public TextWatcherAdapter(EditText editText, TextWatcherListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passes the whole current text, not just the changed range.
        listener.onTextChanged(editText, s.toString());
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Safely ignore this
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Do nothing
    }

}
