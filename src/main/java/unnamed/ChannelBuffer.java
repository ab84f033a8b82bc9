package unnamed;

/**
 * The machine's system information, made once while the client loads (IdTypeTest.channel): the
 * Java version it runs on and the most memory the virtual machine may use.
 */
public class ChannelBuffer {
	/** Major Java version (6 for 1.6.0_10, 17 for 17.0.2), stored scaled: read times 301439209. */
	int majorVersion;
	/** Update number of that version (10 for 1.6.0_10, 2 for 17.0.2), read times 1512364855. */
	int minorVersion;
	/** Megabytes the virtual machine may use, 0 when it has no limit; read times -687668079. */
	int maxMemory;

	ChannelBuffer(boolean collect) {
		int major = 0;
		int minor = 0;
		try {
			String version = System.getProperty("java.version");
			// "1.6.0_10" becomes "6.0_10", so the major is the first part, as in "17.0.2".
			if (version.startsWith("1.")) {
				version = version.substring(2);
			}
			// The separators are dot, underscore, hyphen and plus.
			String[] parts = version.split("[._\\-+]");
			major = Integer.parseInt(parts[0]);
			int update = version.indexOf('_');
			if (update >= 0) {
				// In the underscore form, the update number is the digits after it: "_10b04" gives
				// 10.
				minor = Integer.parseInt(version.substring(update + 1).split("[^0-9]")[0]);
			} else if (parts.length > 2) {
				// Otherwise the third part is used: "17.0.2" gives 2. "11" alone leaves 0.
				minor = Integer.parseInt(parts[2]);
			}
		} catch (Exception e) {
			// An unreadable version leaves the parts read so far.
		}
		this.majorVersion = major * -1318666407;
		this.minorVersion = minor * -1667118457;
		long max = Runtime.getRuntime().maxMemory();
		// No limit (Long.MAX_VALUE) is sent as 0. 536870912 bytes gives 512.
		this.maxMemory = (max == Long.MAX_VALUE ? 0 : (int) (max / 1048576L)) * 1636383857;
	}

	/**
	 * Writes this machine information into a login block (the token login, and the game and lobby
	 * logins through writeTo).
	 * guess: the fields in declaration order, the version parts a byte each and the memory a short.
	 */
	void write(ByteBuffer2 buffer, int guard) {
		buffer.writeByte(301439209 * this.majorVersion, 1104130702);
		buffer.writeByte(1512364855 * this.minorVersion, 1104130702);
		buffer.writeShort(-687668079 * this.maxMemory, -240510473);
	}

	/** The bytes write puts out, for the login step that sizes a buffer for them first. */
	int encodedLength(int guard) {
		// The size is 1 + 1 + 2 bytes, so it must change with write.
		return 4;
	}

	/** write under the name the game and lobby login steps use. */
	void writeTo(ByteBuffer2 buffer, int guard) {
		this.write(buffer, guard);
	}
}
