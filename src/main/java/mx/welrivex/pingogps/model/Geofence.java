/*
 * Geofence record exchanged with the API and passed between components as a Parcelable. Booleans
 * are written as single bytes and read back as nonzero-means-true, in the same order on both
 * sides, and id uses writeValue so a null id survives the round trip.
 */
package mx.welrivex.pingogps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Geofence implements Parcelable {

    public String nombre;
    public Long id;
    public String descripcion;
    public String poligono;
    public String tipo;
    public boolean pausado = false;
    /**
     * New geofences start with notIn, notOut and favorito true and pausado false; the Parcel
     * constructor overwrites all four from the stream.
     */
    public boolean notIn = true;
    public boolean notOut = true;
    public boolean favorito = true;

    public Geofence() {
    }

    protected Geofence(Parcel in) {
        nombre = in.readString();
        id = (Long) in.readValue(Long.class.getClassLoader());
        descripcion = in.readString();
        // poligono stays an opaque string; nothing in this class parses it.
        poligono = in.readString();
        tipo = in.readString();
        pausado = in.readByte() != 0;
        notIn = in.readByte() != 0;
        notOut = in.readByte() != 0;
        favorito = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nombre);
        dest.writeValue(id);
        dest.writeString(descripcion);
        dest.writeString(poligono);
        dest.writeString(tipo);
        dest.writeByte((byte) (pausado ? 1 : 0));
        dest.writeByte((byte) (notIn ? 1 : 0));
        dest.writeByte((byte) (notOut ? 1 : 0));
        dest.writeByte((byte) (favorito ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Geofence> CREATOR = new Creator<Geofence>() {
        @Override
        public Geofence createFromParcel(Parcel in) {
            return new Geofence(in);
        }

        @Override
        public Geofence[] newArray(int size) {
            return new Geofence[size];
        }
    };

}
