/*
 * Checks the messages list (paging, read state, opening a sender or question), the home search
 * with its saved history, and the chart for a picked date range. All run against the base class's
 * test server. Some tests first reseed it through HomeJobsTest.seeded, replacing one piece of the
 * seed text. Started screens are checked through the intents read with HomeJobsTest.next, and the
 * calendar is driven by tapping day cells found by their content description.
 */
package com.brilavex.jbw.clevermediation;

import static com.brilavex.jbw.clevermediation.HomeJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.brilavex.jbw.clevermediation.view.activity.HomeTimeActivity;
import com.brilavex.jbw.clevermediation.view.activity.LawyerInfoActivity;
import com.brilavex.jbw.clevermediation.view.activity.MeMessegeActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediateSearchActivity;
import com.brilavex.jbw.clevermediation.view.activity.QuestionDetailActivity;
import com.brilavex.jbw.clevermediation.view.activity.SeeMoreChartActivity;
import com.brilavex.jbw.clevermediation.view.activity.UserInfoActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import lecho.lib.hellocharts.view.LineChartView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 消息 (my messages), the 首页 search, and the chart for a picked date range. */
public class MessageSearchJobsTest extends ServerTestBase {

    @Test
    public void messagesArePagedAndOpeningOneMarksItReadAndOpensItsQuestion() {
        StringBuilder more = new StringBuilder();
        // Each entry ends in a comma because it is inserted right after "news": [, ahead of the
        // seed's own entries. With the user's three existing messages, the pages hold 8 and then
        // 3, for 11 rows.
        for (int i = 11; i <= 18; i++) { // eight older, read messages: two pages in all
            more.append("{\"newsId\": ").append(i).append(", \"receiver\": \"u2zhangsan\", \"newsUserUuid\": \"u2lisi\", \"newsObjId\": \"2\", "
                    + "\"newsContent\": \"旧消息").append(i).append("\", \"newsIsRead\": 1, \"createTime\": \"{day-9} 10:00:00\"},");
        }
        server = HomeJobsTest.seeded(server, "\"news\": [", "\"news\": [" + more);
        loginAs("13800000001");
        ActivityController<MeMessegeActivity> run = Robolectric.buildActivity(MeMessegeActivity.class).setup();
        RecyclerView list = run.get().findViewById(R.id.rv_my_message);
        idleUntil(() -> list.getAdapter().getItemCount() == 8);
        list.scrollToPosition(7);
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);
        idle();
        // newest first: 李华 (mediator) on #1, 王明 (lawyer, unread) on #1, ...
        View lawyerRow = list.getChildAt(1);
        assertTrue(screenText(lawyerRow).contains("王明:"));
        assertTrue(lawyerRow.findViewById(R.id.cicle_id).isShown());

        // Tapping an avatar opens the sender's profile: a lawyer's opens LawyerInfoActivity and
        // the mediator's opens UserInfoActivity, each with the sender's comment extra.
        lawyerRow.findViewById(R.id.user_favicon).performClick();
        Intent sender = next(run.get(), LawyerInfoActivity.class);
        assertEquals("u6wang", sender.getStringExtra("userUuid"));
        assertEquals("公益律师", sender.getStringExtra("comment"));
        list.getChildAt(0).findViewById(R.id.user_favicon).performClick();
        assertEquals("金牌调解员", next(run.get(), UserInfoActivity.class).getStringExtra("comment"));

