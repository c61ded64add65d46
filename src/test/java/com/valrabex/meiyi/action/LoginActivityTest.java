/*
 * Drives the login form after the splash has handed over to LoginActivity. It first shows that
 * malformed input is refused locally with a toast and no request. A wrong password is then refused
 * by the server, and the right one finishes the login. The test checks the main screen's store
 * line and the stored credentials and session id.
 */
package com.valrabex.meiyi.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.valrabex.meiyi.AppHost;
import com.valrabex.meiyi.R;
import com.valrabex.mvp.MainApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Manual login: the form's checks, a refused password, then the main screen with the store and the employee. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final AppHost host = new AppHost();
    /**
     * Set inside the test once the splash has started LoginActivity.
     */
    private LoginActivity login;

    @After
    public void stop() {
        host.stop();
    }

    /**
     * Fills both fields and taps confirm through the host, which also runs the looper and waits
     * out any requests in flight.
     */
    private void submit(String account, String password) {
        ((EditText) login.findViewById(R.id.etAccount)).setText(account);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        host.click(login.findViewById(R.id.btnConfirm));
    }

    @Test
    public void checksTheFormThenLogsInAndKeepsTheCredentials() {
        host.launch();
        host.advance(2000);
        login = (LoginActivity) host.next();

        // A two-character account fails the length check, as does the five-character password
        // below.
        submit("10", "123456");
        assertEquals("账号限定为3-12位", ShadowToast.getTextOfLatestToast());
        submit("1001", "12345");
        assertEquals("密码限定为6-16位", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server: the form validates before sending.
        assertEquals(0, host.server.requests("meiyi-web/api/login.ed"));

        submit("1001", "654321");
        host.waitFor("refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MainApplication.getInstance().getSid());
        assertTrue(!login.isFinishing());

        submit("1001", "123456");
        // Finishing the login activity is the signal that the accepted reply was handled.
        host.waitFor("login", () -> login.isFinishing());
        MainActivity main = (MainActivity) host.next();
        assertEquals("悦颜美容生活馆 1001", ((TextView) main.findViewById(R.id.tvStore)).getText().toString());
        SharedPreferences prefs = MainApplication.getMainPreferences();
        // On success the account, the password and the sid are all kept in the main preferences.
        assertEquals("1001", prefs.getString("USER_NAME", ""));
        assertEquals("123456", prefs.getString("USER_PASSWORD", ""));
        assertEquals(MainApplication.getInstance().getSid(), prefs.getString("sid", ""));
    }
}
