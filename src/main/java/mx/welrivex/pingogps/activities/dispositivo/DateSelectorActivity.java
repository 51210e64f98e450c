/*
 * Lets the user pick either one day or a start/end date-time range, pre-filled from the long
 * extras "fechaInicio" and "fechaFin", and returns the choice in the same two extras as epoch
 * milliseconds with RESULT_OK. onCreate reads the extras and configurarVista picks the single-day
 * form when both instants are equal and the range form otherwise. The options menu switches
 * between the two forms, and onPrepareOptionsMenu shows only the item that leads to the other
 * mode. The form's button tagged OPTION_ACEPTAR calls terminar, which uses the simple flag to
 * choose the parsing routine. If parsing fails the screen stays open and only a log line is
 * written.
 */
package mx.welrivex.pingogps.activities.dispositivo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.riddhimanadib.formmaster.FormBuilder;
import me.riddhimanadib.formmaster.listener.OnActionListener;
import me.riddhimanadib.formmaster.listener.OnFormElementValueChangedListener;
import me.riddhimanadib.formmaster.model.BaseFormElement;
import me.riddhimanadib.formmaster.model.FormElementButton;
import me.riddhimanadib.formmaster.model.FormElementLabel;
import me.riddhimanadib.formmaster.model.FormElementPickerDate;
import me.riddhimanadib.formmaster.model.FormElementPickerTime;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.BaseActivity;

import timber.log.Timber;

