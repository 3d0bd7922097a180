/*
 * Runs a mediation case through its workflow on the test server held by the base class, with
 * Robolectric building the case screen and each step screen it opens. The helpers share the
 * `detail` controller, so a test must call openCase before the others. next pauses and stops that
 * controller when a step screen opens, and back restarts and resumes it so the case reloads. Step
 * forms are filled by calling each screen's inner JsInteration bridge through reflection. The
 * stored result is then read from the printable page the server makes of the saved form. The third
 * test restarts the server with a larger seed to check that mediators load page by page.
 */
package com.brilavex.jbw.clevermediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.brilavex.jbw.clevermediation.application.BrilaVexApplication;
import com.brilavex.jbw.clevermediation.db.UserBean;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.utils.WhiteDialogWindow;
import com.brilavex.jbw.clevermediation.view.activity.AgreeMediaBookActivity;
import com.brilavex.jbw.clevermediation.view.activity.ChooseMediateActivity;
import com.brilavex.jbw.clevermediation.view.activity.DealTableActivity;
import com.brilavex.jbw.clevermediation.view.activity.LoginActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediateBackNoteActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediateBookActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediateDetelActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediateFolderActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediateNoteActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediatorSayActivity;
import com.brilavex.jbw.clevermediation.view.activity.ResearchNotesActivity;
import com.brilavex.jbw.clevermediation.view.activity.SeeMediatorActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;
import java.util.Scanner;
import javax.imageio.ImageIO;
import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import server.MediationServer;

/** The nine-step workflow of a case in MediateDetelActivity, by the case's office and then its mediator. */
public class MediateWorkflowJobsTest extends ServerTestBase {

    /**
     * Holds the last tap time of each view, keyed by the view object; tap reads it to space out
     * repeated taps on one view. JUnit 4 makes a new test instance for each test, so the map
     * starts empty in each test.
     */
    private final Map<View, Long> tapped = new HashMap<>();
    /**
     * The controller of the case screen now open. openCase replaces it, so the previous one is
     * destroyed first (as in the switch of account below), or its lifecycle would be left hanging.
     */
    private ActivityController<MediateDetelActivity> detail;

