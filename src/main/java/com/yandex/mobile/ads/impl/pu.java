package com.yandex.mobile.ads.impl;

// Input buffer of a sample stream
public class pu {
  // Flags; 4 is end of stream
  public int a;
  // Sample time in microseconds
  public long f;
  // Whether the buffer waits for decryption keys
  public boolean e;

  // Clears the flags and the wait for keys
  public final void b() {
    this.a = 0;
    this.e = false;
  }

  public final void d(int flag) {
    // ORs the flag in and keeps the flags already set; e.g. d(4) marks end of stream.
    this.a |= flag;
  }
}
