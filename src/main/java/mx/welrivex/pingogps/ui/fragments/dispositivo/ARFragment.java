/*
 * Augmented-reality child fragment that shows one device as an icon marker. crearMarker records
 * the device and builds the marker lazily once the device has a position. It adds that marker to
 * the shared ARData store and starts an asynchronous Picasso load of the device image at 96x96.
 * When the image arrives, the Target rounds its corners and swaps it into the existing marker.
 * onStart sets the ARData radius to 3000 on every start.
 */
package mx.welrivex.pingogps.ui.fragments.dispositivo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jwetherell.augmented_reality.data.ARData;
import com.jwetherell.augmented_reality.ui.IconMarker;
import com.jwetherell.augmented_reality.ui.Marker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Arrays;
import java.util.List;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.model.Dispositivo;

public class ARFragment extends com.jwetherell.augmented_reality.fragments.AugmentedRealityFragment {
    private static final String TAG = "ARFragment";
    private Dispositivo dispositivo;
    /**
     * The Target is held in a field because Picasso keeps Targets only weakly, so a local one
     * could be collected before the image loads.
     */
    private Target target;
    private Bitmap avatarBitmap;
    private IconMarker marker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onBitmapFailed and onPrepareLoad do nothing, so a failed load leaves the marker with its
        // persona2 icon.
        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                avatarBitmap = getRoundedCornerBitmap(bitmap);
                // updateMarker needs an existing marker; if there is none yet, the rounded bitmap
                // is only stored in avatarBitmap.
                updateMarker();
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        ARData.setRadius(3000);
    }

    /**
     * Draws an opaque rounded rectangle, then draws the source with SRC_IN so that only pixels
     * inside the rectangle keep the image. The grey paint never shows, because SRC_IN takes the
     * source's colour and the rectangle's alpha. For the 96x96 images loaded below, a 48 px corner
     * radius is half the side, so the result is a circle.
     */
    private static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap
                .Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = 48;

        paint.setAntiAlias(true);
        // The canvas is cleared to fully transparent so that everything outside the rounded shape
        // stays transparent in the output.
        canvas.drawARGB(0, 0, 0, 0);


        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    @Override
    protected void markerTouched(Marker marker) {
    }

    /**
     * This can run many times, because the parent calls it on every matching position event. The
     * marker is built only on the first call where the device has a position, but addMarkers and
     * the Picasso load run on every call that reaches them.
     */
    void crearMarker(Dispositivo dispositivo) {
        this.dispositivo = dispositivo;
        //Creo el marker y lo añado
        Marker deviceMarker = getMarker();
        if(deviceMarker != null) {
            List<Marker> markers = Arrays.asList(deviceMarker);
            ARData.addMarkers(markers);
        }
        // With a null image the load is skipped and the marker keeps the persona2 icon.
        if(dispositivo.imagen != null) {
            Picasso.with(getActivity())
                    .load(dispositivo.imagen)
                    .resize(96, 96)
                    .into(target);
        }
    }

    /**
     * Builds the marker once and caches it, so later changes to the device's name or position do
     * not move it. Returns null until the device and its position are both set.
     */
    private @Nullable Marker getMarker() {
        if(marker == null) {
            if(dispositivo != null && dispositivo.posicion != null) {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.persona2);
                marker = new IconMarker(dispositivo.nombre, dispositivo.posicion.getLatitud(),
                        dispositivo.posicion.getLongitud(), 1.00, Color.RED, icon);
            }
        }
        return marker;
    }

    private void updateMarker() {
        Marker deviceMarker = getMarker();
        if(deviceMarker != null && deviceMarker instanceof IconMarker) {
            ((IconMarker) deviceMarker).setBitmap(avatarBitmap);
        }
    }
}
