// Stand-in for the AwesomeValidation library, written from the app's calls: checks each added
// EditText against a pattern (whole text must match) or against another field (texts must be
// equal). validate() colours every failing field (its text and its error message, shown with
// setError, in the colour given to setColor), restores the passing ones and answers whether all
// passed.
package com.basgeekball.awesomevalidation;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class AwesomeValidation {

    private final List<Regla> reglas = new ArrayList<>();
    private int color = Color.RED;

    /**
     * Only COLORATION exists, so the style needs no keeping.
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void addValidation(EditText field, String regex, String error) {
        addValidation(field, Pattern.compile(regex), error);
    }

    public void addValidation(EditText field, Pattern pattern, String error) {
        reglas.add(new Regla(field, error, texto -> pattern.matcher(texto).matches()));
    }

    /**
     * Passes when the field's text equals the confirmation field's text.
     */
    public void addValidation(EditText field, EditText confirmation, String error) {
        reglas.add(new Regla(field, error, texto -> texto.equals(confirmation.getText().toString())));
    }

    public boolean validate() {
        boolean valido = true;
        for (Regla regla : reglas) {
            if (regla.prueba.test(regla.campo.getText().toString())) {
                regla.campo.setTextColor(regla.colorOriginal);
                regla.campo.setError(null);
            } else {
                valido = false;
                SpannableString error = new SpannableString(regla.error);
                error.setSpan(new ForegroundColorSpan(color), 0, error.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                regla.campo.setTextColor(color);
                regla.campo.setError(error);
            }
        }
        return valido;
    }

    private static class Regla {
        final EditText campo;
        final String error;
        final Predicate<String> prueba;
        final ColorStateList colorOriginal;

        Regla(EditText campo, String error, Predicate<String> prueba) {
            this.campo = campo;
            this.error = error;
            this.prueba = prueba;
            this.colorOriginal = campo.getTextColors();
        }
    }
}
