package com.telvelia.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The Application base: keeps the running instance for code that has no Context of its own.
 */
public class AppContext extends Application {
    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public interface ConnectionChecker {
        boolean isConnected();
    }

    /**
     * Runs its checker on each connectivity broadcast.
     */
    public static class ConnectivityReceiver extends BroadcastReceiver {
        private final ConnectionChecker checker;

        public ConnectivityReceiver(ConnectionChecker checker) {
            this.checker = checker;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            checker.isConnected();
        }
    }
}
