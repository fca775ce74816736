/*
 * Robolectric tests that drive the account screens: sign-in by password and OTP, sign-up, password
 * recovery and change, profile, account pages, website and emulator detection. Tests click the
 * screens' views and call their Retrofit callbacks directly with built responses. They then check
 * the latest dialog text, alert message or toast, and which activity was started next. Small
 * helpers build an activity, read either kind of dialog text and wrap a body in a 400 error
 * response. Some tests seed shared preferences before opening a screen.
 */
package com.app.classes.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hj.classes.R;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * setup() runs the full start-up through to a visible activity, so the views and listeners set
     * up in onCreate exist before the test clicks them.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Each call removes and returns the most recently started activity, so repeated calls walk the
     * launches newest first; it returns null when none remain.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Reads the text_msg view of the latest custom-layout dialog; alert dialogs go through
     * alertText instead.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_msg)).getText().toString();
    }

    /**
     * Reads the message of the latest AlertDialog built with the platform builder.
     */
    private static String alertText() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Any body becomes a 400 response, which sends the callbacks down their error branch; the body
     * is what the screen is expected to show or parse.
     */
    private static Response<String> error(String body) {
        return Response.error(400, ResponseBody.create(MediaType.parse("text/plain"), body));
    }

    @Test
    public void languageChoiceIsStoredThenRoutingStopsOnTheBlankKey() {
        LangaugeSettingActivity a = open(LangaugeSettingActivity.class);
        // the locale and the sign-in flag share the blanked key "": the flag read finds the locale string
        assertThrows(ClassCastException.class, a.englishButton::performClick);
        assertEquals("", a.prefs.getString("", null));
    }

    @Test
    public void passwordSignInChecksTheFormAndShowsTheServerAnswer() {
        SignInActivityNopCommercePassword a = open(SignInActivityNopCommercePassword.class);
        // With every field empty, the first check fails on the missing email. Each later step
        // fixes one fault so the click reaches the next check.
        a.loginButton.performClick();
        assertEquals(a.resources.getString(R.string.err_msg_register_emailid), dialogText());
        a.passwordEditText.setText("abc");
        a.loginButton.performClick();
        assertEquals(a.resources.getString(R.string.err_msg_email_not_correct_format), dialogText());
        // A well-formed address passes the format check, so the message moves on to the password
        // hint.
        a.passwordEditText.setText("user@example.com");
        a.loginButton.performClick();
        assertEquals(a.resources.getString(R.string.signin_Password_hint1), dialogText());
        // Hiding the button first lets the test show that the error callback makes it visible
        // again.
        a.loginButton.setVisibility(View.GONE);
        // A plain-text error body is shown in the dialog exactly as sent.
        new SignInResponseCallback(a).onResponse(null, error("Bad credentials"));
        assertEquals("Bad credentials", dialogText());
        assertEquals(View.VISIBLE, a.loginButton.getVisibility());
        // A success answer of an empty JSON object is enough to move on to MyAccountPage.
        new PasswordSignInCallback(a).onResponse(null, Response.success("{}"));
        assertEquals(MyAccountPage.class.getName(), next(a));
    }

    @Test
    public void passwordSignInLinksOpenOtpCreateAccountAndPasswordScreens() {
        SignInActivityNopCommercePassword a = open(SignInActivityNopCommercePassword.class);
        a.findViewById(R.id.change_Password).performClick();
        assertEquals(SignInActivityNopCommerceOTP.class.getName(), next(a));
        a.emailButton.performClick();
        assertEquals(NopCreateAccountActivity.class.getName(), next(a));
        a.forgotPasswordButton.performClick();
        assertEquals(ChangePasswordActivity.class.getName(), next(a));
    }

    @Test
    public void otpSignInAsksForThePhoneThenShowsTheOtpScreen() {
        SignInActivityNopCommerceOTP a = open(SignInActivityNopCommerceOTP.class);
        // Before a code has been requested, the OTP confirm button is not on screen.
        assertFalse(a.findViewById(R.id.signInButton4).isShown());
        a.signInButton.performClick();
        assertEquals(a.resources.getString(R.string.err_msg_register_phoneno), alertText());
        // A success answer whose only field is true reveals the OTP screen.
        new SignInOtpCallback(a).onResponse(null, Response.success("{\"\":true}"));
        assertEquals(View.VISIBLE, a.otpScreen.getVisibility());
        // Confirming with no code typed gives the enter-OTP alert.
        a.findViewById(R.id.signInButton4).performClick();
        assertEquals(a.resources.getString(R.string.Please_Enter_OTP), alertText());
        new SignInOtpCallback2(a).onResponse(null, Response.success("{}"));
        assertEquals(MyAccountPage.class.getName(), next(a));
    }

    @Test
    public void otpSignInGoesOnWhenTheAdvertisingIdCannotBeRead() throws Exception {
        SignInActivityNopCommerceOTP a = open(SignInActivityNopCommerceOTP.class);
        new SignInOtpCallback(a).onResponse(null, Response.success("{\"\":true}"));
        // Runs the tasks the callback posted to the main thread before the test seeds preferences.
        shadowOf(Looper.getMainLooper()).idle();
        // The loop below waits for this entry to be removed.
        a.prefsEditor.putString("", "earlier id").commit();
        // fetchAdvertisingId starts the lookup. The loop that follows polls for up to 20 seconds,
        // idling the main looper on each pass so work posted back from the background lookup can
        // run.
        a.fetchAdvertisingId();
        // no Play services here: the lookup fails, the form comes back on the main thread (so the screen still lays out)
        // and the sign-in goes on with the (empty) id
        for (long end = System.currentTimeMillis() + 20000; a.prefs.contains("") && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(a.prefs.contains(""));
        assertEquals(View.GONE, a.otpScreen.getVisibility());
        // No pending layout request shows that the restored form was laid out on the main thread.
        assertFalse(a.getWindow().getDecorView().isLayoutRequested());
    }

    @Test
    public void legacySignInShowsTokenErrorAndOpensCreateAccount() {
        SignInActivity a = open(SignInActivity.class);
        a.passwordInput.setText("user");
        // The error body is JSON; the alert shows its message, and the callback clears the typed
        // input.
        new SignInCallback4(a).onResponse(null, error("{\"\":\"Token expired\"}"));
        assertEquals("Token expired", alertText());
        assertEquals("", a.passwordInput.getText().toString());
        a.emailView.performClick();
        assertEquals(CreateAccountActivity.class.getName(), next(a));
    }

    @Test
    public void createAccountChecksNameAndReturnsToSignInAfterSuccess() {
        CreateAccountActivity a = open(CreateAccountActivity.class);
        // Clicking termsView triggers validation; with nothing typed, the name error comes first.
        a.termsView.performClick();
        assertEquals(a.getString(R.string.err_msg_register_name), alertText());
        // a request that can't be built (here the blanked base address) gives the form back
        a.register();
        assertEquals(View.VISIBLE, a.submitButton.getVisibility());
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
        // Success shows an alert whose positive button leads back to sign-in. Idling the looper
        // runs the dialog's posted click before the next intent is read.
        new CreateAccountCallback(a).onResponse(null, Response.success("{}"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignInActivity.class.getName(), next(a));
    }

    @Test
    public void storeSignUpChecksNameAndAsksForTheOtp() {
        NopCreateAccountActivity a = open(NopCreateAccountActivity.class);
        // An empty form fails on the name first.
        a.submitButton.performClick();
        assertEquals(a.getString(R.string.err_msg_register_name), dialogText());
        // A true success field makes the screen open its OTP dialog, which it keeps in
        // otpVerificationDialog.
        new NopCreateAccountCallback(a).onResponse(null, Response.success("{\"\":true}"));
        Dialog otp = a.otpVerificationDialog;
        assertTrue(otp.isShowing());
        // Confirming in that dialog without a code gives the enter-OTP message.
        otp.findViewById(R.id.signInButton).performClick();
        assertEquals(a.resources.getString(R.string.Please_Enter_OTP), dialogText());
    }

    @Test
    public void forgotPasswordNeedsAnOptionAndShowsTheChosenField() {
        ForgotPasswordActivity a = open(ForgotPasswordActivity.class);
        // Without a chosen radio option, the recover click shows a toast, not a dialog.
        a.recoverButton.performClick();
        assertEquals(a.resources.getString(R.string.forgot_validation_msg), ShadowToast.getTextOfLatestToast());
        // Choosing the mobile option shows the mobile field and takes the email field out of the
        // layout.
        a.radioGroup.check(R.id.radioButton1_Mobile);
        assertEquals(View.VISIBLE, a.mobileInput.getVisibility());
        assertEquals(View.GONE, a.emailInput.getVisibility());
    }

    @Test
    public void changePasswordShowsServerErrorAndCancelGoesToSignIn() {
        ChangePasswordActivity a = open(ChangePasswordActivity.class);
        // Here the message sits one level deeper in the JSON than in the legacy sign-in test, and
        // the alert still shows it.
        new ChangePasswordResponseCallback(a).onResponse(null, error("{\"\":{\"\":\"Unknown email\"}}"));
        assertEquals("Unknown email", alertText());
        a.cancelButton.performClick();
        assertEquals(SignInActivityNopCommercePassword.class.getName(), next(a));
    }

    @Test
    public void backViewsRunTheirScreensBackHandlers() {
        // Each screen's back view leads to its own sign-in screen, checked one screen at a time.
        ChangePasswordActivity c = open(ChangePasswordActivity.class);
        c.findViewById(R.id.back_btn).performClick();
        assertEquals(SignInActivityNopCommercePassword.class.getName(), next(c));
        CreateAccountActivity a = open(CreateAccountActivity.class);
        a.findViewById(R.id.back_btn).performClick();
        assertEquals(SignInActivity.class.getName(), next(a));
        NopCreateAccountActivity n = open(NopCreateAccountActivity.class);
        n.findViewById(R.id.back_btn).performClick();
        assertEquals(SignInActivityNopCommercePassword.class.getName(), next(n));
    }

    @Test
    public void profileSerialKeyDialogRefusesAnEmptyKey() {
        // Seeds the app's preferences before the profile screen is created.
        shadowOfPrefs().edit().putString("", "key").commit();
        ProfileActivity a = open(ProfileActivity.class);
        a.activateKeyButton.performClick();
        assertTrue(a.serialKeyDialog.isShowing());
        // Submitting without a key opens the message dialog.
        a.loginButton.performClick();
        assertTrue(a.messageDialog.isShowing());
    }

    @Test
    public void profilePictureGoesThroughTheCropperToTheUploadDialog() throws Exception {
        shadowOfPrefs().edit().putString("", "key").commit();
        ProfileActivity a = open(ProfileActivity.class);
        // Writes a real 30x20 PNG to the cache so the cropper has an image to load.
        java.io.File picture = new java.io.File(a.getCacheDir(), "picked.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(30, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        a.startImageCrop(Uri.fromFile(picture));
        // The intent launched for a result is replayed into a real CropImageActivity.
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(com.theartofdev.edmodo.cropper.CropImageActivity.class, crop).setup().get();
        // The second child of the first child of this content root is clicked next. The result the
        // cropper then sets is handed back to the profile screen.
        android.view.ViewGroup page = cropper.findViewById(android.R.id.content);
        ((android.view.ViewGroup) page.getChildAt(0)).getChildAt(1).performClick();
        // Passing the cropper's result code and intent back to the profile screen opens the upload
        // dialog.
        shadowOf(a).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(a.imageDialog.isShowing());
    }

    @Test
    public void profileDialogShowsTheUpdatedNameAndPicture() {
        shadowOfPrefs().edit().putString("", "key").commit();
        ProfileActivity a = open(ProfileActivity.class);
        a.showProfileDialog();
        // every key of the answer is the blanked "": the name and the picture's address read the same value
        a.handleNameResponse("{\"\":{\"\":\"Asha\"}}");
        assertEquals("Asha", a.nameInput.getText().toString());
        assertEquals(a.resources.getString(R.string.profile_updated), dialogText());
        a.handleProfileImageResponse("{\"\":{\"\":\"Ravi\"}}");
        assertEquals("Ravi", a.nameInput.getText().toString());
    }

    @Test
    public void myProfileAndMyAccountRouteToTheirScreens() {
        MyProfileActivity p = open(MyProfileActivity.class);
        // Cancel on the profile screen returns to the account page.
        p.findViewById(R.id.btn_cancel1).performClick();
        assertEquals(MyAccountPage.class.getName(), next(p));
        MyAccountPage m = open(MyAccountPage.class);
        // the sign-up's answer without a success flag ends its spinner (onCreate stops at a blanked key before finding it)
        m.progressBar2 = m.findViewById(R.id.progressBar);
        m.progressBar2.setVisibility(View.VISIBLE);
        new MyAccountCallback2(m).onResponse(null, Response.success("{}"));
        assertEquals(View.INVISIBLE, m.progressBar2.getVisibility());
        // Logout leads to the password sign-in screen.
        m.findViewById(R.id.btn_logout).performClick();
        assertEquals(SignInActivityNopCommercePassword.class.getName(), next(m));
        MyAccountPageOld o = open(MyAccountPageOld.class);
        // The old account page's dashboard button goes to MainActivity.
        o.dashboardButton.performClick();
        assertEquals(MainActivity.class.getName(), next(o));
    }

    @Test
    public void websiteSendsStorePagesToSignInAndSignUpScreens() {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/login"));
        WebsiteActivity a = Robolectric.buildActivity(WebsiteActivity.class, i).setup().get();
        // The page in the launching intent's data is loaded into the WebView on start.
        assertEquals("https://store.example/login", shadowOf(a.webView).getLastLoadedUrl());
        // both page patterns are blanked, so any page matches the sign-in and then the sign-up rule
        new WebsiteViewClient(a).onLoadResource(a.webView, "https://store.example/login");
        // Launches come back newest first, so the sign-up screen, started second, is read before
        // sign-in.
        assertEquals(NopCreateAccountActivity.class.getName(), next(a));
        assertEquals(SignInActivityNopCommercePassword.class.getName(), next(a));
    }

    @Test
    public void emulatorDetectorReadsTheBuildFingerprint() {
        // The default Robolectric build fingerprint is not taken as an emulator.
        assertFalse(EmulatorDetector.isEmulator());
        // After a generic SDK fingerprint is set, the detectors in both packages report an
        // emulator.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/user/release-keys");
        assertTrue(EmulatorDetector.isDetected());
        assertTrue(com.hj.classes.Activities.EmulatorDetector.isEmulator());
    }

    private static android.content.SharedPreferences shadowOfPrefs() {
        // Returns the application's preferences file in private mode 0, the file the profile tests
        // seed before opening the screen.
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("", 0);
    }
}
