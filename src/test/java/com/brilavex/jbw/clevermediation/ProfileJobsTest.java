/*
 * Drives the app's profile screens under Robolectric against a local mediation server whose seed
 * is enlarged before every test. Each test opens a screen the way a user reaches it: a question
 * author's avatar, the mediator choice list, or the main tab bar. It then uses follow to build the
 * activity the tap started, switches pages with tab, and reads lists through list, loaded, row and
 * pageToEnd once the server's answer has arrived. The inherited server field and the api.base.url
 * property are shared state. moreData replaces both, and a few tests replace the server again
 * through HomeJobsTest.seeded.
 */
package com.brilavex.jbw.clevermediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.view.activity.ChooseMediateActivity;
import com.brilavex.jbw.clevermediation.view.activity.LablesQuestionsActivity;
import com.brilavex.jbw.clevermediation.view.activity.LawyerInfoActivity;
import com.brilavex.jbw.clevermediation.view.activity.LoginActivity;
import com.brilavex.jbw.clevermediation.view.activity.MainActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediateDetelActivity;
import com.brilavex.jbw.clevermediation.view.activity.MyTalkActivity;
import com.brilavex.jbw.clevermediation.view.activity.OrganizationDtelActivity;
import com.brilavex.jbw.clevermediation.view.activity.QuestionDetailActivity;
import com.brilavex.jbw.clevermediation.view.activity.UserInfoActivity;
import com.brilavex.jbw.clevermediation.view.fragment.OrgnazitionTypeFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import jp.wasabeef.richeditor.RichEditor;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import server.MediationServer;

/** Profiles of lawyers, mediators, organisations and users, reached as a user does; my topics and rating a mediator. */
public class ProfileJobsTest extends ServerTestBase {

