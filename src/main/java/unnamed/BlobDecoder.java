package unnamed;

/**
 * Four ways to turn a byte array into an object, each given a ByteDump.
 */
public interface BlobDecoder {

    Object decodeArchive(byte[] formatData, ByteDump nodeTypeResolver, boolean wildcardMode);

    Object decodeWithFlags(byte[] encodedData, ByteDump decoderPool, boolean returnRawBytes, int seed);

    Object decodeRaw(byte[] rawJsonBytes, ByteDump targetHolder, boolean enableCaching);

    Object decodeCompressed(byte[] compressedBytes, ByteDump targetHolder, boolean wrapAsJsonArray);
}
