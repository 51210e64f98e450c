/*
 * Draws a fixed vector figure onto an Android Canvas inside a 167 by 202 unit box at the origin,
 * with no scaling of its own. The figure has a base outline, a top ring and an inner ring, drawn
 * at full strength on every call, plus four tiers of mirrored arcs whose layer opacity follows the
 * progress argument. Each shape is drawn in two steps: a white copy sits outside its clip, so only
 * its translated, tinted shadow can land in view, and then the shadow's outline is filled with the
 * shared two-colour gradient. All paints, paths, rectangles and gradients live in one static cache
 * that every call resets and refills, so calls share state and must not overlap. Every save and
 * saveLayer is matched by a restore, so the canvas stack is left as it was found.
 */
package mx.welrivex.pingogps.ui.stylekit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

// Drawing Class
// SatelliteDrawing
public class SatelliteDrawing {

    //// Cache

    // Shared between calls so paints, paths and gradients are only allocated once
    private static final CacheForSatellite cacheForSatellite = new CacheForSatellite();

    //// General Methods

    public static void drawSatellite(Canvas context, float progress) {

        //// Colors

        int gradientColor = Color.argb(255 , 46 , 33 , 124);
        // These two colours are the end stops of the shared gradient: RGB 46,33,124 at stop 0.00
        // and RGB 51,235,124 at stop 1.00. Both are fully opaque, so the gradient shifts hue along
        // its axis but never fades.
        int gradientColor2 = Color.argb(255 , 51 , 235 , 124);
        // Opaque white is used for every offscreen fill after its shadow pass. Because those fills
        // lie outside their clips, this colour itself does not show wherever the fill falls
        // outside the clip.
        int fillColor = Color.argb(255 , 255 , 255 , 255);
        // Opaque black is the base of all six shadow colours below, so changing it recolours every
        // shadow at once.
        int shadowColor = Color.argb(255 , 0 , 0 , 0);

        //// Gradients

        if (cacheForSatellite.gradient == null) {
            // The gradient is built only while the cache field is null, which is on the first
            // call. Later calls reuse it, so if these colours ever came from arguments, this check
            // would keep the first pair forever.
            cacheForSatellite.gradient = new PaintCodeGradient(
                    new int[]{gradientColor , gradientColor2} , new float[]{0.00f, 1.00f});
        }
        // This local alias is the single gradient object behind every rectangle shader in the
        // method. Each cached linear-gradient holder receives it, together with two points of its
        // own.
        PaintCodeGradient gradient = cacheForSatellite.gradient;

        //// Shadows

        PaintCodeShadow shadow6 = cacheForSatellite.shadow6.get(PaintCodeColor.colorByChangingAlpha(shadowColor, (int) (Color.alpha(shadowColor) * 0.50f * 255)), 118.0f, 1.0f, 2.0f);
        // Each cached shadow holder is refreshed through get, with a colour derived from
        // shadowColor and three numbers. The object returned supplies dx, dy, color and
        // setBlurOfPaint for one shadow pass. The first number differs per shadow, and it equals
        // the x gap between an offscreen path and its on-screen clip outline. For example, shadow4
        // uses 126: -84.48 + 126 = 41.52, where bezier17Path starts and clip18Path starts.
        PaintCodeShadow shadow4 = cacheForSatellite.shadow4.get(PaintCodeColor.colorByChangingAlpha(shadowColor, (int) (Color.alpha(shadowColor) * 0.50f * 255)), 126.0f, 1.0f, 2.0f);
        // shadow5 serves only the top ring's offscreen path. Its 208 matches that gap: -158.96 +
        // 208 = 49.04, the first point of clip20Path.
        PaintCodeShadow shadow5 = cacheForSatellite.shadow5.get(PaintCodeColor.colorByChangingAlpha(shadowColor, (int) (Color.alpha(shadowColor) * 0.50f * 255)), 208.0f, 1.0f, 2.0f);
        // shadow3 serves both arcs of the third tier. Its 108 maps bezier11Path's start at 12.15
        // onto clip12Path's 120.15.
        PaintCodeShadow shadow3 = cacheForSatellite.shadow3.get(PaintCodeColor.colorByChangingAlpha(shadowColor, (int) (Color.alpha(shadowColor) * 0.50f * 255)), 108.0f, 1.0f, 2.0f);
        // shadow2 is shared by four shapes, the arcs of the first two tiers. Its 98 maps -26.28 to
        // 71.72 (clip4Path) and 12.3 to 110.3 (clip10Path).
        PaintCodeShadow shadow2 = cacheForSatellite.shadow2.get(PaintCodeColor.colorByChangingAlpha(shadowColor, (int) (Color.alpha(shadowColor) * 0.50f * 255)), 98.0f, 1.0f, 2.0f);
        // This shadow serves only the base outline. Its 374 is the widest gap: -290.51 + 374 =
        // 83.49, the first point of clip2Path.
        PaintCodeShadow shadow = cacheForSatellite.shadow.get(PaintCodeColor.colorByChangingAlpha(shadowColor, (int) (Color.alpha(shadowColor) * 0.50f * 255)), 374.0f, 1.0f, 2.0f);

        //// Configurations

        float configurationOpace2 = 4 * progress;
        // Progress is scaled by 4 so the four tiers split the 0 to 1 range into quarters. The
        // opacity of tier k is 4 * progress - k, capped at 1 from above. For example, progress
        // 0.875 gives 3.5, so the first three tiers get 1 and the last tier gets 0.5, which
        // becomes layer alpha 127. At progress 1 all four reach 1, giving alpha 255. This line
        // drives the third tier, which rises between progress 0.5 and 0.75.
        float configurationOpace18 = (configurationOpace2 - 2.0f > 1.0f)?
                1.0f : configurationOpace2 - 2.0f;
        // Second tier: it rises between progress 0.25 and 0.5. For example, 0.375 gives 1.5 - 1 =
        // 0.5, which becomes alpha (int) 127.5 = 127.
        float configurationOpace14 = (configurationOpace2 - 1.0f > 1.0f)?
                1.0f : configurationOpace2 - 1.0f;
        // Last tier: it reaches 1 only when progress is 1, because 4 - 3 = 1 is not greater than 1
        // and so passes through unchanged.
        float configurationOpace22 = (configurationOpace2 - 3.0f > 1.0f)?
                1.0f : configurationOpace2 - 3.0f;
        // First tier: it is already full from progress 0.25 onward, because 4 * 0.25 = 1.
        float configurationOpace10 = (configurationOpace2 > 1.0f)?
                1.0f : configurationOpace2;

        //// Bezier Drawing
        cacheForSatellite.group3.set(0.0f , 108.02f , 167.0f , 201.98f);
        // This save belongs to the group3 clip, which spans x 0 to 167 and y 108.02 to 201.98. It
        // is undone by the restore after the white fill, so the clip does not reach the gradient
        // drawing that follows.
        context.save();
        // Paths live in the static cache and keep their contours between calls. Without this
        // reset, each call would append another rectangle to the clip.
        cacheForSatellite.clipPath.reset();
        cacheForSatellite.clipPath.moveTo(cacheForSatellite.group3.left , cacheForSatellite.group3.top);
        cacheForSatellite.clipPath.lineTo(cacheForSatellite.group3.right , cacheForSatellite.group3.top);
        cacheForSatellite.clipPath.lineTo(cacheForSatellite.group3.right , cacheForSatellite.group3.bottom);
        cacheForSatellite.clipPath.lineTo(cacheForSatellite.group3.left , cacheForSatellite.group3.bottom);
        cacheForSatellite.clipPath.close();
        context.clipPath(cacheForSatellite.clipPath);
        cacheForSatellite.bezierRect.set(-372.0f , 118.05f , -209.01f , 198.66f);

        // bezierPath holds two closed contours, an inner outline and an outer one. Its x range of
        // -372 to -209.01 lies wholly left of the group3 clip (0 to 167), so the white fill drawn
        // below at these coordinates is clipped away. Only what the shadow translate moves into
        // the clip can show. The same outline reappears in clip2Path shifted by 374.
        cacheForSatellite.bezierPath.reset();
        cacheForSatellite.bezierPath.moveTo(-290.51f , 193.19f);
        cacheForSatellite.bezierPath.cubicTo(-320.96f , 193.19f , -349.06f , 176.16f , -363.29f , 149.44f);
        cacheForSatellite.bezierPath.lineTo(-296.46f , 149.44f);
        cacheForSatellite.bezierPath.lineTo(-293.33f , 137.69f);
        cacheForSatellite.bezierPath.lineTo(-294.6f , 136.8f);
        cacheForSatellite.bezierPath.cubicTo(-296.53f , 135.42f , -297.69f , 133.19f , -297.69f , 130.83f);
        cacheForSatellite.bezierPath.cubicTo(-297.69f , 126.8f , -294.41f , 123.52f , -290.37f , 123.52f);
        cacheForSatellite.bezierPath.cubicTo(-286.34f , 123.52f , -283.06f , 126.8f , -283.06f , 130.83f);
        cacheForSatellite.bezierPath.cubicTo(-283.06f , 133.19f , -284.21f , 135.42f , -286.14f , 136.8f);
        cacheForSatellite.bezierPath.lineTo(-287.41f , 137.7f);
        cacheForSatellite.bezierPath.lineTo(-284.29f , 149.44f);
        cacheForSatellite.bezierPath.lineTo(-217.73f , 149.44f);
        cacheForSatellite.bezierPath.cubicTo(-231.95f , 176.16f , -260.06f , 193.19f , -290.51f , 193.19f);
        cacheForSatellite.bezierPath.lineTo(-290.51f , 193.19f);
        cacheForSatellite.bezierPath.close();
        // This second contour is the outer boundary: it reaches y 198.66, against 193.19 for the
        // inner one. Together the two contours form a band roughly 5.47 units thick along the
        // bottom curve (198.66 - 193.19).
        cacheForSatellite.bezierPath.moveTo(-279.23f , 143.97f);
        cacheForSatellite.bezierPath.lineTo(-281.72f , 140.24f);
        cacheForSatellite.bezierPath.cubicTo(-279.11f , 137.83f , -277.58f , 134.42f , -277.58f , 130.83f);
        cacheForSatellite.bezierPath.cubicTo(-277.58f , 123.79f , -283.32f , 118.05f , -290.37f , 118.05f);
        cacheForSatellite.bezierPath.cubicTo(-297.42f , 118.05f , -303.16f , 123.79f , -303.16f , 130.83f);
        cacheForSatellite.bezierPath.cubicTo(-303.16f , 134.42f , -301.63f , 137.83f , -299.02f , 140.24f);
        cacheForSatellite.bezierPath.lineTo(-301.52f , 143.97f);
        cacheForSatellite.bezierPath.lineTo(-372.0f , 143.97f);
        cacheForSatellite.bezierPath.lineTo(-370.19f , 147.86f);
        cacheForSatellite.bezierPath.cubicTo(-355.8f , 178.72f , -324.53f , 198.66f , -290.51f , 198.66f);
        cacheForSatellite.bezierPath.cubicTo(-256.49f , 198.66f , -225.21f , 178.72f , -210.83f , 147.86f);
        cacheForSatellite.bezierPath.lineTo(-209.01f , 143.97f);
        cacheForSatellite.bezierPath.lineTo(-279.23f , 143.97f);
        cacheForSatellite.bezierPath.close();
        // The paint is shared with every earlier shape, including the last gradient rectangle of
        // the previous call. Resetting it drops that shader and colour, so the shadow copy starts
        // from a plain default fill.
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // With even-odd filling, a point inside both contours is left empty. Only the band between
        // the inner and outer outlines is painted, so the shape renders as an outline rather than
        // a solid blob.
        cacheForSatellite.bezierPath.setFillType(Path.FillType.EVEN_ODD);

        // The shadow pass starts here. This full-alpha offscreen layer, given no bounds, collects
        // the mask. The restore at the end of the pass composites it onto the canvas in one step,
        // together with the translate.
        context.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);
        // The translate sits inside the layer's save, so the second restore below undoes it. The
        // white fill that follows is then drawn at the path's own coordinates, not at the shadow
        // offset.
        context.translate(shadow.dx , shadow.dy);
        // set copies the whole paint, including its cleared xfermode. This removes the SRC_IN mode
        // that the previous shadow pass left on shadowPaint; otherwise it would apply to this mask
        // draw. Only the mask's alpha matters later, not its colour.
        cacheForSatellite.shadowPaint.set(cacheForSatellite.paint);
        // The shadow object adjusts only the copy. The main paint stays untouched, so nothing set
        // here reaches the fill drawn afterwards.
        shadow.setBlurOfPaint(cacheForSatellite.shadowPaint);
        // The mask is drawn into the layer at the shadow offset. Its pixels' alpha decides where
        // the shadow colour will survive.
        context.drawPath(cacheForSatellite.bezierPath, cacheForSatellite.shadowPaint);
        // This mode is not used for drawing directly. It becomes the layer paint of the nested
        // layer saved next, and takes effect when that layer is restored onto the mask.
        cacheForSatellite.shadowPaint.setXfermode(GlobalCache.blendModeSourceIn);
        // The nested layer's content merges onto the mask layer through SRC_IN. Under SRC_IN, the
        // source colour is kept only in proportion to the destination's alpha, so colour lands
        // only where the mask was drawn.
        context.saveLayer(null, cacheForSatellite.shadowPaint, Canvas.ALL_SAVE_FLAG);
        // The whole nested layer is flooded with the shadow colour. After the SRC_IN merge, only
        // the mask-shaped, blur-adjusted part remains.
        context.drawColor(shadow.color);
        // The first restore merges colour onto mask. The second one composites the tinted shadow
        // onto the canvas and drops the translate. Swapping their order, or restoring the outer
        // layer first, would mismatch the save stack.
        context.restore();
        context.restore();
        // The fill comes after the shadow so that it lies on top, at the untranslated position.
        // Here that position falls outside the group3 clip.
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setColor(fillColor);
        context.drawPath(cacheForSatellite.bezierPath , cacheForSatellite.paint);
        // This pops the group3 clip saved at the start of the base shape.
        context.restore();


