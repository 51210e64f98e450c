// Stand-in for the FormMaster form builder, written from the app's calls: a section heading.
package me.riddhimanadib.formmaster.model;

public class FormHeader extends BaseFormElement<FormHeader> {

    public static FormHeader createInstance(String title) {
        return new FormHeader().setTitle(title);
    }
}
