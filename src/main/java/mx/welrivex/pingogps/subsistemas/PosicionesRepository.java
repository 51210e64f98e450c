package mx.welrivex.pingogps.subsistemas;

import java.util.ArrayList;
import java.util.List;

import mx.welrivex.pingogps.model.Evento;
import mx.welrivex.pingogps.model.Localizable;

/**
 * Hands the history last loaded by HistorialFragment to EventosActivity. The getters return an
 * empty list until something was stored, or when null was stored.
 */
public class PosicionesRepository {

    private List<Evento> eventos;
    private List<Localizable> posiciones;

    public List<Evento> getEventos() {
        return eventos != null ? eventos : new ArrayList<>();
    }

    public void setEventos(List<Evento> eventos) {
        this.eventos = eventos;
    }

    public List<Localizable> getPosiciones() {
        return posiciones != null ? posiciones : new ArrayList<>();
    }

    public void setPosiciones(List<Localizable> posiciones) {
        this.posiciones = posiciones;
    }
}
