/*
 * Registers a single native module, CcavenuePaymentModule, with React Native and contributes no
 * view managers. Both methods reject a null context through Intrinsics.checkNotNullParameter
 * before doing anything else.
 */
package com.nortazo;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class CcavenuePaymentPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        Intrinsics.checkNotNullParameter(reactApplicationContext, "reactContext");
        // Arrays.asList returns a fixed-size list, so callers cannot add modules to it or remove
        // them.
        List<NativeModule> asList = Arrays.asList(new CcavenuePaymentModule(reactApplicationContext));
        Intrinsics.checkNotNullExpressionValue(asList, "Arrays.asList<NativeModu\u2026mentModule(reactContext))");
        return asList;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        Intrinsics.checkNotNullParameter(reactApplicationContext, "reactContext");
        return CollectionsKt.emptyList();
    }
}
