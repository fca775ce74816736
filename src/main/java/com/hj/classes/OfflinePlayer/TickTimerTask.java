package com.hj.classes.OfflinePlayer;

// One tick a second of reading time for the usage record.
class TickTimerTask extends DisplayTextTimerTask2 {
    TickTimerTask(DisplayTextDocuments_Local activity) {
        super(activity);
    }
}
