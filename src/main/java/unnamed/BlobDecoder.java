package unnamed;

/**
 * Four ways to turn a byte array into an object, each given a Resolver.
 */
public interface BlobDecoder {

    Object decodeArchive(byte[] formatData, Resolver nodeTypeResolver, boolean wildcardMode);

    Object decodeWithFlags(byte[] encodedData, Resolver decoderPool, boolean returnRawBytes, int seed);

    Object decodeRaw(byte[] rawJsonBytes, Resolver targetHolder, boolean enableCaching);

    Object decodeCompressed(byte[] compressedBytes, Resolver targetHolder, boolean wrapAsJsonArray);
}
