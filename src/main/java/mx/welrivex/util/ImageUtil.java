package mx.welrivex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture helpers for the profile and device image screens.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Opens the camera app writing a full-size JPEG into the app's Pictures folder, shared through
     * the FileProvider "<package>.fileprovider". The result arrives in onActivityResult.
     */
    public static CameraLaunchData lanzarCamara(Activity activity, int requestCode) {
        CameraLaunchData data = new CameraLaunchData();
        data.lastId = getUltimoIdImagen(activity);
        File foto = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "foto_" + System.currentTimeMillis() + ".jpg");
        data.path = foto.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", foto);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return data;
    }

    /**
     * Opens the gallery; the picked image's content URI arrives in onActivityResult.
     */
    public static void seleccionarImagen(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Rewrites the JPEG at path upright when its EXIF orientation says it is rotated, and returns
     * path. On a read or write error the file is left as it was.
     */
    public static String getRightAngleImage(String path) {
        try {
            int orientacion = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int grados = orientacion == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientacion == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientacion == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (grados != 0) {
                Bitmap original = BitmapFactory.decodeFile(path);
                Matrix matrix = new Matrix();
                matrix.postRotate(grados);
                Bitmap rotada = Bitmap.createBitmap(original, 0, 0, original.getWidth(),
                        original.getHeight(), matrix, true);
                guardar(rotada, path);
            }
        } catch (IOException e) {
            // Keeps the image as taken.
        }
        return path;
    }

    /**
     * Writes the image at origen into destino as a JPEG that fits within maxAncho x maxAlto,
     * keeping its proportions; smaller images keep their size. origen and destino may be the
     * same file. Returns false when the image could not be read or written.
     */
    public static boolean resize(String origen, String destino, int maxAncho, int maxAlto) {
        BitmapFactory.Options opciones = new BitmapFactory.Options();
        opciones.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(origen, opciones);
        // Power-of-two subsampling while the image stays at least the target size, to save memory
        opciones.inSampleSize = 1;
        while (opciones.outWidth / (opciones.inSampleSize * 2) >= maxAncho
                && opciones.outHeight / (opciones.inSampleSize * 2) >= maxAlto) {
            opciones.inSampleSize *= 2;
        }
        opciones.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(origen, opciones);
        if (bitmap == null) {
            return false;
        }
        float escala = Math.min(1f, Math.min((float) maxAncho / bitmap.getWidth(),
                (float) maxAlto / bitmap.getHeight()));
        if (escala < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * escala),
                    Math.round(bitmap.getHeight() * escala), true);
        }
        try {
            guardar(bitmap, destino);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes the MediaStore images newer than lastId: the copy some camera apps store besides
     * the file they were asked to write. Best effort: images the resolver refuses to delete stay.
     */
    public static void removeDuplicatedImages(Context context, int lastId) {
        try {
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + " > ?", new String[]{String.valueOf(lastId)});
        } catch (SecurityException e) {
            // Another app's image (RecoverableSecurityException) or no access to the MediaStore.
        }
    }

    /**
     * Copies the picked image into the app's cache and returns the copy's path, so resizing it
     * in place never touches the user's gallery.
     */
    public static String getPathFromURI(Uri uri, Context context) throws IOException {
        File copia = new File(context.getCacheDir(),
                "galeria_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copia)) {
            byte[] buffer = new byte[8192];
            int leidos;
            while ((leidos = in.read(buffer)) != -1) {
                out.write(buffer, 0, leidos);
            }
        }
        return copia.getAbsolutePath();
    }

    /**
     * Newest image id in the MediaStore, 0 when there is none or it cannot be read.
     */
    private static int getUltimoIdImagen(Context context) {
        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null,
                MediaStore.Images.Media._ID + " DESC")) {
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private static void guardar(Bitmap bitmap, String path) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
