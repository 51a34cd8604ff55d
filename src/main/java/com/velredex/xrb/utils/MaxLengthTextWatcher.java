package com.velredex.xrb.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Cuts the text of editText back to maxLength characters.
 */
public class MaxLengthTextWatcher implements TextWatcher {
    private final int maxLength;
    private final EditText editText;

    public MaxLengthTextWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            int selection = Math.min(editText.getSelectionEnd(), maxLength);
            s.delete(maxLength, s.length());
            editText.setSelection(Math.max(selection, 0));
        }
    }
}
