// Stand-in for ExoPlayer's TrackOutput.CryptoData (mode, encrypted blocks, clear blocks, key).
package extractor;

public final class CryptoData {
    public final int mode;
    public final int encryptedBlocks;
    public final int clearBlocks;
    public final byte[] key;

    public CryptoData(int mode, int encryptedBlocks, int clearBlocks, byte[] key) {
        this.mode = mode;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
        this.key = key;
    }
}
