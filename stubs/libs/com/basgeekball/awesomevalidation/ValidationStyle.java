// Stand-in for the AwesomeValidation library, written from the app's calls: the style of the
// error display. The app only uses COLORATION (failing fields coloured).
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    COLORATION
}
