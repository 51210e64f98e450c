package mx.welrivex.pingogps.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Comando a enviar al dispositivo
 */
public class Comando {

    public String dispositivoId;
    public String tipo;
    /**
     * Command parameters keyed by name. Values must be Serializable.
     */
    public Map<String,Serializable> atributos;

}
