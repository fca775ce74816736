/*
 * Click handler that makes the second interpreter language the active one. It also moves the
 * selection highlight from the first language view to the second.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import us.zoom.sdk.InMeetingInterpretationController;

class OrientationToggleListener implements View.OnClickListener {
	final TextView lan1View;
	final TextView lan2View;
	final InMeetingInterpretationController iController;

	final InterpretationEventListener owner;

	OrientationToggleListener(InterpretationEventListener owner, InMeetingInterpretationController iController,
							  TextView lan1View, TextView lan2View) {
		this.owner = owner;
		this.iController = iController;
		this.lan1View = lan1View;
		this.lan2View = lan2View;
	}

	@Override
	public void onClick(View v) {
		List<Integer> lans = iController.getInterpreterLans();
		// At least two languages are needed to pick index 1. With a null or shorter list, no
		// language is set, but the views below still swap their selection.
		if (lans != null && lans.size() >= 2) {
			iController.setInterpreterActiveLan(lans.get(1));
		}

		lan1View.setSelected(false);
		lan2View.setSelected(true);
	}
}
