/*
 * Checks that an Api session survives a restart. A local HttpServer answers the token endpoint
 * with the fixed tokens A1 and R1 and every other path with 401, and its address reaches the app
 * through the pingo.api.url system property. The test logs in, stores per-device distance and time
 * values, saves, then builds a second Api on the same Context and loads it. The recorded requests
 * then prove that the restored access token is sent and that the restored refresh token is traded
 * after the 401.
 */
package mx.welrivex.pingogps.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiSessionTest {

    /**
     * A new server is bound to a loopback port for each test: started in setUp, stopped in
     * tearDown.
     */
    private HttpServer server;
    /** "path authorization body" of every request the server got. */
    private final List<String> peticiones = new CopyOnWriteArrayList<>();

    /**
     * The token endpoint always answers A1/R1; every other path answers 401.
     */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port; the bound port is read back below for the URL
        // property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String body =
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The request is recorded before the reply is sent. A request with no Authorization
            // header is stored with the word null in that position.
            peticiones.add(path + " " + auth + " " + body);
            boolean token = path.equals("/oauth/token");
            int codigo = token ? 200 : 401;
            String respuesta = token ? "{\"access_token\":\"A1\",\"refresh_token\":\"R1\"}" : "{}";
            byte[] bytes = respuesta.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is the exact byte count of the JSON; for the 401 case that is the two
            // bytes of {}.
            exchange.sendResponseHeaders(codigo, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The property is set after start so it holds the port that was actually bound, and the
        // URL ends with a slash.
        System.setProperty("pingo.api.url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared so nothing later reads the address of a stopped server.
        System.clearProperty("pingo.api.url");
    }

    @Test
    public void laSesionGuardadaVuelveEnUnApiNuevo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Api api = new Api(context);
        api.loadSession();
        api.login("ana@correo.mx", "secreto", "es", null);
        // login completes asynchronously, so the test polls until the session reports open.
        waitFor(api::isSessionOpen);
        api.distancias.put("d1", 2d);
        api.tiempos.put("d1", 600d);
        // The second Api below sees the tokens and both maps only through the state persisted
        // here.
        api.saveSession();

        Api reiniciada = new Api(context);
        reiniciada.loadSession();
        assertTrue(reiniciada.isSessionOpen());
        assertEquals(Double.valueOf(2), reiniciada.distancias.get("d1"));
        assertEquals(Double.valueOf(600), reiniciada.tiempos.get("d1"));

        // The restored tokens are the saved ones: A1 goes out, and R1 is traded on its 401.
        reiniciada.fetchAccount(null);
        // fetchAccount runs asynchronously, so the test waits for a token request whose body
        // carries refresh_token=R1.
        waitFor(() -> peticiones.stream().anyMatch(
                p -> p.startsWith("/oauth/token ") && p.contains("refresh_token=R1")));
        // The trailing space stands for the empty body of the profile request that carried the
        // restored token A1.
        assertTrue(peticiones.contains("/api/cliente/perfil Bearer A1 "));
    }
}
