// Stand-in for Google Play services ConnectionResult: only the success code that the stand-ins report.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
