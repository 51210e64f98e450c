/*
 * Account data sent for registration and passed between Android components as a Parcelable. The
 * Parcel constructor reads fields in the same order writeToParcel writes them, and the copy
 * constructor duplicates each field value of another account.
 */
package mx.welrivex.pingogps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Cuenta implements Parcelable {

    public Long id;
    public String imagen;
    public String telefono;
    public String nombre;
    public String password;
    public String apellidos;
    public String email;
    /**
     * Defaults to "en"; field initializers run before any constructor body, so the copy
     * constructor given null keeps this value.
     */
    public String langKey = "en";

    public Cuenta() {
    }

    protected Cuenta(Parcel in) {
        apellidos = in.readString();
        this.email = in.readString();
        // readValue paired with writeValue keeps a null id null instead of forcing a primitive.
        id = (Long) in.readValue(Long.class.getClassLoader());
        nombre = in.readString();
        password = in.readString();
        telefono = in.readString();
        imagen = in.readString();
        langKey = in.readString();
    }

    public Cuenta(Cuenta c) {
        if(c != null) {
            this.apellidos = c.apellidos;
            email = c.email;
            id = c.id;
            nombre = c.nombre;
            password = c.password;
            telefono = c.telefono;
            imagen = c.imagen;
            langKey = c.langKey;
        }
    }

    /**
     * Yields nombre, then a space and apellidos only when apellidos is set; with apellidos null
     * the result is nombre alone.
     */
    public String getNombreCompleto() {
        String nombreCompleto = nombre;
        if (apellidos != null) {
            nombreCompleto += " " + apellidos;
        }
        return nombreCompleto;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apellidos);
        dest.writeString(email);
        dest.writeValue(id);
        dest.writeString(nombre);
        dest.writeString(password);
        dest.writeString(telefono);
        dest.writeString(imagen);
        dest.writeString(langKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Cuenta> CREATOR = new Creator<Cuenta>() {
        @Override
        public Cuenta createFromParcel(Parcel in) {
            return new Cuenta(in);
        }

        @Override
        public Cuenta[] newArray(int size) {
            return new Cuenta[size];
        }
    };
}
