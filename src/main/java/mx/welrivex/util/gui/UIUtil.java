package mx.welrivex.util.gui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public final class UIUtil {

    /**
     * Reemplazar el color de un Drawable.
     *
     * @param icon icono a manipular
     * @param colorId id del color
     * @param context Contexto de la aplicación
     */
    public static void changeColor(Drawable icon, int colorId, Context context) {
        if (icon != null) {
            // Without mutate the filter would also tint every other drawable sharing state with
            // this one.
            icon.mutate();
            // colorId is a color resource id, not an ARGB value.
            icon.setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Mostrar información en la interfaz del usuario.
     * @param context Contexto de la aplicación.
     * @param info Información para mostrar.
     */
    public static void showToast(Context context, String info) {
        // A null message shows nothing.
        if(info != null) {
            Toast toast = Toast.makeText(context, info, Toast.LENGTH_LONG);
            // The 35 offset is in pixels, not dp.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 35);
            toast.show();
        }
    }

    /**
     * Convertir dp a px
     * @param context Contexto de la aplicación.
     * @param heightInDP Valor en dp.
     * @return Valor en px.
     */
    public static int toPx(Context context, int heightInDP){
        // The cast truncates; 3 dp at density 1.5 gives 4.5, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightInDP, context.getResources().getDisplayMetrics());
    }

    /**
     * Obtener la altura de una vista.
     * @param v Vista.
     * @return Altura de la vista.
     */
    public static int getTargetHeight(View v) {
        // Side effect: the view stays visible after the call.
        v.setVisibility(View.VISIBLE);

        // Requires LinearLayout params and an already laid-out width; the unspecified height
        // yields the full content height.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
        v.measure(
                View.MeasureSpec.makeMeasureSpec(v.getWidth()-lp.leftMargin-lp.rightMargin, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        return v.getMeasuredHeight();
    }
}
