/*
 * Handles a tap on a course row in ContentFragment by running a chain of device checks before
 * opening the activation dialog. The checks go in a fixed order: a global setting, root, emulator,
 * then a secure setting; the first that matches shows its warning or error and stops. When all
 * pass, the tapped book and several saved preference values are copied into static ContentFragment
 * fields, two of the book's timestamps are written to preferences, and a LicenseDialogFragment is
 * shown. Any exception, including a missing setting, is printed and nothing opens.
 */
package com.hj.classes.callbacks;

import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.hj.classes.Activities.EmulatorDetector;
import com.app.classes.Activities.LocaleHelper;
import com.hj.classes.Activities.RootUtil;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.Timing;
import com.hj.classes.R;

class ItemClickListener implements View.OnClickListener {
    final ContentFragment fragment;
    final CourseViewHolder holder;

    ItemClickListener(ContentFragment fragment1, CourseViewHolder courseviewholder) {
        fragment = fragment1;
        holder = courseviewholder;
    }


    @Override
    public void onClick(View v) {
        try {
            // Settings.Global.getInt without a default throws SettingNotFoundException when the
            // setting is absent; the outer catch swallows it, so the tap does nothing.
            if (android.provider.Settings.Global.getInt(fragment.context.getContentResolver(), LocaleHelper.decode("")) == 0) {
                fragment.showWarning(fragment.resources.getString(R.string.CategaoryAdptor_Auto_Timing));
            } else if (RootUtil.isRooted()) {
                fragment.showError(fragment.resources.getString(R.string.MainActivity_Emulators));
            } else if (fragment.isEmulator = EmulatorDetector.isEmulator()) {
                fragment.showError(fragment.resources.getString(R.string.MainActivity_Emulators));
            } else if (Settings.Secure.getInt(fragment.context.getContentResolver(), Timing.decode(""), 0) == 1) {
                fragment.showDeveloperWarning(fragment.resources.getString(R.string.MainActivity_Developer_Option));
            } else {
                // getAdapterPosition is read three times; a row no longer bound returns an invalid
                // position, making items.get throw, which the catch absorbs.
                fragment.selectedPosition = holder.getAdapterPosition();
                ContentFragment.selectedBook = fragment.items.get(holder.getAdapterPosition());
                String _deviceId = fragment.prefs.getString(LocaleHelper.decode(""), null);
                // A null stored id, or one matching the decoded pattern, is replaced by the value
                // read from Settings.Secure.
                if (_deviceId == null || _deviceId.matches(Timing.decode("")))
                    ContentFragment.deviceId = Settings.Secure.getString(fragment.context.getContentResolver(), LocaleHelper.decode(""));
                else
                    ContentFragment.deviceId = _deviceId;
                // These static fields outlive this listener, so they hold the selection and saved
                // state after the click ends.
                ContentFragment.activity = fragment.context;

                ContentFragment.lastPage = fragment.prefs.getInt(Timing.decode(""), 0);
                ContentFragment.lastTime = fragment.prefs.getLong(LocaleHelper.decode(""), 0L);
                ContentFragment.savedToken = fragment.prefs.getString(Timing.decode(""), null);


                Book _book = fragment.items.get(holder.getAdapterPosition());
                fragment.prefsEditor.putLong(LocaleHelper.decode(""), _book.getLastOpened());
                fragment.prefsEditor.putLong(Timing.decode(""), _book.getCreated());
                // apply writes asynchronously, so the two timestamps may not be on disk yet when
                // the dialog opens.
                fragment.prefsEditor.apply();


                DialogFragment bookActivationDialog = new LicenseDialogFragment();
                // The context is cast to FragmentActivity, so a fragment hosted in any other kind
                // of context throws here and the catch hides the failure.
                bookActivationDialog.show(((FragmentActivity) fragment.context).getSupportFragmentManager(), bookActivationDialog.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
