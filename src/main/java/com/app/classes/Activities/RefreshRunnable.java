package com.app.classes.Activities;

class RefreshRunnable implements Runnable {
    final ControllerHolder holder;

    RefreshRunnable(ControllerHolder controllerHolder) {
        this.holder = controllerHolder;
    }

    @Override
    public void run() {
        this.holder.owner.refresh();
    }
}
