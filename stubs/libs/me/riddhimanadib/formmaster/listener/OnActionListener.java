// Stand-in for the FormMaster form builder, written from the app's calls: told when a button or a
// clickable label of the form is tapped.
package me.riddhimanadib.formmaster.listener;

import me.riddhimanadib.formmaster.model.BaseFormElement;

public interface OnActionListener {
    void onAction(BaseFormElement element);
}
