package mx.welrivex.util.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareableFileUtils {



    /**
     * Writes the bitmap as a PNG in a cache subdirectory and returns a content URI from the
     * FileProvider named by authority, or null when the file cannot be written.
     */
    public static Uri writeBitmapToPngFile(Context context,
                                           String directory,
                                           String authority,
                                           String fileName,
                                           Bitmap bitmap) {

        File fileDir = new File(context.getCacheDir(), directory);
        File file = new File(fileDir, fileName);

        try {
            fileDir.mkdirs();
            // A file with the same name is overwritten, not appended.
            FileOutputStream fout = new FileOutputStream(file);
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.close();
        } catch(IOException e) {
            return null;
        }

        return FileProvider.getUriForFile(context, authority, file);
    }
}
