/*
 * Shows a device's position history for a chosen date range on a Google Map, together with a
 * swipeable carousel of the positions and a list of alerts. onStart fetches the history and the
 * events from api. The history is filtered, drawn as markers and mode-coloured line segments, and
 * fed to the carousel. The markers list stays index-aligned with posicionesFiltradas, so swiping
 * the carousel selects a marker and tapping a marker scrolls the carousel. The map arrives
 * asynchronously, so drawing happens in whichever of onMapReady or the load's onCompleted comes
 * second, and a date range picked in DateSelectorActivity triggers a new history load.
 */
package mx.welrivex.pingogps.ui.fragments.dispositivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import mx.welrivex.pingogps.Constants;
import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.dispositivo.DateSelectorActivity;
import mx.welrivex.pingogps.activities.dispositivo.EventosActivity;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.model.Evento;
import mx.welrivex.pingogps.model.Localizable;
import mx.welrivex.pingogps.model.Posicion;
import mx.welrivex.pingogps.ui.fragments.BaseFragment;
import mx.welrivex.pingogps.ui.holders.DispositivoHolder;
import mx.welrivex.pingogps.ui.holders.EventoHolder;
import mx.welrivex.pingogps.ui.holders.LocalizableHolder;
import mx.welrivex.pingogps.ui.holders.SectionHeaderRecyclerViewHolder;
import mx.welrivex.util.adapters.GenericRecyclerAdapter;
import mx.welrivex.util.adapters.GenericSection;

import rx.Observer;

import timber.log.Timber;

