package com.draratix.android.sdk.network

/**
 * The SDK's network access, handed to [com.draratix.android.sdk.om.OmScope]; nothing here calls it yet.
 */
internal class NetworkController
