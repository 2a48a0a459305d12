/*
 * Stands in for the promise that JavaScript passes to a native module, so tests can wait for it
 * and read how it settled. Every reject overload funnels into reject(code, message), and only the
 * first settle is kept.
 */
package com.garrivik.ecommerce;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The promise a JavaScript call hands to a native module: records what it settles with. Like
 * React Native's, it settles once and ignores later calls.
 */
public final class RecordingPromise implements Promise {
    /**
     * The count starts at one, so counting down once marks the promise settled and later calls see
     * zero and return.
     */
    private final CountDownLatch settled = new CountDownLatch(1);
    /**
     * Volatile so that a settle made on another thread is visible to the test thread waiting in
     * await.
     */
    public volatile Object value;
    public volatile String code;
    public volatile String message;

    /** Waits up to ten seconds for the promise to settle, running the main looper meanwhile. */
    public RecordingPromise await() throws InterruptedException {
        // 200 rounds of 50 ms makes the ten seconds; idling the main looper between waits lets
        // work posted to the main thread run, and that work may be what settles the promise.
        for (int i = 0; i < 200 && !settled.await(50, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A count still at one after all rounds means nothing settled in time.
        if (settled.getCount() > 0) {
            throw new AssertionError("the promise did not settle");
        }
        return this;
    }

    @Override
    public String toString() {
        // A null code means the promise was resolved, unless a reject passed a null code.
        return code == null ? "resolved " + value : "rejected " + code + ": " + message;
    }

    @Override
    public void resolve(Object value) {
        if (settled.getCount() == 0) {
            return;
        }
        this.value = value;
        settled.countDown();
    }

    @Override
    public void reject(String code, String message) {
        if (settled.getCount() == 0) {
            return;
        }
        this.code = code;
        this.message = message;
        settled.countDown();
    }

    @Override
    public void reject(String code, Throwable throwable) {
        // Only the throwable's message is kept, so a throwable with no message gives a null
        // message.
        reject(code, throwable.getMessage());
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        reject(code, message);
    }

    @Override
    public void reject(Throwable throwable) {
        reject("ERROR", throwable.getMessage());
    }

    @Override
    public void reject(Throwable throwable, WritableMap userInfo) {
        reject(throwable);
    }

    @Override
    public void reject(String code, WritableMap userInfo) {
        // The user info is dropped and the message is left null.
        reject(code, (String) null);
    }

    @Override
    public void reject(String code, Throwable throwable, WritableMap userInfo) {
        reject(code, throwable);
    }

    @Override
    public void reject(String code, String message, WritableMap userInfo) {
        reject(code, message);
    }

    @Override
    public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
        reject(code, message);
    }

    @Override
    public void reject(String message) {
        reject("ERROR", message);
    }
}
