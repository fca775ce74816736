/*
 * Lookup table from download status ordinals to case numbers 1 to 7, filled once when the class is
 * first loaded.
 */
package com.hj.classes.ModuleDownload;

import ir.siaray.downloadmanagerplus.enums.DownloadStatus;

// Maps download status ordinals to switch case numbers
class DownloadStatusSwitchMap {
    static final int[] map;

    static {
        // The array is sized to the enum at run time, and any status not assigned below keeps the
        // default 0.
        map = new int[DownloadStatus.values().length];
        // Each assignment has its own try, so a constant absent from the runtime enum skips only
        // its own entry and the rest are still filled.
        try {
            map[DownloadStatus.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError error) {
        }
        try {
            map[DownloadStatus.CANCELED.ordinal()] = 2;
        } catch (NoSuchFieldError error) {
        }
        try {
            map[DownloadStatus.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError error) {
        }
        try {
            map[DownloadStatus.PAUSED.ordinal()] = 4;
        } catch (NoSuchFieldError error) {
        }
        try {
            map[DownloadStatus.PENDING.ordinal()] = 5;
        } catch (NoSuchFieldError error) {
        }
        try {
            map[DownloadStatus.SUCCESSFUL.ordinal()] = 6;
        } catch (NoSuchFieldError error) {
        }
        try {
            map[DownloadStatus.RUNNING.ordinal()] = 7;
        } catch (NoSuchFieldError error) {
        }
    }
}
