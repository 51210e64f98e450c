/*
 * Declares the Retrofit calls that read the client profile and replace it, each returned as an
 * RxJava Observable.
 */
package mx.welrivex.pingogps.api;

import mx.welrivex.pingogps.model.Cuenta;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

import rx.Observable;

public interface AccountService {
    @GET("/api/cliente/perfil")
    Observable<Cuenta> getAccount();

    @PUT("/api/cliente/perfil")
    Observable<Void> putCuenta(@Body Cuenta cuentaRequest);

}
