package mx.welrivex.pingogps.ui.fragments.dispositivo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.data.geojson.GeoJsonLayer;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.model.Geofence;
import mx.welrivex.pingogps.ui.events.CambioPosicionDispositivoEvent;
import mx.welrivex.pingogps.ui.fragments.BaseFragment;
import mx.welrivex.pingogps.ui.holders.DispositivoHolder;
import mx.welrivex.pingogps.util.GeocercaUtil;
import mx.welrivex.util.retrofit.RetrofitException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * First tab of DispositivoActivity: the device's last position as a marker that follows
 * CambioPosicionDispositivoEvent, its geofences when api.mostrarGeofences is on, a satellite
 * toggle and a button that asks the device for a fix now.
 */
public class MapaFragment extends BaseFragment implements OnMapReadyCallback {

    private static final float ZOOM = 16;

    private DispositivoHolder dispositivoHolder;
    private String deviceId;
    private Dispositivo dispositivo;
    private GoogleMap mMap;
    private Marker marker;

    public static MapaFragment newInstance(String deviceId) {
        MapaFragment fragment = new MapaFragment();
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getArguments().getString("deviceId");
        dispositivo = deviceRepository.getDispositivo(deviceId);
        // An unknown device id closes the host activity, as in the other tabs.
        if (dispositivo == null) getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mapa, container, false);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        dispositivoHolder = new DispositivoHolder(view.findViewById(R.id.deviceLayout));
        view.findViewById(R.id.satelliteButton).setOnClickListener(v -> onSatelliteButtonClick());
        view.findViewById(R.id.geocercasButton).setOnClickListener(v -> onGeocercasButtonClick());
        view.findViewById(R.id.localizarButton).setOnClickListener(v -> onLocalizarButtonClick());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read again on every start so the header and the map show current device data.
        dispositivo = deviceRepository.getDispositivo(deviceId);
        if (dispositivo == null) {
            getActivity().finish();
        } else {
            dispositivoHolder.configure(dispositivo);
            dispositivoHolder.startListening();
            // mMap stays null until onMapReady, which draws the map itself.
            if (mMap != null) dibujarMapa();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dispositivoHolder.stopListening();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.mapstyle));
        dibujarMapa();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceLocationChangeEvent(CambioPosicionDispositivoEvent event) {
        if (event.id.equals(deviceId)) {
            dispositivo.posicion = event.posicion;
            if (mMap != null) mostrarPosicion();
        }
    }

    private void onSatelliteButtonClick() {
        if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    /**
     * Turns the geofences on or off; the choice is kept in the session ("mostrargeofences").
     */
    private void onGeocercasButtonClick() {
        api.mostrarGeofences = !api.mostrarGeofences;
        api.saveSession();
        dibujarMapa();
    }

    /**
     * Sends the positionSingle command. The fix the device then reports arrives as a
     * CambioPosicionDispositivoEvent and moves the marker.
     */
    private void onLocalizarButtonClick() {
        mostrarProgressDialog();
        api.positionSingle(dispositivo, new Observer<Void>() {
            @Override
            public void onCompleted() {
                ocultarProgressDialog();
                Toast.makeText(getContext(), R.string.mapa_ubicacion_solicitada, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Throwable e) {
                ocultarProgressDialog();
                mostrarError((RetrofitException) e);
            }

            @Override
            public void onNext(Void aVoid) {
            }
        });
    }

    private void dibujarMapa() {
        mMap.clear();
        marker = null;
        if (api.mostrarGeofences) {
            for (Geofence g : dispositivo.geocercas) {
                // createLayer returns null for a polygon it cannot read.
                GeoJsonLayer layer = GeocercaUtil.createLayer(getContext(), mMap, g.poligono);
                if (layer != null) layer.addLayerToMap();
            }
        }
        mostrarPosicion();
    }

    /**
     * A device that never reported a position gets no marker.
     */
    private void mostrarPosicion() {
        if (dispositivo.posicion == null) return;
        LatLng latLng = new LatLng(dispositivo.posicion.getLatitud(), dispositivo.posicion.getLongitud());
        if (marker == null) {
            marker = mMap.addMarker(new MarkerOptions().position(latLng));
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_rojo));
        } else {
            marker.setPosition(latLng);
        }
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));
    }
}
