/*
 * Checks that LocaleHelper.wrapContext gives back a context whose first configured locale is "hi",
 * and that it saves "hi" in the MyStudent preferences under the selected-language key.
 */
package com.app.classes.Activities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {

    @Test
    public void wrapContextSwitchesLocaleAndRemembersTheChoice() {
        Context app = RuntimeEnvironment.getApplication();
        Context wrapped = LocaleHelper.wrapContext(app, "hi");
        assertEquals("hi", wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("hi", app.getSharedPreferences("MyStudent", 0).getString("Locale.Helper.Selected.Language", null));
    }
}
