/*
 * Robolectric tests of MainActivity's start and its home tab against the MediationServer: the
 * version check with download and install, double back to leave, the chart and the three latest
 * cases and questions with the screens they open, tab switching from home links, and the unread
 * badge with reloads after publishing. Tests that need other data restart the server through
 * seeded with string replacements in its seed. Each check of a started screen goes through next,
 * which pops one started intent, so the order of taps and checks must match the order screens were
 * started.
 */
package com.brilavex.jbw.clevermediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import com.brilavex.jbw.clevermediation.application.BrilaVexApplication;
import com.brilavex.jbw.clevermediation.adapter.MainFragmentAdapter;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.view.activity.LawyerInfoActivity;
import com.brilavex.jbw.clevermediation.view.activity.LoginActivity;
import com.brilavex.jbw.clevermediation.view.activity.MainActivity;
import com.brilavex.jbw.clevermediation.view.activity.MeMessegeActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediateDetelActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediateSearchActivity;
import com.brilavex.jbw.clevermediation.view.activity.QuestionDetailActivity;
import com.brilavex.jbw.clevermediation.view.activity.SeeMoreChartActivity;
import com.brilavex.jbw.clevermediation.view.activity.UserInfoActivity;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.TimeZone;
import org.junit.Test;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.MediationServer;

/** MainActivity and the 首页 tab: update check, back, tab switching, chart, latest lists, links, messages bell. */
public class HomeJobsTest extends ServerTestBase {

    /** Restarts the server with the shipped seed changed by the given replacements (pairs). */
    static MediationServer seeded(MediationServer old, String... pairs) {
        // The old server is stopped before the replacement starts; the new server's base URL is
        // then written to the api.base.url system property.
        old.stop();
        InputStream in = MediationServer.class.getResourceAsStream("seed.json");
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // resource as one token.
        String seed = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        // Pairs apply in order and String.replace changes every occurrence; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key. With no pairs the shipped seed is used
        // unchanged, which the chart test uses just to restart the server.
        for (int i = 0; i < pairs.length; i += 2) {
            seed = seed.replace(pairs[i], pairs[i + 1]);
        }
        MediationServer s = MediationServer.start(0, seed);
        System.setProperty("api.base.url", s.baseUrl());
        return s;
    }

    /** loginAs, also waiting for the app to have the code (on a cold start its answer comes late). */

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // The shipped seed gives no update offer, as sameVersionOffersNothingAndBackTwiceLeaves
        // checks, so raising versionNum from 1 to 2 makes MainActivity offer one.
        server = seeded(server, "\"versionNum\": 1", "\"versionNum\": 2");
        // Storage is mounted and rooted at the parent of the FILE_PATH read by reflection, so the
        // file checked below under getExternalStorageDirectory is the one MainActivity writes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Field path = MainActivity.class.getDeclaredField("FILE_PATH"); // fixed when the class first loaded
        path.setAccessible(true);
        ShadowEnvironment.setExternalStorageDirectory(new File((String) path.get(null)).getParentFile().toPath());
        // the 调解 tab's location was granted before; storage is asked on this start
        shadowOf(BrilaVexApplication.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // setup runs create, start and resume; the storage request comes after that, so it is
        // awaited rather than read at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // The request is answered by hand: the permission is granted on the application first,
        // then the callback gets the same request code and 0, which is PERMISSION_GRANTED.
        shadowOf(BrilaVexApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0});
        // Pops one activity started during launch, so the next intent read is the install intent.
        shadowOf(main).getNextStartedActivity();
        idle();
        // The offer dialog shows the release notes from the server's answer in txt_id.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("1. 修复已知问题\n2. 优化调解流程", ((TextView) offer.findViewById(R.id.txt_id)).getText().toString());

