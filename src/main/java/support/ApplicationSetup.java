package support;

import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * Process-wide setup that the application runs before its own onCreate.
 */
public final class ApplicationSetup {

    private ApplicationSetup() {
    }

    /**
     * Installs multidex support for this process.
     */
    public static void install(Context context) {
        MultiDex.install(context);
    }
}
