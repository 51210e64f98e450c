/*
 * Base for things drawn at a coordinate, either single positions or clusters of them, holding
 * address text, mode and latitude/longitude. filtrarHistoria turns a position history into a mixed
 * list in which runs of nearby same-mode positions are merged into Cluster objects, with enCluster
 * deciding closeness.
 */
package mx.welrivex.pingogps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Localizable {

    public static final String MODO_GPS = "GPS";
    public static final String MODO_WIFI = "WIFI";
    public static final String MODO_LBS = "LBS";
    public static final String MODO_UNKNOWN = "UNKOWN";

    public String localidad;
    public String direccion;
    public boolean resuelto;
    /**
     * Package-private so Cluster can cache its computed mode in this field.
     */
    String modo;
    protected Double latitud;
    protected Double longitud;

    public String getModo() {
        return modo;
    }

    public Double getLatitud() {
        return latitud;
    }

    public void setLatitud(Double latitud) {
        this.latitud = latitud;
    }

    public Double getLongitud() {
        return longitud;
    }

    public void setLongitud(Double longitud) {
        this.longitud = longitud;
    }

    public static List<Localizable> filtrarHistoria(List<Posicion> posiciones) {
        // Sorts the caller's list in place, newest fecha first.
        Collections.sort(posiciones, (s1, s2) -> s2.fecha.compareTo(s1.fecha));
        List<Localizable> filtrado = new ArrayList<>();
        Cluster actual = null;
        Posicion anterior = null;
        double distancia;
        for (Posicion siguiente : posiciones) {
            if (anterior != null) {
                distancia = siguiente.distancia(anterior);
                // Only consecutive positions are compared. For A, B, C newest first where only A-B
                // pass this test: B starts a cluster [A, B], C closes it, and the end adds C
                // alone, giving [Cluster, C].
                if (siguiente.getModo().equals(anterior.getModo()) && enCluster(distancia, siguiente.velocidad)) {
                    // Misma modo, en rango de cluster
                    if (actual == null) {
                        actual = new Cluster();
                        actual.agregarPosicion(anterior);
                        actual.agregarPosicion(siguiente);
                    } else {
                        actual.agregarPosicion(siguiente);
                    }
                } else {
                    if (actual != null) {
                        // Cluster anterior cerrado
                        filtrado.add(actual);
                        actual = null;
                    } else {
                        // Anterior no era parte de un cluster
                        filtrado.add(anterior);
                    }
                }
            }
            anterior = siguiente;
        }
        if (actual != null) {
            // Quedo un cluster al terminar el ciclo
            filtrado.add(actual);
        } else if (anterior != null) {
            // Ultimo no se agrupó
            filtrado.add(anterior);
        }

        return filtrado;
    }

    /**
     * Determina si dos localizables son suficientemente cercanos como para ser agrupados en
     * un cluster.
     */
    private static boolean enCluster(double distancia, Double velocidad) {
        // Bands: up to 10 always groups; above 10 and below 20 needs velocidad under 1.5; above 20
        // and below 30 needs under 6. So 15 at 1.0 groups, 25 at 5 groups, and exactly 20, or 30
        // and over, never do.
        return distancia <= 10 ||
                (distancia > 10 && distancia < 20 && velocidad < 1.5) ||
                (distancia > 20 && distancia < 30 && velocidad < 6);
    }

    /**
     * La distancia de este localizable a otro.
     */
    public abstract Double distancia(Localizable other);

    /**
     * Cantidad de posiciones agrupadas
     */
    public abstract Integer getPosiciones();

    @Override
    public String toString() {
        // On a Cluster, calling getModo and the coordinate getters here triggers and caches their
        // lazy computation.
        return String.format("%s %s (%s,%s)", getClass().getSimpleName(), getModo(), getLatitud(), getLongitud());
    }
}
