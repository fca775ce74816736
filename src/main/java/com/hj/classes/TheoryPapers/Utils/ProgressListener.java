/*
 * Receives list reorders as from and to positions, and swipes as a single position.
 */
package com.hj.classes.TheoryPapers.Utils;

public interface ProgressListener {
    void onItemMove(int fromPosition, int toPosition);

    void onItemSwiped(int position);
}
