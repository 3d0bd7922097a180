/*
 * Robolectric test that launches MainActivity against the MediationServer, checks four pager pages
 * and the tab bar labels, then taps the tabs in order and waits for each tab's list to fill, or on
 * the last tab, with no login, for the logged-out panel.
 */
package com.brilavex.jbw.clevermediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.brilavex.jbw.clevermediation.view.activity.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: MainActivity with its four tabs, each showing its first data; the tab bar switches them. */
public class MainLaunchTest extends ServerTestBase {

    @Test
    public void fourTabsShowTheirDataAndSwitch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_layout);
        ViewGroup tabBar = activity.findViewById(R.id.ntb);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("首页\n调解\n求助\n我的\n", screenText(tabBar));

        RecyclerView homeCases = pager.findViewById(R.id.home_mediate_rv);
        RecyclerView homeQuestions = pager.findViewById(R.id.home_question_rv);
        // Rows arrive after the server answers, so they are awaited before their text is read.
        idleUntil(() -> homeCases.getChildCount() > 0 && homeQuestions.getChildCount() > 0);
        assertTrue(screenText(homeCases).contains("宅基地边界争议"));

        tabBar.getChildAt(1).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        // The second tab's list reuses the home_mediate_rv id, so the lookup is scoped to pager
        // child 1; a lookup on the activity could return the home list.
        View cases = pager.getChildAt(1).findViewById(R.id.home_mediate_rv);
        idleUntil(() -> ((RecyclerView) cases).getChildCount() > 0);
        assertTrue(screenText(cases).contains("所属机构"));

        tabBar.getChildAt(2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        // The question list has its own id, so it is found from the activity.
        RecyclerView questions = activity.findViewById(R.id.question_list_rv);
        idleUntil(() -> questions.getChildCount() > 0);
        assertTrue(screenText(questions).contains("宅基地边界争议"));

        tabBar.getChildAt(3).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
        // Nothing logged in, so the fourth tab shows ll_offLine.
        assertTrue(activity.findViewById(R.id.ll_offLine).isShown());
    }
}
