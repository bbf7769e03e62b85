// Stand-in for an internal Google ads event callback that can't be had: only the call AdListenerAdapter implements.
package com.google.android.gms.internal.ads;

public interface a6_2 {
    void a(e6_2 event);
}
