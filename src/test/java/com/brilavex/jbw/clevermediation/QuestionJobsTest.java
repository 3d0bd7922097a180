/*
 * Drives the question pages under Robolectric against the local server. This covers the question
 * tab's list, paging, refresh, area filter and search, the ask flow with its login and nickname
 * checks, the editor that publishes a question, label lists, and the question detail with its
 * replies, votes, voice replies and reply threads. Data is set up by calling the server's routes
 * directly (call and post), using the logged-in user's id from jwt. Screens are built with start
 * and checked through the Intents that opened returns. Adapter items are read with titles, count
 * and row. The Thread.sleep calls wait out the app's limits on how often a tap is taken.
 */
package com.brilavex.jbw.clevermediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.brilavex.jbw.clevermediation.application.BrilaVexApplication;
import com.brilavex.jbw.clevermediation.bean.HomeBean;
import com.brilavex.jbw.clevermediation.bean.MeTalk;
import com.brilavex.jbw.clevermediation.bean.QuestionBean;
import com.brilavex.jbw.clevermediation.bean.SeachAreaBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.model.MeTalkModel;
import com.brilavex.jbw.clevermediation.utils.recorder.MediaRecorder;
import com.brilavex.jbw.clevermediation.utils.recorder.QuestionTitleEditorActivity;
import com.brilavex.jbw.clevermediation.view.activity.EditProfileActivity;
import com.brilavex.jbw.clevermediation.view.activity.LablesQuestionsActivity;
import com.brilavex.jbw.clevermediation.view.activity.LawyerInfoActivity;
import com.brilavex.jbw.clevermediation.view.activity.LoginActivity;
import com.brilavex.jbw.clevermediation.view.activity.MainActivity;
import com.brilavex.jbw.clevermediation.view.activity.QuestionDetailActivity;
import com.brilavex.jbw.clevermediation.view.activity.QuestionSearchAddrActivity;
import com.brilavex.jbw.clevermediation.view.activity.SearchActivity;
import com.brilavex.jbw.clevermediation.view.activity.TalkResponsesActivity;
import com.brilavex.jbw.clevermediation.view.activity.UserInfoActivity;
import com.brilavex.jbw.clevermediation.view.fragment.QuestionFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import me.iwf.photopicker.PhotoPicker;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import rxfamily.net.ResponseCallback;

/** 求助: the tab (list, area filter, search, asking, location label), the editor, a label's list, the detail and its replies. */
public class QuestionJobsTest extends ServerTestBase {

    @Test
    public void listPagesRefreshesOpensRowsAndSearches() throws Exception {
        // Logs in as the seed user, whose id jwt returns for the posts below.
        loginAs("13800000001");
        for (int i = 1; i <= 3; i++) {
            // Three new questions on top of the six seeded ones, so the list holds nine.
            post("新问题" + i);
        }
        MainActivity main = start(MainActivity.class, null);
        RecyclerView rows = questionTab(main).getView().findViewById(R.id.question_list_rv);
        // The first page holds eight of the nine.
        idleUntil(() -> count(rows) == 8);
        rows.scrollToPosition(7);
        // Scrolling to the eighth row fetches the second page, which holds the ninth question.
        idleUntil(() -> count(rows) == 9);
        idle();
        // Nine distinct titles show that the second page repeats no row of the first.
        assertEquals(9, titles(rows).stream().distinct().count());
        post("新问题4");
        // A refresh starts again from page 1: eight rows, with the newly posted question among
        // them.
        questionTab(main).onRefresh();
        idleUntil(() -> count(rows) == 8 && titles(rows).contains("新问题4"));

        // open_thing expands the row's list of mediation steps, which is read below.
        row(rows, "公司拖欠工资三个月怎么办").findViewById(R.id.open_thing).performClick();
        idle();
        String steps = screenText(row(rows, "公司拖欠工资三个月怎么办").findViewById(R.id.rv_spinner_list));
        // Each step is followed by its state; the first three are submitted and the fourth is not.
        assertTrue(steps.startsWith("受理登记表\n已提交\n选定调解员\n已提交\n同意调解确认书\n已提交\n调解员声明\n未提交"));
        ((RecyclerView) row(rows, "公司拖欠工资三个月怎么办").findViewById(R.id.ry_id)).getChildAt(0).performClick();
        // The first label chip opens the label list with the label text and its numeric id (3).
        Intent label = opened(main, LablesQuestionsActivity.class);
        assertEquals("劳动争议", label.getStringExtra("txt"));
        assertEquals(3, label.getIntExtra("id", 0));
        row(rows, "离婚后子女抚养费如何确定？").findViewById(R.id.user_favicon).performClick();
        // A lawyer author's avatar opens the lawyer profile with that author's uuid.
        assertEquals("u6wang", opened(main, LawyerInfoActivity.class).getStringExtra("userUuid"));
        row(rows, "新问题4").findViewById(R.id.user_favicon).performClick();
        // An ordinary author's avatar opens the user profile instead.
        assertEquals("u2zhangsan", opened(main, UserInfoActivity.class).getStringExtra("userUuid"));
        row(rows, "公司拖欠工资三个月怎么办").performClick();
        // Tapping the row itself opens the detail, with the id as the String "2".
        assertEquals("2", opened(main, QuestionDetailActivity.class).getStringExtra("bbsId"));

        // The search box only starts SearchActivity, marked with the str extra "home".
        questionTab(main).getView().findViewById(R.id.et_question).performClick();
        Intent open = opened(main, SearchActivity.class);
        assertEquals("home", open.getStringExtra("str"));
        SearchActivity search = start(SearchActivity.class, open);
        RecyclerView found = search.findViewById(R.id.question_list_rv);
        // Setting the text runs the search; exactly one question matches.
        type(search, R.id.mediator_name_et, "押金");
        idleUntil(() -> count(found) == 1);
        assertTrue(screenText(found).contains("租房到期房东不退押金"));
        found.getChildAt(0).performClick();
        // Opening a search hit passes its id as a String, here "3".
        assertEquals("3", opened(search, QuestionDetailActivity.class).getStringExtra("bbsId"));
    }

