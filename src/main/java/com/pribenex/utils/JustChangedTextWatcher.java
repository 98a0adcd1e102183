package com.pribenex.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for fields that react while the text changes.
 */
public abstract class JustChangedTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public abstract void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    public void afterTextChanged(Editable s) {
    }
}
