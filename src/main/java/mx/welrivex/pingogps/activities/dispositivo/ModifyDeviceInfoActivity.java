/*
 * Lets the user edit a device's name, type and picture, then saves the device through the API. The
 * device arrives as a parcelable intent extra, and onCreate binds the views, sets up the form and
 * fills it from that device. The image button checks camera and storage permissions before
 * offering camera, gallery or avatar as a source. Each source returns through onActivityResult,
 * which prepares the image and records it through cambiarImagen. On accept, the form is validated,
 * a newly chosen image is uploaded to Firebase Storage, and the device is then sent with
 * putDispositivo, stored in deviceRepository and the screen is closed.
 */
package mx.welrivex.pingogps.activities.dispositivo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mx.welrivex.pingogps.Constants;
import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.activities.registro.AvataresActivity;
import mx.welrivex.pingogps.model.Dispositivo;
import mx.welrivex.util.CameraLaunchData;
import mx.welrivex.util.ImageUtil;
import mx.welrivex.util.UriUtil;
import mx.welrivex.util.retrofit.RetrofitException;

import rx.Observer;

import timber.log.Timber;

public class ModifyDeviceInfoActivity extends BaseActivity {

    // Constantes
    private static final int FOTO = 1;
    /**
     * Request codes that are passed when launching the camera, gallery and avatar screens, and
     * matched again in onActivityResult, so the three values must stay distinct.
     */
    private static final int GALERIA = 2;
    private static final int AVATAR = 3;
    /**
     * Type values that are stored on the device, in the same order as the spinner labels built in
     * configurarVista. Spinner position 2 saves "Vehiculo", so reordering one array without the
     * other would save the wrong type.
     */
    public static final String[] TIPOS = {"Persona", "Mascota", "Vehiculo", "Equipaje", "Otro"};

    // Vistas
    @BindView(R.id.perfilImageView)
    ImageView perfilImageView;
    @BindView(R.id.chooseImageButton)
    Button chooseImageButton;
    @BindView(R.id.deviceNameField)
    EditText deviceNameField;
    @BindView(R.id.tipoDispositivoSpinner)
    Spinner tipoDispositivoSpinner;
    /**
     * The window's content view, used only as the anchor for the snackbar shown when a permission
     * is denied.
     */
    @BindView(android.R.id.content)
    ViewGroup rootView;

    // Propiedades
    private CameraLaunchData cameraLaunchData;
    /**
     * Created in configurarVista and checked in onAceptarButton, so the form must be set up before
     * the accept button can be used.
     */
    private AwesomeValidation mAwesomeValidation;

    // Modelo
    Dispositivo dispositivo;

    /**
     * File path, or android.resource URI string, of the image picked during this visit. It is null
     * until a source returns, and while it is null actualizarDispositivo skips the upload and
     * keeps dispositivo.imagen as it was.
     */
    private String imagenPath;


    // Ciclo de vida

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        ButterKnife.bind(this);
        // The caller must pass the device as the "dispositivo" extra, because mapearDatos and
        // actualizarDispositivo read its fields with no null check.
        dispositivo = getIntent().getParcelableExtra("dispositivo");
        if (savedInstanceState != null) {
            // Restores the camera launch data after the activity is recreated, so a FOTO result
            // can still find the file the camera wrote to.
            cameraLaunchData = (CameraLaunchData) savedInstanceState.getSerializable("cameraLaunchData");
        }

