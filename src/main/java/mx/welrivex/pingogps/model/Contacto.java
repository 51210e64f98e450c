/*
 * Plain data holder for a contact's ids, index, name, phone and image.
 */
package mx.welrivex.pingogps.model;

public class Contacto {

    public Long id;
    public Integer indice;
    public String nombre;
    public String telefono;
    public String imagen;
    public Integer localId;

}
