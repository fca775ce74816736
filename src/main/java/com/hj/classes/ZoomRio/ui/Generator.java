package com.hj.classes.ZoomRio.ui;

/**
 * Three constants; LoginActivity passes TOKEN, then TOKEN_HASH, to AuthTokenTask.
 */
public enum Generator {
    TOKEN,
    TOKEN_HASH,
    SESSION
}