        // send_id closes the offer and opens the progress dialog for the download, so the latest
        // dialog is now that one.
        offer.findViewById(R.id.send_id).performClick();
        assertFalse(offer.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Both a started activity and the progress dialog closed are awaited before the intent and
        // final progress are read.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null && !progress.isShowing());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed to the installer through a content URI, not a file URI.
        assertEquals("content", install.getData().getScheme());
        // The served file is 22 bytes, so the saved file's length and the dialog's progress and
        // max all equal 22 only when the whole file arrived.
        assertEquals(22, new File(Environment.getExternalStorageDirectory(), "AutoUpdate/AutoUpdate.apk").length());
        assertEquals(22, ((ProgressDialog) progress).getProgress());
        assertEquals(22, ((ProgressDialog) progress).getMax());
    }

    @Test
    public void sameVersionOffersNothingAndBackTwiceLeaves() {
        // With the shipped seed the version check offers nothing, so after idling no dialog
        // exists.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        // The first back only shows the toast and keeps the activity; the second one finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsChartAndLatestThreeWhichOpenTheirDetailsAndAuthors() {
        // the device's zone, one where midnight falls in another day in Asia/Shanghai (at almost any hour):
        // the server counts the days in the zone of its JVM, as the app does
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:01"));
        // No replacements: the server restarts on the shipped seed after the zone change.
        server = seeded(server);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LineChartView chart = main.findViewById(R.id.chart);
        RecyclerView cases = main.findViewById(R.id.home_mediate_rv);
        RecyclerView questions = main.findViewById(R.id.home_question_rv);
        // The zone is restored in finally even when waiting fails, so later tests run in the JVM's
        // own zone.
        try {
            // Two lines and three question rows mean both the chart and the lists have loaded.
            idleUntil(() -> chart.getLineChartData().getLines().size() == 2 && questions.getChildCount() == 3);
        } finally {
            TimeZone.setDefault(zone);
        }
        // One point per day in the seven-day window.
        assertEquals(7, chart.getLineChartData().getLines().get(0).getValues().size());
        // seed: one post a day on six of the last seven days; 17 handling steps in them
        assertEquals(6, sum(chart.getLineChartData().getLines().get(0)));
        assertEquals(17, sum(chart.getLineChartData().getLines().get(1)));
        // The cases list holds exactly three items, its first row showing the expected title.
        assertEquals(3, cases.getAdapter().getItemCount());
        assertTrue(screenText(cases).startsWith("宅基地边界争议"));

        // Case row 1 opens its detail with bbsId 1, question row 2 opens bbsId 4; each intent is
        // popped by next.
        cases.getChildAt(1).performClick();
        assertEquals("1", next(main, MediateDetelActivity.class).getStringExtra("bbsId"));
        questions.getChildAt(2).performClick();
        assertEquals("4", next(main, QuestionDetailActivity.class).getStringExtra("bbsId"));
        // The avatar in a question row opens a different screen by author: row 2 opens
        // LawyerInfoActivity with name and userUuid extras, row 0 opens UserInfoActivity.
        questions.getChildAt(2).findViewById(R.id.user_favicon).performClick();
        Intent lawyer = next(main, LawyerInfoActivity.class);
        assertEquals("王明", lawyer.getStringExtra("name"));
        assertEquals("u6wang", lawyer.getStringExtra("userUuid"));
        questions.getChildAt(0).findViewById(R.id.user_favicon).performClick();
        assertEquals("张三", next(main, UserInfoActivity.class).getStringExtra("name"));
    }

