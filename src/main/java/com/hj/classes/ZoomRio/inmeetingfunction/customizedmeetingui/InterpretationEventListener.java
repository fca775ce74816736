/*
 * Keeps the activity's interpreter language bar in step with interpretation events from the
 * meeting SDK. Each callback logs under the activity's tag with decoded text, and all but
 * onInterpreterListChanged then call refreshInterpreterView; for role changes this happens only
 * when the change concerns the local user. That method rereads the controller each time, shows
 * interpreterLayout only while interpretation is enabled and started and the local user is an
 * interpreter, labels two buttons with the first two interpreter languages, marks the active one
 * and attaches click listeners.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hj.classes.Models.ProfileRecord;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.common.util.ConfigStrings;

import java.util.List;

import us.zoom.sdk.IInterpretationLanguage;
import us.zoom.sdk.IMeetingInterpretationControllerEvent;
import us.zoom.sdk.InMeetingInterpretationController;
import us.zoom.sdk.ZoomSDK;

class InterpretationEventListener implements IMeetingInterpretationControllerEvent {
    final MyMeetingActivity activity;

    InterpretationEventListener(MyMeetingActivity parent) {
        this.activity = parent;
    }

    /**
     * Logs only; unlike the other callbacks it does not refresh the language bar.
     */
    @Override
    public void onInterpreterListChanged() {
        Log.d(MyMeetingActivity.TAG, ProfileRecord.decode(""));
    }

    @Override
    public void onInterpreterLanguagesUpdated(List<IInterpretationLanguage> list) {
        StringBuilder builder = new StringBuilder();
        // The list must be non-null; each language adds its ID, abbreviation and name joined by
        // decoded separators, and an empty list logs just the decoded prefix.
        for (IInterpretationLanguage info : list) {
            builder.append(info.getLanguageID()).append(ProfileRecord.decode("")).append(info.getLanguageAbbreviations())
                    .append(ConfigStrings.decode("")).append(info.getLanguageName()).append(ProfileRecord.decode(""));
        }
        Log.d(MyMeetingActivity.TAG,
                new StringBuilder().insert(0, ConfigStrings.decode("")).append(builder.toString()).toString());
        refreshInterpreterView();
    }

    @Override
    public void onInterpreterLanguageChanged(int languageID1, int languageID2) {
        Log.d(MyMeetingActivity.TAG,
                new StringBuilder().insert(0, ConfigStrings.decode("")).append(languageID1).append(ProfileRecord.decode("")).append(languageID2).toString());
        refreshInterpreterView();
    }

    @Override
    public void onInterpreterRoleChanged(int userId, boolean isInterpreter) {
        Log.d(MyMeetingActivity.TAG,
                new StringBuilder().insert(0, ConfigStrings.decode("")).append(userId).append(ProfileRecord.decode("")).append(isInterpreter).toString());

        // Only a change to the local user matters: gaining the role shows a toast, and either way
        // the bar is refreshed, which hides it once the controller stops reporting the user as an
        // interpreter.
        if (ZoomSDK.getInstance().getInMeetingService().isMyself(userId)) {
            if (isInterpreter) {
                Toast.makeText(activity.getBaseContext(), R.string.zm_msg_interpreter, Toast.LENGTH_SHORT).show();
            }
            refreshInterpreterView();
        }
    }

    @Override
    public void onInterpretationStart() {
        Log.d(MyMeetingActivity.TAG, ProfileRecord.decode(""));
        refreshInterpreterView();
    }

    @Override
    public void onInterpreterActiveLanguageChanged(int languageID1, int languageID2) {
        Log.d(MyMeetingActivity.TAG,
                new StringBuilder().insert(0, ConfigStrings.decode("")).append(languageID1).append(ProfileRecord.decode("")).append(languageID2).toString());
        refreshInterpreterView();
    }

    @Override
    public void onAvailableLanguageListUpdated(List<IInterpretationLanguage> languages) {
        Log.d(MyMeetingActivity.TAG,
                new StringBuilder().insert(0, ConfigStrings.decode("")).append(languages).toString());
        refreshInterpreterView();
    }

    @Override
    public void onInterpretationStop() {
        Log.d(MyMeetingActivity.TAG, ConfigStrings.decode(""));
        refreshInterpreterView();
    }

    private void refreshInterpreterView() {
        InMeetingInterpretationController iController =
                ZoomSDK.getInstance().getInMeetingService().getInMeetingInterpretationController();
        // All three checks must hold; interpretation enabled but not started, or started while the
        // user is not an interpreter, hides the layout.
        if (iController.isInterpretationEnabled() && iController.isInterpretationStarted() && iController.isInterpreter()) {
            activity.interpreterLayout.setVisibility(View.VISIBLE);

            TextView lan1View = (TextView) activity.interpreterLayout.findViewById(R.id.btn_lan1);
            TextView lan2View = (TextView) activity.interpreterLayout.findViewById(R.id.btn_lan2);

            // Languages and the active ID come fresh from the controller on every call, so the
            // view follows the controller rather than any event arguments.
            List<Integer> lans = iController.getInterpreterLans();
            int activeID = iController.getInterpreterActiveLan();

            // With fewer than two languages the labels and selection keep their previous state,
            // though click listeners are still attached below.
            if (lans != null && lans.size() >= 2) {
                IInterpretationLanguage info1 = iController.getInterpretationLanguageByID(lans.get(0).intValue());
                IInterpretationLanguage info2 = iController.getInterpretationLanguageByID(lans.get(1).intValue());

                if (info1 != null) {
                    lan1View.setText(info1.getLanguageName());
                }

                if (info2 != null) {
                    lan2View.setText(info2.getLanguageName());
                }

                // Selects the button whose language is active: with languages [5, 9] and active 9,
                // lan2View is selected; an active ID matching neither clears both.
                if (activeID == lans.get(0).intValue()) {
                    lan1View.setSelected(true);
                    lan2View.setSelected(false);
                } else if (activeID == lans.get(1).intValue()) {
                    lan2View.setSelected(true);
                    lan1View.setSelected(false);
                } else {
                    lan2View.setSelected(false);
                    lan1View.setSelected(false);
                }
            }

            // The views are passed swapped because InterpreterLanguageClickListener deselects its
            // first view and selects its second, so tapping lan1View activates the first language
            // and selects lan1View; each refresh replaces the earlier listeners.
            lan1View.setOnClickListener(new InterpreterLanguageClickListener(this, iController, lan2View, lan1View));
            lan2View.setOnClickListener(new OrientationToggleListener(this, iController, lan1View, lan2View));
        } else {
            activity.interpreterLayout.setVisibility(View.GONE);
        }
    }
}
