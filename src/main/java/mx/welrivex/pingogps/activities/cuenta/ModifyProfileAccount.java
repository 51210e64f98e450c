/*
 * Lets the user edit their account's name, surnames, email and phone, and optionally replace the
 * profile picture. onCreate builds a Cuenta from api.account, fills the fields and sets validation
 * rules. The image button requests permissions and then offers camera, gallery or avatar; each
 * result reaches onActivityResult and goes through cambiarImagen into imagenPath. On accept, any
 * picked image is uploaded to Firebase Storage first, then putCuenta sends the account, and on
 * completion api.account is replaced and the screen closes. cameraLaunchData is saved across
 * recreation so a camera result can still find its file.
 */
package mx.welrivex.pingogps.activities.cuenta;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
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
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mx.welrivex.pingogps.Constants;
import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity;
import mx.welrivex.pingogps.activities.registro.AvataresActivity;
import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.util.CameraLaunchData;
import mx.welrivex.util.ImageUtil;
import mx.welrivex.util.LocaleUtil;
import mx.welrivex.util.UriUtil;
import mx.welrivex.util.retrofit.ApiError;
import mx.welrivex.util.retrofit.RetrofitException;

import rx.Observer;

import timber.log.Timber;

public class ModifyProfileAccount extends BaseActivity {


    /**
     * Request codes sent with each launched activity and matched in onActivityResult, so they must
     * stay distinct.
     */
    private static final int FOTO = 1;
    private static final int GALERIA = 2;
    private static final int AVATAR = 3;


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
    @BindView(android.R.id.content)
    ViewGroup rootView;

    /**
     * The copy that is edited and sent; it is assigned to api.account only after the server call
     * completes.
     */
    Cuenta cuenta;

