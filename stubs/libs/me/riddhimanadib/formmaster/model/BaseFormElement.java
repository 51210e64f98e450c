// Stand-in for the FormMaster form builder, written from the app's calls: one row of the form,
// with a tag (-1 unless set), a title and a value. The setters answer the element's own type so
// calls can be chained.
package me.riddhimanadib.formmaster.model;

public class BaseFormElement<T extends BaseFormElement<T>> {

    private int tag = -1;
    private String title;
    private String value;

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public T setTag(int tag) {
        this.tag = tag;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setTitle(String title) {
        this.title = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setValue(String value) {
        this.value = value;
        return (T) this;
    }
}
