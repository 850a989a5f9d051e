// Stand-in for ExoPlayer's MatroskaExtractor.Track: per-track settings from TrackEntry elements.
package mkv;

import extractor.CryptoData;

/**
 * Every field starts at the Java default here; ExoPlayer's Track starts channelCount at 1,
 * sampleRate at 8000 and language at "eng".
 */
public final class Track {
    public Object output;
    public int type, defaultSampleDurationNs, blockAddIdType, channelCount, width, height, number, stereoMode;
    public int displayWidth, displayUnit, displayHeight, bitsPerChannel, maxBlockAdditionId, audioBitDepth;
    public int projectionType, colorRange, colorTransfer, colorSpace, maxContentLuminance, maxFrameAverageLuminance;
    public int sampleRate;
    public String codecId, language;
    public byte[] dolbyVisionConfigBytes, sampleStrippedBytes, codecPrivate, projectionData;
    public CryptoData cryptoData;
    public boolean flagDefault, flagForced, hasColorInfo, hasContentEncryption;
    public long codecDelayNs, seekPreRollNs;
    public float projectionPoseYaw, projectionPosePitch, projectionPoseRoll;
    public float primaryRChromaticityX, primaryRChromaticityY, primaryGChromaticityX, primaryGChromaticityY;
    public float primaryBChromaticityX, primaryBChromaticityY, whitePointChromaticityX, whitePointChromaticityY;
    public float maxMasteringLuminance, minMasteringLuminance;
}
