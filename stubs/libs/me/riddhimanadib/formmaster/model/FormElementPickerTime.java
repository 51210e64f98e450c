// Stand-in for the FormMaster form builder, written from the app's calls: a row whose value is a
// time of day, picked in a time dialog and written with the element's SimpleDateFormat pattern.
package me.riddhimanadib.formmaster.model;

public class FormElementPickerTime extends BaseFormElement<FormElementPickerTime> {

    private String timeFormat;

    public static FormElementPickerTime createInstance() {
        return new FormElementPickerTime();
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public FormElementPickerTime setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
        return this;
    }
}
