package com.alnelia.nuan3.core;

import android.app.Dialog;
import android.content.Context;

/** The game's custom dialog and its builder (AppActivity keeps fields of both). */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
    }
}
