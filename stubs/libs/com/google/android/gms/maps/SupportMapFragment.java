/*
 * Stand-in for Google Maps (play-services-maps), written from the app's calls: the real map needs
 * Google Play services' renderer, which these machines lack (under Robolectric getMapAsync never
 * answers). Its view is a plain View on which the GoogleMap draws what was added to it.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> pendientes = new ArrayList<>();
    private GoogleMap mapa;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapa = new GoogleMap(inflater.getContext());
        entregar();
        return mapa.vista;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapa = null;
    }

    /**
     * Answers on the main thread once the view exists.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        pendientes.add(callback);
        if (mapa != null) entregar();
    }

    private void entregar() {
        GoogleMap listo = mapa;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Nothing is answered once the view is gone (the tab was left before the map was ready).
            if (pendientes.isEmpty() || mapa != listo) return;
            while (!pendientes.isEmpty()) {
                pendientes.remove(0).onMapReady(listo);
            }
            // The loaded map comes to rest once, as the real one does after its first render.
            listo.camaraQuieta();
        });
    }
}
