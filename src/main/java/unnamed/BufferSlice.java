package unnamed;

/**
 * Frame source over a ByteBuffer2. Its data array is served only when not loading and once the
 * read position has reached the data length minus padding.
 */
public class BufferSlice extends FrameDecoderBase {
	ByteBuffer2 buffer;
	
	int length;
	
	byte padding;
	
	@Override
	int getDecodeState() {
		// With no buffer yet, progress reads as 0.
		if (buffer == null) {
			return 0;
		} else {
			// Progress is the scaled position over the usable length, which is data length minus
			// padding. Padding equal to the data length makes this an integer division by zero.
			return 279878756 * buffer.position / (buffer.data.length - padding);
		}
	}
	
	@Override
	int getPacketOffset(int CURRENT_FRAME_INDICATOR) {
		try {
			if (buffer == null) {
				if (CURRENT_FRAME_INDICATOR == -1105084981) {
					throw new IllegalStateException();
				}
				return 0;
			} else {
				return 279878756 * buffer.position / (buffer.data.length - padding);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("als.k(").append(')').toString());
		}
	}
	
	@Override
	byte[] getPacketBytes(byte mode) {
		try {
			if (!loading) {
				if (mode >= 1) {
					while (true) {
					}
				}
				// Fewer bytes than the usable length means the data is not complete yet, so
				// control falls through to the throw.
				if (buffer.position * -469647615 >= buffer.data.length - padding) {
					return buffer.data;
				}
				if (mode >= 1) {
					throw new IllegalStateException();
				}
			}
			// Reached while loading or when the data is incomplete. The exception is rewrapped
			// with the tag "als.n()".
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("als.n(").append(')').toString());
		}
	}
	
	@Override
	byte[] getExtraBytes() {
		if (!loading && buffer.position * -469647615 >= buffer.data.length - padding) {
			return buffer.data;
		}
		throw new RuntimeException();
	}
	
	@Override
	int getFrameCount() {
		if (buffer == null) {
			return 0;
		} else {
			return 279878756 * buffer.position / (buffer.data.length - padding);
		}
	}
	
	@Override
	byte[] getCommentBytes() {
		if (!loading && buffer.position * -469647615 >= buffer.data.length - padding) {
			return buffer.data;
		}
		throw new RuntimeException();
	}
	
	@Override
	byte[] getSetupBytes() {
		if (!loading && buffer.position * -469647615 >= buffer.data.length - padding) {
			return buffer.data;
		}
		throw new RuntimeException();
	}
	
	@Override
	byte[] getHeaderBytes() {
		if (!loading && buffer.position * -469647615 >= buffer.data.length - padding) {
			return buffer.data;
		}
		throw new RuntimeException();
	}
}
