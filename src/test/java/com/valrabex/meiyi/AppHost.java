package com.valrabex.meiyi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.valrabex.mvp.network.ApiConfig;
import com.valrabex.stub.server.ShopServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host's part, as Android would do it, for the launcher and the tests: the shop server's stand-in on
 * 127.0.0.1 with ApiConfig.HOST and PC_HOST pointed at it, the manifest's LAUNCHER activity started through its intent,
 * each activity that the app starts then built from its intent, the main looper run while replies arrive.
 */
public class AppHost {
    public final ShopServer server = ShopServer.start();
    public final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> current;
    private final java.util.List<ActivityController<? extends Activity>> started = new java.util.ArrayList<>();

    public AppHost() {
        ApiConfig.HOST = server.url();
        ApiConfig.PC_HOST = server.url();
        // ButterKnife ignores clicks until a runnable posted by the last click has run; a test that ends
        // right after a click leaves it unrun, so a new start turns clicks back on, as the next frame would.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // Each test is a new process: its EventBus has none of the subscribers that the activities of an
            // earlier test registered (they are never destroyed and would receive this test's events).
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // ApiConfig keeps the external storage path that it saw when it first loaded; Robolectric gives each test
        // a new one. On a device it doesn't change while the process lives, so the device keeps that one here.
        ShadowEnvironment.setExternalStorageDirectory(new File(ApiConfig.DEFAULT_DOWNLOAD_APP).getParentFile().getParentFile().toPath());
    }

    /** Starts the app as the launcher does: the LAUNCHER activity of the manifest, through its intent. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Stores the account that a previous login kept, as LoginActivity does. */
    public void storeLogin(String empno, String password) {
        app.getSharedPreferences("INFO_PREFERENCE", 0).edit()
                .putString("USER_NAME", empno).putString("USER_PASSWORD", password).commit();
    }

    /** From the start to the main screen with an account that the stand-in accepts, its first replies in. */
    public <T extends Activity> T loginToMain() {
        storeLogin("1001", "123456");
        launch();
        waitFor("auto-login", () -> server.requests("meiyi-web/api/login.ed") > 0
                && com.valrabex.mvp.MainApplication.getInstance().getSid() != null);
        advance(2000);
        @SuppressWarnings("unchecked")
        T main = (T) next();
        waitFor("main screen replies", () -> server.requests("meiyi-web/api/index.ed") > 0
                && server.requests("meiyi-platform-web/getVersionUpdate.ed") > 0);
        return main;
    }

    /** Builds the activity that the app asked Android to start last, or null when it asked for none. */
    public Activity next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Builds the activity of this class that the app asked Android to start, passing over other asks. */
    public <T extends Activity> T next(Class<T> cls) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return cls.cast(start(intent));
            }
        }
        throw new AssertionError("no start of " + cls.getName());
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = Robolectric.buildActivity(cls, intent).setup();
            started.add(current);
            idle();
            return current.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper (each time after the calls under way are answered) until the condition holds.
     */
    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            RuntimeException notYet = null;
            try {
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException e) {
                notYet = e; // e.g. a list whose adapter the reply hasn't set yet
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what, notYet);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A tap: the click, then the main looper runs what it posted. */
    public void click(View view) {
        assertTrue("tap on a view that isn't shown", view.isShown());
        view.performClick();
        idle();
    }

    /** The first shown TextView under root whose text is exactly text, or null. */
    public static android.widget.TextView find(View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown()
                && text.equals(((android.widget.TextView) root).getText().toString())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown view under root with this id, or null. */
    public static View find(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the shown fragment of this class in the activity. */
    public static View shown(android.support.v4.app.FragmentActivity activity, Class<? extends android.support.v4.app.Fragment> cls) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName() + " shown");
    }

    /** The dialog of the activity's android.app.DialogFragment with this tag, or null while there is none. */
    public static android.app.Dialog dialog(Activity activity, String tag) {
        android.app.DialogFragment f = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getDialog();
    }

    /**
     * On the member keypad dialog (select: its view): types the digits, searches, taps the member's row, then
     * closes the member profile that choosing a member opens.
     */
    public void chooseMember(Activity activity, View select, String digits, String name) {
        for (char key : digits.toCharArray()) click(row(select.findViewById(R.id.num_recyclerView), String.valueOf(key)));
        click(select.findViewById(R.id.tv_right));
        waitFor("members", () -> find(select, name) != null);
        click(row(select, name));
        waitFor("profile", () -> dialog(activity, "MemberProfileFragment") != null);
        ((android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("MemberProfileFragment")).dismiss();
    }

    /** The texts shown under the view, joined with "|". */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).length() > 0) {
            sb.append(sb.length() == 0 ? "" : "|").append(((android.widget.TextView) v).getText());
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            collect(((android.view.ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The row of a list (a RecyclerView's or ListView's child) that shows the text. */
    public static View row(View root, String text) {
        View view = find(root, text);
        assertTrue("no row shows " + text, view != null);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView || view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A tap on the text: on its view, or on the nearest clickable view around it (a tab, a list row). */
    public void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue("no text " + text + " shown", view != null);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    /**
     * Runs the main looper; the app's requests in flight are answered first (their replies handed to the main
     * looper), as the server's answer comes before the user's next look at the screen.
     */
    public void idle() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        do {
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end);
    }

    /** Lets the app's clock run on, e.g. past the splash's 2 s. */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Saves a PNG of what the activity's window shows under target/screens/. */
    public File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    /**
     * Ends the test as the process would end: the activities still alive are destroyed, so that they leave
     * EventBus (a static that outlives the test) before the next test starts; then the server stops.
     */
    public void stop() {
        for (ActivityController<? extends Activity> c : started) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        idle();
        server.stop();
    }
}
