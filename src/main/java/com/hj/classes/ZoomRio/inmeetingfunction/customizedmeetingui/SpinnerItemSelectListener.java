/*
 * Holds only the meeting activity given to its constructor; it has no other members.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

class SpinnerItemSelectListener {
    final MyMeetingActivity activity;

    SpinnerItemSelectListener(MyMeetingActivity activity) {
        this.activity = activity;
    }
}
