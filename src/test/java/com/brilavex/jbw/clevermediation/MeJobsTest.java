/*
 * Robolectric tests of login by SMS code, the 我的 tab for each role, editing personal and
 * organization profiles through EditActivity, and settings with help, feedback and logout, all
 * against the MediationServer. Helpers share state in fields: meTab builds MainActivity into main
 * and mainController, tap reads what main started, editor stores the result request that closed
 * later hands back to the caller. Taps on the same view within two seconds are spaced with
 * waitOutThrottle, and avatars are compared through the Glide request model kept in an image
 * view's tag.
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
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.brilavex.jbw.clevermediation.application.BrilaVexApplication;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.view.activity.EditActivity;
import com.brilavex.jbw.clevermediation.view.activity.EditProfileActivity;
import com.brilavex.jbw.clevermediation.view.activity.LoginActivity;
import com.brilavex.jbw.clevermediation.view.activity.MainActivity;
import com.brilavex.jbw.clevermediation.view.activity.SettingActivity;
import com.brilavex.jbw.clevermediation.view.activity.WriteNewDialogActivity;
import com.brilavex.jbw.clevermediation.view.fragment.MeFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import me.iwf.photopicker.PhotoPickerActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: login, the 我的 tab, profile editing, settings. */
public class MeJobsTest extends ServerTestBase {

    /**
     * Replaced on each meTab call; tap pops the activities it started.
     */
    private MainActivity main;
    /**
     * Kept so tests can pause and resume MainActivity while another screen acts.
     */
    private ActivityController<MainActivity> mainController;
    /**
     * The last intent started for a result by editor, or by hand in the tests; closed passes it to
     * receiveResult so the caller matches the result to its request.
     */
    private Intent request;

