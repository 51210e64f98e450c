// Stand-in for the FormMaster form builder, written from the app's calls: a button that reports taps to the OnActionListener.
package me.riddhimanadib.formmaster.model;

public class FormElementButton extends BaseFormElement<FormElementButton> {

    public static FormElementButton createInstance(String title) {
        return new FormElementButton().setTitle(title);
    }
}
