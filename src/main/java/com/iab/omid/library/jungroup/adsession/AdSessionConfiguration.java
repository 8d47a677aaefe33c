package com.iab.omid.library.jungroup.adsession;

/**
 * Creative and impression types of a session, and who owns its impression and media events.
 */
public final class AdSessionConfiguration {
    public final CreativeType creativeType;
    public final ImpressionType impressionType;
    /** Owner of the impression. */
    public final Owner owner;
    /**
     * Owner of the media events, which can differ from the impression owner.
     */
    public final Owner mediaEventsOwner;

    private AdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType, Owner owner, Owner mediaEventsOwner) {
        this.creativeType = creativeType;
        this.impressionType = impressionType;
        this.owner = owner;
        this.mediaEventsOwner = mediaEventsOwner;
    }

    /**
     * The only way to build one, as the constructor is private; impressionOwner is stored in the
     * field owner.
     */
    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType, Owner impressionOwner, Owner mediaEventsOwner) {
        return new AdSessionConfiguration(creativeType, impressionType, impressionOwner, mediaEventsOwner);
    }
}
