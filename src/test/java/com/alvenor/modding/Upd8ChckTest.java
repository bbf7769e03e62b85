/*
 * Drives Upd8Chck.chk against a local HTTPS server and checks whether it shows an update dialog,
 * and which one. check() starts UpdateServer with a chosen status and JSON body, calls chk, and
 * waits for AsyncTask's thread pool to finish a task. It then runs pending main-looper work and
 * returns the latest AlertDialog. setUp clears Upd8Chck's static instance and installs the host at
 * version 1.0, code 1, so each test begins from the same state and UPDATE's code 2 counts as new.
 */
package com.alvenor.modding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Button;

import com.sun.net.httpserver.HttpsServer;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class Upd8ChckTest {

    /**
     * Holds the four keys a prompt needs; versionCode 2 differs from the installed 1. The second
     * test shows that leaving out downloadLink suppresses the prompt.
     */
    private static final String UPDATE = "{\"versionCode\": 2, \"versionName\": \"2.0\", \"Msg\": \"New\","
            + " \"downloadLink\": \"https://www.demomods.example/app.apk\"}";
    /**
     * AsyncTask's shared pool; its task counts show when chk's background work has been queued and
     * when it has finished.
     */
    private static final ThreadPoolExecutor POOL = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;

    private Activity activity;
    private HttpsServer server;

    @Before
    public void setUp() throws Exception {
        // Upd8Chck keeps its instance for the whole JVM; each test starts as a new app would.
        Field instance = Upd8Chck.class.getDeclaredField("instance");
        // setAccessible lets reflection write the field whatever its access; null as the target
        // object addresses a static field.
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Version code 1 is the installed value that the JSON bodies' versionCode is compared
        // against.
        install(activity, "1.0", 1);
    }

    @After
    public void tearDown() {
        if (server != null)
            server.stop(0);
    }

    /** Sets the host app's label and installed version as its manifest would. */
    static void install(Activity activity, String versionName, long versionCode) {
        // Edits Robolectric's stored PackageInfo in place, so the activity's package manager
        // reports these values.
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.versionName = versionName;
        info.setLongVersionCode(versionCode);
        // The label becomes the prefix of the dialog title, as in "Host: v2.0".
        info.applicationInfo.nonLocalizedLabel = "Host";
    }

    /** Runs one check against a server answering status and body; returns the dialog it showed, if any. */
    static AlertDialog check(Activity activity, int status, String body) throws Exception {
        HttpsServer server = UpdateServer.start(status, body);
        try {
            // Counting completed tasks before chk lets the loop spot the task chk queues
            // finishing. It polls up to 500 times at 20 ms, about 10 seconds, and then simply goes
            // on.
            long done = POOL.getCompletedTaskCount();
            Upd8Chck.chk(activity);
            for (int i = 0; i < 500 && POOL.getCompletedTaskCount() == done; i++)
                Thread.sleep(20);
            // Work posted back to the main thread, such as showing the dialog, runs only once the
            // paused main looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            // Returns the test's newest dialog, which may be one that an earlier check showed.
            return ShadowAlertDialog.getLatestAlertDialog();
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void differentVersionPrompts() throws Exception {
        AlertDialog dialog = check(activity, 200, UPDATE);

        // Checks that the title joins the app label and versionName, the message is Msg, and the
        // dialog cannot be cancelled.
        assertNotNull(dialog);
        assertEquals("Host: v2.0", shadowOf(dialog).getTitle().toString());
        assertEquals("New", shadowOf(dialog).getMessage().toString());
        assertEquals("تحديث الأن", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("ليس الآن", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void noPromptForSameVersionMissingKeyErrorStatusOrShowingDialog() throws Exception {
        // Code 1, a body without downloadLink and status 500 each give no dialog. These checks
        // must come before any dialog appears, since check returns the test's latest dialog.
        assertNull(check(activity, 200, "{\"versionCode\": 1, \"versionName\": \"1.0\", \"Msg\": \"m\", \"downloadLink\": \"l\"}"));
        assertNull(check(activity, 200, "{\"versionCode\": 2, \"versionName\": \"2.0\", \"Msg\": \"m\"}"));
        assertNull(check(activity, 500, UPDATE));

        AlertDialog dialog = check(activity, 200, UPDATE);
        assertNotNull(dialog);
        // While the dialog is still showing, chk queues no new pool task and shows no second
        // dialog.
        long tasks = POOL.getTaskCount();
        Upd8Chck.chk(activity);
        assertEquals(tasks, POOL.getTaskCount());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateOpensDownloadLinkFromTheActivityThatChecks() throws Exception {
        // An earlier check ran from an activity that has since been destroyed.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // Destroying this activity after its check makes sure the later dialog and its click use
        // the activity that checked last.
        check(first.get(), 200, UPDATE);
        first.destroy();

        AlertDialog dialog = check(activity, 200, UPDATE);
        // The dialog's context wraps the current activity, so its base context is that activity.
        assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The positive button starts an ACTION_VIEW intent for downloadLink from that activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://www.demomods.example/app.apk"), intent.getData());
    }

    @Test
    public void notNowExitsWithStatusZero() throws Exception {
        Button notNow = check(activity, 200, UPDATE).getButton(AlertDialog.BUTTON_NEGATIVE);
        // Starts at -1 so that a missing exit call fails the assertion.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission lets the test remove this manager afterwards with
            // setSecurityManager(null).
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                // Recording the code and then throwing stops System.exit from ending the test JVM;
                // the catch below swallows the exception.
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            notNow.performClick();
        } catch (SecurityException expected) {
        } finally {
            // Removed in finally so that later tests run without it.
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
    }
}
