package com.yandex.mobile.ads.impl;

// Loader that can go on loading
public interface bn1 {

  // Callback of a loader that asks to go on loading
  interface a_2 {
    void a(bn1 source);
  }

  // Buffered position; Long.MIN_VALUE when fully buffered
  long getBufferedPositionUs();

  // Position of the next load; Long.MIN_VALUE when loading has finished
  long getNextLoadPositionUs();

  /**
   * positionUs is in microseconds, like the other positions of this interface.
   */
  boolean continueLoading(long positionUs);

  boolean isLoading();

  void reevaluateBuffer(long positionUs);
}
