/*
 * Declares the Retrofit endpoints for account registration, password login, token refresh, Google
 * or Facebook token login, and password reset. login and refreshToken post to the same
 * /oauth/token path and differ only in the form fields sent, with grantType supplied by the
 * caller.
 */
package mx.welrivex.pingogps.api;

import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.util.oauth.Token;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RegistroService {

    @POST("/api/cliente/registro")
    Observable<Void> registrar(@Body Cuenta cuenta);

    @FormUrlEncoded
    @POST("/oauth/token")
    Observable<Token> login(@Field("username") String username, @Field("password") String password, @Field("langkey") String lang, @Field("grant_type") String grantType);

    @FormUrlEncoded
    @POST("/oauth/token")
    Call<Token> refreshToken(@Field("refresh_token") String refreshToken, @Field("grant_type") String grantType);

    @FormUrlEncoded
    @POST("/api/login/google")
    Observable<Token> loginWithGoogle(@Field("token") String token);

    @FormUrlEncoded
    @POST("/api/login/facebook")
    Observable<Token> loginWithFacebook(@Field("token") String token);

    @POST("/api/account/reset_password/init")
    Observable<Void> recuperarPassword(@Body String mail);

}
