/*
 * Checks AdListenerAdapter under Robolectric by building it with a target object and an int kind,
 * calling the interface method that kind serves, and reading the effect. Kinds 1, 2, 5, 6 and 7
 * wrap a banner container, an event receiver, a logging component, a latch and an ad session. Kind
 * 8 changes toString, and the constructor taking a context and a list filters package prefixes.
 * Callbacks append to the shared calls list, so each test asserts both which calls happened and in
 * what order.
 */
package app.adlistener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.Tk;
import com.google.android.gms.internal.ads.e6_2;
import com.google.android.gms.internal.measurement.W5_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import r4.LogChannel;
import r4.LoggingComponent;
import r4.Logs;

/**
 * Robolectric supplies the Android classes, such as FrameLayout and the application Context, that
 * these tests build.
 */
@RunWith(RobolectricTestRunner.class)
public class AdListenerAdapterTest {

    /**
     * Ordered record of callbacks; JUnit 4 makes a new test instance for each method, so each test
     * starts with it empty.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void keepsOnlyTheWidestPrefixes() {
        // A prefix already covered by a shorter one is dropped: org.y.z falls under org.y, leaving
        // [com.x, org.y]. Comparing as lists also checks that input order is kept.
        AdListenerAdapter adapter = new AdListenerAdapter(null, new ArrayList<>(Arrays.asList("com.x", "org.y", "org.y.z")));
        assertEquals(Arrays.asList("com.x", "org.y"), new ArrayList<>((Set<?>) adapter.target));

        Context context = RuntimeEnvironment.getApplication();
        // With a context, com.example.ads falls under com.example and is dropped, and the app's
        // own package name is added last.
        adapter = new AdListenerAdapter(context, new ArrayList<>(Arrays.asList("android", "com.example", "com.example.ads")));
        assertEquals(Arrays.asList("android", "com.example", context.getPackageName()),
                new ArrayList<>((Set<?>) adapter.target));
    }

    @Test
    public void toStringBracketsTheTargetForKindEight() {
        // Kind 8 prints its target in angle brackets; kind 3 keeps Object's default
        // class-name@hash form.
        assertEquals("<ads>", new AdListenerAdapter("ads", 8).toString());
        assertTrue(new AdListenerAdapter("ads", 3).toString().startsWith(AdListenerAdapter.class.getName() + "@"));
    }

    @Test
    public void receivedAdShowsTheBannerContainerAndOtherBannerCallbacksDoNothing() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // Starting GONE makes the switch to VISIBLE observable.
        container.setVisibility(View.GONE);
        AdListenerAdapter adapter = new AdListenerAdapter(container, 1);

        // Click, failure and impression must all leave the container hidden; only onReceiveAd
        // shows it.
        adapter.onClick(container);
        adapter.onFailedToReceiveAd(container);
        adapter.onImpression(container);
        assertEquals(View.GONE, container.getVisibility());
        adapter.onReceiveAd(container);
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void eventGoesToTheTargetReceiver() {
        e6_2 event = new e6_2();
        // The receiver records whether it got the very same event object, compared by identity.
        new AdListenerAdapter((Tk) e -> calls.add(e == event ? "c(event)" : "c(other)"), 2).a(event);
        assertEquals(Arrays.asList("c(event)"), calls);
    }

    @Test
    public void logEventPicksTheChannelByLevelAndFlagsAndCallsItByArgumentCount() {
        // Every channel gets a distinct name so each recorded line shows which one was picked.
        Logs logs = new Logs();
        logs.firstLevelLog = channel("first");
        logs.secondLevelLog = channel("second");
        logs.secondLevelPrimaryLog = channel("secondPrimary");
        logs.secondLevelSecondaryLog = channel("secondSecondary");
        logs.thirdLevelLog = channel("third");
        logs.thirdLevelPrimaryLog = channel("thirdPrimary");
        logs.thirdLevelSecondaryLog = channel("thirdSecondary");
        logs.fourthLevelLog = channel("fourth");
        logs.defaultLog = channel("default");
        // Kind 5 reaches the channels through the component's getLogs.
        AdListenerAdapter adapter = new AdListenerAdapter((LoggingComponent) () -> logs, 5);
        List<Object> none = new ArrayList<>();

        // The two booleans choose among a level's primary, plain and secondary channels. SECOND
        // with (true, true) gives primary, (false, false) plain and (false, true) secondary, so
        // the first flag wins. FIRST and FOURTH use their one channel even with a flag set, and
        // OTHER goes to the default channel.
        adapter.logEvent(W5_2.FIRST, "m", none, true, true);
        adapter.logEvent(W5_2.SECOND, "m", none, true, true);
        adapter.logEvent(W5_2.SECOND, "m", none, false, false);
        adapter.logEvent(W5_2.SECOND, "m", none, false, true);
        adapter.logEvent(W5_2.THIRD, "m", none, true, false);
        adapter.logEvent(W5_2.THIRD, "m", none, false, false);
        adapter.logEvent(W5_2.THIRD, "m", none, false, true);
        adapter.logEvent(W5_2.FOURTH, "m", none, false, true);
        adapter.logEvent(W5_2.OTHER, "m", none, true, true);
        // Argument count picks the method. One argument goes to logWithArg with the argument
        // before the message ("first a m"), and two or three go to the matching methods. None or
        // four fall back to logMessage, so the four-item list's arguments are not logged.
        adapter.logEvent(W5_2.FIRST, "m", Arrays.asList("a"), false, false);
        adapter.logEvent(W5_2.FIRST, "m", Arrays.asList("a", "b"), false, false);
        adapter.logEvent(W5_2.FIRST, "m", Arrays.asList("a", "b", "c"), false, false);
        adapter.logEvent(W5_2.FIRST, "m", Arrays.asList("a", "b", "c", "d"), false, false);

        assertEquals(Arrays.asList("first m", "secondPrimary m", "second m", "secondSecondary m", "thirdPrimary m",
                "third m", "thirdSecondary m", "fourth m", "default m",
                "first a m", "first m a b", "first m a b c", "first m"), calls);
    }

    @Test
    public void completionCountsTheLatchDownOnce() {
        CountDownLatch latch = new CountDownLatch(2);
        // A latch of 2 ending at 1 shows that onComplete counts down exactly once and accepts a
        // null result.
        new AdListenerAdapter(latch, 6).onComplete(null);
        assertEquals(1, latch.getCount());
    }

    @Test
    public void jCallsTheSessionListenerWhenThereIsOne() {
        AdSession session = new AdSession();
        AdListenerAdapter adapter = new AdListenerAdapter(session, 7);
        // With no listener set, this first call must do nothing and not throw; only the second
        // call records r0.
        adapter.j("k", 1, "e", true);
        session.adListener = () -> calls.add("r0");
        adapter.j("k", 1, "e", true);
        assertEquals(Arrays.asList("r0"), calls);
    }

    /** A log channel that records each call as "name message args…". */
    private LogChannel channel(String name) {
        // Each method writes its own field order, so a record also shows which method ran and
        // where the argument went.
        return new LogChannel() {
            public void logMessage(String message) {
                calls.add(name + " " + message);
            }

            public void logWithArg(Object arg, String message) {
                calls.add(name + " " + arg + " " + message);
            }

            public void logWithTwoArgs(String message, Object arg1, Object arg2) {
                calls.add(name + " " + message + " " + arg1 + " " + arg2);
            }

            public void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
                calls.add(name + " " + message + " " + arg1 + " " + arg2 + " " + arg3);
            }
        };
    }
}
