/*
 * Declares the Retrofit HTTP endpoints the app calls for devices, sharing, events, position
 * history, commands, geofences and the push token. Each method returns an RxJava 1 Observable, so
 * the request runs only when something subscribes, and Observable<Void> means no response body is
 * turned into a model. Paths start with "/", so Retrofit resolves them against the host root of
 * the base URL. @Body models are serialized by whatever converter the Retrofit instance is built
 * with.
 */
package mx.welrivex.pingogps.api;

import java.util.List;

import mx.welrivex.pingogps.model.Comando;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.model.Evento;
import mx.welrivex.pingogps.model.Geofence;
import mx.welrivex.pingogps.model.Posicion;
import mx.welrivex.pingogps.model.RelacionGeofence;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface RecursosService {

    @GET("/api/dispositivo")
    Observable<List<Dispositivo>> getDispositivos();

    @GET("/api/dispositivo/compartido")
    Observable<List<Dispositivo>> getDispositivosCompartidos();

    @GET("/api/dispositivo/{dispositivoId}")
    Observable<Dispositivo> getDispositivo(@Path("dispositivoId") String dispositivoId);

    @GET("/api/dispositivo/{dispositivoId}/eventos")
    Observable<List<Evento>> getEventos(@Path("dispositivoId") String dispositivoId);

    @POST("/api/dispositivo/{dispositivoId}/compartir")
    @FormUrlEncoded
    Observable<Void> postCompartirDispositivo(@Path("dispositivoId") String dispositivoId, @Field("email") String email, @Field("nombre") String role);

    @DELETE("/api/dispositivo/{dispositivoId}/compartido")
    Observable<Void> deleteCompartido(@Path("dispositivoId") String dispositivoId, @Query("email") String email);

    @POST("/api/dispositivo")
    Observable<Void> postDispositivo(@Body Dispositivo dispositivo);

    /**
     * PATCH and PUT share the same path and body type; only the HTTP method differs, so the server
     * decides how each is applied.
     */
    @PATCH("/api/dispositivo")
    Observable<Void> patchDispositivo(@Body Dispositivo dispositivo);

    @PUT("/api/dispositivo")
    Observable<Void> putDispositivo(@Body Dispositivo dispositivo);

    @DELETE("/api/dispositivo/{dispositivoId}")
    Observable<Void> deleteDispositivo(@Path("dispositivoId") String dispositivoId);

    @GET("/api/dispositivo/historial")
    Observable<List<Posicion>> getHistorial(@Query("dispositivoId") String dispositivoId, @Query("fechaInicio") Long fechaInicio, @Query("fechaFin") Long fechaFin);

    @POST("/api/dispositivo/comando")
    Observable<Void> postComando(@Body Comando comando);

    @POST("/api/geocerca")
    Observable<Geofence> postGeocerca(@Body Geofence geocerca);

    @PUT("/api/geocerca")
    Observable<Geofence> putGeocerca(@Body Geofence geocerca);

    @POST("/api/dispositivo/geocerca")
    Observable<Void> postRelacionGeofence(@Body RelacionGeofence relacion);

    @DELETE("/api/dispositivo/{dispositivoId}/geocerca/{geocercaId}")
    Observable<Void> deleteRelacionGeofence(@Path("dispositivoId") String dispositivoId, @Path("geocercaId") Long geocercaId);

    @PUT("/api/dispositivo/{dispositivoId}/geocerca/{geocercaId}/pausar")
    Observable<Void> pausarRelacionGeofence(@Path("dispositivoId") String dispositivoId, @Path("geocercaId") Long geocercaId, @Query("pausar") boolean pausar);

    @FormUrlEncoded
    @POST("/api/cliente/gcmToken")
    Observable<Void> postGcmToken(@Field("token") String token);

}
