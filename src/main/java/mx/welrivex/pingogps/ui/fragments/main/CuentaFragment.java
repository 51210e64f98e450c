/*
 * Shows the signed-in account's name and picture, plus a two-entry form for editing the profile or
 * logging out. onCreateView binds the views and builds the form once. onResume reloads the name
 * and picture on every return to the tab. Taps on the form come back through onAction, which
 * dispatches on the tag set on each element. Logging out clears the api session, finishes the host
 * activity and opens the login screen.
 */
package mx.welrivex.pingogps.ui.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.riddhimanadib.formmaster.FormBuilder;
import me.riddhimanadib.formmaster.listener.OnActionListener;
import me.riddhimanadib.formmaster.listener.OnFormElementValueChangedListener;
import me.riddhimanadib.formmaster.model.BaseFormElement;
import me.riddhimanadib.formmaster.model.FormElementButton;
import me.riddhimanadib.formmaster.model.FormElementClickableLabel;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.cuenta.ModifyProfileAccount;
import mx.welrivex.pingogps.activities.registro.LoginActivity;
import mx.welrivex.pingogps.model.Cuenta;
import mx.welrivex.pingogps.ui.fragments.BaseFragment;

public class CuentaFragment extends BaseFragment implements OnActionListener, OnFormElementValueChangedListener {

    private FormBuilder mFormBuilder;
    /**
     * The two tag values only need to differ from each other. onAction compares getTag() against
     * each one to choose the handler.
     */
    private static final int OPTION_MODIFY_PROFILE= 2;
    private static final int OPTION_LOGOUT= 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.nombreLabel)
    TextView nombreLabel;

    @BindView(R.id.perfilImageView)
    ImageView perfilImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cuenta, container, false);
        // Binding has to happen before configurarVista, because the FormBuilder is given
        // recyclerView.
        ButterKnife.bind(this, view);
        configurarVista();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // ModifyProfileAccount replaces api.account: the tab shows it again on return.
        mostrarCuenta();
    }

    /**
     * Required by the listener interface. Neither form element holds a value, so nothing is done
     * here.
     */
    @Override
    public void onValueChanged(BaseFormElement formElement) {
    }

    @Override
    public void onAction(BaseFormElement formElement) {
        // The tag decides the action: 1 logs out and 2 opens profile editing. Any other tag is
        // ignored.
        if(formElement.getTag()== OPTION_LOGOUT) {
            cerrarSesion();
        }else if(formElement.getTag()== OPTION_MODIFY_PROFILE) {
            iniciarModificarProfile();
        }
    }

    private void iniciarModificarProfile() {
        Intent intent = new Intent(getContext(), ModifyProfileAccount.class);
        startActivity(intent);
    }

    private void cerrarSesion() {
        // The session is closed first. Then the host activity is finished so it leaves the back
        // stack, and LoginActivity is started.
        api.logout();
        getActivity().finish();
        Intent intent = new Intent(getContext(), LoginActivity.class);
        getContext().startActivity(intent);
    }

    private void mostrarCuenta() {
        Cuenta cuenta = api.account;
        // With no account loaded, the label and picture keep the values the layout gives them.
        if(cuenta!= null) {
            nombreLabel.setText(cuenta.getNombreCompleto());
            // Without an image the picture is left unchanged. With one, Picasso shows the persona2
            // drawable until the image has loaded.
            if(cuenta.imagen!= null) {
                Picasso picasso = Picasso.with(getContext());
                picasso.load(cuenta.imagen).placeholder(ContextCompat
                        .getDrawable(getContext(), R.drawable.persona2))
                        .into(perfilImageView);
            }
        }
    }

    private void configurarVista() {
        // The fragment serves as both the action listener and the value-changed listener.
        mFormBuilder= new FormBuilder(getContext(), recyclerView, this, this);

        FormElementClickableLabel modifyProfile = FormElementClickableLabel.createInstance(getString(R.string.modificar_perfil))
                .setTag(OPTION_MODIFY_PROFILE);

        FormElementButton logout = FormElementButton.createInstance(getString(R.string.cerrar_sesion))
                .setTag(OPTION_LOGOUT);

        // List order is display order: the profile label appears above the logout button.
        List<BaseFormElement> formItems= new ArrayList<>();
        formItems.add(modifyProfile);
        formItems.add(logout);
        mFormBuilder.addFormElements(formItems);
    }
}
