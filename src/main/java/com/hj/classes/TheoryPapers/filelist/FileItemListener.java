/*
 * Callbacks for taps and long presses on a FileInfo item, with view and position.
 */
package com.hj.classes.TheoryPapers.filelist;

import android.view.View;

public interface FileItemListener {
  void onItemClick(View itemView, FileInfo file, int position);

  void onItemLongClick(View itemView, FileInfo file, int position);

}
