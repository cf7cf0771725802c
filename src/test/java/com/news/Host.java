package com.news;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garlenor.hadanaphy.wxapi.WXEntryActivity;
import com.media.app.plugin.R;
import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.framwork.BaseActivity;
import com.news.core.utils.SpUtil;
import com.news.hotheadlines.framwork.AppStatusManager;
import com.news.hotheadlines.framwork.CoreActivity;
import com.news.hotheadlines.framwork.TranslucentCoreActivity;
import com.news.server.NewsServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the host for the tests: the replacement server behind the JVM's proxy, the system that
 * starts each activity the app asks for, and a user who reads the screen.
 */
public final class Host {
    private static NewsServer server;
    /** Every activity built in this JVM and not yet destroyed by a new Host. */
    private static final List<Activity> built = new ArrayList<>();
    /** Activities built so far, newest last. */
    public final List<Activity> activities = new ArrayList<>();
    private final List<Activity> callers = new ArrayList<>();
    /** Intents for other apps (market, browser, settings), which the host does not open. */
    public final List<Intent> others = new ArrayList<>();
    private static final String ACTION = "com.hzvideo.hotheadlines.activityintent";

    public static NewsServer server() {
        if (server == null) {
            try {
                server = NewsServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /**
     * Each test is a new install in a fresh process: the statics an earlier test left in this JVM
     * start over (the account manager, whose receivers went with that test's application, and the
     * device mark, so each test's guest is a new member of the shared server).
     */
    public Host() {
        server();
        // the earlier test's process dies: its screens are destroyed, which stops their timers
        for (Activity old : built) {
            try {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(old);
            } catch (Throwable e) {
                // a screen of a dead process may fail to clean up; it only must not run on
            }
        }
        built.clear();
        try {
            for (java.lang.reflect.Field f : new java.lang.reflect.Field[]{
                    AppEntry.class.getDeclaredField("accountManager"), SpUtil.class.getDeclaredField("mark")}) {
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppStatusManager.appStatusManager = null;
        Config.appmid = 0;
        Config.SHOW_ALL = true;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the main looper holds, letting the network threads finish in between. */
    public static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the main looper's clock, as time passing on screen. */
    public static void wait(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            idle();
        }
    }

    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle();
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The launcher, as a user taps the app icon with the permissions granted. */
    public Activity launch() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity launcher = build(new Intent(app(), com.news.hotheadlines.hz.MainActivity.class));
        followAll();
        return launcher;
    }

    /** Cold start to the home screen, agreeing to the protocol as a first-run user. */
    public Activity home() {
        launch();
        for (int i = 0; i < 30 && screen("MainActivity") == null; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View agree = dialog.findViewById(R.id.plugin_user_protocol_btn_agree);
                if (agree != null) {
                    agree.performClick();
                }
            }
            wait(1);
            followAll();
        }
        return screen("MainActivity");
    }

    /** Builds every activity the app has asked for, and hands results back to their callers. */
    public void followAll() {
        // Every start is logged once in the system's list; any activity's shadow reads it.
        ShadowActivity system = shadowOf(activities.get(0));
        boolean more = true;
        while (more) {
            more = false;
            ShadowActivity.IntentForResult started = system.getNextStartedActivityForResult();
            if (started != null) {
                shadowOf(app()).getNextStartedActivity();
                Activity caller = started.requestCode >= 0 ? activities.get(activities.size() - 1) : null;
                build(started.intent, caller);
                more = true;
            }
            for (int i = 0; i < activities.size(); i++) {
                Activity callee = activities.get(i);
                Activity caller = callers.get(i);
                if (caller != null && callee.isFinishing()) {
                    callers.set(i, null);
                    shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
                    idle();
                    more = true;
                }
            }
        }
    }

    /** Builds one activity from an intent the app started, as the system would. */
    public Activity build(Intent intent) {
        return build(intent, null);
    }

    private Activity build(Intent intent, Activity caller) {
        Class<? extends Activity> cls;
        if (intent.getComponent() != null) {
            try {
                cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        } else if (intent.getAction() != null && intent.getAction().startsWith(ACTION)) {
            cls = intent.getAction().endsWith(".translucent") ? TranslucentCoreActivity.class : CoreActivity.class;
        } else {
            others.add(intent);
            return null;
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        activities.add(activity);
        built.add(activity);
        callers.add(caller);
        idle();
        return activity;
    }

    /** The newest live host activity whose screen (or delegate) has this simple class name. */
    public Activity screen(String name) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            String shown = a.getIntent().getStringExtra("activityName");
            shown = shown == null ? a.getClass().getName() : shown;
            if (!a.isFinishing() && shown.endsWith("." + name)) {
                return a;
            }
        }
        return null;
    }

    /** The core screen object behind a host activity. */
    public static BaseActivity delegate(Activity host) {
        try {
            java.lang.reflect.Field f = host.getClass().getDeclaredField("activity");
            f.setAccessible(true);
            return (BaseActivity) f.get(host);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Every visible text on a screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Clicks the first visible view showing this text. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type on a screen. */
    public static <T extends View> T first(Activity activity, Class<T> type) {
        return first(activity.getWindow().getDecorView(), type);
    }

    public static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a core screen the way the app does (AppEntry.startActivity) and builds it. */
    public Activity open(Class<?> screen, String extra) {
        AppEntry.startActivity(screen, extra);
        followAll();
        return screen(screen.getSimpleName());
    }

    /** Plays WeChat: its reply (a BaseResp) reaches WXEntryActivity as the WeChat app sends it. */
    public Activity playWeChat(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putInt("_wxapi_command_type", resp.getType());
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(app(), args);
        Intent reply = shadowOf(app()).getNextStartedActivity();
        shadowOf(activities.get(0)).getNextStartedActivityForResult();
        reply.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Activity entry = build(reply);
        followAll();
        return entry;
    }

    /** Plays WeChat: the user authorises the app and WeChat replies with this auth code. */
    public Activity authorize(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        return playWeChat(resp);
    }

    /** Logs in through LoginActivity's 微信快速登录 as WeChat user `code`; returns that screen. */
    public Activity weChatLogin(String code) {
        Activity login = open(com.news.core.activitys.LoginActivity.class, null);
        tap(login.getWindow().getDecorView(), "微信快速登录");
        authorize(code);
        until("WeChat login", () -> server.member(AppEntry.getAccountManager().getMid()) != null
                && code.equals(server.member(AppEntry.getAccountManager().getMid()).wxId));
        return login;
    }

    /** Plays the web engine: the page a web view was asked to load has finished loading. */
    public static void pageFinished(WebView web) {
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        idle();
    }

    /**
     * The user's finger drags a pull-to-refresh view down from its top and lets go. Robolectric
     * draws no frames, so the spinner's animation end, on which the refresh starts, is played here.
     */
    public static void pullDown(SwipeRefreshLayout v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1200; y += 60) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
        try {
            java.lang.reflect.Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            circle.setAccessible(true);
            java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(circle.get(v));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        wait(1);
    }
}
