/*
 * Holds the values of one signed-in session: access and refresh tokens, user id and display name,
 * plus the StartExamListener it belongs to; the constructor stores its arguments as given.
 */
package com.hj.classes.ZoomRio.ui;

class AuthSessionInfo {
    String accessToken;
    String refreshToken;
    String userId;
    final StartExamListener owner;
    Long expiryTime;
    String displayName;
    public AuthSessionInfo(StartExamListener owner,
                           String authToken,
                           String refreshToken,
                           String userId,
                           Long expireInSecond,
                           String displayName) {
        this.owner = owner;
        this.accessToken = authToken;
        this.refreshToken = refreshToken;
        this.userId = userId;
        this.displayName = displayName;
    }

}
