// Stand-in for the FormMaster form builder, written from the app's calls: told when a picker of
// the form gets a new value.
package me.riddhimanadib.formmaster.listener;

import me.riddhimanadib.formmaster.model.BaseFormElement;

public interface OnFormElementValueChangedListener {
    void onValueChanged(BaseFormElement formElement);
}
