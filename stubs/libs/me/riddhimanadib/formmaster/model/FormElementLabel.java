// Stand-in for the FormMaster form builder, written from the app's calls: a plain text row.
package me.riddhimanadib.formmaster.model;

public class FormElementLabel extends BaseFormElement<FormElementLabel> {

    public static FormElementLabel createInstance(String title) {
        return new FormElementLabel().setTitle(title);
    }
}
