// Stand-in for the support library's activity base class (shrunk name c): a plain framework Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Needs no AppCompat theme, unlike the support library's activity, which throws without one.
 */
public class c extends Activity {
}
