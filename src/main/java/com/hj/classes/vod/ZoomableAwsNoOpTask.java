/*
 * Runnable whose run method does nothing; it only holds a ZoomableSurfaceViewAWS reference.
 */
package com.hj.classes.vod;

class ZoomableAwsNoOpTask implements Runnable {
    final ZoomableSurfaceViewAWS owner;

    ZoomableAwsNoOpTask(ZoomableSurfaceViewAWS owner) {
        this.owner = owner;
    }

    public void run() {
    }
}
