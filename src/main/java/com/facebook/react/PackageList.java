package com.facebook.react;

import com.cydelio.PelnenixPaymentPackage;
import com.facebook.react.shell.MainReactPackage;
import com.nortazo.CcavenuePaymentPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The native modules' packages, as React Native's build lists them for the app.
 */
public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(
      new MainReactPackage(),
      new CcavenuePaymentPackage(),
      new PelnenixPaymentPackage()
    ));
  }
}
