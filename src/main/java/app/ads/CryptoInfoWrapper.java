/*
 * Pairs a MediaCodec.CryptoInfo with its own Pattern object, created with zero encrypted and zero
 * skipped blocks.
 */
package app.ads;

import android.media.MediaCodec;

/**
 * A wrapper around {@link MediaCodec.CryptoInfo}.
 */
public final class CryptoInfoWrapper {

    public final MediaCodec.CryptoInfo cryptoInfo;

    public final MediaCodec.CryptoInfo.Pattern pattern;

    public CryptoInfoWrapper(MediaCodec.CryptoInfo cryptoInfo) {
        this.cryptoInfo = cryptoInfo;
        pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }
}
