/*
 * Starts a throwaway local HTTP server and calls it through a Retrofit interface built with
 * RxErrorHandlingCallAdapterFactory and Gson. Each failure should come out of the Observable as a
 * RetrofitException of the matching kind. /error answers 400 with a JSON error body, and /lista
 * answers 200 with an empty array. A port that was bound and then released gives the connection
 * failure.
 */
package mx.welrivex.util.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import rx.Observable;

/**
 * Plain JVM test: the adapter and RetrofitException use no Android classes.
 */
public class RxErrorHandlingCallAdapterFactoryTest {

    interface Servicio {
        @GET("/error")
        Observable<ApiError> error();

        @GET("/lista")
        Observable<ApiError> lista();
    }

    @Test
    public void cadaFallaLlegaComoRetrofitExceptionDeSuTipo() throws Exception {
        // Port 0 lets the system pick a free port, and servicio reads the real one back from
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean error = exchange.getRequestURI().getPath().equals("/error");
            byte[] bytes = (error ? "{\"code\":7,\"userMessage\":\"Sin permiso\"}" : "[]")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(error ? 400 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        int puertoCerrado;
        // Binds a port and releases it at once, so the NETWORK case has an address where nothing
        // listens.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            puertoCerrado = socket.getLocalPort();
        }
        try {
            Servicio servicio = servicio(server.getAddress().getPort());

            RetrofitException http = error(servicio.error());
            assertEquals(RetrofitException.Kind.HTTP, http.getKind());
            ApiError cuerpo = http.getErrorBodyAs(ApiError.class);
            // The assertion expects the JSON field userMessage to land in ApiError.message.
            assertEquals(Integer.valueOf(7), cuerpo.code);
            assertEquals("Sin permiso", cuerpo.message);

            // An array where an object is expected fails in the converter, not on the network.
            assertEquals(RetrofitException.Kind.UNEXPECTED, error(servicio.lista()).getKind());
            assertEquals(RetrofitException.Kind.NETWORK,
                    error(servicio(puertoCerrado).error()).getKind());
        } finally {
            server.stop(0);
        }
    }

    private static Servicio servicio(int puerto) {
        return new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + puerto + "/")
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Servicio.class);
    }

    /**
     * Blocks for the first emission and catches only RetrofitException, so any other error fails
     * the test. A successful emission reaches fail.
     */
    private static RetrofitException error(Observable<?> observable) {
        try {
            observable.toBlocking().first();
        } catch (RetrofitException e) {
            return e;
        }
        fail("no RetrofitException");
        // Unreachable because fail throws; the return is there only so the method compiles.
        return null;
    }
}
