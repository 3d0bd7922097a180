package com.brilavex.jbw.clevermediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;
import com.brilavex.jbw.clevermediation.application.BrilaVexApplication;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.view.activity.LoginActivity;
import com.brilavex.jbw.clevermediation.view.activity.MainActivity;
import com.brilavex.jbw.clevermediation.view.activity.WriteNewDialogActivity;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: login, the 我的 tab, profile editing, settings. */
public class MeJobsTest extends ServerTestBase {

    private static <T extends Activity> T open(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<T> c = (Class<T>) (Class<?>) classOf(intent);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** RxView clicks are throttled for 2 s on real time: a second tap on the same view waits. */
    private static void waitOutThrottle() {
        long end = System.currentTimeMillis() + 2100;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void loginWithSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.et_mobile);
        EditText code = login.findViewById(R.id.et_code);
        TextView codeButton = login.findViewById(R.id.btn_code);
        TextView loginButton = login.findViewById(R.id.btn_login);

        // a malformed number is refused, no code is sent
        mobile.setText("1380000");
        codeButton.performClick();
        idle();
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode("1380000"));

        // the agreement page
        login.findViewById(R.id.tv_brilavex_service).performClick();
        Intent agreement = next(login);
        assertEquals(WriteNewDialogActivity.class.getName(), agreement.getComponent().getClassName());
        Activity page = open(agreement);
        assertEquals("家播网服务协议", ((TextView) page.findViewById(R.id.info)).getText().toString());

        // a valid number: the server's message and the countdown
        mobile.setText("13800000099");
        waitOutThrottle();
        codeButton.performClick();
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(codeButton.getText().toString(), codeButton.getText().toString().endsWith("秒后重发"));

        // a wrong code is refused
        code.setText("000000".equals(server.smsCode("13800000099")) ? "111111" : "000000");
        loginButton.performClick();
        idle();
        assertEquals("请输入正确的验证码！", ShadowToast.getTextOfLatestToast());
        assertFalse(new UserDao(login).exist());

        // the code the server sent logs in: profile kept, push alias and tags set, MainActivity opens
        code.setText(server.smsCode("13800000099"));
        waitOutThrottle();
        loginButton.performClick();
        UserBeanDao profile = new UserBeanDao(BrilaVexApplication.getInstance());
        idleUntil(profile::exist);
        assertEquals(99, profile.get().getType());
        assertEquals("李华", profile.get().getRealname());
        SharedPreferences push = login.getSharedPreferences("jpush", 0);
        assertEquals(profile.get().getUserUuid(), push.getString("alias", null));
        assertEquals(Collections.singleton("调解员99"), push.getStringSet("tags", null));
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
