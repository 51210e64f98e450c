// Stand-in for the augmented-reality framework's fragment
// (com.jwetherell.augmented_reality.fragments), written from the app's calls: no camera or
// sensors here, so its view is an empty frame and markers are only kept in ARData.
package com.jwetherell.augmented_reality.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.jwetherell.augmented_reality.ui.Marker;

public abstract class AugmentedRealityFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** The hook for a touched marker; never called here, as there is no view to touch. */
    protected abstract void markerTouched(Marker marker);
}
