/*
 * Blocking HTTP helpers built on the Apache HttpClient, with a new DefaultHttpClient for every
 * request. The GET methods reset and then fill the static lastGetStatusCode and lastGetResponse
 * pair, and the POST methods do the same with the lastPost pair. Callers read the status code from
 * that field once the call returns. Because these fields are shared statics, each call of a kind
 * replaces the result of the previous one. Every request runs on the calling thread, and Android
 * rejects network calls made on the main thread.
 */
package com.app.classes.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpRequestHelper {

    /**
     * Replaced at the start of each request, so it holds the client of the most recent call.
     */
    public static HttpClient httpClient;
    /**
     * Body and status of the latest GET; they are reset to null and 0 before each GET, so a failed
     * call never leaves an earlier result in place.
     */
    public static String lastGetResponse;
    public static int lastGetStatusCode;
    /**
     * Body and status of the latest POST, reset in the same way by every POST method.
     */
    public static String lastPostResponse;
    public static int lastPostStatusCode;
    /**
     * Set only by postWithHeaders, from the Context it is given, both opened under prefsName.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public static String prefsName = "";

    /**
     * Sends a GET that carries the token unchanged as the value of one request header. Returns the
     * response body as text, or null if a protocol, encoding or other IO exception is caught; in
     * that case lastGetStatusCode stays 0 unless the status was read before the failure.
     */
    public static String getWithHeader(String url, String token) {

        lastGetStatusCode = 0;
        lastGetResponse = null;
        try {
            httpClient = new DefaultHttpClient();

            HttpGet httpGet = new HttpGet(url);

            httpGet.setHeader(SettingsRecord.decode(""), token);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            // The status is recorded before the entity is read, so a failure while reading the
            // body keeps the real code but returns null.
            lastGetStatusCode = httpResponse.getStatusLine().getStatusCode();
            lastGetResponse = EntityUtils.toString(httpResponse.getEntity());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(ViewAnimator.decode(""), e.toString());
        }
        return lastGetResponse;
    }

    /**
     * Posts json as a StringEntity with a content type set on it. Returns the body, or null on a
     * caught exception, and updates the lastPost fields.
     */
    public static String postRequest(Context con, String url, String json) {

        lastPostStatusCode = 0;
        lastPostResponse = null;
        try {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);

            StringEntity entity = new StringEntity(json);

            entity.setContentType(ViewAnimator.decode(""));

            httpPost.setEntity(entity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            lastPostStatusCode = httpResponse.getStatusLine().getStatusCode();
            lastPostResponse = EntityUtils.toString(httpResponse.getEntity());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(SettingsRecord.decode(""), e.toString());
        }
        return lastPostResponse;
    }

    /**
     * Same as postRequest, except that it first loads the SharedPreferences named prefsName from
     * con into the static prefs fields, and it sets two request headers before sending.
     */
    public static String postWithHeaders(Context con, String url, String json) {
        lastPostStatusCode = 0;
        lastPostResponse = null;
        try {
            httpClient = new DefaultHttpClient();
            prefs = con.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // The editor comes from a second getSharedPreferences lookup under the same name and
            // mode, so it edits the same preferences file as prefs.
            prefsEditor = con.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            prefs.getString(ViewAnimator.decode(""), null);
            HttpPost httpPost = new HttpPost(url);

            StringEntity entity = new StringEntity(json);

            entity.setContentType(SettingsRecord.decode(""));

            httpPost.setHeader(ViewAnimator.decode(""), SettingsRecord.decode(""));
            httpPost.setHeader(ViewAnimator.decode(""), SettingsRecord.decode(""));
            httpPost.setEntity(entity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            lastPostStatusCode = httpResponse.getStatusLine().getStatusCode();
            lastPostResponse = EntityUtils.toString(httpResponse.getEntity());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(ViewAnimator.decode(""), e.toString());
        }
        return lastPostResponse;
    }

    /**
     * Differs from getWithHeader only in the header value: a decoded prefix joined directly to the
     * token, with no separator added here.
     */
    public static String getWithToken(String url, String token) {

        lastGetStatusCode = 0;
        lastGetResponse = null;
        try {
            httpClient = new DefaultHttpClient();

            HttpGet httpGet = new HttpGet(url);
            httpGet.setHeader(SettingsRecord.decode(""),ViewAnimator.decode("")+token);
            HttpResponse httpResponse = httpClient.execute(httpGet);

            lastGetStatusCode = httpResponse.getStatusLine().getStatusCode();
            lastGetResponse = EntityUtils.toString(httpResponse.getEntity());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(SettingsRecord.decode(""), e.toString());
        }
        return lastGetResponse;
    }

    /**
     * The same request as postRequest, without the Context parameter.
     */
    public static String postJson(String url, String json) {

        lastPostStatusCode = 0;
        lastPostResponse = null;
        try {

            httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(url);

            StringEntity entity = new StringEntity(json);

            entity.setContentType(ViewAnimator.decode(""));

            httpPost.setEntity(entity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            lastPostStatusCode = httpResponse.getStatusLine().getStatusCode();
            lastPostResponse = EntityUtils.toString(httpResponse.getEntity());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(SettingsRecord.decode(""), e.toString());
        }
        return lastPostResponse;
    }

    /**
     * Delegates to getWithHeader with the same arguments and returns its result.
     */
    public static String sendRequest(String url, String token) {
        return getWithHeader(url, token);
    }

    /**
     * Delegates to postJson with the same arguments and returns its result.
     */
    public static String post(String url, String json) {
        return postJson(url, json);
    }

}
