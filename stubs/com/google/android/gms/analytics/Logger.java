// Stand-in for Google Analytics Logger: keeps the log level it is set to.
package com.google.android.gms.analytics;

public class Logger {
    private int logLevel;

    public void setLogLevel(int level) {
        logLevel = level;
    }
}
