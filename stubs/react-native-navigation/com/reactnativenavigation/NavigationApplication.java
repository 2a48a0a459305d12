/*
 * Stand-in for react-native-navigation's NavigationApplication. The library ships only as Android
 * sources inside its npm package, built by Gradle, so it can't be had here. This holds just what
 * MainApplication uses: an Application that is a ReactApplication. No native library can load on
 * the JVM, so SoLoader is put in test mode before React Native is touched.
 */
package com.reactnativenavigation;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.soloader.SoLoader;

public abstract class NavigationApplication extends Application implements ReactApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        SoLoader.setInTestMode();
    }
}
