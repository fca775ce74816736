/*
 * Dismisses the PDF screen's query dialog on click; exceptions from dismiss are not caught here.
 */
package com.app.classes.Activities;

import android.view.View;

class DisplayPdfDismissClickListener implements View.OnClickListener
{
	final DisplayPDF pdf;

	DisplayPdfDismissClickListener(DisplayPDF pdf)
	{
		this.pdf = pdf;
	}

	@Override
	public void onClick(View view)
	{
		pdf.askQueryDialog.dismiss();
	}
}
