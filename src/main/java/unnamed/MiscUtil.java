/*
 * Static helpers: sleeps that swallow interruption, a login prompt that first sets the login type
 * and connection, a check for modes 0 to 2, decoding of groups of four ints into entries, and
 * lookups of font group ids by name.
 */
package unnamed;

public class MiscUtil {
	public static int keyOffset;

	MiscUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * An interrupt ends the sleep early without an error, and the thread's interrupted status is
	 * cleared as the exception is thrown. sleepQuietly is the same.
	 */
	static final void sleepFor(long l) {
		try {
			Thread.sleep(l);
		} catch (InterruptedException interruptedexception) {
		}
	}

	static final void sleepQuietly(long l) {
		try {
			Thread.sleep(l);
		} catch (InterruptedException interruptedexception) {
		}
	}

	static boolean connect(String title, String message, byte i) {
		try {
			LoginController.loginType = -90824029;
			LoginController.connection = client.io;
			return DialogHelper.promptLogin(false, false, title, message, -1L);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ed.g(").append(')').toString());
		}
	}

	/**
	 * Returns true for 0, 1 and 2 and false for any other mode.
	 */
	public static boolean isValidMode(int i, int guard) {
		try {
			if (0 != i) {
				if (guard <= -1167792813)
					throw new IllegalStateException();
				if (1 != i) {
					if (i != 2)
						return false;
					if (guard <= -1167792813)
						for (;;) {
						}
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ed.p(").append(')').toString());
		}
	}

	/**
	 * Each entry takes four consecutive ints as x, y, z and index, so 10 ints give 2 entries and
	 * the last 2 ints are dropped.
	 */
	public static ScriptStateHelper[] decodeEntries(WindowController controller, byte i) {
		try {
			int[] is = controller.readInts(-1818634446);
			ScriptStateHelper[] entries = new ScriptStateHelper[is.length >> 2];
			for (int index = 0; index < entries.length; index++) {
				if (i != 0)
					throw new IllegalStateException();
				ScriptStateHelper entry = new ScriptStateHelper();
				entries[index] = entry;
				entry.x = is[index << 2] * -413956535;
				entry.y = 1189681451 * is[(index << 2) + 1];
				entry.z = -738427299 * is[(index << 2) + 2];
				entry.index = -1480684863 * is[3 + (index << 2)];
			}
			return entries;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ed.n(").append(')').toString());
		}
	}

	/**
	 * Each name is looked up in the given archive, and the scaled group index is stored in a
	 * static field.
	 */
	public static void loadFontNames(IndexedCache b, byte i) {
		try {
			TextUtil.p11FullIdValue = b.findGroupIndex("p11_full", -1411731353) * 1159029721;
			TextUtil.p11FullId = b.findGroupIndex("p12_full", -1411731353) * 79968343;
			NativeLibraryLoader.pendingCount = b.findGroupIndex("b12_full", -1411731353) * 2079964127;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ed.n(").append(')').toString());
		}
	}
}
