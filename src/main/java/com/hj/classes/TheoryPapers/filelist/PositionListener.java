/*
 * Callback that receives one int position, as sent by the file-list click handler.
 */
package com.hj.classes.TheoryPapers.filelist;

public interface PositionListener {
    void onPositionChanged(int position);
}