    @Test
    public void officeAndMediatorTakeCaseFromStepZeroToArchive() throws Exception {
        loginAs("13800000096");
        MediateDetelActivity a = openCase("1");
        // Granted before any upload: upload expects the image tap to start the photo picker as the
        // next activity for result.
        grant();

        // step 0: 受理登记表, saved, seen and changed, print link shared, signed scan uploaded
        Activity form = openFrom(a, id("rv1_id"), DealTableActivity.class);
        // "back" saves a new form; page turns the single quotes into double quotes before the
        // bridge sees the JSON.
        page(form, "back", "{type:'1',year:'2024',month:'5',day:'6',name_one:'张三',name_two:'楼上住户',name_three:'',text_frame:'初稿'}");
        back(form);
        // The scan row appears only once the step has a saved form, so it shows that the save
        // reached the server.
        assertTrue(a.findViewById(R.id.scan_id).isShown());
        assertTrue(screenText(a.getWindow().getDecorView()).contains("编号：东湖调字第1号"));
        // Reopened from see_id and closed without data: the print page must still carry the first
        // draft's text, so close stores nothing.
        form = openFrom(a, id("see_id"), DealTableActivity.class);
        page(form, "close", null);
        back(form);
        assertTrue(printPage("accept", 1).contains("初稿"));
        form = openFrom(a, id("see_id"), DealTableActivity.class);
        // "update" replaces the stored form, which the print page then shows with the new text.
        page(form, "update", "{type:'1',year:'2024',month:'5',day:'6',name_one:'张三',name_two:'楼上住户',name_three:'',text_frame:'定稿'}");
        back(form);
        assertTrue(printPage("accept", 1).contains("定稿"));
        share(a, id("print_id"), "受理登记表", "accept/print/1");
        upload(a, id("btn_id"), id("has_btn"));

        // step 1: pick a mediator, see and change it, confirm
        ChooseMediateActivity choose = (ChooseMediateActivity) openFrom(a, id("rv2_id"), ChooseMediateActivity.class);
        pick(choose, "赵强");
        back(choose);
        // The controller is kept, not only the activity, so the see screen can be stopped while
        // the chooser runs and restarted afterwards.
        ActivityController<SeeMediatorActivity> seeCtrl = Robolectric.buildActivity(SeeMediatorActivity.class, next(a, SeeMediatorActivity.class, id("see_id1"))).setup();
        SeeMediatorActivity see = seeCtrl.get();
        idleUntil(() -> screenText(see.getWindow().getDecorView()).contains("赵强"));
        tap(see.findViewById(R.id.btn__id));
        Intent change = shadowOf(see).getNextStartedActivity();
        // The extra defaults to true when it is missing, so this checks that the change button
        // explicitly sends false (the first choice, in the third test, sends true).
        assertFalse(change.getBooleanExtra("type", true));
        seeCtrl.pause().stop();
        choose = Robolectric.buildActivity(ChooseMediateActivity.class, change).setup().get();
        pick(choose, "李华");
        // Restarting the see screen makes it read the mediator again, so the second pick's name
        // shows up.
        seeCtrl.restart().resume();
        idleUntil(() -> screenText(see.getWindow().getDecorView()).contains("李华"));
        tap(see.findViewById(R.id.back_id));
        assertTrue(see.isFinishing());
        // next paused and stopped the case screen when the see screen opened; it comes back only
        // after the see screen finishes.
        detail.restart().resume();
        tap(a.findViewById(R.id.btn_id1));
        idleUntil(() -> "已提交".equals(text(a, "has_btn1")));
        assertTrue(screenText(a.getWindow().getDecorView()).contains("调解员：李华"));

        // steps 2-8 by the case's mediator
        loginAs("13800000099");
        detail.pause().stop().destroy();
        MediateDetelActivity m = openCase("1");
        // Each row gives the screen class, the form name used in the print URL, the share title
        // and a JSON template whose %s takes the draft or final text.
        Object[][] steps = {
            {AgreeMediaBookActivity.class, "agree", "同意调解认同书", "{company_name:'无',legal_person:'无',name:'张三',address:'东湖街道1号',address_place:'东湖街道',tel:'13800000001',email:'',lawyer_name:'',mediate_name:'%s'}"},
            {MediatorSayActivity.class, "declare", "调解员声明", "{type:'0',name_one:'张三',name_two:'楼上住户',text_frame:'%s'}"},
            {ResearchNotesActivity.class, "research", "调查记录", "{research_party:'张三',research_details:'%s'}"},
            {MediateNoteActivity.class, "mediation", "调解记录", "{mediation_party:'张三',mediation_details:'%s'}"},
            {MediateBookActivity.class, "protocol", "调解协议书", "{number:'东湖调字第1号',tone_word_one:'2024',tone_word_two:'15',first_name:'张三',first_applicant_name:'张三',first_sex:'1',first_nation:'汉',first_age:'40',first_occupation:'职员',first_tel:'13800000001',first_address:'东湖街道',two_name:'王五',two_applicant_name:'王五',two_sex:'1',two_nation:'汉',two_age:'35',two_occupation:'个体',two_tel:'13900000011',two_address:'东湖街道',dispute_content:'装修噪音',agreement_content:'%s',perform_mode:'3',installment_content:''}"},
            {MediateBackNoteActivity.class, "return", "调解回访记录", "{name:'张三',tone_word_one:'2024',tone_word_two:'15',year:'2024',month:'6',day:'1',visit_content:'回访',visit_record1:'1',visit_record2:'1',visit_record3:'1',text_frame:'%s'}"},
            {MediateFolderActivity.class, "archive", "调解卷宗", "{volume_name:'噪音纠纷',volume_number:'2024-1',information_number:'东湖调字第1号',mediation_name:'李华',mediation_date:20240601,filing_name:'李华',filing_date:20240602,certainly_date:'无',remark:'无',num:'5',number:'1',money:'0',explain:'%s'}"},
        };
        // View ids follow from n: for n = 2 the loop taps rv3_id, checks scan2_id, reopens see1_id
        // and uses print1_id, btn1_id and has1_btn. Steps 0 and 1 above use the unnumbered and
        // "1"-suffixed ids instead.
        for (int n = 2; n <= 8; n++) {
            Object[] s = steps[n - 2];
            String json = (String) s[3];
            form = openFrom(m, id("rv" + (n + 1) + "_id"), (Class<? extends Activity>) s[0]);
            // numbers left empty on the page: the draft's age and visit year, the final's sex, first record and count
            page(form, "back", String.format(json, "初稿").replace("first_age:'40'", "first_age:''").replace(",year:'2024'", ",year:''"));
            back(form);
            assertTrue(m.findViewById(id("scan" + n + "_id")).isShown());
            form = openFrom(m, id("see" + (n - 1) + "_id"), (Class<? extends Activity>) s[0]);
            // The final blanks two_sex in the agreement, visit_record1 in the follow-up and num in
            // the archive. The draft's blank age and visit year are sent as 40 and 2024 again.
            page(form, "update", String.format(json, "定稿").replace("two_sex:'1'", "two_sex:''").replace("visit_record1:'1'", "visit_record1:''").replace("num:'5'", "num:''"));
            back(form);
            String stored = printPage((String) s[1], 1);
            // The page is the failure message; the update must leave only the final text stored.
            assertTrue(stored, stored.contains("定稿") && !stored.contains("初稿"));
            share(m, id("print" + (n - 1) + "_id"), (String) s[2], s[1] + "/print/1");
            upload(m, id("btn" + (n - 1) + "_id"), id("has" + (n - 1) + "_btn"));
        }
        // the follow-up record keeps the agreement's year and number apart
        String followUp = printPage("return", 1);
        // tone_word_one 2024 is expected under return_mediate_year, next to the visit's own
        // return_year.
        assertTrue(followUp, followUp.contains("<td>return_mediate_year</td><td>2024</td>"));
        // the page's numbers are sent as it has them, an empty one empty
        assertTrue(followUp, followUp.contains("<td>return_year</td><td>2024</td>") && followUp.contains("<td>return_finish</td><td></td>"));
        String agreement = printPage("protocol", 1);
        // The age is 40 because the final resent it after the draft left it blank. The sex is
        // blank because the final left it empty.
        assertTrue(agreement, agreement.contains("<td>protocol_page</td><td>40</td>") && agreement.contains("<td>protocol_dsex</td><td></td>"));
        String folder = printPage("archive", 1);
        // The archive page holds the uploaded scan as an image, and its count is empty as sent.
        assertTrue(folder, folder.contains("<img") && folder.contains("<td>archive_count</td><td></td>"));
    }

