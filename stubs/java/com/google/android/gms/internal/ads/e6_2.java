// Stand-in for an internal Google ads event that can't be had: AdListenerAdapter only passes it on.
package com.google.android.gms.internal.ads;

public class e6_2 {
}
