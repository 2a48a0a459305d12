package com.pelnenix.sdk;

/* Marker interface implemented by the payment web view client */
interface PageEventListener {

}