    @Test
    public void uploadWithoutImageAndWrongRolesAreRefused() throws Exception {
        // case #2: step 3 saved by its mediator 李华, scans not yet uploaded
        loginAs("13800000099");
        MediateDetelActivity a = openCase("2");
        assertTrue(a.findViewById(R.id.scan3_id).isShown());
        // btn2_id opens the upload dialog of step 3; its window is read from the private field to
        // reach its buttons.
        tap(a.findViewById(R.id.btn2_id));
        WhiteDialogWindow w = field(a, "whiteDialogWindow");
        tap(w.getBtnSend());
        assertEquals("请选择上传的图片", ShadowToast.getTextOfLatestToast());
        // the picker closed without a choice uploads nothing
        grant();
        tap(w.getImage());
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // A cancelled picker result with no data must leave the dialog without an image, so the
        // second send is refused the same way.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        idle();
        tap(w.getBtnSend());
        assertEquals("请选择上传的图片", ShadowToast.getTextOfLatestToast());
        // Nothing reached the server: case 2's declaration page has no image.
        assertFalse(printPage("declare", 2).contains("<img"));

        // another mediator of the office: the step is not his
        loginAs("13800000098");
        detail.pause().stop().destroy();
        a = openCase("2");
        // For a mediator who is not the case's own, the scan row stays hidden and the step's tap
        // only shows a toast, starting no screen.
        assertFalse(a.findViewById(R.id.scan3_id).isShown());
        tap(a.findViewById(R.id.rv4_id));
        assertEquals("只有司法所指定的调解员可操作！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void officeMediatorsLoadPageByPage() throws Exception {
        // 22 more mediators of 东湖司法所: the grid shows 20, scrolling down loads the rest of the office's
        JsonObject seed = new Gson().fromJson(new Scanner(MediationServer.class.getResourceAsStream("seed.json"), "UTF-8")
                .useDelimiter("\\A").next(), JsonObject.class);
        // Each added user is a mediator (userType 99) of office 1621. For i = 3 the mobile is
        // 13700000003 and the name 调解员3, so all 22 are distinct.
        for (int i = 0; i < 22; i++) {
            seed.getAsJsonArray("users").add(new Gson().fromJson(String.format(
                    "{userUuid:'m%d',userMobile:'137000000%02d',userType:99,userJudId:1621,userRealname:'调解员%d'}", i, i, i), JsonObject.class));
        }
        // The server is replaced with one built from the edited seed, and the app is pointed at
        // its new base URL through the system property.
        server.stop();
        server = MediationServer.start(0, seed.toString());
        System.setProperty("api.base.url", server.baseUrl());
        ChooseMediateActivity choose = Robolectric.buildActivity(ChooseMediateActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChooseMediateActivity.class).putExtra("bbs_id", 1).putExtra("judId", 1621).putExtra("type", true)).setup().get();
        RecyclerView grid = choose.findViewById(R.id.mediator_rv);
        ChooseMediateActivity.MediatorAdapter shown = (ChooseMediateActivity.MediatorAdapter) grid.getAdapter();
        // The first load fills 20 rows; scrolling to the last row asks for the next page.
        idleUntil(() -> shown.getItemCount() == 20);
        grid.scrollToPosition(19);
        idleUntil(() -> shown.getItemCount() > 20);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < shown.getItemCount(); i++) {
            names.add(shown.getItem(i).userRealname);
        }
        // 24 rows with 24 distinct names: the 22 added plus two from the seed, each appearing
        // once. A seeded user checked below must not be among them.
        assertEquals(24, shown.getItemCount());
        assertEquals(24, names.size());
        assertFalse(names.contains("孙丽"));
    }

    /** As ServerTestBase.loginAs, but the code is typed only once the app has it (the server keeps it a moment earlier). */

    private MediateDetelActivity openCase(String bbsId) {
        // The case id goes in the "bbsId" extra. The wait ends when the title has text, meaning
        // the case's data has loaded.
        detail = Robolectric.buildActivity(MediateDetelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MediateDetelActivity.class).putExtra("bbsId", bbsId)).setup();
        MediateDetelActivity a = detail.get();
        idleUntil(() -> text(a, "title_id").length() > 0);
        // Started intents are drained so that next later reads the one the tap started, not one
        // left from setup.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // what the login screen opened
        }
        return a;
    }

    /** Taps view in the case, follows to the screen it opens and starts that screen. */
    private Activity openFrom(MediateDetelActivity a, int view, Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen, next(a, screen, view)).setup().get();
    }

    /**
     * Taps the view, takes the intent it started and checks its target class. The case screen is
     * then paused and stopped as if covered, which back undoes.
     */
    private Intent next(MediateDetelActivity a, Class<?> screen, int view) {
        tap(a.findViewById(view));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        detail.pause().stop();
        return next;
    }

    /** The screen has finished (on the server's 200): back to the case, which reloads. */
    private void back(Activity screen) {
        // If the screen never finishes, the assertion message is the latest toast, which shows
        // what the screen reported.
        idleUntil(screen::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast(), screen.isFinishing());
        detail.restart().resume();
        idle();
    }

    /** The web page calls its bridge "out" with the form's JSON. */
    private void page(Activity screen, String method, String json) throws Exception {
        // The bridge is an inner class, so its constructor takes the screen as the enclosing
        // instance. A null json calls the no-argument method, and any other value calls the one
        // taking a String.
        for (Class<?> c : screen.getClass().getDeclaredClasses()) {
            if (c.getSimpleName().equals("JsInteration")) {
                Object out = c.getDeclaredConstructor(screen.getClass()).newInstance(screen);
                if (json == null) {
                    c.getMethod(method).invoke(out);
                } else {
                    // Every single quote becomes a double quote, so the templates can be written
                    // without escapes as long as no value contains an apostrophe.
                    c.getMethod(method, String.class).invoke(out, json.replace('\'', '"'));
                }
                return;
            }
        }
        // Reached only when the screen has no nested class named JsInteration.
        throw new AssertionError("no bridge");
    }

    /** Ticks the mediator named in the office's grid and confirms. */
    private void pick(ChooseMediateActivity choose, String name) {
        RecyclerView grid = choose.findViewById(R.id.mediator_rv);
        // Only rows already laid out are searched. If the named mediator is not among them nothing
        // is ticked, and the final toast check fails.
        idleUntil(() -> grid.getChildCount() >= 2);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.name_id)).getText().toString())) {
                item.findViewById(R.id.check_id).performClick();
            }
        }
        idle();
        tap(choose.findViewById(R.id.btn__id));
        idleUntil(choose::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(name));
    }

    /** Shares the step's print link: the share sheet carries it. */
    private void share(MediateDetelActivity a, int print, String title, String link) {
        tap(a.findViewById(print));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT; the subject must be the step's title
        // and the text must end with its print path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    }

    /** Uploads a signed scan through the picker and confirms: the step shows 已提交. */
    private void upload(MediateDetelActivity a, int btn, int done) throws Exception {
        // A 16×16 PNG is written to the activity's cache dir with the JVM's ImageIO, and the same
        // file is overwritten on each call.
        File png = new File(a.getCacheDir(), "scan.png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        tap(a.findViewById(btn));
        WhiteDialogWindow w = field(a, "whiteDialogWindow");
        tap(w.getImage());
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(PhotoPicker.REQUEST_CODE, pick.requestCode);
        // The picker's result is faked as RESULT_OK with a one-path list under PhotoPicker's key,
        // as the picker itself would return it.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(png.getPath()))));
        // Send is tapped only after the image upload has reported success, so the step is
        // confirmed with an image in place.
        idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(w.getBtnSend());
        TextView state = a.findViewById(done);
        idleUntil(() -> state.isShown() && "已提交".equals(state.getText().toString()));
        assertEquals(ShadowToast.getTextOfLatestToast(), "已提交", state.getText().toString());
    }

    /** A tap as a user gives it: the screens drop a second tap on one view within a second. */
    private void tap(View v) {
        Long last = tapped.get(v);
        if (last != null) {
            // Waits 1100 ms past the previous tap, 100 ms over the screens' one-second guard. A
            // tap at t followed by one at t + 200 waits until after t + 1100.
            idleUntil(() -> System.currentTimeMillis() > last + 1100);
        }
        v.performClick();
        tapped.put(v, System.currentTimeMillis());
        idle();
    }

    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** The printable page the server makes of a stored step form. */
    private String printPage(String form, int bbsId) throws Exception {
        // For form "accept" and case 1 this fetches baseUrl + "accept/print/1"; the body is read
        // whole, as in the seed read above.
        try (InputStream in = new URL(server.baseUrl() + form + "/print/" + bbsId).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    private static int id(String name) {
        // Looks up a view id by its resource name in the app's package; Resources.getIdentifier
        // returns 0 for an unknown name.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    private static String text(Activity a, String view) {
        return ((TextView) a.findViewById(id(view))).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared by the object's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
