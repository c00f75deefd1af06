/*
 * Binds form views to each other through listeners that stay attached for the life of the views. A
 * text watcher keeps a button's enabled state in step with its fields, and a focus listener shows
 * a clear icon only while its field has focus.
 */
package com.branefen.sdk.common.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class ViewUtil {

    /**
     * Enables the button exactly while every field holds non-blank text.
     */
    public static void bindButtonEnable(final Button button, final EditText... fields) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean filled = true;
                for (EditText field : fields) {
                    // Every field is checked, and one blank field leaves filled false. With no
                    // fields at all, it stays true and the button is enabled.
                    filled &= field.getText().toString().trim().length() > 0;
                }
                button.setEnabled(filled);
            }
        };
        for (EditText field : fields) {
            field.addTextChangedListener(watcher);
        }
        // Run once now so the button matches the fields' current text; passing null is safe
        // because the watcher ignores its argument.
        watcher.afterTextChanged(null);
    }

    /**
     * Shows the view while the field has focus and hides it otherwise; a click on it empties the
     * field.
     */
    public static void bindFocusVisible(final EditText field, final View view) {
        // Set now, because the focus listener fires only on a later change.
        view.setVisibility(field.hasFocus() ? View.VISIBLE : View.GONE);
        // setOnFocusChangeListener keeps one listener, so this replaces any focus listener set on
        // the field earlier.
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                view.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires its text watchers, so a button bound with
                // bindButtonEnable is disabled right away.
                field.setText("");
            }
        });
    }
}
