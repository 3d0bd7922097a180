package com.brilavex.jbw.clevermediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;
import com.brilavex.jbw.clevermediation.application.BrilaVexApplication;
import com.brilavex.jbw.clevermediation.view.activity.MainActivity;
import java.io.File;
import java.io.InputStream;
import java.util.Scanner;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.MediationServer;

/** MainActivity and the 首页 tab: update check, back, tab switching, chart, latest lists, links, messages bell. */
public class HomeJobsTest extends ServerTestBase {

    /** Restarts the server with the shipped seed changed by the given replacements (pairs). */
    static MediationServer seeded(MediationServer old, String... pairs) {
        old.stop();
        InputStream in = MediationServer.class.getResourceAsStream("seed.json");
        String seed = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        for (int i = 0; i < pairs.length; i += 2) {
            seed = seed.replace(pairs[i], pairs[i + 1]);
        }
        MediationServer s = MediationServer.start(0, seed);
        System.setProperty("api.base.url", s.baseUrl());
        return s;
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() {
        server = seeded(server, "\"versionNum\": 1", "\"versionNum\": 2");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the 调解 tab's location was granted before; storage is asked on this start
        shadowOf(BrilaVexApplication.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        shadowOf(BrilaVexApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0});
        idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("1. 修复已知问题\n2. 优化调解流程", ((TextView) offer.findViewById(R.id.txt_id)).getText().toString());

        offer.findViewById(R.id.send_id).performClick();
        assertFalse(offer.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null && !progress.isShowing());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals(22, new File(Environment.getExternalStorageDirectory(), "AutoUpdate/AutoUpdate.apk").length());
        assertFalse(progress.isShowing());
    }

    @Test
    public void sameVersionOffersNothingAndBackTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
