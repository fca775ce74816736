/*
 * Checks the serial-key activation call end to end against a local MockWebServer, then hands the
 * real Retrofit response to the sign-in screen's callback. The answer helper queues one reply with
 * the given status and sends the request. It verifies the request's method, path, headers and
 * body, and only after that passes the response to a callback built for the given activity. The
 * two tests differ only in the status and in what they expect the screen to do afterwards.
 */
package com.hj.classes.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.app.classes.Activities.MyAccountPage;
import com.app.classes.Activities.SignInActivityNopCommercePassword;

import java.lang.reflect.Constructor;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @SuppressWarnings("unchecked")
    private static void answer(int status, Activity a) throws Exception {
        MockWebServer server = new MockWebServer();
        // Exactly one reply is queued, so the single execute below consumes it. The body stays the
        // same in both tests, and only the status changes.
        server.enqueue(new MockResponse().setResponseCode(status).setBody("{\"ok\":1}"));
        server.start();
        // ScalarsConverterFactory sends the String body as it is, which the exact body comparison
        // further down relies on.
        ApiService api = new Retrofit.Builder().baseUrl(server.url("/api/"))
                .addConverterFactory(ScalarsConverterFactory.create()).build().create(ApiService.class);
        Response<String> r = api.activateSerialKey("{\"k\":\"S\"}", "Bearer t").execute();
        // execute has already returned, so takeRequest finds the request without waiting. It is
        // read before shutdown, while the server still holds it.
        RecordedRequest req = server.takeRequest();
        server.shutdown();
        assertEquals("POST", req.getMethod());
        assertEquals("/api/activateSerialKey", req.getPath());
        assertEquals("Bearer t", req.getHeader("Authorization"));
        assertTrue(req.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("{\"k\":\"S\"}", req.getBody().readUtf8());
        // The callback class is loaded by name. Its first declared constructor is made accessible
        // and is assumed to take the activity as its only argument.
        Constructor<?> c = Class.forName("com.app.classes.Activities.PasswordSignInCallback").getDeclaredConstructors()[0];
        c.setAccessible(true);
        ((Callback<String>) c.newInstance(a)).onResponse(null, r);
    }

    @Test
    public void successOpensTheAccountPage() throws Exception {
        SignInActivityNopCommercePassword a = Robolectric.buildActivity(SignInActivityNopCommercePassword.class).setup().get();
        answer(200, a);
        assertEquals(MyAccountPage.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void errorStatusStaysAndShowsAToast() throws Exception {
        SignInActivityNopCommercePassword a = Robolectric.buildActivity(SignInActivityNopCommercePassword.class).setup().get();
        answer(401, a);
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertTrue(!a.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
