package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Every write path throws IOException. Anything that writes even one byte through this stream
 * fails at once, which makes it usable only where no output is expected.
 */
public class NullOutputStream extends OutputStream {
	public void writeBlock(int dummy) throws IOException {
		throw new IOException();
	}

	NullOutputStream() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agh.<init>(" + ')');
		}
	}

	public void writeBytes(int dummy) throws IOException {
		throw new IOException();
	}

	public void flushStream(int dummy) throws IOException {
		throw new IOException();
	}

	@Override
	public void write(int value) throws IOException {
		try {
			throw new IOException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agh.write(" + ')');
		}
	}

	static boolean isDisplayEnabled(int dummy) {
		try {
			// Whether the keys of one of the menu options' key conditions are held, tested as
			// OpcodeMapper tests the click conditions. guess: the first of the three conditions
			// nothing else reads (opcode 5).
			return Decompressor.canInteract(ComponentType.cachedRv.colorMap, null, 1523546221);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agh.k(" + ')');
		}
	}

	/**
	 * Falls back to modeMinusTwo whenever no cacheConfig has been set, so callers never receive
	 * null from here.
	 */
	public static ClientState getActiveMode(byte dummy) {
		try {
			if (BufferHelper.cacheConfig == null) {
				return ClientState.modeMinusTwo;
			} else {
				return BufferHelper.cacheConfig;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agh.x(" + ')');
		}
	}
}
