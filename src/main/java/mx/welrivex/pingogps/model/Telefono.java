/*
 * Parcels one SOS phone slot so it can travel in an Intent or Bundle. The Parcel constructor reads
 * id, indice and numero in exactly the order writeToParcel writes them, so changing the order on
 * either side breaks the other.
 */
package mx.welrivex.pingogps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One SOS number slot stored on the device. indice is the slot number.
 */
public class Telefono implements Parcelable {

    public Long id;
    public Integer indice;
    public String numero;

    public Telefono() {
    }

    protected Telefono(Parcel in) {
        // readValue keeps the boxed types, so an id or indice written as null comes back as null
        // rather than zero.
        id = (Long) in.readValue(Long.class.getClassLoader());
        indice = (Integer) in.readValue(Integer.class.getClassLoader());
        numero = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(indice);
        dest.writeString(numero);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Telefono> CREATOR = new Parcelable.Creator<Telefono>() {
        @Override
        public Telefono createFromParcel(Parcel in) {
            return new Telefono(in);
        }

        @Override
        public Telefono[] newArray(int size) {
            return new Telefono[size];
        }
    };
}
