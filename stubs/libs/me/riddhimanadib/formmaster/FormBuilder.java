// Stand-in for the FormMaster form builder, written from the app's calls: lists the form's
// elements in the RecyclerView, one row each, built in code (headers, labels, buttons, and pickers
// showing title and value). Taps on buttons and clickable labels go to the OnActionListener; a tap
// on a picker opens a dialog (options, date or time), and the picked value is set on the element,
// shown in its row and reported to the OnFormElementValueChangedListener.
package me.riddhimanadib.formmaster;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import me.riddhimanadib.formmaster.listener.OnActionListener;
import me.riddhimanadib.formmaster.listener.OnFormElementValueChangedListener;
import me.riddhimanadib.formmaster.model.BaseFormElement;
import me.riddhimanadib.formmaster.model.FormElementButton;
import me.riddhimanadib.formmaster.model.FormElementClickableLabel;
import me.riddhimanadib.formmaster.model.FormElementPickerDate;
import me.riddhimanadib.formmaster.model.FormElementPickerSingle;
import me.riddhimanadib.formmaster.model.FormElementPickerTime;
import me.riddhimanadib.formmaster.model.FormHeader;

public class FormBuilder {

    private static final int HEADER = 0;
    private static final int LABEL = 1;
    private static final int CLICKABLE = 2;
    private static final int BUTTON = 3;
    private static final int PICKER = 4;

    private final Context context;
    private final OnFormElementValueChangedListener valueListener;
    private final OnActionListener actionListener;
    private final List<BaseFormElement> elementos = new ArrayList<>();
    private final Adaptador adaptador = new Adaptador();

