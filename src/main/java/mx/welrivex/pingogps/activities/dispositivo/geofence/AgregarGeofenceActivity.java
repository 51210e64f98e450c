/*
 * Collects a geofence's name, shape and alert switches, then hands them to the drawing screen. The
 * accept button validates the name, builds a Geofence from the current control states and starts
 * DrawGeofenceActivity with it and the device. When that screen returns RESULT_OK this one
 * finishes too, while any other result leaves the form open. The radio flag, toggled by the two
 * shape buttons, picks the type string and which button is highlighted.
 */
package mx.welrivex.pingogps.activities.dispositivo.geofence;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import mehdi.sakout.fancybuttons.FancyButton;

import mx.welrivex.pingogps.Constants;
import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.pingogps.model.Geofence;

public class AgregarGeofenceActivity extends BaseActivity
{
    @BindView(R.id.nombreField)
    EditText nombreField;
    @BindView(R.id.activeSwitch)
    Switch activeSwitch;
    @BindView(R.id.entrySwitch)
    Switch entrySwitch;
    @BindView(R.id.exitSwitch)
    Switch exitSwitch;
    @BindView(R.id.radioButton)
    FancyButton radioButton;
    @BindView(R.id.areaButton)
    FancyButton areaButton;

    /**
     * Request code for the drawing screen; only a result under this code is handled.
     */
    private static final int DIBUJAR = 0;

    /**
     * True gives the fence type "RADIO", false gives "AREA"; the form starts with true.
     */
    boolean radio = true;

    private AwesomeValidation mAwesomeValidation;

    private Geofence geocerca;
    private Dispositivo dispositivo;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agregar_geofence);
        ButterKnife.bind(this);

        dispositivo = getIntent().getParcelableExtra("dispositivo");

        configurarVista();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == DIBUJAR) {
            if (resultCode == RESULT_OK)
                finish();
        }
    }


    @OnClick(R.id.aceptarButton) public void onAceptarButtonClick()
    {
        closeKeyboard();

        // On failure the invalid field is colored red by the COLORATION style and a toast asks the
        // user to check the data; the drawing screen is not opened.
        if (mAwesomeValidation.validate()) {
            geocerca = mapearDatos();
            iniciarActividadDibujo();
        } else
            Toast.makeText(this, R.string.revise_sus_datos, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.radioButton) public void onRadioButtonClick()
    {
        radio = true;
        configurarBotones();
    }

    @OnClick(R.id.areaButton) public void onAreaButtonClick()
    {
        radio = false;
        configurarBotones();
    }


    private Geofence mapearDatos()
    {
        Geofence geofence = new Geofence();

        geofence.nombre = nombreField.getText().toString();
        geofence.tipo = radio ? "RADIO" : "AREA";
        // favorito and pausado both come from the active switch and are always opposite: checked
        // gives favorito true and pausado false.
        geofence.favorito = activeSwitch.isChecked();
        geofence.pausado = !activeSwitch.isChecked();
        // notIn follows the entry switch and notOut the exit switch.
        geofence.notIn = entrySwitch.isChecked();
        geofence.notOut = exitSwitch.isChecked();

        return geofence;
    }

    private void iniciarActividadDibujo()
    {
        Intent intent = new Intent(this, DrawGeofenceActivity.class);
        intent.putExtra("geofence", geocerca);
        intent.putExtra("dispositivo", dispositivo);
        startActivityForResult(intent, DIBUJAR);
    }


    private void configurarVista()
    {
        setTitle(R.string.agregar_geofence);

        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(ContextCompat.getColor(this, R.color.rojo));
        // The name must be non-empty and use only letters (accented ones and ñ too), digits,
        // underscore, space or hyphen.
        mAwesomeValidation.addValidation(nombreField, Constants.NAME_PATTERN, getString(R.string.requerido));

        // All three switches start on, so a new fence is active and alerts on both entry and exit
        // unless the user changes them.
        entrySwitch.setChecked(true);
        exitSwitch.setChecked(true);
        activeSwitch.setChecked(true);

        // Applies the highlight for the initial radio choice.
        configurarBotones();
    }

    private void configurarBotones()
    {
        // The chosen shape's button gets the botones color and the other the texto color.
        if (radio) {
            radioButton.setTextColor(ContextCompat.getColor(this, R.color.botones));
            areaButton.setTextColor(ContextCompat.getColor(this, R.color.texto));
        } else {
            radioButton.setTextColor(ContextCompat.getColor(this, R.color.texto));
            areaButton.setTextColor(ContextCompat.getColor(this, R.color.botones));
        }
    }
}
