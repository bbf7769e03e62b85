// Stand-in for an internal Google ads event receiver that the SDK hands in: the one call AdListenerAdapter makes.
package com.google.android.gms.internal.ads;

public interface Tk {
    void c(e6_2 event);
}
