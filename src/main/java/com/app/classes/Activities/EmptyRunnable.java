/*
 * Runnable that keeps a reference to a web view client and does nothing when run.
 */
package com.app.classes.Activities;

class EmptyRunnable implements Runnable{
    final DisplayHtmlWebViewClient client;

    @Override
    public void run()
    {

    }

    EmptyRunnable(DisplayHtmlWebViewClient displayHtmlWebViewClient) {
        client=displayHtmlWebViewClient;
    }
}
