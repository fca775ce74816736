/*
 * Runs SSO sign-in in steps: the user enters a domain prefix and the SDK builds a login URL from
 * it. The user then either opens that URL in the embedded WebView or copies it and pastes back the
 * URL they end up at. Both paths end in loginWithUrl, which hands the URL to the SDK. The result
 * arrives later through onLoginResult, because the activity registers with ZoomSDKHelper on create
 * and unregisters on destroy.
 */
package com.hj.classes.ZoomRio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hj.classes.Models.UserProfile;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.auth.MeetingEventListener;
import com.hj.classes.ZoomRio.auth.ZoomSDKHelper;
import com.hj.classes.ZoomRio.auth.util.ConfigStrings;

import us.zoom.sdk.ZoomAuthenticationError;
import us.zoom.sdk.ZoomSDK;

public class SSOUserLoginActivity extends Activity
        implements MeetingEventListener, View.OnClickListener{

    private static final String EMPTY_STRING="";

    private EditText domainPrefixInput;
    private Button confirmButton;
    private LinearLayout operationLayout;
    private View progressPanel;

    /**
     * Set only after generateSSOLoginURL returns a non-empty URL; the option buttons that read it
     * become visible in that same step.
     */
    private String ssoUrl;

    private WebView webView;
    /**
     * Package-visible so SSOWebViewClient can show and hide it as pages start and finish.
     */
    LinearLayout webViewProgressPanel;
    private LinearLayout loginInfoLayout;
    private TextView urlTextView;
    private EditText loginUrlInput;
    private Button loginConfirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is set both before and after super.onCreate, which keeps the window's
        // content out of screenshots and non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.sso_login_activity);
        domainPrefixInput = findViewById(R.id.edtSSODomainPrefix);

        confirmButton = findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(this);

        progressPanel = findViewById(R.id.progressPanel);
        webViewProgressPanel = findViewById(R.id.webViewProgressPanel);
        // At start only the domain entry and the confirm button are visible; the option buttons
        // and the pasted-URL form stay hidden until a URL has been generated.
        webViewProgressPanel.setVisibility(View.GONE);

        operationLayout = findViewById(R.id.operationLayout);
        operationLayout.setVisibility(View.GONE);
        findViewById(R.id.btnLoginBySelf).setOnClickListener(this);
        findViewById(R.id.btnAUtoLogin).setOnClickListener(this);
        setupWebView();

        initLoginInfoViews();

        // Registering routes onLoginResult and onLogoutResult to this activity; onDestroy undoes
        // it.
        ZoomSDKHelper.getInstance().registerListener(this);
    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btnConfirm){
            onConfirmClicked();
        } else if(v.getId()==R.id.btnAUtoLogin){
            showWebLogin();
        } else if(v.getId()==R.id.btnLoginBySelf){
            showLoginBySelf();
        } else if(v.getId()==R.id.btnLoginConfirm){
            onLoginConfirmClicked();
        }
    }

    private void setupWebView() {
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new SSOWebViewClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }



    private void onLoginConfirmClicked(){
        String url = loginUrlInput.getText().toString().trim();
        // Input that is empty after trimming, including input of only spaces, shows a message and
        // stops.
        if(url.length() == 0){
            Toast.makeText(this, UserProfile.getMessage(EMPTY_STRING),Toast.LENGTH_LONG).show();
            return;
        }
        loginWithUrl(url);
    }

    /**
     * Hides every input and shows the progress panel while the SDK handles the URL. If the SDK
     * rejects the URL, a message appears and hideProgress brings back the domain entry; otherwise
     * the panel stays up until onLoginResult.
     */
    void loginWithUrl(String loginUrl) {
        webView.setVisibility(View.GONE);
        domainPrefixInput.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        loginInfoLayout.setVisibility(View.GONE);
        progressPanel.setVisibility(View.VISIBLE);
        if (!ZoomSDK.getInstance().handleSSOLoginURIProtocol(loginUrl)) {
            Toast.makeText(this, ConfigStrings.get(EMPTY_STRING), Toast.LENGTH_LONG).show();
            hideProgress();
        }
    }

    private void onConfirmClicked(){
        String domainPrefix = domainPrefixInput.getText().toString().trim();
        if(domainPrefix.length() == 0){
            Toast.makeText(this,UserProfile.getMessage(EMPTY_STRING),Toast.LENGTH_LONG).show();
            return;
        }

        String url = ZoomSDK.getInstance().generateSSOLoginURL(domainPrefix);

        // A null or empty URL counts as failure, and the screen stays on the domain step.
        if(url == null || url.isEmpty()){
            Toast.makeText(this, ConfigStrings.get(EMPTY_STRING),Toast.LENGTH_LONG).show();
            return;
        }
        ssoUrl = url;

        domainPrefixInput.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        operationLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginResult(long ret) {
        // On success the screen moves on to LoginUserStartJoinMeetingActivity and finishes; on
        // failure the code is appended to the message. hideProgress runs in both cases.
        if(ret == ZoomAuthenticationError.ZOOM_AUTH_ERROR_SUCCESS){
            Toast.makeText(SSOUserLoginActivity.this, UserProfile.getMessage(EMPTY_STRING),Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, LoginUserStartJoinMeetingActivity.class);
            startActivity(intent);
            finish();
        }else{
            Toast.makeText(SSOUserLoginActivity.this, ConfigStrings.get(EMPTY_STRING)+ret,Toast.LENGTH_SHORT).show();
        }
        hideProgress();
    }

    @Override
    public void onLogoutResult(long l) {
        if(l == ZoomAuthenticationError.ZOOM_AUTH_ERROR_SUCCESS){
            Toast.makeText(SSOUserLoginActivity.this, UserProfile.getMessage(EMPTY_STRING),Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(SSOUserLoginActivity.this, ConfigStrings.get(EMPTY_STRING)+l,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMeetingStatusChanged() {}

    @Override
    public void onZoomAuthIdentityExpired() {}

    /**
     * Returns to the domain step but leaves the pasted-URL form and the WebView hidden, as
     * loginWithUrl left them.
     */
    private void hideProgress(){
        progressPanel.setVisibility(View.GONE);
        domainPrefixInput.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
    }


    /**
     * A redirect to a non-network scheme inside this page is sent back to loginWithUrl by
     * SSOWebViewClient.
     */
    private void showWebLogin() {
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(ssoUrl);
        webViewProgressPanel.setVisibility(View.VISIBLE);

        operationLayout.setVisibility(View.GONE);
        loginInfoLayout.setVisibility(View.GONE);
    }

    private void showLoginBySelf() {
        operationLayout.setVisibility(View.GONE);
        loginInfoLayout.setVisibility(View.VISIBLE);

        webViewProgressPanel.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);

        // Shows the generated URL so it can be opened elsewhere; the resulting URL is pasted into
        // loginUrlInput and sent on through onLoginConfirmClicked.
        urlTextView.setText(ssoUrl);
    }

    private void initLoginInfoViews() {
        loginInfoLayout = findViewById(R.id.enterLoginInfoLayout);
        loginInfoLayout.setVisibility(View.GONE);

        urlTextView = findViewById(R.id.tvGenerateUrl);
        loginUrlInput = findViewById(R.id.edtLoginUrl);
        loginConfirmButton = findViewById(R.id.btnLoginConfirm);
        loginConfirmButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZoomSDKHelper.getInstance().unregisterListener(this);
    }
}
