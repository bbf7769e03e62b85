/*
 * Adapts several unrelated callback interfaces onto one object whose behaviour depends on what the
 * constructor stored in target and kind. Each callback casts target to the type it expects, such
 * as a ViewGroup, CountDownLatch, LoggingComponent or AdSession. A callback used on an instance
 * built with a different target type therefore fails with a ClassCastException. The Context
 * constructor alone builds its own target: a sorted set of package prefixes.
 */
package app.adlistener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.Bm;
import com.google.android.gms.internal.ads.Tk;
import com.google.android.gms.internal.ads.a6_2;
import com.google.android.gms.internal.ads.an;
import com.google.android.gms.internal.ads.e6_2;
import com.google.android.gms.internal.measurement.W5_2;
import com.startapp.sdk.ads.banner.BannerListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;

import banner.BannerContainer;
import r4.LevelSwitchMap;
import r4.LogChannel;
import r4.LoggingComponent;

public final class AdListenerAdapter implements an, a6_2, BannerListener, v4.CompletionCallback {
    public final Object target;
    public final int kind;

    /**
     * Collects the given package names plus the application's own package into a
     * sorted set of prefixes, skipping names already covered by a stored prefix.
     */
    public AdListenerAdapter(Context context, ArrayList packageNames) {
        // Kind 4 marks the prefix-set form; toString falls back to the default for it.
        kind = 4;
        TreeSet<String> prefixes = new TreeSet<String>();
        this.target = prefixes;

        HashSet<String> names = new HashSet<String>();
        names.addAll(packageNames);
        if (context != null)
            names.add(context.getApplicationContext().getPackageName());

        // Decides for each name whether a stored prefix already covers it. For example, with
        // {"com.a"} stored, "com.a.b" is skipped, while "com" removes "com.a" and is added in its
        // place.
        for (String name : names) {
            boolean shouldAdd = true;
            Iterator<String> iterator = prefixes.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                String next = iterator.next();
                if (name.startsWith(next)) {
                    shouldAdd = false;
                    // Jumps to the always-true loop condition, so scanning goes on to the next
                    // stored entry.
                    continue;
                }
                // A stored entry that neither covers nor is covered by the name is passed over.
                if (!next.startsWith(name))
                    continue;
                prefixes.remove(next);
                break;
            } while (true);
            if (!shouldAdd)
                continue;
            prefixes.add(name);
        }
    }

    /**
     * Used for every kind except 4; the caller must pass a target matching the callbacks it will
     * use.
     */
    public AdListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 8:
                // Requires target to be a String when kind is 8.
                return "<" + ((String) target) + ">";
            default:
                return super.toString();
        }
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void onFailedToReceiveAd(View view) {
    }

    @Override
    public final void onImpression(View view) {
    }

    @Override
    public final void onReceiveAd(View view) {
        // Only receipt of an ad is forwarded; the other banner callbacks do nothing.
        BannerContainer.onAdReceived((ViewGroup) target);
    }

    @Override
    public final void a(e6_2 event) {
        ((Tk) target).c(event);
    }

    /**
     * Picks the log channel for the given level and flags, then writes the
     * message with up to three arguments.
     */
    public final void logEvent(W5_2 level, String message, List args, boolean primary, boolean secondary) {
        LogChannel channel;
        LoggingComponent component = (LoggingComponent) this.target;
        // Level 2 and 3 channels prefer the primary variant when both flags are set; only
        // secondary without primary selects the secondary one.
        switch (LevelSwitchMap.$SwitchMap$com$google$android$gms$internal$measurement$W5_2[level.ordinal()]) {
            case 1:
                channel = component.getLogs().firstLevelLog;
                break;
            case 2:
                if (primary) {
                    channel = component.getLogs().secondLevelPrimaryLog;
                    break;
                } else if (!secondary) {
                    channel = component.getLogs().secondLevelLog;
                    break;
                } else {
                    channel = component.getLogs().secondLevelSecondaryLog;
                    break;
                }
            case 3:
                if (primary) {
                    channel = component.getLogs().thirdLevelPrimaryLog;
                    break;
                } else if (!secondary) {
                    channel = component.getLogs().thirdLevelLog;
                    break;
                } else {
                    channel = component.getLogs().thirdLevelSecondaryLog;
                    break;
                }
            case 4:
                channel = component.getLogs().fourthLevelLog;
                break;
            default:
                channel = component.getLogs().defaultLog;
                break;
        }
        // Zero or more than three arguments log the message alone, dropping any arguments.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.logMessage(message);
                    return;
                }
                channel.logWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
            } else {
                channel.logWithTwoArgs(message, args.get(0), args.get(1));
            }
        } else {
            // A single argument is passed before the message, unlike the two- and three-argument
            // calls.
            channel.logWithArg(args.get(0), message);
        }
    }

    /**
     * Releases one count of the latch so a waiting thread can proceed; the result itself is
     * ignored.
     */
    @Override
    public final void onComplete(v4.CompletionResult result) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void j(String key, int value, String extra, boolean flag) {
        // The call's arguments are ignored, and nothing happens when the session has no listener.
        Bm adListener = ((AdSession) this.target).adListener;
        if (adListener != null)
            adListener.r0();
    }

}
