/*
 * Application subclass that installs MultiDex before the base onCreate, then initializes the
 * IronSource ad SDK and sets one metadata flag.
 */
package com.tornetix.uzbekfrenchtranslator;

import com.ironsource.mediationsdk.IronSource;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();

        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");
        IronSource.setMetaData("Facebook_IS_CacheFlag","IMAGE");
    }
}
