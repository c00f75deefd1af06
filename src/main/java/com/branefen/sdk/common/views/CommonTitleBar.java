/*
 * Builds its two children in code instead of from a layout. It takes an AttributeSet so it can be
 * inflated from the screens' XML, and LoginView finds it there by id and sets its title and back
 * action.
 */
package com.branefen.sdk.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK screens' title bar: a back button on the left and the title.
 */
public class CommonTitleBar extends LinearLayout {

    private final Button btnLeft;
    private final TextView tvTitle;

    /**
     * This two-argument constructor is the one the layout inflater calls for a view named in XML.
     */
    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnLeft = new Button(context);
        // The back label is looked up by name at run time, so the app's package has to ship a
        // string named x_back.
        btnLeft.setText(context.getResources().getIdentifier("x_back", "string", context.getPackageName()));
        addView(btnLeft);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        // A width of 0 with weight 1 gives the title all the room left after the button.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setLeftOnClickListener(View.OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }
}
