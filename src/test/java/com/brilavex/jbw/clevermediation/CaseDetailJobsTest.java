/*
 * Robolectric tests of the case detail screen, run against the server inherited from
 * ServerTestBase. Each test opens a case with openCase, which builds MediateDetelActivity with a
 * String "bbsId" extra and goes on once the number label starts with "编号：". The test then clicks
 * views and checks what is shown, toasts, popups and started intents. loginAs is called before a
 * case is opened, and tests that switch user open the case again afterwards. turnMenu, forward and
 * dial chain the forward icon's popup menu, TurnActivity's three pickers and the floating call
 * menu's confirm dialog. field reads private members by reflection.
 */
package com.brilavex.jbw.clevermediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.view.activity.LoginActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediateDetelActivity;
import com.brilavex.jbw.clevermediation.view.activity.TurnActivity;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The case detail: what it shows, who may act, forward / 其他, the call menu and the 注意事项 popup. */
public class CaseDetailJobsTest extends ServerTestBase {

    @Test
    public void caseShowsHeaderStepStatesAndNotes() {
        MediateDetelActivity c = openCase("2");
        String shown = screenText(c.findViewById(R.id.nsc_id));
        for (String part : new String[]{"公司拖欠工资三个月怎么办", "调解员：李华", "所属机构：东湖司法所",
                "所属地区：青州市东城区东湖街道", "编号：东湖调字第2号", "受理时间：20"}) {
            assertTrue(part + " in\n" + shown, shown.contains(part));
        }
        // Each of the three step buttons must be shown and read 已提交. shownText returns "" for a
        // hidden view, so a hidden button fails as well.
        for (int id : new int[]{R.id.has_btn, R.id.has_btn1, R.id.has1_btn}) {
            assertEquals("已提交", shownText(c, id));
        }
        for (int id : new int[]{R.id.txt_id3, R.id.txt_id4, R.id.txt_id8}) {
            assertTrue(c.findViewById(id).isShown());
        }
        assertFalse(c.findViewById(R.id.has2_btn).isShown());
        assertFalse(c.findViewById(R.id.turn_id).isShown());

        c.findViewById(R.id.action_new_question_tv).performClick();
        // The notes popup is the latest popup window the shadow application recorded. Tapping its
        // text must dismiss it.
        PopupWindow notes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(notes.isShowing());
        TextView info = notes.getContentView().findViewById(R.id.info_txt);
        assertTrue(info.getText().toString().startsWith("调解按以下顺序办理"));
        info.performClick();
        assertFalse(notes.isShowing());
    }

    @Test
    public void actionsAskForLoginOrSayWhyNot() throws Exception {
        MediateDetelActivity c = openCase("2");
        // Before any loginAs, both the rv4_id row and the floating action button start
        // LoginActivity instead of acting.
        c.findViewById(R.id.rv4_id).performClick();
        assertStarted(c, LoginActivity.class);
        ((View) field(c, "actionButton")).performClick();
        idle();
        assertStarted(c, LoginActivity.class);

        loginAs("13800000001");
        // The case is opened again after loginAs, so the screen is built for the new user.
        c = openCase("2");
        c.findViewById(R.id.rv4_id).performClick();
        assertTrue(ShadowToast.showedToast("只有司法所指定的调解员可操作！"));
        c = openCase("1");
        turnMenu(c, 1); // 其他: the server says why not
        idleUntil(() -> ShadowToast.showedToast("只有话题所属司法机构可进行操作！"));
        idle();
        idle(); // the icon takes one tap a second
        turnMenu(c, 0);
        // 转发 is refused with a toast right after the tap. It is read as the latest toast rather
        // than waited for.
        assertEquals("当前暂不支持您转发该话题!", ShadowToast.getTextOfLatestToast());
        c.findViewById(R.id.rv1_id).performClick();
        assertEquals("只有话题所属司法机构可进行操作！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void officeForwardsUnacceptedCasesToTheOfficePicked() {
        // Rows are tapped on the city, county and town lists in turn. In the first call the taps
        // are city 0, county 1, town 0, then city 1, county 0, and nothing on town. In the second
        // call they are city 0, county 0, town 1, no city, county 1, and no town. The case ends at
        // the office of the last choices made.
        loginAs("13800000096");
        // changed mind: another city after a county and town of the first
        assertEquals("所属机构：江北区司法局", forward("1", 0, 1, 0, 1, 0, -1));
        // changed mind: another county after a town of the first
        assertEquals("所属机构：西山县司法局", forward("6", 0, 0, 1, -1, 1, -1));
    }

    @Test
    public void forwardScreenStopsLoadingWhenTheServerIsDown() {
        server.stop();
        // TurnActivity is given the case id as an int extra here, the same type that forward
        // checks in the intent the detail screen starts.
        TurnActivity turn = Robolectric.buildActivity(TurnActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TurnActivity.class).putExtra("bbsId", 1)).setup().get();
        idleUntil(() -> !turn.findViewById(R.id.loading_layout).isShown());
        assertTrue(turn.findViewById(R.id.lv_id).isShown());
    }

