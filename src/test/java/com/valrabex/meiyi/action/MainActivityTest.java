package com.valrabex.meiyi.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valrabex.meiyi.AppHost;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.cash.view.CarFragment;
import com.valrabex.meiyi.action.member.view.MemberFragment;
import com.valrabex.meiyi.action.bills.view.BillsFragment;
import com.valrabex.meiyi.action.cash.view.CashFragment;
import com.valrabex.meiyi.action.utils.HProgressDialogUtils;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.network.ApiConfig;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen after login: logo, marquee, version update, side menu, appointment board, logout, leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final AppHost host = new AppHost();
    private MainActivity main;
    /**
     * Lets start() branch on the name of the running test.
     */
    @Rule
    public final TestName name = new TestName();

    @Before
    public void start() {
        // This must run before loginToMain, because that call already waits for the version-check
        // request. Any test renamed away from the "offers" prefix loses the newer version.
        if (name.getMethodName().startsWith("offers")) {
            host.server.store().data.getJSONObject("versions").getJSONObject("pad").put("versionname", "1.0.30");
        }
        main = host.loginToMain();
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void showsTheLogoAndTheMarqueeTexts() {
        // Waits for both the logo request and the drawable, since the image is fetched
        // asynchronously.
        host.waitFor("logo", () -> host.server.requests("files/logo.png") > 0
                && ((ImageView) main.findViewById(R.id.iv_logo)).getDrawable() != null);
        ViewGroup marquee = main.findViewById(R.id.mMarqueeView);
        host.waitFor("marquee", () -> marquee.getChildCount() == 3);
        assertEquals("欢迎光临悦颜美容生活馆", ((TextView) marquee.getChildAt(0)).getText().toString());
        assertEquals("http://127.0.0.1:" + host.server.url().split(":")[2].replace("/", "") + "/files/logo.png",
                MainApplication.getDefaultImgVo().logoimage);
    }

    @Test
    public void offersTheNewerVersionAndInstallsTheDownload() {
        host.waitFor("update dialog", () -> main.getFragmentManager().findFragmentByTag("VersionUpdateFragmenDialog") != null);
        Dialog dialog = ((VersionUpdateFragmenDialog) main.getFragmentManager().findFragmentByTag("VersionUpdateFragmenDialog")).getDialog();
        assertEquals("发现新版本(1.0.30)来啦", ((TextView) dialog.findViewById(R.id.tv_titles)).getText().toString());
        assertEquals("收银流程优化;\n会员标签筛选;\n修复已知问题;", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        // The confirm tap happens with WRITE_EXTERNAL_STORAGE already held.
        shadowOf(host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.click(dialog.findViewById(R.id.tv_confirm));
        // A one-element array lets the lambda keep what it found. Each poll drains the
        // started-activity queue and skips every intent that is not an install.
        Intent[] install = {null};
        host.waitFor("install", () -> {
            for (Intent next; install[0] == null && (next = shadowOf(host.app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_INSTALL_PACKAGE.equals(next.getAction())) install[0] = next;
            }
            return install[0] != null;
        });
        // The APK is offered through the app's FileProvider as a content URI, with the Android
        // package MIME type.
        assertEquals("content", install[0].getData().getScheme());
        assertEquals("com.valrabex.meiyi.MainFileprovider", install[0].getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // Exactly one download request, and the file saved under DEFAULT_DOWNLOAD_APP is
        // non-empty.
        assertEquals(1, host.server.requests("files/meiyi-pad-1.0.30.apk"));
        File apk = new File(ApiConfig.DEFAULT_DOWNLOAD_APP, "meiyi-pad-1.0.30.apk");
        assertTrue(apk.length() > 0);
        assertFalse(HProgressDialogUtils.isShow());
    }

    /**
     * Returns "hidden" when the whole search bar is gone. Otherwise it returns the edit box's hint
     * when the box is visible, else the text of tvSearch.
     */
    private String searchMode() {
        EditText search = main.findViewById(R.id.etSearch);
        if (main.findViewById(R.id.rlSearchLayout).getVisibility() != View.VISIBLE) return "hidden";
        return search.getVisibility() == View.VISIBLE ? search.getHint().toString()
                : ((TextView) main.findViewById(R.id.tvSearch)).getText().toString();
    }

    /**
     * True only for a visible fragment of the class among the support fragment manager's
     * fragments.
     */
    private boolean shown(Class<?> fragment) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f) && f.isVisible()) return true;
        }
        return false;
    }

    @Test
    public void sideMenuSwitchesTabsAndSearchModes() {
        assertTrue(shown(CashFragment.class));
        assertEquals("搜索你想要的项目", searchMode());

        // Each menu tap checks three things: which fragment shows, the selected state, and the
        // search mode that goes with it.
        host.click(main.findViewById(R.id.rlMenuAppointment));
        assertTrue(shown(SupporterFragment.class) && !shown(CashFragment.class));
        assertTrue(main.findViewById(R.id.rlMenuAppointment).isSelected());
        assertEquals("hidden", searchMode());

        host.click(main.findViewById(R.id.rlMenuBills));
        assertTrue(shown(BillsFragment.class));
        assertEquals("搜索你要查找的单据", searchMode());

        host.click(main.findViewById(R.id.rlMenuMember));
        assertTrue(shown(MemberFragment.class));
        assertEquals("搜索你要查找的会员", searchMode());

        host.click(main.findViewById(R.id.rlMenuCash));
        assertTrue(shown(CashFragment.class) && main.findViewById(R.id.rlMenuCash).isSelected());
        assertEquals("搜索你想要的项目", searchMode());

        host.click(main.findViewById(R.id.rlMenuPc));
        // The PC entry only queues an intent for SupporterActivity. The test reads that intent
        // without building the activity.
        assertEquals(SupporterActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appointmentTabLoadsTheBoardOfTheLiveSession() throws Exception {
        host.click(main.findViewById(R.id.rlMenuAppointment));
        String url = shadowOf(findWebView(main.findViewById(R.id.flContent))).getLastLoadedUrl();
        // The board address is the server url plus API_APPOINT_LOOK, with the current sid appended
        // as a query parameter.
        assertEquals(host.server.url() + ApiConfig.API_APPOINT_LOOK + "sid=" + MainApplication.getInstance().getSid(), url);
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String today = day.format(new java.util.Date());
        String tomorrow = day.format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        // Fetched with a plain OkHttpClient outside the app, expecting HTTP 200.
        String board = fetch(url, 200);
        // (?s) lets .* cross line breaks. The pattern requires the rows in this order: today
        // 10:00, today 15:30, tomorrow 11:00.
        assertTrue(board, board.matches("(?s).*<td>" + today + "</td><td>10:00</td><td>张晓梅</td><td>深层补水护理、全身精油SPA</td><td>陈静</td><td>已到店</td>"
                + ".*<td>" + today + "</td><td>15:30</td><td>李娜</td>.*<td>" + tomorrow + "</td><td>11:00</td><td>王强</td>.*"));

        host.click(main.findViewById(R.id.rlMenuOutLogin));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvRight));
        host.waitFor("logout", () -> main.isFinishing());
        // Once logged out, the same address with the old sid gets 403 and none of the appointment
        // data.
        String refused = fetch(url, 403);
        assertTrue(refused, refused.contains("请重新登录") && !refused.contains("张晓梅"));
    }

    /** What the server answers for the address, with the HTTP status expected. */
    private static String fetch(String url, int status) throws java.io.IOException {
        // try-with-resources closes the response. The status is asserted before the body is read.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            assertEquals(status, r.code());
            return r.body().string();
        }
    }

    /**
     * Depth-first search that returns the first WebView that is shown, or null.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView && view.isShown()) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void logoutClearsTheSessionPasswordAndCart() {
        String sid = MainApplication.getInstance().getSid();
        // Puts an item into the static cart so that clearing it on logout can be seen.
        CarFragment.mProductBeanList.add(new ProductBean());
        host.click(main.findViewById(R.id.rlMenuOutLogin));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvRight));
        host.waitFor("logout", () -> main.isFinishing());

        assertTrue(host.next() instanceof LoginActivity);
        assertNull(MainApplication.getInstance().getSid());
        assertNull(MainApplication.getInstance().getEmployeeBean());
        assertNull(MainApplication.getMainPreferences().getString("USER_PASSWORD", null));
        assertEquals("1001", MainApplication.getMainPreferences().getString("USER_NAME", null));
        assertTrue(CarFragment.mProductBeanList.isEmpty());
        assertNull(host.server.store().session(sid));
    }

    @Test
    public void leavesOnASecondBackWithinTwoSeconds() throws InterruptedException {
        // The first back press only shows a toast and keeps the activity.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        // Thread.sleep moves real time, not the looper's clock. After 2.1 s the next press counts
        // as a first press again. Only the third press, made right after it, finishes the
        // activity.
        Thread.sleep(2100);
        main.onBackPressed();
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
