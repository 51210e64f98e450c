package mx.welrivex.pingogps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Device as returned by the API. Its fields are parcelled in the order shown in writeToParcel.
 */
public class Dispositivo implements Parcelable {

	/**
	 * Comprueba si el código QR del dispositivo es válido.
	 *
	 * @param qr Código del QR en el dispositivo
	 * @return Verdadero para un código válido de lo contrario falso
	 */
	public static boolean isQRValid(String qr) {
        // True only for exactly 15 ASCII digits.
        return qrPattern.matcher(qr).matches();
    }

	/**
	 * Obtiene el identificador del dispositivo dado un código QR.
	 *
	 * @param qr Código QR del dispositivo
	 * @return Identificador del dispositivo
	 */
	public static String getDeviceId(String qr) {
        // Keeps characters 1-2, 4-5, 7-9 and 11-13, giving 10 characters. "012345678901234"
        // becomes "1245789123". Needs at least 14 characters, or substring throws, so check
        // isQRValid first.
        return qr.substring(1, 3) + qr.substring(4, 6) + qr.substring(7, 10) + qr.substring(11, 14);
    }

	/**
	 * Limpia un número telefónico quitando espacios, diagonales, paréntesis y guiones.
	 *
	 * @param phone Número telefónico
	 * @return Número telefónico modificado
	 */
	public static String cleanPhoneNumber(String phone) {
		// Null in, null out. "(55) 1234-5678" becomes "5512345678"; other characters, such as
		// dots, are kept.
		String cleanPhone = null;
		if (phone != null) {
			cleanPhone = phone.replaceAll("[ /()-]", "");
		}
        return cleanPhone;
    }

    public String id;
    public String imagen;
    public String nombre;
    public String telefono;
    public String tipo;
    public boolean compartido = false;
    public Posicion posicion;
    public String estatus;
    public boolean pausado = false;
    public List<Geofence> geocercas;
    public List<Cuenta> usuarios;
    public Integer trackingDistance;
	public String qr;
    public Integer totalEventos;
    public List<Telefono> numerosSos;
    public boolean propietario;

    public Dispositivo() {
    }

    /**
     * Must read in the same order writeToParcel writes. geocercas, usuarios and numerosSos are
     * rebuilt with each type's CREATOR.
     */
    protected Dispositivo(Parcel in) {
        id = in.readString();
        qr = in.readString();
        imagen = in.readString();
        nombre = in.readString();
        telefono = in.readString();
        tipo = in.readString();
        compartido = in.readByte() != 0;
        posicion = in.readParcelable(Posicion.class.getClassLoader());
        estatus = in.readString();
        pausado = in.readByte() != 0;
        geocercas = in.createTypedArrayList(Geofence.CREATOR);
        usuarios = in.createTypedArrayList(Cuenta.CREATOR);
        // readValue, paired with writeValue, keeps null Integers.
        trackingDistance = (Integer) in.readValue(Integer.class.getClassLoader());
        totalEventos = (Integer) in.readValue(Integer.class.getClassLoader());
        numerosSos = in.createTypedArrayList(Telefono.CREATOR);
        propietario = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(qr);
        dest.writeString(imagen);
        dest.writeString(nombre);
        dest.writeString(telefono);
        dest.writeString(tipo);
        dest.writeByte((byte) (compartido ? 1 : 0));
        dest.writeParcelable(posicion, flags);
        dest.writeString(estatus);
        dest.writeByte((byte) (pausado ? 1 : 0));
        dest.writeTypedList(geocercas);
        dest.writeTypedList(usuarios);
        dest.writeValue(trackingDistance);
        dest.writeValue(totalEventos);
        dest.writeTypedList(numerosSos);
        dest.writeByte((byte) (propietario ? 1 : 0));
    }

	/**
	 * Comprueba si el dispositivo está en línea. Si el estatus del dispositivo es
	 * {i}unknown{/i} o {i}offline{/i} la función devuelve {i}false{/i} en cualquier otro
	 * caso devuelve {i}true{/i}.
	 *
	 * @return Verdadero si el dispositivo está en línea de lo contrario falso
	 */
	public boolean isOnline() {
		// Any other estatus, including null, counts as online.
		return !"offline".equals(estatus) && !"unknown".equals(estatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Dispositivo> CREATOR = new Creator<Dispositivo>() {
        @Override
        public Dispositivo createFromParcel(Parcel in) {
            return new Dispositivo(in);
        }

        @Override
        public Dispositivo[] newArray(int size) {
            return new Dispositivo[size];
        }
    };

    /**
     * Anchored, so the whole string must be exactly 15 digits.
     */
    static final Pattern qrPattern = Pattern.compile("^[0-9]{15}$");

}
