/*
 * Stand-in for jagtheora.theora.SetupInfo, which reads the three Theora header packets. Only the
 * identification header's fields are taken; the setup header's tables would serve a real decoder.
 */
package jagtheora.theora;

import jagtheora.ogg.OggPacket;

public class SetupInfo {

	private boolean infoRead;
	private boolean setupRead;

	/**
	 * Reads one packet while headers are expected: a positive result for a header taken, 0 for
	 * the first video packet after all three headers, negative for a packet that doesn't fit.
	 */
	public int decodeHeader(TheoraInfo info, TheoraComment comment, OggPacket packet) {
		byte[] data = packet.getData();
		if (data.length == 0) {
			return -20;
		}
		int type = data[0] & 0xff;
		if ((type & 0x80) == 0) {
			return this.infoRead && comment.read && this.setupRead ? 0 : -20;
		}
		if (data.length < 7 || !"theora".equals(new String(data, 1, 6, java.nio.charset.StandardCharsets.ISO_8859_1))) {
			return -21;
		}
		if (type == 0x80) {
			if (data.length < 42) {
				return -20;
			}
			int version = (data[7] & 0xff) << 16 | (data[8] & 0xff) << 8 | data[9] & 0xff;
			info.frameWidth = ((data[10] & 0xff) << 8 | data[11] & 0xff) << 4;
			info.frameHeight = ((data[12] & 0xff) << 8 | data[13] & 0xff) << 4;
			info.fpsNumerator = readInt(data, 22);
			info.fpsDenominator = readInt(data, 26);
			// The shift follows the 6-bit quality: the low two bits of byte 40, the top three of byte 41.
			info.keyFrameShift = ((data[40] & 0x03) << 3) | ((data[41] & 0xe0) >>> 5);
			info.granuleBias = version >= 0x030201 ? 1 : 0;
			this.infoRead = true;
			return 1;
		}
		if (type == 0x81 && this.infoRead) {
			comment.read = true;
			return 1;
		}
		if (type == 0x82 && comment.read) {
			this.setupRead = true;
			return 1;
		}
		return -20;
	}

	private static int readInt(byte[] data, int offset) {
		return (data[offset] & 0xff) << 24 | (data[offset + 1] & 0xff) << 16 | (data[offset + 2] & 0xff) << 8 | data[offset + 3] & 0xff;
	}

	public void k() {
		this.infoRead = false;
		this.setupRead = false;
	}
}
