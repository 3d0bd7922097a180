package com.brilavex.jbw.clevermediation;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.brilavex.jbw.clevermediation.application.BrilaVexApplication;
import com.brilavex.jbw.clevermediation.db.UserBean;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.view.activity.LoginActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;
import server.MediationServer;

/** Starts the replacement server for each test and points the app at it (system property api.base.url). */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected MediationServer server;

    @Before
    public void startServer() {
        server = MediationServer.start();
        // A fresh server each test, so the URL is set anew every time rather than kept across
        // tests.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    /** Logs in as a user does on LoginActivity: number, SMS code (as the phone receives it), login. */
    protected void loginAs(String mobile) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        // Counted before the click, so only a toast raised by this request ends the wait.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_code).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts); // the server's answer has reached the app
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(mobile));
        login.findViewById(R.id.btn_login).performClick();
        // Waits for a stored user with this mobile, not just any stored user.
        idleUntil(() -> {
            UserBean user = new UserBeanDao(BrilaVexApplication.getInstance()).get();
            return user != null && mobile.equals(user.getMobile());
        });
        idleUntil(() -> shadowOf(login).getNextStartedActivity() != null); // MainActivity opens
    }

    /** Grants the location permissions and gives the location stand-in a last fix from provider that its Geocoder names city. */
    protected static void giveFix(String provider, String city) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(provider);
        // The Geocoder's answer is set below, so the city comes from there, not from these
        // coordinates.
        fix.setLatitude(36.69);
        fix.setLongitude(118.48);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(provider, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        // getDeclaredField looks only at the client's own runtime class, so a renamed or inherited
        // geocoder field fails here.
        Field geocoder = BrilaVexApplication.getInstance().mLocationClient.getClass().getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        shadowOf((Geocoder) geocoder.get(BrilaVexApplication.getInstance().mLocationClient)).setFromLocation(Collections.singletonList(address));
    }

    /** The texts of the shown text views below root, one a line. */
    public static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // A hidden view ends the walk for its whole subtree, as does a view not attached to a
        // window.
        if (!v.isShown()) {
            return;
        }
        // Empty texts add no line; order is depth-first by child index.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Whether the list's load-more footer still shows loading (the adapter's mLoading). */
    public static boolean loadingMore(RecyclerView list) {
        // Looked up on BaseQuickAdapter, where it is declared, since getDeclaredField does not
        // search the superclasses of the adapter's own class.
        return (Boolean) field(list.getAdapter(), BaseQuickAdapter.class, "mLoading");
    }

    /** The value of o's field name, declared by c. */
    public static Object field(Object o, Class<?> c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the main looper has to do in the next half second. */
    public static void idle() {
        long end = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The main looper is paused: runs posted work until cond holds (10 s at most). */
    public static void idleUntil(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10_000;
        // At the deadline the loop just stops without failing; the caller's next assertion is what
        // fails.
        while (!cond.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Advances the paused looper 20 ms and runs what is due; the sleep gives background
            // threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs work already due when cond turns true, so callbacks posted together with it finish
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
