// Stand-in replacement of the app's REST server for local runs and tests: the JSON shapes it reads
// and writes (field names of the app's models; dates as epoch milliseconds) and the state it keeps.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Modelo {

    private Modelo() {
    }

    static class Cuenta {
        Long id;
        String imagen;
        String telefono;
        String nombre;
        String password;
        String apellidos;
        String email;
        String langKey;
    }

    /** One GPS/WIFI/LBS fix, as the app's Posicion reads it. */
    static class Posicion {
        Double latitud;
        Double longitud;
        String modo;
        String direccion;
        String localidad;
        boolean resuelto;
        Long fecha;
        Double velocidad;
    }

    /** A fix as the trackers post it to /tracker/posiciones. */
    static class PosicionReportada extends Posicion {
        String dispositivoId;
    }

    static class Geofence {
        String nombre;
        Long id;
        String descripcion;
        String poligono;
        String tipo;
        boolean pausado = false;
        boolean notIn = true;
        boolean notOut = true;
        boolean favorito = true;
    }

    static class Telefono {
        Long id;
        Integer indice;
        String numero;
    }

    static class Comando {
        String dispositivoId;
        String tipo;
        JsonObject atributos;
    }

    static class Evento {
        String dispositivoId;
        Long fecha;
        Geofence geocerca;
        Long id;
        Posicion posicion;
        String tipo;
    }

    static class RelacionGeofence {
        Long geocercaId;
        String dispositivoId;
    }

    /** Device as the app reads and sends it. pausado is boxed so an absent field keeps the stored value. */
    static class Dispositivo {
        String id;
        String imagen;
        String nombre;
        String telefono;
        String tipo;
        boolean compartido;
        Posicion posicion;
        String estatus;
        Boolean pausado;
        List<Geofence> geocercas;
        List<Cuenta> usuarios;
        Integer trackingDistance;
        String qr;
        Integer totalEventos;
        List<Telefono> numerosSos;
        boolean propietario;
    }

    static class Token {
        @SerializedName("access_token")
        String accessToken;
        @SerializedName("refresh_token")
        String refreshToken;
        @SerializedName("token_type")
        String tokenType = "bearer";
        @SerializedName("expires_in")
        long expiresIn;
    }

    static class ApiError {
        Integer code;
        String error;
        String userMessage;
        String developerMessage;
        @SerializedName("error_description")
        String errorDescription;
    }

    /** A registered device: what its owner set, its observers (account id to role) and its SOS numbers. */
    static class Equipo {
        String id;
        String imagen;
        String nombre;
        String telefono;
        String tipo;
        String qr;
        boolean pausado;
        Integer trackingDistance;
        Long propietarioId;
        Map<Long, String> observadores = new LinkedHashMap<>();
        List<Telefono> numerosSos = new ArrayList<>();
    }

    static class Enlace {
        String dispositivoId;
        Long geocercaId;
        boolean pausado;
    }

    /** Access token of one refresh token, with its expiry (epoch ms). */
    static class Sesion {
        Long cuentaId;
        String acceso;
        long expira;
    }

    /** Everything the server keeps; written whole to the state file. */
    static class Estado {
        long ultimoId;
        List<Cuenta> cuentas = new ArrayList<>();
        Map<String, Long> identidades = new LinkedHashMap<>();
        Map<String, Sesion> sesiones = new LinkedHashMap<>();
        Map<String, Equipo> dispositivos = new LinkedHashMap<>();
        Map<Long, Geofence> geocercas = new LinkedHashMap<>();
        Map<Long, Long> geocercaCuenta = new LinkedHashMap<>();
        List<Enlace> enlaces = new ArrayList<>();
        Map<String, List<Comando>> comandos = new LinkedHashMap<>();
        Map<Long, String> tokensPush = new LinkedHashMap<>();
        Map<String, List<Posicion>> posiciones = new LinkedHashMap<>();
        List<Evento> eventos = new ArrayList<>();
    }
}
