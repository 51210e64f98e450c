/*
 * Registration screen: it collects name, surname, email, phone and password, validates them on
 * accept, and optionally attaches a profile picture from the camera, the gallery or a built-in
 * avatar. The picture button requests permissions first, then a dialog starts one of three
 * activities for a result. onActivityResult prepares the image, and cambiarImagen shows it and
 * keeps its location in imagenPath. On accept, registrar builds a Cuenta and, when imagenPath is
 * set, uploads the image to Firebase Storage before handing the account to iniciarRegistro.
 * cameraLaunchData survives recreation so that a camera result can still find its file.
 */
package mx.welrivex.pingogps.activities.registro;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.firebase.storage.StorageReference;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mx.welrivex.pingogps.Constants;
import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.util.CameraLaunchData;
import mx.welrivex.util.ImageUtil;
import mx.welrivex.util.LocaleUtil;
import mx.welrivex.util.UriUtil;

import timber.log.Timber;

public class RegistroActivity extends IntermediateLoginActivity {

    @BindView(R.id.perfilImageView)
    ImageView perfilImageView;
    @BindView(R.id.nombreField)
    EditText nombreField;
    @BindView(R.id.apellidosField)
    EditText apellidosField;
    @BindView(R.id.emailField)
    EditText emailField;
    @BindView(R.id.telefonoField)
    EditText telefonoField;
    @BindView(R.id.contraseniaField)
    EditText contraseniaField;
    @BindView(R.id.repetirContraseniaField)
    EditText repetirContraseniaField;

    /**
     * The activity's content frame, used here only as the anchor for the snackbar shown when a
     * permission is denied.
     */
    @BindView(android.R.id.content)
    ViewGroup rootView;

    /**
     * Built in configurarVista from onCreate, so it exists before the accept button can run
     * validate().
     */
    private AwesomeValidation mAwesomeValidation;

    /**
     * Request codes for the three image sources; onActivityResult tells the results apart by them,
     * so the values must stay distinct.
     */
    private static final int FOTO = 1;
    private static final int GALERIA = 2;
    private static final int AVATAR = 3;

    /**
     * Set when the camera is launched; it holds the output path and the lastId passed to
     * removeDuplicatedImages, and is read only for FOTO results.
     */
    private CameraLaunchData cameraLaunchData;

