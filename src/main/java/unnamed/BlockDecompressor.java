package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

/**
 * Unpacks the bzip2 containers of the cache. The packed data is stored without the stream's
 * "BZh" header, which is put back in front before decoding.
 */
public class BlockDecompressor {

	/**
	 * Decodes packedLength bytes of in, starting at offset, into the first length bytes of out.
	 */
	static void decompress(byte[] out, int length, byte[] in, int packedLength, int offset) {
		// The four extra bytes hold the restored header in front of the packed data.
		byte[] stream = new byte[packedLength + 4];
		stream[0] = 'B';
		stream[1] = 'Z';
		stream[2] = 'h';
		// the largest block size, so that no block of the data is refused
		stream[3] = '9';
		System.arraycopy(in, offset, stream, 4, packedLength);
		try (BZip2CompressorInputStream input = new BZip2CompressorInputStream(new ByteArrayInputStream(stream))) {
			int done = 0;
			while (done < length) {
				int read = input.read(out, done, length - done);
				// A stream that ends before length bytes have come out throws, so out is never
				// left partly filled without notice.
				if (read < 0) {
					throw new RuntimeException();
				}
				done += read;
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