    @Test
    public void aRowBoundAgainForAnAuthorWithoutBadgeShowsNone() {
        // 李四 is of a type (0) that has no badge
        server = HomeJobsTest.seeded(server, "\"用户138****0002\", \"userType\": 2", "\"用户138****0002\", \"userType\": 0");
        MainActivity main = start(MainActivity.class, null);
        RecyclerView rows = questionTab(main).getView().findViewById(R.id.question_list_rv);
        // Waits until that user's question is listed.
        idleUntil(() -> titles(rows).contains("公司拖欠工资三个月怎么办"));
        View lawyer = row(rows, "离婚后子女抚养费如何确定？");
        // The lawyer's row shows the jb view before it is rebound.
        assertTrue(lawyer.findViewById(R.id.jb).isShown());
        // the lawyer's row recycled for 李四's question
        rows.getAdapter().onBindViewHolder(rows.getChildViewHolder(lawyer), titles(rows).indexOf("公司拖欠工资三个月怎么办"));
        assertFalse(lawyer.findViewById(R.id.jb).isShown());
        assertFalse(lawyer.findViewById(R.id.question_author_from).isShown());
    }

    @Test
    public void areaFilterPicksCityCountyOrTownAndReloads() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        View tab = questionTab(main).getView();
        RecyclerView rows = tab.findViewById(R.id.question_list_rv);
        // Six seeded questions before any filter.
        idleUntil(() -> count(rows) == 6);
        // Each pick holds the text to type, the full area name to tap and the rows expected after
        // reloading; for example, typing 南河 and tapping 青州市西山县南河乡 leaves 1 row.
        String[][] picks = {{"东城", "青州市东城区", "3"}, {"南河", "青州市西山县南河乡", "1"}, {"临江", "临江市", "0"}};
        for (String[] pick : picks) {
            Thread.sleep(2100); // the filter takes one tap in 2 s
            tab.findViewById(R.id.addr_id).performClick();
            Intent open = opened(main, QuestionSearchAddrActivity.class);
            // The area screen is told it was opened from the question tab.
            assertEquals("question", open.getStringExtra("addr"));
            QuestionSearchAddrActivity areas = start(QuestionSearchAddrActivity.class, open);
            RecyclerView found = areas.findViewById(R.id.question_list_rv);
            // Before any text, all eleven areas are listed.
            idleUntil(() -> count(found) == 11);
            // Only the first pass checks typing as you go and the clear button.
            if (pick == picks[0]) {
                type(areas, R.id.mediator_name_et, "西"); // typed a letter at a time: only the last text's areas show
                type(areas, R.id.mediator_name_et, "西山");
                // After the second text, only the three areas matching 西山 stay; answers for the
                // first text must not add rows.
                idleUntil(() -> count(found) == 3);
                idle();
                assertEquals(3, count(found));
                // cancle_img clears the search and brings back all eleven areas.
                areas.findViewById(R.id.cancle_img).performClick();
                idle();
                assertEquals(11, count(found));
            }
            type(areas, R.id.mediator_name_et, pick[0]);
            // Waits for a filtered result, fewer than eleven but not empty.
            idleUntil(() -> count(found) > 0 && count(found) < 11);
            // A short text may match several areas, so only the row whose fullName equals the
            // wanted one is tapped.
            for (int i = 0; i < count(found); i++) {
                if (((SeachAreaBean.ListBean) adapter(found).getItem(i)).fullName.equals(pick[1])) {
                    found.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
            // Choosing an area closes the picker.
            assertTrue(areas.isFinishing());
            // The tab's label shows the full name, and the list reloads to that area's count.
            idleUntil(() -> pick[1].equals(text(tab, R.id.home_icon)) && count(rows) == Integer.parseInt(pick[2]));
            idle();
            assertEquals(Integer.parseInt(pick[2]), count(rows));
        }
        // The last pick leaves no rows, and the ntalk_img view is then shown.
        assertTrue(tab.findViewById(R.id.ntalk_img).isShown());
    }

    @Test
    public void askingNeedsLoginAndAChangedNickname() {
        MainActivity guest = start(MainActivity.class, null);
        // A guest's tap on ask goes to login.
        questionTab(guest).getView().findViewById(R.id.send_question).performClick();
        opened(guest, LoginActivity.class);
        // Each user with the screen asking should open: the second user still has the default
        // nickname and is sent to the profile; the seed user goes straight to the editor.
        String[][] users = {{"13800000002", EditProfileActivity.class.getName()}, {"13800000001", QuestionTitleEditorActivity.class.getName()}};
        for (String[] user : users) {
            loginAs(user[0]);
            MainActivity main = start(MainActivity.class, null);
            View tab = questionTab(main).getView();
            idle(); // the profile is read
            tab.findViewById(R.id.send_question).performClick();
            idle();
            if (user == users[0]) { // the default nickname: the dialog sends to the profile first
                // The dialog's confirm button is what starts the profile screen.
                clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            }
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(user[1], next.getComponent().getClassName());
            // The profile is opened with str "发表"; the editor gets no str extra.
            assertEquals(user == users[0] ? "发表" : null, next.getStringExtra("str"));
        }
    }

    @Test
    public void editorPublishesToTheQuestionAndHomeTabs() throws Exception {
        loginAs("13800000001");
        // The camera and storage permissions are granted up front so the image picker can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class, null);
        // The home tab's list is checked too, since publishing updates both tabs.
        RecyclerView home = main.findViewById(R.id.home_mediate_rv);
        View tab = questionTab(main).getView();
        RecyclerView rows = tab.findViewById(R.id.question_list_rv);
        idleUntil(() -> count(rows) == 6);
        idle();
        tab.findViewById(R.id.send_question).performClick();
        QuestionTitleEditorActivity editor = start(QuestionTitleEditorActivity.class, opened(main, QuestionTitleEditorActivity.class));
        ViewGroup labels = editor.findViewById(R.id.ll_labels);
        // Five labels are loaded from the server before the checks begin.
        idleUntil(() -> labels.getChildCount() == 5);
        editor.findViewById(R.id.action_new_question_tv).performClick();
        idle();
        // Publishing with an empty title only shows a toast.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.et_title, "噪音扰民怎么办");
        type(editor, R.id.et_content, "楼下商铺每晚放音乐");
        // Picks an existing label by its text.
        clickText(labels, "邻里纠纷");
        type(editor, R.id.et_label, "噪音");
        editor.findViewById(R.id.tv_add_label).performClick();
        // The custom label is added as a sixth chip.
        idleUntil(() -> labels.getChildCount() == 6);

        editor.findViewById(R.id.tv_area).performClick();
        QuestionSearchAddrActivity areas = start(QuestionSearchAddrActivity.class, opened(editor, QuestionSearchAddrActivity.class));
        RecyclerView found = areas.findViewById(R.id.question_list_rv);
        // Only one area matches this text; picking it fills tv_area with the full name.
        type(areas, R.id.mediator_name_et, "西山镇");
        idleUntil(() -> count(found) == 1);
        found.getChildAt(0).performClick();
        idle();
        assertEquals("青州市西山县西山镇", text(editor.getWindow().getDecorView(), R.id.tv_area));

        File photo = new File(editor.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes the encoded bytes to the cache as the photo the picker returns.
            out.write(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        }
        editor.findViewById(R.id.iv_add_img).performClick();
        // Answers the picker's startActivityForResult with the file's path under PhotoPicker's
        // key, as the picker does.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        ViewGroup images = editor.findViewById(R.id.ll_imgs);
        // The image container has two children once the photo is added.
        idleUntil(() -> images.getChildCount() == 2);

        Thread.sleep(2100); // 发布 takes one tap in 2 s
        editor.findViewById(R.id.action_new_question_tv).performClick();
        // The editor closes once publishing succeeds.
        idleUntil(editor::isFinishing);
        // The question tab goes from six to seven rows, and the home list shows the new title.
        idleUntil(() -> count(rows) == 7 && titles(home).contains("噪音扰民怎么办"));
        assertTrue(titles(home).contains("噪音扰民怎么办")); // among the latest three cases
        // The new question is among the first two rows, not appended at the end.
        assertTrue(titles(rows).subList(0, 2).contains("噪音扰民怎么办"));
        // The row shows both labels, the body and the area in this order.
        assertTrue(screenText(row(rows, "噪音扰民怎么办")).contains("邻里纠纷\n噪音\n楼下商铺每晚放音乐\n所属地区:青州市西山县西山镇"));
        QuestionBean.ListBean mine = (QuestionBean.ListBean) adapter(rows).getItem(titles(rows).indexOf("噪音扰民怎么办"));
        // The image was uploaded: the first image URL is under the server's files route.
        assertTrue(mine.bbsFirstImg.startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void tabShowsItsListAgainWhenTheProfileCannotLoad() {
        // Logged in, so the tab fetches the profile again when the screen comes back.
        loginAs("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView rows = questionTab(main.get()).getView().findViewById(R.id.question_list_rv);
        idleUntil(() -> count(rows) > 0);
        int shown = count(rows);
        server.stop(); // back to the app with no network: the profile it fetches again fails
        // Taking the screen through pause and stop and back makes the tab reload the profile; with
        // no server, that request fails.
        main.pause().stop().restart().resume();
        idleUntil(rows::isShown);
        assertTrue(rows.isShown());
        // The failure leaves the earlier rows shown, the same number as before.
        assertEquals(shown, count(rows));
    }

    @Test
    public void aReloadAfterPublishingThatIsPendingWhenTheScreenTurnsIsDropped() {
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView rows = questionTab(run.get()).getView().findViewById(R.id.question_list_rv);
        idleUntil(() -> count(rows) == 6);
        // The broadcast with type 6 asks the tab to reload after a delay, as the editor does after
        // publishing.
        run.get().sendBroadcast(new Intent("com.yy.cn.decdj").putExtra("type", 6)); // as the editor does on publishing
        idle();
        run.recreate(); // the screen turns within the 2 s the reload waits
        // Advances the main looper three seconds, past the two-second delay, so the pending reload
        // runs on the recreated screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView again = questionTab(run.get()).getView().findViewById(R.id.question_list_rv);
        idleUntil(() -> count(again) == 6);
        // The new screen still shows exactly the six rows, with no reload added from the old
        // screen.
        assertEquals(6, count(again));
    }

    @Test
    public void locationLabelShowsTheCityOfAFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // giveFix is called with the network provider and the city the fix should resolve to.
        giveFix(LocationManager.NETWORK_PROVIDER, "临江市");

        // the app opens on 求助 (type 6), before the fix arrives
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("type", 6));
        View tab = questionTab(main).getView();
        // The label changes once the fix arrives.
        idleUntil(() -> "临江市".equals(text(tab, R.id.home_icon)));
        assertEquals("临江市", text(tab, R.id.home_icon));
    }

    @Test
    public void labelListPagesAndAnEmptyLabelSaysSo() throws Exception {
        loginAs("13800000001");
        for (int i = 1; i <= 7; i++) {
            // Seven questions with label 2, in addition to the two seeded ones.
            post("邻里问题" + i, "bbs_label=2");
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LablesQuestionsActivity.class).putExtra("txt", "邻里纠纷").putExtra("id", 2);
        LablesQuestionsActivity list = start(LablesQuestionsActivity.class, open);
        assertEquals("#邻里纠纷#", text(list.getWindow().getDecorView(), R.id.info));
        RecyclerView rows = list.findViewById(R.id.question_list_rv);
        // Eight of the nine rows on the first page.
        idleUntil(() -> count(rows) == 8);
        rows.scrollToPosition(7);
        // The second page holds the ninth: 7 posted plus 2 seeded.
        idleUntil(() -> count(rows) == 9);
        idle();
        assertEquals(9, count(rows));
        assertTrue(titles(rows).containsAll(Arrays.asList("邻里问题1", "楼上装修噪音扰民，如何协商？", "宅基地边界争议")));
        row(rows, "宅基地边界争议").performClick();
        // The seeded question's id is passed as the String "6".
        assertEquals("6", opened(list, QuestionDetailActivity.class).getStringExtra("bbsId"));

        // two full pages: the third comes back empty and loading more ends
        for (int i = 8; i <= 14; i++) {
            // Seven more make sixteen rows (14 posted plus 2 seeded), exactly two full pages.
            post("邻里问题" + i, "bbs_label=2");
        }
        RecyclerView all = start(LablesQuestionsActivity.class, open).findViewById(R.id.question_list_rv);
        idleUntil(() -> count(all) == 8);
        all.scrollToPosition(7);
        // Scrolling to the eighth row fetches the second full page.
        idleUntil(() -> count(all) == 16);
        // Scrolling to row sixteen asks for a third page, which comes back empty.
        all.scrollToPosition(15);
        idle();
        // After the empty page the footer stops loading.
        idleUntil(() -> !loadingMore(all));
        assertFalse(loadingMore(all));

        // Adds a new label with no questions; the test then opens it as id 6.
        call("POST", "bbs_label", "bbs_label=" + URLEncoder.encode("相邻权", "UTF-8"));
        // Reuses the same Intent, with the text and id replaced.
        LablesQuestionsActivity empty = start(LablesQuestionsActivity.class, open.putExtra("txt", "相邻权").putExtra("id", 6));
        idleUntil(() -> empty.findViewById(R.id.tv_text_null).isShown());
        assertEquals("还没有相关内容哟！\n", screenText(empty.findViewById(R.id.tv_text_null)));
        // When the list is empty the placeholder is shown and the list is hidden.
        assertFalse(empty.findViewById(R.id.question_list_rv).isShown());
    }

    @Test
    public void detailReadsTextOrAudioWithPagedRepliesAndOpensPeople() throws Exception {
        // Every media source reports 3000 ms, which the player shows as 00:03.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Keeps each player's shadow so their final states can be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        loginAs("13800000006");
        for (int i = 1; i <= 8; i++) {
            // Eight more replies on topic 1, making ten (the two seeded plus eight), which is more
            // than one page of eight.
            call("POST", "bbs_comm/" + jwt(), "bbs_id=1&comm_type=0&comm_content=answer" + i);
        }
        // A voice question: bbs_type=1, with the details holding the audio URL instead of text.
        post("语音求助", "bbs_type=1", "bbs_details=" + URLEncoder.encode(server.baseUrl() + "files/voice.m4a", "UTF-8"));
        QuestionDetailActivity detail = detail("1");
        RecyclerView replies = detail.findViewById(R.id.rv_respose);
        // Waits for the first page of eight replies and the title to load.
        idleUntil(() -> count(replies) == 8 && !text(detail.getWindow().getDecorView(), R.id.question_title_tv).isEmpty());
        String shown = screenText(detail.findViewById(R.id.swipe_ly));
        // The counts come from the server: ten replies, one share and one collect.
        assertTrue(shown.contains("\n楼上装修噪音扰民，如何协商？\n邻里纠纷\n回复(10)\n分享(1)\n收藏(1)\n全部10条回复\n回复来自：王明"));
        assertTrue(detail.findViewById(R.id.question_content_tv).isShown());
        replies.scrollToPosition(7);
        // The second page brings the last two replies.
        idleUntil(() -> count(replies) == 10);

        // The question author's avatar opens the user profile.
        detail.findViewById(R.id.user_favicon).performClick();
        opened(detail, UserInfoActivity.class);
        replies.scrollToPosition(0);
        idle();
        // The first reply is the lawyer's, so its avatar opens the lawyer profile.
        replies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_favicon).performClick();
        opened(detail, LawyerInfoActivity.class);
        ((RecyclerView) detail.findViewById(R.id.ry_id)).getChildAt(0).performClick();
        // The detail's label chip opens label 2.
        assertEquals(2, opened(detail, LablesQuestionsActivity.class).getIntExtra("id", 0));

        // The voice question added above is expected to have id 1000.
        QuestionDetailActivity audio = detail("1000");
        idleUntil(() -> "语音求助".equals(text(audio.getWindow().getDecorView(), R.id.question_title_tv)));
        assertTrue(audio.findViewById(R.id.audio_player).isShown());
        // A voice question shows the player instead of the text body.
        assertFalse(audio.findViewById(R.id.question_content_tv).isShown());
        // the voice's length is shown, and the player that read it is released
        idleUntil(() -> "00:03".equals(text(audio.findViewById(R.id.audio_player), R.id.current)));
        assertEquals("00:03", text(audio.findViewById(R.id.audio_player), R.id.current));
        // Only players that were given a data source are checked; each must be released (END).
        for (ShadowMediaPlayer p : players) {
            if (p.getDataSource() != null) {
                assertEquals(ShadowMediaPlayer.State.END, p.getState());
            }
        }
    }

    @Test
    public void detailCollectsAndSharesAndAsksAGuestToLogIn() throws Exception {
        QuestionDetailActivity guest = detail("1");
        idle();
        // For a guest, collecting, sending and recording each open login.
        for (int id : new int[]{R.id.tv_detail, R.id.send_comment_tv, R.id.souds_id}) {
            guest.findViewById(id).performClick();
            opened(guest, LoginActivity.class);
        }
        ((RecyclerView) guest.findViewById(R.id.rv_respose)).getChildAt(0).findViewById(R.id.question_response_tv).performClick();
        assertEquals("登陆成功才能赞踩哟！", ShadowToast.getTextOfLatestToast());

        loginAs("13800000001");
        // Storage and phone-state permissions are granted before sharing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        QuestionDetailActivity detail = detail("1");
        TextView collect = detail.findViewById(R.id.tv_detail);
        // Starts from the uncollected state.
        idleUntil(() -> "收藏".contentEquals(collect.getText()));
        // Collects, then uncollects; after each step the label, the server's list and the app's
        // own request must agree.
        for (String label : new String[]{"取消收藏", "收藏"}) {
            Thread.sleep(1100); // one tap a second
            idle();
            collect.performClick();
            idleUntil(() -> label.contentEquals(collect.getText()));
            assertEquals(label, collect.getText().toString());
            // Reads the collect list straight from the server route for the logged-in user.
            assertEquals(label.equals("取消收藏"), call("POST", "bbs_collect/list/" + jwt() + "/1", "").contains("楼上装修噪音扰民"));
            assertEquals(label.equals("取消收藏"), favourites().contains("楼上装修噪音扰民"));
        }

        detail.findViewById(R.id.action_new_question_tv).performClick();
        Intent sheet = shadowOf(detail).getNextStartedActivity();
        // Share goes through the system chooser, with the text in the wrapped Intent.
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        Intent shared = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the question's page path for id 1.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/dajia/question/1.html"));

        // the topic could not be loaded: share has nothing to share
        server.stop();
        QuestionDetailActivity offline = detail("1");
        idle();
        offline.findViewById(R.id.action_new_question_tv).performClick();
        // With no topic loaded, share starts nothing.
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void detailTakesATextReplyAndLikesOrDislikesReplies() throws Exception {
        loginAs("13800000002");
        QuestionDetailActivity first = detail("1");
        idle();
        // The second user still has the default nickname.
        type(first, R.id.et_comment, "我也遇到过");
        first.findViewById(R.id.send_comment_tv).performClick();
        idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The dialog sends that user to the profile with str "回复".
        assertEquals("回复", opened(first, EditProfileActivity.class).getStringExtra("str"));

        loginAs("13800000001");
        QuestionDetailActivity detail = detail("1");
        RecyclerView replies = detail.findViewById(R.id.rv_respose);
        // Question 1 has two seeded replies.
        idleUntil(() -> count(replies) == 2);
        detail.findViewById(R.id.send_comment_tv).performClick();
        idle();
        // Sending empty text only shows a toast.
        assertEquals("发表内容不为空", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.et_comment, "谢谢大家的建议");
        // Waits out the app's one-second limit between sends.
        Thread.sleep(1100);
        detail.findViewById(R.id.send_comment_tv).performClick();
        idleUntil(() -> count(replies) == 3);
        // The new reply heads the list, shown as just posted, and the total becomes three.
        assertTrue(screenText(detail.findViewById(R.id.swipe_ly)).contains("全部3条回复\n回复来自：张三\n刚刚\n谢谢大家的建议"));

        // the lawyer's reply, liked by 张三 before, can't be disliked too; 李华's is liked, then liked again
        TextView dislike = replies.getChildAt(2).findViewById(R.id.question_share_tv);
        TextView like = replies.getChildAt(1).findViewById(R.id.question_response_tv);
        // Both counts start at zero on these two rows.
        assertEquals("0|0", dislike.getText() + "|" + like.getText());
        dislike.performClick();
        // A reply already voted on by this user refuses the dislike, and the count stays at 0.
        idleUntil(() -> "您已经操作过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", dislike.getText().toString());
        like.performClick();
        idleUntil(() -> "1".contentEquals(like.getText()));
        // The like icon switches to the highlighted drawable.
        assertEquals(R.mipmap.zanhighlight, shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId());
        Thread.sleep(1100);
        // The toast count is used because the expected text is the same as an earlier toast.
        int toasts = ShadowToast.shownToastCount();
        like.performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("您已经操作过了", ShadowToast.getTextOfLatestToast());
        // The second like is refused, and the count stays at 1.
        assertEquals("1", like.getText().toString());
        // Reopening reads the counts from the server: the lawyer's reply shows 1 like and 0
        // dislikes.
        RecyclerView again = detail("1").findViewById(R.id.rv_respose);
        idleUntil(() -> count(again) == 3);
        View lawyer = again.getChildAt(2);
        assertEquals("1|0", text(lawyer, R.id.question_response_tv) + "|" + text(lawyer, R.id.question_share_tv));
    }

    @Test
    public void voiceReplyUploadsTheRecordingOrPostsText() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        loginAs("13800000001");
        // Recording needs the audio permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        QuestionDetailActivity detail = detail("3");
        idle();
        detail.findViewById(R.id.souds_id).performClick();
        Intent open = opened(detail, MediaRecorder.class);
        // The recorder is opened in reply mode through the respose flag.
        assertTrue(open.getBooleanExtra("respose", false));
        MediaRecorder voice = start(MediaRecorder.class, open);
        voice.findViewById(R.id.tv_record).performClick();
        Thread.sleep(1100);
        // Two taps 1.1 s apart start and stop the recording.
        voice.findViewById(R.id.tv_record).performClick();
        // The recording file the send step uploads is written to the cache.
        try (FileOutputStream out = new FileOutputStream(new File(voice.getCacheDir(), "reply.m4a"))) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '}); // what a recorder writes
        }
        voice.findViewById(R.id.tv_send_voice).performClick();
        // The recorder closes once the upload and the reply succeed.
        idleUntil(voice::isFinishing);
        // A second recorder instance is used for a text reply.
        MediaRecorder text = start(MediaRecorder.class, open);
        type(text, R.id.et_comment, "周末再详细说");
        text.findViewById(R.id.send_comment_tv).performClick();
        idleUntil(text::isFinishing);

        RecyclerView replies = detail("3").findViewById(R.id.rv_respose);
        // The voice and text replies are added to the question's one seeded reply.
        idleUntil(() -> count(replies) == 3);
        // The newest reply, the text, comes first.
        assertTrue(screenText(replies.getChildAt(0)).contains("周末再详细说"));
        assertTrue(replies.getChildAt(1).findViewById(R.id.audio_player).isShown());
        // The server stores the voice reply with commType 1.
        assertTrue(call("GET", "bbs_comm/list/null/3/1", null).contains("\"commType\":1"));
    }

    @Test
    public void threadShowsAReplysAnswersAndTakesMore() throws Exception {
        loginAs("13800000001");
        QuestionDetailActivity detail = detail("1");
        RecyclerView replies = detail.findViewById(R.id.rv_respose);
        idleUntil(() -> count(replies) == 2);
        // lv_id on the second reply opens the thread of answers under it.
        replies.getChildAt(1).findViewById(R.id.lv_id).performClick();
        TalkResponsesActivity thread = start(TalkResponsesActivity.class, opened(detail, TalkResponsesActivity.class));
        RecyclerView answers = thread.findViewById(R.id.rv_respose);
        // The thread holds three answers before the new one.
        idleUntil(() -> count(answers) == 3);
        // An answer to another answer shows the quoted one after //@.
        assertTrue(screenText(answers).startsWith("张三：谢谢律师，已经和邻居沟通过了。\n王明：不客气，如仍有问题可以申请调解。//@张三："));
        // Tapping an answer makes it the target, so the new answer quotes it.
        answers.getChildAt(1).performClick();
        type(thread, R.id.et_comment, "好的，谢谢");
        thread.findViewById(R.id.send_comment_tv).performClick();
        idleUntil(() -> count(answers) == 4);
        // The new answer comes last and quotes the answer tapped.
        assertTrue(screenText(answers).endsWith("张三：好的，谢谢//@王明：不客气，如仍有问题可以申请调解。\n"));
    }

    // ---- helpers ----

    /** loginAs, waiting for the app (not only the server) to have the SMS code: a cold start is slow. */

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        // setup takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static String jwt() {
        // The id UserDao holds for the logged-in user; the routes that need a user take it as a
        // path segment.
        return new UserDao(BrilaVexApplication.getInstance()).getId();
    }

