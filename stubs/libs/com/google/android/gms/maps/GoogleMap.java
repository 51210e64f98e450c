/*
 * Stand-in for Google Maps (play-services-maps), written from the app's calls: the real map needs
 * Google Play services' renderer, which these machines lack. Keeps the markers, lines, polygons
 * and circles added, and the camera, and draws them over a plain background: no tiles, roads or
 * labels. Camera changes land at once and then report the camera idle.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the added shapes and the camera, and paints them on its own View each time redraw()
 * invalidates it. A finger lift within reach of a marker goes through performMarkerClick, and
 * every camera move posts onCameraIdle to the main looper.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final int FONDO_NORMAL = 0xFFEDE9E0;
    private static final int FONDO_SATELITE = 0xFF3A4634;
    /** How far from a marker (in dp) a tap still hits it. */
    private static final float ALCANCE_TOQUE = 24;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final View vista;
    final float densidad;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> marcadores = new ArrayList<>();
    private final List<Polyline> lineas = new ArrayList<>();
    private final List<Polygon> poligonos = new ArrayList<>();
    private final List<Circle> circulos = new ArrayList<>();
    // The whole world in view until the app moves the camera.
    private CameraPosition camara = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 1);
    private int mapType = MAP_TYPE_NORMAL;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMarkerClickListener onMarkerClickListener;

    GoogleMap(Context context) {
        vista = new Vista(context);
        densidad = context.getResources().getDisplayMetrics().density;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        marcadores.add(marker);
        redraw();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        lineas.add(polyline);
        redraw();
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        poligonos.add(polygon);
        redraw();
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circulos.add(circle);
        redraw();
        return circle;
    }

    public void clear() {
        marcadores.clear();
        lineas.clear();
        poligonos.clear();
        circulos.clear();
        redraw();
    }

    public void moveCamera(CameraUpdate update) {
        camara = update.aplicar(this);
        redraw();
        camaraQuieta();
    }

    /** No animation: the camera lands at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camara;
    }

    public Projection getProjection() {
        return new Projection(camara, vista.getWidth(), vista.getHeight(), densidad);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** There are no roads or labels to style, so every style is taken. */
    public boolean setMapStyle(MapStyleOptions style) {
        return true;
    }

    public int getMapType() {
        return mapType;
    }

    /** Satellite only darkens the background. */
    public void setMapType(int type) {
        mapType = type;
        redraw();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /**
     * What a tap on the marker does (tests call it, the view calls it on a tap): the click listener
     * runs, and unless it returns true the camera centres on the marker.
     */
    public void performMarkerClick(Marker marker) {
        // When the listener does not consume the click, the real map also opens the marker's info
        // window; this stub only recentres the camera at the current zoom.
        if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
            moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camara.zoom));
        }
    }

    /** The markers on the map, in the order they were added (read-only). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(marcadores);
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(lineas);
    }

    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(poligonos);
    }

    public List<Circle> getCircles() {
        return Collections.unmodifiableList(circulos);
    }

    /** Called by the shapes when they change. */
    public void redraw() {
        vista.invalidate();
    }

    /** Called by a shape's remove(). */
    public void removeShape(Object shape) {
        marcadores.remove(shape);
        lineas.remove(shape);
        poligonos.remove(shape);
        circulos.remove(shape);
        redraw();
    }

    void camaraQuieta() {
        handler.post(() -> {
            if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
        });
    }

    private void dibujar(Canvas canvas) {
        canvas.drawColor(mapType == MAP_TYPE_SATELLITE ? FONDO_SATELITE : FONDO_NORMAL);
        Projection proyeccion = getProjection();
        Paint relleno = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint borde = new Paint(Paint.ANTI_ALIAS_FLAG);
        borde.setStyle(Paint.Style.STROKE);

        // Shapes are painted by kind (polygons, then circles, then lines, then markers), each kind
        // in the order it was added, so any z-index the real map honours plays no part here.
        for (Polygon poligono : poligonos) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            trazar(path, proyeccion, poligono.getPoints(), true);
            for (List<LatLng> hueco : poligono.getHoles()) {
                trazar(path, proyeccion, hueco, true);
            }
            relleno.setColor(poligono.getFillColor());
            canvas.drawPath(path, relleno);
            borde.setColor(poligono.getStrokeColor());
            borde.setStrokeWidth(poligono.getStrokeWidth());
            canvas.drawPath(path, borde);
        }
        for (Circle circulo : circulos) {
            Point centro = proyeccion.toScreenLocation(circulo.getCenter());
            float radio = (float) (circulo.getRadius() / proyeccion.metrosPorPixel(circulo.getCenter().latitude));
            relleno.setColor(circulo.getFillColor());
            canvas.drawCircle(centro.x, centro.y, radio, relleno);
            borde.setColor(circulo.getStrokeColor());
            borde.setStrokeWidth(circulo.getStrokeWidth());
            canvas.drawCircle(centro.x, centro.y, radio, borde);
        }
        // Straight on screen, geodesic or not.
        for (Polyline linea : lineas) {
            Path path = new Path();
            trazar(path, proyeccion, linea.getPoints(), false);
            borde.setColor(linea.getColor());
            borde.setStrokeWidth(linea.getWidth());
            canvas.drawPath(path, borde);
        }
        for (Marker marcador : marcadores) {
            Point punto = proyeccion.toScreenLocation(marcador.getPosition());
            // A marker with no icon is a small red dot here, where the real map draws its red pin.
            BitmapDescriptor icono = marcador.getIcon() != null ? marcador.getIcon() : BitmapDescriptorFactory.defaultMarker();
            icono.draw(vista.getContext(), canvas, punto.x, punto.y);
        }
    }

    private static void trazar(Path path, Projection proyeccion, List<LatLng> puntos, boolean cerrar) {
        for (int i = 0; i < puntos.size(); i++) {
            Point p = proyeccion.toScreenLocation(puntos.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        if (cerrar) path.close();
    }

    /** The topmost marker within reach of the tap, or null. */
    private Marker marcadorEn(float x, float y) {
        Projection proyeccion = getProjection();
        for (int i = marcadores.size() - 1; i >= 0; i--) {
            Point p = proyeccion.toScreenLocation(marcadores.get(i).getPosition());
            // A hit is a circle of that radius around the marker's anchor point, not the drawn
            // icon's area as on the real map.
            if (Math.hypot(p.x - x, p.y - y) <= ALCANCE_TOQUE * densidad) return marcadores.get(i);
        }
        return null;
    }

    private class Vista extends View {

        Vista(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            dibujar(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Marker marcador = marcadorEn(event.getX(), event.getY());
                if (marcador != null) performMarkerClick(marcador);
            }
            return true;
        }
    }
}
