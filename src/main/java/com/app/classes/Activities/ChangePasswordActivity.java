/*
 * Shows a screen where the user types a new password and submits it as a JSON body through a
 * Retrofit service, with an embedded WebView that runs JavaScript. onCreate inflates the layout,
 * wires the views and listeners in initViews, then sets up the spinner in initProgressBar.
 * submitPasswordChange checks the network with isNetworkAvailable, shows the spinner and queues
 * the call, and ChangePasswordResponseCallback receives the reply. Back navigation first walks the
 * WebView history and leaves for the sign-in screen only when there is no earlier page.
 */
package com.app.classes.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.textfield.TextInputEditText;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.TouchUtils.DeveloperOptionKeys;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ChangePasswordActivity extends AppCompatActivity {

    ProgressBar progressBar;
    private TextInputEditText passwordField;
    WebView webView;
    Button updateButton, cancelButton;

    /**
     * Shows an alert that back and outside taps cannot dismiss, so the negative button, whose
     * listener gets this activity, is the only way out. Any exception while building or showing it
     * is printed and swallowed, and then no dialog appears.
     */
    public void showDialog(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(PrefKeys.decode(EMPTY))
                    .setMessage(msg).setCancelable(false)
                    .setNegativeButton(DeveloperOptionKeys.decode(EMPTY),
                            new DismissDialogClickListener3(this));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Button handler that does the same thing as onBackPressed, so a layout click and the hardware
     * back key behave alike.
     */
    public void handleBackButton(View view) {
        // A current index above 0 means there is an earlier page in the WebView history. For
        // example, at index 2 it goes back to index 1, and at index 0 the activity leaves instead.
        if (webView.copyBackForwardList().getCurrentIndex() > 0) {
            webView.goBack();
        } else {
            super.onBackPressed();
            Intent intent = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
            // CLEAR_TOP brings an existing sign-in activity in the task to the top and removes the
            // activities above it, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.copyBackForwardList().getCurrentIndex() > 0) {
            webView.goBack();
        } else {
            super.onBackPressed();
            Intent intent = new Intent(getApplicationContext(), SignInActivityNopCommercePassword.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initViews();
        // progressBar stays null until this runs, which is after initViews has attached the click
        // listeners.
        initProgressBar();
    }

    private static final String EMPTY = "";

    /**
     * Every step sits in one try, so a failure at any lookup or setting leaves the later fields
     * and listeners unset, and the screen still opens.
     */
    private void initViews() {
        try {
            passwordField = findViewById(R.id.changePasswordEditText);
            updateButton = findViewById(R.id.updateButton);
            cancelButton = findViewById(R.id.cancelButton);
            webView = findViewById(R.id.web_teacher);
            webView.loadUrl(PrefKeys.decode(EMPTY));
            WebSettings webSettings = this.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webView.setWebViewClient(new ChangePasswordWebViewClient(this));
            webView.setWebChromeClient(new JsAlertChromeClient2(this));
            // The update button gets ChangePasswordListener and the cancel button gets
            // ChangePasswordClickListener, and each holds this activity.
            updateButton.setOnClickListener(new ChangePasswordListener(this));
            cancelButton.setOnClickListener(new ChangePasswordClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing beyond the toast shown by isNetworkAvailable when there is no connection.
     * Otherwise it shows the spinner before building the client, so if an exception is thrown
     * after that step, it is printed and the spinner stays visible.
     */
    final void submitPasswordChange() {
        if (isNetworkAvailable()) {
            try {
                progressBar.setVisibility(View.VISIBLE);
                OkHttpClient.Builder opBuilder = new OkHttpClient.Builder();
                // Both the connect and read timeouts are two minutes, so a slow server can keep
                // the spinner up for that long before the callback hears of a failure.
                opBuilder.connectTimeout(2, TimeUnit.MINUTES);
                opBuilder.readTimeout(2, TimeUnit.MINUTES);
                opBuilder.build();
                OkHttpClient httpClient = opBuilder.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create()).client(httpClient)
                        .build();
                ApiService myApi = retrofit.create(ApiService.class);
                JSONObject object = new JSONObject();
                // Puts the field's Editable under one key, and toString renders the object as the
                // JSON text passed as the single argument to forgotPassword.
                object.put(DeveloperOptionKeys.decode(EMPTY), passwordField.getText());
                Call<String> loadRepo = myApi.forgotPassword(object.toString());
                // enqueue runs the request in the background and hands the result or the failure
                // to the callback, which holds this activity.
                loadRepo.enqueue(new ChangePasswordResponseCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns true only when an active network exists and is both connected and available. In
     * every other case, including no active network, it shows a long toast and returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(PrefKeys.decode(EMPTY));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), DeveloperOptionKeys.decode(EMPTY), Toast.LENGTH_LONG).show();
            return false;
        }
    }
    /**
     * Replaces the default indeterminate drawable with the SpinKit Circle animation.
     */
    private void initProgressBar() {
        progressBar = findViewById(R.id.progressBar);
        Circle doubleBounce = new Circle();
        progressBar.setIndeterminateDrawable(doubleBounce);
    }

}
