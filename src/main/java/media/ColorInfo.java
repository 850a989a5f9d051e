package media;

/**
 * Maps ISO/IEC 23091-2 codes (as Matroska stores them) to the framework's colour constants; -1
 * when a code has no mapping.
 */
public final class ColorInfo {
    private ColorInfo() {}

    /**
     * Example: 16 gives 6, 1, 6 and 7 all give 3, and 2 gives -1, so callers must check for -1.
     */
    public static int toColorTransfer(int transferCharacteristics) {
        switch (transferCharacteristics) {
            case 1: case 6: case 7: return 3; // SDR video
            case 8: return 1; // linear
            case 16: return 6; // ST 2084 (PQ)
            case 18: return 7; // HLG
            default: return -1;
        }
    }

    /**
     * Example: 4 to 7 all give 2, 9 gives 6, and 0 gives -1.
     */
    public static int toColorSpace(int colorPrimaries) {
        switch (colorPrimaries) {
            case 1: return 1; // BT.709
            case 4: case 5: case 6: case 7: return 2; // BT.601
            case 9: return 6; // BT.2020
            default: return -1;
        }
    }
}
