/*
 * An empty class; OmidBootstrap passes a new instance into VolumeObserver.
 */
package com.iab.omid.library.jungroup.devicevolume;

public final class VolumeHelper {}
