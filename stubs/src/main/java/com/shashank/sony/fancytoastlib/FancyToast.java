// Stand-in for the unserved FancyToast library: a framework Toast of the given text and length, tinted by type.
package com.shashank.sony.fancytoastlib;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

public class FancyToast {
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    public static final int SUCCESS = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int INFO = 4;
    public static final int DEFAULT = 5;

    private static final int[] COLORS = {0, 0xFF388E3C, 0xFFF57C00, 0xFFD32F2F, 0xFF1976D2, 0};

    /**
     * androidIcon is ignored and no icon is drawn, unlike FancyToast, which inflates its own
     * coloured layout.
     */
    public static Toast makeText(Context context, CharSequence message, int duration, int type, boolean androidIcon) {
        Toast toast = Toast.makeText(context, message, duration);
        View view = toast.getView();
        if (view != null && view.getBackground() != null && type > 0 && type < COLORS.length && COLORS[type] != 0) {
            view.getBackground().setColorFilter(COLORS[type], PorterDuff.Mode.SRC_IN);
        }
        return toast;
    }
}