    @Test
    public void officeMarksAnUnacceptedCaseOther() {
        loginAs("13800000096");
        turnMenu(openCase("6"), 1);
        idleUntil(() -> ShadowToast.showedToast("已标记为其他"));
        // The case is opened on a freshly built screen, so the hidden forward icon shows the mark
        // that was stored, not state left over from the first screen.
        assertFalse(openCase("6").findViewById(R.id.turn_id).isShown());
    }

    @Test
    public void callMenuDialsTheNumbersTheRoleMayCall() throws Exception {
        // CALL_PHONE is granted first so that confirming the dialog produces the ACTION_CALL
        // intent that dial reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        loginAs("13800000099");
        MediateDetelActivity c = openCase("2");
        assertEquals("tel:13800000002", dial(c, 0)); // the one who asked
        assertEquals("tel:13900000022", dial(c, 1)); // the other party
        assertEquals("tel:0536-81100001", dial(c, 2)); // the office

        // On case 4, call entry 1 has no number, and tapping it must show the 暂无该联系人电话 toast.
        c = openCase("4");
        ((View) field(c, "actionButton")).performClick();
        idle();
        ((ViewGroup) ((FloatingActionMenu) field(c, "actionMenu")).getSubActionItems().get(1).view).getChildAt(0).performClick();
        assertTrue(ShadowToast.showedToast("暂无该联系人电话"));

        // anyone else, on a case with no mediator yet: the party's icon calls the party
        loginAs("13800000001");
        assertEquals("tel:13900000011", dial(openCase("1"), 0));
    }

    private MediateDetelActivity openCase(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediateDetelActivity.class).putExtra("bbsId", id);
        MediateDetelActivity c = Robolectric.buildActivity(MediateDetelActivity.class, intent).setup().get();
        // The screen counts as loaded once code_id starts with 编号：, the same prefix the header
        // test expects.
        idleUntil(() -> ((TextView) c.findViewById(R.id.code_id)).getText().toString().startsWith("编号："));
        return c;
    }

    /** Opens the menu of the forward icon and taps row (0 转发, 1 其他). */
    private static void turnMenu(Activity c, int row) {
        c.findViewById(R.id.turn_id).performClick();
        // The menu is the lvGroup ListView inside the latest popup. performItemClick with a null
        // view passes row as both the position and the id.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvGroup);
        menu.performItemClick(null, row, row);
        idle();
    }

    /**
     * Forwards the case through TurnActivity, tapping city, county, town, then city, county, town
     * again (-1 taps nothing); the office the reopened case shows.
     */
    private String forward(String id, int... rows) {
        turnMenu(openCase(id), 0);
        Intent turnIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The detail screen must pass the case id to TurnActivity as an int extra, even though
        // openCase gave it a String.
        assertEquals(Integer.parseInt(id), turnIntent.getIntExtra("bbsId", 0));
        TurnActivity turn = Robolectric.buildActivity(TurnActivity.class, turnIntent).setup().get();
        ListView[] lists = {turn.findViewById(R.id.lv_continent), turn.findViewById(R.id.lv_country), turn.findViewById(R.id.lv_province)};
        // Two rows in the first list show that the city list has loaded before any tap.
        idleUntil(() -> lists[0].getCount() == 2);
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] >= 0) {
                // i % 3 cycles the taps over the city, county and town lists, so rows[3] taps the
                // city list again and rows[5] taps the town list.
                lists[i % 3].performItemClick(null, rows[i], rows[i]);
            }
        }
        turn.findViewById(R.id.action_new_question_tv).performClick();
        // The 转发成功 toast is checked only once TurnActivity is finishing after the save tap.
        idleUntil(turn::isFinishing);
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        // The case is opened again so its office is read from question_og_tv as it is now stored.
        return ((TextView) openCase(id).findViewById(R.id.question_og_tv)).getText().toString();
    }

    /** Opens the call menu, taps entry i, confirms the dialog; the dial intent's number. */
    private static String dial(MediateDetelActivity c, int i) throws Exception {
        ((View) field(c, "actionButton")).performClick();
        idle();
        ((ViewGroup) ((FloatingActionMenu) field(c, "actionMenu")).getSubActionItems().get(i).view).getChildAt(0).performClick();
        idle();
        // The confirm button is found by its text, by walking the latest dialog's view tree.
        View call = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打电话");
        call.performClick();
        Intent dial = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        return dial.getDataString();
    }

    private static View find(View root, String text) {
        // contentEquals compares the CharSequence without building a String. The first match in
        // depth-first order is returned, and null means no view in the tree shows that text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private static String shownText(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v.isShown() ? v.getText().toString() : "";
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so two calls in a row
        // check two separate starts.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses, so the
        // field must be declared on that exact class.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Logs in as loginAs does, but types the code only once the app has the code's answer. */
}
