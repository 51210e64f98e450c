/*
 * Lets the user define a geofence for a device on a map, either as a circle or as a freehand
 * shape, and then saves it and links it to the device. When the geofence type is "RADIO", the
 * circle is centred on the camera target and its radius comes from the seek bar. Otherwise the
 * user traces on the DrawView overlay, and the traced screen points are simplified and projected
 * to map coordinates in `path`. The map arrives asynchronously, and onMapReady registers the
 * camera-idle listener that keeps the circle centred. Accepting posts the geofence as GeoJSON,
 * then posts the geofence-device relation, then sends the pause state and finishes with RESULT_OK.
 */
package mx.welrivex.pingogps.activities.dispositivo.geofence;

import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.goebl.simplify.Simplify;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.model.Geofence;
import mx.welrivex.pingogps.model.RelacionGeofence;
import mx.welrivex.pingogps.ui.views.DrawView;
import mx.welrivex.pingogps.util.GeocercaUtil;
import mx.welrivex.util.retrofit.RetrofitException;

import org.json.JSONException;

import rx.Observer;

import timber.log.Timber;

public class DrawGeofenceActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, DrawView.DrawViewListener {

    @BindView(R.id.drawView) public DrawView drawView;
    @BindView(R.id.drawButton) FancyButton drawButton;
    @BindView(R.id.seekBar) SeekBar seekBar;
    private GoogleMap mMap;
    private Dispositivo dispositivo;
    private Geofence geofence;
    /**
     * Camera target, refreshed at every camera idle; null until the first idle.
     */
    private LatLng center;
    /**
     * Created on the first camera idle in RADIO mode and moved afterwards rather than recreated.
     */
    private Circle circle;
    private Location currentLocation;
    /**
     * Vertices sent on accept; null until a drawing finishes or RADIO accept builds it, and reset
     * by startDrawing.
     */
    private List<LatLng> path;
    /**
     * Makes the draw button alternate between starting and finishing a drawing.
     */
    boolean drawing = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_geofence);
        ButterKnife.bind(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs after onCreate returns, so mMap stays null until then.
        mapFragment.getMapAsync(this);

        // configurarVista reads geofence.tipo at once, so the "geofence" extra is a precondition
        // of this screen.
        dispositivo = getIntent().getParcelableExtra("dispositivo");
        geofence = getIntent().getParcelableExtra("geofence");

        // May be null; configurarMapa then leaves the camera where it is.
        currentLocation = locationRepository.getCurrentLocation();
        configurarVista();
    }

    @Override public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        configurarOpcionesMapa();
        configurarMapa();
    }

    @Override public void onCameraIdle() {
        center = mMap.getCameraPosition().target;
        Timber.d("onCameraIdle %s", center);
        // Only RADIO mode reacts to camera movement; drawn polygons stay where they were
        // projected.
        if ("RADIO".equals(geofence.tipo)) {
            if (circle == null) {
                // The radius in meters is progress + 50, so the initial progress of 450 gives a
                // 500 m circle.
                circle = mMap.addCircle(new CircleOptions()
                        .center(center)
                        .radius(seekBar.getProgress() + 50)
                        .fillColor(ContextCompat.getColor(this, R.color.relleno))
                        .strokeColor(ContextCompat.getColor(this, R.color.borde))
                        .strokeWidth(5));
            } else {
                circle.setCenter(center);
            }

        }
    }

    @Override public void didStartDrawing() {
    }

    /**
     * Each finished trace adds a new polygon. The earlier one is removed only by mMap.clear() in
     * startDrawing. The overlay is then hidden.
     */
    @Override public void didFinishDrawing(List<DrawView.Point> points) {
        path = simplificarPath(points);
        PolygonOptions pathPoly = new PolygonOptions()
                .strokeColor(ContextCompat.getColor(this, R.color.borde)).strokeWidth(5)
                .fillColor(ContextCompat.getColor(this, R.color.relleno));
        for (LatLng latLng : path) {
            pathPoly.add(latLng);
        }
        mMap.addPolygon(pathPoly);

        finishDrawing();
    }

    /**
     * Simplifies with tolerance 5 in the points' own screen units and high-quality mode, truncates
     * each point to int (120.7, 300.2 becomes 120, 300), and projects it with the current camera
     * projection. The map must therefore not move between tracing and this call.
     */
    private List<LatLng> simplificarPath(List<DrawView.Point> points) {
        // The empty array only supplies the element type for the result array.
        Simplify<DrawView.Point> simplify = new Simplify<DrawView.Point>(new DrawView.Point[0]);
        DrawView.Point[] simplifiedPath = simplify.simplify(points.toArray(new DrawView.Point[0]), 5, true);

        List<LatLng> latLngs = new ArrayList<>();
        for (DrawView.Point point : simplifiedPath) {
            Point screenPoint = new Point(point.x.intValue(), point.y.intValue());
            LatLng latLng = mMap.getProjection().fromScreenLocation(screenPoint);
            latLngs.add(latLng);
        }
        return latLngs;
    }

    /**
     * Any type other than normal, including the default set elsewhere, switches back to normal.
     */
    @OnClick(R.id.satelliteButton) public void onSatelliteButtonClick() {
        if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    @OnClick(R.id.aceptarButton) public void onAceptarButtonClick() {
        if ("RADIO".equals(geofence.tipo)) {
            // The circle is rebuilt as a polygon from the last idle centre with the same +50
            // radius, e.g. progress 450 gives 500.0.
            path = GeocercaUtil.createPolygonFeature(center, seekBar.getProgress() + 50.0);
        }

        // With no drawing yet in polygon mode, accept does nothing and shows no message.
        if (path != null && path.size() > 0) {
            // getGeojson returns null on a JSON error, and that null is still posted.
            geofence.poligono = getGeojson();
            mostrarProgressDialog();
            api.postGeocerca(geofence, new Observer<Geofence>() {

                // Holds the created geofence from onNext so onCompleted can pass the server's
                // copy, with its id, to the relation request.
                Geofence result;

                @Override public void onCompleted() {
                    postRelacionGeocerca(result);
                }

                @Override public void onError(Throwable e) {
                    ocultarProgressDialog();
                    // Assumes every error delivered here is a RetrofitException.
                    mostrarError((RetrofitException) e);
                }

                @Override public void onNext(Geofence result) {
                    this.result = result;
                }
            });
        }
    }

    /**
     * Links the newly created geofence to this device, then pushes the pause flag taken from the
     * intent's geofence.
     */
    private void postRelacionGeocerca(final Geofence geocerca) {
        final RelacionGeofence relacionGeofence = new RelacionGeofence();
        relacionGeofence.geocercaId = geocerca.id;
        relacionGeofence.dispositivoId = dispositivo.id;

        api.postRelacionGeocerca(relacionGeofence, new Observer<Void>() {

            @Override
            public void onCompleted() {
                ocultarProgressDialog();

                // The pause request's callbacks are empty, so its outcome is ignored and the
                // screen closes without waiting for it.
                api.pausarRelacionGeocerca(relacionGeofence, geofence.pausado, new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });

                // Reports RESULT_OK only after the relation was created.
                setResult(RESULT_OK);
                finish();
            }

            @Override public void onError(Throwable e) {
                ocultarProgressDialog();
                mostrarError((RetrofitException) e);
            }

            @Override public void onNext(Void result) {
            }
        });
    }

    private String getGeojson() {
        try {
            return GeocercaUtil.createGeoJSONPolygon(path);
        } catch (JSONException e) {
            // Logs the error and returns null instead of throwing, so accept goes on with a null
            // polygon.
            Timber.e(e, "error");
            return null;
        }
    }

    @OnClick(R.id.drawButton) public void onDrawButtonClick() {
        if (!drawing) {
            startDrawing();
        } else {
            finishDrawing();
        }
    }

    /**
     * Clears every map overlay, including earlier polygons. Resetting path disables accept until a
     * new trace finishes.
     */
    private void startDrawing() {
        mMap.clear();
        drawing = true;
        drawView.setVisibility(View.VISIBLE);
        drawButton.setText(getString(R.string.Terminar));
        path = null;
    }

    /**
     * Runs both from the button and after didFinishDrawing. Stopping by button without tracing
     * leaves path null.
     */
    private void finishDrawing() {
        drawing = false;
        drawView.clear();
        drawView.setVisibility(View.GONE);
        drawButton.setText(getString(R.string.Dibujar));
    }

    private void configurarMapa() {
        if (currentLocation != null) {
            // Centres on the last known location at zoom 15.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()),
                    15);
            mMap.animateCamera(cameraUpdate);
        }
    }

    private void configurarOpcionesMapa() {
        mMap.getUiSettings().setMapToolbarEnabled(false);

        MapStyleOptions options = MapStyleOptions.loadRawResourceStyle(this, R.raw.mapstyle);
        mMap.setMapStyle(options);
        // Registered only here, so onCameraIdle never runs before mMap is set.
        mMap.setOnCameraIdleListener(this);
    }

    private void configurarVista() {
        setTitle(R.string.dibujar_geocerca);
        drawView.setDrawViewListener(this);
        drawView.setVisibility(View.GONE);

        // RADIO mode uses only the seek bar; other types use only the draw button.
        if ("RADIO".equals(geofence.tipo)) {
            drawButton.setVisibility(View.GONE);
            seekBar.setVisibility(View.VISIBLE);
        } else {
            drawButton.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.GONE);
        }

        // Set before the listener is attached.
        seekBar.setProgress(450);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires on programmatic as well as user changes.
                cambiarRadio();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Uses the same +50 offset as onCameraIdle and accept, so all three must change together.
     * Before the first camera idle there is no circle yet: it is then created with this progress.
     */
    private void cambiarRadio() {
        if (circle != null)
            circle.setRadius(seekBar.getProgress()+50);
    }
}
