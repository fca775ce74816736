/*
 * Obtains an access token through a form POST, then sends it in a header on GET requests that each
 * read one string field from a JSON reply. requestToken must run before requestSession, because
 * requestSession reads the token from the session field that requestToken fills. All three public
 * calls funnel through execute, which turns a non-success HTTP status or an unparsable body into
 * an IOException. Form keys, URLs, header names and prefixes all come from UiStrings.decode.
 */
package com.hj.classes.ZoomRio.ui;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StartExamListener {
    /**
     * Filled only by requestToken; requestSession dereferences it, so calling requestSession first
     * throws a NullPointerException.
     */
    AuthSessionInfo session;

    /**
     * Blocking call that must run off the main thread. It posts the caller's code together with
     * TokenGenerator.getLastToken(), builds a new session from the reply and returns that
     * session's accessToken field. JSON fields that are absent do not fail: optString gives an
     * empty string and optLong gives 0.
     */
    public String requestToken(OkHttpClient client, String code) throws IOException {
        FormBody body = new FormBody.Builder()
                .add(UiStrings.decode(""), UiStrings.decode(""))
                .add(UiStrings.decode(""), code)
                .add(UiStrings.decode(""), UiStrings.decode(""))
                .add(UiStrings.decode(""), TokenGenerator.getLastToken())
                .build();
        Request request = new Request.Builder()
                .url(UiStrings.decode(""))
                .header(UiStrings.decode(""), UiStrings.decode(""))
                .post(body)
                .build();
        JSONObject json = execute(client, request);
        // Replaces any earlier session, so later requestSession calls use the newest token.
        session = new AuthSessionInfo(this,
                json.optString(UiStrings.decode("")),
                json.optString(UiStrings.decode("")),
                null,
                json.optLong(UiStrings.decode("")),
                null);
        return session.accessToken;
    }

    /**
     * Uses the token passed in by the caller, not the one stored in session.
     */
    public String requestTokenHash(OkHttpClient client, String accessToken) throws IOException {
        return requestStartToken(client, UiStrings.decode(""), accessToken);
    }

    /**
     * userId is joined into the URL between two decoded pieces exactly as given, with no escaping.
     */
    public String requestSession(OkHttpClient client, String userId) throws IOException {
        return requestStartToken(client, UiStrings.decode("") + userId + UiStrings.decode(""), session.accessToken);
    }

    /**
     * No body is set, so OkHttp sends a GET. The token goes after a decoded prefix in one header.
     * If the field is missing from the reply, the result is an empty string.
     */
    private String requestStartToken(OkHttpClient client, String url, String accessToken) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .header(UiStrings.decode(""), UiStrings.decode("") + accessToken)
                .build();
        return execute(client, request).optString(UiStrings.decode(""));
    }

    private JSONObject execute(OkHttpClient client, Request request) throws IOException {
        // try-with-resources closes the response on every path, including the throw below, so the
        // connection is released.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException(UiStrings.decode("") + response.code());
            }
            // Reads the whole body into memory. A JSONException from a body that is not JSON is
            // rethrown as IOException, so callers handle only one exception type.
            return new JSONObject(response.body().string());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
