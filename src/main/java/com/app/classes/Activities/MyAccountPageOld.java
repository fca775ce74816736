/*
 * Shows a web page inside a WebView and offers dialogs for signing in with a password or a
 * one-time code, all under a locale read from shared preferences. onCreate applies the stored
 * locale, builds the toolbar and WebView and loads an address taken from preferences. Each
 * show*Dialog method binds EditText fields that the matching request method (loginWithPassword,
 * requestOtp, submitEmailLogin) reads later, so a dialog must be shown before its request runs.
 * Each request builds its own Retrofit client, posts a JSON body and, on a matching reply, stores
 * the token, opens MainActivity and finishes. prefs, prefsEditor, progressBar, resources and the
 * dialog and field references are shared by all of these methods.
 */
package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.R;
import com.hj.classes.AppConstants;
import com.hj.classes.Models.AccountStrings;
import com.hj.classes.Models.ProfileStrings;
import com.hj.classes.Models.UserStrings;
import com.hj.classes.Network.ApiService;
import com.hj.classes.Network.NetworkStrings;
import com.hj.classes.database.DatabaseHelper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MyAccountPageOld extends AppCompatActivity {
	/**
	 * Starts empty; onCreate appends the stored address to it, so it holds exactly what was saved.
	 */
	String 	baseUrl ="";

	/**
	 * Both preference fields open the same private file, whose name is EMPTY_STRING.
	 */
	SharedPreferences  prefs;
	SharedPreferences.Editor prefsEditor;
	Dialog dialog;
	Dialog passwordDialog;
	Dialog forgotPasswordDialog;
	Dialog otpDialog;
	Dialog otpScreenDialog;
	DatabaseHelper          helper;
	Context appContext;
	public  Locale locale;
	public static final String EMPTY_STRING = "";
	Resources resources;
	String  token;
	EditText  emailField;
	EditText  passwordField;
	EditText  otpField;
	EditText  otpEmailField;
	EditText  passwordFieldUnused;
	/**
	 * Filled only when loginWithPassword reads passwordField.
	 */
	String    password;
	ProgressBar progressBar;
	Button    dashboardButton;
	String    message;
	WebView   webView  ;
	DrawerLayout drawerLayout;
	JSONArray jsonItems;
	String loginId;
	/**
	 * Kept as a field, so it is not cleared between sign-in attempts.
	 */
	String code;
	String text;
	String otpCode;
	String language;
	String email;

	/**
	 * Builds a non-cancelable full-screen dialog and stores its two inputs in emailField and
	 * passwordField, which loginWithPassword reads.
	 */
	public void showPasswordLoginDialog() {
		try {
			passwordDialog = new Dialog(this,R.style.Theme_AppCompat_Light);
			// With cancelable off, the back key does not close the dialog; only the cancel button
			// does.
			passwordDialog.setCancelable(false);
			passwordDialog.setContentView(com.hj.classes.R.layout.sign_in_with_password );
			emailField    =    (EditText) passwordDialog.findViewById(com.hj.classes.R.id.emailAddressForLogin);
			passwordField =    (EditText) passwordDialog.findViewById(com.hj.classes.R.id.passwordForLogin);
			TextView textView  =  (TextView) passwordDialog.findViewById(com.hj.classes.R.id.passwordForLoginTitle);

			// The title view gets a click listener whose body is empty, so tapping it has no
			// effect.
			textView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

				}
			});
			Button    signInButton  =  (Button) passwordDialog.findViewById(com.hj.classes.R.id.signInButton);
			signInButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					loginWithPassword();
				}
			});
			Button     cancelButton   =  (Button) passwordDialog.findViewById(com.hj.classes.R.id.cancelButton);
			cancelButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					passwordDialog.dismiss();
				}
			});
			passwordDialog.show();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	} 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// The editor must exist before setLocale and applyLocale run, because both write
			// through it.
			prefsEditor = 	getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE).edit();
			prefs = getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE);
			// Get locale code from saved shared preference setting
			language =  prefs.getString(NetworkStrings.decode(EMPTY_STRING), null);
			// A missing preference becomes the empty string; new Locale("") gives the root locale.
			if (language == null) {
				language = EMPTY_STRING;
				setLocale(language);
			}
			setLocale(language);
			// resources comes from the localized context; showAlert and checkNetworkAvailable read
			// it, so they rely on this line having run.
			appContext = applyLocale(MyAccountPageOld.this, language);
			resources = appContext.getResources();
			setContentView(com.hj.classes.R.layout.website_page);

			helper            = new DatabaseHelper(this);
			Toolbar    toolbar          = (Toolbar) findViewById(com.hj.classes.R.id.toolbar1);
			toolbar.setTitle(EMPTY_STRING);
			setSupportActionBar(toolbar);

			progressBar =  (ProgressBar) findViewById(com.hj.classes.R.id.progressbar);
			String savedUrl      = prefs.getString(AccountStrings.decode(EMPTY_STRING), null);
			// Java string concatenation turns a missing preference into text: "" + null yields
			// "null".
			baseUrl                = baseUrl + savedUrl;  //Setting Webview URL
			webView  = (WebView) findViewById(com.hj.classes.R.id.web_website);
			progressBar.setVisibility(View.VISIBLE);    //adding progress bar while loading data
			// Runs before loadUrl so the user agent, cache mode and other settings apply to the
			// first load.
			configureWebView(webView);
			webView.loadUrl(baseUrl);

			// Repeats settings configureWebView has already applied; the values are the same.
			final WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
			settings.setSupportZoom(true);
			settings.setBuiltInZoomControls(true);
			settings.setDisplayZoomControls(false);

			// A custom WebViewClient keeps link navigation inside this WebView; its only job here
			// is hiding the progress bar once a page finishes.
			webView.setWebViewClient(new WebViewClient() {
				public void onPageFinished(WebView view, String url) {
					progressBar.setVisibility(View.GONE);
				}
			});

				// The progress callback is empty, so the bar stays visible until onPageFinished
				// fires.
				webView.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int progress) {

				}
			});


			dashboardButton             = (Button) findViewById(com.hj.classes.R.id.btn_dashboard);
			dashboardButton.setText(resources.getString(com.hj.classes.R.string.info_dialog_Go_DashBoard));
			dashboardButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
					// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
					// MainActivity, and finish() removes this page from the back stack.
					myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(myIntent);
					finish();
				}
			});
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Always shows msg; if the whole of msg matches the regular expression from
	 * NetworkStrings.decode, a second toast follows. A null msg throws in matches, which the catch
	 * block prints.
	 */
	public void showToastMessage(String msg) {
		try {
			Toast toast;
			toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
			toast.show();
			if (msg.matches(NetworkStrings.decode(EMPTY_STRING))) {
				Toast.makeText(this, AccountStrings.decode(EMPTY_STRING), Toast.LENGTH_LONG).show();
			}

		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Binds otpEmailField, which both requestOtp and submitEmailLogin read, so this dialog has to
	 * be shown before either runs.
	 */
	public void showOtpScreenDialog() {
		try {
			otpScreenDialog = new Dialog(this,R.style.Theme_AppCompat_Light);
			otpScreenDialog.setCancelable(false);
			otpScreenDialog.setContentView(com.hj.classes.R.layout.otp_screen_nopcommerce );
			otpEmailField    =    (EditText) otpScreenDialog.findViewById(com.hj.classes.R.id.emailAddressForLogin);
			Button    signInButton  =  (Button) otpScreenDialog.findViewById(com.hj.classes.R.id.signInButton);
			signInButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					requestOtp();
				}
			});
			Button     cancelButton   =  (Button) otpScreenDialog.findViewById(com.hj.classes.R.id.cancelButton);
			cancelButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					otpScreenDialog.dismiss();
				}
			});
			otpScreenDialog.show();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Posts the address typed into otpEmailField to the code endpoint and shows the reply field in
	 * an alert. It does nothing more when checkNetworkAvailable returns false, which has already
	 * shown a toast.
	 */
	public void requestOtp() {
		try {
			boolean networkAvailable = checkNetworkAvailable();
			if (networkAvailable) {
				progressBar.setVisibility(View.VISIBLE);
				OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
				// Connect and read timeouts of five minutes each, so the progress bar can stay
				// visible that long before onFailure runs.
				httpClient.connectTimeout(5, TimeUnit.MINUTES);
				httpClient.readTimeout(5, TimeUnit.MINUTES);
				OkHttpClient client = httpClient.build();
				// The scalars converter is added first, so String request and response bodies
				// travel as plain text; Gson serves only other types.
				Retrofit.Builder builder = new Retrofit.Builder()
						.baseUrl(EMPTY_STRING)
						.addConverterFactory(ScalarsConverterFactory.create())
						.addConverterFactory(GsonConverterFactory.create());
				Retrofit  retrofit = builder.client(client).build();
				ApiService apiService = retrofit.create(ApiService.class);
				loginId = otpEmailField.getText().toString();
				JSONObject parameters = new JSONObject();
				parameters.put(NetworkStrings.decode(EMPTY_STRING), loginId);
				parameters.put(AccountStrings.decode(EMPTY_STRING),  NetworkStrings.decode(EMPTY_STRING));
				// The endpoint path comes from a string resource and is resolved against the
				// Retrofit base URL.
				Call<String> call = apiService.postBodyToUrlSecondary(getResources().getString(com.hj.classes.R.string.LoginWithOTP),parameters.toString());
				{
					// enqueue runs the request off the main thread; Retrofit on Android delivers
					// both callbacks on the main thread, so they can update views.
					call.enqueue(new Callback<String>() {
						@Override
						public void onResponse(Call<String> call, Response<String> response) {
							try {
								String result = new String();
								result = response.body().toString();
								progressBar.setVisibility(View.GONE);

								if (result != null) {
									// nextValue reports whether the reply is an object, an array
									// or a plain value; only a JSON object is handled further.
									Object json = new JSONTokener(result).nextValue();
									if (json instanceof JSONObject) {
										JSONObject jsonObj = new JSONObject(result);
										// An empty object {} produces the toast text
										// [{"NoData":"No Data Available"}].
										if (jsonObj.length() == 0) {
											JSONObject object = new JSONObject();
											object.put("NoData", "No Data Available");
											JSONArray jsonArray = new JSONArray();
											jsonArray.put(object);
											String jsonPretty = jsonArray.toString();
											showToastMessage(jsonPretty);
										} else {
											// A non-empty object lacking the expected key produces
											// no message, only the hidden progress bar.
											if (jsonObj.has(AccountStrings.decode(EMPTY_STRING))) {
												progressBar.setVisibility(View.GONE);
												String value = jsonObj.getString(AccountStrings.decode(EMPTY_STRING));
												showAlert(value);
											}
									}
									}
								} else {
									progressBar.setVisibility(View.GONE);
									showToastMessage("Error occured accessing web service");
								}
							} catch (Exception e) {
								progressBar.setVisibility(View.GONE);
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Call<String> call, Throwable t) {
							// A network failure only hides the progress bar; the user sees no
							// message.
							progressBar.setVisibility(View.GONE);
						}
					});
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Binds otpField to the input with id emailAddressForLogin in the sign_in_otp layout; its
	 * sign-in button calls submitEmailLogin.
	 */
	public void showOtpLoginDialog() {
		try {
			otpDialog = new Dialog(this,R.style.Theme_AppCompat_Light);
			otpDialog.setCancelable(false);
			otpDialog.setContentView(com.hj.classes.R.layout.sign_in_otp );

			otpField =    (EditText) otpDialog.findViewById(com.hj.classes.R.id.emailAddressForLogin);
			TextView textView = (TextView) otpDialog.findViewById(com.hj.classes.R.id.passwordForLoginTitle);

			textView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

				}
			});
			Button    signInButton  =  (Button) otpDialog.findViewById(com.hj.classes.R.id.signInButton);
			signInButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					submitEmailLogin();
				}
			});

			Button     cancelButton   =  (Button) otpDialog.findViewById(com.hj.classes.R.id.cancelButton);
			cancelButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					otpDialog.dismiss();
				}
			});
			otpDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Posts the values from emailField and passwordField, so showPasswordLoginDialog must have run
	 * first. A reply whose status field matches the expected pattern stores the token and email
	 * and opens MainActivity.
	 */
	public void loginWithPassword() {
		try {
			boolean networkAvailable = checkNetworkAvailable();
			if (networkAvailable) {
				progressBar.setVisibility(View.VISIBLE);
				OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
				httpClient.connectTimeout(5, TimeUnit.MINUTES);
				httpClient.readTimeout(5, TimeUnit.MINUTES);
				OkHttpClient client = httpClient.build();
				Retrofit.Builder builder = new Retrofit.Builder()
						.baseUrl(EMPTY_STRING)
						.addConverterFactory(ScalarsConverterFactory.create())
						.addConverterFactory(GsonConverterFactory.create());
				Retrofit  retrofit = builder.client(client).build();
				ApiService apiService = retrofit.create(ApiService.class);
				// Both values are read when the request is built, not when the reply arrives.
				loginId = emailField.getText().toString();
				password = passwordField.getText().toString();
				JSONObject parameters = new JSONObject();
				parameters.put(AccountStrings.decode(EMPTY_STRING), loginId);
				parameters.put(NetworkStrings.decode(EMPTY_STRING), AccountStrings.decode(EMPTY_STRING));
				parameters.put(NetworkStrings.decode(EMPTY_STRING), password);

				Call<String> call = apiService.postBodyToUrlSecondary(getResources().getString(com.hj.classes.R.string.LoginWithPassword), parameters.toString());
				{
					call.enqueue(new Callback<String>() {
						@Override
						public void onResponse(Call<String> call, Response<String> response) {
							try {
								String result = new String();
								result = response.body().toString();
								progressBar.setVisibility(View.GONE);
								if (result != null) {
									Object json = new JSONTokener(result).nextValue();
									if (json instanceof JSONObject){
										JSONObject jsonObj = new JSONObject(result);
										if (jsonObj.length() == 0) {
											JSONObject object = new JSONObject();
											object.put("NoData", "No Data Available");
											JSONArray  jsonArray = new JSONArray();
											jsonArray.put(object);
											String jsonPretty = jsonArray.toString();
											showToastMessage(jsonPretty);
										} else {
											// code and token are set only when the reply carries
											// the status key; otherwise code keeps the value from
											// an earlier reply.
											if (jsonObj.has(NetworkStrings.decode(EMPTY_STRING))) {
												progressBar.setVisibility(View.GONE);
												code = jsonObj.getString(NetworkStrings.decode(EMPTY_STRING));
												token = jsonObj.optString(AccountStrings.decode(EMPTY_STRING), null);
												jsonObj.put(AccountStrings.decode(EMPTY_STRING), result);
											}											}
									}
									if (code != null) {
										// matches needs the whole code string to fit the regular
										// expression, not just part of it.
										if (code.matches(NetworkStrings.decode(EMPTY_STRING)))
										{
											progressBar.setVisibility(View.GONE);
											passwordDialog.dismiss();
											// The token and the typed email are saved before
											// navigation so later screens can read them from
											// preferences.
											prefsEditor.putString(AccountStrings.decode(EMPTY_STRING), token);
											prefsEditor.putString(UserStrings.decode(EMPTY_STRING), emailField.getText().toString());
											prefsEditor.apply();
											Intent in = new Intent(getApplicationContext(), MainActivity.class);
											in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(in);
											finish();
										}
									}
								} else {
									progressBar.setVisibility(View.GONE);
									showToastMessage("Error occured accessing web service");
								}
							}

							catch (Exception e) {
								progressBar.setVisibility(View.GONE);
								e.printStackTrace();
							}
						}
						@Override
						public void onFailure(Call<String> call, Throwable t) {
							progressBar.setVisibility(View.GONE);
							// Unlike the other two requests, a failure here also shows an alert.
							showAlert("Received authentication error please verify password/network connection is OK");
						}
					});
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
    @Override
    public void onBackPressed() {
       // Walks back through WebView history first; the activity itself is only left when the
       // WebView is at its first entry.
       int currentIndex = webView.copyBackForwardList().getCurrentIndex();
       if (currentIndex > 0) {
        webView.goBack();
       } else {
			// Before leaving, clears the disk cache, form data, history, SSL choices, cookies and
			// web storage, so the next visit starts without the previous session.
			webView.clearCache(true);
			webView.clearFormData();
			webView.clearHistory();
			webView.clearSslPreferences();
			android.webkit.CookieManager.getInstance().removeAllCookies(null);
			// removeAllCookies runs asynchronously with no callback; flush writes the cookie store
			// to disk.
			CookieManager.getInstance().flush();
			WebStorage.getInstance().deleteAllData();
			super.onBackPressed();
			// After super.onBackPressed, LauncherActivity is started with CLEAR_TOP and this
			// activity is finished.
			Intent myIntent = new Intent(getApplicationContext(), LauncherActivity.class);
			myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(myIntent);
			finish();
       }
     }

	/**
	 * Saves lang in preferences and updates the base context's configuration in place through
	 * updateConfiguration; errors are printed and ignored.
	 */
	public void setLocale(String lang) {
		try {
			Resources res = getResources();
			locale = new Locale(lang);
			prefsEditor.putString(AccountStrings.decode(EMPTY_STRING), lang);
			prefsEditor.apply();
			Configuration conf = res.getConfiguration();
			conf.setLocale(locale);
			getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	} 
	/**
	 * Sends otpEmailField and otpField, which come from two different dialogs, so both
	 * showOtpScreenDialog and showOtpLoginDialog must have run. Unlike loginWithPassword, it calls
	 * postBodyToUrl.
	 */
	public void submitEmailLogin() {
		try    {
			boolean networkAvailable = checkNetworkAvailable();
			if (networkAvailable) {
				progressBar.setVisibility(View.VISIBLE);
				OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
				httpClient.connectTimeout(5, TimeUnit.MINUTES);
				httpClient.readTimeout(5, TimeUnit.MINUTES);
				OkHttpClient client = httpClient.build();
				Retrofit.Builder builder = new Retrofit.Builder()
						.baseUrl(EMPTY_STRING)
						.addConverterFactory(ScalarsConverterFactory.create())
						.addConverterFactory(GsonConverterFactory.create());
				Retrofit  retrofit = builder.client(client).build();
				ApiService apiService = retrofit.create(ApiService.class);
				email = otpEmailField.getText().toString();
				otpCode = otpField.getText().toString();
				JSONObject parameters = new JSONObject();
				parameters.put(AccountStrings.decode(EMPTY_STRING), email);
				parameters.put(NetworkStrings.decode(EMPTY_STRING), otpCode);
				Call<String> call = apiService.postBodyToUrl(getResources().getString(com.hj.classes.R.string.LoginWithPassword), parameters.toString());
				{
					call.enqueue(new Callback<String>() {
						@Override
						public void onResponse(Call<String> call, Response<String> response) {
							try {
								String result = new String();
								result = response.body().toString();
								progressBar.setVisibility(View.GONE);
								if (result != null) {
									Object json = new JSONTokener(result).nextValue();
									if (json instanceof JSONObject) {
										JSONObject jsonObj = new JSONObject(result);
										if (jsonObj.length() == 0) {
											JSONObject object = new JSONObject();
											object.put("NoData", "No Data Available");
											JSONArray jsonArray = new JSONArray();
											jsonArray.put(object);
											String jsonPretty = jsonArray.toString();
											showToastMessage(jsonPretty);
										} else {
											// optString returns null when the key is absent, so
											// token can be stored as null.
											token = jsonObj.optString(AccountStrings.decode(EMPTY_STRING), null);
											jsonObj.put(AccountStrings.decode(EMPTY_STRING), result);
											progressBar.setVisibility(View.GONE);
										}
									}
									// Success here is judged by matching the entire raw reply
									// string, not a field inside the parsed object.
									if (result != null) {
										if (result.matches(NetworkStrings.decode(EMPTY_STRING)))
										{
											progressBar.setVisibility(View.GONE);
											otpDialog.dismiss();
											prefsEditor.putString(AccountStrings.decode(EMPTY_STRING), token);
											// Reads emailField, which only showPasswordLoginDialog
											// assigns.
											prefsEditor.putString(ProfileStrings.decode(EMPTY_STRING), emailField.getText().toString());
											prefsEditor.apply();
											Intent in = new Intent(getApplicationContext(), MainActivity.class);
											in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(in);
											finish();
										}
									}
								} else {
									progressBar.setVisibility(View.GONE);
									showToastMessage("Error occured accessing web service");
								}
							}

							catch (Exception e) {
								progressBar.setVisibility(View.GONE);
								e.printStackTrace();
							}
						}
						@Override
						public void onFailure(Call<String> call, Throwable t) {
							progressBar.setVisibility(View.GONE);
						}
					});
				}

			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Shows message in a non-cancelable dialog with a localized title, closed only through its
	 * negative button.
	 */
	public void showAlert(String message) {
		try {
			//create an alert dialog
			AlertDialog.Builder    alert  = new AlertDialog.Builder(this);
			alert.setTitle(resources.getString(com.hj.classes.R.string.MainActivity_Message));
			alert.setMessage(message).setCancelable(false)
					.setNegativeButton(resources.getString(com.hj.classes.R.string.MainActivity_Cancel), new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final   int id) {
							dialog.cancel();
						}
					});
			alert.create().show();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	} 
	/**
	 * Path for API levels below N: sets the JVM default locale and changes the given context's
	 * resources in place, then returns that same context.
	 */
	public Context updateResourcesLegacy(Context context, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.locale = locale;
		// Layout direction is set only on API 17 and above, where setLayoutDirection exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
		    configuration.setLayoutDirection(locale);
		}
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return context;
	} 
	/**
	 * Returns true only when an active network exists and reports itself both connected and
	 * available. Otherwise it shows a localized toast and returns false, and the callers then send
	 * nothing.
	 */
	public boolean checkNetworkAvailable() {
		ConnectivityManager   connectivityManager  = (ConnectivityManager) getApplicationContext().getSystemService(NetworkStrings.decode(EMPTY_STRING));
		NetworkInfo   networkInfo  = connectivityManager.getActiveNetworkInfo();
		if(networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable())
		{
			return true;
		}else{
			Toast.makeText(getApplicationContext(),resources.getString(com.hj.classes.R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
			return false;
		}
	} 
	/**
	 * Every call site passes the webView field, so wv and webView refer to the same view.
	 */
	private void configureWebView(WebView wv) {
		WebSettings setting = wv.getSettings();
		setting.setJavaScriptEnabled(true);
		webView.setLayerType  (View.LAYER_TYPE_SOFTWARE, null);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		setting.setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		setting.setLoadWithOverviewMode(true);
		setting.setBuiltInZoomControls(true);
		setting.setDomStorageEnabled(true);
		setting.setDisplayZoomControls(false);
		// Remote debugging of WebView contents follows AppConstants.DEBUG and applies to all
		// WebViews in the app process.
		WebView.setWebContentsDebuggingEnabled(AppConstants.DEBUG);
		// The default user agent is replaced by the string from AccountStrings.decode.
		String newUA = AccountStrings.decode(EMPTY_STRING);
		wv.getSettings().setUserAgentString(newUA);
		// This later call sets the layer type the view ends up with.
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}
	/**
	 * Path for API N and above: returns a new context from createConfigurationContext, leaving the
	 * original context's resources as they were.
	 */
	public Context   wrapContext(Context context, String language) {
		Locale locale;
		locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = context.getResources().getConfiguration();
		config.setLocale(locale);
		config.setLayoutDirection (locale);
		context = context.createConfigurationContext (config);
		return context;
	} 
	/**
	 * Saves the locale code, then picks wrapContext on API N and above or updateResourcesLegacy
	 * below it; the caller must use the returned context to get localized resources.
	 */
	public Context  applyLocale(Context context, String savedLocale) {
		prefsEditor.putString(NetworkStrings.decode(EMPTY_STRING), savedLocale);
		prefsEditor.apply();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return wrapContext(context, savedLocale);
		}
		return updateResourcesLegacy(context, savedLocale);
	} 
}
