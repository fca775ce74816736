/*
 * Runs the account sign-up screen. On start it applies a stored language code to the resources,
 * inflates the form and wires each button to a listener object that holds this activity. On
 * submit, validateAndSubmit checks the fields in a fixed order and stops at the first failure,
 * then registerUser posts a JSON payload through Retrofit and hands the answer to a callback
 * class. The OTP steps (requestOtp, resendOtp, submitRegistration) send package-visible fields
 * such as attemptCount, otpReference and sessionToken, which the listener and callback classes in
 * this package can reach. Each dialog is kept in its own field so other objects can reach it after
 * it is shown.
 */
package com.app.classes.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.hj.classes.Models.BookInfo;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.ui.UiStrings;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NopCreateAccountActivity extends AppCompatActivity {
	/**
	 * Shared argument for every BookInfo.decode and UiStrings.decode call and for the preference
	 * file name, so all those lookups use one value.
	 */
	public static final String EMPTY_TEXT = "";
	private final static String EMPTY_KEY = "";
	
	String captchaText;
	public Locale locale;
	Button refreshButton,submitButton;
	/**
	 * countryPrefix starts as EMPTY_KEY rather than null, so the contains check in
	 * validateAndSubmit and the JSON builders do not hit null before anything else assigns it.
	 */
	String otpReference, sessionToken, dialingCode,countryPrefix=EMPTY_KEY,languageCode,userKey;
	/**
	 * requestOtp and resendOtp only go to the network while this is non-zero. No method of this
	 * class assigns it, so it stays at its default 0 unless another object sets it.
	 */
	int attemptCount;
	CheckBox termsCheckBox;
	TextView termsLinkView;
	Context localizedContext;
	Resources resources;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	EditText captchaField,captchaInput,confirmPasswordField;
	ProgressBar progressBar;
	CountryCodePicker countryPicker;
	Dialog termsDialog;
	WebView termsWebView;
	EditText passwordField;
	/**
	 * Holds the reply of the request made by registerInBackground. It is written on the worker
	 * thread before CreateAccountStatusRunnable is posted, and keeps its earlier value (null at
	 * first) when that request throws.
	 */
	String encryptedPayload;
	int userType;
	Dialog errorDialog,otpVerificationDialog,resendDialog,otpDialog;
	TextInputEditText phoneField,emailField,fullNameField,lastNameField;
	/**
	 * Result of the last isValidPassword check made in validateAndSubmit.
	 */
	boolean passwordValid;
	EditText loginEmailInput;
	RelativeLayout otpScreenLayout;
	String pendingMessage;

	Dialog messageDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// The whole setup sits in one try, so a failure at any step is only printed and the rest
    	// of onCreate is skipped.
    	try {
    		super.onCreate(savedInstanceState);
    		// The editor must exist before changeLanguage and applyLocale run, because both write
    		// through prefsEditor. If it were null, applyLocale would throw into the catch below
    		// and setContentView would never run.
    		prefsEditor = getSharedPreferences(EMPTY_TEXT, MODE_PRIVATE).edit();
    		prefs = getSharedPreferences(EMPTY_TEXT, MODE_PRIVATE);
    		languageCode = prefs.getString(BookInfo.decode(EMPTY_TEXT),null);
    		// A missing stored value falls back to EMPTY_TEXT, because new Locale(null) throws.
    		if (null==languageCode) {
    			languageCode = EMPTY_TEXT;
    			changeLanguage(EMPTY_TEXT);
    		}
    		changeLanguage(languageCode);
    		// resources is taken from the context that applyLocale returns. Messages read through
    		// resources.getString follow the chosen locale, while the getString calls in the
    		// validate methods read the activity's own resources.
    		localizedContext = applyLocale(this, languageCode);
    		resources=localizedContext.getResources();
    		// The layout is inflated only after the locale is applied, so its texts resolve in
    		// that language.
    		setContentView(R.layout.new_nop_create_account);
    		initViews();
    		
    		// Runs after initViews. registerUser relies on progressBar being set here.
    		initProgressBar();
    		
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    private void initViews() {
    	try {
    		fullNameField = (TextInputEditText) findViewById(R.id.fullnameEditText);
    		lastNameField = (TextInputEditText) findViewById(R.id.lastnameEditText);
    		emailField = (TextInputEditText) findViewById(R.id.emailEditText);
    		phoneField = (TextInputEditText) findViewById(R.id.phoneEditText);
    		confirmPasswordField = (EditText) findViewById(R.id.confirmPasswordEditText);
    		TextView loginLink = (TextView) findViewById(R.id.btnLogin);
    		passwordField = (EditText) findViewById(R.id.PasswordEditText);
    		captchaInput = (EditText) findViewById(R.id.edt_text_image);
    		captchaField = (EditText) findViewById(R.id.captcha_img);
    		refreshButton = (Button) findViewById(R.id.btn_refresh);
    		submitButton  = (Button) findViewById(R.id.submitButton);
    		termsLinkView =(TextView) findViewById(R.id.termsOfAgreement);
    		termsCheckBox = (CheckBox) findViewById(R.id.checkBox);
    		termsLinkView.setOnClickListener(new NopCreateAccountClickListener(this));
    		// generateCaptcha returns null when it fails or when the length is not positive, so a
    		// fixed text is shown instead. The shown captcha is later compared with what the user
    		// types in captchaInput.
    		String generated = generateCaptcha(4);
    		if (null==generated) {
    			captchaField.setText(BookInfo.decode(EMPTY_TEXT));
    		}else {
    			captchaField.setText(generated);
    		}
    		countryPicker=(CountryCodePicker) findViewById(R.id.ccp);
    		countryPicker.setOnCountryChangeListener(new CountryChangeListener2(this));
    		loginLink.setOnClickListener(new NopCreateAccountSignInClickListener(this));
    		refreshButton.setOnClickListener(new AccountTextClickListener(this));
    		submitButton.setOnClickListener(new CreateAccountClickListener3(this));
    		// These two views come from the main layout. showOtpScreen later reassigns
    		// loginEmailInput to the field inside its dialog.
    		otpScreenLayout=(RelativeLayout)findViewById(R.id.otp_screen);
    		loginEmailInput=(EditText)findViewById(R.id.emailAddressForLogin);
    		Button otpSignInButton=(Button) findViewById(R.id.signInButton);
    		otpSignInButton.setOnClickListener(new OtpEntryClickListener(this));
    		Button cancelButton=(Button) findViewById(R.id.cancelButton);
    		cancelButton.setOnClickListener(new CreateAccountClickListener(this));
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    /**
     * The emptiness checks run first, in form order: name, last name, email, phone, password,
     * confirmation. Each shows its own dialog and stops at the first failure. The format, country,
     * captcha and terms checks follow, and only when every one of them passes is registerUser
     * called.
     */
    final void validateAndSubmit() {
    	try {
    		if (!validateName()) return;
    		if (!validateLastName()) return;
    		if (!validateEmail()) return;
    		if (!validatePhone()) return;
    		if (!validatePassword()) return;
    		if (!validateConfirmPassword()) return;
    		Editable txtPhonetxt = phoneField.getText();
    		Objects.requireNonNull(txtPhonetxt);
    		String txtPhonestring = txtPhonetxt.toString();
    		// len counts the untrimmed text, so spaces count. A ten-digit number typed with one
    		// trailing space has length 11 and fails the test below.
    		int len = txtPhonestring.length();
    		// The extra phone rules apply only when the selected prefix contains the decoded
    		// value. The number must then be exactly 10 characters and must not start with any of
    		// the six decoded prefixes.
    		if (countryPrefix.contains(BookInfo.decode(EMPTY_TEXT))) {
    			if (len !=10) {
    				Toast.makeText(getApplicationContext(), UiStrings.decode(EMPTY_TEXT), Toast.LENGTH_LONG).show();
    				return;
    			}
    			String txtLength=phoneField.getText().toString();
    			String firstChar=BookInfo.decode(EMPTY_TEXT);
    			String UsaFirstChars = UiStrings.decode(EMPTY_TEXT);
    			String UsaFirstChars2 = BookInfo.decode(EMPTY_TEXT);
    			String UsaFirstChars3= UiStrings.decode(EMPTY_TEXT);
    			String UsaFirstChars4=BookInfo.decode(EMPTY_TEXT);
     			String UsaFirstChars5= UiStrings.decode(EMPTY_TEXT);
    			if (txtLength.startsWith(firstChar) || txtLength.startsWith(UsaFirstChars) || txtLength.startsWith(UsaFirstChars2)
    					|| txtLength.startsWith(UsaFirstChars3) || txtLength.startsWith(UsaFirstChars4) || txtLength.startsWith(UsaFirstChars5)) {
    				Toast.makeText(getApplicationContext(), BookInfo.decode(EMPTY_TEXT), Toast.LENGTH_LONG).show();
    				return;
    			}
    		}
    		Editable emailedTtext=emailField.getText();
    		Objects.requireNonNull(emailedTtext);
    		String email_text=emailedTtext.toString();
    		// The format test uses the trimmed text against Patterns.EMAIL_ADDRESS. Empty text
    		// fails through TextUtils.isEmpty before the pattern runs.
    		if (!isValidEmail(email_text.trim())) {
    			Toast.makeText(getApplicationContext(), resources.getString(R.string.err_msg_email_not_correct_format), Toast.LENGTH_LONG).show();
    			return;
    		}
        	String email = emailField.getText().toString();
        	Editable pwdField = passwordField.getText();
        	Objects.requireNonNull(pwdField);
        	String pwd_text = pwdField.toString();
        	Editable cpField = confirmPasswordField.getText();
        	Objects.requireNonNull(cpField);
        	String cp_text = cpField.toString();
        	// isValidPassword needs the whole untrimmed text to match its pattern. The match test
        	// after it compares trimmed values.
        	passwordValid = isValidPassword(passwordField.getText().toString());
        	if (!passwordValid) {
        		Toast.makeText(getBaseContext(), resources.getString(R.string.Password5_MSg), Toast.LENGTH_LONG).show();
        		return;
        	}
        	if (!pwd_text.trim().equals(cp_text.trim())) {
        		Toast.makeText(getBaseContext(), resources.getString(R.string.err_msg_password_not_matched), Toast.LENGTH_LONG).show();
        		return;
        	}
        	String captch=captchaField.getText().toString();	
            captchaText=captchaInput.getText().toString().trim();
        	// Both sides are trimmed but compared with equals, so case matters: a typed "ab3d"
        	// does not match a shown "AB3D".
        	if (!captch.trim().equals(captchaText)) {
        		showMessageDialog(resources.getString(R.string.err_msg_captcha_not_matched));
        		return;
        	}
        	if (!termsCheckBox.isChecked()) {
        		showMessageDialog(resources.getString(R.string.err_msg_Accept_terms));
        		return;
        	}
        	// isNetworkAvailable shows its own toast when offline, so nothing else is reported
        	// here.
        	if (isNetworkAvailable()) {
        		registerUser();
        	}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    /**
     * Builds a full-screen dialog with a WebView for the terms page. Since setCancelable(false)
     * blocks back and outside taps, the cancel button's listener is the only way out.
     */
    public void showTermsDialog() {
    	try {
    		termsDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Light);
    		termsDialog.setCancelable(false);
    		termsDialog.setContentView(R.layout.teacher_profile);
    		termsWebView = (WebView) termsDialog.findViewById(R.id.web_teacher);
    		WebSettings webSettings =termsWebView.getSettings();
    		webSettings.setJavaScriptEnabled(true);
    		webSettings.setLoadWithOverviewMode(true);
    		webSettings.setUseWideViewPort(true);
    		webSettings.setSupportZoom(true);
    		webSettings.setDefaultFontSize(22);
    		webSettings.setBuiltInZoomControls(false);
    		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    		// LOAD_NO_CACHE makes the page load fresh from the network each time the dialog opens.
    		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    		webSettings.setDomStorageEnabled(true);
    		termsWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    		termsWebView.setScrollbarFadingEnabled(true);
    		// Hardware layers are used from KitKat on; older releases fall back to a software
    		// layer.
    		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
    			termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    		}
    		else {
    			termsWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    		}
    		termsWebView.loadUrl(UiStrings.decode(EMPTY_TEXT));
    		termsWebView.setWebViewClient(new NopWebViewClient(this));
    		Button dismissButton = (Button) termsDialog.findViewById(R.id.btn_cancel1);
    		dismissButton.setText(resources.getString(R.string.MainActivity_Cancel));
    		dismissButton.setOnClickListener(new NopCreateAccountDismissListener(this));
    		termsDialog.show();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    /**
     * Each pass picks an index as (int)(Math.random() * chars.length()). Because Math.random() is
     * below 1, the index stays in range: with a 10-character alphabet, 0.57 gives index 5.
     * abcString is updated on every pass, so if charAt throws partway, the prefix built so far is
     * returned; an empty alphabet throws on the first pass and null is returned.
     */
    public String generateCaptcha(int length) {
    	String abcString = null;
    	try {
    		String chars = UiStrings.decode(EMPTY_TEXT);
    		StringBuilder pass = new StringBuilder(length);
    		int x =0;
    		while (x < length){
    			int i = (int) (Math.random()*chars.length());
    			pass.append(chars.charAt(i));
    			x++;
    			abcString=pass.toString();
    		}
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    	return abcString;
    }
    /**
     * Does the same as onBackPressed. super.onBackPressed finishes this activity, and the sign-in
     * screen is then started with FLAG_ACTIVITY_CLEAR_TOP, so any activities above an existing
     * sign-in instance are removed.
     */
    public void handleBackButton(View view) {
    	try { 
    		super.onBackPressed();
    		Intent i = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
    		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(i);
    		this.finish();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    private void initProgressBar() {
    	progressBar = (ProgressBar) findViewById(R.id.progressBar);
    	Circle wave = new Circle();
    	progressBar.setIndeterminateDrawable(wave);
    }
    /**
     * Hides the submit button and shows the spinner before the asynchronous call. This method does
     * not restore them.
     */
    public void registerUser() { 
    	try {
    		submitButton.setVisibility(View.GONE);
    		progressBar.setVisibility(View.VISIBLE);
    		// A new client with two-minute connect and read timeouts is built on every call.
    		OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    		httpClient.connectTimeout(2, TimeUnit.MINUTES);
    		httpClient.readTimeout(2, TimeUnit.MINUTES);
    		OkHttpClient client = httpClient.build();
    		// The scalars converter is added before Gson, and Retrofit uses the first converter
    		// that accepts a type. String request and response bodies therefore go as plain text
    		// rather than through Gson.
    		Retrofit retrofit = new Retrofit.Builder()
    				.baseUrl(EMPTY_KEY)
    				.addConverterFactory(ScalarsConverterFactory.create())
    				.addConverterFactory(GsonConverterFactory.create())
    				.client(client)
    				.build();
    		ApiService apiinterface = retrofit.create(ApiService.class);
    		JSONObject params = new JSONObject();
    		Editable fullNameTtext=fullNameField.getText();
    		Objects.requireNonNull(fullNameTtext);
    		String fullNameTtextString=fullNameTtext.toString();
    		params.put(BookInfo.decode(EMPTY_TEXT), fullNameTtextString.trim());
    		Editable lastNameTxt=lastNameField.getText();
    		Objects.requireNonNull(lastNameTxt);
    		String lastNameTxtString = lastNameTxt.toString();
    		params.put(UiStrings.decode(EMPTY_TEXT), lastNameTxtString.trim());
        	Editable eTxt = emailField.getText();
        	Objects.requireNonNull(eTxt);
        	String eTxtString = eTxt.toString();
        	params.put(BookInfo.decode(EMPTY_TEXT), eTxtString.trim());
        	// Phone number and country prefix are nested in their own object, which is then put
        	// into the top-level payload under one key.
        	JSONObject params2 = new JSONObject();
        	Editable pField = phoneField.getText();
        	Objects.requireNonNull(pField);
        	String pFieldString = pField.toString();
        	params2.put(UiStrings.decode(EMPTY_TEXT), pFieldString.trim());
        	params2.put(BookInfo.decode(EMPTY_TEXT), countryPrefix);
        	params.put(UiStrings.decode(EMPTY_TEXT), params2);
        	Editable pdField = passwordField.getText();
        	Objects.requireNonNull(pdField);	
        	String pdFieldString = pdField.toString();
        	params.put(BookInfo.decode(EMPTY_TEXT), pdFieldString.trim());
        	Editable cpfield = passwordField.getText();
        	Objects.requireNonNull(cpfield);
        	String cpFieldString = cpfield.toString();
        	params.put(UiStrings.decode(EMPTY_TEXT), cpFieldString.trim());
        	// The endpoint path comes from a string resource and is passed to register along with
        	// the JSON text. enqueue returns at once, and CreateAccountCallback2 receives the
        	// outcome.
        	String userRegisterUrl = getResources().getString(R.string.NopApi_Register);
        	Call<String> call = apiinterface.register(userRegisterUrl, params.toString().trim());
        	call.enqueue(new CreateAccountCallback2(this));
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    public void showResendOtpDialog() {
    	try {
    		// The background is set to ColorDrawable(0), which is fully transparent, so only the
    		// layout's own shape shows around the content.
    		resendDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
			resendDialog.setCancelable(false);
			resendDialog.setContentView(R.layout.resend_otp_dialog);
			resendDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			Button resendOkButton = (Button) resendDialog.findViewById(R.id.resend_ok_btn);
			resendOkButton.setOnClickListener(new DismissCreateAccountClickListener(this));
			resendDialog.show();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    public boolean validateLastName() {
    	Editable lastNameText = lastNameField.getText();
    	Objects.requireNonNull(lastNameText);
    	String lastNameText2 = lastNameText.toString();
    	if (lastNameText2.trim().isEmpty()) {
    		showMessageDialog(getString(R.string.err_msg_register_lastname));
    		return false;
    	}
    	return true;
    }
    /**
     * Sends attemptCount, otpReference and sessionToken to sendOtp. When attemptCount is 0, a
     * message dialog is shown and nothing is sent. If otpReference or sessionToken is null,
     * JSONObject.put removes that key instead of storing null.
     */
    public void resendOtp() {
        try {
            if (attemptCount != 0) {
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(2, TimeUnit.MINUTES);
                httpClient.readTimeout(2, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_KEY)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
                ApiService apiinterface = retrofit.create(ApiService.class);
                JSONObject params = new JSONObject();
                params.put(BookInfo.decode(EMPTY_TEXT), attemptCount);
                params.put(UiStrings.decode(EMPTY_TEXT), otpReference);
                params.put(BookInfo.decode(EMPTY_TEXT), sessionToken);
                Call<String> call = apiinterface.sendOtp(params.toString());
                call.enqueue(new ResendOtpCallback(this));
            } else {
                showMessageDialog(UiStrings.decode(EMPTY_TEXT));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the same request as resendOtp; only the callback differs, NopCreateAccountCallback
     * instead of ResendOtpCallback. The zero-count rule and the null-key behaviour are the same.
     */
    public void requestOtp() {
        try {
            if (attemptCount != 0) {
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(2, TimeUnit.MINUTES);
                httpClient.readTimeout(2, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_KEY)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
                ApiService apiinterface = retrofit.create(ApiService.class);
                JSONObject params = new JSONObject();
                params.put(BookInfo.decode(EMPTY_TEXT), attemptCount);
                params.put(UiStrings.decode(EMPTY_TEXT), otpReference);
                params.put(BookInfo.decode(EMPTY_TEXT), sessionToken);
                Call<String> call = apiinterface.sendOtp(params.toString());
                call.enqueue(new NopCreateAccountCallback(this));
            } else {
                showMessageDialog(UiStrings.decode(EMPTY_TEXT));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * super.onBackPressed finishes this screen; the sign-in screen is then started with
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	Intent intent = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(intent);
    	finish();
    }
    public boolean validateConfirmPassword() {
    	Editable confirmPasswordText = confirmPasswordField.getText();
    	Objects.requireNonNull(confirmPasswordText);
    	String confirmPasswordString = confirmPasswordText.toString();
    	if (confirmPasswordString.trim().isEmpty()) {
    		showMessageDialog(getString(R.string.err_msg_register_confirmpassword));
    		return false;
    	}
    	return true;
    }
    /**
     * The pattern is compiled on every call, and matches() demands that the entire string fits,
     * not just a part of it.
     */
    public static boolean isValidPassword(String password) {
    	String passwordPattern = UiStrings.decode(EMPTY_TEXT);
    	Pattern pattern4 = Pattern.compile(BookInfo.decode(EMPTY_TEXT));
    	boolean matches = pattern4.matcher(password).matches();
    	return matches;
    }
    public boolean validatePhone() {
    	Editable pField = phoneField.getText();
    	Objects.requireNonNull(pField);
    	String pFieldString = pField.toString();
    	if (pFieldString.trim().isEmpty()) {
    		showMessageDialog(getString(R.string.err_msg_register_phoneno));
    		return false;
    	}
    	return true;
    }
    public boolean validateEmail() {
    	Editable eText = emailField.getText();
    	Objects.requireNonNull(eText);
    	String eString = eText.toString();
    	if (eString.trim().isEmpty()) {
    		showMessageDialog(getString(R.string.err_msg_register_emailid));
    		return false;
    	}
    	return true;
    }
    /**
     * Builds the same payload as registerUser but sends it synchronously through HttpRequestHelper
     * on a new thread.
     */
    public void registerInBackground() {
    	try {
    		new Thread(() -> {
    			try {
    				JSONObject data = new JSONObject();
    				Editable fullNameTxt = fullNameField.getText();
    				Objects.requireNonNull(fullNameTxt);
    				String fullNameTxtString = fullNameTxt.toString();
    				data.put(BookInfo.decode(EMPTY_TEXT), fullNameTxtString.trim());
    				Editable lastNameTxt = lastNameField.getText();
    				Objects.requireNonNull(lastNameTxt);
    				String lastNameTxtString = lastNameTxt.toString();
    				data.put(UiStrings.decode(EMPTY_TEXT), lastNameTxtString.trim());
    				Editable emailTxt = emailField.getText();
    				Objects.requireNonNull(emailTxt);	
    				String emailTXTString = emailTxt.toString();
    				data.put(BookInfo.decode(EMPTY_TEXT), emailTXTString.trim());
    				JSONObject phoneNode = new JSONObject();
    				Editable phoneText = phoneField.getText();
    				Objects.requireNonNull(phoneText);
    				String phoneTextString = phoneText.toString();
    				phoneNode.put(UiStrings.decode(EMPTY_TEXT), phoneTextString.trim());
    				phoneNode.put(BookInfo.decode(EMPTY_TEXT), countryPrefix);
    				data.put(UiStrings.decode(EMPTY_TEXT), phoneNode);
    				Editable pwdText = passwordField.getText();
    				Objects.requireNonNull(pwdText);
    				String pwdTextString = pwdText.toString();
    				data.put(BookInfo.decode(EMPTY_TEXT), pwdTextString.trim());
    				Editable cpwText = passwordField.getText();
    				Objects.requireNonNull(cpwText);
    				String cpwText2 = cpwText.toString();
    				data.put(UiStrings.decode(EMPTY_TEXT), cpwText2.trim());
    				encryptedPayload = HttpRequestHelper.sendRequest(BookInfo.decode(EMPTY_TEXT), data.toString());
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    			// This sits outside the inner try, so CreateAccountStatusRunnable is posted to the
    			// UI thread whether or not the request succeeded.
    			runOnUiThread(new CreateAccountStatusRunnable(this));
    		}).start();;		
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    }
    public boolean validatePassword() {
    	Editable pwdText = passwordField.getText();
    	Objects.requireNonNull(pwdText);
    	String pwdStringText = pwdText.toString();
    	if (pwdStringText.trim().isEmpty()) {
    		showMessageDialog(getString(R.string.err_msg_register_password));
    		return false;
    	}
    	return true;
    }
    private static boolean isValidEmail(String email) { 	
    	return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    /**
     * A network counts only when an active network exists and reports both connected and
     * available. Otherwise a toast is shown and false is returned.
     */
    public boolean isNetworkAvailable() {
    	ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(UiStrings.decode(EMPTY_TEXT));
    	NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    	if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
    		return true;		
    	}
    	Toast.makeText(this, resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();;
    	return false;
    }
    public boolean validateName() {
    	Editable fullNameTxt = fullNameField.getText();
    	Objects.requireNonNull(fullNameTxt);
    	String fullNameString = fullNameTxt.toString();
    	if (fullNameString.trim().isEmpty()) {
    		showMessageDialog(getString(R.string.err_msg_register_name));
    		return false;
    	}
    	return true;
    }
    /**
     * Each call builds a new non-cancelable dialog and replaces errorDialog, so the field always
     * refers to the most recently built one.
     */
    public void showMessageDialog(String message) {
    	try {
    		errorDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
    		errorDialog.setCancelable(false);
			errorDialog.setContentView(R.layout.message_dialog_for_all);
			errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			TextView messageTextView = (TextView) errorDialog.findViewById(R.id.text_msg);
			messageTextView.setText(message);
			Button okButton = (Button) errorDialog.findViewById(R.id.resend_ok_btn);
			okButton.setOnClickListener(new NopCreateDismissListener(this));
			errorDialog.show();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    /**
     * Does nothing when isNetworkAvailable fails; that method has already shown the toast.
     */
    public void submitRegistration() {
        try {
            if (isNetworkAvailable()) {
                // With setMaxRequests(1), calls made through this client run one at a time. The
                // dispatcher is new on every call, so the limit only covers this client.
                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequests(1);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder().dispatcher(dispatcher);
                // The timeouts here are five minutes, longer than the two minutes used in
                // registerUser and the OTP requests.
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_KEY)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
                ApiService apiinterface = retrofit.create(ApiService.class);
                // The payload combines the OTP and session fields (userKey, sessionToken,
                // otpReference, userType, attemptCount, dialingCode) with the trimmed form values.
                // userType and attemptCount are sent as numbers, and any null string field is
                // dropped by JSONObject.put. RegistrationCallback receives the result.
                JSONObject params = new JSONObject();
                params.put(BookInfo.decode(EMPTY_TEXT), userKey);
                params.put(UiStrings.decode(EMPTY_TEXT), sessionToken);
                params.put(BookInfo.decode(EMPTY_TEXT), otpReference);
                params.put(UiStrings.decode(EMPTY_TEXT), userType);
                params.put(BookInfo.decode(EMPTY_TEXT), attemptCount);
                params.put(UiStrings.decode(EMPTY_TEXT), dialingCode);
                Editable fullNameEditText = fullNameField.getText();
                Objects.requireNonNull(fullNameEditText);
                String fullName = fullNameEditText.toString();
                params.put(BookInfo.decode(EMPTY_TEXT), fullName.trim());
                Editable lastNameEditText = lastNameField.getText();
                Objects.requireNonNull(lastNameEditText);
                String lastName = lastNameEditText.toString();
                params.put(UiStrings.decode(EMPTY_TEXT), lastName.trim());
                Editable emailEditText = emailField.getText();
                Objects.requireNonNull(emailEditText);
                String email = emailEditText.toString();
                params.put(BookInfo.decode(EMPTY_TEXT), email.trim());
                Editable passwordEntry = passwordField.getText();
                Objects.requireNonNull(passwordEntry);
                String password = passwordEntry.toString();
                params.put(UiStrings.decode(EMPTY_TEXT), password.trim());
                Editable confirmPasswordEntry = passwordField.getText();
                Objects.requireNonNull(confirmPasswordEntry);
                String confirmPassword = confirmPasswordEntry.toString();
                params.put(BookInfo.decode(EMPTY_TEXT), confirmPassword.trim());
                Call<String> call = apiinterface.completeRegistration(params.toString());
                call.enqueue(new RegistrationCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike the other dialogs, this one can be cancelled with back or an outside tap.
     */
    public void showOtpDialog() {
    	try {
    		otpVerificationDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Light);
			otpVerificationDialog.setCancelable(true);
			otpVerificationDialog.setContentView(R.layout.otp_verfication);
			TextInputEditText mobileNumberEditText =otpVerificationDialog.findViewById(R.id.mobile_number_edittext);
			// The shown number is the country prefix, a decoded separator and the trimmed phone
			// text. For example, prefix "44" and phone " 7700 " give "44", then the separator,
			// then "7700".
			mobileNumberEditText.setText(new StringBuilder().insert(0, countryPrefix).append(UiStrings.decode(EMPTY_TEXT)).append(phoneField.getText().toString().trim()).toString());
			TextInputEditText emailEditText =otpVerificationDialog.findViewById(R.id.otpEditText);
			Button otpSignInButton=otpVerificationDialog.findViewById(R.id.signInButton);
			// OtpClickListener is given the dialog's code field, so it reads the code the user
			// types there.
			otpSignInButton.setOnClickListener(new OtpClickListener(this, emailEditText));
			Button cancelButton=otpVerificationDialog.findViewById(R.id.cancelButton);
			cancelButton.setOnClickListener(new NopCreateAccountClickListener2(this));
			otpVerificationDialog.show();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    /**
     * Used before Android N. It changes the given context's resources in place and the
     * process-wide default locale, then returns the same context. Layout direction is set only
     * from API 17 on.
     */
    public Context updateLegacyLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
    public void showOtpScreen() {
    	try {
    		otpDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Light);
    		otpDialog.setCancelable(false);
			otpDialog.setContentView(R.layout.otp_screen_nopcommerce);
			// Rebinds loginEmailInput to the dialog's field, so later reads of that field get the
			// dialog input rather than the one from the main layout.
			loginEmailInput =otpDialog.findViewById(R.id.emailAddressForLogin);
			Button otpSignInButton=otpDialog.findViewById(R.id.signInButton);
			otpSignInButton.setOnClickListener(new OtpScreenSignInListener(this));
			Button cancelButton=otpDialog.findViewById(R.id.cancelButton);
			cancelButton.setOnClickListener(new CreateAccountClickListener2(this));
			otpDialog.show();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    /**
     * Works like showMessageDialog but keeps its dialog in messageDialog and uses a different
     * listener, so the two message dialogs can be open and closed independently.
     */
    public void showErrorDialog(String message) {
    	try {
    		messageDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
    		messageDialog.setCancelable(false);
			messageDialog.setContentView(R.layout.message_dialog_for_all);
			messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			TextView messageTextView = messageDialog.findViewById(R.id.text_msg);
			messageTextView.setText(message);
			Button okButton = messageDialog.findViewById(R.id.resend_ok_btn);
			okButton.setOnClickListener(new NopCreateAccountClickListener3(this));
			messageDialog.show();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    /**
     * Stores the code through apply(), which writes asynchronously, then applies the locale to the
     * base context's resources so later resource lookups use it.
     */
    public void changeLanguage(String languageCode) {
    	try {
    		Resources resources = getResources();
    		locale = new Locale(languageCode);
    		prefsEditor.putString(UiStrings.decode(EMPTY_TEXT), languageCode);
    		prefsEditor.apply();
    		Configuration config = resources.getConfiguration();
    		config.setLocale(locale);
    		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    /**
     * Sets the process-wide default locale and returns a new context from
     * createConfigurationContext carrying that locale and its layout direction.
     */
    public Context createLocalizedContext(Context activityContext, String languageCode) {
		Locale locale = new Locale(languageCode);
		Locale.setDefault(locale);
		Configuration conf = activityContext.getResources().getConfiguration();
		conf.setLocale(locale);
		conf.setLayoutDirection(locale);
		return activityContext.createConfigurationContext(conf);
	}
	/**
	 * Stores the code, then picks the route by SDK level: from N on, a new configuration context;
	 * before that, the given context's resources are updated in place.
	 */
	public Context applyLocale(Context context, String languageCode) {
		prefsEditor.putString(BookInfo.decode(EMPTY_TEXT), languageCode);
		prefsEditor.apply();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return createLocalizedContext(context, languageCode);
		} else {
			return updateLegacyLocale(context, languageCode);
		}
	}
}
