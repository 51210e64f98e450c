/*
 * Builds an android.resource Uri for a drawable from the package, type and entry names that
 * Resources reports for its id.
 */
package mx.welrivex.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

public final class UriUtil {

    private UriUtil() {
    }

    /**
     * android.resource://package/drawable/name for a drawable id. An unknown id throws
     * Resources.NotFoundException.
     */
    public static Uri getUriToDrawable(Context context, int drawableId) {
        Resources res = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + res.getResourcePackageName(drawableId) + '/'
                + res.getResourceTypeName(drawableId) + '/'
                + res.getResourceEntryName(drawableId));
    }
}
