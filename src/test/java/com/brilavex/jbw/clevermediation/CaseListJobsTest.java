/*
 * Robolectric tests of the main screen's case list tab and the screens it opens: the area and
 * office picker, search, my work and my cases. They run against the server inherited from
 * ServerTestBase. Tests add cases over HTTP with postCase as the user set by loginAs, build the
 * activity, and wait on adapter counts before reading anything. The expected counts are the
 * server's six existing cases plus those posted. titles reads each row's public bbsTitle field,
 * items reads each ListView entry as a string, and rowAt scrolls and idles so a row's view exists
 * before it is clicked or read.
 */
package com.brilavex.jbw.clevermediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.brilavex.jbw.clevermediation.application.BrilaVexApplication;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.view.activity.LoginActivity;
import com.brilavex.jbw.clevermediation.view.activity.MainActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediateDetelActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediateTypeActivity;
import com.brilavex.jbw.clevermediation.view.activity.MyMediateActivity;
import com.brilavex.jbw.clevermediation.view.activity.MyWorkActivity;
import com.brilavex.jbw.clevermediation.view.activity.TestActivity;
import com.brilavex.jbw.clevermediation.view.fragment.MediatorFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The 调解 tab: the case list, its filters, search and location label; my work and my cases. */
public class CaseListJobsTest extends ServerTestBase {