    /** The seed plus topics 101-109 by the lawyer (each answered by 张三), 110-111 by the organisation (张三 collected
     * 110), 112-113 by the mediator 李华, and the organisation's answers on topics 1 and 2. */
    @Before
    public void moreData() {
        // The seed is parsed into a mutable JsonObject so rows can be appended to its arrays
        // before the server is restarted with the result.
        Gson gson = new Gson();
        // The seed is read as UTF-8 because its titles and names are Chinese text.
        JsonObject seed = gson.fromJson(new InputStreamReader(MediationServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        // Adds thirteen topics with ids 101 to 113. For example, i = 10 gives bbsId 110, written
        // by the organisation, with the logged-in seed user as its only collector.
        for (int i = 1; i <= 13; i++) {
            // Topics 1 to 9 go to the lawyer's uuid, 10 and 11 to the organisation's, and 12 and
            // 13 to the mediator's.
            String by = i <= 9 ? "u6wang" : i <= 11 ? "u97fayuan" : "u99lihua";
            // Gson parses the single-quoted text leniently. The minute of releaseTime is i, so the
            // times are distinct and ordered: topic 13 at 08:13 is newer than topic 12 at 08:12,
            // which the mediator test relies on.
            seed.getAsJsonArray("bbs").add(gson.fromJson(String.format("{bbsId:%d,userUuid:'%s',bbsTitle:'话题%d',"
                    + "bbsDetails:'<p>内容</p>',labels:[3],releaseTime:'{day-8} 08:%02d:00',collectors:[%s]}",
                    100 + i, by, i, i, i == 10 ? "'u2zhangsan'" : ""), JsonObject.class));
            // Only the first eleven get an answer. For i up to 9, the seed user answers the new
            // topic 100+i. For i = 10 and 11, the organisation answers topics 1 and 2 (i - 9); for
            // example, i = 11 gives commId 111 on bbsId 2.
            if (i <= 11) {
                seed.getAsJsonArray("comms").add(gson.fromJson(String.format("{commId:%d,bbsId:%d,userUuid:'%s',"
                        + "commContent:'回答',releaseTime:'{day-0} 07:%02d:00'}", 100 + i, i <= 9 ? 100 + i : i - 9,
                        i <= 9 ? "u2zhangsan" : "u97fayuan", i), JsonObject.class));
            }
        }
        // The old server is stopped first, so only the server built from the enlarged seed keeps
        // answering.
        server.stop();
        // Port 0 lets the system choose a free port, so the base URL changes with each start.
        server = MediationServer.start(0, seed.toString());
        // The app takes its base URL from this property, so it must be set again after every
        // restart.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @Test
    public void lawyerProfileFromATopicsAuthor() {
        // The avatar's listener is set only once the question has loaded, so tapUntilOpens keeps
        // tapping until a screen starts.
        Activity lawyer = tapUntilOpens(question("4"), R.id.user_favicon);
        assertTrue(lawyer instanceof LawyerInfoActivity);
        assertEquals("王明\n公益律师\n", screenText(lawyer.findViewById(R.id.bg)));
        // The info page fills its rich editor asynchronously; getHtml stays null until then.
        idleUntil(() -> html(tab(lawyer, 0)) != null);
        String info = html(tab(lawyer, 0));
        assertTrue(info, info.contains("性别：男") && info.contains("工作年限：8年") && info.contains("律所：青州明理律师事务所")
                && info.contains("擅长类型：婚姻家庭"));
        RecyclerView answers = list(tab(lawyer, 1));
        // The lawyer's two seeded answers, listed on page 1.
        assertEquals(2, answers.getAdapter().getItemCount());
        assertTrue(screenText(answers).contains("楼上装修噪音扰民，如何协商？"));
        idleUntil(() -> html(tab(lawyer, 2)) != null);
        assertTrue(html(tab(lawyer, 2)).contains("拖欠农民工工资"));
        RecyclerView topics = list(tab(lawyer, 3));
        // The first page holds eight rows, and pageToEnd then reaches ten: the nine topics
        // moreData adds plus the lawyer's seeded one.
        assertEquals(8, topics.getAdapter().getItemCount());
        assertEquals(10, pageToEnd(topics));
        // The first row is the seeded question, which sorts above the added topics released eight
        // days back.
        row(topics, 0).performClick();
        Activity topic = follow(lawyer);
        shows(topic.findViewById(R.id.question_title_tv), "离婚后子女抚养费如何确定？");
        assertEquals(2, loaded(tab(lawyer, 1)).getAdapter().getItemCount()); // rebuilt on return, no row twice
    }

    @Test
    public void mediatorProfileFromTheChoiceOfMediator() {
        // Opens the mediator choice directly, with the topic, the judId and the type flag the
        // screen reads from its Intent.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ChooseMediateActivity.class)
                .putExtra("bbs_id", 1).putExtra("judId", 1621).putExtra("type", true);
        Activity choose = Robolectric.buildActivity(ChooseMediateActivity.class, pick).setup().get();
        RecyclerView mediators = list(choose.findViewById(R.id.mediator_rv));
        // Only the avatar inside the first mediator row opens the profile, so the click goes to
        // that child rather than to the row.
        row(mediators, 0).findViewById(R.id.user_favicon).performClick();
        Activity mediator = follow(choose);
        assertTrue(screenText(mediator.findViewById(R.id.name_id)).contains("李华"));
        assertEquals("金牌调解员", ((TextView) mediator.findViewById(R.id.sex_id)).getText().toString());
        assertTrue(screenText(tab(mediator, 0)).contains("从事人民调解工作十年"));
        RecyclerView answers = list(tab(mediator, 2));
        assertEquals(2, answers.getAdapter().getItemCount());
        assertTrue(screenText(answers).contains("楼上装修噪音扰民，如何协商？"));
        RecyclerView topics = list(tab(mediator, 3));
        // Newest first: topic 13 (08:13) comes before topic 12 (08:12), as moreData timed them.
        assertTrue(screenText(row(topics, 0)).contains("话题13") && screenText(row(topics, 1)).contains("话题12"));
        // The cases page is read after pages 2 and 3, which checks that tabs can be visited in any
        // order.
        RecyclerView cases = list(tab(mediator, 1));
        assertEquals(2, cases.getAdapter().getItemCount());
        row(cases, 0).performClick();
        Activity opened = follow(mediator);
        assertTrue(opened instanceof MediateDetelActivity);
        // android.R.id.content is the root of the opened screen, so the title may appear anywhere
        // in it.
        shows(opened.findViewById(android.R.id.content), "公司拖欠工资三个月怎么办");
    }

    @Test
    public void organizationProfileWithItsMembers() {
        // Topic 110 is written by the organisation in moreData, so its avatar leads to the
        // organisation's profile.
        Activity org = tapUntilOpens(question("110"), R.id.user_favicon);
        assertTrue(org instanceof OrganizationDtelActivity);
        assertEquals("青州法律援助中心\n法律援助机构\n", screenText(org.findViewById(R.id.bg)));
        // On this screen the intro text sits in the vedio_num view of page 0 and is filled only
        // after the request returns.
        TextView intro = tab(org, 0).findViewById(R.id.vedio_num);
        idleUntil(() -> intro.getText().length() > 0);
        assertEquals("为困难群众提供免费法律咨询与援助。", intro.getText().toString());
        RecyclerView answers = list(tab(org, 1));
        // The organisation answered topics 1 and 2 in moreData, giving two rows.
        assertEquals(2, answers.getAdapter().getItemCount());
        RecyclerView topics = list(tab(org, 3));
        // Topics 110 and 111, the organisation's only ones.
        assertEquals(2, topics.getAdapter().getItemCount());
        assertTrue(screenText(topics).contains("话题11"));
        View members = tab(org, 2);
        RecyclerView people = list(members);
        // The member count on page 2 is written into the same vedio_num id that page 0 uses for
        // the intro.
        assertEquals("共2名成员", ((TextView) members.findViewById(R.id.vedio_num)).getText().toString());
        assertTrue(screenText(people).contains("姓名：李华"));
        // The first member row is the lawyer, and tapping it opens a LawyerInfoActivity.
        row(people, 0).performClick();
        Activity lawyer = follow(org);
        assertTrue(lawyer instanceof LawyerInfoActivity);
        assertEquals("王明", ((TextView) lawyer.findViewById(R.id.name_id)).getText().toString());
        // Going to page 0 first means pages 3 and 2 are shown afresh below, so a second load would
        // show as doubled rows.
        tab(org, 0); // members and topics are rebuilt on return, no row twice
        assertEquals(2, loaded(tab(org, 3)).getAdapter().getItemCount());
        assertEquals(2, loaded(tab(org, 2)).getAdapter().getItemCount());
    }

    @Test
    public void organizationTopicsAndMembersOfEightStopLoadingAtTheEmptyPage() {
        // Builds eight extra organisation topics (ids 201 to 208) and six extra members, each
        // entry followed by a comma.
        StringBuilder posts = new StringBuilder();
        StringBuilder members = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            posts.append(String.format("{\"bbsId\": %d, \"userUuid\": \"u97fayuan\", \"bbsTitle\": \"援助话题%d\", \"bbsDetails\": \"<p>内容</p>\", "
                    + "\"labels\": [3], \"releaseTime\": \"{day-8} 08:%02d:00\"},", 200 + i, i, i));
        }
        for (int i = 1; i <= 6; i++) { // with 王明 and 李华, eight members
            members.append(String.format("{\"userUuid\": \"u2m%d\", \"userMobile\": \"1380000020%d\", \"userNickname\": \"成员%d\", "
                    + "\"userRealname\": \"成员%d\", \"userType\": 2, \"organizationUuid\": \"u97fayuan\"},", i, i, i, i));
        }
        // Each built string is inserted right after the opening of its array, so the trailing
        // comma joins it to the array's first original element.
        server = HomeJobsTest.seeded(server, "\"bbs\": [", "\"bbs\": [" + posts, "\"users\": [", "\"users\": [" + members);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrganizationDtelActivity.class)
                .putExtra("userUuid", "u97fayuan").putExtra("userType", 97).putExtra("name", "青州法律援助中心");
        // Opens the organisation screen directly with the extras it reads: uuid, a userType of 97
        // and the display name.
        Activity org = Robolectric.buildActivity(OrganizationDtelActivity.class, open).setup().get();
        // Topics (page 3) and members (page 2) share the same paging fragment, so the same checks
        // run on both.
        for (int i : new int[] {3, 2}) { // topics, members
            RecyclerView rows = list(tab(org, i));
            // Gets the page's fragment through the pager's adapter, so its private paging field
            // can be read below.
            Fragment page = ((FragmentPagerAdapter) ((ViewPager) org.findViewById(R.id.content_vp)).getAdapter()).getItem(i);
            assertEquals(8, rows.getAdapter().getItemCount());
            // Scrolling to the last of eight rows asks for the next page.
            rows.scrollToPosition(7);
            // Waits until the fragment's page field, declared in OrgnazitionTypeFragment, reads 2
            // and the footer is no longer loading. The empty answer then leaves the rows at eight.
            idleUntil(() -> (int) field(page, OrgnazitionTypeFragment.class, "page") == 2 && !loadingMore(rows));
            assertFalse(loadingMore(rows)); // the footer stops loading
            assertEquals(8, rows.getAdapter().getItemCount());
        }
    }

    @Test
    public void userProfileWithPostedAndRepliedTopics() {
        // Question 1's author is the seed user, so the tap opens a UserInfoActivity.
        Activity user = tapUntilOpens(question("1"), R.id.user_favicon);
        assertTrue(user instanceof UserInfoActivity);
        assertTrue(screenText(user.findViewById(R.id.bg)).startsWith("张三\n"));
        TextView intro = tab(user, 0).findViewById(R.id.vedio_num);
        idleUntil(() -> intro.getText().length() > 0);
        assertEquals("普通居民，关心社区事务。", intro.getText().toString());
        RecyclerView posted = list(tab(user, 1));
        // The user's three seeded topics.
        assertEquals(3, posted.getAdapter().getItemCount());
        assertTrue(screenText(posted).contains("宅基地边界争议"));
        View repliedPage = tab(user, 2);
        RecyclerView replied = list(repliedPage);
        // The replied page's first page holds eight rows; scrolling to the last of them loads the
        // second page, which brings the total to ten.
        assertEquals(8, replied.getAdapter().getItemCount());
        replied.scrollToPosition(7);
        idleUntil(() -> replied.getAdapter().getItemCount() == 10);
        idle();
        // After the second page is appended, the list must keep its scroll position rather than
        // jump back to row 0.
        assertTrue(((LinearLayoutManager) replied.getLayoutManager()).findFirstVisibleItemPosition() > 0); // still down the list
        assertEquals(10, pageToEnd(replied));
        // The header counts all ten replied topics, not only those on the first page.
        assertEquals("共10个话题", ((TextView) repliedPage.findViewById(R.id.vedio_num)).getText().toString());
    }

    @Test
    public void aRepliedTopicRowBoundAgainForAnAuthorWithoutBadgeShowsNone() {
        // 李四 is of a type (0) that has no badge; 张三 answered the lawyer's topic 4 and 李四's topic 2
        server = HomeJobsTest.seeded(server, "\"用户138****0002\", \"userType\": 2", "\"用户138****0002\", \"userType\": 0",
                "\"comms\": [", "\"comms\": [{\"commId\": 9, \"bbsId\": 2, \"userUuid\": \"u2zhangsan\", \"commContent\": \"同问\", \"releaseTime\": \"{day-0} 01:00:00\"},");
        Activity user = tapUntilOpens(question("1"), R.id.user_favicon);
        RecyclerView replied = list(tab(user, 2));
        assertEquals(2, replied.getAdapter().getItemCount());
        View lawyer = row(replied, 0);
        assertTrue(screenText(lawyer).contains("离婚后子女抚养费如何确定？"));
        // A lawyer author shows the jb view on this row.
        assertTrue(lawyer.findViewById(R.id.jb).isShown());
        // the lawyer's row recycled for 李四's topic
        replied.getAdapter().onBindViewHolder(replied.getChildViewHolder(lawyer), 1);
        assertTrue(screenText(lawyer).contains("公司拖欠工资三个月怎么办"));
        assertFalse(lawyer.findViewById(R.id.jb).isShown());
        assertFalse(lawyer.findViewById(R.id.question_author_from).isShown());
    }

    @Test
    public void myTopicsAndRatingTheMediator() throws Exception {
        // Logs in as the seed user, who owns the three posted topics below.
        loginAs("13800000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ntb)).getChildAt(3).performClick();
        idle();
        main.findViewById(R.id.my_talk).performClick();
        Activity talk = follow(main);

        RecyclerView posted = list(tab(talk, 0));
        assertEquals(3, posted.getAdapter().getItemCount());
        // The first topic shows no rating button; only the finished, unrated one does.
        assertFalse(row(posted, 0).findViewById(R.id.tv_detail).isShown());
        row(posted, 2).findViewById(R.id.tv_detail).performClick(); // 租房到期房东不退押金: finished, not rated
        // The rating popup is shown by the application, so it is read from the application's
        // shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View window = popup.getContentView();
        assertEquals("李华", ((TextView) window.findViewById(R.id.remark_name)).getText().toString());
        RatingBar stars = window.findViewById(R.id.remark_stars);
        // Zero stars is refused with a toast, and the popup stays open.
        stars.setRating(0);
        window.findViewById(R.id.remark_send).performClick();
        assertEquals("最低评分为一颗星", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        stars.setRating(3.5f);
        window.findViewById(R.id.remark_send).performClick();
        // Success shows a toast and reloads the posted list, which must come back with its three
        // rows.
        idleUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()) && posted.getAdapter().getItemCount() == 3);
        idle();
        // After a rating, the row's button is hidden.
        assertFalse(row(posted, 2).findViewById(R.id.tv_detail).isShown());
        // Reads the mediator list straight from the server; the \A delimiter makes next return the
        // whole body.
        String mediators = new Scanner(new URL(server.baseUrl() + "mediatorlist/1621/1").openStream(), "UTF-8")
                .useDelimiter("\\A").next();
        // The grade key must follow the mediator's uuid with no closing brace in between, so both
        // are in one object. The trailing [,}] keeps 7 from matching a longer number such as 70.
        assertTrue(mediators, mediators.matches(".*\"userUuid\":\"u99lihua\"[^}]*\"grade\":7[,}].*"));

        row(posted, 0).performClick();
        // The topic id is passed as a String extra, here "6".
        assertEquals("6", shadowOf(talk).getNextStartedActivity().getStringExtra("bbsId"));
        ((RecyclerView) row(posted, 0).findViewById(R.id.ry_id)).getChildAt(0).performClick();
        Intent label = shadowOf(talk).getNextStartedActivity();
        assertEquals(LablesQuestionsActivity.class.getName(), label.getComponent().getClassName());
        assertEquals("邻里纠纷", label.getStringExtra("txt"));
        assertEquals(2, label.getIntExtra("id", 0));

        RecyclerView replied = list(tab(talk, 1));
        // The replied topics page through to all ten.
        assertEquals(10, pageToEnd(replied));
        RecyclerView collected = list(tab(talk, 2));
        // Two collected topics, one of them topic 10 from moreData.
        assertEquals(2, collected.getAdapter().getItemCount());
        row(collected, 1).findViewById(R.id.user_favicon).performClick(); // 话题10 of the organisation
        Intent profile = shadowOf(talk).getNextStartedActivity();
        assertEquals(OrganizationDtelActivity.class.getName(), profile.getComponent().getClassName());
        // The avatar's Intent carries the organisation's uuid.
        assertEquals("u97fayuan", profile.getStringExtra("userUuid"));
    }

    @Test
    public void leavingMyTopicsBeforeTheRatingIsAnsweredTripsOnNothing() {
        loginAs("13800000001");
        // Keeps the controller so the lifecycle can be ended by hand before the rating's answer
        // arrives.
        ActivityController<MyTalkActivity> run = Robolectric.buildActivity(MyTalkActivity.class).setup();
        RecyclerView posted = list(tab(run.get(), 0));
        row(posted, 2).findViewById(R.id.tv_detail).performClick();
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RatingBar) window.findViewById(R.id.remark_stars)).setRating(4);
        window.findViewById(R.id.remark_send).performClick();
        // The activity is destroyed while the rating request is still pending.
        run.pause().stop().destroy(); // left before the answer came
        // Runs the late answer after the destroy.
        idle();
        // The loop fails on the first message logged under the onFaild tag.
        for (ShadowLog.LogItem failed : ShadowLog.getLogsForTag("onFaild")) {
            throw new AssertionError(failed.msg); // e.g. a late answer that met the released dao
        }
    }

    /** loginAs, but typing the code only once the app has the server's answer (loginAs may type it before). */

    private Activity question(String bbsId) {
        // bbsId is passed as a String extra, the form QuestionDetailActivity reads.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra("bbsId", bbsId);
        return Robolectric.buildActivity(QuestionDetailActivity.class, open).setup().get();
    }

    /** Taps the view (its listener comes with the server's answer) until the screen opens another. */
    private static Activity tapUntilOpens(Activity a, int viewId) {
        // performClick returns true only when a listener is set, so the loop taps until the
        // listener exists and a start is recorded. peekNextStartedActivity leaves the Intent in
        // place for follow to take.
        idleUntil(() -> a.findViewById(viewId).performClick() && shadowOf(a).peekNextStartedActivity() != null);
        return follow(a);
    }

    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from) {
        // getNextStartedActivity removes the Intent, so each started screen is followed once.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // The class is resolved from the component name, so any activity the tap started can
            // be built.
            Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps tab i of the screen's tab strip; the page shown. */
    private static View tab(Activity a, int i) {
        // Profile screens use one of two tab strip ids; the first that exists is used.
        View strip = a.findViewById(R.id.mediator_tab) != null ? a.findViewById(R.id.mediator_tab) : a.findViewById(R.id.nts_top);
        ((ViewGroup) strip).getChildAt(i).performClick();
        idle();
        ViewPager pager = a.findViewById(R.id.content_vp);
        // The page's view is read through the pager's adapter at the same index as the tab tapped.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static void shows(View v, String text) {
        // Waits for the text, then asserts with the whole screen text as the failure message.
        idleUntil(() -> screenText(v).contains(text));
        assertTrue(screenText(v), screenText(v).contains(text));
    }

    private static String html(View page) {
        return ((RichEditor) page.findViewById(R.id.et_txt)).getHtml();
    }

    /** The page's list, once the server's first page shows in it. */
    private static RecyclerView list(View page) {
        // A page may be the list itself or a layout holding video_list_rv.
        RecyclerView rv = page instanceof RecyclerView ? (RecyclerView) page : page.findViewById(R.id.video_list_rv);
        // Waits until there is an adapter, at least one item and at least one laid-out child. A
        // page that stays empty never meets this.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        return rv;
    }

    /** The page's list once its answer has come (the loader hidden). */
    private static RecyclerView loaded(View page) {
        // The loader view is hidden only once the page's request has been answered, so rows read
        // after this are the reloaded ones.
        idleUntil(() -> !page.findViewById(R.id.loading_layout).isShown());
        return list(page);
    }

    /** Scrolls down until no more pages come; the number of rows. */
    private static int pageToEnd(RecyclerView rv) {
        // A one-element array lets the lambda keep the previous count between polls.
        int[] seen = {-1};
        idleUntil(() -> {
            int n = rv.getAdapter().getItemCount();
            rv.scrollToPosition(n - 1);
            boolean same = n == seen[0];
            seen[0] = n;
            // Stops when two polls in a row see the same count and that count is above eight. For
            // example: 8, scroll, 10, scroll, 10 stops. A list of eight or fewer rows never meets
            // this.
            return same && n > 8;
        });
        return rv.getAdapter().getItemCount();
    }

    private static View row(RecyclerView rv, int position) {
        // The holder is bound only once its position is laid out, so the list is scrolled there
        // and idled first.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
