/*
 * Wraps one TextView so that setBoName replaces its whole text with the given string.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

import android.widget.TextView;

class BoNameDisplay {
    final TextView titleView;

    BoNameDisplay(TextView titleView) {
        this.titleView = titleView;
    }

    void setBoName(String boName) {
        titleView.setText(boName);
    }
}
