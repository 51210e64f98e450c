/*
 * Geofence helpers for a Google map. createPolygonFeature approximates a circle with 24 points,
 * and createGeoJSONPolygon closes those points into a GeoJSON polygon string. createLayer parses a
 * GeoJSON string into a styled map layer, and calcularBounds finds the box enclosing a layer's
 * geometry. The first two chain together to turn a centre and radius into text; the last two chain
 * to show that text on the map and frame it.
 */
package mx.welrivex.pingogps.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.cocoahero.android.geojson.Polygon;
import com.cocoahero.android.geojson.Ring;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.data.geojson.GeoJsonFeature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonLineString;
import com.google.maps.android.data.geojson.GeoJsonLineStringStyle;
import com.google.maps.android.data.geojson.GeoJsonMultiLineString;
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon;
import com.google.maps.android.data.geojson.GeoJsonPoint;
import com.google.maps.android.data.geojson.GeoJsonPolygon;
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle;

import java.util.ArrayList;
import java.util.List;

import mx.welrivex.pingogps.R;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class GeocercaUtil {

    /**
     * The step is 360 / 24 = 15 degrees, giving headings 0, 15 … 345, so 24 points. computeOffset
     * takes the distance in metres and the heading clockwise from north. The first point is not
     * repeated at the end.
     */
    public static List<LatLng> createPolygonFeature(LatLng origen, Double radio) {
        List<LatLng> puntos = new ArrayList<>();
        for (int directionAngle = 0; directionAngle < 360; directionAngle += 360 / 24) {
            LatLng coordenadaPunto = SphericalUtil.computeOffset(origen, radio, directionAngle);
            puntos.add(coordenadaPunto);
        }
        return puntos;
    }

    /**
     * Throws JSONException from toJSON. The list must hold at least one point.
     */
    public static String createGeoJSONPolygon(List<LatLng> puntos) throws JSONException {
        return createPolygon(puntos).toJSON().toString();
    }

    /**
     * An empty list fails on puntos.get(0) with IndexOutOfBoundsException.
     */
    private static Polygon createPolygon(List<LatLng> puntos) {
        Polygon polygon = new Polygon();

        // Agregar anillo
        double[][] coordinates = new double[puntos.size() + 1][2];
        // The array has one slot more than the points so the ring can be closed by repeating the
        // first point. GeoJSON order is longitude first, then latitude.
        int indice = 0;
        for (LatLng punto : puntos) {
            coordinates[indice][0] = punto.longitude;
            coordinates[indice][1] = punto.latitude;
            indice++;
        }
        // Ultimo punto, repetir el inicial
        coordinates[indice][0] = puntos.get(0).longitude;
        coordinates[indice][1] = puntos.get(0).latitude;

        Ring anillo = new Ring(coordinates);

        List<Ring> rings = new ArrayList<>();
        rings.add(anillo);
        polygon.setRings(rings);
        return polygon;
    }

    /**
     * Crear un geojsonlayer con la información
     *
     * @param geoJSONString
     * @param context
     * @param googleMap
     * @return
     */
    public static GeoJsonLayer createLayer(Context context, GoogleMap googleMap, String geoJSONString) {
        // Stays null when parsing or layer creation throws, so callers must check the result.
        GeoJsonLayer geoJsonLayer = null;
        try {
            JSONObject jsonObject = new JSONObject(geoJSONString);
            geoJsonLayer = new GeoJsonLayer(googleMap, jsonObject);
            // Point markers lie flat against the map.
            geoJsonLayer.getDefaultPointStyle().setFlat(true);
            GeoJsonPolygonStyle polygonStyle = geoJsonLayer.getDefaultPolygonStyle();
            polygonStyle.setStrokeWidth(5);
            polygonStyle.setStrokeColor(ContextCompat.getColor(context, R.color.geocerca));
            polygonStyle.setFillColor(ContextCompat.getColor(context, R.color.geocercaAlfa));

            GeoJsonLineStringStyle lineStringStyle = geoJsonLayer.getDefaultLineStringStyle();
            lineStringStyle.setWidth(5);
            lineStringStyle.setColor(ContextCompat.getColor(context, R.color.geocerca));

            // Every feature gets its own new line style with the same width and colour as the
            // default line style. Polygon features keep the default polygon style set above.
            for (GeoJsonFeature feature : geoJsonLayer.getFeatures()) {
                GeoJsonLineStringStyle featureLineStringStyle = new GeoJsonLineStringStyle();
                featureLineStringStyle.setWidth(5);
                featureLineStringStyle.setColor(ContextCompat.getColor(context, R.color.geocerca));
                feature.setLineStringStyle(featureLineStringStyle);
            }
        } catch (Exception ex) {
            // Any exception is logged at debug level and swallowed. If it happens after the layer
            // is built, the layer is returned only partly styled.
            Timber.d(ex, "Error leyendo geojson");
        }
        return geoJsonLayer;
    }


    /**
     * Calculate the bounds of a geojsonlayer features
     *
     * @param geoJsonLayer the geojsonlayer
     * @return the bounds
     */
    public static LatLngBounds calcularBounds(GeoJsonLayer geoJsonLayer) {
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, for
        // example for a layer with no features.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        for (GeoJsonFeature f : geoJsonLayer.getFeatures()) {
            // Only these five type names add points. Any other geometry type, such as MultiPoint
            // or GeometryCollection, is skipped.
            switch (f.getGeometry().getGeometryType()) {
                case "Point": {
                    GeoJsonPoint point = (GeoJsonPoint) f.getGeometry();
                    boundsBuilder.include(point.getCoordinates());
                    break;
                }
                case "LineString": {
                    for (LatLng latLng : ((GeoJsonLineString) f.getGeometry()).getCoordinates()) {
                        boundsBuilder.include(latLng);
                    }
                    break;
                }
                case "MultiLineString": {
                    for (GeoJsonLineString l : ((GeoJsonMultiLineString) f.getGeometry()).getLineStrings()) {
                        for (LatLng latLng : l.getCoordinates()) {
                            boundsBuilder.include(latLng);
                        }
                    }
                    break;
                }
                case "Polygon": {
                    // Every ring is included: the outer ring and any holes.
                    for (List<LatLng> r : ((GeoJsonPolygon) f.getGeometry()).getCoordinates()) {
                        for (LatLng latLng : r) {
                            boundsBuilder.include(latLng);
                        }
                    }
                    break;
                }
                case "MultiPolygon": {
                    for (GeoJsonPolygon poly : ((GeoJsonMultiPolygon) f.getGeometry()).getPolygons()) {
                        for (List<LatLng> r : poly.getCoordinates()) {
                            for (LatLng latLng : r) {
                                boundsBuilder.include(latLng);
                            }
                        }
                    }
                    break;
                }
            }

        }
        return boundsBuilder.build();
    }
}
