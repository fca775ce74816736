package com.hj.classes.VOD;

class ZoomableAwsNoOpTask implements Runnable {
    final ZoomableSurfaceViewAWS owner;

    ZoomableAwsNoOpTask(ZoomableSurfaceViewAWS owner) {
        this.owner = owner;
    }

    public void run() {
    }
}
