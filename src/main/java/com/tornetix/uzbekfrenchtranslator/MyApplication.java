package com.tornetix.uzbekfrenchtranslator;

import com.ironsource.mediationsdk.IronSource;

import support.ApplicationSetup;
import support.BaseApplication;

public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // Runs before super.onCreate. IronSource is set up after both, once per process, before
        // any activity starts.
        ApplicationSetup.install(this);
        super.onCreate();

        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");
        IronSource.setMetaData("Facebook_IS_CacheFlag","IMAGE");
    }
}