    @Test
    public void homeLinksSwitchTabsAndOpenSearchChartAndLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_layout);
        idle();
        // No one is logged in here, so the unread badge is hidden.
        assertFalse(main.findViewById(R.id.mssg_mum_id).isShown());

        // The search box opens MediateSearchActivity with str set to home.
        main.findViewById(R.id.et_comment).performClick();
        assertEquals("home", next(main, MediateSearchActivity.class).getStringExtra("str"));
        main.findViewById(R.id.things_see_id).performClick();
        Intent more = next(main, SeeMoreChartActivity.class);
        // start and end are millisecond strings; truncating division by 86 400 000 gives 6, e.g. a
        // difference of 518 400 000 ms is 6 days, so the range covers seven days counting both
        // ends. Any difference from six days up to just under seven passes.
        long days = (Long.parseLong(more.getStringExtra("end")) - Long.parseLong(more.getStringExtra("start"))) / 86400000L;
        assertEquals(6, days);
        // Logged out, the message bell opens LoginActivity.
        main.findViewById(R.id.message_id).performClick();
        next(main, LoginActivity.class);
        // The see-more links move the pager to page 1 and page 2; idle lets each switch settle
        // before the check.
        main.findViewById(R.id.mediate_see_id).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.question_see_id).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void bellCountsUnreadAndHomeReloadsOnRefreshAndAfterPublishing() throws Exception {
        // loginAs first, so MainActivity starts with a session and loads the unread count.
        loginAs("13800000001");
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = run.get();
        TextView badge = main.findViewById(R.id.mssg_mum_id);
        RecyclerView cases = main.findViewById(R.id.home_mediate_rv);
        LineChartView chart = main.findViewById(R.id.chart);
        // The badge shows 2 unread and is visible; the bell then opens the message list.
        idleUntil(() -> badge.getText().toString().equals("2") && cases.getChildCount() == 3);
        assertEquals("2", badge.getText().toString());
        assertTrue(badge.isShown());
        main.findViewById(R.id.message_id).performClick();
        next(main, MeMessegeActivity.class);

        // Published straight to the server, the title appears on home only after the home
        // fragment, page 0 of the adapter, runs onRefresh.
        publish("邻居占用楼道堆放杂物");
        ((SwipeRefreshLayout.OnRefreshListener) ((MainFragmentAdapter) ((ViewPager) main.findViewById(R.id.vp_layout))
                .getAdapter()).getItem(0)).onRefresh();
        // The new title leads the cases, and the post line's total rises to 7.
        idleUntil(() -> screenText(cases).startsWith("邻居占用楼道堆放杂物") && sum(chart.getLineChartData().getLines().get(0)) == 7);
        assertTrue(screenText(cases).startsWith("邻居占用楼道堆放杂物"));
        assertEquals(7, sum(chart.getLineChartData().getLines().get(0)));
        assertTrue(screenText(main.findViewById(R.id.home_question_rv)).contains("邻居占用楼道堆放杂物"));

        // back from another screen, then a question is published elsewhere
        run.pause().stop().restart().start().resume();
        // After a full stop and restart cycle exactly one receiver must be registered for the home
        // action, not one more per start.
        assertEquals(1, shadowOf(main.getApplication()).getReceiversForIntent(new Intent("com.yy.cn.dedjhome")).size()); // one, not one a start
        publish("小区停车位被长期占用");
        // A broadcast on the home action with type 6 makes the home tab reload, bringing the
        // second new title to the top.
        main.sendBroadcast(new Intent("com.yy.cn.dedjhome").putExtra("type", 6));
        idleUntil(() -> screenText(cases).startsWith("小区停车位被长期占用"));
        assertTrue(screenText(cases).startsWith("小区停车位被长期占用"));
        assertTrue(main.findViewById(R.id.home_question_rv).isShown());
    }

    /** Publishes a question as the logged-in user, as the ask screen does. */
    private void publish(String title) throws Exception {
        // The session's jwt becomes the last path segment of the publish address.
        String jwt = new UserDao(BrilaVexApplication.getInstance()).getId();
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "bbs/" + jwt).openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the URL-encoded form body.
        c.setDoOutput(true);
        c.getOutputStream().write(("bbs_title=" + URLEncoder.encode(title, "UTF-8") + "&bbs_details=x&bbs_town=370102001").getBytes());
        // Only the first whitespace-separated token of the answer is checked to contain 200.
        assertTrue(new Scanner(c.getInputStream(), "UTF-8").next().contains("200"));
    }

    /**
     * Adds each point's Y truncated to int, e.g. points 0, 1, 1, 1, 1, 1, 1 give 6.
     */
    private static int sum(Line line) {
        int total = 0;
        for (PointValue v : line.getValues()) {
            total += (int) v.getY();
        }
        return total;
    }

    /** The next screen started from activity, checked to be of the given class. */
    static Intent next(Activity activity, Class<?> screen) {
        // idle first so click handlers have run; getNextStartedActivity pops the intent, so each
        // call consumes one started screen, and none started ends in a NullPointerException.
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