public class DateSelectorActivity extends BaseActivity implements OnActionListener,
        OnFormElementValueChangedListener {

    /**
     * These patterns must match what the pickers produce, because the pickers are configured with
     * the same constants and the results are parsed back with the matching formatter.
     */
    private static final String DATE_FORMAT = "dd/MM/yyyy"; //$NON-NLS-1$
    private static final String TIME_FORMAT = "HH:mm"; //$NON-NLS-1$
    /**
     * capturarValorComplejo joins the date value and the time value with one space, so the joined
     * text has the shape "dd/MM/yyyy HH:mm" and is parsed with this pattern.
     */
    private static final String FULL_DATE_FORMAT = DATE_FORMAT + " " + TIME_FORMAT; //$NON-NLS-1$
    /**
     * The formatters are static, so every instance of this activity shares them, and they use the
     * default locale in effect when the class is loaded. In this class they are used only from UI
     * callbacks.
     */
    private static final SimpleDateFormat DATE_FORMATTER =
            new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
    private static final SimpleDateFormat TIME_FORMATTER =
            new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
    private static final SimpleDateFormat FULL_DATE_FORMATTER =
            new SimpleDateFormat(FULL_DATE_FORMAT, Locale.getDefault());
    /**
     * Tags identify form elements, both in onAction and in getFormElement lookups, so they must
     * stay distinct.
     */
    private static final int OPTION_ACEPTAR = 0;
    private static final int TAG_FECHA_INICIO = 1;
    private static final int TAG_FECHA_FIN = 2;
    private static final int TAG_HORA_INICIO = 3;
    private static final int TAG_HORA_FIN = 4;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * These hold the initial values only. The forms are filled from them, and user edits are never
     * written back to them.
     */
    Date fechaInicio;
    Date fechaFin;
    private FormBuilder mFormBuilder;
    /**
     * True while the single-day form is built. terminar and onPrepareOptionsMenu read it.
     */
    private boolean simple;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("Format %s",
                SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT, Locale.getDefault()).toString()); //$NON-NLS-1$
        setContentView(R.layout.activity_observers);
        ButterKnife.bind(this);
        // A missing extra defaults to 0, which is the epoch. If both extras are missing, both
        // dates are equal and the single-day form is shown.
        fechaInicio = new Date(getIntent().getLongExtra("fechaInicio", 0)); //$NON-NLS-1$
        fechaFin = new Date(getIntent().getLongExtra("fechaFin", 0)); //$NON-NLS-1$

        configurarVista();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.date, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.option_date:
                formaFechaSimple();
                return true;
            case R.id.option_range:
                formaFechas();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This relies on the item order in R.menu.date, with the range item at index 0 and the
        // single-date item at index 1. Only the item that switches to the other mode stays
        // visible.
        MenuItem dateItem = menu.getItem(1);
        MenuItem rangeItem = menu.getItem(0);
        dateItem.setVisible(!simple);
        rangeItem.setVisible(simple);
        return true;
    }

    @Override
    public void onValueChanged(BaseFormElement formElement) {

    }

    @Override
    public void onAction(BaseFormElement formElement) {
        // Only the accept button ends the screen; actions from other elements are ignored.
        if (formElement.getTag() == OPTION_ACEPTAR) {
            terminar();
        }
    }

    private void configurarVista() {
        setTitle(R.string.elegir_fecha);
        // The comparison uses the exact instant, time included. For example, two extras holding
        // the same milliseconds give the single-day form, while the same day with different hours
        // gives the range form.
        if (fechaInicio.equals(fechaFin)) {
            formaFechaSimple();
        } else {
            formaFechas();
        }
    }

    private void formaFechaSimple() {
        simple = true;
        // Each switch builds a new FormBuilder over the same RecyclerView from fechaInicio. Values
        // typed into the previous form are not carried over.
        mFormBuilder = new FormBuilder(this, recyclerView, this, this);
        FormElementPickerDate startDate = FormElementPickerDate.createInstance()
                .setDateFormat(DATE_FORMAT)
                .setTitle(getString(R.string.fecha_de_consulta))
                .setValue(DATE_FORMATTER.format(fechaInicio))
                .setTag(TAG_FECHA_INICIO);

        FormElementButton aceptar = FormElementButton.createInstance(getString(R.string.Aceptar)).setTag(OPTION_ACEPTAR);

        List<BaseFormElement> formElementList = new ArrayList<>();
        formElementList.add(startDate);
        formElementList.add(aceptar);
        mFormBuilder.addFormElements(formElementList);
        // This makes onPrepareOptionsMenu run again with the new value of simple.
        invalidateOptionsMenu();
    }

    private void formaFechas() {
        // The range form pre-fills its start and end pickers from fechaInicio and fechaFin, and
        // lays the elements out in the order of the list below.
        simple = false;
        mFormBuilder = new FormBuilder(this, recyclerView, this, this);

        FormElementPickerDate startDate = FormElementPickerDate.createInstance()
                .setDateFormat(DATE_FORMAT)
                .setTitle(getString(R.string.fecha_de_inicio))
                .setValue(DATE_FORMATTER.format(fechaInicio))
                .setTag(TAG_FECHA_INICIO);

        FormElementPickerTime startTime = FormElementPickerTime.createInstance()
                .setTimeFormat(TIME_FORMAT)
                .setTitle(getString(R.string.hora_inicio))
                .setValue(TIME_FORMATTER.format(fechaInicio))
                .setTag(TAG_HORA_INICIO);

        // The empty label separates the start pair from the end pair.
        FormElementLabel label = FormElementLabel.createInstance("");

        FormElementPickerDate endDate = FormElementPickerDate.createInstance()
                .setDateFormat(DATE_FORMAT)
                .setTitle(getString(R.string.fecha_de_fin))
                .setValue(DATE_FORMATTER.format(fechaFin))
                .setTag(TAG_FECHA_FIN);

        FormElementPickerTime endTime = FormElementPickerTime.createInstance()
                .setTimeFormat(TIME_FORMAT)
                .setTitle(getString(R.string.hora_fin))
                .setValue(TIME_FORMATTER.format(fechaFin))
                .setTag(TAG_HORA_FIN);

        FormElementButton aceptar = FormElementButton.createInstance(getString(R.string.Aceptar)).setTag(OPTION_ACEPTAR);

        // Arrays.asList returns a fixed-size list, and its order is the display order.
        List<BaseFormElement> list = Arrays.asList(
                startDate,
                startTime,
                label,
                endDate,
                endTime,
                aceptar
        );

        mFormBuilder.addFormElements(list);
        invalidateOptionsMenu();
    }

    private void terminar() {
        if (simple)
            capturarValorSimple();
        else
            capturarValorComplejo();
    }

    private void capturarValorComplejo() {
        try {
            BaseFormElement startDateFE = mFormBuilder.getFormElement(TAG_FECHA_INICIO);
            String fechaI = startDateFE.getValue();
            BaseFormElement startTimeFE = mFormBuilder.getFormElement(TAG_HORA_INICIO);
            String horaI = startTimeFE.getValue();

            // The date picker gives "dd/MM/yyyy" and the time picker gives "HH:mm". Joined with a
            // space they form exactly FULL_DATE_FORMAT, and an empty or malformed value throws
            // ParseException.
            Date startDate = FULL_DATE_FORMATTER.parse(fechaI + " " + horaI); //$NON-NLS-1$

            BaseFormElement endDateFE = mFormBuilder.getFormElement(TAG_FECHA_FIN);
            String fechaF = endDateFE.getValue();
            BaseFormElement endTimeFE = mFormBuilder.getFormElement(TAG_HORA_FIN);
            String horaF = endTimeFE.getValue();

            Date endDate = FULL_DATE_FORMATTER.parse(fechaF + " " + horaF); //$NON-NLS-1$

            Intent fechas = new Intent();
            fechas.putExtra("fechaInicio", startDate.getTime()); //$NON-NLS-1$
            fechas.putExtra("fechaFin", endDate.getTime()); //$NON-NLS-1$
            setResult(RESULT_OK, fechas);
            finish();
        } catch (ParseException e) {
            Timber.d(e, "error parseando fecha"); //$NON-NLS-1$
        }
    }

    private void capturarValorSimple() {
        try {
            BaseFormElement startDateFE = mFormBuilder.getFormElement(TAG_FECHA_INICIO);
            String fechaI = startDateFE.getValue();
            // Parsing only a date gives midnight, local time, of the chosen day.
            Date startDate = DATE_FORMATTER.parse(fechaI);
            Intent fechas = new Intent();
            fechas.putExtra("fechaInicio", startDate.getTime()); //$NON-NLS-1$
            // Both extras carry the same milliseconds, so reopening this screen with the returned
            // values shows the single-day form again.
            fechas.putExtra("fechaFin", startDate.getTime()); //$NON-NLS-1$
            setResult(RESULT_OK, fechas);
            finish();
        } catch (ParseException e) {
            Timber.d(e, "error parseando fecha"); //$NON-NLS-1$
        }
    }

}
