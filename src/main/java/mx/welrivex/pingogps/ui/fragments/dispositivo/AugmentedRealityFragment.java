/*
 * Screen showing one device's details, the user's distance to it and an AR view of it. The device
 * id arrives in the arguments, and the device is looked up from DeviceRepository in onCreate and
 * again in onStart. The device holder listens from onStart to onStop. Bus handlers recompute the
 * distance when the user's location changes. For position events whose id matches this device,
 * they also store the new position and rebuild the AR marker. Creating the view also shows a
 * warning dialog if the phone has no magnetic field sensor.
 */
package mx.welrivex.pingogps.ui.fragments.dispositivo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.ui.events.CambioPosicionDispositivoEvent;
import mx.welrivex.pingogps.ui.events.LocationChangeEvent;
import mx.welrivex.pingogps.ui.fragments.BaseFragment;
import mx.welrivex.pingogps.ui.holders.DispositivoHolder;
import mx.welrivex.pingogps.util.DistanceFormatter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class AugmentedRealityFragment extends BaseFragment {

    private DispositivoHolder dispositivoHolder;
    private String deviceId;
    private Dispositivo dispositivo;
    @BindView(R.id.distanceLabel)
    TextView distanceLabel;
    @BindView(R.id.deviceLayout)
    View deviceLayout;
    ARFragment arFragment;

    /**
     * Stores the id under "deviceId", the key that onCreate reads back; onCreate depends on these
     * arguments being set.
     */
    public static AugmentedRealityFragment newInstance(String deviceId) {
        AugmentedRealityFragment fragment = new AugmentedRealityFragment();
        Bundle arguments = new Bundle();
        arguments.putString("deviceId", deviceId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getArguments().getString("deviceId");
        // The device is fetched here so that view setup in onCreateView has it; onStart repeats
        // the lookup and replaces this object.
        dispositivo = deviceRepository.getDispositivo(deviceId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ar, container, false);
        // Binding must come before the holder and distance code, because both use deviceLayout and
        // distanceLabel.
        ButterKnife.bind(this, view);
        dispositivoHolder = new DispositivoHolder(deviceLayout);
        // The AR child is declared in the inflated layout and found by id; configurarVista uses it
        // immediately afterwards.
        arFragment = (ARFragment) getChildFragmentManager().findFragmentById(R.id.arfragment);
        configurarVista();
        revisarMagnetometro();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        dispositivo = deviceRepository.getDispositivo(deviceId);
        // configure runs on every start with the freshly fetched device. startListening is paired
        // with stopListening in onStop.
        dispositivoHolder.configure(dispositivo);
        dispositivoHolder.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        dispositivoHolder.stopListening();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChangeEvent(LocationChangeEvent event) {
        Timber.d("onLocationChangeEvent");
        calcularDistancia();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceLocationChangeEvent(CambioPosicionDispositivoEvent event) {
        // Events for other devices are ignored; event.id must be non-null, since equals is called
        // on it.
        if(event.id.equals(dispositivo.id)) {
            // Mutates the device object held here, which calcularDistancia then reads.
            dispositivo.posicion = event.posicion;
            calcularDistancia();
            // The marker is only built once the device has a position.
            arFragment.crearMarker(dispositivo);
        }
    }

    /**
     * Computes the straight-line distance in metres with Location.distanceTo and formats it with
     * the label's locale. For example, two points 0.01 degrees of latitude apart give about 1.1
     * km. If either the current location or the device position is missing, the label shows "-"
     * instead.
     */
    private void calcularDistancia() {
        Location currentLocation = locationRepository.getCurrentLocation();
        if(currentLocation != null && dispositivo.posicion != null) {
            Location deviceLocation = new Location("");
            deviceLocation.setLatitude(dispositivo.posicion.getLatitud());
            deviceLocation.setLongitude(dispositivo.posicion.getLongitud());
            float distance = currentLocation.distanceTo(deviceLocation);
            Locale locale = distanceLabel.getContext().getResources().getConfiguration().locale;
            distanceLabel.setText(DistanceFormatter.format(distance, false, locale));
            Timber.d("Distancia %s ", DistanceFormatter.format(distance, false, locale));
        } else {
            distanceLabel.setText("-");
            Timber.d("Setting - ");
        }
    }

    /**
     * Runs from onCreateView with the device from onCreate. crearMarker builds nothing until the
     * device has a position, so the marker may first appear from the position handler.
     */
    private void configurarVista() {
        calcularDistancia();
        arFragment.crearMarker(dispositivo);
    }

    /**
     * Triggers when the list of magnetic field sensors is empty. It only warns: the OK button has
     * no action and the AR view stays in place.
     */
    private void revisarMagnetometro() {
        SensorManager sensorManager = (SensorManager) getActivity().getSystemService(Context
                .SENSOR_SERVICE);
        if(sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD).size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.no_magnetometer_found));
            builder.setMessage(getString(R.string.a_magnetomer_is_needed));
            builder.setPositiveButton(R.string.Aceptar, null);
            builder.show();
        }
    }
}
