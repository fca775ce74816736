/*
 * As a Runnable, performs one step of a token exchange, chosen by its Generator mode. TOKEN stores
 * the fetched token in loginActivity.results[0]. TOKEN_HASH and SESSION run only once that slot is
 * filled; they write their result to results[1] and then ask the activity's refresh listener to
 * update.
 */
package com.hj.classes.ZoomRio.ui;

import java.io.IOException;

import okhttp3.OkHttpClient;

public class AuthTokenTask implements Runnable {
    final LoginActivity loginActivity;
    OkHttpClient httpClient;
    StartExamListener listener;
    private Generator mode;
    private String input;

    @Override
    public void run() {
        try {
            // mode must not be null, because a switch on a null enum throws NullPointerException.
            switch (mode) {
                case TOKEN:
                    loginActivity.results[0] = listener.requestToken(this.httpClient, this.input);
                    break;
                // The later steps only run once a token has been obtained
                case TOKEN_HASH:
                    if (loginActivity.results[0] != null) {
                        loginActivity.results[1] = this.listener.requestTokenHash(this.httpClient, loginActivity.results[0]);
                        loginActivity.refreshListener.refresh();
                    }
                    break;
                case SESSION:
                    if (loginActivity.results[0] != null ) {
                        // Unlike TOKEN_HASH, this step sends the constructor's input rather than
                        // the stored token.
                        loginActivity.results[1] = this.listener.requestSession(this.httpClient, this.input);
                        loginActivity.refreshListener.refresh();
                    }
                    break;
                default:
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public AuthTokenTask(LoginActivity loginActivity, OkHttpClient httpClient, StartExamListener requestHelper, Generator type, String input) {
        this.loginActivity = loginActivity;
        this.httpClient = httpClient;
        this.listener = requestHelper;
        this.mode = type;
        this.input = input;
    }
}
