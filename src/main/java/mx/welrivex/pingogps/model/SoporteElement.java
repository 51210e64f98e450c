/*
 * Carries one help entry across a Parcel, so AyudaElementHolder can pass an entry, or its
 * sub-list, to another activity in an Intent. The constructor reads the three fields in the order
 * writeToParcel writes them. elementos nests through the same CREATOR, so a whole tree of entries
 * travels in one parcel.
 */
package mx.welrivex.pingogps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One help entry read from raw/ayuda or raw/help. cuerpo is Markdown; elementos, when present,
 * is a sub-list shown instead of a body.
 */
public class SoporteElement implements Parcelable {

    public String titulo;
    public String cuerpo;
    public ArrayList<SoporteElement> elementos;

    public SoporteElement() {
    }

    protected SoporteElement(Parcel in) {
        titulo = in.readString();
        cuerpo = in.readString();
        // createTypedArrayList gives back null when writeTypedList was given a null list, so a
        // leaf entry still has a null elementos after a round trip.
        elementos = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titulo);
        dest.writeString(cuerpo);
        dest.writeTypedList(elementos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SoporteElement> CREATOR = new Creator<SoporteElement>() {
        @Override
        public SoporteElement createFromParcel(Parcel in) {
            return new SoporteElement(in);
        }

        @Override
        public SoporteElement[] newArray(int size) {
            return new SoporteElement[size];
        }
    };
}
