/*
 * Android entry activity inheriting all Capacitor web-bridge behavior unchanged from
 * BridgeActivity.
 */
package pt.queo.ecocardiografia;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
