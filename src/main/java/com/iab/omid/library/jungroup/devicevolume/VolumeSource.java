package com.iab.omid.library.jungroup.devicevolume;

/**
 * Empty; the volume manager only holds it.
 */
public final class VolumeSource {}
