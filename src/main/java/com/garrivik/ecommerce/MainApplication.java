/*
 * Supplies the React Native host for the app's application class. One NavigationReactNativeHost is
 * built with each MainApplication instance, and getReactNativeHost returns that same object every
 * time. The host keeps developer support off, takes its packages from PackageList and reports
 * "index" as its JavaScript entry module.
 */
package com.garrivik.ecommerce;

import android.content.Context;

import com.facebook.react.PackageList;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.react.NavigationReactNativeHost;

import java.util.List;

public class MainApplication extends NavigationApplication {

  private final ReactNativeHost mReactNativeHost =
      new NavigationReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
          // Fixed at false, so this host never turns developer support on, whatever the build
          // type.
          return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
          @SuppressWarnings("UnnecessaryLocalVariable")
          List<ReactPackage> packages = new PackageList(this).getPackages();
          return packages;
        }

        @Override
        protected String getJSMainModuleName() {
          // Entry module name the host reports to React Native; it has to match the module the
          // bundle starts from.
          return "index";
        }
      };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // getReactNativeHost() returns mReactNativeHost, so this requests its instance manager during
    // application start, after super.onCreate.
    initReactPlugins(this, getReactNativeHost().getReactInstanceManager());
  }

  // Intentionally empty: no extra plugins are initialized.
  private static void initReactPlugins(Context context, ReactInstanceManager reactInstanceManager) {
  }
}
