/*
 * No-op runnable that only holds its ZoomableSurfaceViewAWSDemo owner.
 */
package com.hj.classes.vod;

class EmptyRunnable implements Runnable{
    final ZoomableSurfaceViewAWSDemo owner;
    @Override
    public void run() {

    }

    EmptyRunnable(ZoomableSurfaceViewAWSDemo owner) {
        this.owner = owner;
    }
}
