// Stand-in for an internal Google ads callback that can't be had: only the call AdListenerAdapter implements.
package com.google.android.gms.internal.ads;

public interface an {
    void j(String key, int value, String extra, boolean flag);
}
