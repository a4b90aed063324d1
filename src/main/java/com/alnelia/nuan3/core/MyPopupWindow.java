/*
 * Builds a message popup entirely in code, with no layout file: a white vertical layout holds the
 * centered message above a horizontal row of two buttons. The caller supplies one click listener
 * for both buttons and may relabel them after construction through the two setters. The window
 * spans the screen width and is only as tall as its content; showing it is left to the caller's
 * PopupWindow calls.
 */
package com.alnelia.nuan3.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vng.ngoisaothoitrang.R;

/**
 * A popup with a message and two buttons (ids btn_1, btn_2: cancel and confirm by default);
 * both buttons go to the given click listener, which tells them apart by id.
 */
public class MyPopupWindow extends PopupWindow {
    private final Button button1;
    private final Button button2;

    public MyPopupWindow(Activity context, View.OnClickListener itemsOnClick, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        button1 = new Button(context);
        // The ids are what the shared listener tells the buttons apart by, so they must stay
        // distinct. Each label is the platform's own Cancel or OK string until a setter replaces
        // it.
        button1.setId(R.id.btn_1);
        button1.setText(android.R.string.cancel);
        button1.setOnClickListener(itemsOnClick);
        button2 = new Button(context);
        button2.setId(R.id.btn_2);
        button2.setText(android.R.string.ok);
        button2.setOnClickListener(itemsOnClick);
        buttons.addView(button1);
        buttons.addView(button2);
        layout.addView(buttons);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setButton1Text(String text) {
        button1.setText(text);
    }

    public void setButton2Text(String text) {
        button2.setText(text);
    }
}
