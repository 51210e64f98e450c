// Stand-in for ConnectionBuddy's configuration (com.zplesac.connectionbuddy), written from the
// app's calls: the context and the options set through the Builder.
package com.zplesac.connectionbuddy;

import android.content.Context;

/**
 * Holds the application context of the context given to the Builder, plus the three flags, each
 * false unless its Builder setter is called before build().
 */
public class ConnectionBuddyConfiguration {

    final Context context;
    final boolean notifyImmediately;
    final boolean registeredForMobileNetworkChanges;
    final boolean registeredForWiFiChanges;

    private ConnectionBuddyConfiguration(Builder builder) {
        context = builder.context;
        notifyImmediately = builder.notifyImmediately;
        registeredForMobileNetworkChanges = builder.registeredForMobileNetworkChanges;
        registeredForWiFiChanges = builder.registeredForWiFiChanges;
    }

    public static class Builder {
        private final Context context;
        private boolean notifyImmediately;
        private boolean registeredForMobileNetworkChanges;
        private boolean registeredForWiFiChanges;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setNotifyImmediately(boolean notifyImmediately) {
            this.notifyImmediately = notifyImmediately;
            return this;
        }

        public Builder registerForMobileNetworkChanges(boolean register) {
            this.registeredForMobileNetworkChanges = register;
            return this;
        }

        public Builder registerForWiFiChanges(boolean register) {
            this.registeredForWiFiChanges = register;
            return this;
        }

        public ConnectionBuddyConfiguration build() {
            return new ConnectionBuddyConfiguration(this);
        }
    }
}