    @Test
    public void caseListPagesByEightAndRefreshes() throws Exception {
        loginAs("13800000001");
        for (int i = 1; i <= 3; i++) {
            postCase("新案件" + i, "370202001");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = casesTab(main).getView().findViewById(R.id.home_mediate_rv);
        idleUntil(() -> count(list) > 0);
        assertEquals(8, count(list));
        assertTrue(titles(list).contains("新案件3\n"));
        list.scrollToPosition(7);
        idleUntil(() -> count(list) > 8);
        assertEquals(9, count(list));
        assertTrue(titles(list).endsWith("租房到期房东不退押金\n"));

        postCase("新案件4", "370202001");
        ((SwipeRefreshLayout.OnRefreshListener) casesTab(main)).onRefresh();
        idleUntil(() -> count(list) == 8);
        assertTrue(titles(list).contains("新案件4\n"));
        rowAt(list, 0).performClick();
        assertEquals(MediateDetelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void caseListStopsLoadingWhenThePageAfterAFullOneIsEmpty() throws Exception {
        loginAs("13800000001");
        postCase("新案件1", "370202001");
        postCase("新案件2", "370202001"); // 8 cases in all
        Fragment tab = casesTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView list = tab.getView().findViewById(R.id.home_mediate_rv);
        idleUntil(() -> count(list) == 8);
        list.scrollToPosition(7);
        // page and loadingMore are both checked, so the wait ends only after page 2 was requested
        // and its empty answer was handled. With exactly eight cases, a full first page alone does
        // not show that the list has ended.
        idleUntil(() -> (int) field(tab, MediatorFragment.class, "page") == 2 && !loadingMore(list)); // page 2 asked and answered
        assertFalse(loadingMore(list)); // the footer stops loading
        assertEquals(8, count(list));
    }

    @Test
    public void statusFilterShowsOnlyThatStatus() {
        View tab = casesTab(Robolectric.buildActivity(MainActivity.class).setup().get()).getView();
        RecyclerView list = tab.findViewById(R.id.home_mediate_rv);
        TextView filter = tab.findViewById(R.id.spn_brand);
        idleUntil(() -> count(list) == 6);
        filter.performClick();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvGroup);
        // The menu rows are 所有案件 0, 已受理 1, 已调解 2, 已终止 3, 未受理 4 and 其他 5, so row 4 picks 未受理 and
        // row 2 picks 已调解.
        assertEquals("所有案件已受理已调解已终止未受理其他", String.join("", items(menu)));
        menu.performItemClick(null, 4, 4);
        idleUntil(() -> count(list) == 2);
        assertEquals("宅基地边界争议\n楼上装修噪音扰民，如何协商？\n", titles(list));
        assertEquals("未受理", filter.getText().toString());
        filter.performClick();
        // menu still holds the ListView found after the first tap, so the second pick goes through
        // that same popup list.
        menu.performItemClick(null, 2, 2);
        // Both filters return two cases, so the wait also checks for a title; the count alone
        // would pass before the new list arrives.
        idleUntil(() -> count(list) == 2 && titles(list).contains("押金"));
        assertEquals("小区物业费收费争议\n租房到期房东不退押金\n", titles(list));
    }

    @Test
    public void areaOrOfficeFilterReloadsTheList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = casesTab(main).getView();
        RecyclerView list = tab.findViewById(R.id.home_mediate_rv);
        idleUntil(() -> count(list) == 6);
        tab.findViewById(R.id.addr_id).performClick();
        // The picker intent is kept so the picker can be built a second time for the office pass.
        Intent pickIntent = shadowOf(main).getNextStartedActivity();
        TestActivity pick = Robolectric.buildActivity(TestActivity.class, pickIntent).setup().get();
        RecyclerView rows = pick.findViewById(R.id.question_list_rv);
        EditText box = pick.findViewById(R.id.mediator_name_et);
        idleUntil(() -> count(rows) == 11);
        box.setText("西"); // typed a letter at a time: only the last text's areas show
        box.setText("西山");
        idleUntil(() -> count(rows) == 3);
        // idle and the repeated assertion check that no later answer for "西" replaces the three
        // rows.
        idle();
        assertEquals(3, count(rows));
        pick.findViewById(R.id.cancle_img).performClick();
        // Clearing the box brings back the full list. The >= wait followed by the exact check of
        // 11 fails if any area is listed twice.
        idleUntil(() -> count(rows) >= 11);
        idle();
        assertEquals(11, count(rows)); // every area once
        box.setText("西山");
        idleUntil(() -> count(rows) == 3);
        rowAt(rows, 0).performClick(); // 青州市西山县
        // Picking a row finishes the picker at once. The tab then reloads with that area's label
        // and its three cases.
        assertTrue(pick.isFinishing());
        idleUntil(() -> count(list) == 3);
        assertEquals("青州市西山县", ((TextView) tab.findViewById(R.id.home_icon)).getText().toString());
        assertEquals("宅基地边界争议\n离婚后子女抚养费如何确定？\n小区物业费收费争议\n", titles(list));

        pick = Robolectric.buildActivity(TestActivity.class, pickIntent).setup().get();
        RecyclerView offices = pick.findViewById(R.id.question_list_rv);
        // rb2 switches the picker from areas to offices, which also number 11 before filtering.
        pick.findViewById(R.id.rb2).performClick();
        idleUntil(() -> count(offices) == 11);
        ((EditText) pick.findViewById(R.id.mediator_name_et)).setText("东湖");
        idleUntil(() -> count(offices) == 1);
        rowAt(offices, 0).performClick();
        idleUntil(() -> count(list) == 4);
        assertEquals("青州市东城区东湖司法所", ((TextView) tab.findViewById(R.id.home_icon)).getText().toString());
        assertEquals("宅基地边界争议\n楼上装修噪音扰民，如何协商？\n公司拖欠工资三个月怎么办\n租房到期房东不退押金\n", titles(list));

        // a status keeps the office: 已调解 there is one case (two in all)
        tab.findViewById(R.id.spn_brand).performClick();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvGroup);
        menu.performItemClick(null, 2, 2);
        idleUntil(() -> count(list) == 1);
        idle();
        assertEquals("租房到期房东不退押金\n", titles(list));
        assertEquals("青州市东城区东湖司法所", ((TextView) tab.findViewById(R.id.home_icon)).getText().toString());
    }

