// Stand-in for the FormMaster form builder, written from the app's calls: a row whose value is
// chosen from a list of options in a dialog.
package me.riddhimanadib.formmaster.model;

import java.util.List;

public class FormElementPickerSingle extends BaseFormElement<FormElementPickerSingle> {

    private String pickerTitle;
    private List<String> options;

    public static FormElementPickerSingle createInstance() {
        return new FormElementPickerSingle();
    }

    public String getPickerTitle() {
        return pickerTitle;
    }

    public FormElementPickerSingle setPickerTitle(String pickerTitle) {
        this.pickerTitle = pickerTitle;
        return this;
    }

    public List<String> getOptions() {
        return options;
    }

    public FormElementPickerSingle setOptions(List<String> options) {
        this.options = options;
        return this;
    }
}
