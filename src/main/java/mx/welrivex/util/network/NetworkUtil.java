package mx.welrivex.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * NetworkUtil es una clase que se encarga de realizar todas las operaciones y validaciones relacionadas
 * con el internet, conexión a internet, tipo de conexión, etc...
 */
public class NetworkUtil {

    public enum Type {
        TYPE_WIFI,
        TYPE_MOBILE,
        TYPE_NOT_CONNECTED
    }

    /**
     * Regresa el tipo de conexión del dispositivo.
     * @param context Contexto de la aplicación.
     * @return Retorna el tipo de conexión.
     */
    public static Type getConnectivityStatus(Context context) {
        // Reading network state needs the ACCESS_NETWORK_STATE permission.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the device has no default network.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (null != activeNetwork) {
            // Ethernet, Bluetooth and other types fall through and report TYPE_NOT_CONNECTED.
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return Type.TYPE_WIFI;

            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return Type.TYPE_MOBILE;
        }
        return Type.TYPE_NOT_CONNECTED;
    }

    /**
     * Regresa una cadena  del tipo de conexión del dispositivo.
     * @param context Contexto de la aplicación.
     * @return Retorna una cadena con el tipo de conexión.
     */
    public static String getConnectivityStatusString(Context context) {
        String status = null;
        Type conn = NetworkUtil.getConnectivityStatus(context);
        if (conn == Type.TYPE_WIFI) {
            status = "Wifi enabled";
        } else if (conn == Type.TYPE_MOBILE) {
            status = "Mobile data enabled";
        } else if (conn == Type.TYPE_NOT_CONNECTED) {
            status = "Not connected to Internet";
        }
        return status;
    }



}
