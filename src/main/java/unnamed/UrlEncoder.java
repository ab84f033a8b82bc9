/*
 * URL form encoding plus two script-stack handlers. Both encoders keep ASCII letters, digits and .
 * - * _ unchanged, turn a space into '+', and write every other character as '%' followed by two
 * uppercase hex digits of the byte that AccessLevel.charToByte returns for it. The handlers read
 * their arguments from a ScriptState's stacks. One stores a music-panel flag, and the other passes
 * three strings and a flag to ArchiveLoader.sendReport.
 */
package unnamed;

public class UrlEncoder {

	public static String encodeForUrl ( CharSequence text ) {
		int length = text.length (  );
		// Capacity equals the input length, which is exact when nothing is escaped; each escaped
		// character adds three chars.
		StringBuilder encoded = new StringBuilder ( length );

		for ( int i = 0; i < length; ++i ) {
			char character = text.charAt ( i );
			if ( ( character >= 'a' && character <= 'z' ) || ( character >= 'A' && character <= 'Z' ) || ( character >= '0' && character <= '9' )
					|| '.' == character || '-' == character || '*' == character || character == '_'
			) {
				encoded.append ( character );
			} else if ( ' ' == character ) {
				encoded.append ( '+' );
			} else {
				byte cp1252 = AccessLevel.charToByte ( character, (byte) -26 );
				encoded.append ( '%' );
				// The byte is sign-extended to int, so the mask keeps only the high nibble: byte
				// -23 (0xE9) gives 14, written as 55+14 = 'E', then low nibble 9 as 48+9 = '9',
				// giving "%E9".
				int firstByte = ( (int) cp1252 >> 4 ) & 15;
				if ( firstByte >= 10 ) {
					encoded.append ( (char) ( 55 + firstByte ) );
				} else {
					encoded.append ( (char) ( firstByte + 48 ) );
				}

				int secondByte = (int) cp1252 & 15;
				if ( secondByte >= 10 ) {
					encoded.append ( (char) ( secondByte + 55 ) );
				} else {
					encoded.append ( (char) ( secondByte + 48 ) );
				}
			}
		}

		return encoded.toString (  );
	}

	/**
	 * Always throws an Error, which the RuntimeException handler does not catch, so no instance
	 * can be created.
	 */
	UrlEncoder (  ) throws Throwable {
		try {
			throw new Error (  );
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xj.<init>(" + ')' );
		}
	}

	/**
	 * Same output as encodeForUrl; the only difference is the second argument passed to
	 * charToByte.
	 */
	public static String encodeForUrlLegacy ( CharSequence text ) {
		int length = text.length (  );
		StringBuilder encoded = new StringBuilder ( length );

		for ( int i = 0; i < length; ++i ) {
			char character = text.charAt ( i );
			if ( ( character >= 'a' && character <= 'z' ) || ( character >= 'A' && character <= 'Z' ) || ( character >= '0' && character <= '9' )
					|| '.' == character || '-' == character || '*' == character || character == '_'
			) {
				encoded.append ( character );
			} else if ( ' ' == character ) {
				encoded.append ( '+' );
			} else {
				byte cp1252 = AccessLevel.charToByte ( character, (byte) -65 );
				encoded.append ( '%' );
				int firstByte = ( (int) cp1252 >> 4 ) & 15;
				if ( firstByte >= 10 ) {
					encoded.append ( (char) ( 55 + firstByte ) );
				} else {
					encoded.append ( (char) ( firstByte + 48 ) );
				}

				int secondByte = (int) cp1252 & 15;
				if ( secondByte >= 10 ) {
					encoded.append ( (char) ( secondByte + 55 ) );
				} else {
					encoded.append ( (char) ( secondByte + 48 ) );
				}
			}
		}

		return encoded.toString (  );
	}

	static final void pushBooleanFlag ( ScriptState state, int guard ) {
		try {
			int[] stack = state.intStack;
			// The stack size field is adjusted before the slot index is derived from it; the slot
			// then receives 1 when the music panel is active, else 0.
			int index = ( state.intStackSize -= 1803142971 ) * 1830323725 - 1;
			int value;
			if ( ClientRuntime.sessionManager.musicPanel.isActive ( -1797177259 ) ) {
				if ( guard >= 16711680 ) {
					throw new IllegalStateException (  );
				}
				value = 1;
			} else {
				value = 0;
			}
			stack[ index ] = value;
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xj.apc(" + ')' );
		}
	}

	static final void invokeStackedCall ( ScriptState state, int guard ) {
		try {
			// Three strings come from consecutive object-stack slots starting at the adjusted
			// size, and one int from the int stack; only an int of exactly 1 sets the flag.
			state.objectStackSize -= 504466595;
			String username = (String) state.objectStack[ 800494881 * state.objectStackSize ];
			String os = (String) state.objectStack[ state.objectStackSize * 800494881 + 1 ];
			String resourcename = (String) state.objectStack[ 2 + 800494881 * state.objectStackSize ];
			boolean flag;
			if ( state.intStack[ ( state.intStackSize -= -1803142971 ) * 1830323725 ] == 1 ) {
				if ( guard <= 1822188489 ) {
					while ( true ) {
					}
				}
				flag = true;
			} else {
				flag = false;
			}
			// The argument after the flag is always true here.
			ArchiveLoader.sendReport( username, os, resourcename, flag, true, (short) -25746 );
		} catch ( RuntimeException ex ) {
			throw ExceptionWrapper.wrapException ( ex, "xj.agb(" + ')' );
		}
	}

}
