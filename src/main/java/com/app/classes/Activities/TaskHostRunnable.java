/*
 * Runnable that holds its token fetch task; its run body is empty.
 */
package com.app.classes.Activities;

class TaskHostRunnable implements Runnable {
    final TokenFetchTask host;
    TaskHostRunnable(TokenFetchTask h) {
        super();
        host = h;
    }
    public void run() {

    }
}
