package app.adlistener;

import com.google.android.gms.internal.ads.Bm;

/**
 * An ad session; AdListenerAdapter calls its listener, when it has one.
 */
public class AdSession {
    public Bm adListener;
}