        // configurarVista runs first so that the spinner already has its adapter when mapearDatos
        // selects a position.
        configurarVista();
        mapearDatos();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this screen: its result needs the file it writes to.
        outState.putSerializable("cameraLaunchData", cameraLaunchData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera photo path is replaced by the path that getRightAngleImage returns. That file
        // is resized with the same path as source and target and then shown, and
        // removeDuplicatedImages receives the lastId recorded when the camera was launched.
        if (requestCode == FOTO && resultCode == RESULT_OK) {
            cameraLaunchData.path = ImageUtil.getRightAngleImage(cameraLaunchData.path);
            ImageUtil.resize(cameraLaunchData.path, cameraLaunchData.path, 512, 512);
            cambiarImagen(cameraLaunchData.path);
            ImageUtil.removeDuplicatedImages(this, cameraLaunchData.lastId);
        } else if (requestCode == GALERIA && resultCode == RESULT_OK) {
            // If reading or resizing the picked image fails, the error is logged and shown, and the
            // previous image stays selected.
            try {
                // For a RESULT_OK gallery result the intent's data URI is used directly. The
                // resolved path is passed to resize as both source and target.
                String selectedImagePath = ImageUtil.getPathFromURI(data.getData(), this);
                ImageUtil.resize(selectedImagePath, selectedImagePath, 512, 512);
                cambiarImagen(selectedImagePath);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.error_desconocido, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == AVATAR && resultCode == RESULT_OK) {
            // The avatar screen returns a drawable resource id under "avatar", with -1 as the
            // default when the extra is missing. The URI string built from it starts with
            // "android.resource", which is how cambiarImagen and actualizarDispositivo recognise
            // it.
            Uri imageUri = UriUtil.getUriToDrawable(this, data.getIntExtra("avatar", -1));
            cambiarImagen(imageUri.toString());
        }
    }

    // Eventos

    @OnClick(R.id.chooseImageButton)
    public void onChooseImageButton() {


        // Opens the source chooser only when every requested permission is granted. When a
        // rationale is due, the token is handed to showPermissionRationale so that the request can
        // go on or stop.
        MultiplePermissionsListener dialogAll = new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Todos los permisos están bien => Pedir al usuario que especifique la fuente
                if (report.areAllPermissionsGranted()) {
                    mostrarDialogoFuenteImagen();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                showPermissionRationale(token, R.string.permission, R.string.la_app_necesita_acceder_a_la_camara);
            }
        };
        // Shows a snackbar with a settings button if any permission is denied. Both listeners are
        // combined below, so each one receives the same report.
        MultiplePermissionsListener snackbarOnDenied = SnackbarOnAnyDeniedMultiplePermissionsListener.Builder
                .with(rootView, R.string.descripcion_permisos)
                .withOpenSettingsButton(R.string.Ajustes)
                .build();

        List<String> permisos = new ArrayList<>();
        permisos.add(Manifest.permission.CAMERA);
        // WRITE_EXTERNAL_STORAGE is added only on API level M and below, while CAMERA and
        // READ_EXTERNAL_STORAGE are requested on every version.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            permisos.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        permisos.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        // A Dexter error is only logged, so in that case the user sees neither the chooser nor the
        // snackbar.
        Dexter.withActivity(this)
                .withPermissions(permisos.toArray(new String[0]))
                .withListener(new CompositeMultiplePermissionsListener(dialogAll, snackbarOnDenied))
                .withErrorListener(error -> {
                    Timber.d("Error %s", error);
                })
                .check();


    }

    @OnClick(R.id.aceptarButton)
    public void onAceptarButton() {
        closeKeyboard();
        if (mAwesomeValidation.validate()) {
            // Actualizar registro
            actualizarDispositivo();
        } else {
            Toast.makeText(this, R.string.revise_sus_datos, Toast.LENGTH_SHORT).show();
        }
    }

    // Métodos

    private void mapearDatos() {
        // When the device has no image, the layout's own image stays in place. Otherwise Picasso
        // loads the stored image, showing persona2 while it loads.
        if (dispositivo.imagen != null) {
            Picasso.with(this)
                    .load(dispositivo.imagen)
                    .placeholder(ContextCompat.getDrawable(this, R.drawable.persona2))
                    .into(perfilImageView);
        }

        // Finds the TIPOS index of the stored type. A null or unknown tipo leaves position 0
        // ("Persona"), and "Equipaje" selects 3.
        int selectedPosition = 0;
        int i = 0;
        for (String tipo : TIPOS) {
            if (tipo.equals(dispositivo.tipo)) {
                selectedPosition = i;
            }
            i++;
        }

        deviceNameField.setText(dispositivo.nombre);
        tipoDispositivoSpinner.setSelection(selectedPosition);
    }

