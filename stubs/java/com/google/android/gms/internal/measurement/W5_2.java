// Stand-in for the Google measurement SDK's log level enum, which can't be had.
package com.google.android.gms.internal.measurement;

public enum W5_2 {
    FIRST, SECOND, THIRD, FOURTH, OTHER
}