    /**
     * Stays null until an image is chosen, and registrar uploads only when it is set. It holds
     * either a file path or, for avatars, an android.resource URI string.
     */
    private String imagenPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro);
        ButterKnife.bind(this);
        // Restored before anything else, so a FOTO result delivered to a recreated activity still
        // has the path it needs.
        if (savedInstanceState != null) {
            cameraLaunchData = (CameraLaunchData) savedInstanceState.getSerializable("cameraLaunchData");
        }
        configurarVista();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this screen: its result needs the file it writes to.
        outState.putSerializable("cameraLaunchData", cameraLaunchData);
    }

    @OnClick(R.id.elegirImagenButton)
    public void onElegirImagenButtonClick() {
        // The first listener opens the source dialog only when every requested permission is
        // granted. The snackbar listener reports any denial and offers a button to open settings.
        MultiplePermissionsListener composite = new CompositeMultiplePermissionsListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if ( report.areAllPermissionsGranted() ) {
                    mostrarDialogoFuenteImagen();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                showPermissionRationale(token, R.string.permission, R.string.la_app_necesita_acceder_a_la_camara);
            }
        } , SnackbarOnAnyDeniedMultiplePermissionsListener.Builder.with(rootView, R.string.descripcion_permisos)
                .withOpenSettingsButton(R.string.Ajustes)
                .build());

        List<String> permisos = new ArrayList<>();
        permisos.add(Manifest.permission.CAMERA);
        // Write access is requested only up to API 23 (M): for example, API 23 asks for three
        // permissions and API 24 asks for two.
        if ( Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            permisos.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        permisos.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        Dexter.withActivity(this)
                .withPermissions(permisos.toArray(new String[]{}))
                .withListener(composite)
                .withErrorListener(error -> Timber.d("Error %s", error))
                .check();
    }

    @OnClick(R.id.aceptarButton)
    public void onAceptarButtonClick() {
        closeKeyboard();
        // When a field fails, COLORATION tints it, a toast is shown, and nothing is sent.
        if ( mAwesomeValidation.validate() ) {
            registrar();
        }
        else {
            Toast.makeText(this, R.string.revise_sus_datos, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as a cancel, matches no branch and leaves the
        // current image unchanged.
        if ( requestCode == FOTO && resultCode == RESULT_OK ) {
            // The rotated image's path replaces the stored one, and that file is then resized in
            // place with 512 by 512 as the target before it is shown.
            cameraLaunchData.path = ImageUtil.getRightAngleImage( cameraLaunchData.path);
            ImageUtil.resize(cameraLaunchData.path, cameraLaunchData.path, 512, 512);
            cambiarImagen(cameraLaunchData.path);
            ImageUtil.removeDuplicatedImages(this, cameraLaunchData.lastId);
        }
        else if ( requestCode == GALERIA && resultCode == RESULT_OK ) {
            // If resolving or resizing the gallery image fails, the error is logged and shown, and
            // the previous image stays.
            try {
                String selectedImagePath = ImageUtil.getPathFromURI(data.getData(), this);
                ImageUtil.resize(selectedImagePath, selectedImagePath, 512, 512);
                cambiarImagen(selectedImagePath);
            }
            catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.error_desconocido, Toast.LENGTH_LONG).show();
            }
        }
        else if ( requestCode == AVATAR && resultCode == RESULT_OK ) {
            // The avatar screen returns a drawable id in the extra "avatar" (-1 if absent). It
            // becomes an android.resource URI string, which cambiarImagen and registrar recognise
            // by its prefix.
            cambiarImagen(UriUtil.getUriToDrawable(this, data.getIntExtra("avatar", -1)).toString());
        }
    }

    private void mostrarDialogoFuenteImagen() {

        final CharSequence[] options = {getString(R.string.Camara), getString(R.string.galeria), getString(R.string.Avatar)};

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.elegir_imagen);
        // index follows the order of options: 0 is the camera, 1 the gallery, 2 the avatar screen.
        builder.setItems(options, (dialog, index) -> {
            if (index == 0) {//camara
                cameraLaunchData = ImageUtil.lanzarCamara(this, FOTO);
            }
            else if (index == 1) {//galería
                ImageUtil.seleccionarImagen(this, GALERIA);
            }
            else if (index == 2) {//avatar
                startActivityForResult(new Intent(this, AvataresActivity.class), AVATAR);
            }
        });
        builder.show();
    }

    private void cambiarImagen(String path) {

        imagenPath = path;

        Uri imageUri = !path.startsWith("android.resource")
                ? Uri.fromFile(new File(imagenPath))
                : Uri.parse(path);

        perfilImageView.setImageURI( imageUri);
    }

    private void registrar() {
        Cuenta nuevaCuenta = new Cuenta();
        nuevaCuenta.nombre = nombreField.getText().toString();
        nuevaCuenta.apellidos = apellidosField.getText().toString();
        nuevaCuenta.email = emailField.getText().toString();
        nuevaCuenta.telefono = telefonoField.getText().toString();
        nuevaCuenta.password = contraseniaField.getText().toString();
        // The phone number is copied as typed, since configurarVista sets no rule for it.
        nuevaCuenta.langKey = LocaleUtil.getLanguage(this);

        // With no image chosen, the account is registered at once and no progress dialog is shown.
        if ( imagenPath != null ) {

            mostrarProgressDialog();

            // A random UUID gives each upload a new object name, "images" followed directly by the
            // UUID.
            String uuid = UUID.randomUUID().toString();

            StorageReference photoReference = firebaseStorage.getReference().child("images"+uuid);

            // This applies the same file-versus-resource rule as cambiarImagen, so an avatar is
            // uploaded from its resource URI.
            Uri imageUri = !imagenPath.startsWith("android.resource")
                    ? Uri.fromFile(new File(imagenPath))
                    : Uri.parse(imagenPath);

            // The account is registered even if the image upload fails
            photoReference.putFile(imageUri)
                    .addOnFailureListener(exception -> {
                        iniciarRegistro(nuevaCuenta);
                    })
                    .addOnSuccessListener(taskSnapshot -> {
                        // The download URL is requested only after the upload succeeds, and
                        // nuevaCuenta.imagen is set only if that request also succeeds. Each of
                        // the three outcomes calls iniciarRegistro once.
                        photoReference.getDownloadUrl().addOnSuccessListener(downloadUri -> {
                            nuevaCuenta.imagen = downloadUri.toString();
                            iniciarRegistro(nuevaCuenta);
                        }).addOnFailureListener(exception -> {
                            iniciarRegistro(nuevaCuenta);
                        });
                    });
        }
        else {
            iniciarRegistro(nuevaCuenta);
        }

    }

    private void configurarVista() {
        setTitle(R.string.registrate);

        // COLORATION marks invalid fields in the color set on the next line instead of showing
        // error text beside them.
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(ContextCompat.getColor(this, R.color.rojo));

        // Names may hold only letters (accented ones and ñ too), 0-9, underscore, space and hyphen,
        // and must have at least one character.
        mAwesomeValidation.addValidation(nombreField, Constants.NAME_PATTERN, getString(R.string.nombre_requerido));
        mAwesomeValidation.addValidation(apellidosField, Constants.NAME_PATTERN, getString(R.string.apellido_requerido));
        mAwesomeValidation.addValidation(emailField, Patterns.EMAIL_ADDRESS, getString(R.string.correo_invalido));
        // The password must be six or more word characters, meaning letters, digits or underscore,
        // with no spaces or symbols: "abc12" fails with five characters, "abc_12" passes, and "abc
        // 123" fails. The repeat field only has to equal contraseniaField.
        mAwesomeValidation.addValidation(contraseniaField, "^\\w{6,}$", getString(R.string.invalid_password));
        mAwesomeValidation.addValidation(repetirContraseniaField, contraseniaField, getString(R.string.invalid_repeat_password));
    }

}