    private static QuestionDetailActivity detail(String bbsId) {
        // The question id is passed as a String extra.
        return start(QuestionDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra("bbsId", bbsId));
    }

    private static QuestionFragment questionTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.ntb)).getChildAt(2).performClick();
        // Idles so the tab's fragment is attached before it is looked up.
        idle();
        // The tab is found by its type among the fragments, not by position.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionFragment) {
                return (QuestionFragment) f;
            }
        }
        throw new AssertionError("no 求助 tab");
    }

    /** The activity `from` started, which must be of class c. */
    private static Intent opened(Activity from, Class<?> c) {
        // getNextStartedActivity removes the Intent, so each start is checked once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The titles the app's favourites request lists for the logged-in user, one a line. */
    private static String favourites() {
        // The callback fills the list, and the wait below ends when it has one entry.
        List<String> out = new ArrayList<>();
        new MeTalkModel().getCollect(jwt(), 1, new ResponseCallback<MeTalk>() {
            public void onSuccess(MeTalk bean) {
                StringBuilder titles = new StringBuilder();
                // One title per line, so contains checks can test single titles.
                for (MeTalk.ListBean row : bean.list) {
                    titles.append(row.bbsTitle).append('\n');
                }
                out.add(titles.toString());
            }

            public void onFaild(String msg) {
                // A failure is returned as text, so the caller's contains check fails instead of
                // hanging.
                out.add("failed: " + msg);
            }
        });
        idleUntil(() -> !out.isEmpty());
        return out.get(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    private static int count(RecyclerView rv) {
        // Returns 0 while the list has no adapter, so polls made before loading need no null
        // check.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            Object row = adapter(rv).getItem(i);
            // Home rows and question rows are different bean types, so both are read; any other
            // item type would fail the cast.
            out.add(row instanceof HomeBean.ListBean ? ((HomeBean.ListBean) row).bbsTitle : ((QuestionBean.ListBean) row).bbsTitle);
        }
        return out;
    }

    /** The shown row of the question with this title (scrolled to). */
    private static View row(RecyclerView rv, String title) {
        // The title must be present; indexOf returns -1 otherwise.
        int at = titles(rv).indexOf(title);
        rv.scrollToPosition(at);
        idle();
        return rv.findViewHolderForAdapterPosition(at).itemView;
    }

    private static void clickText(View root, String text) {
        ArrayList<View> hits = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the string, ignoring case, so the
        // first hit is tapped.
        root.findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
        hits.get(0).performClick();
        idle();
    }

    /** Posts a question as the logged-in user through the server's route (keys as the editor sends them). */
    private void post(String title, String... more) throws Exception {
        // Sends the fixed fields first, then the extra pairs joined with &, as the editor's form
        // does.
        call("POST", "bbs/" + jwt(), "bbs_title=" + URLEncoder.encode(title, "UTF-8") + "&bbs_details=text&bbs_type=0&" + String.join("&", more));
    }

    private String call(String method, String route, String form) throws Exception {
        // Opens the route relative to the server's base URL for any method.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + route).openConnection();
        c.setRequestMethod(method);
        // A body is written only when form is given, so GET calls pass null.
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an error status, so a refused call fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