    @Test
    public void searchFindsCasesKeepsHistoryAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the search box on the tab starts MediateTypeActivity rather than searching in
        // place.
        casesTab(main).getView().findViewById(R.id.et_search).performClick();
        Intent searchIntent = shadowOf(main).getNextStartedActivity();
        MediateTypeActivity search = Robolectric.buildActivity(MediateTypeActivity.class, searchIntent).setup().get();
        RecyclerView rows = search.findViewById(R.id.question_list_rv);
        EditText typed = search.findViewById(R.id.mediator_name_et);
        typed.setText("工"); // typed a letter at a time, then searched: the keyword is kept, not its prefix, and its row shows once
        typed.setText("工资");
        // The search is sent as the IME search action, the same path the keyboard's search key
        // takes.
        typed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> count(rows) == 1);
        idle();
        assertEquals("公司拖欠工资三个月怎么办\n", titles(rows));
        rowAt(rows, 0).performClick();
        assertEquals("2", shadowOf(search).getNextStartedActivity().getStringExtra("bbsId"));

        search = Robolectric.buildActivity(MediateTypeActivity.class, searchIntent).setup().get();
        EditText box = search.findViewById(R.id.mediator_name_et);
        // With an empty box the search gives the 请输入搜索内容 toast. The history list on this new
        // screen still holds "工资" from the first screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ShadowToast.showedToast("请输入搜索内容"));
        ListView history = search.findViewById(R.id.search_history_lv);
        assertEquals(Collections.singletonList("工资"), items(history));
        // Tapping a history row puts the word back in the box and searches it again.
        history.performItemClick(null, 0, 0);
        RecyclerView again = search.findViewById(R.id.question_list_rv);
        idleUntil(() -> count(again) == 1);
        assertEquals("工资", box.getText().toString());

        // opened with a keyword: it is searched at once
        MediateTypeActivity withWord = Robolectric.buildActivity(MediateTypeActivity.class,
                new Intent(searchIntent).putExtra(MediateTypeActivity.EXTRA_KEY_KEYWORD, "工资")).setup().get();
        RecyclerView found = withWord.findViewById(R.id.question_list_rv);
        idleUntil(() -> count(found) == 1);
        assertEquals("公司拖欠工资三个月怎么办\n", titles(found));
    }

    @Test
    public void locationFixNamesTheCity() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // giveFix is called with the GPS provider and 青州市 before MainActivity is built. The tab
        // label and the "keepaddr" entry in the "holdaddr" preferences must then both read 青州市.
        giveFix(LocationManager.GPS_PROVIDER, "青州市");

        TextView label = casesTab(Robolectric.buildActivity(MainActivity.class).setup().get()).getView().findViewById(R.id.home_icon);
        idleUntil(() -> "青州市".contentEquals(label.getText()));
        assertEquals("青州市", app.getSharedPreferences("holdaddr", Context.MODE_PRIVATE).getString("keepaddr", null));
        // the city is broadcast to this app alone
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Only broadcasts whose action starts with location_bcr are checked. Each must carry
            // this app's package, and the action is used as the failure message.
            if (sent.getAction().startsWith("location_bcr")) {
                assertEquals(sent.getAction(), app.getPackageName(), sent.getPackage());
            }
        }
    }

    @Test
    public void myWorkListsTheOfficeCasesWithForwardHistory() throws Exception {
        loginAs("13800000096");
        // The five posted cases and the office's four others make nine, one more than a page of
        // eight.
        for (int i = 1; i <= 5; i++) {
            postCase("东湖新案" + i, "370102001");
        }
        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        RecyclerView rows = work.findViewById(R.id.question_list_rv);
        idleUntil(() -> count(rows) == 8);
        rows.scrollToPosition(7);
        idleUntil(() -> count(rows) == 9);
        assertTrue(titles(rows).endsWith("租房到期房东不退押金\n"));
        // The forwarded case is located by its title, because the posted cases shift its position.
        int forwarded = Arrays.asList(titles(rows).split("\n")).indexOf("宅基地边界争议");
        // open_thing expands the row's forward history, which must name both the 西山镇 office and
        // the 东湖 office.
        rowAt(rows, forwarded).findViewById(R.id.open_thing).performClick();
        idle();
        String shown = screenText(rowAt(rows, forwarded));
        assertTrue(shown, shown.contains("青州市西山县西山镇司法所") && shown.contains("青州市东城区东湖司法所"));
        rowAt(rows, forwarded).performClick();
        assertEquals("6", shadowOf(work).getNextStartedActivity().getStringExtra("bbsId"));
    }

    @Test
    public void myCasesShowTheMediatorsCasesByStatus() {
        loginAs("13800000099");
        MyMediateActivity mine = Robolectric.buildActivity(MyMediateActivity.class).setup().get();
        ViewPager tabs = mine.findViewById(R.id.content_vp);
        // Tab 1 is 受理中 and tab 3 is 已调解. Each tab is selected and idled before page reads its
        // list.
        tabs.setCurrentItem(1); // 受理中
        idle();
        RecyclerView open = page(tabs, 1);
        idleUntil(() -> count(open) == 1);
        assertEquals("公司拖欠工资三个月怎么办\n", titles(open));
        tabs.setCurrentItem(3); // 已调解
        idle();
        RecyclerView done = page(tabs, 3);
        idleUntil(() -> count(done) == 1);
        assertEquals("租房到期房东不退押金\n", titles(done));
        rowAt(done, 0).performClick();
        assertEquals("3", shadowOf(mine).getNextStartedActivity().getStringExtra("bbsId"));
    }

    @Test
    public void areaOfficeAndWorkListsStopLoadingWhenTheServerIsDown() {
        // With the server stopped, each list screen must hide loading_layout and show its list.
        // The picker starts with addr=mediate and is then switched to offices through rb2.
        server.stop();
        TestActivity pick = Robolectric.buildActivity(TestActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TestActivity.class).putExtra("addr", "mediate")).setup().get();
        View loading = pick.findViewById(R.id.loading_layout);
        idleUntil(() -> !loading.isShown());
        assertTrue(pick.findViewById(R.id.question_list_rv).isShown());
        pick.findViewById(R.id.rb2).performClick(); // the offices
        idleUntil(() -> !loading.isShown());
        assertTrue(pick.findViewById(R.id.question_list_rv).isShown());

        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        idleUntil(() -> !work.findViewById(R.id.loading_layout).isShown());
        assertTrue(work.findViewById(R.id.question_list_rv).isShown());
    }

    /** Logs in as loginAs does, but types the code only once the app has the code's answer. */

    private static Fragment casesTab(MainActivity main) {
        // Tests cast the result to a refresh listener or read its page field, so it must be the
        // MediatorFragment instance.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MediatorFragment) {
                return f;
            }
        }
        throw new AssertionError("no 调解 tab");
    }

    private static RecyclerView page(ViewPager tabs, int i) {
        // A page fragment keeps its list under video_list_rv, not question_list_rv.
        return ((Fragment) tabs.getAdapter().instantiateItem(tabs, i)).getView().findViewById(R.id.video_list_rv);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The titles of the list's rows, one a line. */
    private static String titles(RecyclerView list) {
        // The cast is needed for getItem. getField finds only public fields, so a row type without
        // a public bbsTitle fails with an AssertionError.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        StringBuilder out = new StringBuilder();
        try {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Object row = adapter.getItem(i);
                out.append(row.getClass().getField("bbsTitle").get(row)).append('\n');
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return out.toString();
    }

    private static List<String> items(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // String.valueOf turns each entry into text, so a null entry appears as "null".
            out.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return out;
    }

    /** The row view at position, laid out. */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // The view holder exists only after idle has laid out the scroll. A position that cannot
        // be laid out gives null here and then a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Posts a case as the logged-in user, through the server's route the ask screen uses. */
    private void postCase(String title, String town) throws Exception {
        // The route carries the saved user's id from UserDao in its path. The body is
        // form-encoded: the title, details built from the title, and the town code as given.
        String jwt = new UserDao(RuntimeEnvironment.getApplication()).getId();
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "bbs/" + jwt).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("bbs_title=" + URLEncoder.encode(title, "UTF-8") + "&bbs_details=" + URLEncoder.encode(title + "，请求调解。", "UTF-8")
                    + "&bbs_town=" + town).getBytes("UTF-8"));
        }
        // The post counts as made only if the response body contains "code":200.
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"code\":200"));
    }
}
