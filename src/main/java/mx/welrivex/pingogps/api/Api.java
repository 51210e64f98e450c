/*
 * Wraps the tracker server's REST calls and keeps the login session those calls need. The
 * constructor builds two OkHttp clients, each with its own Retrofit instance. One sends token
 * calls with basic client credentials. The other adds the bearer access token and, on a 401,
 * refreshes through the first client and retries once. Session fields are read by loadSession and
 * written by saveSession, and they change on the login, fetchAccount, refresh and logout paths.
 * Each public request method subscribes on a new thread and delivers results to the caller's
 * observer on the Android main thread.
 */
package mx.welrivex.pingogps.api;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import mx.welrivex.pingogps.model.Comando;
import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.model.Evento;
import mx.welrivex.pingogps.model.Geofence;
import mx.welrivex.pingogps.model.Posicion;
import mx.welrivex.pingogps.model.RelacionGeofence;
import mx.welrivex.util.AndroidUtil;
import mx.welrivex.util.data.DefaultHashMap;
import mx.welrivex.util.data.JsonSettings;
import mx.welrivex.util.oauth.Token;
import mx.welrivex.util.retrofit.RxErrorHandlingCallAdapterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.joda.time.LocalDateTime;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class Api {


    /**
     * Sizes the shared pool from the processors visible at class load.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * One more thread than processors, for example 4 processors give a pool of 5 threads.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    /**
     * Static, so every Api instance and both Retrofit instances share this one pool as their
     * callback executor.
     */
    private static final Executor THREAD_POOL_EXECUTOR
            = Executors.newFixedThreadPool(CORE_POOL_SIZE);
    // Services
    private final RegistroService registroServiceAutenticado;
    /**
     * Built on the bearer client, so registration and password recovery pass through the bearer
     * and refresh interceptors; the basic-auth copy is registroServiceAutenticado.
     */
    private final RegistroService registroService;
    private final RecursosService recursosService;
    private final AccountService accountService;

    /**
     * The bearer client; also the lock that serializes token refreshes inside the 401 interceptor.
     */
    private final OkHttpClient client;
    // Context
    private final Context context;
    // Session
    private String accessToken;
    /**
     * A null value disables the 401 retry, and loadSession discards the access token when this is
     * missing.
     */
    private String refreshToken;
    /**
     * Push registration token; logout keeps it, and it is posted to the server after each
     * completed login.
     */
    private String gcmToken;
    private String login;
    /**
     * Loaded with true as the fallback and written back unchanged; nothing shown here assigns it
     * otherwise.
     */
    private Boolean firstLoad;
    /**
     * Filled by fetchAccount and cleared by logout; other code reads it directly.
     */
    public Cuenta account;
    public Boolean mostrarGeofences;
    /**
     * Persisted under geofencesdistances; loadSession replaces this map with the stored one, or a
     * new empty map when none was saved.
     */
    public Map<String, Double> distancias = new HashMap<>();
    /**
     * Same handling as distancias, persisted under geofencestiempos.
     */
    public Map<String, Double> tiempos = new HashMap<>();
    /**
     * Only builds clients and services and reads no session, so loadSession must run before any
     * request needs a token.
     */
    public Api(final Context context) {
        this.context = context;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Limits only the connect phase to 10 seconds; read and write timeouts keep OkHttp's
        // defaults.
        builder.connectTimeout(10, TimeUnit.SECONDS);

        OkHttpClient.Builder builderAutenticado = new OkHttpClient.Builder();
        builderAutenticado.connectTimeout(10, TimeUnit.SECONDS);

        // Refreshes the token and retries the request once on 401
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The first attempt goes through the bearer interceptor below, because
                // interceptors run in the order they were added.
                okhttp3.Response response = chain.proceed(request);
                // Unauthorized
                if (response.code() == 401 && refreshToken != null) {
                    // Concurrent 401s refresh one at a time. The field is assigned in this
                    // constructor before any request can run this code.
                    synchronized (client) {
                        // Executes synchronously on the basic-auth client, whose chain lacks this
                        // interceptor, so a refresh cannot trigger another refresh.
                        final retrofit2.Response<Token> tokenResponse = refreshToken().execute();
                        if (tokenResponse.isSuccessful()) {
                            accessToken = tokenResponse.body().accessToken;
                            refreshToken = tokenResponse.body().refreshToken;
                            // Persists the new token pair before the retry, so a restart during
                            // the retry still has it.
                            saveSession();
                            final String authHeader = String.format("Bearer %s", accessToken);
                            // Sets the new header explicitly; the inner bearer interceptor then
                            // writes the same token again from the updated field.
                            request = request.newBuilder()
                                    .header("Authorization", authHeader)
                                    .method(request.method(), request.body())
                                    .build();

                            // Closes the 401 response so its body and connection are released
                            // before the second attempt.
                            response.close();
                            response = chain.proceed(request);
                        } else {
                            // A rejected refresh ends the session: tokens, login and account are
                            // cleared and saved, and the original 401 response is returned to the
                            // caller.
                            logout();
                        }
                    }
                }
                return response;
            }
        });

        // Adds the bearer token to every request when a session is open
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Reads the field at request time, so the retry after a refresh and all later
                // requests use the newest token.
                if (accessToken != null) {
                    String authHeader = String.format("Bearer %s", accessToken);
                    // Asks for uncompressed bodies, but only on requests sent while a token is
                    // held.
                    Request request = original.newBuilder()
                            .header("Authorization", authHeader)
                            .header("Accept-Encoding", "identity")
                            .method(original.method(), original.body())
                            .build();

                    return chain.proceed(request);
                }
                return chain.proceed(original);
            }
        });

        // Adds the basic client credentials for the token endpoints
        builderAutenticado.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                String cliente_secret = "CLIENT_SECRET_PLACEHOLDER";
                // Joins client id and secret with a colon and Base64-encodes them without line
                // breaks; every call on this client, login and refresh included, carries this
                // header.
                String authHeader = "Basic " + Base64.encodeToString(("CLIENT_ID_PLACEHOLDER:"+cliente_secret).getBytes(), Base64.NO_WRAP);
                Request request = original.newBuilder()
                        .header("Authorization", authHeader)
                        .method(original.method(), original.body())
                        .build();

                return chain.proceed(request);
            }
        });

        // Built only after both interceptors are registered; builder changes after this point
        // would not reach this client.
        client = builder.build();

        OkHttpClient clientAutenticado = builderAutenticado.build();

        // The server's address is a setting: runs and tests point it at another server.
        final String baseUrl = System.getProperty("pingo.api.url", "https://api.tracker-service.example:8090/");
        // Scalars is registered before Gson, and Retrofit uses the first factory that accepts a
        // type. So String and primitive parameters and bodies go as plain values, and everything
        // else as JSON with the app's Gson settings.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
               .addConverterFactory(GsonConverterFactory.create(PingoGsonBuilder.getGsonBuilder().create()))
                .client(client)
                .callbackExecutor(THREAD_POOL_EXECUTOR)
                .build();

        // Same base URL, converters and executor, but bound to the basic-auth client, so token
        // calls never carry a bearer header or trigger the refresh retry.
        Retrofit retrofitAutenticado = new Retrofit.Builder()

                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(PingoGsonBuilder.getGsonBuilder().create()))
                .client(clientAutenticado)
                .callbackExecutor(THREAD_POOL_EXECUTOR)
                .build();

        // Used only for the token calls: login, social logins and refresh.
        registroServiceAutenticado = retrofitAutenticado.create(RegistroService.class);
        // Registration and password recovery go through the bearer client, so they carry a token
        // whenever one is held.
        registroService = retrofit.create(RegistroService.class);
        // Device, history, command and geofence calls; a 401 on any of them triggers the
        // refresh-and-retry path.
        recursosService = retrofit.create(RecursosService.class);
        accountService = retrofit.create(AccountService.class);
    }

    // Session
    public synchronized void loadSession() {
        // Reads the whole stored settings map; firstLoad falls back to true, and the other keys
        // are requested without a fallback.
        final DefaultHashMap<String, Object> session = JsonSettings.loadJson(context);
        firstLoad = (Boolean) session.get("firstLoad", true);
        accessToken = (String) session.get("accessToken");
        refreshToken = (String) session.get("refreshToken");
        gcmToken = (String) session.get("GCM_TOKEN");
        login = (String) session.get("LOGIN");
        mostrarGeofences = (Boolean) session.get("mostrargeofences");
        // The stored maps are cast without checks, so their content is whatever the settings load
        // produced for these keys.
        distancias = (Map<String, Double>)session.get("geofencesdistances");
        tiempos = (Map<String, Double>)session.get("geofencestiempos");

        // An access token without a refresh token is dropped, so a session that could not be
        // renewed starts closed.
        if (refreshToken == null) {
            accessToken = null;
        }
        // Missing flag defaults to not showing geofences.
        if(mostrarGeofences == null){
            mostrarGeofences = false;
        }
        // Both maps are replaced by empty ones when absent, so callers never see null here.
        if(distancias == null){
            distancias = new HashMap<String, Double>();
        }
        if(tiempos == null){
            tiempos = new HashMap<String, Double>();
        }

        // Sync starts only when both the access token and the login name survived loading.
        if (isSessionOpen()) {
            startSyncServices();
        }
    }

    /**
     * Builds a fresh map of every session field and hands it to JsonSettings in one call. It also
     * records the app version under ultimaVersion, which loadSession does not read back.
     */
    public synchronized void saveSession() {
        final HashMap<String, Object> session = new HashMap<>();
        session.put("firstLoad", firstLoad);
        session.put("accessToken", accessToken);
        session.put("refreshToken", refreshToken);
        session.put("ultimaVersion", AndroidUtil.getVersion(context));
        session.put("GCM_TOKEN", gcmToken);
        session.put("LOGIN", login);
        session.put("mostrargeofences", mostrarGeofences);
        session.put("geofencesdistances", distancias);
        session.put("geofencestiempos", tiempos);
        JsonSettings.saveJson(context, session);
    }

    /**
     * Clears the credentials and cached account but keeps the push token and geofence settings,
     * then persists. The 401 interceptor also calls it, from a network thread.
     */
    public void logout() {
        accessToken = null;
        refreshToken = null;
        login = null;
        account = null;
        stopSyncServices();
        saveSession();
    }



    /**
     * Only logs; called after each login and from loadSession when a session is open.
     */
    public void startSyncServices() {
        Timber.i("Starting the sync service from Api");


    }

    public void stopSyncServices() {
        Timber.i("Stopping the sync service from Api");

    }
    /**
     * Needs both an access token and a login name. Password login sets both, while fetchAccount
     * fills login from the account email.
     */
    public boolean isSessionOpen() {
        return accessToken != null && login != null;
    }

    // AUTHENTICATION

    private Call<Token> refreshToken() {
        // Sends the stored refresh token with the refresh_token grant type, and returns a Call so
        // the interceptor can execute it synchronously.
        return registroServiceAutenticado.refreshToken(refreshToken, "refresh_token");
    }

    /**
     * Like the other request wrappers, subscribes on a new thread per call and delivers every
     * callback, errors included, on the main thread.
     */
    public void registro(final Cuenta cuenta, final Observer<Void> observer) {
        registroService.registrar(cuenta)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Wraps the caller's observer, which may be null. On success onNext stores the tokens and user
     * name, saves and starts sync before the caller sees the token. onCompleted then forwards
     * completion and posts the push token.
     */
    public void login(final String usuario, final String password, String lang, final Observer<Token> observer) {
        final Observer<Token> subscriber = new Observer<Token>() {
            @Override
            public void onCompleted() {
                if (observer != null) {
                    observer.onCompleted();
                }

                // Runs after the caller's onCompleted, and does nothing when no push token is
                // stored.
                postGcmToken();
            }

            @Override
            public void onError(Throwable e) {
                if (observer != null) {
                    observer.onError(e);
                }
            }

            @Override
            public void onNext(Token token) {
                // Session state is set on the main thread, where observeOn delivers this callback.
                accessToken = token.accessToken;
                login = usuario;
                refreshToken = token.refreshToken;

                saveSession();
                startSyncServices();

                if (observer != null) {
                    observer.onNext(token);
                }
            }
        };

        registroServiceAutenticado.login(usuario, password, lang, "password")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Fire-and-forget variant: results are ignored and failures are only logged.
     */
    private void postGcmToken() {
        postGcmToken(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.w(e, "API POSTGCMTOKEN FAILED");
            }

            @Override
            public void onNext(Void aVoid) {

            }
        });
    }

    /**
     * Same flow as password login, but only the tokens are stored; login keeps whatever value it
     * had before.
     */
    public void loginWithFacebook(String facebookToken, final Observer<Token> observer) {
        final Observer<Token> subscriber = new Observer<Token>() {
            @Override
            public void onCompleted() {
                if (observer != null) {
                    observer.onCompleted();
                }

                postGcmToken();
            }

            @Override
            public void onError(Throwable e) {
                if (observer != null) {
                    observer.onError(e);
                }
            }

            @Override
            public void onNext(Token token) {
                accessToken = token.accessToken;
                refreshToken = token.refreshToken;

                saveSession();
                startSyncServices();

                if (observer != null) {
                    observer.onNext(token);
                }
            }
        };

        registroServiceAutenticado.loginWithFacebook(facebookToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same flow as loginWithFacebook, using the Google token call; login is not assigned here
     * either.
     */
    public void loginWithGoogle(String googleToken, final Observer<Token> observer) {
        final Observer<Token> subscriber = new Observer<Token>() {
            @Override
            public void onCompleted() {
                if (observer != null) {
                    observer.onCompleted();
                }

                postGcmToken();
            }

            @Override
            public void onError(Throwable e) {
                if (observer != null) {
                    observer.onError(e);
                }
            }

            @Override
            public void onNext(Token token) {
                accessToken = token.accessToken;
                refreshToken = token.refreshToken;

                saveSession();
                startSyncServices();

                if (observer != null) {
                    observer.onNext(token);
                }
            }
        };

        registroServiceAutenticado.loginWithGoogle(googleToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // REGISTRO SERVICE
    public void recuperarContrasenia(String email, Observer<Void> observer) {
        // Goes out on the bearer client, so it carries a token only if a session is open.
        registroService.recuperarPassword(email)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // ACCOUNT SERVICE
    public void fetchAccount(final Observer<Cuenta> observer) {
        // Runs on the caller's thread before the request is subscribed.
        Timber.d("Fetch account");
        Observer<Cuenta> subscriber = new Observer<Cuenta>() {
            @Override
            public void onCompleted() {
                if (observer != null) {
                    observer.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (observer != null) {
                    observer.onError(e);
                }
            }

            @Override
            public void onNext(Cuenta account) {
                // Api.this is required because the parameter shadows the account field.
                Api.this.account = account;
                // The account email becomes the login name that isSessionOpen requires, and the
                // following save persists it.
                Api.this.login = account.email;
                saveSession();

                Timber.d("Account fetched");
                if (observer != null) {
                    observer.onNext(account);
                }
            }
        };
        // Uses the bearer client, so an expired token is refreshed and the request retried before
        // the observer sees a 401.
        accountService.getAccount()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void putCuenta(Cuenta cuenta, Observer<Void> observer) {
        // The server's reply carries no body; only completion or an error reaches the observer.
        accountService.putCuenta(cuenta)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // RECURSOS SERVICE
    public void getDispositivos(Observer<List<Dispositivo>> observer) {
        // Devices returned by the server for the current token, delivered as one list.
        recursosService.getDispositivos()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getDispositivosCompartidos(Observer<List<Dispositivo>> observer) {
        // Devices shared with the user, as a separate server list.
        recursosService.getDispositivosCompartidos()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getEventos(Dispositivo dispositivo, Observer<List<Evento>> observer) {
        // Only the device id is sent; dispositivo itself must not be null.
        recursosService.getEventos(dispositivo.id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getDispositivo(final String id, Observer<Dispositivo> observer) {
        // Takes the id directly, unlike most device calls, which take a Dispositivo.
        recursosService.getDispositivo(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void postDispositivo(Dispositivo dispositivo, Observer<Void> observer) {
        recursosService.postDispositivo(dispositivo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void putDispositivo(Dispositivo dispositivo, Observer<Void> observer) {
        recursosService.putDispositivo(dispositivo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void deleteDispositivo(Dispositivo dispositivo, Observer<Void> observer) {
        recursosService.deleteDispositivo(dispositivo.id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getHistorial(Dispositivo dispositivo, Date from, Date to, Observer<List<Posicion>> observer) {
        // When both bounds are the same instant, the range widens to that whole local day: from at
        // 10:30 becomes 00:00:00.000 and to becomes 23:59:59.999 of the same day.
        if (from != null && from.equals(to)) {
            from = LocalDateTime.fromDateFields(from).millisOfDay().withMinimumValue().toDate();
            // Derived from the already reset from, which lies on the same day, so the order of
            // these two lines does not change the result.
            to = LocalDateTime.fromDateFields(from).millisOfDay().withMaximumValue().toDate();
        }

        // Bounds go as epoch milliseconds; a null bound is passed on as null.
        final Long fromMillis = from != null ? from.getTime() : null;
        final Long toMillis = to != null ? to.getTime() : null;
        recursosService.getHistorial(dispositivo.id, fromMillis, toMillis)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void postCompartirDispositivo(final Dispositivo dispositivo, final String email, String role, Observer<Void> observer) {
        // Sends the device id, the invitee's email and the role string as given.
        recursosService.postCompartirDispositivo(dispositivo.id, email,role)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // ACCIONES DISPOSITIVO

    private void postComando(Comando comando, Observer<Void> observer) {
        // Every device action ends here. Each builds a Comando with the device id, a command type
        // string and an attribute map, and posts it with the same threading as the other calls.
        recursosService.postComando(comando)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void monitor(Dispositivo dispositivo, Observer<Void> observer) {
        Comando comando = new Comando();
        comando.dispositivoId = dispositivo.id;
        comando.tipo = "monitor";
        // Empty anonymous map subclass; this command carries no attributes.
        comando.atributos = new HashMap<String, Serializable>() {};

        postComando(comando, observer);
    }

    public void centerPhone(Dispositivo dispositivo, final String phone, Observer<Void> observer) {
        Comando comando = new Comando();
        comando.dispositivoId = dispositivo.id;
        comando.tipo = "setCenterPhone";
        // Double-brace initialization: an anonymous HashMap subclass filled in its instance
        // initializer.
        comando.atributos = new HashMap<String, Serializable>() {{
            put("phone", phone);
        }};

        postComando(comando, observer);
    }

    public void sos(Dispositivo dispositivo, final String phone, final int indice, Observer<Void> observer) {
        Comando comando = new Comando();
        comando.dispositivoId = dispositivo.id;
        comando.tipo = "sosNumber";
        comando.atributos = new HashMap<String, Serializable>() {{
            put("phone", phone);
            // The int slot is boxed to an Integer, which is Serializable as the map type requires.
            put("index", indice);
        }};

        postComando(comando, observer);
    }

    public void timezone(Dispositivo dispositivo, final int timeZone, Observer<Void> observer) {
        Comando comando = new Comando();
        comando.dispositivoId = dispositivo.id;
        comando.tipo = "setTimezone";
        comando.atributos = new HashMap<String, Serializable>() {{
            // The offset is sent exactly as passed under the timezone key.
            put("timezone", timeZone);
        }};

        postComando(comando, observer);
    }

    public void positionSingle(Dispositivo dispositivo, Observer<Void> observer) {
        Comando comando = new Comando();
        comando.dispositivoId = dispositivo.id;
        comando.tipo = "positionSingle";
        // No attributes; the command type alone asks for one position.
        comando.atributos = new HashMap<String, Serializable>() {};

        postComando(comando, observer);
    }

    public void frecuencia(Dispositivo dispositivo, final int frecuencia, Observer<Void> observer) {
        Comando comando = new Comando();
        comando.dispositivoId = dispositivo.id;
        comando.tipo = "positionPeriodic";
        comando.atributos = new HashMap<String, Serializable>() {{
            // The value passes unchanged under the frequency key.
            put("frequency", frecuencia);
        }};

        postComando(comando, observer);
    }

    public void find(Dispositivo dispositivo, Observer<Void> observer) {
        Comando comando = new Comando();
        comando.dispositivoId = dispositivo.id;
        comando.tipo = "find";
        // No attributes are attached to this command.
        comando.atributos = new HashMap<String, Serializable>() {};

        postComando(comando, observer);
    }

    public void apagar(Dispositivo dispositivo, Observer<Void> observer) {
        Comando comando = new Comando();
        comando.dispositivoId = dispositivo.id;
        comando.tipo = "powerOff";
        // No attributes; only the command type is sent.
        comando.atributos = new HashMap<String, Serializable>() {};

        postComando(comando, observer);
    }

    public void alarmaSos(Dispositivo dispositivo, final boolean enable, Observer<Void> observer) {
        Comando comando = new Comando();
        comando.dispositivoId = dispositivo.id;
        comando.tipo = "alarmSos";
        comando.atributos = new HashMap<String, Serializable>() {{
            // The flag goes as the integer 1 or 0, not as a boolean.
            put("enable", enable ? 1 : 0);
        }};

        postComando(comando, observer);
    }

    /**
     * Returns without touching the observer when no push token is stored, so none of its callbacks
     * fire in that case.
     */
    public void postGcmToken(Observer<Void> observer) {
        if (gcmToken == null) {
            return;
        }

        recursosService.postGcmToken(gcmToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // GEOCERCA
    public void postGeocerca(Geofence geofence, Observer<Geofence> observer) {
        // The server's Geofence reply is passed to the observer.
        recursosService.postGeocerca(geofence)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void putGeocerca(Geofence geofence, Observer<Geofence> observer) {
        // Same as postGeocerca but sent as an update; the reply Geofence reaches the observer.
        recursosService.putGeocerca(geofence)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // RELACION GEOCERCA
    public void postRelacionGeocerca(RelacionGeofence relacionGeofence, Observer<Void> observer) {
        // The whole relation object is sent as the request body.
        recursosService.postRelacionGeofence(relacionGeofence)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void pausarRelacionGeocerca(RelacionGeofence relacionGeofence,final boolean pausar, Observer<Void> observer) {
        // Only the relation's device and geofence ids are sent, plus the pause flag.
        recursosService.pausarRelacionGeofence(relacionGeofence.dispositivoId,relacionGeofence.geocercaId,pausar)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public void deleteRelacionGeocerca(RelacionGeofence relacionGeofence, Observer<Void> observer) {
        // Identifies the relation by its device and geofence ids alone.
        recursosService.deleteRelacionGeofence(relacionGeofence.dispositivoId, relacionGeofence.geocercaId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void deleteCompartido(Dispositivo dispositivo, final String email, Observer<Void> observer) {
        // Removes the share for the given email from the device's id.
        recursosService.deleteCompartido(dispositivo.id, email)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    // GETTERS and SETTERS
    public String getGcmToken() {
        return gcmToken;
    }

    /**
     * Persists right away, so the token survives restarts and, since logout keeps it, later
     * logins.
     */
    public void setGcmToken(String gcmToken) {
        this.gcmToken = gcmToken;
        saveSession();
    }

}