        lawyerRow.performClick();
        // Opening the question is waited for, not checked at once, because it follows the tap only
        // after the app has handled it.
        idleUntil(() -> shadowOf(run.get()).peekNextStartedActivity() != null);
        assertEquals("1", next(run.get(), QuestionDetailActivity.class).getStringExtra("bbsId"));
        // Pausing and resuming reloads the first page of 8. The row opened before must now hide
        // its unread dot.
        run.pause().resume(); // back from the question: the list is read again
        idleUntil(() -> list.getAdapter().getItemCount() == 8 && list.getChildCount() > 1);
        assertFalse(list.getChildAt(1).findViewById(R.id.cicle_id).isShown());
    }

    @Test
    public void anEmptyPageAfterAFullOneEndsLoadingMore() {
        StringBuilder more = new StringBuilder();
        // Five added plus three seeded makes eight, exactly one full page, so the next request
        // comes back empty.
        for (int i = 11; i <= 15; i++) { // five older messages: eight in all, one full page
            more.append("{\"newsId\": ").append(i).append(", \"receiver\": \"u2zhangsan\", \"newsUserUuid\": \"u2lisi\", \"newsObjId\": \"2\", "
                    + "\"newsContent\": \"旧消息").append(i).append("\", \"newsIsRead\": 1, \"createTime\": \"{day-9} 10:00:00\"},");
        }
        server = HomeJobsTest.seeded(server, "\"news\": [", "\"news\": [" + more);
        loginAs("13800000001");
        RecyclerView list = Robolectric.buildActivity(MeMessegeActivity.class).setup().get().findViewById(R.id.rv_my_message);
        idleUntil(() -> list.getAdapter().getItemCount() == 8);
        list.scrollToPosition(7);
        idle();
        // After the empty page the list must leave its loading state instead of waiting for more.
        idleUntil(() -> !loadingMore(list));
        assertFalse(loadingMore(list));
    }

    @Test
    public void searchFindsPostsKeepsAndClearsHistoryAndOpensResults() {
        Intent fromHome = new Intent().putExtra("str", "home");
        Activity search = Robolectric.buildActivity(MediateSearchActivity.class, fromHome).setup().get();
        RecyclerView results = search.findViewById(R.id.question_list_rv);
        EditText box = search.findViewById(R.id.mediator_name_et);
        // A keyword with no match shows the empty view ntalk_img.
        box.setText("没有这个词");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> search.findViewById(R.id.ntalk_img).isShown());
        // Only keywords sent with the search action are stored, so the history later holds two
        // entries, 邻居 and the no-match word, and not the prefix 邻.
        box.setText("邻"); // typed a letter at a time, then searched: the keyword is kept, not its prefix, and its rows show once
        box.setText("邻居");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> results.isShown() && results.getChildCount() == 2);
        idle();
        assertEquals(2, results.getAdapter().getItemCount());
        String shown = screenText(results);
        // The two results are expected in a fixed order, checked by where their titles fall in the
        // rendered text.
        assertTrue(shown.indexOf("宅基地边界争议") < shown.indexOf("楼上装修噪音扰民"));
        results.getChildAt(1).performClick();
        assertEquals("1", next(search, QuestionDetailActivity.class).getStringExtra("bbsId"));
        results.getChildAt(1).findViewById(R.id.user_favicon).performClick();
        assertEquals("u2zhangsan", next(search, UserInfoActivity.class).getStringExtra("userUuid"));

        // opened again: the history is kept; a tap on it searches again; clearing empties it
        Activity again = Robolectric.buildActivity(MediateSearchActivity.class, fromHome).setup().get();
        ListView history = again.findViewById(R.id.search_history_lv);
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("邻居", history.getAdapter().getItem(0));
        // A tap on history row 0 (the newest keyword) searches it again, giving the same two rows.
        history.performItemClick(null, 0, 0);
        RecyclerView results2 = again.findViewById(R.id.question_list_rv);
        idleUntil(() -> results2.getChildCount() == 2);
        // The first clear reports success; the second finds nothing left and shows the
        // empty-history toast.
        again.findViewById(R.id.clear_history_btn).performClick();
        assertEquals("清除搜索历史成功", ShadowToast.getTextOfLatestToast());
        again.findViewById(R.id.clear_history_btn).performClick();
        assertEquals("你还没有搜索历史哟！快去搜索吧", ShadowToast.getTextOfLatestToast());
        // A new screen shows an empty history, so clearing lasts beyond the screen that did it.
        Activity third = Robolectric.buildActivity(MediateSearchActivity.class, fromHome).setup().get();
        assertEquals(0, ((ListView) third.findViewById(R.id.search_history_lv)).getAdapter().getCount());

        // opened with a keyword: it is searched at once
        Activity withWord = Robolectric.buildActivity(MediateSearchActivity.class,
                new Intent(fromHome).putExtra(MediateSearchActivity.EXTRA_KEY_KEYWORD, "邻居")).setup().get();
        RecyclerView found = withWord.findViewById(R.id.question_list_rv);
        idleUntil(() -> found.isShown() && found.getAdapter().getItemCount() == 2);
        assertTrue(found.isShown());
    }

    @Test
    public void aResultWithoutReleaseTimeSaysSoEachTimeItIsBound() {
        // The post's release time is seeded as an empty string; here the search runs from setText
        // alone.
        server = HomeJobsTest.seeded(server, "\"releaseTime\": \"{day-5} 13:25:00\"", "\"releaseTime\": \"\"");
        Activity search = Robolectric.buildActivity(MediateSearchActivity.class, new Intent().putExtra("str", "home")).setup().get();
        RecyclerView results = search.findViewById(R.id.question_list_rv);
        ((EditText) search.findViewById(R.id.mediator_name_et)).setText("物业");
        idleUntil(() -> results.isShown() && results.getChildCount() == 1);
        assertEquals("暂无\n", screenText(results.getChildAt(0).findViewById(R.id.question_date_tv)));
        // Rebinding the row must show the same placeholder, not a blank or stale date.
        results.getAdapter().notifyItemChanged(0); // bound again, as when scrolled back to
        idle();
        assertEquals("暂无\n", screenText(results.getChildAt(0).findViewById(R.id.question_date_tv)));
    }

    @Test
    public void chartShowsThePickedRangeAndARangeAfterTodayIsRefused() throws Exception {
        Activity pickFirst = Robolectric.buildActivity(HomeTimeActivity.class).setup().get();
        // Picking three days ago to yesterday gives a three-day range: two lines with three points
        // each, and the range shown as yyyy.MM.dd dates.
        tap(pickFirst, -3);
        tap(pickFirst, -1);
        pickFirst.findViewById(R.id.btn__id).performClick();
        Intent range = next(pickFirst, SeeMoreChartActivity.class);
        assertTrue(pickFirst.isFinishing());
        Activity chart = Robolectric.buildActivity(SeeMoreChartActivity.class, range).setup().get();
        LineChartView view = chart.findViewById(R.id.chart);
        idleUntil(() -> view.getLineChartData().getLines().size() == 2);
        assertEquals(3, view.getLineChartData().getLines().get(0).getValues().size());
        assertEquals(day(-3, "yyyy.MM.dd") + " - " + day(-1, "yyyy.MM.dd"), screenText(chart.findViewById(R.id.time_id)).trim());

        // Choosing a new range reopens the picker and finishes the chart.
        chart.findViewById(R.id.action_new_question_tv).performClick();
        Activity pick = Robolectric.buildActivity(HomeTimeActivity.class, next(chart, HomeTimeActivity.class)).setup().get();
        assertTrue(chart.isFinishing());
        // A range wholly after today is refused with a toast, and no chart opens.
        tap(pick, 1);
        tap(pick, 2);
        pick.findViewById(R.id.btn__id).performClick();
        idle();
        assertEquals("日期范围不能超出今天,请重新选择", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pick).getNextStartedActivity());
        // A new start day begins a new range; its end lies after today and is clamped.
        tap(pick, -2); // starts over
        tap(pick, 1);
        Thread.sleep(2000); // the button takes one tap in 2 s
        pick.findViewById(R.id.btn__id).performClick();
        Intent clamped = next(pick, SeeMoreChartActivity.class);
        // Start and end travel as epoch-millisecond strings. The start is checked by date only,
        // and the clamped end must fall within a minute of now.
        assertEquals(day(-2, "yyyy-MM-dd"), new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Long.parseLong(clamped.getStringExtra("start"))));
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(clamped.getStringExtra("end"))) < 60000);
    }

    /**
     * Calendar.add rolls the month and year as needed, so an offset of -3 on the 2nd gives a date
     * in the previous month.
     */
    private static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    /** Taps the calendar's cell of the day offset days from today, turning the month when needed. */
    private static void tap(Activity screen, int offset) {
        CalendarView calendar = screen.findViewById(R.id.calendar_view);
        ArrayList<View> found = new ArrayList<>();
        calendar.findViewsWithText(found, day(offset, "yyyy-MM-dd"), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (found.isEmpty()) {
            ((ViewGroup) calendar.getChildAt(0)).getChildAt(offset < 0 ? 0 : 2).performClick();
            tap(screen, offset);
            ((ViewGroup) calendar.getChildAt(0)).getChildAt(offset < 0 ? 2 : 0).performClick();
            return;
        }
        found.get(0).performClick();
    }
}
