/*
 * Callbacks for taps and long presses on a File row, with its view and position.
 */
package com.hj.classes.TheoryPapers.filelist;

import android.view.View;

import java.io.File;

public interface FileActionListener {

  void onItemClick(View view, File file, int position);

  void onItemLongClick(View itemView, File file, int position);

}
