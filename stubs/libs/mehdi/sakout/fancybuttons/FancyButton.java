// Stand-in for the FancyButtons library's FancyButton, written from the app's calls: a clickable
// LinearLayout with one centred TextView. Its text and text colour come from the layout's
// android:text and android:textColor; the background is the layout's android:background.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {

    // obtainStyledAttributes needs the ids in ascending order: textColor is 0x01010098, text is
    // 0x0101014f.
    private static final int[] ATRIBUTOS = {android.R.attr.textColor, android.R.attr.text};

    private final TextView texto;

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        texto = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, ATRIBUTOS);
        ColorStateList color = a.getColorStateList(0);
        if (color != null) {
            texto.setTextColor(color);
        }
        texto.setText(a.getText(1));
        a.recycle();
        addView(texto, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        texto.setText(text);
    }

    public void setTextColor(int color) {
        texto.setTextColor(color);
    }
}
