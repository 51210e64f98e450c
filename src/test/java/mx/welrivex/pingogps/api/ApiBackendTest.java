/*
 * Calls the app's Api directly, with the same observer-based requests the screens make, and checks
 * its results against the server. The first test registers two accounts and signs one in. It then
 * forces a token refresh by replacing the saved access token, and adds, lists, shares and deletes
 * a device. The second test collects the failures for three cases: no session, an e-mail that is
 * already registered, and a wrong password. call returns the value a request delivers, while error
 * returns the exception it fails with.
 */
package mx.welrivex.pingogps.api;

import static mx.welrivex.pingogps.AppTestSupport.call;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;
import java.util.function.Consumer;

import mx.welrivex.pingogps.AppTestSupport;
import mx.welrivex.pingogps.AppTestSupport.Result;
import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.util.data.JsonSettings;
import mx.welrivex.util.oauth.Token;
import mx.welrivex.util.retrofit.ApiError;
import mx.welrivex.util.retrofit.RetrofitException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observer;

/** The app's Api against the backend replacement, called as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class ApiBackendTest {

    @Test
    public void registraEntraRenuevaElTokenYGestionaDispositivos() {
        Context context = RuntimeEnvironment.getApplication();
        Api api = AppTestSupport.api();
        // The first account is only the target of the share made further on; the second owns the
        // session.
        call((Observer<Void> o) -> api.registro(cuenta("observa@api.example.com"), o));
        call((Observer<Void> o) -> api.registro(cuenta("duena@api.example.com"), o));
        call((Observer<Token> o) -> api.login("duena@api.example.com", "secreto1", "es", o));
        assertTrue(api.isSessionOpen());

        // The saved access token is one the server no longer knows: the next request gets 401,
        // the Api trades its refresh token for new ones and repeats the request.
        String refresh = (String) JsonSettings.loadJson(context).get("refreshToken");
        AppTestSupport.replaceSavedTokens("accessToken");
        Cuenta cuenta = call(api::fetchAccount);
        assertEquals("duena@api.example.com", cuenta.email);
        assertEquals("duena@api.example.com", api.account.email);
        assertNotEquals(refresh, JsonSettings.loadJson(context).get("refreshToken"));

        Dispositivo dispositivo = new Dispositivo();
        dispositivo.qr = "012345678901234";
        // The device id is derived from the 15-character QR value with Dispositivo.getDeviceId.
        dispositivo.id = Dispositivo.getDeviceId(dispositivo.qr);
        call((Observer<Void> o) -> api.postDispositivo(dispositivo, o));
        List<Dispositivo> propios = call(api::getDispositivos);
        assertEquals(1, propios.size());
        assertEquals(dispositivo.id, propios.get(0).id);

        // Shares the device with the observer account under the role "observador"; the device's
        // first user must then be that account.
        call((Observer<Void> o) -> api.postCompartirDispositivo(dispositivo, "observa@api.example.com", "observador", o));
        assertEquals("observa@api.example.com",
                call((Observer<Dispositivo> o) -> api.getDispositivo(dispositivo.id, o)).usuarios.get(0).email);

        call((Observer<Void> o) -> api.deleteDispositivo(dispositivo, o));
        assertTrue(call(api::getDispositivos).isEmpty());
    }

    @Test
    public void respuestasDeError() {
        Api api = AppTestSupport.api();

        // No session: the server answers 401 and there is no refresh token to trade.
        RetrofitException sinToken = error(api::fetchAccount);
        assertEquals(RetrofitException.Kind.HTTP, sinToken.getKind());
        // For HTTP errors the message starts with the status code, here "401 ".
        assertTrue(sinToken.getMessage().startsWith("401 "));

        call((Observer<Void> o) -> api.registro(cuenta("tomado@api.example.com"), o));
        // A second registration with the same e-mail fails, and the server's message is read from
        // the body as an ApiError.
        RetrofitException tomado = error((Observer<Void> o) -> api.registro(cuenta("tomado@api.example.com"), o));
        assertEquals(RetrofitException.Kind.HTTP, tomado.getKind());
        assertEquals("El correo electrónico tomado@api.example.com ya está registrado",
                tomado.getErrorBodyAs(ApiError.class).message);

        // A wrong password fails as an HTTP error and leaves the session closed.
        RetrofitException incorrecta = error((Observer<Token> o) -> api.login("tomado@api.example.com", "otra123", "es", o));
        assertEquals(RetrofitException.Kind.HTTP, incorrecta.getKind());
        assertFalse(api.isSessionOpen());
    }

    private static Cuenta cuenta(String email) {
        Cuenta cuenta = new Cuenta();
        cuenta.nombre = "Eva";
        cuenta.apellidos = "Soto";
        cuenta.email = email;
        cuenta.password = "secreto1";
        return cuenta;
    }

    /**
     * Result is passed in as the observer, and the test waits until it records completion. Its
     * error is cast to RetrofitException, so a request that succeeds returns null here, and a
     * failure of any other type throws ClassCastException.
     */
    private static <T> RetrofitException error(Consumer<Observer<T>> request) {
        Result<T> result = new Result<>();
        request.accept(result);
        waitFor(() -> result.done);
        return (RetrofitException) result.error;
    }
}
