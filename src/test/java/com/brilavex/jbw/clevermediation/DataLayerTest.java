/*
 * Robolectric tests of rules below the screens that run without the MediationServer: the login
 * presenter's input checks, the login session and profile surviving into freshly built DAOs until
 * removed, and Java serialization of list beans filled by Gson. Each test builds its own objects,
 * so they share nothing but the application instance.
 */
package com.brilavex.jbw.clevermediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brilavex.jbw.clevermediation.application.BrilaVexApplication;
import com.brilavex.jbw.clevermediation.base.LoginBase;
import com.brilavex.jbw.clevermediation.bean.HomeBean;
import com.brilavex.jbw.clevermediation.bean.SeachBean;
import com.brilavex.jbw.clevermediation.db.User;
import com.brilavex.jbw.clevermediation.db.UserBean;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.LoginPresenter;
import com.google.gson.Gson;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the layers under the screens that need no server. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void loginRefusesMalformedNumberAndCodeNotReceived() {
        // Messages and the success callback are recorded in call order, so the final assertion
        // checks both which refusals happened and their order, and that success was never
        // reported.
        List<String> msgs = new ArrayList<>();
        LoginPresenter presenter = new LoginPresenter(new LoginBase.IView() {
            public void countNumber(String msg) { }
            public void setClickable(boolean clickable) { }
            public void loginSuccess() { msgs.add("success"); }
            public String getMobile() { return null; }
            public String getCode() { return null; }
            public void showMsg(String msg) { msgs.add(msg); }
        });
        // Ten digits, then eleven digits with a second digit of 2: the assertion below expects the
        // phone-number message for both.
        presenter.getVerificationCode("1380000001");
        presenter.getVerificationCode("12800000001");
        // This presenter has never received a verification code, so a well-formed number and code
        // still get the code message.
        presenter.login("13800000001", "123456", "android");
        assertEquals(List.of("请输入正确的手机号码！", "请输入正确的手机号码！", "请输入正确的验证码！"), msgs);
    }

    @Test
    public void sessionIsKeptForNewDaosUntilRemoved() {
        // The session row is saved and its DAO closed before new DAOs read it, so the checks below
        // cover what persists, not state held in one instance.
        BrilaVexApplication app = BrilaVexApplication.getInstance();
        User user = new User();
        user.setUuid("jwt-1");
        UserDao dao = new UserDao(app);
        dao.save(user);
        dao.close();
        // The profile goes through a second DAO of its own; the type 99 and user-jud id 1621 are
        // read back unchanged below.
        UserBean profile = new UserBean();
        profile.setMobile("13800000099");
        profile.setType(99);
        profile.setUserJudId(1621);
        UserBeanDao beanDao = new UserBeanDao(app);
        beanDao.save(profile);
        beanDao.close();

        // A new UserDao must find the session and return the saved uuid from getId.
        UserDao again = new UserDao(app);
        assertTrue(again.exist());
        assertEquals("jwt-1", again.getId());
        UserBean kept = new UserBeanDao(app).get();
        assertEquals(99, kept.getType());
        assertEquals(1621, kept.getUserJudId());

        // remove on one instance must be visible to a DAO built afterwards.
        again.remove();
        assertFalse(new UserDao(app).exist());
    }

    @Test
    public void listBeansWithLabelsSerializeWhole() throws Exception {
        // Gson parses this lenient JSON (unquoted keys, single quotes) into each bean; the nested
        // label list, processType and judiciary objects must be Serializable too, or writeObject
        // throws NotSerializableException.
        String answer = "{code:200,list:[{bbsTitle:'噪音',labelList:[{labelId:1,labelName:'邻里纠纷'}],"
                + "processType:{proNumber:'1'},judiciary:{judName:'东湖司法所'}}]}";
        for (Class<?> bean : new Class<?>[]{HomeBean.class, SeachBean.class}) {
            // The bytes go to an in-memory stream and are dropped; only the absence of an
            // exception is checked, once per bean class.
            new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new Gson().fromJson(answer, bean));
        }
    }
}
