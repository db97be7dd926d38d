package com.solvedor.adapter.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只关心 onTextChanged 的 TextWatcher，可以写成 lambda：
 * {@code et.addTextChangedListener((TextChanged) (s, start, before, count) -> ...)}
 */
@FunctionalInterface
public interface TextChanged extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    default void afterTextChanged(Editable s) {
    }
}