    public FormBuilder(Context context, RecyclerView recyclerView,
                       OnFormElementValueChangedListener valueListener, OnActionListener actionListener) {
        this.context = context;
        this.valueListener = valueListener;
        this.actionListener = actionListener;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adaptador);
    }

    public void addFormElements(List<BaseFormElement> formElements) {
        elementos.addAll(formElements);
        adaptador.notifyDataSetChanged();
    }

    /**
     * The first element with the tag, or null.
     */
    public BaseFormElement getFormElement(int tag) {
        for (BaseFormElement elemento : elementos) {
            if (elemento.getTag() == tag) {
                return elemento;
            }
        }
        return null;
    }

    private void pulsar(BaseFormElement elemento) {
        if (elemento instanceof FormElementPickerSingle) {
            elegirOpcion((FormElementPickerSingle) elemento);
        } else if (elemento instanceof FormElementPickerDate) {
            elegirFecha((FormElementPickerDate) elemento);
        } else if (elemento instanceof FormElementPickerTime) {
            elegirHora((FormElementPickerTime) elemento);
        } else {
            actionListener.onAction(elemento);
        }
    }

    private void cambiar(BaseFormElement elemento, String valor) {
        elemento.setValue(valor);
        adaptador.notifyItemChanged(elementos.indexOf(elemento));
        valueListener.onValueChanged(elemento);
    }

    private void elegirOpcion(FormElementPickerSingle picker) {
        String[] opciones = picker.getOptions().toArray(new String[0]);
        new AlertDialog.Builder(context)
                .setTitle(picker.getPickerTitle())
                .setSingleChoiceItems(opciones, picker.getOptions().indexOf(picker.getValue()), (dialog, which) -> {
                    dialog.dismiss();
                    cambiar(picker, opciones[which]);
                })
                .show();
    }

    private void elegirFecha(FormElementPickerDate picker) {
        SimpleDateFormat formato = new SimpleDateFormat(picker.getDateFormat(), Locale.getDefault());
        Calendar calendario = leer(formato, picker.getValue());
        new DatePickerDialog(context, (view, anio, mes, dia) -> {
            calendario.set(anio, mes, dia);
            cambiar(picker, formato.format(calendario.getTime()));
        }, calendario.get(Calendar.YEAR), calendario.get(Calendar.MONTH), calendario.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void elegirHora(FormElementPickerTime picker) {
        SimpleDateFormat formato = new SimpleDateFormat(picker.getTimeFormat(), Locale.getDefault());
        Calendar calendario = leer(formato, picker.getValue());
        new TimePickerDialog(context, (view, hora, minuto) -> {
            calendario.set(Calendar.HOUR_OF_DAY, hora);
            calendario.set(Calendar.MINUTE, minuto);
            cambiar(picker, formato.format(calendario.getTime()));
        }, calendario.get(Calendar.HOUR_OF_DAY), calendario.get(Calendar.MINUTE),
                picker.getTimeFormat().contains("H")).show();
    }

    /**
     * The value read with the pattern; now when it does not parse.
     */
    private static Calendar leer(SimpleDateFormat formato, String valor) {
        Calendar calendario = Calendar.getInstance();
        try {
            calendario.setTime(formato.parse(valor));
        } catch (ParseException e) {
            // se queda la fecha actual
        }
        return calendario;
    }

    private int dp(int valor) {
        return Math.round(valor * context.getResources().getDisplayMetrics().density);
    }

    private View crearFila(int tipo) {
        View fila;
        if (tipo == BUTTON) {
            fila = new Button(context);
        } else if (tipo == PICKER) {
            LinearLayout linea = new LinearLayout(context);
            linea.setOrientation(LinearLayout.HORIZONTAL);
            linea.setGravity(Gravity.CENTER_VERTICAL);
            TextView titulo = new TextView(context);
            titulo.setTextSize(16);
            linea.addView(titulo, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView valor = new TextView(context);
            valor.setTextSize(16);
            valor.setTypeface(Typeface.DEFAULT_BOLD);
            linea.addView(valor, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            fila = linea;
        } else {
            TextView texto = new TextView(context);
            if (tipo == HEADER) {
                texto.setAllCaps(true);
                texto.setTypeface(Typeface.DEFAULT_BOLD);
                texto.setTextColor(Color.GRAY);
                texto.setTextSize(14);
            } else {
                texto.setTextSize(16);
            }
            fila = texto;
        }
        fila.setPadding(dp(16), dp(12), dp(16), dp(12));
        fila.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return fila;
    }

    private static class Fila extends RecyclerView.ViewHolder {
        final TextView titulo;
        // Only picker rows show a value.
        final TextView valor;

        Fila(View vista) {
            super(vista);
            if (vista instanceof LinearLayout) {
                titulo = (TextView) ((LinearLayout) vista).getChildAt(0);
                valor = (TextView) ((LinearLayout) vista).getChildAt(1);
            } else {
                titulo = (TextView) vista;
                valor = null;
            }
        }
    }

    private class Adaptador extends RecyclerView.Adapter<Fila> {

        @Override
        public int getItemViewType(int position) {
            BaseFormElement elemento = elementos.get(position);
            if (elemento instanceof FormHeader) return HEADER;
            if (elemento instanceof FormElementClickableLabel) return CLICKABLE;
            if (elemento instanceof FormElementButton) return BUTTON;
            if (elemento instanceof FormElementPickerSingle || elemento instanceof FormElementPickerDate
                    || elemento instanceof FormElementPickerTime) return PICKER;
            // Any other element, text fields included, becomes a plain label showing only its
            // title, with no way to edit its value, while the library shows its text elements as
            // editable fields.
            return LABEL;
        }

        @Override
        public Fila onCreateViewHolder(ViewGroup parent, int viewType) {
            Fila fila = new Fila(crearFila(viewType));
            if (viewType != HEADER && viewType != LABEL) {
                fila.itemView.setOnClickListener(v -> {
                    int posicion = fila.getAdapterPosition();
                    if (posicion != RecyclerView.NO_POSITION) {
                        pulsar(elementos.get(posicion));
                    }
                });
            }
            return fila;
        }

        @Override
        public void onBindViewHolder(Fila fila, int position) {
            BaseFormElement elemento = elementos.get(position);
            fila.titulo.setText(elemento.getTitle());
            if (fila.valor != null) {
                fila.valor.setText(elemento.getValue());
            }
        }

        @Override
        public int getItemCount() {
            return elementos.size();
        }
    }
}
