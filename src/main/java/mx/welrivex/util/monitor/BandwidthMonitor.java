/*
 * Implements OkHttp's Interceptor, the hook a client calls for each request in its chain.
 */
package mx.welrivex.util.monitor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class BandwidthMonitor implements Interceptor {

    @Override public Response intercept(Chain chain) throws IOException {
        return null;
    }
}
