/*
 * Shows a titled list of help entries in a RecyclerView. The title and entries come from the
 * arguments set by newInstance. When no list was given, the entries are parsed with Gson from a
 * bundled JSON file chosen by the device language. onCreateView reads the arguments, loads the
 * file if needed, then sets the toolbar title and attaches a generic adapter over the entries.
 */
package mx.welrivex.pingogps.ui.fragments.main;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.api.PingoGsonBuilder;
import mx.welrivex.pingogps.model.SoporteElement;
import mx.welrivex.pingogps.ui.fragments.BaseFragment;
import mx.welrivex.pingogps.ui.holders.AyudaElementHolder;
import mx.welrivex.util.adapters.GenericRecyclerAdapter;

public class SoporteFragment extends BaseFragment {

    private ArrayList<SoporteElement> items;
    private String titulo;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    GenericRecyclerAdapter<SoporteElement, AyudaElementHolder> adapter;

    /**
     * Title and list travel in the arguments Bundle, so they survive the fragment being recreated.
     */
    public static SoporteFragment newInstance(String titulo, ArrayList<SoporteElement> items) {
        SoporteFragment fragment = new SoporteFragment();
        Bundle args = new Bundle();
        args.putString("titulo", titulo);
        args.putParcelableArrayList("list", items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_soporte, container, false);
        ButterKnife.bind(this, view);

        // Without arguments, both fields stay null. The toolbar then keeps its layout title, and
        // the bundled file is loaded.
        if (getArguments()!=null) {
            items = getArguments().getParcelableArrayList("list");
            titulo = getArguments().getString("titulo");
        }

        // Any list given as an argument, even an empty one, skips the file. Only a missing list
        // loads it.
        if (items==null)
            cargarArchivo();
        configurarVista();
        return view;
    }

    private void cargarArchivo() {
        String jsonString = null;
        Configuration config = getResources().getConfiguration();
        String lang = config.locale.getLanguage();
        // A Spanish locale reads the ayuda resource; any other language reads help.
        if(lang.equals("es")) {
            jsonString = readTextFile(getContext(), R.raw.ayuda);
        }
        else {
            jsonString = readTextFile(getContext(), R.raw.help);
        }

        Gson gson = PingoGsonBuilder.getGsonBuilder().create();
        Type listType = new TypeToken<ArrayList<SoporteElement>>(){}.getType();
        // For a null string Gson returns null, and a null string is what readTextFile returns on a
        // read error.
        items = gson.fromJson(jsonString, listType);
    }

    private void configurarVista() {
        // The title is set only when one was passed.
        if (titulo!=null) {
            toolbar.setTitle(titulo);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter= new GenericRecyclerAdapter<>(AyudaElementHolder.class, R.layout.item_ayuda, items);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Lines are joined with no separator, so JSON still parses unless a string value spans lines.
     * The try-with-resources closes the reader, and with it the raw stream.
     */
    private static String readTextFile(Context ctx, int resourceId) {
        InputStream inputStream = ctx.getResources().openRawResource(resourceId);
        InputStreamReader in = new InputStreamReader(inputStream);
        String line;
        StringBuffer sb = new StringBuffer();
        try (BufferedReader buf = new BufferedReader(in)) {
            while ((line = buf.readLine()) != null) sb.append(line);
        } catch (IOException e) {
            return null;
        }
        return sb.toString();
    }
}
