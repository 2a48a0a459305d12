package com.nortazo;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import f.y.d.k;

import java.util.Arrays;
import java.util.List;

/**
 * Registers a single CcavenuePaymentModule with React Native and adds no view managers.
 */
public final class CcavenuePaymentPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        k.b(reactApplicationContext, "reactContext");
        // Arrays.asList returns a fixed-size list, so callers cannot add modules to it.
        List<NativeModule> asList = Arrays.asList(new CcavenuePaymentModule(reactApplicationContext));
        k.a(asList, "Arrays.asList<NativeModu\u2026mentModule(reactContext))");
        return asList;
    }

    @Override
    public List<ViewManager<?, ?>> createViewManagers(ReactApplicationContext reactApplicationContext) {
        k.b(reactApplicationContext, "reactContext");
        return f.t.h_2.a();
    }
}
