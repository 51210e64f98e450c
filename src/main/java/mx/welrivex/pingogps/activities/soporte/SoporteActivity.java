/*
 * Shows a SoporteFragment full screen. The title and the SoporteElement list come from the intent
 * extras "titulo" and "list", and the title also becomes the activity title. No layout is
 * inflated: the fragment goes straight into the content view.
 */
package mx.welrivex.pingogps.activities.soporte;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import mx.welrivex.pingogps.model.SoporteElement;
import mx.welrivex.pingogps.ui.fragments.main.SoporteFragment;

public class SoporteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String titulo = getIntent().getStringExtra("titulo");
        ArrayList<SoporteElement> list = getIntent().getParcelableArrayListExtra("list");

        setTitle(titulo);

        SoporteFragment fragment = SoporteFragment.newInstance(titulo, list);

        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

}
