// Stand-in for ConnectionBuddy (com.zplesac.connectionbuddy), written from the app's calls: the
// app only initialises it, registering no connectivity listener, so init keeps the configuration.
package com.zplesac.connectionbuddy;

public class ConnectionBuddy {

    private static ConnectionBuddy instance;
    private ConnectionBuddyConfiguration configuration;

    public static synchronized ConnectionBuddy getInstance() {
        if (instance == null) {
            instance = new ConnectionBuddy();
        }
        return instance;
    }

    public void init(ConnectionBuddyConfiguration configuration) {
        this.configuration = configuration;
    }
}
