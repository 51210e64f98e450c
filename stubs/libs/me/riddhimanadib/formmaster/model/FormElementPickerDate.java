// Stand-in for the FormMaster form builder, written from the app's calls: a row whose value is a
// date, picked in a date dialog and written with the element's SimpleDateFormat pattern.
package me.riddhimanadib.formmaster.model;

public class FormElementPickerDate extends BaseFormElement<FormElementPickerDate> {

    private String dateFormat;

    public static FormElementPickerDate createInstance() {
        return new FormElementPickerDate();
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public FormElementPickerDate setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
        return this;
    }
}
