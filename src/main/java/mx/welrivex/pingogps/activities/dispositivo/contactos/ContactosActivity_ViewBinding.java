/*
 * Connects the activity's views and clicks without reflection: the constructor finds each required
 * view in the source (the window's decor view by default), casts it into the activity's fields and
 * attaches click listeners that call onAddContactButton and onAceptarButtonClick; unbind undoes
 * all of it.
 */
package mx.welrivex.pingogps.activities.dispositivo.contactos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mx.welrivex.pingogps.R;

public class ContactosActivity_ViewBinding implements Unbinder
{
    private ContactosActivity target;

    /**
     * Kept only so unbind can remove the listeners.
     */
    private View addContactButtonView;
    private View aceptarButtonView;

    public ContactosActivity_ViewBinding(ContactosActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public ContactosActivity_ViewBinding(final ContactosActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the layout lacks the id, so a renamed
        // view fails at bind time.
        view = Utils.findRequiredView(source, R.id.addContactButton, "field 'addContactButton' and method 'onAddContactButton'");
        target.addContactButton = Utils.castView(view, R.id.addContactButton, "field 'addContactButton'", FancyButton.class);
        addContactButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not fire the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onAddContactButton();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The accept button has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.aceptarButton, "method 'onAceptarButtonClick'");
        aceptarButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onAceptarButtonClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        ContactosActivity target = this.target;
        // A second unbind call fails here because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addContactButton = null;
        target.recyclerView = null;

        addContactButtonView.setOnClickListener(null);
        addContactButtonView = null;
        aceptarButtonView.setOnClickListener(null);
        aceptarButtonView = null;
    }
}
