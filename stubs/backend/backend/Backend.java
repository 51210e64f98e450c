// Stand-in replacement of the app's REST server for local runs and tests: serves on 127.0.0.1 the
// endpoints of RegistroService, AccountService and RecursosService as written, keeps its state in
// memory (optionally in a JSON file) and computes every answer from what it was sent. Positions and
// events come from the trackers through /tracker/posiciones and /tracker/eventos; the commands sent
// to a device are read back through /tracker/comandos, and the push token an account posted
// through /tracker/tokenPush.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import backend.Modelo.ApiError;
import backend.Modelo.Comando;
import backend.Modelo.Cuenta;
import backend.Modelo.Dispositivo;
import backend.Modelo.Enlace;
import backend.Modelo.Equipo;
import backend.Modelo.Estado;
import backend.Modelo.Evento;
import backend.Modelo.Geofence;
import backend.Modelo.Posicion;
import backend.Modelo.PosicionReportada;
import backend.Modelo.RelacionGeofence;
import backend.Modelo.Sesion;
import backend.Modelo.Telefono;
import backend.Modelo.Token;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {

    /** The client credentials the app's token requests carry as Basic authorization (Api). */
    static final String CLIENTE = "CLIENT_ID_PLACEHOLDER:CLIENT_SECRET_PLACEHOLDER";
    /** Lifetime of an access token, in seconds. */
    static final long DURACION_ACCESO = 3600;
    /** A device whose last fix is younger than this (ms) is "online". */
    static final long EN_LINEA = 10 * 60 * 1000L;
    /** Names under /api/dispositivo/ that are not device ids. */
    private static final Set<String> FIJOS = Set.of("compartido", "historial", "comando", "geocerca");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final ExecutorService hilos = Executors.newCachedThreadPool();
    private final HttpServer server;
    private final Path archivo;
    private final Estado estado;

    private Backend(int port, Path archivo) throws IOException {
        this.archivo = archivo;
        estado = archivo != null && Files.exists(archivo)
                ? gson.fromJson(Files.readString(archivo), Estado.class) : new Estado();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::atender);
        server.setExecutor(hilos);
        server.start();
    }

    public static Backend start(int port) {
        return start(port, null);
    }

    /** archivo: JSON state file, read at start if it exists and rewritten after every change. */
    public static Backend start(int port, String archivo) {
        try {
            return new Backend(port, archivo == null ? null : Path.of(archivo));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        hilos.shutdownNow();
    }

    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, args.length > 1 ? args[1] : null);
        System.out.println("Backend en " + backend.url());
    }

    // HTTP

    private static final class Fallo extends RuntimeException {
        final int status;
        final String error;

        Fallo(int status, String error, String mensaje) {
            super(mensaje);
            this.status = status;
            this.error = error;
        }
    }

    private static final class Peticion {
        final String metodo;
        final String[] partes;
        final Map<String, String> query;
        final String cuerpo;
        final String autorizacion;

        Peticion(HttpExchange ex) throws IOException {
            metodo = ex.getRequestMethod().toUpperCase();
            partes = Arrays.stream(ex.getRequestURI().getPath().split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
            query = campos(ex.getRequestURI().getRawQuery());
            cuerpo = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            autorizacion = ex.getRequestHeaders().getFirst("Authorization");
        }

        Map<String, String> form() {
            return campos(cuerpo);
        }
    }

    /** Decodes "a=1&b=2" (query string or form body). */
    private static Map<String, String> campos(String crudo) {
        Map<String, String> r = new LinkedHashMap<>();
        if (crudo != null && !crudo.isEmpty()) {
            for (String par : crudo.split("&")) {
                String[] kv = par.split("=", 2);
                r.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
            }
        }
        return r;
    }

    private void atender(HttpExchange ex) throws IOException {
        int status = 200;
        String json;
        try {
            Peticion p = new Peticion(ex);
            synchronized (estado) {
                Object r = rutear(p);
                json = r == null ? null : gson.toJson(r);
                if (!p.metodo.equals("GET")) {
                    guardar();
                }
            }
        } catch (Fallo f) {
            status = f.status;
            json = error(f.status, f.error, f.getMessage(), null);
        } catch (JsonParseException | NumberFormatException e) {
            status = 400;
            json = error(400, "bad_request", "Solicitud no válida", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            json = error(500, "server_error", "Error interno del servidor", e.toString());
        }
        byte[] b = json == null ? new byte[0] : json.getBytes(UTF_8);
        if (json != null) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private String error(int status, String error, String mensaje, String detalle) {
        ApiError e = new ApiError();
        e.code = status;
        e.error = error;
        e.userMessage = mensaje;
        e.developerMessage = detalle;
        e.errorDescription = mensaje;
        return gson.toJson(e);
    }

    private void guardar() {
        if (archivo == null) {
            return;
        }
        try {
            Path tmp = archivo.resolveSibling(archivo.getFileName() + ".tmp");
            Files.writeString(tmp, gson.toJson(estado));
            Files.move(tmp, archivo, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private <T> T leer(Peticion p, Class<T> tipo) {
        T t = gson.fromJson(p.cuerpo, tipo);
        if (t == null) {
            throw new Fallo(400, "bad_request", "Falta el cuerpo de la solicitud");
        }
        return t;
    }

    private Object rutear(Peticion p) {
        String[] s = p.partes.clone();
        switch (p.metodo + " " + String.join("/", s)) {
            case "POST api/cliente/registro": return registrar(p);
            case "POST oauth/token": return token(p);
            case "POST api/login/google": return loginExterno(p, "google", "Google");
            case "POST api/login/facebook": return loginExterno(p, "facebook", "Facebook");
            case "POST api/account/reset_password/init": return recuperarPassword(p);
            case "POST tracker/posiciones": return recibirPosiciones(p);
            case "POST tracker/eventos": return recibirEventos(p);
            case "GET tracker/comandos": return estado.comandos.getOrDefault(p.query.get("dispositivoId"), List.of());
            case "GET tracker/tokenPush": return estado.tokensPush.get(porEmail(p.query.get("email")).id);
            default: break;
        }
        Cuenta yo = autenticar(p);
        // api/dispositivo/{id}/... and .../geocerca/{g}/...
        String id = null;
        Long g = null;
        if (s.length >= 3 && s[0].equals("api") && s[1].equals("dispositivo") && (s.length > 3 || !FIJOS.contains(s[2]))) {
            id = s[2];
            s[2] = "{id}";
            if (s.length >= 5 && s[3].equals("geocerca")) {
                g = Long.valueOf(s[4]);
                s[4] = "{g}";
            }
        }
        switch (p.metodo + " " + String.join("/", s)) {
            case "GET api/cliente/perfil": return publica(yo);
            case "PUT api/cliente/perfil": return actualizarPerfil(yo, p);
            case "POST api/cliente/gcmToken":
                estado.tokensPush.put(yo.id, p.form().get("token"));
                return null;
            case "GET api/dispositivo": return lista(yo, true);
            case "GET api/dispositivo/compartido": return lista(yo, false);
            case "POST api/dispositivo": return registrarDispositivo(yo, p);
            case "PUT api/dispositivo":
            case "PATCH api/dispositivo": return actualizarDispositivo(yo, p);
            case "GET api/dispositivo/historial": return historial(yo, p);
            case "POST api/dispositivo/comando": return comando(yo, p);
            case "POST api/dispositivo/geocerca": return enlazar(yo, p);
            case "POST api/geocerca": return guardarGeocerca(yo, p, true);
            case "PUT api/geocerca": return guardarGeocerca(yo, p, false);
            case "GET api/dispositivo/{id}": return vista(accesible(yo, id), yo);
            case "DELETE api/dispositivo/{id}": return borrarDispositivo(yo, id);
            case "GET api/dispositivo/{id}/eventos": return eventos(yo, id);
            case "POST api/dispositivo/{id}/compartir": return compartir(yo, id, p.form());
            case "DELETE api/dispositivo/{id}/compartido": return dejarDeCompartir(yo, id, p.query.get("email"));
            case "DELETE api/dispositivo/{id}/geocerca/{g}":
                propio(yo, id);
                estado.enlaces.remove(enlace(id, g));
                return null;
            case "PUT api/dispositivo/{id}/geocerca/{g}/pausar":
                propio(yo, id);
                enlace(id, g).pausado = Boolean.parseBoolean(p.query.get("pausar"));
                return null;
            default: throw new Fallo(404, "not_found", "Recurso no encontrado");
        }
    }

    // Accounts and tokens

    private static boolean vacio(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static <T> T si(T actual, T nuevo) {
        return nuevo != null ? nuevo : actual;
    }

    private Cuenta porEmail(String email) {
        for (Cuenta c : estado.cuentas) {
            if (email != null && email.trim().equalsIgnoreCase(c.email)) {
                return c;
            }
        }
        return null;
    }

    private Cuenta cuenta(Long id) {
        for (Cuenta c : estado.cuentas) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new Fallo(401, "invalid_token", "La cuenta de esta sesión ya no existe");
    }

    private Cuenta publica(Cuenta c) {
        Cuenta r = copia(c, Cuenta.class);
        r.password = null;
        return r;
    }

    private <T> T copia(Object o, Class<T> tipo) {
        return gson.fromJson(gson.toJson(o), tipo);
    }

    private Object registrar(Peticion p) {
        Cuenta c = leer(p, Cuenta.class);
        if (vacio(c.email) || vacio(c.password)) {
            throw new Fallo(400, "validation", "El correo electrónico y la contraseña son obligatorios");
        }
        if (porEmail(c.email) != null) {
            throw new Fallo(400, "email_in_use", "El correo electrónico " + c.email.trim() + " ya está registrado");
        }
        c.id = ++estado.ultimoId;
        c.email = c.email.trim();
        estado.cuentas.add(c);
        return null;
    }

    private Object recuperarPassword(Peticion p) {
        // The address comes as the raw body (RegistroService.recuperarPassword).
        String email = p.cuerpo.trim();
        if (porEmail(email) == null) {
            throw new Fallo(400, "email_not_found", "No existe una cuenta con el correo " + email);
        }
        return null;
    }

    private void cliente(Peticion p) {
        String esperado = "Basic " + Base64.getEncoder().encodeToString(CLIENTE.getBytes(UTF_8));
        if (!esperado.equals(p.autorizacion)) {
            throw new Fallo(401, "unauthorized", "Credenciales de la aplicación no válidas");
        }
    }

    private Token token(Peticion p) {
        cliente(p);
        Map<String, String> f = p.form();
        String tipo = f.get("grant_type");
        if ("password".equals(tipo)) {
            Cuenta c = porEmail(f.get("username"));
            if (c == null || c.password == null || !c.password.equals(f.get("password"))) {
                throw new Fallo(400, "invalid_grant", "Usuario o contraseña incorrectos");
            }
            c.langKey = si(c.langKey, f.get("langkey"));
            return emitir(c.id);
        }
        if ("refresh_token".equals(tipo)) {
            // The refresh token is spent and its access token dies with it.
            Sesion s = estado.sesiones.remove(f.get("refresh_token"));
            if (s == null) {
                throw new Fallo(400, "invalid_grant", "La sesión ya no es válida, inicie sesión de nuevo");
            }
            return emitir(s.cuentaId);
        }
        throw new Fallo(400, "unsupported_grant_type", "Tipo de autorización no soportado: " + tipo);
    }

    private Token emitir(Long cuentaId) {
        Sesion s = new Sesion();
        s.cuentaId = cuentaId;
        s.acceso = UUID.randomUUID().toString();
        s.expira = System.currentTimeMillis() + DURACION_ACCESO * 1000;
        Token t = new Token();
        t.accessToken = s.acceso;
        t.refreshToken = UUID.randomUUID().toString();
        t.expiresIn = DURACION_ACCESO;
        estado.sesiones.put(t.refreshToken, s);
        return t;
    }

    /**
     * The provider's token is opaque here: when it is a JWT its "sub" is the identity (and its
     * email and names fill a new account), otherwise the token itself is. One account per identity;
     * a new identity whose email is already registered joins that account.
     */
    private Token loginExterno(Peticion p, String proveedor, String nombreProveedor) {
        cliente(p);
        String token = p.form().get("token");
        if (vacio(token)) {
            throw new Fallo(400, "invalid_token", "Falta el token de " + nombreProveedor);
        }
        JsonObject datos = reclamos(token);
        String identidad = proveedor + ":" + (datos.has("sub") ? datos.get("sub").getAsString() : token);
        Long id = estado.identidades.get(identidad);
        if (id == null) {
            String email = datos.has("email") ? datos.get("email").getAsString() : null;
            Cuenta c = porEmail(email);
            if (c == null) {
                c = new Cuenta();
                c.id = ++estado.ultimoId;
                c.email = email != null ? email : proveedor + "-" + c.id + "@" + proveedor + ".local";
                c.nombre = datos.has("given_name") ? datos.get("given_name").getAsString()
                        : datos.has("name") ? datos.get("name").getAsString() : "Usuario de " + nombreProveedor;
                c.apellidos = datos.has("family_name") ? datos.get("family_name").getAsString() : null;
                c.imagen = datos.has("picture") ? datos.get("picture").getAsString() : null;
                estado.cuentas.add(c);
            }
            id = c.id;
            estado.identidades.put(identidad, id);
        }
        return emitir(id);
    }

    private static JsonObject reclamos(String token) {
        String[] partes = token.split("\\.");
        if (partes.length == 3) {
            try {
                return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(partes[1]), UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                // Not a JWT: the token itself is the identity.
            }
        }
        return new JsonObject();
    }

    private Cuenta autenticar(Peticion p) {
        String a = p.autorizacion;
        if (a != null && a.startsWith("Bearer ")) {
            String acceso = a.substring(7).trim();
            for (Sesion s : estado.sesiones.values()) {
                if (s.acceso.equals(acceso) && s.expira > System.currentTimeMillis()) {
                    return cuenta(s.cuentaId);
                }
            }
        }
        throw new Fallo(401, "invalid_token", "La sesión no es válida o expiró");
    }

    private Object actualizarPerfil(Cuenta yo, Peticion p) {
        Cuenta c = leer(p, Cuenta.class);
        if (!vacio(c.email) && !c.email.trim().equalsIgnoreCase(yo.email)) {
            if (porEmail(c.email) != null) {
                throw new Fallo(400, "email_in_use", "El correo electrónico " + c.email.trim() + " ya está registrado");
            }
            yo.email = c.email.trim();
        }
        yo.nombre = si(yo.nombre, c.nombre);
        yo.apellidos = si(yo.apellidos, c.apellidos);
        yo.telefono = si(yo.telefono, c.telefono);
        yo.imagen = si(yo.imagen, c.imagen);
        yo.langKey = si(yo.langKey, c.langKey);
        if (!vacio(c.password)) {
            yo.password = c.password;
        }
        return null;
    }

    // Devices

    private Equipo accesible(Cuenta yo, String id) {
        Equipo e = estado.dispositivos.get(id);
        if (e == null || !(yo.id.equals(e.propietarioId) || e.observadores.containsKey(yo.id))) {
            throw new Fallo(404, "not_found", "Dispositivo no encontrado: " + id);
        }
        return e;
    }

    private Equipo propio(Cuenta yo, String id) {
        Equipo e = accesible(yo, id);
        if (!yo.id.equals(e.propietarioId)) {
            throw new Fallo(403, "forbidden", "Solo el propietario puede modificar este dispositivo");
        }
        return e;
    }

    private List<Posicion> posiciones(String id) {
        return estado.posiciones.getOrDefault(id, List.of());
    }

    private Dispositivo vista(Equipo e, Cuenta yo) {
        Dispositivo d = new Dispositivo();
        d.id = e.id;
        d.imagen = e.imagen;
        d.nombre = e.nombre;
        d.telefono = e.telefono;
        d.tipo = e.tipo;
        d.qr = e.qr;
        d.pausado = e.pausado;
        d.trackingDistance = e.trackingDistance;
        d.propietario = yo.id.equals(e.propietarioId);
        d.compartido = !d.propietario;
        List<Posicion> ps = posiciones(e.id);
        d.posicion = ps.isEmpty() ? null : ps.get(ps.size() - 1);
        d.estatus = d.posicion == null ? "unknown"
                : System.currentTimeMillis() - d.posicion.fecha < EN_LINEA ? "online" : "offline";
        d.geocercas = new ArrayList<>();
        for (Enlace x : estado.enlaces) {
            if (x.dispositivoId.equals(e.id)) {
                Geofence g = copia(estado.geocercas.get(x.geocercaId), Geofence.class);
                g.pausado = x.pausado;
                d.geocercas.add(g);
            }
        }
        d.usuarios = new ArrayList<>();
        for (Long c : e.observadores.keySet()) {
            d.usuarios.add(publica(cuenta(c)));
        }
        d.totalEventos = (int) estado.eventos.stream().filter(v -> e.id.equals(v.dispositivoId)).count();
        d.numerosSos = e.numerosSos;
        return d;
    }

    private List<Dispositivo> lista(Cuenta yo, boolean propios) {
        List<Dispositivo> r = new ArrayList<>();
        for (Equipo e : estado.dispositivos.values()) {
            if (propios ? yo.id.equals(e.propietarioId) : e.observadores.containsKey(yo.id)) {
                r.add(vista(e, yo));
            }
        }
        return r;
    }

    private static void copiar(Equipo e, Dispositivo d) {
        e.imagen = si(e.imagen, d.imagen);
        e.nombre = si(e.nombre, d.nombre);
        e.telefono = si(e.telefono, d.telefono);
        e.tipo = si(e.tipo, d.tipo);
        e.qr = si(e.qr, d.qr);
        e.trackingDistance = si(e.trackingDistance, d.trackingDistance);
        e.pausado = si(e.pausado, d.pausado);
    }

    private Object registrarDispositivo(Cuenta yo, Peticion p) {
        Dispositivo d = leer(p, Dispositivo.class);
        if (vacio(d.id)) {
            throw new Fallo(400, "validation", "Falta el identificador del dispositivo");
        }
        if (estado.dispositivos.containsKey(d.id)) {
            throw new Fallo(400, "device_in_use", "El dispositivo " + d.id + " ya está registrado");
        }
        Equipo e = new Equipo();
        e.id = d.id;
        e.propietarioId = yo.id;
        copiar(e, d);
        // The add flow sends only the id and the QR: such a device is named after its id.
        e.nombre = vacio(e.nombre) ? e.id : e.nombre;
        estado.dispositivos.put(e.id, e);
        return null;
    }

    private Object actualizarDispositivo(Cuenta yo, Peticion p) {
        Dispositivo d = leer(p, Dispositivo.class);
        copiar(propio(yo, d.id), d);
        return null;
    }

    /** The owner deletes the device; an observer only stops observing it. */
    private Object borrarDispositivo(Cuenta yo, String id) {
        Equipo e = accesible(yo, id);
        if (yo.id.equals(e.propietarioId)) {
            estado.dispositivos.remove(id);
            estado.enlaces.removeIf(x -> x.dispositivoId.equals(id));
        } else {
            e.observadores.remove(yo.id);
        }
        return null;
    }

    private Object compartir(Cuenta yo, String id, Map<String, String> f) {
        Equipo e = propio(yo, id);
        Cuenta otro = porEmail(f.get("email"));
        if (otro == null) {
            throw new Fallo(404, "email_not_found", "No existe una cuenta con el correo " + f.get("email"));
        }
        if (otro.id.equals(yo.id)) {
            throw new Fallo(400, "validation", "No puede compartir un dispositivo consigo mismo");
        }
        // The role travels as form field "nombre" (RecursosService.postCompartirDispositivo).
        e.observadores.put(otro.id, f.getOrDefault("nombre", ""));
        return null;
    }

    private Object dejarDeCompartir(Cuenta yo, String id, String email) {
        Equipo e = accesible(yo, id);
        Cuenta otro = porEmail(email);
        if (otro == null || !e.observadores.containsKey(otro.id)) {
            throw new Fallo(404, "not_found", "El dispositivo no está compartido con " + email);
        }
        if (!yo.id.equals(e.propietarioId) && !yo.id.equals(otro.id)) {
            throw new Fallo(403, "forbidden", "Solo el propietario puede dejar de compartir este dispositivo");
        }
        e.observadores.remove(otro.id);
        return null;
    }

    private List<Posicion> historial(Cuenta yo, Peticion p) {
        String id = p.query.get("dispositivoId");
        accesible(yo, id);
        String a = p.query.get("fechaInicio");
        String b = p.query.get("fechaFin");
        long inicio = a == null ? Long.MIN_VALUE : Long.parseLong(a);
        long fin = b == null ? Long.MAX_VALUE : Long.parseLong(b);
        List<Posicion> r = new ArrayList<>();
        for (Posicion x : posiciones(id)) {
            if (x.fecha >= inicio && x.fecha <= fin) {
                r.add(x);
            }
        }
        return r;
    }

    private List<Evento> eventos(Cuenta yo, String id) {
        accesible(yo, id);
        List<Evento> r = new ArrayList<>();
        for (Evento v : estado.eventos) {
            if (id.equals(v.dispositivoId)) {
                r.add(v);
            }
        }
        r.sort(Comparator.comparing((Evento v) -> v.fecha).reversed());
        return r;
    }

    /** Queues the command for the tracker; "sosNumber" also sets (or, with phone "-", clears) an SOS slot. */
    private Object comando(Cuenta yo, Peticion p) {
        Comando c = leer(p, Comando.class);
        Equipo e = propio(yo, c.dispositivoId);
        if (c.atributos == null) {
            c.atributos = new JsonObject();
        }
        estado.comandos.computeIfAbsent(e.id, k -> new ArrayList<>()).add(c);
        if ("sosNumber".equals(c.tipo)) {
            int indice = c.atributos.get("index").getAsInt();
            String numero = c.atributos.get("phone").getAsString();
            e.numerosSos.removeIf(t -> t.indice == indice);
            if (!"-".equals(numero)) {
                Telefono t = new Telefono();
                t.id = ++estado.ultimoId;
                t.indice = indice;
                t.numero = numero;
                e.numerosSos.add(t);
                e.numerosSos.sort(Comparator.comparing((Telefono x) -> x.indice));
            }
        }
        return null;
    }

    // Geofences

    private Geofence guardarGeocerca(Cuenta yo, Peticion p, boolean nueva) {
        Geofence g = leer(p, Geofence.class);
        if (nueva) {
            g.id = ++estado.ultimoId;
            estado.geocercaCuenta.put(g.id, yo.id);
        } else {
            geocercaPropia(yo, g.id);
        }
        estado.geocercas.put(g.id, g);
        return g;
    }

    private void geocercaPropia(Cuenta yo, Long id) {
        if (id == null || !yo.id.equals(estado.geocercaCuenta.get(id))) {
            throw new Fallo(404, "not_found", "Geocerca no encontrada: " + id);
        }
    }

    private Enlace enlace(String dispositivoId, Long geocercaId) {
        for (Enlace x : estado.enlaces) {
            if (x.dispositivoId.equals(dispositivoId) && x.geocercaId.equals(geocercaId)) {
                return x;
            }
        }
        throw new Fallo(404, "not_found", "La geocerca " + geocercaId + " no está asignada al dispositivo " + dispositivoId);
    }

    private Object enlazar(Cuenta yo, Peticion p) {
        RelacionGeofence r = leer(p, RelacionGeofence.class);
        propio(yo, r.dispositivoId);
        geocercaPropia(yo, r.geocercaId);
        if (estado.enlaces.stream().noneMatch(x -> x.dispositivoId.equals(r.dispositivoId) && x.geocercaId.equals(r.geocercaId))) {
            Enlace x = new Enlace();
            x.dispositivoId = r.dispositivoId;
            x.geocercaId = r.geocercaId;
            estado.enlaces.add(x);
        }
        return null;
    }

    // Tracker input

    private Object recibirPosiciones(Peticion p) {
        for (PosicionReportada r : leer(p, PosicionReportada[].class)) {
            if (vacio(r.dispositivoId) || r.latitud == null || r.longitud == null) {
                throw new Fallo(400, "validation", "Cada posición necesita dispositivoId, latitud y longitud");
            }
            Posicion x = copia(r, Posicion.class);
            x.fecha = si(System.currentTimeMillis(), x.fecha);
            x.modo = si("GPS", x.modo);
            x.velocidad = si(0d, x.velocidad);
            List<Posicion> lista = estado.posiciones.computeIfAbsent(r.dispositivoId, k -> new ArrayList<>());
            lista.add(x);
            lista.sort(Comparator.comparing((Posicion q) -> q.fecha));
        }
        return null;
    }

    private Object recibirEventos(Peticion p) {
        for (Evento v : leer(p, Evento[].class)) {
            if (vacio(v.dispositivoId) || vacio(v.tipo)) {
                throw new Fallo(400, "validation", "Cada evento necesita dispositivoId y tipo");
            }
            v.id = si(++estado.ultimoId, v.id);
            v.fecha = si(System.currentTimeMillis(), v.fecha);
            if (v.geocerca != null && estado.geocercas.containsKey(v.geocerca.id)) {
                v.geocerca = estado.geocercas.get(v.geocerca.id);
            }
            estado.eventos.add(v);
        }
        return null;
    }
}
