package mx.welrivex.pingogps.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One fix (GPS, WIFI or LBS) of a device, as sent by the server in the history and in
 * Dispositivo.posicion.
 */
public class Posicion extends Localizable implements Parcelable {

    public Date fecha;
    /**
     * Never null: filtrarHistoria unboxes it.
     */
    public Double velocidad = 0d;

    public Posicion() {
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected Posicion(Parcel in) {
        latitud = (Double) in.readValue(Double.class.getClassLoader());
        longitud = (Double) in.readValue(Double.class.getClassLoader());
        modo = in.readString();
        direccion = in.readString();
        localidad = in.readString();
        resuelto = in.readByte() != 0;
        long fechaMillis = in.readLong();
        fecha = fechaMillis == -1L ? null : new Date(fechaMillis);
        velocidad = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * A fix the server sent without a mode counts as MODO_UNKNOWN.
     */
    @Override
    public String getModo() {
        return modo != null ? modo : MODO_UNKNOWN;
    }

    /**
     * Distance in metres over the WGS84 ellipsoid.
     */
    @Override
    public Double distancia(Localizable other) {
        float[] resultado = new float[1];
        Location.distanceBetween(getLatitud(), getLongitud(), other.getLatitud(),
                other.getLongitud(), resultado);
        return (double) resultado[0];
    }

    @Override
    public Integer getPosiciones() {
        return 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(latitud);
        dest.writeValue(longitud);
        dest.writeString(modo);
        dest.writeString(direccion);
        dest.writeString(localidad);
        dest.writeByte((byte) (resuelto ? 1 : 0));
        // A null fecha is written as -1, as in Evento.
        dest.writeLong(fecha != null ? fecha.getTime() : -1L);
        dest.writeValue(velocidad);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Posicion> CREATOR = new Creator<Posicion>() {
        @Override
        public Posicion createFromParcel(Parcel in) {
            return new Posicion(in);
        }

        @Override
        public Posicion[] newArray(int size) {
            return new Posicion[size];
        }
    };
}
