package com.yandex.mobile.ads.impl;

// Media format
public final class h60 {
  // Codecs and sample MIME type
  public final String j;
  public final String m;
  // Encoder delay and padding in samples
  public final int C;
  public final int D;

  /**
   * The parameter order differs from the field order: MIME type comes first, then codecs.
   */
  public h60(String sampleMimeType, String codecs, int encoderDelay, int encoderPadding) {
    this.m = sampleMimeType;
    this.j = codecs;
    this.C = encoderDelay;
    this.D = encoderPadding;
  }

  // Builder that starts as a copy of this format
  public a_2 a() {
    // The builder holds its own copies, and these fields are final, so building never changes this
    // format.
    return new a_2(this);
  }

  // Builder of a format
  public static final class a_2 {
    private final String codecs;
    private final String sampleMimeType;
    private int encoderDelay;
    private int encoderPadding;

    /**
     * Copies all four fields, so a() gives an equal format unless d or e were called.
     */
    private a_2(h60 format) {
      this.sampleMimeType = format.m;
      this.codecs = format.j;
      this.encoderDelay = format.C;
      this.encoderPadding = format.D;
    }

    public a_2 d(int encoderDelay) {
      this.encoderDelay = encoderDelay;
      return this;
    }

    public a_2 e(int encoderPadding) {
      this.encoderPadding = encoderPadding;
      return this;
    }

    public h60 a() {
      // Makes a new format on each call, so one builder can be built from more than once.
      return new h60(this.sampleMimeType, this.codecs, this.encoderDelay, this.encoderPadding);
    }
  }
}
