/*
 * Tests LoginPresenter.autoLogin with credentials saved through host.storeLogin. An anonymous
 * subclass records each onError before delegating, and setAfterLogin sets a flag, so each test
 * waits for one of the two outcomes. It then checks the sid, the employee and the LAST_LOGIN_TIME
 * that the application keeps.
 */
package com.valrabex.meiyi.action.member.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.valrabex.meiyi.AppHost;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.network.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Auto-login as GuideActivity runs it: LoginPresenter against the shop server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private final AppHost host = new AppHost();
    private final List<ResponseInfo> errors = new ArrayList<>();
    private final boolean[] loggedIn = {false};

    @After
    public void stop() {
        host.stop();
    }

    private LoginPresenter autoLogin(String empno, String password) {
        host.storeLogin(empno, password);
        LoginPresenter presenter = new LoginPresenter() {
            @Override
            public void onError(ResponseInfo responseInfo) {
                errors.add(responseInfo);
                super.onError(responseInfo);
            }
        };
        presenter.setAfterLogin(() -> loggedIn[0] = true);
        // autoLogin must return true here; the outcome arrives later, through afterLogin or
        // onError, which the tests wait for.
        assertTrue(presenter.autoLogin());
        return presenter;
    }

    @Test
    public void storedRightCredentialsLogIn() {
        autoLogin("1001", "123456");
        host.waitFor("login", () -> loggedIn[0]);

        MainApplication app = MainApplication.getInstance();
        // The sid the app keeps must name a server session for employee 1001, not merely be set.
        assertEquals(host.server.store().session(app.getSid()).getIntValue("empno"), 1001);
        assertEquals(1001, app.getEmployeeBean().getEmpno());
        assertEquals("悦颜美容生活馆", app.getEmployeeBean().getDeptname());
        SharedPreferences prefs = MainApplication.getMainPreferences();
        assertTrue(prefs.getLong("LAST_LOGIN_TIME", 0) > 0);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void wrongPasswordReachesOnErrorAndKeepsNothing() {
        autoLogin("1001", "000000");
        host.waitFor("refusal", () -> !errors.isEmpty());

        assertEquals("密码错误", errors.get(0).getMsg());
        assertTrue(!loggedIn[0]);
        // After the refusal the sid, the employee and LAST_LOGIN_TIME all keep their empty
        // defaults.
        assertNull(MainApplication.getInstance().getSid());
        assertNull(MainApplication.getInstance().getEmployeeBean());
        assertEquals(0, MainApplication.getMainPreferences().getLong("LAST_LOGIN_TIME", 0));
    }
}
