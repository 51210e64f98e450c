/*
 * Forwards Timber log calls to Crashlytics. Messages at or above a set priority go into the crash
 * log, and error calls that carry a throwable are also recorded as non-fatal exceptions.
 */
package mx.welrivex.util.log;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {

   private int level;
   private String buildType;

   public CrashlyticsTree(int level, String buildType) {
      this.level = level;
      this.buildType = buildType;
   }

   @Override protected void log(int priority, String tag, String message, Throwable throwable) {

      //Ignore verbose logs outside release builds
      if (priority == Log.VERBOSE && !"release".equals(buildType)) {
         return;
      }

      CrashlyticsCore crashlytics = Crashlytics.getInstance().core;

      // level is an android.util.Log priority; with Log.WARN, the WARN, ERROR and ASSERT messages
      // pass.
      if (priority >= level) {
         crashlytics.log(priority, tag, message);
      }

      // Exceptions are sent only at ERROR, whatever level is set.
      if (throwable != null && priority == Log.ERROR) {
         crashlytics.logException(throwable);
      }
   }
}
