package com.brilavex.jbw.clevermediation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.MediationServer;

/** Starts the replacement server for each test and points the app at it (system property api.base.url). */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected MediationServer server;

    @Before
    public void startServer() {
        server = MediationServer.start();
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    /** The main looper is paused: runs posted work until cond holds (10 s at most). */
    public static void idleUntil(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
