/*
 * Opens the file picker of Upload_TheoryPaper and then dismisses its instruction dialog. If
 * openFilePicker throws, the exception is printed and the dialog stays open.
 */
package com.app.classes.Activities;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final Upload_TheoryPaper paper;

	SubmitClickListener(Upload_TheoryPaper paper) {
		this.paper = paper;
	}

	@Override
	public void onClick(View v) {
		try{
			paper.openFilePicker();
			paper.instructionDialog.dismiss();

		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