    /** Builds the activity an intent names. */
    private static Activity open(Intent intent) {
        try {
            // The class named by the intent's component is built with that same intent, so its
            // extras reach the new activity; an unknown class fails the test.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** RxView clicks are throttled for 2 s on real time: a second tap on the same view waits. */
    private static void waitOutThrottle() {
        // 2100 ms on the wall clock: 100 ms beyond the 2 s window, measured in real time as the
        // throttle is.
        long end = System.currentTimeMillis() + 2100;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a) {
        // Pops the next started activity; null if nothing was started.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Logs in on LoginActivity as loginAs does, but types the code only once the app has the
     * server's answer (the screen compares the typed code with the one in that answer).
     */

    /** MainActivity on its 我的 tab; returns the tab's view. */
    private View meTab() {
        // Each call builds a new MainActivity and replaces main and mainController; earlier views
        // stay with the earlier activity.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        ((ViewGroup) main.findViewById(R.id.ntb)).getChildAt(3).performClick();
        idle();
        // Returns the root view of the attached MeFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** Taps v on the 我的 tab and returns the name of the activity it opens. */
    private String tap(View v) {
        // Clearing first makes the popped intent the one this click started; the regex removes
        // everything up to the last dot, e.g. .view.activity.MyTalkActivity becomes
        // MyTalkActivity.
        shadowOf(main).clearNextStartedActivities();
        v.performClick();
        idle();
        return next(main).getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    @Test
    public void meTabByRole() {
        // This account is a mediator: the name row carries a title, jb and my_mediate are shown
        // and my_work is hidden.
        loginAs("13800000099");
        View me = meTab();
        TextView name = me.findViewById(R.id.from_id);
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("李华  金牌调解员", name.getText().toString());
        assertTrue(me.findViewById(R.id.jb).isShown());
        assertTrue(me.findViewById(R.id.my_mediate).isShown());
        assertFalse(me.findViewById(R.id.my_work).isShown());
        // Each tap opens a different screen.
        assertEquals("MyMediateActivity", tap(me.findViewById(R.id.my_mediate)));
        assertEquals("MyTalkActivity", tap(me.findViewById(R.id.my_talk)));
        assertEquals("SettingActivity", tap(me.findViewById(R.id.settting_id)));
        assertEquals("EditProfileActivity", tap(me.findViewById(R.id.head_img)));

        // share: the share sheet with the app's link
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // Storage and phone-state permissions are granted before the tap; the chooser carries the
        // share intent in EXTRA_INTENT, whose text must hold the app's link.
        shadowOf(main).clearNextStartedActivities();
        me.findViewById(R.id.my_share).performClick();
        idle();
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.mediation-app.example"));

        // a judicial office has 我的工作 instead
        loginAs("13800000096");
        // After a second login a new MainActivity shows a judicial office: my_mediate hidden and
        // my_work opening MyWorkActivity.
        View office = meTab();
        TextView officeName = office.findViewById(R.id.from_id);
        idleUntil(() -> officeName.getText().length() > 0);
        assertEquals("东湖司法所  司法所", officeName.getText().toString());
        assertFalse(office.findViewById(R.id.my_mediate).isShown());
        assertEquals("MyWorkActivity", tap(office.findViewById(R.id.my_work)));
    }

    /** Taps row on caller and opens the EditActivity it starts for a result. */
    private ActivityController<EditActivity> editor(Activity caller, int row) {
        // The row starts EditActivity for a result; the request is stored and the editor is built
        // from it, so it gets the row's extras.
        caller.findViewById(row).performClick();
        idle();
        request = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivityController<EditActivity> editor = Robolectric.buildActivity(EditActivity.class, request).setup();
        idle();
        return editor;
    }

    /** Types text (null: leaves it) and taps 保存. */
    private static void tapSave(EditActivity a, String text) {
        // null keeps the field's text, for choices such as sex saved without typing.
        if (text != null) {
            ((EditText) a.findViewById(R.id.et_content)).setText(text);
        }
        a.findViewById(R.id.action_new_question_tv).performClick();
    }

    /** Saves; once the editor closes, Android destroys it and the caller gets its result. */
    private void save(ActivityController<EditActivity> editor, Activity caller, String text) {
        // The editor finishes only once the save completes, so isFinishing is awaited before
        // closed delivers the result.
        tapSave(editor.get(), text);
        idleUntil(editor.get()::isFinishing);
        assertTrue(editor.get().isFinishing());
        closed(editor, caller);
    }

    /** Saving text is refused with msg; the editor stays. */
    private static void refused(EditActivity a, String text, String msg) {
        // Waits out the throttle first since the same 保存 button was tapped moments before.
        waitOutThrottle();
        tapSave(a, text);
        idleUntil(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(msg, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    private void closed(ActivityController<EditActivity> editor, Activity caller) {
        EditActivity a = editor.get();
        // Robolectric does not deliver results on its own: after destroy, the editor's result code
        // and intent go to the caller's receiveResult against the stored request.
        editor.pause().stop().destroy();
        shadowOf(caller).receiveResult(request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }

    /** The address of the picture an image view shows (the model of its Glide request). */
    private static String shown(ImageView v) {
        try {
            // The tag is Glide's request object; its private model field, read by reflection,
            // gives the address, and an object without that field fails the test.
            Field model = v.getTag().getClass().getDeclaredField("model");
            model.setAccessible(true);
            return String.valueOf(model.get(v.getTag()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void editProfile() {
        // The head image opens the profile screen; its fields load from the server, hence the wait
        // on the real name.
        loginAs("13800000099");
        View me = meTab();
        idleUntil(() -> ((TextView) me.findViewById(R.id.from_id)).getText().length() > 0);
        me.findViewById(R.id.head_img).performClick();
        idle();
        Activity profile = open(next(main));
        TextView realname = profile.findViewById(R.id.tv_realname);
        TextView nickname = profile.findViewById(R.id.tv_nickname);
        TextView sex = profile.findViewById(R.id.tv_sex);
        idleUntil(() -> realname.getText().length() > 0);
        assertEquals("李华", realname.getText().toString());
        assertEquals("女", sex.getText().toString());

        // The caller's row shows the new real name only after closed delivers the result.
        save(editor(profile, R.id.rl_realname), profile, "李华华");
        assertEquals("李华华", realname.getText().toString());
        // 保存 tapped before the profile has come (the server holds its answer) does nothing; tapped again it saves
        profile.findViewById(R.id.rl_content).performClick();
        idle();
        request = shadowOf(profile).getNextStartedActivityForResult().intent;
        ActivityController<EditActivity> early;
        // While the test holds the lock on server the profile answer cannot arrive, so 保存 is
        // tapped before the editor has its profile and the editor must stay.
        synchronized (server) {
            early = Robolectric.buildActivity(EditActivity.class, request).setup();
            tapSave(early.get(), "调解十年");
        }
        assertFalse(early.get().isFinishing());
        // After the throttle and with the answer in, the same editor saves.
        waitOutThrottle();
        save(early, profile, "调解十年");
        assertEquals("调解十年", ((TextView) profile.findViewById(R.id.tv_content)).getText().toString());

        // nickname: empty or taken is refused; back keeps the old one
        ActivityController<EditActivity> nick = editor(profile, R.id.rl_nickname);
        // A blank name and one already taken are refused with their toasts.
        refused(nick.get(), " ", "修改内容不能为空");
        refused(nick.get(), "张三", "该昵称已被使用");
        EditText box = nick.get().findViewById(R.id.et_content);
        // Pasting nine characters into an empty box keeps the first seven and shows the length
        // toast.
        box.setText("");
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, "一二三四五六七八九"));
        box.onTextContextMenuItem(android.R.id.paste); // over seven characters: cut back as typing is
        assertEquals("一二三四五六七", box.getText().toString());
        assertEquals("昵称不能超过七个字哟！", ShadowToast.getTextOfLatestToast());
        // back_id closes without a saved result, so the row keeps the old nickname.
        nick.get().findViewById(R.id.back_id).performClick();
        closed(nick, profile);
        assertEquals("李调解员", nickname.getText().toString());
        save(editor(profile, R.id.rl_nickname), profile, "华姐");
        assertEquals("华姐", nickname.getText().toString());

        // sex: saved untouched it stays 女; the 男 row changes it
        save(editor(profile, R.id.rl_sex), profile, null);
        assertEquals("女", sex.getText().toString());
        waitOutThrottle();
        ActivityController<EditActivity> sexEditor = editor(profile, R.id.rl_sex);
        sexEditor.get().findViewById(R.id.rl_man).performClick();
        save(sexEditor, profile, null);
        assertEquals("男", sex.getText().toString());

        // the avatar: picked from the gallery, uploaded, then shown here and on the 我的 tab
        ImageView head = me.findViewById(R.id.head_img);
        // me is still the 我的 tab of the MainActivity from meTab; its avatar first shows the seed's
        // avatar.png.
        idleUntil(() -> head.getDrawable() != null);
        assertTrue(shown(head).endsWith("files/avatar.png"));
        // Camera and storage are granted; the picker starts its own activity for a result,
        // answered with a 40 by 30 JPEG written to the cache directory.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.rl_head).performClick();
        idle();
        Intent pickRequest = shadowOf(profile).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pickRequest).setup().get();
        File photo = new File(profile.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Two hops are answered by hand: the file goes to the picker, then the picker's result
        // goes to the profile screen.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        shadowOf(profile).receiveResult(pickRequest, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The upload is done when both views show a .jpg; they must show one address under the
        // server's files path.
        idleUntil(() -> shown(head).endsWith(".jpg") && shown(profile.findViewById(R.id.head_img)).endsWith(".jpg"));
        assertEquals("头像已更新", ShadowToast.getTextOfLatestToast());
        assertEquals(shown(head), shown(profile.findViewById(R.id.head_img)));
        assertTrue(shown(head).startsWith(server.baseUrl() + "files/"));

        // all of it was stored by the server
        EditProfileActivity again = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        idleUntil(() -> text(again, R.id.tv_realname).length() > 0);
        assertEquals("李华华 华姐 男 调解十年", text(again, R.id.tv_realname) + " " + text(again, R.id.tv_nickname)
                + " " + text(again, R.id.tv_sex) + " " + text(again, R.id.tv_content));
    }

    @Test
    public void organizationProfile() {
        // An organization account: the name row carries the organization kind and opens
        // OrganizationActivity with its contact details and intro.
        loginAs("13800000097");
        View me = meTab();
        TextView name = me.findViewById(R.id.from_id);
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("青州法律援助中心  法律援助机构", name.getText().toString());
        me.findViewById(R.id.from_id).performClick();
        idle();
        Activity org = open(next(main));
        assertEquals("OrganizationActivity", org.getClass().getSimpleName());
        idleUntil(() -> text(org, R.id.tv_organizname).length() > 0);
        assertEquals("青州法律援助中心 法律援助机构 13800000097 fayuan@aid.example 为困难群众提供免费法律咨询与援助。",
                text(org, R.id.tv_organizname) + " " + text(org, R.id.tv_comment) + " " + text(org, R.id.tv_mobile)
                        + " " + text(org, R.id.tv_email) + " " + text(org, R.id.tv_content));

        // the intro: an empty one is refused, a new one saved and shown, here and after reopening
        ActivityController<EditActivity> intro = editor(org, R.id.rl_content);
        refused(intro.get(), "", "修改内容不能为空");
        waitOutThrottle();
        save(intro, org, "法律援助，一站服务");
        assertEquals("法律援助，一站服务", text(org, R.id.tv_content));
        Activity again = Robolectric.buildActivity(org.getClass()).setup().get();
        idleUntil(() -> text(again, R.id.tv_organizname).length() > 0);
        assertEquals("法律援助，一站服务", text(again, R.id.tv_content));
    }

    @Test
    public void settings() {
        loginAs("13800000002");
        View me = meTab();
        idleUntil(() -> ((TextView) me.findViewById(R.id.from_id)).getText().length() > 0);
        assertEquals("SettingActivity", tap(me.findViewById(R.id.settting_id)));
        // tap only checks the class, so SettingActivity is built separately here.
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // help guide: four pages, a tap on one closes it
        setting.findViewById(R.id.help_id).performClick();
        // The help banner's first child is its ViewPager of four pages; tapping a page finishes
        // the guide.
        Activity help = open(next(setting));
        ViewPager pages = (ViewPager) ((ViewGroup) help.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(4, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        assertTrue(help.isFinishing());

        // feedback: empty refused, at most 150 characters, sent and kept by the server
        setting.findViewById(R.id.opinion_id).performClick();
        Activity opinion = open(next(setting));
        EditText text = opinion.findViewById(R.id.et_opinion);
        // Sending with an empty box shows the prompt toast.
        opinion.findViewById(R.id.btn__id).performClick();
        assertEquals("请输入您宝贵的意见！", ShadowToast.getTextOfLatestToast());
        // 25 copies of a six-character phrase make exactly 150 characters; one more inserted at
        // 150 is rejected with the limit toast, leaving the text unchanged and the counter at
        // 150/150.
        String words = String.join("", Collections.nCopies(25, "调解很及时，"));
        text.setText(words);
        text.setSelection(150);
        text.getText().insert(150, "谢");
        assertEquals("意见不能超过150个字", ShadowToast.getTextOfLatestToast());
        assertEquals(words, text.getText().toString());
        assertEquals("150/150", text(opinion, R.id.txt_num_id));
        waitOutThrottle();
        opinion.findViewById(R.id.btn__id).performClick();
        // After the throttle the send reaches the server, whose opinions list must hold exactly
        // that text, and a thank-you dialog opens.
        idleUntil(() -> !server.opinions().isEmpty());
        assertEquals(Collections.singletonList(words), server.opinions());
        assertTrue(screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("十分感谢您的建议"));

        // log out: the 我的 tab shows the logged-out panel, actions ask for login again
        mainController.pause();
        setting.findViewById(R.id.exit_id).performClick();
        idle();
        assertTrue(setting.isFinishing());
        mainController.resume();
        idle();
        // Logged out, the offline panel replaces the online one, taps lead to LoginActivity, and
        // the alias in the push preferences is cleared to an empty string.
        assertTrue(me.findViewById(R.id.ll_offLine).isShown());
        assertFalse(me.findViewById(R.id.ll_online).isShown());
        assertEquals("LoginActivity", tap(me.findViewById(R.id.my_talk)));
        assertEquals("LoginActivity", tap(me.findViewById(R.id.ll_offLine)));
        assertEquals("", main.getSharedPreferences("jpush", 0).getString("alias", null));

        // logged in from there, this MainActivity comes forward (singleTask) showing the user; two backs leave
        mainController.pause();
        // A new session is stored while paused; newIntent delivers the intent a singleTask
        // activity gets, and the resume shows the new user.
        loginAs("13800000001");
        mainController.newIntent(new Intent(main, MainActivity.class)).resume();
        TextView name = me.findViewById(R.id.from_id);
        idleUntil(() -> "张三".contentEquals(name.getText()));
        assertTrue(me.findViewById(R.id.ll_online).isShown());
        // The first back only shows the exit toast; the second finishes.
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginWithSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.et_mobile);
        EditText code = login.findViewById(R.id.et_code);
        TextView codeButton = login.findViewById(R.id.btn_code);
        TextView loginButton = login.findViewById(R.id.btn_login);

        // a malformed number is refused, no code is sent
        mobile.setText("1380000");
        // Seven digits are refused on the device; the server holds no code for that number.
        codeButton.performClick();
        idle();
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode("1380000"));

        // the agreement page
        login.findViewById(R.id.tv_brilavex_service).performClick();
        // The service-terms link opens WriteNewDialogActivity, whose info text is the agreement
        // title.
        Intent agreement = next(login);
        assertEquals(WriteNewDialogActivity.class.getName(), agreement.getComponent().getClassName());
        Activity page = open(agreement);
        assertEquals("家播网服务协议", ((TextView) page.findViewById(R.id.info)).getText().toString());

        // a valid number: the server's message and the countdown
        mobile.setText("13800000099");
        // The code button was tapped moments before, so the throttle must pass for this tap to
        // count.
        waitOutThrottle();
        codeButton.performClick();
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The text is passed as the assertion message so a failure shows what the button said.
        assertTrue(codeButton.getText().toString(), codeButton.getText().toString().endsWith("秒后重发"));

        // a wrong code is refused
        code.setText("000000".equals(server.smsCode("13800000099")) ? "111111" : "000000");
        // The typed code always differs from the one sent: 111111 when the server sent 000000,
        // otherwise 000000; login is refused and no session is saved.
        loginButton.performClick();
        idle();
        assertEquals("请输入正确的验证码！", ShadowToast.getTextOfLatestToast());
        assertFalse(new UserDao(login).exist());

        // the code the server sent logs in: profile kept, push alias and tags set, MainActivity opens
        code.setText(server.smsCode("13800000099"));
        // The login button was tapped moments before, so the throttle must pass again.
        waitOutThrottle();
        loginButton.performClick();
        // The profile is awaited because it is stored only after the server answers; then the push
        // alias must equal the user's uuid and the tags hold one entry ending in the type 99.
        UserBeanDao profile = new UserBeanDao(BrilaVexApplication.getInstance());
        idleUntil(profile::exist);
        assertEquals(99, profile.get().getType());
        assertEquals("李华", profile.get().getRealname());
        SharedPreferences push = login.getSharedPreferences("jpush", 0);
        assertEquals(profile.get().getUserUuid(), push.getString("alias", null));
        assertEquals(Collections.singleton("调解员99"), push.getStringSet("tags", null));
        // Login starts MainActivity and finishes itself; singleTask is read back from the package
        // manager for MainActivity's component.
        Intent home = next(login);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // the one main screen is brought forward, not a second one stacked on it
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, login.getPackageManager().getActivityInfo(home.getComponent(), 0).launchMode);
    }
}
