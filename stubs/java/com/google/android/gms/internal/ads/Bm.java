// Stand-in for an internal Google ads listener that the SDK hands in: the one call AdListenerAdapter makes.
package com.google.android.gms.internal.ads;

public interface Bm {
    void r0();
}
