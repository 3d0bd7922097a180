/*
 * Checks, against the replacement server started by ServerTestBase, two rules the presenters
 * depend on: when an update is offered, and what a login needs before the profile can be read.
 * Each test gives a presenter a stub view whose callbacks record what they receive in a list. It
 * then pumps the main looper with idleUntil until something is recorded and compares the recorded
 * entries with what is expected. The login test also uses the SMS code the server issued and the
 * JWT that a successful login stores, so its calls must run in this order.
 */
package com.brilavex.jbw.clevermediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilavex.jbw.clevermediation.application.BrilaVexApplication;
import com.brilavex.jbw.clevermediation.base.LoginBase;
import com.brilavex.jbw.clevermediation.base.UpdateBase;
import com.brilavex.jbw.clevermediation.bean.UserInforBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.model.EditProfileModel;
import com.brilavex.jbw.clevermediation.presenter.LoginPresenter;
import com.brilavex.jbw.clevermediation.presenter.UpdatePresenter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import rxfamily.net.ResponseCallback;

/** Rules the presenters rest on, through presenter, model and the replacement server. */
public class ServerRulesTest extends ServerTestBase {

    @Test
    public void updateIsOfferedOnlyForAHigherServerVersion() {
        List<String> seen = new ArrayList<>();
        UpdateBase.IView view = new UpdateBase.IView() {
            // The assertions require a version code of 1 to lead to home and a code of 0 to lead
            // to an offer, so the server's version lies between the two.
            int code = 1;
            public int getVersonCode() { return code; }
            public void showDialog(String desc, String url) { seen.add("offer " + url); }
            public void gotoHome() { seen.add("home"); }
            public void showMsg(String msg) { seen.add(msg); }
        };
        new UpdatePresenter(view).isUpdate();
        // Waits only until the first callback fires, so the assertion below also proves no second
        // callback arrived.
        idleUntil(() -> !seen.isEmpty());
        assertEquals(List.of("home"), seen);

        seen.clear();
        UpdateBase.IView older = new UpdateBase.IView() {
            public int getVersonCode() { return 0; }
            public void showDialog(String desc, String url) { seen.add("offer " + url); }
            public void gotoHome() { seen.add("home"); }
            public void showMsg(String msg) { seen.add(msg); }
        };
        new UpdatePresenter(older).isUpdate();
        idleUntil(() -> !seen.isEmpty());
        // The offered link is the server's base URL plus the file path, so the download address
        // follows api.base.url.
        assertEquals(List.of("offer " + server.baseUrl() + "files/app-release.apk"), seen);
    }

    @Test
    public void loginOnlyWithTheSentCodeAndItsJwtOpensTheProfile() {
        List<String> msgs = new ArrayList<>();
        LoginPresenter presenter = new LoginPresenter(new LoginBase.IView() {
            public void countNumber(String msg) { }
            public void setClickable(boolean clickable) { }
            public void loginSuccess() { msgs.add("success"); }
            // Both getters return null because this test passes the number and the code directly
            // to the presenter.
            public String getMobile() { return null; }
            public String getCode() { return null; }
            public void showMsg(String msg) { msgs.add(msg); }
        });
        presenter.getVerificationCode("13800000099");
        idleUntil(() -> !msgs.isEmpty());
        String code = server.smsCode("13800000099");
        // Guarantees a six-digit code that differs from the sent one: a sent "000000" gives
        // "111111", and any other gives "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        presenter.login("13800000099", wrong, "android");
        // Checked without idling, so the rejection must be shown before login returns, and nothing
        // is stored.
        assertEquals("请输入正确的验证码！", msgs.get(msgs.size() - 1));
        assertTrue(!new UserDao(BrilaVexApplication.getInstance()).exist());

        presenter.login("13800000099", code, "android");
        idleUntil(() -> msgs.contains("success"));
        // After success, UserDao's id holds the JWT, which getInfor needs as its token.
        String jwt = new UserDao(BrilaVexApplication.getInstance()).getId();
        // A one-element array lets the anonymous callback hand its bean back to the test.
        UserInforBean[] profile = new UserInforBean[1];
        new EditProfileModel().getInfor(jwt, new ResponseCallback<UserInforBean>() {
            public void onSuccess(UserInforBean bean) { profile[0] = bean; }
            public void onFaild(String error) { }
        });
        idleUntil(() -> profile[0] != null);
        assertEquals(99, profile[0].user.userType);
        assertEquals("13800000099", profile[0].user.userMobile);
    }
}
