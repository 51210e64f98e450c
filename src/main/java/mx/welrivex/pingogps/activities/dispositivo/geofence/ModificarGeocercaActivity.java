/*
 * Edits an existing device geofence: its name, its active switch and its entry and exit
 * notification switches, beside a fixed map preview of its polygon. onCreate reads the
 * "dispositivo" and "geocerca" extras, sets up validation and fills the fields, and the polygon is
 * drawn once the map is ready. Accept validates the name and then sends the update and the pause
 * state. The delete menu item removes the geofence-device relation and closes the screen.
 */
package mx.welrivex.pingogps.activities.dispositivo.geofence;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.maps.android.data.geojson.GeoJsonLayer;

import mx.welrivex.pingogps.Constants;
import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.model.Geofence;
import mx.welrivex.pingogps.model.RelacionGeofence;
import mx.welrivex.pingogps.util.GeocercaUtil;
import mx.welrivex.util.gui.UIUtil;
import mx.welrivex.util.retrofit.RetrofitException;

import rx.Observer;

public class ModificarGeocercaActivity extends BaseActivity implements OnMapReadyCallback {

    @BindView(R.id.activeSwitch) Switch activeSwitch;
    @BindView(R.id.entrySwitch) Switch entrySwitch;
    @BindView(R.id.exitSwitch) Switch exitSwitch;
    @BindView(R.id.nombreField) EditText nombreField;
    @BindView(R.id.mapContainerView) ViewGroup mapContainerView;
    private Dispositivo dispositivo;
    private Geofence geocerca;
    private GoogleMap mMap;
    private AwesomeValidation mAwesomeValidation;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modificar_geocerca);
        ButterKnife.bind(this);

        dispositivo = getIntent().getParcelableExtra("dispositivo");
        // The key here is "geocerca", unlike the "geofence" key read by DrawGeofenceActivity.
        geocerca = getIntent().getParcelableExtra("geocerca");

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        configurarVista();
        // Runs after configurarVista, so the validation is already attached when the name is
        // filled in.
        mostrarDatos();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.borrar, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.option_delete) {
            eliminarGeocerca();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes only the relation to this device, not the geofence itself. On success the screen
     * closes with no result code set.
     */
    private void eliminarGeocerca() {
        RelacionGeofence relacionGeofence = new RelacionGeofence();
        relacionGeofence.geocercaId = geocerca.id;
        relacionGeofence.dispositivoId = dispositivo.id;

        api.deleteRelacionGeocerca(relacionGeofence, new Observer<Void>() {
            @Override public void onCompleted() {
                finish();
            }

            @Override public void onError(Throwable e) {
                mostrarError((RetrofitException) e);
            }

            @Override public void onNext(Void result) {

            }
        });
    }

    /**
     * Gestures and zoom controls are disabled so the preview stays fixed on the fitted bounds.
     */
    @Override public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setScrollGesturesEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setZoomGesturesEnabled(false);
        dibujarGeocerca();
    }

    /**
     * On failure the invalid field is coloured and a toast asks the user to check the data;
     * nothing is sent.
     */
    @OnClick(R.id.aceptarButton) public void onAceptarButtonClick() {
        closeKeyboard();
        if (mAwesomeValidation.validate()) {
            actualizarGeocerca();
        } else {
            Toast.makeText(this, R.string.revise_sus_datos, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The PUT and the pause request run without waiting for each other. Only the pause request's
     * completion closes the screen. An error from either is shown, and a failed pause leaves the
     * screen open.
     */
    private void actualizarGeocerca() {

        geocerca.nombre = nombreField.getText().toString();
        geocerca.notIn = entrySwitch.isChecked();
        geocerca.notOut = exitSwitch.isChecked();
        // The active switch is saved as favorito as well as driving the pause flag below.
        geocerca.favorito = activeSwitch.isChecked();

        api.putGeocerca(geocerca, new Observer<Geofence>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
                mostrarError((RetrofitException) e);
            }

            @Override public void onNext(Geofence result) {

            }
        });

        // Keeps the local object in line with the pause value sent in the request below.
        geocerca.pausado = !activeSwitch.isChecked();

        RelacionGeofence relacionGeofence = new RelacionGeofence();
        relacionGeofence.geocercaId = geocerca.id;
        relacionGeofence.dispositivoId = dispositivo.id;

        boolean pausado = !activeSwitch.isChecked();
        api.pausarRelacionGeocerca(relacionGeofence, pausado, new Observer<Void>() {
            @Override public void onCompleted() {
                finish();
            }

            @Override public void onError(Throwable e) {
                mostrarError((RetrofitException) e);
            }

            @Override public void onNext(Void result) {

            }
        });

    }

    private void mostrarDatos() {
        nombreField.setText(geocerca.nombre);
        // Favorito forces the switch on: pausado=true with favorito=true shows checked, and only
        // pausado=true with favorito=false shows unchecked.
        activeSwitch.setChecked(!geocerca.pausado || geocerca.favorito);
        entrySwitch.setChecked(geocerca.notIn);
        exitSwitch.setChecked(geocerca.notOut);
    }

    private void configurarVista() {
        setTitle(R.string.modificar_geocerca);
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(ContextCompat.getColor(this, R.color.rojo));

        // Accepts only letters (accented ones and ñ too), digits, underscore, space and hyphen. An
        // empty name fails.
        mAwesomeValidation.addValidation(nombreField, Constants.NAME_PATTERN, getString(R.string.requerido));

    }

    /**
     * Fits the polygon's bounds to the container width and target height with no padding. The
     * polygon is parsed from the stored GeoJSON string.
     */
    private void dibujarGeocerca() {
        int width = mapContainerView.getWidth();
        int height = UIUtil.getTargetHeight(mapContainerView);
        GeoJsonLayer geoJsonLayer = GeocercaUtil.createLayer(this, mMap, geocerca.poligono);
        geoJsonLayer.addLayerToMap();
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(GeocercaUtil.calcularBounds(geoJsonLayer), width, height, 0));
    }
}