        //// Clip 2 Drawing
        cacheForSatellite.group4.set(2.0f , 118.05f , 164.99f , 198.66f);
        // This save is paired with the restore after both gradient rectangles. The clip set below
        // must not outlive the base shape.
        context.save();
        // clip2Path repeats bezierPath's two contours shifted +374 in x: -290.51 becomes 83.49,
        // -372 becomes 2.0 and -209.01 becomes 164.99. The y values stay the same. No fill type is
        // set on this path before it is used as a clip.
        cacheForSatellite.clip2Path.reset();
        cacheForSatellite.clip2Path.moveTo(83.49f , 193.19f);
        cacheForSatellite.clip2Path.cubicTo(53.04f , 193.19f , 24.94f , 176.16f , 10.71f , 149.44f);
        cacheForSatellite.clip2Path.lineTo(77.54f , 149.44f);
        cacheForSatellite.clip2Path.lineTo(80.67f , 137.69f);
        cacheForSatellite.clip2Path.lineTo(79.4f , 136.8f);
        cacheForSatellite.clip2Path.cubicTo(77.47f , 135.42f , 76.31f , 133.19f , 76.31f , 130.83f);
        cacheForSatellite.clip2Path.cubicTo(76.31f , 126.8f , 79.59f , 123.52f , 83.63f , 123.52f);
        cacheForSatellite.clip2Path.cubicTo(87.66f , 123.52f , 90.94f , 126.8f , 90.94f , 130.83f);
        cacheForSatellite.clip2Path.cubicTo(90.94f , 133.19f , 89.79f , 135.42f , 87.86f , 136.8f);
        cacheForSatellite.clip2Path.lineTo(86.59f , 137.7f);
        cacheForSatellite.clip2Path.lineTo(89.71f , 149.44f);
        cacheForSatellite.clip2Path.lineTo(156.27f , 149.44f);
        cacheForSatellite.clip2Path.cubicTo(142.05f , 176.16f , 113.94f , 193.19f , 83.49f , 193.19f);
        cacheForSatellite.clip2Path.lineTo(83.49f , 193.19f);
        cacheForSatellite.clip2Path.close();
        cacheForSatellite.clip2Path.moveTo(94.77f , 143.97f);
        cacheForSatellite.clip2Path.lineTo(92.28f , 140.24f);
        cacheForSatellite.clip2Path.cubicTo(94.89f , 137.83f , 96.42f , 134.42f , 96.42f , 130.83f);
        cacheForSatellite.clip2Path.cubicTo(96.42f , 123.79f , 90.68f , 118.05f , 83.63f , 118.05f);
        cacheForSatellite.clip2Path.cubicTo(76.58f , 118.05f , 70.84f , 123.79f , 70.84f , 130.83f);
        cacheForSatellite.clip2Path.cubicTo(70.84f , 134.42f , 72.37f , 137.83f , 74.98f , 140.24f);
        cacheForSatellite.clip2Path.lineTo(72.48f , 143.97f);
        cacheForSatellite.clip2Path.lineTo(2.0f , 143.97f);
        cacheForSatellite.clip2Path.lineTo(3.81f , 147.86f);
        cacheForSatellite.clip2Path.cubicTo(18.2f , 178.72f , 49.47f , 198.66f , 83.49f , 198.66f);
        cacheForSatellite.clip2Path.cubicTo(117.51f , 198.66f , 148.79f , 178.72f , 163.17f , 147.86f);
        cacheForSatellite.clip2Path.lineTo(164.99f , 143.97f);
        cacheForSatellite.clip2Path.lineTo(94.77f , 143.97f);
        cacheForSatellite.clip2Path.close();
        // From here on, anything drawn shows only inside this outline. That is why the rectangles
        // below can simply cover the whole box.
        context.clipPath(cacheForSatellite.clip2Path);
        //// Rectangle 2 Drawing
        cacheForSatellite.rectangle2Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        // The rectangle covers the full 167 by 202 box, so the clip, not the rectangle, decides
        // the visible shape.
        cacheForSatellite.rectangle2Path.reset();
        cacheForSatellite.rectangle2Path.addRect(cacheForSatellite.rectangle2Rect , Path.Direction.CW);
        // This reset clears the white colour left from the base shape's fill, so the colour now
        // comes only from the shader set next.
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        // The four numbers are two points passed with the shared gradient to this rectangle's own
        // holder, and the result becomes the shader. (164.99, 178.66) and (2.0, 138.13) both lie
        // inside the outline's bounds, x 2 to 164.99 and y 118.05 to 198.66, so the colour ramp
        // spans the shape.
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle2PathGradient.get(gradient , 164.99f , 178.66f, 2.0f , 138.13f));
        context.drawPath(cacheForSatellite.rectangle2Path , cacheForSatellite.paint);


        //// Rectangle 3 Drawing
        cacheForSatellite.rectangle3Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle3Path.reset();
        cacheForSatellite.rectangle3Path.addRect(cacheForSatellite.rectangle3Rect , Path.Direction.CW);
        // A second full-box rectangle is filled through its own holder, with the same two points
        // as rectangle2.
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle3PathGradient.get(gradient , 164.99f , 178.66f, 2.0f , 138.13f));
        context.drawPath(cacheForSatellite.rectangle3Path , cacheForSatellite.paint);


        // This drops the clip2 outline. The base shape is finished and was drawn at full strength
        // regardless of progress.
        context.restore();

        // The first tier's layer alpha is (int)(configurationOpace10 * 255). For example, progress
        // 0.125 gives 0.5, so alpha 127. Everything drawn until the matching restore is blended at
        // this alpha once, so shadows and gradients in the tier fade together instead of stacking
        // separate transparencies.
        context.saveLayerAlpha(null, (int) (configurationOpace10 * 255), Canvas.ALL_SAVE_FLAG);
        // This plain save inside the tier layer is undone by the first of the two restores that
        // close the tier.
        context.save();

        //// Clip 3 Drawing
        cacheForSatellite.group5.set(36.85f , 91.65f , 85.85f , 148.65f);
        // The first tier's left half is clipped to group5, x 36.85 to 85.85 and y 91.65 to 148.65.
        context.save();
        cacheForSatellite.clip3Path.reset();
        cacheForSatellite.clip3Path.moveTo(cacheForSatellite.group5.left , cacheForSatellite.group5.top);
        cacheForSatellite.clip3Path.lineTo(cacheForSatellite.group5.right , cacheForSatellite.group5.top);
        cacheForSatellite.clip3Path.lineTo(cacheForSatellite.group5.right , cacheForSatellite.group5.bottom);
        cacheForSatellite.clip3Path.lineTo(cacheForSatellite.group5.left , cacheForSatellite.group5.bottom);
        cacheForSatellite.clip3Path.close();
        context.clipPath(cacheForSatellite.clip3Path);


        //// Bezier 3 Drawing
        cacheForSatellite.bezier3Rect.set(-51.15f , 101.64f , -26.28f , 133.4f);
        // This arc is one closed contour, a band 5.47 units thick (-51.15 to -45.68 at y 133.4),
        // lying at x -51.15 to -26.28, outside group5. Shifted by shadow2's 98, it becomes x 46.85
        // to 71.72, the same span as clip4Path.
        cacheForSatellite.bezier3Path.reset();
        cacheForSatellite.bezier3Path.moveTo(-26.28f , 104.3f);
        cacheForSatellite.bezier3Path.cubicTo(-28.64f , 103.6f , -30.93f , 102.71f , -33.11f , 101.64f);
        cacheForSatellite.bezier3Path.cubicTo(-43.9f , 108.11f , -51.15f , 119.92f , -51.15f , 133.4f);
        cacheForSatellite.bezier3Path.lineTo(-45.68f , 133.4f);
        cacheForSatellite.bezier3Path.cubicTo(-45.68f , 120.31f , -37.66f , 109.06f , -26.28f , 104.3f);
        cacheForSatellite.bezier3Path.close();
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.bezier3Path.setFillType(Path.FillType.EVEN_ODD);

        // This is the same layered shadow pass as for the base outline, here with shadow2. The
        // order of layer, translate, mask, SRC_IN layer, flood and two restores must stay intact.
        context.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);
        context.translate(shadow2.dx , shadow2.dy);
        cacheForSatellite.shadowPaint.set(cacheForSatellite.paint);
        shadow2.setBlurOfPaint(cacheForSatellite.shadowPaint);
        context.drawPath(cacheForSatellite.bezier3Path, cacheForSatellite.shadowPaint);
        cacheForSatellite.shadowPaint.setXfermode(GlobalCache.blendModeSourceIn);
        context.saveLayer(null, cacheForSatellite.shadowPaint, Canvas.ALL_SAVE_FLAG);
        context.drawColor(shadow2.color);
        context.restore();
        context.restore();
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setColor(fillColor);
        context.drawPath(cacheForSatellite.bezier3Path , cacheForSatellite.paint);
        // This pops the group5 clip saved for the left shadow.
        context.restore();


        //// Clip 4 Drawing
        cacheForSatellite.group6.set(46.85f , 101.64f , 71.72f , 133.4f);
        // clip4Path is bezier3Path moved 98 units right: the start at -26.28, 104.3 becomes 71.72,
        // 104.3, and the inner end at -45.68 becomes 52.32.
        context.save();
        cacheForSatellite.clip4Path.reset();
        cacheForSatellite.clip4Path.moveTo(71.72f , 104.3f);
        cacheForSatellite.clip4Path.cubicTo(69.36f , 103.6f , 67.07f , 102.71f , 64.89f , 101.64f);
        cacheForSatellite.clip4Path.cubicTo(54.1f , 108.11f , 46.85f , 119.92f , 46.85f , 133.4f);
        cacheForSatellite.clip4Path.lineTo(52.32f , 133.4f);
        cacheForSatellite.clip4Path.cubicTo(52.32f , 120.31f , 60.34f , 109.06f , 71.72f , 104.3f);
        cacheForSatellite.clip4Path.close();
        context.clipPath(cacheForSatellite.clip4Path);
        //// Rectangle 5 Drawing
        cacheForSatellite.rectangle5Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle5Path.reset();
        cacheForSatellite.rectangle5Path.addRect(cacheForSatellite.rectangle5Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        // The gradient points (71.72, 125.52) and (46.85, 109.55) sit inside the arc's box, x
        // 46.85 to 71.72 and y 101.64 to 133.4.
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle5PathGradient.get(gradient , 71.72f , 125.52f, 46.85f , 109.55f));
        context.drawPath(cacheForSatellite.rectangle5Path , cacheForSatellite.paint);


        //// Rectangle 6 Drawing
        cacheForSatellite.rectangle6Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle6Path.reset();
        cacheForSatellite.rectangle6Path.addRect(cacheForSatellite.rectangle6Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle6PathGradient.get(gradient , 71.72f , 125.52f, 46.85f , 109.55f));
        context.drawPath(cacheForSatellite.rectangle6Path , cacheForSatellite.paint);


        // This ends the left arc's gradient clip. The tier layer stays open for the right half.
        context.restore();

        //// Clip 5 Drawing
        cacheForSatellite.group7.set(86.1f , 91.65f , 135.1f , 148.65f);
        // The right half of the first tier is clipped to group7, x 86.1 to 135.1, which sits
        // beside group5.
        context.save();
        cacheForSatellite.clip5Path.reset();
        cacheForSatellite.clip5Path.moveTo(cacheForSatellite.group7.left , cacheForSatellite.group7.top);
        cacheForSatellite.clip5Path.lineTo(cacheForSatellite.group7.right , cacheForSatellite.group7.top);
        cacheForSatellite.clip5Path.lineTo(cacheForSatellite.group7.right , cacheForSatellite.group7.bottom);
        cacheForSatellite.clip5Path.lineTo(cacheForSatellite.group7.left , cacheForSatellite.group7.bottom);
        cacheForSatellite.clip5Path.close();
        context.clipPath(cacheForSatellite.clip5Path);


        //// Bezier 5 Drawing
        cacheForSatellite.bezier5Rect.set(-1.92f , 101.64f , 22.95f , 133.4f);
        // This contour bends the opposite way to bezier3Path: it starts at the bottom-right,
        // 22.95, 133.4. Shifted by 98, its span -1.92 to 22.95 becomes 96.08 to 120.95, matching
        // clip6Path.
        cacheForSatellite.bezier5Path.reset();
        cacheForSatellite.bezier5Path.moveTo(22.95f , 133.4f);
        cacheForSatellite.bezier5Path.cubicTo(22.95f , 119.92f , 15.71f , 108.11f , 4.91f , 101.64f);
        cacheForSatellite.bezier5Path.cubicTo(2.73f , 102.71f , 0.45f , 103.6f , -1.92f , 104.3f);
        cacheForSatellite.bezier5Path.cubicTo(9.46f , 109.06f , 17.48f , 120.31f , 17.48f , 133.4f);
        cacheForSatellite.bezier5Path.lineTo(22.95f , 133.4f);
        cacheForSatellite.bezier5Path.close();
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.bezier5Path.setFillType(Path.FillType.EVEN_ODD);

        // shadow2 is reused with the same offset, so both first-tier arcs get matching shadows.
        context.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);
        context.translate(shadow2.dx , shadow2.dy);
        cacheForSatellite.shadowPaint.set(cacheForSatellite.paint);
        shadow2.setBlurOfPaint(cacheForSatellite.shadowPaint);
        context.drawPath(cacheForSatellite.bezier5Path, cacheForSatellite.shadowPaint);
        cacheForSatellite.shadowPaint.setXfermode(GlobalCache.blendModeSourceIn);
        context.saveLayer(null, cacheForSatellite.shadowPaint, Canvas.ALL_SAVE_FLAG);
        context.drawColor(shadow2.color);
        context.restore();
        context.restore();
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setColor(fillColor);
        context.drawPath(cacheForSatellite.bezier5Path , cacheForSatellite.paint);
        context.restore();


        //// Clip 6 Drawing
        cacheForSatellite.group8.set(96.08f , 101.64f , 120.95f , 133.4f);
        // clip6Path is bezier5Path moved 98 units right: 22.95 becomes 120.95 and 17.48 becomes
        // 115.48.
        context.save();
        cacheForSatellite.clip6Path.reset();
        cacheForSatellite.clip6Path.moveTo(120.95f , 133.4f);
        cacheForSatellite.clip6Path.cubicTo(120.95f , 119.92f , 113.71f , 108.11f , 102.91f , 101.64f);
        cacheForSatellite.clip6Path.cubicTo(100.73f , 102.71f , 98.45f , 103.6f , 96.08f , 104.3f);
        cacheForSatellite.clip6Path.cubicTo(107.46f , 109.06f , 115.48f , 120.31f , 115.48f , 133.4f);
        cacheForSatellite.clip6Path.lineTo(120.95f , 133.4f);
        cacheForSatellite.clip6Path.close();
        context.clipPath(cacheForSatellite.clip6Path);
        //// Rectangle 8 Drawing
        cacheForSatellite.rectangle8Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle8Path.reset();
        cacheForSatellite.rectangle8Path.addRect(cacheForSatellite.rectangle8Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        // The gradient points (120.95, 125.52) and (96.08, 109.55) have the same y values as the
        // left arc's pair, with the x values taken from this arc's own box.
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle8PathGradient.get(gradient , 120.95f , 125.52f, 96.08f , 109.55f));
        context.drawPath(cacheForSatellite.rectangle8Path , cacheForSatellite.paint);


        //// Rectangle 9 Drawing
        cacheForSatellite.rectangle9Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle9Path.reset();
        cacheForSatellite.rectangle9Path.addRect(cacheForSatellite.rectangle9Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle9PathGradient.get(gradient , 120.95f , 125.52f, 96.08f , 109.55f));
        context.drawPath(cacheForSatellite.rectangle9Path , cacheForSatellite.paint);


        // This ends the right arc's gradient clip.
        context.restore();

        // The first restore undoes the tier's plain save. The second composites the tier layer at
        // its alpha. Both are needed to balance the two saves that opened the tier.
        context.restore();
        context.restore();

        // The second tier's alpha comes from configurationOpace14. For example, progress 0.4 gives
        // 1.6 - 1 = 0.6, so alpha (int) 153 = 153.
        context.saveLayerAlpha(null, (int) (configurationOpace14 * 255), Canvas.ALL_SAVE_FLAG);
        context.save();

        //// Clip 7 Drawing
        cacheForSatellite.group9.set(21.55f , 82.9f , 70.55f , 148.9f);
        // The second tier's left clip, group9, spans x 21.55 to 70.55 and starts higher, at y
        // 82.9, because these arcs rise to 92.89.
        context.save();
        cacheForSatellite.clip7Path.reset();
        cacheForSatellite.clip7Path.moveTo(cacheForSatellite.group9.left , cacheForSatellite.group9.top);
        cacheForSatellite.clip7Path.lineTo(cacheForSatellite.group9.right , cacheForSatellite.group9.top);
        cacheForSatellite.clip7Path.lineTo(cacheForSatellite.group9.right , cacheForSatellite.group9.bottom);
        cacheForSatellite.clip7Path.lineTo(cacheForSatellite.group9.left , cacheForSatellite.group9.bottom);
        cacheForSatellite.clip7Path.close();
        context.clipPath(cacheForSatellite.clip7Path);


        //// Bezier 7 Drawing
        cacheForSatellite.bezier7Rect.set(-66.46f , 92.89f , -42.19f , 133.81f);
        // This arc spans x -66.46 to -42.19. Shifted by 98, -42.19 becomes 55.81, matching the
        // start of clip8Path. Its band is 5.47 wide at the bottom (-66.46 to -60.99).
        cacheForSatellite.bezier7Path.reset();
        cacheForSatellite.bezier7Path.moveTo(-42.19f , 96.68f);
        cacheForSatellite.bezier7Path.cubicTo(-43.62f , 95.51f , -44.97f , 94.24f , -46.24f , 92.89f);
        cacheForSatellite.bezier7Path.cubicTo(-58.52f , 102.33f , -66.46f , 117.15f , -66.46f , 133.81f);
        cacheForSatellite.bezier7Path.lineTo(-60.99f , 133.81f);
        cacheForSatellite.bezier7Path.cubicTo(-60.99f , 118.59f , -53.58f , 105.08f , -42.19f , 96.68f);
        cacheForSatellite.bezier7Path.close();
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.bezier7Path.setFillType(Path.FillType.EVEN_ODD);

        // shadow2 is shared with the first tier, so the second tier's shadows match it in colour
        // and offset.
        context.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);
        context.translate(shadow2.dx , shadow2.dy);
        cacheForSatellite.shadowPaint.set(cacheForSatellite.paint);
        shadow2.setBlurOfPaint(cacheForSatellite.shadowPaint);
        context.drawPath(cacheForSatellite.bezier7Path, cacheForSatellite.shadowPaint);
        cacheForSatellite.shadowPaint.setXfermode(GlobalCache.blendModeSourceIn);
        context.saveLayer(null, cacheForSatellite.shadowPaint, Canvas.ALL_SAVE_FLAG);
        context.drawColor(shadow2.color);
        context.restore();
        context.restore();
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setColor(fillColor);
        context.drawPath(cacheForSatellite.bezier7Path , cacheForSatellite.paint);
        context.restore();


        //// Clip 8 Drawing
        cacheForSatellite.group10.set(31.54f , 92.89f , 55.81f , 133.81f);
        // clip8Path is bezier7Path moved 98 units right: 31.54 to 55.81 horizontally, 92.89 to
        // 133.81 vertically.
        context.save();
        cacheForSatellite.clip8Path.reset();
        cacheForSatellite.clip8Path.moveTo(55.81f , 96.68f);
        cacheForSatellite.clip8Path.cubicTo(54.38f , 95.51f , 53.03f , 94.24f , 51.76f , 92.89f);
        cacheForSatellite.clip8Path.cubicTo(39.48f , 102.33f , 31.54f , 117.15f , 31.54f , 133.81f);
        cacheForSatellite.clip8Path.lineTo(37.01f , 133.81f);
        cacheForSatellite.clip8Path.cubicTo(37.01f , 118.59f , 44.42f , 105.08f , 55.81f , 96.68f);
        cacheForSatellite.clip8Path.close();
        context.clipPath(cacheForSatellite.clip8Path);
        //// Rectangle 11 Drawing
        cacheForSatellite.rectangle11Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle11Path.reset();
        cacheForSatellite.rectangle11Path.addRect(cacheForSatellite.rectangle11Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        // The gradient points (55.81, 123.65) and (31.54, 103.08) lie inside clip8Path's box.
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle11PathGradient.get(gradient , 55.81f , 123.65f, 31.54f , 103.08f));
        context.drawPath(cacheForSatellite.rectangle11Path , cacheForSatellite.paint);


        //// Rectangle 12 Drawing
        cacheForSatellite.rectangle12Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle12Path.reset();
        cacheForSatellite.rectangle12Path.addRect(cacheForSatellite.rectangle12Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle12PathGradient.get(gradient , 55.81f , 123.65f, 31.54f , 103.08f));
        context.drawPath(cacheForSatellite.rectangle12Path , cacheForSatellite.paint);


        context.restore();

        //// Clip 9 Drawing
        cacheForSatellite.group11.set(100.3f , 82.9f , 149.3f , 148.9f);
        // The second tier's right clip, group11, spans x 100.3 to 149.3.
        context.save();
        cacheForSatellite.clip9Path.reset();
        cacheForSatellite.clip9Path.moveTo(cacheForSatellite.group11.left , cacheForSatellite.group11.top);
        cacheForSatellite.clip9Path.lineTo(cacheForSatellite.group11.right , cacheForSatellite.group11.top);
        cacheForSatellite.clip9Path.lineTo(cacheForSatellite.group11.right , cacheForSatellite.group11.bottom);
        cacheForSatellite.clip9Path.lineTo(cacheForSatellite.group11.left , cacheForSatellite.group11.bottom);
        cacheForSatellite.clip9Path.close();
        context.clipPath(cacheForSatellite.clip9Path);


        //// Bezier 9 Drawing
        cacheForSatellite.bezier9Rect.set(12.3f , 92.89f , 36.58f , 133.81f);
        // This arc spans x 12.3 to 36.58, left of group11. Shifted by 98 it becomes 110.3 to
        // 134.58, the span of clip10Path.
        cacheForSatellite.bezier9Path.reset();
        cacheForSatellite.bezier9Path.moveTo(36.58f , 133.81f);
        cacheForSatellite.bezier9Path.cubicTo(36.58f , 117.15f , 28.64f , 102.33f , 16.35f , 92.89f);
        cacheForSatellite.bezier9Path.cubicTo(15.08f , 94.23f , 13.73f , 95.5f , 12.3f , 96.68f);
        cacheForSatellite.bezier9Path.cubicTo(23.7f , 105.08f , 31.11f , 118.59f , 31.11f , 133.81f);
        cacheForSatellite.bezier9Path.lineTo(36.58f , 133.81f);
        cacheForSatellite.bezier9Path.close();
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.bezier9Path.setFillType(Path.FillType.EVEN_ODD);

        // Same shadow pass with shadow2, applied to the right arc of the second tier.
        context.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);
        context.translate(shadow2.dx , shadow2.dy);
        cacheForSatellite.shadowPaint.set(cacheForSatellite.paint);
        shadow2.setBlurOfPaint(cacheForSatellite.shadowPaint);
        context.drawPath(cacheForSatellite.bezier9Path, cacheForSatellite.shadowPaint);
        cacheForSatellite.shadowPaint.setXfermode(GlobalCache.blendModeSourceIn);
        context.saveLayer(null, cacheForSatellite.shadowPaint, Canvas.ALL_SAVE_FLAG);
        context.drawColor(shadow2.color);
        context.restore();
        context.restore();
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setColor(fillColor);
        context.drawPath(cacheForSatellite.bezier9Path , cacheForSatellite.paint);
        context.restore();


        //// Clip 10 Drawing
        cacheForSatellite.group12.set(110.3f , 92.89f , 134.58f , 133.81f);
        // clip10Path is bezier9Path moved 98 units right: 36.58, 133.81 becomes 134.58, 133.81.
        context.save();
        cacheForSatellite.clip10Path.reset();
        cacheForSatellite.clip10Path.moveTo(134.58f , 133.81f);
        cacheForSatellite.clip10Path.cubicTo(134.58f , 117.15f , 126.64f , 102.33f , 114.35f , 92.89f);
        cacheForSatellite.clip10Path.cubicTo(113.08f , 94.23f , 111.73f , 95.5f , 110.3f , 96.68f);
        cacheForSatellite.clip10Path.cubicTo(121.7f , 105.08f , 129.11f , 118.59f , 129.11f , 133.81f);
        cacheForSatellite.clip10Path.lineTo(134.58f , 133.81f);
        cacheForSatellite.clip10Path.close();
        context.clipPath(cacheForSatellite.clip10Path);
        //// Rectangle 14 Drawing
        cacheForSatellite.rectangle14Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle14Path.reset();
        cacheForSatellite.rectangle14Path.addRect(cacheForSatellite.rectangle14Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        // The gradient points (134.58, 123.65) and (110.3, 103.08) keep the left arc's y values,
        // with x values from this arc.
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle14PathGradient.get(gradient , 134.58f , 123.65f, 110.3f , 103.08f));
        context.drawPath(cacheForSatellite.rectangle14Path , cacheForSatellite.paint);


        //// Rectangle 15 Drawing
        cacheForSatellite.rectangle15Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle15Path.reset();
        cacheForSatellite.rectangle15Path.addRect(cacheForSatellite.rectangle15Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle15PathGradient.get(gradient , 134.58f , 123.65f, 110.3f , 103.08f));
        context.drawPath(cacheForSatellite.rectangle15Path , cacheForSatellite.paint);


        context.restore();

        // These restores close the second tier's save and then its alpha layer.
        context.restore();
        context.restore();

        // The third tier's alpha comes from configurationOpace18. For example, progress 0.6 gives
        // 2.4 - 2 = 0.4, so alpha (int) 102 = 102. This tier draws its right arc first, unlike the
        // first two tiers.
        context.saveLayerAlpha(null, (int) (configurationOpace18 * 255), Canvas.ALL_SAVE_FLAG);
        context.save();

        //// Clip 11 Drawing
        cacheForSatellite.group13.set(110.15f , 70.85f , 164.15f , 149.85f);
        // The right clip, group13, spans x 110.15 to 164.15 and y 70.85 to 149.85.
        context.save();
        cacheForSatellite.clip11Path.reset();
        cacheForSatellite.clip11Path.moveTo(cacheForSatellite.group13.left , cacheForSatellite.group13.top);
        cacheForSatellite.clip11Path.lineTo(cacheForSatellite.group13.right , cacheForSatellite.group13.top);
        cacheForSatellite.clip11Path.lineTo(cacheForSatellite.group13.right , cacheForSatellite.group13.bottom);
        cacheForSatellite.clip11Path.lineTo(cacheForSatellite.group13.left , cacheForSatellite.group13.bottom);
        cacheForSatellite.clip11Path.close();
        context.clipPath(cacheForSatellite.clip11Path);


        //// Bezier 11 Drawing
        cacheForSatellite.bezier11Rect.set(12.15f , 80.86f , 41.43f , 133.94f);
        // This arc spans x 12.15 to 41.43 and y 80.86 to 133.94. shadow3's 108 maps 12.15 to
        // 120.15, where clip12Path's span begins.
        cacheForSatellite.bezier11Path.reset();
        cacheForSatellite.bezier11Path.moveTo(41.43f , 133.94f);
        cacheForSatellite.bezier11Path.cubicTo(41.43f , 112.23f , 30.91f , 92.93f , 14.71f , 80.86f);
        cacheForSatellite.bezier11Path.cubicTo(13.96f , 82.56f , 13.11f , 84.21f , 12.15f , 85.78f);
        cacheForSatellite.bezier11Path.cubicTo(26.61f , 96.89f , 35.96f , 114.34f , 35.96f , 133.94f);
        cacheForSatellite.bezier11Path.lineTo(41.43f , 133.94f);
        cacheForSatellite.bezier11Path.close();
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.bezier11Path.setFillType(Path.FillType.EVEN_ODD);

        // This shadow pass uses shadow3, the third of the distinct shadow settings.
        context.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);
        context.translate(shadow3.dx , shadow3.dy);
        cacheForSatellite.shadowPaint.set(cacheForSatellite.paint);
        shadow3.setBlurOfPaint(cacheForSatellite.shadowPaint);
        context.drawPath(cacheForSatellite.bezier11Path, cacheForSatellite.shadowPaint);
        cacheForSatellite.shadowPaint.setXfermode(GlobalCache.blendModeSourceIn);
        context.saveLayer(null, cacheForSatellite.shadowPaint, Canvas.ALL_SAVE_FLAG);
        context.drawColor(shadow3.color);
        context.restore();
        context.restore();
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setColor(fillColor);
        context.drawPath(cacheForSatellite.bezier11Path , cacheForSatellite.paint);
        context.restore();


        //// Clip 12 Drawing
        cacheForSatellite.group14.set(120.15f , 80.86f , 149.43f , 133.94f);
        // clip12Path is bezier11Path moved 108 units right: 41.43 becomes 149.43 and 14.71 becomes
        // 122.71.
        context.save();
        cacheForSatellite.clip12Path.reset();
        cacheForSatellite.clip12Path.moveTo(149.43f , 133.94f);
        cacheForSatellite.clip12Path.cubicTo(149.43f , 112.23f , 138.91f , 92.93f , 122.71f , 80.86f);
        cacheForSatellite.clip12Path.cubicTo(121.96f , 82.56f , 121.11f , 84.21f , 120.15f , 85.78f);
        cacheForSatellite.clip12Path.cubicTo(134.61f , 96.89f , 143.96f , 114.34f , 143.96f , 133.94f);
        cacheForSatellite.clip12Path.lineTo(149.43f , 133.94f);
        cacheForSatellite.clip12Path.close();
        context.clipPath(cacheForSatellite.clip12Path);
        //// Rectangle 17 Drawing
        cacheForSatellite.rectangle17Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle17Path.reset();
        cacheForSatellite.rectangle17Path.addRect(cacheForSatellite.rectangle17Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        // The gradient points (149.43, 120.76) and (120.15, 94.08) lie inside clip12Path's box.
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle17PathGradient.get(gradient , 149.43f , 120.76f, 120.15f , 94.08f));
        context.drawPath(cacheForSatellite.rectangle17Path , cacheForSatellite.paint);


        //// Rectangle 18 Drawing
        cacheForSatellite.rectangle18Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle18Path.reset();
        cacheForSatellite.rectangle18Path.addRect(cacheForSatellite.rectangle18Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle18PathGradient.get(gradient , 149.43f , 120.76f, 120.15f , 94.08f));
        context.drawPath(cacheForSatellite.rectangle18Path , cacheForSatellite.paint);


        context.restore();

        //// Clip 13 Drawing
        cacheForSatellite.group15.set(7.3f , 70.85f , 61.3f , 149.85f);
        // The left clip, group15, spans x 7.3 to 61.3, mirroring group13's 54-unit width.
        context.save();
        cacheForSatellite.clip13Path.reset();
        cacheForSatellite.clip13Path.moveTo(cacheForSatellite.group15.left , cacheForSatellite.group15.top);
        cacheForSatellite.clip13Path.lineTo(cacheForSatellite.group15.right , cacheForSatellite.group15.top);
        cacheForSatellite.clip13Path.lineTo(cacheForSatellite.group15.right , cacheForSatellite.group15.bottom);
        cacheForSatellite.clip13Path.lineTo(cacheForSatellite.group15.left , cacheForSatellite.group15.bottom);
        cacheForSatellite.clip13Path.close();
        context.clipPath(cacheForSatellite.clip13Path);


        //// Bezier 13 Drawing
        cacheForSatellite.bezier13Rect.set(-90.68f , 80.86f , -61.4f , 133.94f);
        // This arc spans x -90.68 to -61.4. Adding 108 gives 17.32 to 46.6, clip14Path's span. For
        // example, the start -63.97 becomes 44.03.
        cacheForSatellite.bezier13Path.reset();
        cacheForSatellite.bezier13Path.moveTo(-63.97f , 80.86f);
        cacheForSatellite.bezier13Path.cubicTo(-80.17f , 92.93f , -90.68f , 112.23f , -90.68f , 133.94f);
        cacheForSatellite.bezier13Path.lineTo(-85.21f , 133.94f);
        cacheForSatellite.bezier13Path.cubicTo(-85.21f , 114.34f , -75.87f , 96.89f , -61.4f , 85.79f);
        cacheForSatellite.bezier13Path.cubicTo(-62.36f , 84.21f , -63.21f , 82.56f , -63.97f , 80.86f);
        cacheForSatellite.bezier13Path.close();
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.bezier13Path.setFillType(Path.FillType.EVEN_ODD);

        // shadow3 is reused, keeping both third-tier arcs alike.
        context.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);
        context.translate(shadow3.dx , shadow3.dy);
        cacheForSatellite.shadowPaint.set(cacheForSatellite.paint);
        shadow3.setBlurOfPaint(cacheForSatellite.shadowPaint);
        context.drawPath(cacheForSatellite.bezier13Path, cacheForSatellite.shadowPaint);
        cacheForSatellite.shadowPaint.setXfermode(GlobalCache.blendModeSourceIn);
        context.saveLayer(null, cacheForSatellite.shadowPaint, Canvas.ALL_SAVE_FLAG);
        context.drawColor(shadow3.color);
        context.restore();
        context.restore();
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setColor(fillColor);
        context.drawPath(cacheForSatellite.bezier13Path , cacheForSatellite.paint);
        context.restore();


        //// Clip 14 Drawing
        cacheForSatellite.group16.set(17.32f , 80.86f , 46.6f , 133.94f);
        // clip14Path is bezier13Path moved 108 units right, with the same y range of 80.86 to
        // 133.94.
        context.save();
        cacheForSatellite.clip14Path.reset();
        cacheForSatellite.clip14Path.moveTo(44.03f , 80.86f);
        cacheForSatellite.clip14Path.cubicTo(27.83f , 92.93f , 17.32f , 112.23f , 17.32f , 133.94f);
        cacheForSatellite.clip14Path.lineTo(22.79f , 133.94f);
        cacheForSatellite.clip14Path.cubicTo(22.79f , 114.34f , 32.13f , 96.89f , 46.6f , 85.79f);
        cacheForSatellite.clip14Path.cubicTo(45.64f , 84.21f , 44.79f , 82.56f , 44.03f , 80.86f);
        cacheForSatellite.clip14Path.close();
        context.clipPath(cacheForSatellite.clip14Path);
        //// Rectangle 20 Drawing
        cacheForSatellite.rectangle20Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle20Path.reset();
        cacheForSatellite.rectangle20Path.addRect(cacheForSatellite.rectangle20Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        // The gradient points (46.6, 120.76) and (17.32, 94.08) share their y values with the
        // right arc's pair.
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle20PathGradient.get(gradient , 46.6f , 120.76f, 17.32f , 94.08f));
        context.drawPath(cacheForSatellite.rectangle20Path , cacheForSatellite.paint);


        //// Rectangle 21 Drawing
        cacheForSatellite.rectangle21Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle21Path.reset();
        cacheForSatellite.rectangle21Path.addRect(cacheForSatellite.rectangle21Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle21PathGradient.get(gradient , 46.6f , 120.76f, 17.32f , 94.08f));
        context.drawPath(cacheForSatellite.rectangle21Path , cacheForSatellite.paint);


        context.restore();

        // These restores close the third tier's save and then its alpha layer.
        context.restore();
        context.restore();

        // The fourth tier's alpha is written as 255 * configurationOpace22, which is the same
        // product. For example, progress 0.9 gives 3.6 - 3 = 0.6, so alpha 153.
        context.saveLayerAlpha(null, (int) (255 * configurationOpace22), Canvas.ALL_SAVE_FLAG);
        context.save();

        //// Clip 15 Drawing
        cacheForSatellite.group17.set(115.6f , 55.55f , 167.0f , 149.55f);
        // The right clip, group17, runs to x 167, the box's right edge, and up to y 55.55.
        context.save();
        cacheForSatellite.clip15Path.reset();
        cacheForSatellite.clip15Path.moveTo(cacheForSatellite.group17.left , cacheForSatellite.group17.top);
        cacheForSatellite.clip15Path.lineTo(cacheForSatellite.group17.right , cacheForSatellite.group17.top);
        cacheForSatellite.clip15Path.lineTo(cacheForSatellite.group17.right , cacheForSatellite.group17.bottom);
        cacheForSatellite.clip15Path.lineTo(cacheForSatellite.group17.left , cacheForSatellite.group17.bottom);
        cacheForSatellite.clip15Path.close();
        context.clipPath(cacheForSatellite.clip15Path);


        //// Bezier 15 Drawing
        cacheForSatellite.bezier15Rect.set(-0.38f , 65.54f , 38.04f , 133.79f);
        // This arc spans x -0.38 to 38.04 and y 65.54 to 133.79, the tallest of the tiers.
        // shadow4's 126 maps -0.38 to 125.62, where clip16Path begins.
        cacheForSatellite.bezier15Path.reset();
        cacheForSatellite.bezier15Path.moveTo(32.57f , 133.79f);
        cacheForSatellite.bezier15Path.lineTo(38.04f , 133.79f);
        cacheForSatellite.bezier15Path.cubicTo(38.04f , 105.09f , 22.98f , 79.86f , 0.36f , 65.54f);
        cacheForSatellite.bezier15Path.cubicTo(0.26f , 67.59f , 0.0f , 69.61f , -0.38f , 71.58f);
        cacheForSatellite.bezier15Path.cubicTo(19.49f , 85.14f , 32.57f , 107.96f , 32.57f , 133.79f);
        cacheForSatellite.bezier15Path.close();
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.bezier15Path.setFillType(Path.FillType.EVEN_ODD);

        // This shadow pass uses shadow4, shared only by the two fourth-tier arcs.
        context.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);
        context.translate(shadow4.dx , shadow4.dy);
        cacheForSatellite.shadowPaint.set(cacheForSatellite.paint);
        shadow4.setBlurOfPaint(cacheForSatellite.shadowPaint);
        context.drawPath(cacheForSatellite.bezier15Path, cacheForSatellite.shadowPaint);
        cacheForSatellite.shadowPaint.setXfermode(GlobalCache.blendModeSourceIn);
        context.saveLayer(null, cacheForSatellite.shadowPaint, Canvas.ALL_SAVE_FLAG);
        context.drawColor(shadow4.color);
        context.restore();
        context.restore();
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setColor(fillColor);
        context.drawPath(cacheForSatellite.bezier15Path , cacheForSatellite.paint);
        context.restore();


        //// Clip 16 Drawing
        cacheForSatellite.group18.set(125.62f , 65.54f , 164.04f , 133.79f);
        // clip16Path is bezier15Path moved 126 units right: 32.57 becomes 158.57 and 38.04 becomes
        // 164.04.
        context.save();
        cacheForSatellite.clip16Path.reset();
        cacheForSatellite.clip16Path.moveTo(158.57f , 133.79f);
        cacheForSatellite.clip16Path.lineTo(164.04f , 133.79f);
        cacheForSatellite.clip16Path.cubicTo(164.04f , 105.09f , 148.98f , 79.86f , 126.36f , 65.54f);
        cacheForSatellite.clip16Path.cubicTo(126.26f , 67.59f , 126.0f , 69.61f , 125.62f , 71.58f);
        cacheForSatellite.clip16Path.cubicTo(145.49f , 85.14f , 158.57f , 107.96f , 158.57f , 133.79f);
        cacheForSatellite.clip16Path.close();
        context.clipPath(cacheForSatellite.clip16Path);
        //// Rectangle 23 Drawing
        cacheForSatellite.rectangle23Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle23Path.reset();
        cacheForSatellite.rectangle23Path.addRect(cacheForSatellite.rectangle23Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        // The gradient points (164.04, 116.85) and (125.62, 82.54) lie inside the arc's box, x
        // 125.62 to 164.04 and y 65.54 to 133.79.
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle23PathGradient.get(gradient , 164.04f , 116.85f, 125.62f , 82.54f));
        context.drawPath(cacheForSatellite.rectangle23Path , cacheForSatellite.paint);


        //// Rectangle 24 Drawing
        cacheForSatellite.rectangle24Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle24Path.reset();
        cacheForSatellite.rectangle24Path.addRect(cacheForSatellite.rectangle24Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle24PathGradient.get(gradient , 164.04f , 116.85f, 125.62f , 82.54f));
        context.drawPath(cacheForSatellite.rectangle24Path , cacheForSatellite.paint);


        context.restore();

        //// Clip 17 Drawing
        cacheForSatellite.group19.set(0.0f , 55.55f , 56.1f , 149.55f);
        // The left clip, group19, starts at x 0, the box's left edge.
        context.save();
        cacheForSatellite.clip17Path.reset();
        cacheForSatellite.clip17Path.moveTo(cacheForSatellite.group19.left , cacheForSatellite.group19.top);
        cacheForSatellite.clip17Path.lineTo(cacheForSatellite.group19.right , cacheForSatellite.group19.top);
        cacheForSatellite.clip17Path.lineTo(cacheForSatellite.group19.right , cacheForSatellite.group19.bottom);
        cacheForSatellite.clip17Path.lineTo(cacheForSatellite.group19.left , cacheForSatellite.group19.bottom);
        cacheForSatellite.clip17Path.close();
        context.clipPath(cacheForSatellite.clip17Path);


        //// Bezier 17 Drawing
        cacheForSatellite.bezier17Rect.set(-122.91f , 65.54f , -84.48f , 133.79f);
        // This arc spans x -122.91 to -84.48. Adding 126 gives 3.09 to 41.52, clip18Path's span,
        // and its band is again 5.47 wide (-122.91 to -117.44).
        cacheForSatellite.bezier17Path.reset();
        cacheForSatellite.bezier17Path.moveTo(-84.48f , 71.58f);
        cacheForSatellite.bezier17Path.cubicTo(-84.87f , 69.61f , -85.12f , 67.59f , -85.23f , 65.54f);
        cacheForSatellite.bezier17Path.cubicTo(-107.85f , 79.86f , -122.91f , 105.09f , -122.91f , 133.79f);
        cacheForSatellite.bezier17Path.lineTo(-117.44f , 133.79f);
        cacheForSatellite.bezier17Path.cubicTo(-117.44f , 107.96f , -104.36f , 85.14f , -84.48f , 71.58f);
        cacheForSatellite.bezier17Path.close();
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.bezier17Path.setFillType(Path.FillType.EVEN_ODD);

        // shadow4 is reused for the left arc of the fourth tier.
        context.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);
        context.translate(shadow4.dx , shadow4.dy);
        cacheForSatellite.shadowPaint.set(cacheForSatellite.paint);
        shadow4.setBlurOfPaint(cacheForSatellite.shadowPaint);
        context.drawPath(cacheForSatellite.bezier17Path, cacheForSatellite.shadowPaint);
        cacheForSatellite.shadowPaint.setXfermode(GlobalCache.blendModeSourceIn);
        context.saveLayer(null, cacheForSatellite.shadowPaint, Canvas.ALL_SAVE_FLAG);
        context.drawColor(shadow4.color);
        context.restore();
        context.restore();
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setColor(fillColor);
        context.drawPath(cacheForSatellite.bezier17Path , cacheForSatellite.paint);
        context.restore();


        //// Clip 18 Drawing
        cacheForSatellite.group20.set(3.09f , 65.54f , 41.52f , 133.79f);
        // clip18Path is bezier17Path moved 126 units right, with the same y range.
        context.save();
        cacheForSatellite.clip18Path.reset();
        cacheForSatellite.clip18Path.moveTo(41.52f , 71.58f);
        cacheForSatellite.clip18Path.cubicTo(41.13f , 69.61f , 40.88f , 67.59f , 40.77f , 65.54f);
        cacheForSatellite.clip18Path.cubicTo(18.15f , 79.86f , 3.09f , 105.09f , 3.09f , 133.79f);
        cacheForSatellite.clip18Path.lineTo(8.56f , 133.79f);
        cacheForSatellite.clip18Path.cubicTo(8.56f , 107.96f , 21.64f , 85.14f , 41.52f , 71.58f);
        cacheForSatellite.clip18Path.close();
        context.clipPath(cacheForSatellite.clip18Path);
        //// Rectangle 26 Drawing
        cacheForSatellite.rectangle26Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle26Path.reset();
        cacheForSatellite.rectangle26Path.addRect(cacheForSatellite.rectangle26Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        // The gradient points (41.52, 116.85) and (3.09, 82.54) match the right arc's y values.
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle26PathGradient.get(gradient , 41.52f , 116.85f, 3.09f , 82.54f));
        context.drawPath(cacheForSatellite.rectangle26Path , cacheForSatellite.paint);


        //// Rectangle 27 Drawing
        cacheForSatellite.rectangle27Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle27Path.reset();
        cacheForSatellite.rectangle27Path.addRect(cacheForSatellite.rectangle27Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle27PathGradient.get(gradient , 41.52f , 116.85f, 3.09f , 82.54f));
        context.drawPath(cacheForSatellite.rectangle27Path , cacheForSatellite.paint);


        context.restore();

        // These restores close the fourth tier. From here on, nothing depends on progress.
        context.restore();
        context.restore();

        //// Clip 19 Drawing
        cacheForSatellite.group21.set(33.55f , 0.0f , 137.55f , 119.0f);
        // The top ring has no alpha layer around it, so it is always drawn at full strength. Its
        // clip, group21, spans x 33.55 to 137.55 and y 0 to 119.
        context.save();
        cacheForSatellite.clip19Path.reset();
        cacheForSatellite.clip19Path.moveTo(cacheForSatellite.group21.left , cacheForSatellite.group21.top);
        cacheForSatellite.clip19Path.lineTo(cacheForSatellite.group21.right , cacheForSatellite.group21.top);
        cacheForSatellite.clip19Path.lineTo(cacheForSatellite.group21.right , cacheForSatellite.group21.bottom);
        cacheForSatellite.clip19Path.lineTo(cacheForSatellite.group21.left , cacheForSatellite.group21.bottom);
        cacheForSatellite.clip19Path.close();
        context.clipPath(cacheForSatellite.clip19Path);


        //// Bezier 19 Drawing
        cacheForSatellite.bezier19Rect.set(-164.43f , 1.0f , -84.57f , 103.46f);
        // The inner contour has straight sides at x -158.96 and -90.04, from y 40.93 to 63.54, a
        // rounded top of half-width 34.46 around -124.5, and a rounded bottom. It lies wholly left
        // of group21.
        cacheForSatellite.bezier19Path.reset();
        cacheForSatellite.bezier19Path.moveTo(-158.96f , 61.01f);
        cacheForSatellite.bezier19Path.lineTo(-158.96f , 40.93f);
        cacheForSatellite.bezier19Path.cubicTo(-158.96f , 21.93f , -143.5f , 6.47f , -124.5f , 6.47f);
        cacheForSatellite.bezier19Path.cubicTo(-105.5f , 6.47f , -90.04f , 21.93f , -90.04f , 40.93f);
        cacheForSatellite.bezier19Path.lineTo(-90.04f , 61.01f);
        cacheForSatellite.bezier19Path.lineTo(-90.04f , 63.54f);
        cacheForSatellite.bezier19Path.cubicTo(-90.04f , 64.72f , -90.1f , 65.88f , -90.22f , 67.03f);
        cacheForSatellite.bezier19Path.cubicTo(-90.54f , 70.22f , -91.31f , 73.28f , -92.45f , 76.16f);
        cacheForSatellite.bezier19Path.cubicTo(-93.12f , 77.87f , -93.93f , 79.51f , -94.86f , 81.08f);
        cacheForSatellite.bezier19Path.cubicTo(-96.44f , 83.75f , -98.38f , 86.18f , -100.6f , 88.32f);
        cacheForSatellite.bezier19Path.cubicTo(-102.04f , 89.71f , -103.6f , 90.99f , -105.27f , 92.12f);
        cacheForSatellite.bezier19Path.cubicTo(-109.22f , 94.78f , -113.74f , 96.64f , -118.61f , 97.48f);
        cacheForSatellite.bezier19Path.cubicTo(-120.53f , 97.81f , -122.49f , 97.99f , -124.5f , 97.99f);
        cacheForSatellite.bezier19Path.cubicTo(-126.51f , 97.99f , -128.47f , 97.81f , -130.39f , 97.48f);
        cacheForSatellite.bezier19Path.cubicTo(-135.26f , 96.64f , -139.79f , 94.78f , -143.73f , 92.12f);
        cacheForSatellite.bezier19Path.cubicTo(-145.4f , 90.99f , -146.96f , 89.71f , -148.4f , 88.32f);
        cacheForSatellite.bezier19Path.cubicTo(-150.62f , 86.18f , -152.56f , 83.75f , -154.14f , 81.08f);
        cacheForSatellite.bezier19Path.cubicTo(-155.07f , 79.51f , -155.88f , 77.87f , -156.56f , 76.16f);
        cacheForSatellite.bezier19Path.cubicTo(-157.69f , 73.28f , -158.46f , 70.22f , -158.78f , 67.03f);
        cacheForSatellite.bezier19Path.cubicTo(-158.9f , 65.88f , -158.96f , 64.72f , -158.96f , 63.54f);
        cacheForSatellite.bezier19Path.lineTo(-158.96f , 61.01f);
        cacheForSatellite.bezier19Path.close();
        // The outer contour follows the same shape, 5.47 units wider on each side: x -164.43 to
        // -84.57, y 1.0 to 103.46. Even-odd filling leaves only the band between the two contours.
        cacheForSatellite.bezier19Path.moveTo(-163.91f , 69.91f);
        cacheForSatellite.bezier19Path.cubicTo(-163.4f , 73.1f , -162.52f , 76.16f , -161.29f , 79.05f);
        cacheForSatellite.bezier19Path.cubicTo(-160.57f , 80.75f , -159.73f , 82.39f , -158.79f , 83.97f);
        cacheForSatellite.bezier19Path.cubicTo(-157.22f , 86.59f , -155.36f , 89.01f , -153.25f , 91.2f);
        cacheForSatellite.bezier19Path.cubicTo(-151.94f , 92.56f , -150.53f , 93.83f , -149.04f , 95.0f);
        cacheForSatellite.bezier19Path.cubicTo(-146.26f , 97.17f , -143.19f , 98.99f , -139.89f , 100.37f);
        cacheForSatellite.bezier19Path.cubicTo(-136.88f , 101.64f , -133.69f , 102.54f , -130.36f , 103.03f);
        cacheForSatellite.bezier19Path.cubicTo(-128.44f , 103.31f , -126.49f , 103.46f , -124.5f , 103.46f);
        cacheForSatellite.bezier19Path.cubicTo(-122.51f , 103.46f , -120.56f , 103.31f , -118.65f , 103.03f);
        cacheForSatellite.bezier19Path.cubicTo(-115.32f , 102.54f , -112.12f , 101.64f , -109.11f , 100.37f);
        cacheForSatellite.bezier19Path.cubicTo(-105.81f , 98.99f , -102.74f , 97.17f , -99.96f , 95.0f);
        cacheForSatellite.bezier19Path.cubicTo(-98.47f , 93.83f , -97.06f , 92.56f , -95.75f , 91.2f);
        cacheForSatellite.bezier19Path.cubicTo(-93.64f , 89.01f , -91.78f , 86.59f , -90.21f , 83.97f);
        cacheForSatellite.bezier19Path.cubicTo(-89.27f , 82.39f , -88.43f , 80.75f , -87.71f , 79.05f);
        cacheForSatellite.bezier19Path.cubicTo(-86.49f , 76.16f , -85.6f , 73.1f , -85.09f , 69.91f);
        cacheForSatellite.bezier19Path.cubicTo(-84.77f , 67.94f , -84.6f , 65.93f , -84.58f , 63.87f);
        cacheForSatellite.bezier19Path.cubicTo(-84.58f , 63.76f , -84.57f , 63.65f , -84.57f , 63.54f);
        cacheForSatellite.bezier19Path.lineTo(-84.57f , 40.93f);
        cacheForSatellite.bezier19Path.cubicTo(-84.57f , 18.91f , -102.48f , 1.0f , -124.5f , 1.0f);
        cacheForSatellite.bezier19Path.cubicTo(-146.52f , 1.0f , -164.43f , 18.91f , -164.43f , 40.93f);
        cacheForSatellite.bezier19Path.lineTo(-164.43f , 63.54f);
        cacheForSatellite.bezier19Path.cubicTo(-164.43f , 63.65f , -164.42f , 63.76f , -164.42f , 63.87f);
        cacheForSatellite.bezier19Path.cubicTo(-164.4f , 65.93f , -164.23f , 67.94f , -163.91f , 69.91f);
        cacheForSatellite.bezier19Path.lineTo(-163.91f , 69.91f);
        cacheForSatellite.bezier19Path.close();
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.bezier19Path.setFillType(Path.FillType.EVEN_ODD);

        // shadow5's 208 carries this ring from x -164.43 to -84.57 onto 43.57 to 123.43, the span
        // of clip20Path.
        context.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);
        context.translate(shadow5.dx , shadow5.dy);
        cacheForSatellite.shadowPaint.set(cacheForSatellite.paint);
        shadow5.setBlurOfPaint(cacheForSatellite.shadowPaint);
        context.drawPath(cacheForSatellite.bezier19Path, cacheForSatellite.shadowPaint);
        cacheForSatellite.shadowPaint.setXfermode(GlobalCache.blendModeSourceIn);
        context.saveLayer(null, cacheForSatellite.shadowPaint, Canvas.ALL_SAVE_FLAG);
        context.drawColor(shadow5.color);
        context.restore();
        context.restore();
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setColor(fillColor);
        context.drawPath(cacheForSatellite.bezier19Path , cacheForSatellite.paint);
        context.restore();


        //// Clip 20 Drawing
        cacheForSatellite.group22.set(43.57f , 1.0f , 123.43f , 103.46f);
        // clip20Path repeats both of bezier19Path's contours shifted +208: -158.96 becomes 49.04
        // and the centre line at -124.5 becomes 83.5.
        context.save();
        cacheForSatellite.clip20Path.reset();
        cacheForSatellite.clip20Path.moveTo(49.04f , 61.01f);
        cacheForSatellite.clip20Path.lineTo(49.04f , 40.93f);
        cacheForSatellite.clip20Path.cubicTo(49.04f , 21.93f , 64.5f , 6.47f , 83.5f , 6.47f);
        cacheForSatellite.clip20Path.cubicTo(102.5f , 6.47f , 117.96f , 21.93f , 117.96f , 40.93f);
        cacheForSatellite.clip20Path.lineTo(117.96f , 61.01f);
        cacheForSatellite.clip20Path.lineTo(117.96f , 63.54f);
        cacheForSatellite.clip20Path.cubicTo(117.96f , 64.72f , 117.9f , 65.88f , 117.78f , 67.03f);
        cacheForSatellite.clip20Path.cubicTo(117.46f , 70.22f , 116.69f , 73.28f , 115.55f , 76.16f);
        cacheForSatellite.clip20Path.cubicTo(114.88f , 77.87f , 114.07f , 79.51f , 113.14f , 81.08f);
        cacheForSatellite.clip20Path.cubicTo(111.56f , 83.75f , 109.62f , 86.18f , 107.4f , 88.32f);
        cacheForSatellite.clip20Path.cubicTo(105.96f , 89.71f , 104.4f , 90.99f , 102.73f , 92.12f);
        cacheForSatellite.clip20Path.cubicTo(98.78f , 94.78f , 94.26f , 96.64f , 89.39f , 97.48f);
        cacheForSatellite.clip20Path.cubicTo(87.47f , 97.81f , 85.51f , 97.99f , 83.5f , 97.99f);
        cacheForSatellite.clip20Path.cubicTo(81.49f , 97.99f , 79.53f , 97.81f , 77.61f , 97.48f);
        cacheForSatellite.clip20Path.cubicTo(72.74f , 96.64f , 68.21f , 94.78f , 64.27f , 92.12f);
        cacheForSatellite.clip20Path.cubicTo(62.6f , 90.99f , 61.04f , 89.71f , 59.6f , 88.32f);
        cacheForSatellite.clip20Path.cubicTo(57.38f , 86.18f , 55.44f , 83.75f , 53.86f , 81.08f);
        cacheForSatellite.clip20Path.cubicTo(52.93f , 79.51f , 52.12f , 77.87f , 51.44f , 76.16f);
        cacheForSatellite.clip20Path.cubicTo(50.31f , 73.28f , 49.54f , 70.22f , 49.22f , 67.03f);
        cacheForSatellite.clip20Path.cubicTo(49.1f , 65.88f , 49.04f , 64.72f , 49.04f , 63.54f);
        cacheForSatellite.clip20Path.lineTo(49.04f , 61.01f);
        cacheForSatellite.clip20Path.close();
        cacheForSatellite.clip20Path.moveTo(44.09f , 69.91f);
        cacheForSatellite.clip20Path.cubicTo(44.6f , 73.1f , 45.48f , 76.16f , 46.71f , 79.05f);
        cacheForSatellite.clip20Path.cubicTo(47.43f , 80.75f , 48.27f , 82.39f , 49.21f , 83.97f);
        cacheForSatellite.clip20Path.cubicTo(50.78f , 86.59f , 52.64f , 89.01f , 54.75f , 91.2f);
        cacheForSatellite.clip20Path.cubicTo(56.06f , 92.56f , 57.47f , 93.83f , 58.96f , 95.0f);
        cacheForSatellite.clip20Path.cubicTo(61.74f , 97.17f , 64.81f , 98.99f , 68.11f , 100.37f);
        cacheForSatellite.clip20Path.cubicTo(71.12f , 101.64f , 74.31f , 102.54f , 77.64f , 103.03f);
        cacheForSatellite.clip20Path.cubicTo(79.56f , 103.31f , 81.51f , 103.46f , 83.5f , 103.46f);
        cacheForSatellite.clip20Path.cubicTo(85.49f , 103.46f , 87.44f , 103.31f , 89.35f , 103.03f);
        cacheForSatellite.clip20Path.cubicTo(92.68f , 102.54f , 95.88f , 101.64f , 98.89f , 100.37f);
        cacheForSatellite.clip20Path.cubicTo(102.19f , 98.99f , 105.26f , 97.17f , 108.04f , 95.0f);
        cacheForSatellite.clip20Path.cubicTo(109.53f , 93.83f , 110.94f , 92.56f , 112.25f , 91.2f);
        cacheForSatellite.clip20Path.cubicTo(114.36f , 89.01f , 116.22f , 86.59f , 117.79f , 83.97f);
        cacheForSatellite.clip20Path.cubicTo(118.73f , 82.39f , 119.57f , 80.75f , 120.29f , 79.05f);
        cacheForSatellite.clip20Path.cubicTo(121.51f , 76.16f , 122.4f , 73.1f , 122.91f , 69.91f);
        cacheForSatellite.clip20Path.cubicTo(123.23f , 67.94f , 123.4f , 65.93f , 123.42f , 63.87f);
        cacheForSatellite.clip20Path.cubicTo(123.42f , 63.76f , 123.43f , 63.65f , 123.43f , 63.54f);
        cacheForSatellite.clip20Path.lineTo(123.43f , 40.93f);
        cacheForSatellite.clip20Path.cubicTo(123.43f , 18.91f , 105.52f , 1.0f , 83.5f , 1.0f);
        cacheForSatellite.clip20Path.cubicTo(61.48f , 1.0f , 43.57f , 18.91f , 43.57f , 40.93f);
        cacheForSatellite.clip20Path.lineTo(43.57f , 63.54f);
        cacheForSatellite.clip20Path.cubicTo(43.57f , 63.65f , 43.58f , 63.76f , 43.58f , 63.87f);
        cacheForSatellite.clip20Path.cubicTo(43.6f , 65.93f , 43.77f , 67.94f , 44.09f , 69.91f);
        cacheForSatellite.clip20Path.lineTo(44.09f , 69.91f);
        cacheForSatellite.clip20Path.close();
        context.clipPath(cacheForSatellite.clip20Path);
        //// Rectangle 29 Drawing
        cacheForSatellite.rectangle29Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle29Path.reset();
        cacheForSatellite.rectangle29Path.addRect(cacheForSatellite.rectangle29Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        // The gradient points (123.43, 78.03) and (43.57, 26.52) sit inside the ring's box, x
        // 43.57 to 123.43 and y 1.0 to 103.46.
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle29PathGradient.get(gradient , 123.43f , 78.03f, 43.57f , 26.52f));
        context.drawPath(cacheForSatellite.rectangle29Path , cacheForSatellite.paint);


        //// Rectangle 30 Drawing
        cacheForSatellite.rectangle30Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle30Path.reset();
        cacheForSatellite.rectangle30Path.addRect(cacheForSatellite.rectangle30Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle30PathGradient.get(gradient , 123.43f , 78.03f, 43.57f , 26.52f));
        context.drawPath(cacheForSatellite.rectangle30Path , cacheForSatellite.paint);


        context.restore();

        //// Clip 21 Drawing
        cacheForSatellite.group23.set(56.55f , 26.0f , 115.55f , 86.0f);
        // The inner ring's clip, group23, spans x 56.55 to 115.55 and y 26 to 86. It is also drawn
        // without an alpha layer.
        context.save();
        cacheForSatellite.clip21Path.reset();
        cacheForSatellite.clip21Path.moveTo(cacheForSatellite.group23.left , cacheForSatellite.group23.top);
        cacheForSatellite.clip21Path.lineTo(cacheForSatellite.group23.right , cacheForSatellite.group23.top);
        cacheForSatellite.clip21Path.lineTo(cacheForSatellite.group23.right , cacheForSatellite.group23.bottom);
        cacheForSatellite.clip21Path.lineTo(cacheForSatellite.group23.left , cacheForSatellite.group23.bottom);
        cacheForSatellite.clip21Path.close();
        context.clipPath(cacheForSatellite.clip21Path);


        //// Bezier 21 Drawing
        cacheForSatellite.bezier21Rect.set(-51.46f , 36.01f , -17.08f , 70.38f);
        // This is a circle of radius 11.72 around (-34.27, 53.19), since -22.55 is 11.72 from the
        // centre, inside an outer circle of radius 17.19 (-17.08). The band is 5.47 thick, like
        // the others. Even-odd filling makes it a ring.
        cacheForSatellite.bezier21Path.reset();
        cacheForSatellite.bezier21Path.moveTo(-34.27f , 41.48f);
        cacheForSatellite.bezier21Path.cubicTo(-27.81f , 41.48f , -22.55f , 46.73f , -22.55f , 53.19f);
        cacheForSatellite.bezier21Path.cubicTo(-22.55f , 53.28f , -22.56f , 53.37f , -22.56f , 53.46f);
        cacheForSatellite.bezier21Path.cubicTo(-22.61f , 55.39f , -23.11f , 57.2f , -23.98f , 58.8f);
        cacheForSatellite.bezier21Path.cubicTo(-25.97f , 62.44f , -29.84f , 64.91f , -34.27f , 64.91f);
        cacheForSatellite.bezier21Path.cubicTo(-38.7f , 64.91f , -42.57f , 62.44f , -44.56f , 58.8f);
        cacheForSatellite.bezier21Path.cubicTo(-45.43f , 57.2f , -45.93f , 55.39f , -45.97f , 53.46f);
        cacheForSatellite.bezier21Path.cubicTo(-45.97f , 53.37f , -45.99f , 53.28f , -45.99f , 53.19f);
        cacheForSatellite.bezier21Path.cubicTo(-45.99f , 46.73f , -40.73f , 41.48f , -34.27f , 41.48f);
        cacheForSatellite.bezier21Path.close();
        cacheForSatellite.bezier21Path.moveTo(-50.14f , 59.77f);
        cacheForSatellite.bezier21Path.cubicTo(-48.75f , 63.12f , -46.32f , 65.92f , -43.26f , 67.81f);
        cacheForSatellite.bezier21Path.cubicTo(-40.64f , 69.43f , -37.57f , 70.38f , -34.27f , 70.38f);
        cacheForSatellite.bezier21Path.cubicTo(-30.97f , 70.38f , -27.89f , 69.43f , -25.27f , 67.81f);
        cacheForSatellite.bezier21Path.cubicTo(-22.22f , 65.93f , -19.79f , 63.12f , -18.39f , 59.77f);
        cacheForSatellite.bezier21Path.cubicTo(-17.7f , 58.11f , -17.28f , 56.32f , -17.14f , 54.45f);
        cacheForSatellite.bezier21Path.cubicTo(-17.11f , 54.03f , -17.08f , 53.62f , -17.08f , 53.19f);
        cacheForSatellite.bezier21Path.cubicTo(-17.08f , 43.72f , -24.79f , 36.01f , -34.27f , 36.01f);
        cacheForSatellite.bezier21Path.cubicTo(-43.75f , 36.01f , -51.46f , 43.72f , -51.46f , 53.19f);
        cacheForSatellite.bezier21Path.cubicTo(-51.46f , 53.62f , -51.42f , 54.03f , -51.39f , 54.45f);
        cacheForSatellite.bezier21Path.cubicTo(-51.26f , 56.32f , -50.83f , 58.11f , -50.14f , 59.77f);
        cacheForSatellite.bezier21Path.close();
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.bezier21Path.setFillType(Path.FillType.EVEN_ODD);

        // shadow6's 118 carries the ring's centre from -34.27 to 83.73, the centre of clip22Path.
        context.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);
        context.translate(shadow6.dx , shadow6.dy);
        cacheForSatellite.shadowPaint.set(cacheForSatellite.paint);
        shadow6.setBlurOfPaint(cacheForSatellite.shadowPaint);
        context.drawPath(cacheForSatellite.bezier21Path, cacheForSatellite.shadowPaint);
        cacheForSatellite.shadowPaint.setXfermode(GlobalCache.blendModeSourceIn);
        context.saveLayer(null, cacheForSatellite.shadowPaint, Canvas.ALL_SAVE_FLAG);
        context.drawColor(shadow6.color);
        context.restore();
        context.restore();
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setColor(fillColor);
        context.drawPath(cacheForSatellite.bezier21Path , cacheForSatellite.paint);
        context.restore();


        //// Clip 22 Drawing
        cacheForSatellite.group24.set(66.54f , 36.01f , 100.92f , 70.38f);
        // clip22Path is bezier21Path moved 118 units right: centre (83.73, 53.19), inner edge at
        // 95.45, outer edge at 100.92.
        context.save();
        cacheForSatellite.clip22Path.reset();
        cacheForSatellite.clip22Path.moveTo(83.73f , 41.48f);
        cacheForSatellite.clip22Path.cubicTo(90.19f , 41.48f , 95.45f , 46.73f , 95.45f , 53.19f);
        cacheForSatellite.clip22Path.cubicTo(95.45f , 53.28f , 95.44f , 53.37f , 95.44f , 53.46f);
        cacheForSatellite.clip22Path.cubicTo(95.39f , 55.39f , 94.89f , 57.2f , 94.02f , 58.8f);
        cacheForSatellite.clip22Path.cubicTo(92.03f , 62.44f , 88.16f , 64.91f , 83.73f , 64.91f);
        cacheForSatellite.clip22Path.cubicTo(79.3f , 64.91f , 75.43f , 62.44f , 73.44f , 58.8f);
        cacheForSatellite.clip22Path.cubicTo(72.57f , 57.2f , 72.07f , 55.39f , 72.03f , 53.46f);
        cacheForSatellite.clip22Path.cubicTo(72.03f , 53.37f , 72.01f , 53.28f , 72.01f , 53.19f);
        cacheForSatellite.clip22Path.cubicTo(72.01f , 46.73f , 77.27f , 41.48f , 83.73f , 41.48f);
        cacheForSatellite.clip22Path.close();
        cacheForSatellite.clip22Path.moveTo(67.86f , 59.77f);
        cacheForSatellite.clip22Path.cubicTo(69.25f , 63.12f , 71.68f , 65.92f , 74.74f , 67.81f);
        cacheForSatellite.clip22Path.cubicTo(77.36f , 69.43f , 80.43f , 70.38f , 83.73f , 70.38f);
        cacheForSatellite.clip22Path.cubicTo(87.03f , 70.38f , 90.11f , 69.43f , 92.73f , 67.81f);
        cacheForSatellite.clip22Path.cubicTo(95.78f , 65.93f , 98.21f , 63.12f , 99.61f , 59.77f);
        cacheForSatellite.clip22Path.cubicTo(100.3f , 58.11f , 100.72f , 56.32f , 100.86f , 54.45f);
        cacheForSatellite.clip22Path.cubicTo(100.89f , 54.03f , 100.92f , 53.62f , 100.92f , 53.19f);
        cacheForSatellite.clip22Path.cubicTo(100.92f , 43.72f , 93.21f , 36.01f , 83.73f , 36.01f);
        cacheForSatellite.clip22Path.cubicTo(74.25f , 36.01f , 66.54f , 43.72f , 66.54f , 53.19f);
        cacheForSatellite.clip22Path.cubicTo(66.54f , 53.62f , 66.58f , 54.03f , 66.61f , 54.45f);
        cacheForSatellite.clip22Path.cubicTo(66.74f , 56.32f , 67.17f , 58.11f , 67.86f , 59.77f);
        cacheForSatellite.clip22Path.close();
        context.clipPath(cacheForSatellite.clip22Path);
        //// Rectangle 32 Drawing
        cacheForSatellite.rectangle32Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle32Path.reset();
        cacheForSatellite.rectangle32Path.addRect(cacheForSatellite.rectangle32Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        // The gradient points (100.92, 61.85) and (66.54, 44.57) lie within the ring's box, x
        // 66.54 to 100.92 and y 36.01 to 70.38.
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle32PathGradient.get(gradient , 100.92f , 61.85f, 66.54f , 44.57f));
        context.drawPath(cacheForSatellite.rectangle32Path , cacheForSatellite.paint);


        //// Rectangle 33 Drawing
        cacheForSatellite.rectangle33Rect.set(0.0f , 0.0f , 167.0f , 202.0f);

        cacheForSatellite.rectangle33Path.reset();
        cacheForSatellite.rectangle33Path.addRect(cacheForSatellite.rectangle33Rect , Path.Direction.CW);
        cacheForSatellite.paint.reset();
        cacheForSatellite.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cacheForSatellite.paint.setStyle(Paint.Style.FILL);
        cacheForSatellite.paint.setShader(cacheForSatellite.rectangle33PathGradient.get(gradient , 100.92f , 61.85f, 66.54f , 44.57f));
        context.drawPath(cacheForSatellite.rectangle33Path , cacheForSatellite.paint);


        // This pops the last clip. The save stack is now back at its depth on entry.
        context.restore();
    }

    /**
     * This holder keeps one SRC_IN transfer mode for every shadow pass, so no mode object is
     * created per shape.
     */
    private static class GlobalCache {

        /**
         * SRC_IN keeps the incoming pixels scaled by the alpha already present, which is why the
         * flood colour survives only where a mask was drawn.
         */
        static PorterDuffXfermode blendModeSourceIn = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    /**
     * A single static instance owns every drawing object. Each call overwrites the rectangles and
     * resets the paths before refilling them, so nothing from an earlier call accumulates.
     */
    private static class CacheForSatellite {

        /**
         * The fill paint is shared by every shape and rectangle. Each use starts with reset,
         * because the previous use may have left a shader, colour or style on it.
         */
        Paint paint = new Paint();
        /**
         * The scratch paint for shadow masks is refilled by set at the start of each pass and
         * keeps SRC_IN after the pass ends.
         */
        Paint shadowPaint = new Paint();
        /**
         * This stays null until the first drawSatellite call builds the two-stop gradient.
         */
        PaintCodeGradient gradient = null;
        /**
         * These are the six shadow holders, refreshed through get on every call before any shape
         * uses them.
         */
        PaintCodeShadow shadow6 = new PaintCodeShadow();
        PaintCodeShadow shadow4 = new PaintCodeShadow();
        PaintCodeShadow shadow5 = new PaintCodeShadow();
        PaintCodeShadow shadow3 = new PaintCodeShadow();
        PaintCodeShadow shadow2 = new PaintCodeShadow();
        PaintCodeShadow shadow = new PaintCodeShadow();

        /**
         * The base outline's clip rectangle, its clip path, and the offscreen outline with its
         * box.
         */
        RectF group3 = new RectF();
        Path clipPath = new Path();
        RectF bezierRect = new RectF();
        Path bezierPath = new Path();

        /**
         * The base outline's on-screen clip, plus two full-box rectangles, each with its own
         * gradient holder.
         */
        RectF group4 = new RectF();
        Path clip2Path = new Path();
        RectF rectangle2Rect = new RectF();
        Path rectangle2Path = new Path();
        PaintCodeLinearGradient rectangle2PathGradient = new PaintCodeLinearGradient();
        RectF rectangle3Rect = new RectF();
        Path rectangle3Path = new Path();
        PaintCodeLinearGradient rectangle3PathGradient = new PaintCodeLinearGradient();

        /**
         * The first tier's left clip rectangle and offscreen arc.
         */
        RectF group5 = new RectF();
        Path clip3Path = new Path();
        RectF bezier3Rect = new RectF();
        Path bezier3Path = new Path();

        /**
         * The first tier's left on-screen clip and its two gradient rectangles.
         */
        RectF group6 = new RectF();
        Path clip4Path = new Path();
        RectF rectangle5Rect = new RectF();
        Path rectangle5Path = new Path();
        PaintCodeLinearGradient rectangle5PathGradient = new PaintCodeLinearGradient();
        RectF rectangle6Rect = new RectF();
        Path rectangle6Path = new Path();
        PaintCodeLinearGradient rectangle6PathGradient = new PaintCodeLinearGradient();
        /**
         * The first tier's right clip rectangle and offscreen arc.
         */
        RectF group7 = new RectF();
        Path clip5Path = new Path();
        RectF bezier5Rect = new RectF();
        Path bezier5Path = new Path();

        /**
         * The first tier's right on-screen clip and its two gradient rectangles.
         */
        RectF group8 = new RectF();
        Path clip6Path = new Path();
        RectF rectangle8Rect = new RectF();
        Path rectangle8Path = new Path();
        PaintCodeLinearGradient rectangle8PathGradient = new PaintCodeLinearGradient();
        RectF rectangle9Rect = new RectF();
        Path rectangle9Path = new Path();
        PaintCodeLinearGradient rectangle9PathGradient = new PaintCodeLinearGradient();

        /**
         * The second tier's left clip rectangle and offscreen arc.
         */
        RectF group9 = new RectF();
        Path clip7Path = new Path();
        RectF bezier7Rect = new RectF();
        Path bezier7Path = new Path();

        /**
         * The second tier's left on-screen clip and its gradient rectangles.
         */
        RectF group10 = new RectF();
        Path clip8Path = new Path();
        RectF rectangle11Rect = new RectF();
        Path rectangle11Path = new Path();
        PaintCodeLinearGradient rectangle11PathGradient = new PaintCodeLinearGradient();
        RectF rectangle12Rect = new RectF();
        Path rectangle12Path = new Path();
        PaintCodeLinearGradient rectangle12PathGradient = new PaintCodeLinearGradient();
        /**
         * The second tier's right clip rectangle and offscreen arc.
         */
        RectF group11 = new RectF();
        Path clip9Path = new Path();
        RectF bezier9Rect = new RectF();
        Path bezier9Path = new Path();

        /**
         * The second tier's right on-screen clip and its gradient rectangles.
         */
        RectF group12 = new RectF();
        Path clip10Path = new Path();
        RectF rectangle14Rect = new RectF();
        Path rectangle14Path = new Path();
        PaintCodeLinearGradient rectangle14PathGradient = new PaintCodeLinearGradient();
        RectF rectangle15Rect = new RectF();
        Path rectangle15Path = new Path();
        PaintCodeLinearGradient rectangle15PathGradient = new PaintCodeLinearGradient();

        /**
         * The third tier's right clip rectangle and offscreen arc, used first within that tier.
         */
        RectF group13 = new RectF();
        Path clip11Path = new Path();
        RectF bezier11Rect = new RectF();
        Path bezier11Path = new Path();

        /**
         * The third tier's right on-screen clip and its gradient rectangles.
         */
        RectF group14 = new RectF();
        Path clip12Path = new Path();
        RectF rectangle17Rect = new RectF();
        Path rectangle17Path = new Path();
        PaintCodeLinearGradient rectangle17PathGradient = new PaintCodeLinearGradient();
        RectF rectangle18Rect = new RectF();
        Path rectangle18Path = new Path();
        PaintCodeLinearGradient rectangle18PathGradient = new PaintCodeLinearGradient();

        /**
         * The third tier's left clip rectangle and offscreen arc.
         */
        RectF group15 = new RectF();
        Path clip13Path = new Path();
        RectF bezier13Rect = new RectF();
        Path bezier13Path = new Path();

        /**
         * The third tier's left on-screen clip and its gradient rectangles.
         */
        RectF group16 = new RectF();
        Path clip14Path = new Path();
        RectF rectangle20Rect = new RectF();
        Path rectangle20Path = new Path();
        PaintCodeLinearGradient rectangle20PathGradient = new PaintCodeLinearGradient();
        RectF rectangle21Rect = new RectF();
        Path rectangle21Path = new Path();
        PaintCodeLinearGradient rectangle21PathGradient = new PaintCodeLinearGradient();

        /**
         * The fourth tier's right clip rectangle and offscreen arc.
         */
        RectF group17 = new RectF();
        Path clip15Path = new Path();
        RectF bezier15Rect = new RectF();
        Path bezier15Path = new Path();

        /**
         * The fourth tier's right on-screen clip and its gradient rectangles.
         */
        RectF group18 = new RectF();
        Path clip16Path = new Path();
        RectF rectangle23Rect = new RectF();
        Path rectangle23Path = new Path();
        PaintCodeLinearGradient rectangle23PathGradient = new PaintCodeLinearGradient();
        RectF rectangle24Rect = new RectF();
        Path rectangle24Path = new Path();
        PaintCodeLinearGradient rectangle24PathGradient = new PaintCodeLinearGradient();

        /**
         * The fourth tier's left clip rectangle and offscreen arc.
         */
        RectF group19 = new RectF();
        Path clip17Path = new Path();
        RectF bezier17Rect = new RectF();
        Path bezier17Path = new Path();

        /**
         * The fourth tier's left on-screen clip and its gradient rectangles.
         */
        RectF group20 = new RectF();
        Path clip18Path = new Path();
        RectF rectangle26Rect = new RectF();
        Path rectangle26Path = new Path();
        PaintCodeLinearGradient rectangle26PathGradient = new PaintCodeLinearGradient();
        RectF rectangle27Rect = new RectF();
        Path rectangle27Path = new Path();
        PaintCodeLinearGradient rectangle27PathGradient = new PaintCodeLinearGradient();

        /**
         * The top ring's clip rectangle and its two-contour offscreen path.
         */
        RectF group21 = new RectF();
        Path clip19Path = new Path();
        RectF bezier19Rect = new RectF();
        Path bezier19Path = new Path();

        /**
         * The top ring's on-screen two-contour clip and its gradient rectangles.
         */
        RectF group22 = new RectF();
        Path clip20Path = new Path();
        RectF rectangle29Rect = new RectF();
        Path rectangle29Path = new Path();
        PaintCodeLinearGradient rectangle29PathGradient = new PaintCodeLinearGradient();
        RectF rectangle30Rect = new RectF();
        Path rectangle30Path = new Path();
        PaintCodeLinearGradient rectangle30PathGradient = new PaintCodeLinearGradient();

        /**
         * The inner ring's clip rectangle and its offscreen two-circle path.
         */
        RectF group23 = new RectF();
        Path clip21Path = new Path();
        RectF bezier21Rect = new RectF();
        Path bezier21Path = new Path();

        /**
         * The inner ring's on-screen clip and the last two gradient rectangles drawn by the
         * method.
         */
        RectF group24 = new RectF();
        Path clip22Path = new Path();
        RectF rectangle32Rect = new RectF();
        Path rectangle32Path = new Path();
        PaintCodeLinearGradient rectangle32PathGradient = new PaintCodeLinearGradient();
        RectF rectangle33Rect = new RectF();
        Path rectangle33Path = new Path();
        PaintCodeLinearGradient rectangle33PathGradient = new PaintCodeLinearGradient();

    }
}