    /**
     * Set only when the camera is launched, and read by the FOTO branch of onActivityResult; null
     * until then.
     */
    private CameraLaunchData cameraLaunchData;
    /**
     * Plain file path or android.resource URI string of the newly chosen image; null means no new
     * image, so registrar skips the upload.
     */
    private String imagenPath;
    private AwesomeValidation mAwesomeValidation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_profile);
        ButterKnife.bind(this);

        // Built before mapearInterfaz, which reads it to fill the fields.
        cuenta = new Cuenta(api.account);
        // Restores the camera data after recreation; without it the FOTO result would dereference
        // null.
        if (savedInstanceState != null) {
            cameraLaunchData = (CameraLaunchData) savedInstanceState.getSerializable("cameraLaunchData");
        }

        // Both calls need the views that ButterKnife.bind has just set.
        configurarVista();
        mapearInterfaz();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this screen: its result needs the file it writes to.
        outState.putSerializable("cameraLaunchData", cameraLaunchData);
    }

    @OnClick(R.id.elegirImagenButton)
    public void onElegirImagenButtonClick() {

        MultiplePermissionsListener dialogMultiplePermissionsListener =
                new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The source dialog opens only when every requested permission is granted;
                        // denials are reported by the snackbar listener.
                        if (report.areAllPermissionsGranted()) {
                            mostrarDialogoFuenteImagen();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        showPermissionRationale(token, R.string.permission, R.string.la_app_necesita_acceder_a_la_camara);
                    }
                };

        // On any denial it shows a snackbar with a button that opens the app's settings.
        MultiplePermissionsListener feedbackViewMultiplePermissionListener = SnackbarOnAnyDeniedMultiplePermissionsListener.Builder
                .with(rootView, R.string.descripcion_permisos)
                .withOpenSettingsButton(R.string.Ajustes)
                .build();

        // Each permission report goes to both listeners.
        CompositeMultiplePermissionsListener compositeMultiplePermissionsListener =
                new CompositeMultiplePermissionsListener(dialogMultiplePermissionsListener, feedbackViewMultiplePermissionListener);


        List<String> perReq = new ArrayList<>();
        perReq.add(Manifest.permission.CAMERA);
        // WRITE_EXTERNAL_STORAGE is added only up to API 23 inclusive; on API 29, for example, the
        // list is just CAMERA and READ_EXTERNAL_STORAGE.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
            perReq.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        perReq.add(Manifest.permission.READ_EXTERNAL_STORAGE);


        String[] permisos = perReq.toArray(new String[0]);

        Dexter.withActivity(this).withPermissions(permisos).withListener(compositeMultiplePermissionsListener).withErrorListener(
        error -> Timber.d("Error %s", error)).check();
    }


    @OnClick(R.id.aceptarButton)
    public void onAceptarButtonClick() {
        closeKeyboard();
        // Invalid fields are coloured and nothing is sent unless all three rules pass.
        if (mAwesomeValidation.validate()) {
            registrar();
        } else {
            Toast.makeText(this, R.string.revise_sus_datos, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FOTO && resultCode == Activity.RESULT_OK) {
            // The path returned by getRightAngleImage replaces the stored one, and that file is
            // then resized to 512 by 512, overwriting itself.
            cameraLaunchData.path = ImageUtil.getRightAngleImage(cameraLaunchData.path);
            ImageUtil.resize(cameraLaunchData.path, cameraLaunchData.path, 512, 512);
            cambiarImagen(cameraLaunchData.path);

            // Uses the lastId recorded when the camera was launched, after the preview is updated.
            ImageUtil.removeDuplicatedImages(this, cameraLaunchData.lastId);
        } else if (requestCode == GALERIA && resultCode == Activity.RESULT_OK) {
            try {
                // The gallery file is resized in place too; any failure here leaves the current
                // preview and imagenPath unchanged, and tells the user.
                String selectedImagePath = ImageUtil.getPathFromURI(data.getData(), this);
                ImageUtil.resize(selectedImagePath, selectedImagePath, 512, 512);
                cambiarImagen(selectedImagePath);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.error_desconocido, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == AVATAR && resultCode == Activity.RESULT_OK) {
            // The avatar id comes from the "avatar" extra, or -1 if it is missing. The URI string
            // is stored as is, and strings starting with android.resource are parsed rather than
            // treated as file paths.
            Uri uri = UriUtil.getUriToDrawable(this, data.getIntExtra("avatar", -1));
            cambiarImagen(uri.toString());
        }
    }

    private void mapearInterfaz() {

        // Loads the saved picture only when the account has one, showing a placeholder meanwhile;
        // otherwise the view keeps its layout image.
        if (cuenta.imagen != null) {
           Picasso.with(this).load(cuenta.imagen).placeholder(ContextCompat.getDrawable(this, R.drawable.persona2)).into(perfilImageView);
        }
        nombreField.setText(cuenta.nombre);
        apellidosField.setText(cuenta.apellidos);
        emailField.setText(cuenta.email);
        telefonoField.setText(cuenta.telefono);


    }


    private void mostrarDialogoFuenteImagen() {
        // The item order must match the indices 0, 1 and 2 checked in the click handler.
        CharSequence[] items = {getString(R.string.Camara), getString(R.string.galeria), getString(R.string.Avatar)};
        AlertDialog.Builder dialogImage = new AlertDialog.Builder(this);
        dialogImage.setTitle(R.string.elegir_imagen);
        dialogImage.setItems(items, (dialog, item) -> {
            if (item == 0) {
                // Stored here because the FOTO result reads its path and lastId.
                cameraLaunchData = ImageUtil.lanzarCamara(this, FOTO);
            } else if (item == 1) {
                ImageUtil.seleccionarImagen(this, GALERIA);
            } else if (item == 2) {
                Intent i = new Intent(this, AvataresActivity.class);
                startActivityForResult(i, AVATAR);
            }
        });

        dialogImage.show();

    }

    private void cambiarImagen(String path) {

        // Each new choice overwrites the last, so only the most recent image is uploaded.
        imagenPath = path;

        Uri uri;
        // A plain path becomes a file URI, while a string starting with android.resource is parsed
        // as a URI.
        if (!imagenPath.startsWith("android.resource"))
            uri = Uri.fromFile(new File(imagenPath));
        else
            uri = Uri.parse(imagenPath);

        perfilImageView.setImageURI(uri);
    }


    private void registrar() {
        // The fields are copied into cuenta whether or not a new image was picked.
        cuenta.nombre = nombreField.getText().toString();
        cuenta.apellidos = apellidosField.getText().toString();
        cuenta.email = emailField.getText().toString();
        cuenta.telefono = telefonoField.getText().toString();
        // langKey is taken from the device locale on every save.
        cuenta.langKey = LocaleUtil.getLanguage(this);
        if (imagenPath != null) {
            // The dialog covers the upload; iniciarRegistro shows it again before the API call.
            mostrarProgressDialog();

            // A random UUID gives each upload a new object name, appended directly to "images"
            // with no separator.
            final StorageReference storageRef = firebaseStorage.getReference().child("images" + UUID.randomUUID().toString());

            Uri uri;
            if (!imagenPath.startsWith("android.resource"))
                uri = Uri.fromFile(new File(imagenPath));
            else
                uri = Uri.parse(imagenPath);

            // If either the upload or the URL lookup fails, the profile is still saved and
            // cuenta.imagen keeps its previous value.
            storageRef.putFile(uri)
                    .addOnFailureListener(exception -> iniciarRegistro(cuenta))
                    .addOnSuccessListener(taskSnapshot -> storageRef.getDownloadUrl()
                            .addOnSuccessListener(downloadUri -> {
                                cuenta.imagen = downloadUri.toString();
                                iniciarRegistro(cuenta);
                            })
                            .addOnFailureListener(exception -> iniciarRegistro(cuenta)));

        } else {
            iniciarRegistro(cuenta);
        }
    }


    /**
     * Shared entry point for both the image and no-image paths.
     */
    protected void iniciarRegistro(Cuenta cuenta) {
        mostrarProgressDialog();
        llamarApiRegistro(cuenta);
    }

    private void llamarApiRegistro(Cuenta cuenta) {

        api.putCuenta(cuenta, new Observer<Void>() {
            @Override
            public void onCompleted() {
                // Only a completed call updates the shared account; finish then leaves the screen.
                api.account = cuenta;
                ocultarProgressDialog();
                finish();
            }

            @Override
            public void onError(Throwable e) {
                ocultarProgressDialog();
                // The cast assumes every error is a RetrofitException. HTTP errors show the
                // server's message, NETWORK errors show a generic string, and other kinds only
                // hide the dialog and stay on screen.
                RetrofitException exception = (RetrofitException) e;

                if (exception.getKind() == RetrofitException.Kind.HTTP) {
                    ApiError error = exception.getErrorBodyAs(ApiError.class);
                    Toast.makeText(ModifyProfileAccount.this, error.message, Toast.LENGTH_LONG).show();
                } else if (exception.getKind() == RetrofitException.Kind.NETWORK) {
                    Toast.makeText(ModifyProfileAccount.this, R.string.network_error, Toast.LENGTH_LONG).show();
                }

            }

            // The stream carries no values; completion alone signals success.
            @Override
            public void onNext(Void aVoid) {

            }

        });

    }

    private void configurarVista() {
        setTitle(R.string.modificar_perfil);

        // COLORATION style colours invalid fields, here in rojo.
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(ContextCompat.getColor(this, R.color.rojo));
        // Names accept letters (accented ones and ñ too), digits, underscore, space and hyphen.
        // telefono has no rule and is saved as typed.
        mAwesomeValidation.addValidation(nombreField, Constants.NAME_PATTERN, getString(R.string.nombre_requerido));
        mAwesomeValidation.addValidation(apellidosField, Constants.NAME_PATTERN, getString(R.string.apellido_requerido));
        // Email uses the platform's Patterns.EMAIL_ADDRESS matcher.
        mAwesomeValidation.addValidation(emailField, Patterns.EMAIL_ADDRESS, getString(R.string.correo_invalido));
    }


}
