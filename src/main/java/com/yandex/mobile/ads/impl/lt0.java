package com.yandex.mobile.ads.impl;

// MIME type rules
public final class lt0 {

  /**
   * Whether every sample of a format is a sync sample. This holds for plain audio formats (raw
   * PCM, MPEG audio, AC-3, FLAC, G.711), whose codecs do not change it; video and the rest give
   * false.
   */
  public static boolean a(String mimeType, String codecs) {
    // Checked first because a switch on a null String throws NullPointerException.
    if (mimeType == null) {
      return false;
    }
    // Matches exactly and is case-sensitive, so "audio/MPEG" gives false.
    switch (mimeType) {
      case "audio/raw":
      case "audio/mpeg":
      case "audio/ac3":
      case "audio/flac":
      case "audio/g711-alaw":
      case "audio/g711-mlaw":
        return true;
      default:
        return false;
    }
  }
}