public class HistorialFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Keys into the icons cache, one per marker colour state: getIcon picks GPS, WIFI or LBS by a
     * position's mode, and ICONS_SELECTED marks the chosen marker.
     */
    private static final Integer ICONS_GPS = 1;
    private static final Integer ICONS_LBS = 2;
    private static final Integer ICONS_SELECTED = 3;
    private static final Integer ICONS_WIFI = 4;

    /**
     * Request code that onActivityResult matches to recognise the date range returned by
     * DateSelectorActivity.
     */
    private static final int CAPTURA_FECHA = 1001;

    @BindView(R.id.recyclerView)
    DiscreteScrollView posicionesRecyclerView;

    @BindView(R.id.eventsRecyclerView)
    RecyclerView eventosRecyclerView;

    @BindView(R.id.carruselView)
    View carruselView;

    @BindView(R.id.deviceLayout)
    View deviceLayout;

    @BindView(R.id.cerrarButton)
    FancyButton cerrarButton;

    @BindView(R.id.modeButton)
    FancyButton modeButton;

    @BindView(R.id.fechaButton)
    FancyButton fechaButton;

    /**
     * Mirrors the carousel panel's visibility and starts hidden; onMarkerClick reads it to decide
     * whether to show the panel and delay the scroll.
     */
    private boolean panelOculto = true;

    /**
     * Currently highlighted marker; limpiarMapa sets it back to null so a removed marker is never
     * recoloured.
     */
    private Marker selectedMarker;
    /**
     * Index i holds the marker for posicionesFiltradas.get(i), so carousel positions and marker
     * indexes can be used interchangeably.
     */
    private List<Marker> markers = new ArrayList<>();

    private LruCache<Integer, BitmapDescriptor> icons;

    private SectionedRecyclerViewAdapter sectionedAdapter;

    private GenericSection<Evento, EventoHolder> eventosSection;

    private GoogleMap mMap;
    private GenericRecyclerAdapter<Localizable, LocalizableHolder> posicionesAdapter;

    private DispositivoHolder dispositivoHolder;
    private String deviceId;
    private Dispositivo dispositivo;
    private Date fechaInicio;
    private Date fechaFin;

    /**
     * posicionesOriginales is the raw api response; posicionesFiltradas is what
     * Localizable.filtrarHistoria keeps of it, and both the map and the carousel show that list.
     * eventos is stored in the reverse of the order the api delivers it.
     */
    private List<Posicion> posicionesOriginales;
    private List<Localizable> posicionesFiltradas;
    private List<Evento> eventos;

    /**
     * Stores the device id in the arguments Bundle, where onCreate reads it back under the same
     * deviceId key; arguments are also kept when the fragment is recreated.
     */
    public static HistorialFragment newInstance(String deviceId) {
        HistorialFragment fragment = new HistorialFragment();
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Capacity 4 holds the four distinct keys stored below, so no icon is ever evicted.
        icons = new LruCache<>(4);
        icons.put(ICONS_SELECTED, BitmapDescriptorFactory.fromResource(R.drawable.pin_rojo));
        icons.put(ICONS_GPS, BitmapDescriptorFactory.fromResource(R.drawable.pin_verde));
        icons.put(ICONS_LBS, BitmapDescriptorFactory.fromResource(R.drawable.pin_negro));
        icons.put(ICONS_WIFI, BitmapDescriptorFactory.fromResource(R.drawable.pin_negro));

        // The device is looked up here and again on every onStart, so the holder shows current
        // data.
        deviceId = getArguments().getString("deviceId");
        dispositivo = deviceRepository.getDispositivo(deviceId);
        if (dispositivo == null) getActivity().finish();

        Timber.d("OnCreate %s", dispositivo);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_historial, container, false);

        ButterKnife.bind(this, view);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // The map is delivered later through onMapReady; until then mMap stays null and drawing is
        // skipped.
        mapFragment.getMapAsync(this);

        // Both dates start as the same Date object, so configurarBotones shows a single day until
        // a range is picked.
        fechaInicio = fechaFin = new Date();

        dispositivoHolder = new DispositivoHolder(deviceLayout);

        configurarVista();

        return view;

    }

    @Override
    public void onStart() {
        super.onStart();

        // Every start reloads the device, the history and the events, so returning from another
        // screen refreshes them.
        dispositivo = deviceRepository.getDispositivo(deviceId);
        if (dispositivo == null) {
            getActivity().finish();
        } else {
            dispositivoHolder.configure(dispositivo);
            // Paired with stopListening in onStop.
            dispositivoHolder.startListening();

            cargarDatos();
            cargarEventos();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAPTURA_FECHA && resultCode == Activity.RESULT_OK) {
            // The range comes back as epoch milliseconds, and a missing extra falls back to 0. New
            // Date objects are created here, which is what lets the identity check in cargarDatos
            // drop an older answer still in flight.
            fechaInicio = new Date(data.getLongExtra("fechaInicio", 0));
            fechaFin = new Date(data.getLongExtra("fechaFin", 0));

            cargarDatos();
            // Updates the date label to the new range.
            configurarBotones();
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
        configurarOpcionesMapa();
        // The history may have arrived before the map.
        if (posicionesFiltradas != null) configurarMapa();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Timber.d("OnMarkerClick %s", marker);

        setSelectedMarker(marker);

        // configurarMapa tagged each marker with its Localizable, so indexOf finds the matching
        // carousel slot. A result of -1 means the marker is not in the current list, and the
        // carousel is left alone.
        Localizable pos = (Localizable) marker.getTag();
        int index = posicionesFiltradas.indexOf(pos);

        if (index >= 0) {
            if (panelOculto) {
                ocultarPanelCarrusel(false);
                // The delay gives the panel that was just shown time to appear before scrolling.
                // The scroll then fires the item-changed listener, which selects the same marker
                // again through cambiarMarker.
                new Handler().postDelayed(() -> posicionesRecyclerView.smoothScrollToPosition(index), 300);
            } else {
                posicionesRecyclerView.smoothScrollToPosition(index);
            }
        }

        // Returning true consumes the tap, so the map skips its default centre-and-info-window
        // behaviour.
        return true;
    }

    @OnClick(R.id.fechaButton)
    void onFechaButtonClick() {
        Intent intent = new Intent(getContext(), DateSelectorActivity.class);
        intent.putExtra("fechaInicio", fechaInicio.getTime());
        intent.putExtra("fechaFin", fechaFin.getTime());

        startActivityForResult(intent, CAPTURA_FECHA);
    }

    @OnClick(R.id.modeButton)
    void onModoButtonClick() {
        Intent intent = new Intent(getContext(), EventosActivity.class);
        // The lists are handed over through posicionesRepository instead of Intent extras; either
        // one is still null if its load has not finished.
        posicionesRepository.setEventos(eventos);
        posicionesRepository.setPosiciones(posicionesFiltradas);
        startActivity(intent);
    }

    @OnClick(R.id.cerrarButton)
    void onCerrarButtonClick() {
        ocultarPanelCarrusel(true);
    }

    /**
     * The position is valid only while markers and the carousel list were built from the same
     * posicionesFiltradas; while they are not (a new load, or no map yet) there is no marker to
     * select.
     */
    private void cambiarMarker(int position) {
        if (position >= markers.size()) return;
        Marker m = markers.get(position);
        setSelectedMarker(m);
    }

    private void setSelectedMarker(Marker marker) {

        // Cambiar el marker seleccionado a su color original
        if (selectedMarker != null && selectedMarker.getTag() != null) {
            selectedMarker.setIcon(getIcon((Localizable) selectedMarker.getTag()));
        }

        // The new marker is set last, so reselecting the same marker first restores its mode
        // colour and then turns it red again.
        selectedMarker = marker;
        selectedMarker.setIcon(icons.get(ICONS_SELECTED));
    }

    private void configurarMapa() {
        // Without the map yet, onMapReady draws it.
        if (mMap == null) return;

        PolylineOptions linea = new PolylineOptions();
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        markers.clear();
        // For positions A, B and C, the loop emits the segments A-B and B-C. Each segment is
        // coloured by the mode of its second point, so A-B takes B's mode.
        for (int i = 0; i < posicionesFiltradas.size(); i++) {
            Localizable pos = posicionesFiltradas.get(i);
            LatLng latLng = new LatLng(pos.getLatitud(), pos.getLongitud());
            Marker m = mMap.addMarker(new MarkerOptions().position(latLng));
            m.setIcon(getIcon(pos));
            m.setFlat(true);
            m.setTag(pos);                  // Guardar la posición para después
            markers.add(m);

            // Agregar la posición a la linea
            linea.add(latLng);
            if (linea.getPoints().size() == 2) {
                // Agregar linea de un solo color
                agregarLinea(pos.getModo(), linea);

                // Crear nueva linea
                linea = new PolylineOptions();
                linea.add(latLng);          // La linea siguiente comienza con el marker actual
            }

            // Agregar marker a los bounds
            boundsBuilder.include(latLng);
        }

        Timber.d("Posiciones %s", posicionesFiltradas.size());
        // An empty history has no bounds to build, so the camera stays where it was; 60 is the
        // padding in pixels around the fitted points.
        if (posicionesFiltradas.size() > 0) {
            LatLngBounds bounds = boundsBuilder.build();
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
        }
    }

    /**
     * Example: mode GPS gives the GPS key, WIFI gives the WIFI key, and anything else, including
     * null, gives the LBS key. Calling equals on the literal keeps a null mode from throwing.
     */
    private BitmapDescriptor getIcon(Localizable pos) {
        boolean gps = "GPS".equals(pos.getModo());
        boolean wifi = "WIFI".equals(pos.getModo());
        return icons.get(gps ? ICONS_GPS : wifi ? ICONS_WIFI : ICONS_LBS);
    }

    private void configurarVista() {

        configurarBotones();

        configurarCarouselRecyclerView();

        configurarEventosRecyclerView();
    }

    private void configurarBotones() {
        // equals compares instants, so a range whose start and end fall on the same millisecond is
        // shown as one day.
        if (fechaFin.equals(fechaInicio)) {
            String dia = Constants.SIMPLE_DATE_FORMAT.format(fechaInicio);
            fechaButton.setText(dia);
        } else {
            String inicio = Constants.FULL_DATE_FORMAT.format(fechaInicio);
            String fin = Constants.FULL_DATE_FORMAT.format(fechaFin);
            fechaButton.setText(String.format("%s - %s", inicio, fin));
        }
    }

    private Polyline agregarLinea(String modo, PolylineOptions linea) {
        // The width is in pixels, and geodesic makes long segments follow the Earth's curvature.
        linea.width(4).geodesic(true);
        if ("GPS".equals(modo)) {
            linea.color(ContextCompat.getColor(getActivity(), R.color.botonSecundario));
        } else {
            linea.color(ContextCompat.getColor(getActivity(), R.color.botones));
        }
        return mMap.addPolyline(linea);
    }

    private void configurarOpcionesMapa() {
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.setOnMarkerClickListener(this);
        // The style JSON is read from res/raw.
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.mapstyle));
    }

    private void ocultarPanelCarrusel(boolean ocultar) {
        carruselView.setVisibility(ocultar ? View.GONE : View.VISIBLE);
        panelOculto = ocultar;
    }

    private void cargarDatos() {

        // Old markers and lines are removed before the request, so a slow answer never appears on
        // top of the previous range.
        mostrarProgressDialog();
        limpiarMapa();
        // onStart reloads the old dates just before onActivityResult loads the chosen ones: only the
        // answer for the dates now set is kept and drawn.
        Date inicio = fechaInicio;
        api.getHistorial(dispositivo, fechaInicio, fechaFin, new Observer<List<Posicion>>() {
            @Override
            public void onCompleted() {
                ocultarProgressDialog();
                // Compares references: onActivityResult replaces fechaInicio with a new object, so
                // the response to an earlier request fails this check and is dropped. Its progress
                // dialog is still closed.
                if (inicio != fechaInicio) return;
                posicionesFiltradas = Localizable.filtrarHistoria(posicionesOriginales);
                configurarMapa();
                refrescarPosiciones();

                if (posicionesFiltradas.size() == 0) {
                    FancyToast.makeText(getContext(), getString(R.string.no_positions_reported), FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                ocultarProgressDialog();
                Timber.e(e, "error");
            }

            @Override
            public void onNext(List<Posicion> posiciones) {
                if (inicio == fechaInicio) posicionesOriginales = posiciones;
            }
        });
    }

    private void cargarEventos() {

        // The loading view stays up until onCompleted or onError replaces it.
        eventosSection.setState(Section.State.LOADING);

        api.getEventos(dispositivo, new Observer<List<Evento>>() {
            @Override
            public void onCompleted() {
                refrescarEventos();
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "error");
                eventosSection.setState(Section.State.FAILED);
                sectionedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(List<Evento> eventos) {
                // Reverses the api's order in place before storing the list.
                Collections.reverse(eventos);
                HistorialFragment.this.eventos = eventos;
            }
        });
    }

    private void refrescarEventos() {

        // An empty list uses the FAILED view, which onBindFailedViewHolder turns into the
        // no-alerts text. setList is skipped here, so the section keeps its previous list.
        if (eventos.size() == 0) {
            eventosSection.setState(Section.State.FAILED);
        } else {
            eventosSection.setList(eventos);
            eventosSection.setState(Section.State.LOADED);
        }
        sectionedAdapter.notifyDataSetChanged();
    }

    private void refrescarPosiciones() {
        posicionesAdapter.setList(posicionesFiltradas);
    }

    private void configurarEventosRecyclerView() {

        sectionedAdapter = new SectionedRecyclerViewAdapter();
        eventosRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        eventosRecyclerView.setItemAnimator(new DefaultItemAnimator());
        eventosRecyclerView.setAdapter(sectionedAdapter);

        eventosSection = new GenericSection<Evento, EventoHolder>(EventoHolder.class, R.layout.section_header, R.layout.item_history, R.layout.view_loading, R.layout.view_failed) {
            @Override
            public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
                return new SectionHeaderRecyclerViewHolder(view);
            }

            @Override
            public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
                ((SectionHeaderRecyclerViewHolder) holder).configure(getString(R.string.Alertas), null);
            }

            @Override
            public void onBindFailedViewHolder(RecyclerView.ViewHolder holder) {
                TextView label = holder.itemView.findViewById(R.id.label);
                // list is the section's own list. If it is null or empty, no events were ever
                // loaded; otherwise an earlier successful list exists and the failure is shown as
                // an unknown error.
                if (list == null || list.size() == 0) {
                    label.setText(R.string.no_alerts);
                } else {
                    label.setText(R.string.error_desconocido);
                }
            }
        };

        sectionedAdapter.addSection(eventosSection);
    }

    private void configurarCarouselRecyclerView() {

        posicionesAdapter = new GenericRecyclerAdapter<>(LocalizableHolder.class, R.layout.item_historia);

        posicionesRecyclerView.setAdapter(posicionesAdapter);
        // Each fling moves one item at a time, and the scale transformer shrinks off-centre items
        // to 70%.
        posicionesRecyclerView.setSlideOnFling(false);
        posicionesRecyclerView.setItemTransitionTimeMillis(100);
        posicionesRecyclerView.setItemTransformer(
                new ScaleTransformer.Builder()
                        .setMinScale(0.7f)
                        .build());

        // Fires whenever the centred item changes, including after a scroll started by
        // onMarkerClick.
        posicionesRecyclerView.addOnItemChangedListener((viewHolder, adapterPosition) -> {
            Timber.d("Position changed %s", adapterPosition);
            cambiarMarker(adapterPosition);
        });

    }

    private void limpiarMapa() {
        if (mMap != null) {
            // clear removes every marker and polyline from the map. The loop below still removes
            // each tracked marker and empties the list, so cambiarMarker finds nothing until the
            // next draw.
            mMap.clear();
        }
        for (Marker m : markers) {
            m.remove();
        }

        markers.clear();

        selectedMarker = null;
    }
}
