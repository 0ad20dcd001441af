/*
 * Single-method callback that receives a RelayUpdate through onRelayReady.
 */
package app.analytics.listener;

public interface RelayListener {
  void onRelayReady(RelayUpdate update);
}
