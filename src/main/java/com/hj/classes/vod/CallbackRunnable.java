package com.hj.classes.vod;

class CallbackRunnable implements Runnable{
    final DisplayCheckCallback callback;

    CallbackRunnable(DisplayCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.checker.checkDisplay();
    }
}
