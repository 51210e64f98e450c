/*
 * Stand-in for android-maps-utils, written from the app's calls: the real library needs far more of
 * the Google Maps API than the app calls, and the maps here are a stand-in. Reads a GeoJSON object
 * (FeatureCollection, Feature or bare geometry) into features; on the map, points become markers,
 * lines polylines and polygons polygons, in the layer's styles. Other geometry types keep only
 * their type name and are not drawn.
 */
package com.google.maps.android.data.geojson;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.data.Geometry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the GeoJSON once in the constructor into a flat list of features, recursing through
 * FeatureCollections, and only addLayerToMap draws them; each drawn shape's remove is saved so
 * removeLayerFromMap can undo it. Unlike android-maps-utils, feature properties and ids are not
 * read, and the only part of the point style used is its flat setting.
 */
public class GeoJsonLayer {

    private final GoogleMap mapa;
    private final List<GeoJsonFeature> features = new ArrayList<>();
    private final GeoJsonPointStyle estiloPunto = new GeoJsonPointStyle();
    private final GeoJsonLineStringStyle estiloLinea = new GeoJsonLineStringStyle();
    private final GeoJsonPolygonStyle estiloPoligono = new GeoJsonPolygonStyle();
    /** Removes what addLayerToMap put on the map. */
    private final List<Runnable> agregados = new ArrayList<>();

    /**
     * Throws IllegalArgumentException when the JSON is not GeoJSON.
     */
    public GeoJsonLayer(GoogleMap map, JSONObject geoJsonFile) {
        mapa = map;
        try {
            leer(geoJsonFile);
        } catch (JSONException e) {
            throw new IllegalArgumentException("GeoJSON no válido", e);
        }
    }

    public GeoJsonPointStyle getDefaultPointStyle() {
        return estiloPunto;
    }

    public GeoJsonLineStringStyle getDefaultLineStringStyle() {
        return estiloLinea;
    }

    public GeoJsonPolygonStyle getDefaultPolygonStyle() {
        return estiloPoligono;
    }

    public Iterable<GeoJsonFeature> getFeatures() {
        return features;
    }

    public void addLayerToMap() {
        for (GeoJsonFeature feature : features) {
            agregar(feature.getGeometry(), feature.estiloLinea != null ? feature.estiloLinea : estiloLinea);
        }
    }

    public void removeLayerFromMap() {
        for (Runnable quitar : agregados) quitar.run();
        agregados.clear();
    }

    private void agregar(Geometry geometria, GeoJsonLineStringStyle estilo) {
        if (geometria instanceof GeoJsonPoint) {
            agregados.add(mapa.addMarker(new MarkerOptions()
                    .position(((GeoJsonPoint) geometria).getCoordinates())
                    .flat(estiloPunto.plano))::remove);
        } else if (geometria instanceof GeoJsonLineString) {
            agregados.add(mapa.addPolyline(new PolylineOptions()
                    .addAll(((GeoJsonLineString) geometria).getCoordinates())
                    .width(estilo.ancho).color(estilo.color))::remove);
        } else if (geometria instanceof GeoJsonMultiLineString) {
            for (GeoJsonLineString l : ((GeoJsonMultiLineString) geometria).getLineStrings()) agregar(l, estilo);
        } else if (geometria instanceof GeoJsonPolygon) {
            List<List<LatLng>> anillos = ((GeoJsonPolygon) geometria).getCoordinates();
            PolygonOptions opciones = new PolygonOptions().addAll(anillos.get(0))
                    .strokeWidth(estiloPoligono.anchoBorde)
                    .strokeColor(estiloPoligono.colorBorde)
                    .fillColor(estiloPoligono.colorRelleno);
            for (List<LatLng> hueco : anillos.subList(1, anillos.size())) opciones.addHole(hueco);
            agregados.add(mapa.addPolygon(opciones)::remove);
        } else if (geometria instanceof GeoJsonMultiPolygon) {
            for (GeoJsonPolygon p : ((GeoJsonMultiPolygon) geometria).getPolygons()) agregar(p, estilo);
        }
    }

    private void leer(JSONObject json) throws JSONException {
        String tipo = json.getString("type");
        if ("FeatureCollection".equals(tipo)) {
            JSONArray lista = json.getJSONArray("features");
            for (int i = 0; i < lista.length(); i++) leer(lista.getJSONObject(i));
        } else if ("Feature".equals(tipo)) {
            features.add(new GeoJsonFeature(json.isNull("geometry") ? null : geometria(json.getJSONObject("geometry"))));
        } else {
            features.add(new GeoJsonFeature(geometria(json)));
        }
    }

    private static Geometry geometria(JSONObject json) throws JSONException {
        String tipo = json.getString("type");
        switch (tipo) {
            case "Point":
                return new GeoJsonPoint(punto(json.getJSONArray("coordinates")));
            case "LineString":
                return new GeoJsonLineString(puntos(json.getJSONArray("coordinates")));
            case "MultiLineString": {
                JSONArray c = json.getJSONArray("coordinates");
                List<GeoJsonLineString> lineas = new ArrayList<>();
                for (int i = 0; i < c.length(); i++) lineas.add(new GeoJsonLineString(puntos(c.getJSONArray(i))));
                return new GeoJsonMultiLineString(lineas);
            }
            case "Polygon":
                return poligono(json.getJSONArray("coordinates"));
            case "MultiPolygon": {
                JSONArray c = json.getJSONArray("coordinates");
                List<GeoJsonPolygon> poligonos = new ArrayList<>();
                for (int i = 0; i < c.length(); i++) poligonos.add(poligono(c.getJSONArray(i)));
                return new GeoJsonMultiPolygon(poligonos);
            }
            // MultiPoint and GeometryCollection, which android-maps-utils parses and draws, here
            // fall to this case: a bare type name that agregar draws nothing for.
            default:
                return () -> tipo;
        }
    }

    private static GeoJsonPolygon poligono(JSONArray c) throws JSONException {
        List<List<LatLng>> anillos = new ArrayList<>();
        for (int i = 0; i < c.length(); i++) anillos.add(puntos(c.getJSONArray(i)));
        return new GeoJsonPolygon(anillos);
    }

    private static List<LatLng> puntos(JSONArray c) throws JSONException {
        List<LatLng> puntos = new ArrayList<>();
        for (int i = 0; i < c.length(); i++) puntos.add(punto(c.getJSONArray(i)));
        return puntos;
    }

    /** GeoJSON positions are [longitude, latitude]. */
    private static LatLng punto(JSONArray c) throws JSONException {
        return new LatLng(c.getDouble(1), c.getDouble(0));
    }
}
