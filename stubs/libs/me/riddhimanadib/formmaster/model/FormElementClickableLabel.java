// Stand-in for the FormMaster form builder, written from the app's calls: a text row that reports taps to the OnActionListener.
package me.riddhimanadib.formmaster.model;

public class FormElementClickableLabel extends BaseFormElement<FormElementClickableLabel> {

    public static FormElementClickableLabel createInstance(String title) {
        return new FormElementClickableLabel().setTitle(title);
    }
}
