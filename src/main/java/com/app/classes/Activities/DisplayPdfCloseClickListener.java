/*
 * Closes the PDF screen on click, cancelling and clearing its poll timer first so no scheduled
 * task keeps running after finish().
 */
package com.app.classes.Activities;

import android.view.View;

class DisplayPdfCloseClickListener implements View.OnClickListener
{
	final DisplayPDF pdf;

	DisplayPdfCloseClickListener(DisplayPDF pdf)
	{
		this.pdf = pdf;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			if (pdf.pollTimer != null)
			{
				pdf.pollTimer.cancel();
				pdf.pollTimer = null;
			}

			pdf.finish();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
}
