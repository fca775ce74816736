// Stand-in for IndeterminateRoundCornerProgressBar, missing from the served RoundCornerProgressBar 2.0.3: a horizontal indeterminate ProgressBar.
package com.akexorcist.roundcornerprogressbar.indeterminate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class IndeterminateRoundCornerProgressBar extends ProgressBar {
    public IndeterminateRoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public IndeterminateRoundCornerProgressBar(Context context, AttributeSet attrs) {
        // The platform's horizontal bar: the library's rounded corners and colour attributes are
        // not drawn.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(true);
    }
}
