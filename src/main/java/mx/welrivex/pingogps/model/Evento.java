/*
 * Event reported for a device, carrying its date, related geofence and position, and made
 * Parcelable. writeToParcel and the Parcel constructor use the same field order, with the nested
 * Geofence and Posicion handled by their own Parcelable code.
 */
package mx.welrivex.pingogps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Evento implements Parcelable {

    public String dispositivoId;
    public Date fecha;
    public Geofence geocerca;
    public Long id;
    public Posicion posicion;
    public String tipo;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dispositivoId);
        // A null date is written as -1 because writeLong cannot hold null.
        dest.writeLong(fecha != null ? fecha.getTime() : -1L);
        dest.writeParcelable(geocerca, flags);
        dest.writeValue(id);
        dest.writeParcelable(posicion, flags);
        dest.writeString(tipo);
    }

    public Evento() {
    }

    protected Evento(Parcel in) {
        dispositivoId = in.readString();
        long fechaMillis = in.readLong();
        // -1 is read back as null, so a date exactly one millisecond before the epoch also comes
        // back null.
        fecha = fechaMillis == -1L ? null : new Date(fechaMillis);
        geocerca = in.readParcelable(Geofence.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        posicion = in.readParcelable(Posicion.class.getClassLoader());
        tipo = in.readString();
    }

    public static final Creator<Evento> CREATOR = new Creator<Evento>() {
        @Override
        public Evento createFromParcel(Parcel in) {
            return new Evento(in);
        }

        @Override
        public Evento[] newArray(int size) {
            return new Evento[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
