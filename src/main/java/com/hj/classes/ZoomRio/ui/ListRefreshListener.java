/*
 * Single-method callback used to ask a screen to refresh what it shows.
 */
package com.hj.classes.ZoomRio.ui;

interface ListRefreshListener {
    void refresh();
}
