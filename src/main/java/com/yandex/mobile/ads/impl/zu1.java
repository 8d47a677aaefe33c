package com.yandex.mobile.ads.impl;

// Track groups of a media period
public final class zu1 {
}