    private void mostrarDialogoFuenteImagen() {
        final CharSequence options[] =
                new CharSequence[]{getString(R.string.Camara),
                        getString(R.string.galeria),
                        getString(R.string.Avatar)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.elegir_imagen);
        // item is the index into options, where 0 is the camera, 1 the gallery and 2 the avatar
        // list. Only the camera branch stores launch data, which the FOTO result needs later.
        builder.setItems(options, (dialog, item) -> {
            if (item == 0) {
                cameraLaunchData = ImageUtil.lanzarCamara(this, FOTO);
            } else if (item == 1) {
                ImageUtil.seleccionarImagen(this, GALERIA);
            } else if (item == 2) {
                Intent intentAvatar = new Intent(this, AvataresActivity.class);
                startActivityForResult(intentAvatar, AVATAR);
            }
        });

        builder.show();
    }

    private void cambiarImagen(String path) {
        imagenPath = path;
        // Avatar resource URIs are parsed as they are, and any other value is treated as a local
        // file path.
        Uri imageUri = path.startsWith("android.resource") ? Uri.parse(path) : Uri.fromFile(new File(imagenPath));
        perfilImageView.setImageURI(imageUri);
    }

    private void actualizarDispositivo() {
        // The spinner position indexes TIPOS directly, so the labels and TIPOS must keep the same
        // length and order.
        dispositivo.nombre = deviceNameField.getText().toString();
        dispositivo.tipo = TIPOS[tipoDispositivoSpinner.getSelectedItemPosition()];

        mostrarProgressDialog();
        if (imagenPath != null) {
            mostrarProgressDialog();
            // A random UUID appended to "images" gives each upload its own object name at the root
            // of the storage bucket.
            String imagenNombre = "images" + UUID.randomUUID().toString();
            StorageReference storageRef = firebaseStorage.getReference().child(imagenNombre);

            Uri imageUri = imagenPath.startsWith("android.resource") ? Uri.parse(imagenPath) : Uri.fromFile(new File(imagenPath));

            UploadTask uploadTask = storageRef.putFile(imageUri);
            // realizarLlamadaApi runs once whichever way the upload and the download-URL lookup
            // end, so the name and type are saved in every case. dispositivo.imagen changes only
            // when a download URL is obtained.
            uploadTask.addOnFailureListener(e -> {
                realizarLlamadaApi();
            }).addOnSuccessListener(taskSnapshot -> {
                storageRef.getDownloadUrl().addOnSuccessListener(downloadUri -> {
                    dispositivo.imagen = downloadUri.toString();
                    realizarLlamadaApi();
                }).addOnFailureListener(e -> realizarLlamadaApi());
            });
        } else {
            realizarLlamadaApi();
        }
    }

    private void realizarLlamadaApi() {
        // On completion, the updated device goes to deviceRepository.registerDispositivo and the
        // progress dialog closes before the screen finishes. Errors are cast to RetrofitException
        // for mostrarError, and onNext has nothing to handle because the response is Void.
        api.putDispositivo(dispositivo, new Observer<Void>() {
            @Override
            public void onCompleted() {
                deviceRepository.registerDispositivo(dispositivo);
                ocultarProgressDialog();
                terminar();
            }

            @Override
            public void onError(Throwable e) {
                ocultarProgressDialog();
                mostrarError((RetrofitException) e);
            }

            @Override
            public void onNext(Void response) {

            }
        });
    }

    private void terminar() {
        finish();
    }

    private void configurarVista() {
        setTitle(R.string.modificar_dispositivo);
        // Translated labels in the same order as TIPOS, because the selected position is later
        // used as an index into TIPOS.
        String[] tiposDispositivo = {getString(R.string.Persona),
                getString(R.string.Mascota),
                getString(R.string.vehiculo),
                getString(R.string.Equipaje),
                getString(R.string.Otro)};
        final ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, tiposDispositivo);
        tipoDispositivoSpinner.setAdapter(typeAdapter);
        // Awesome validation
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        // With the COLORATION style, an invalid field is tinted with this red when validate()
        // fails.
        mAwesomeValidation.setColor(ContextCompat.getColor(this, R.color.rojo));
        // The name must be one or more letters (accented ones and ñ too), digits, underscores,
        // spaces or hyphens.
        mAwesomeValidation.addValidation(deviceNameField, Constants.NAME_PATTERN, getString(R.string.nombre_dispositivo_requerido));
    }
}
