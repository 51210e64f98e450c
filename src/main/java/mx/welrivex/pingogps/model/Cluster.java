/*
 * Groups several positions into one Localizable whose coordinates are their average and whose mode
 * summarizes theirs. Latitude, longitude and mode are computed on first read and cached in the
 * inherited fields, and agregarPosicion clears those caches so the next read recomputes them. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package mx.welrivex.pingogps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Cluster extends Localizable implements Parcelable {

    /**
     * Each new instance gets a random id; the Parcel constructor replaces it with the written one,
     * so the id survives parceling.
     */
    public String id = UUID.randomUUID().toString();
    public List<Posicion> posiciones = new ArrayList<>();

    public Cluster() {
    }

    protected Cluster(Parcel in) {
        id = in.readString();
        posiciones = new ArrayList<>();
        in.readList(posiciones, Posicion.class.getClassLoader());
        direccion = in.readString();
        localidad = in.readString();
        resuelto = in.readByte() != 0;
        modo = in.readString();
        // readValue keeps a null coordinate null, so a cluster whose centre was never computed
        // still recomputes it after unparceling.
        latitud = (Double) in.readValue(Double.class.getClassLoader());
        longitud = (Double) in.readValue(Double.class.getClassLoader());
    }

    public void agregarPosicion(Posicion p) {
        latitud = null;
        longitud = null;
        modo = null;
        posiciones.add(p);
    }

    /**
     * Takes the arithmetic mean of all coordinates, e.g. (10, 20) and (12, 24) give (11, 22); with
     * no positions both stay null.
     */
    private void calcularCentro(){
        if (posiciones.size() == 0) {
            return;
        }
        Double sumaLatitud = 0d;
        Double sumaLongitud = 0d;
        for(Posicion p: posiciones) {
            sumaLatitud = sumaLatitud + p.getLatitud();
            sumaLongitud = sumaLongitud + p.getLongitud();
        }
        this.latitud = sumaLatitud / posiciones.size();
        this.longitud = sumaLongitud / posiciones.size();
    }

    @Override
    public Double getLatitud() {
        // One call fills both coordinates, so a later longitude read finds its value already
        // cached.
        if (latitud == null) {
            calcularCentro();
        }
        return latitud;
    }

    @Override
    public Double getLongitud() {
        if (longitud == null) {
            calcularCentro();
        }
        return longitud;
    }

    /**
     * GPS Iguales: GPS
     * WIFI Iguales: WIFI
     * LBS Iguales: LBS
     * Mixtas: Grupo
     */
    public String getModo() {
        if (modo != null) {
            return modo;
        }
        if (posiciones.size() == 0) {
            this.modo = MODO_UNKNOWN;
            return modo;
        }
        // 1. Inicializo el modo con el modo de la primera posición
        modo = posiciones.get(0).getModo();

        for(Posicion p : posiciones){
            // The first differing mode decides: GPS, GPS, WIFI yields "GRUPO", while all-GPS keeps
            // "GPS".
            if (!p.getModo().equals(modo)) {
                modo = "GRUPO";
                break;
            }
        }

        return modo;
    }

    @Override
    public Double distancia(Localizable inicial) {
        return 0D;
    }

    /**
     * Cantidad de posiciones agrupadas
     */
    @Override
    public Integer getPosiciones() {
        return posiciones == null ? 0 : posiciones.size();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeList(posiciones);
        dest.writeString(direccion);
        dest.writeString(localidad);
        dest.writeByte((byte) (resuelto ? 1 : 0));
        // modo is still null here if getModo was never called after the last agregarPosicion; it
        // is then recomputed after unparceling.
        dest.writeString(modo);
        dest.writeValue(latitud);
        dest.writeValue(longitud);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Cluster> CREATOR = new Creator<Cluster>() {
        @Override
        public Cluster createFromParcel(Parcel in) {
            return new Cluster(in);
        }

        @Override
        public Cluster[] newArray(int size) {
            return new Cluster[size];
        }
    };
}
