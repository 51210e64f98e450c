/*
 * Stand-in for Google Maps (play-services-maps), written from the app's calls: the real map needs
 * Google Play services' renderer, which these machines lack. An icon: a drawable resource (loaded only
 * when drawn), a bitmap, or a coloured dot for the default marker.
 */
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.Objects;

public final class BitmapDescriptor {

    private final int recurso;
    private final Bitmap bitmap;
    private final float hue;

    BitmapDescriptor(int recurso, Bitmap bitmap, float hue) {
        this.recurso = recurso;
        this.bitmap = bitmap;
        this.hue = hue;
    }

    /**
     * Draws the icon with its bottom centre at (x, y), as the map anchors markers.
     */
    public void draw(Context context, Canvas canvas, int x, int y) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight(), null);
        } else if (recurso != 0) {
            Drawable drawable = context.getDrawable(recurso);
            int ancho = drawable.getIntrinsicWidth();
            drawable.setBounds(x - ancho / 2, y - drawable.getIntrinsicHeight(), x + ancho - ancho / 2, y);
            drawable.draw(canvas);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.HSVToColor(new float[]{hue, 1, 1}));
            canvas.drawCircle(x, y, 6 * context.getResources().getDisplayMetrics().density, paint);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitmapDescriptor)) return false;
        BitmapDescriptor otro = (BitmapDescriptor) o;
        return recurso == otro.recurso && bitmap == otro.bitmap && hue == otro.hue;
    }

    @Override
    public int hashCode() {
        return Objects.hash(recurso, bitmap, hue);
    }
}
