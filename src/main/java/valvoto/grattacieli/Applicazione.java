/*
 * Fills MainActivity's static prefs and prefsEditor from the default SharedPreferences before any
 * activity is created, so every screen finds them already set.
 */
package valvoto.grattacieli;

import android.app.Application;
import android.preference.PreferenceManager;

/**
 * Opens the preferences that Funzioni reads and writes as the process starts: Android may bring
 * back any screen of the app in a new process without creating MainActivity first.
 */
public class Applicazione extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MainActivity.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is made here per process and kept in the static field for later writes.
        MainActivity.prefsEditor = MainActivity.prefs.edit();
    }
}
