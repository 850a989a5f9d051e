// Stand-in for ExoPlayer's MatroskaExtractor state, with its scratch buffers, varint reader and output.
package mkv;

import android.util.SparseArray;

import extractor.ExtractorInput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MatroskaExtractor {
    // ExoPlayer's ParsableByteArray: data, a read position and a limit.
    public static final class Bytes {
        public byte[] data;
        public int position;
        public int limit;

        public Bytes(int size) {
            data = new byte[size];
        }

        public void reset(int limit) {
            if (data.length < limit) data = new byte[limit];
            this.limit = limit;
            position = 0;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public long readUnsignedInt() {
            long value = 0;
            for (int i = 0; i < 4; i++) value = value << 8 | (data[position++] & 0xFF);
            return value;
        }
    }

    // ExoPlayer's VarintReader: an EBML varint whose first byte's leading zeros give its extra bytes.
    public static final class VarintReader {
        public int lastLength;

        public long readUnsignedVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) {
            byte[] bytes = new byte[8];
            input.readFully(0, 1, allowEndOfInput, bytes);
            // A zero first byte yields length 9, so -2 for smaller limits; ExoPlayer's reader
            // throws instead.
            int length = Integer.numberOfLeadingZeros(bytes[0] & 0xFF) - 23;
            if (length > maximumAllowedLength) return -2;
            input.readFully(1, length - 1, false, bytes);
            long value = bytes[0] & 0xFF & (removeLengthMask ? ~(0x80 >> (length - 1)) : 0xFF);
            for (int i = 1; i < length; i++) value = value << 8 | (bytes[i] & 0xFF);
            lastLength = length;
            return value;
        }
    }

    // ExoPlayer's ExtractorOutput: keeps the seek maps it is sent.
    public static final class Output {
        public final List<Object> seekMaps = new ArrayList<>();

        public void seekMap(Object seekMap) {
            seekMaps.add(seekMap);
        }
    }

    public final SparseArray<Track> tracks = new SparseArray<>();
    public final Bytes scratch = new Bytes(8);
    public final Bytes blockAdditionalData = new Bytes(0);
    public final Bytes seekEntryIdBytes = new Bytes(4);
    public final VarintReader varintReader = new VarintReader();
    public Output extractorOutput;
    public Track currentTrack;
    public LongList cueTimesUs, cueClusterPositions;
    public int blockState, blockTrackNumber, blockTrackNumberLength, blockSampleCount, blockFlags, blockSampleIndex;
    public int blockAdditionalId, seekEntryId = -1;
    public int[] blockSampleSizes;
    public long blockDurationUs, clusterTimecodeUs, blockTimeUs, seekEntryPosition = -1, blockGroupDiscardPaddingNs;
    public long segmentContentPosition = -1, segmentContentSize, cuesContentPosition = -1;
    public long timecodeScale = 1000000, durationUs = -9223372036854775807L;
    public boolean seenClusterPositionForCurrentCuePoint, blockHasReferenceBlock, sentSeekMap, seekForCuesEnabled, seekForCues;
    public final List<Integer> checkedIds = new ArrayList<>();
    public final List<byte[]> samples = new ArrayList<>();
    public final List<long[]> commits = new ArrayList<>();

    public void readScratch(ExtractorInput input, int requiredLength) {
        if (scratch.limit >= requiredLength) return;
        if (scratch.data.length < requiredLength) scratch.data = Arrays.copyOf(scratch.data, Math.max(scratch.data.length * 2, requiredLength));
        input.readFully(scratch.limit, requiredLength - scratch.limit, false, scratch.data);
        scratch.limit = requiredLength;
    }

    /**
     * Copies the bytes unchanged; ExoPlayer also handles encryption and NAL length rewriting here.
     */
    public int writeSampleData(ExtractorInput input, Track track, int size, boolean isBlockGroup) {
        byte[] sample = new byte[size];
        input.readFully(0, size, false, sample);
        samples.add(sample);
        return size;
    }

    /**
     * Only records; ExoPlayer sends these to the track output as sample metadata.
     */
    public void commitSampleToOutput(Track track, long timeUs, int flags, int size, int offset) {
        commits.add(new long[] {timeUs, flags, size, offset});
    }

    public long scaleTimecodeToUs(long timecode) {
        // Plain long arithmetic; ExoPlayer uses scaleLargeTimestamp to keep large products in
        // range.
        return timecode * timecodeScale / 1000;
    }

    /**
     * Only records the id; ExoPlayer throws a ParserException outside a TrackEntry, and in
     * assertInCues outside Cues.
     */
    public void assertInTrackEntry(int id) {
        checkedIds.add(id);
    }

    public void assertInCues(int id) {
        checkedIds.add(id);
    }
}
