/*
 * Email-and-password login screen that also offers Facebook, Google, sign-up and password
 * recovery. configurarVista sets up validation that checks the email field against the platform
 * email pattern. Only when that passes does login() pass both fields and the device language to
 * the inherited iniciarSesionEmail. The social buttons and the recovery dialog also call inherited
 * methods, and the password field has no validation rule.
 */
package mx.welrivex.pingogps.activities.registro;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import mx.welrivex.pingogps.R;
import mx.welrivex.util.LocaleUtil;

public class LoginActivity extends IntermediateLoginActivity {

    @BindView(R.id.emailField)
    EditText emailField;

    @BindView(R.id.contraseniaField)
    EditText contraseniaField;

    private AwesomeValidation mAwesomeValidation;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        configurarVista();
        printPackageInfo();
    }

    @OnClick(R.id.recuperarContraseniaButton)
    void onRecuperarContraseniaButton() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.reestablecer_contrasena));
        alert.setMessage(getString(R.string.escribe_tu_direccion_de_correo_electronico_para_reestablecer_tu_contrasena));
        final EditText input = new EditText(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        alert.setView(input);

        alert.setIcon(R.drawable.ic_vpn_key_black_24dp);

        // The text is sent exactly as typed, with no email format check.
        alert.setPositiveButton(R.string.Aceptar, (dialog, whichButton) -> recuperarContrasenia(input.getText().toString()));

        alert.setNegativeButton(R.string.Cancelar, (dialog, whichButton) -> dialog.cancel());

        alert.show();
    }

    @OnClick(R.id.aceptarButton)
    public void onAceptarButtonClick() {
        // Closes the keyboard first. Validation then colours invalid fields, and login runs only
        // when every rule passes.
        closeKeyboard();
        if (mAwesomeValidation.validate()) {
            login();
        } else {
            Toast.makeText(this, R.string.revise_sus_datos, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.facebookButton)
    public void onFacebookButtonClick() {
        startFacebookLogin();
    }

    @OnClick(R.id.gmailButton)
    public void onGmailButtonClick() {
        startGoogleLogin();
    }

    @OnClick(R.id.registroButton)
    public void onRegistroButtonClick() {
        // This screen is not finished here, so Back from the selector returns to the login form.
        startActivity(new Intent(this, AccountSelectorActivity.class));
    }

    private void login() {
        mostrarProgressDialog();
        iniciarSesionEmail(emailField.getText().toString(),
                contraseniaField.getText().toString(),
                LocaleUtil.getLanguage(this));
    }

    private void configurarVista() {
        //Validacion de datos
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(ContextCompat.getColor(this, R.color.rojo));
        // Only the email is checked: an empty or badly formed address blocks login and shows the
        // invalid_email message.
        mAwesomeValidation.addValidation(emailField,
                Patterns.EMAIL_ADDRESS,
                getString(R.string.invalid_email));
    }

}
