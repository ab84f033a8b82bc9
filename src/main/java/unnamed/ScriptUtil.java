/*
 * Static helpers for integer text and hashing, plus handlers that work on a ScriptState's int and
 * object stacks. The radix parsers scan a CharSequence once and build the value with an overflow
 * check on each digit. The try variants return a boolean instead of throwing, and the isDecimalInt
 * wrappers call tryParseIntRadix with radix 10. toRadixString and toDecimalString format ints and
 * put a '+' before non-negative values only when signed is true. The stack handlers pop their
 * operands, read or write WidgetNode fields or query client state, and push at most one int; each
 * one catches RuntimeException and rethrows what ExceptionWrapper.wrapException returns for a
 * method tag.
 */
package unnamed;

public final class ScriptUtil {

		/**
		 * Parses value in radix 2 to 36, taking 0-9 and letters of either case for digits 10 to
		 * 35. A leading '-' is always accepted, but a leading '+' only when negative is true. A
		 * negative number is built downward by subtracting each digit, so Integer.MIN_VALUE parses
		 * without overflow: "-80" in radix 16 runs 0, -8, -128. An empty string, a lone sign, any
		 * other character, a digit not below radix, or overflow throws NumberFormatException.
		 */
		static int parseIntRadix(CharSequence value, int radix, boolean negative) {
				if (radix < 2 || radix > 36)
						throw new IllegalArgumentException("" + radix);

				int result = 0;
				boolean isNegative = false;
				boolean hasDigits = false;
				int length = value.length();

				for (int i = 0; i < length; i++) {
						int c = value.charAt(i);

						// A sign counts only at index 0; a sign later in the text falls through to
						// the digit test and throws.
						if (i == 0) {
								if ('-' == c) {
										isNegative = true;
										continue;
								}

								if (c == '+' && negative) {
										continue;
								}
						}

						if (c >= '0' && c <= '9') {
								c -= '0';
						} else if (c >= 'A' && c <= 'Z') {
								c -= 'A';
								c += 10;
						} else if (c >= 'a' && c <= 'z') {
								c -= 'a';
								c += 10;
						} else {
								throw new NumberFormatException();
						}

						// A letter whose value is at least radix, such as 'g' (16) in radix 16,
						// passes the range tests above and is rejected here.
						if (c >= radix)
								throw new NumberFormatException();

						if (isNegative)
								c = -c;

						// Overflow is caught by dividing back. For "2147483648" in radix 10,
						// 214748364*10+8 wraps to -2147483648, and its quotient -214748364 differs
						// from result, so it throws.
						int net = result * radix + c;
						if ((net / radix) != result)
								throw new NumberFormatException();

						result = net;
						hasDigits = true;
				}

				// Reached with no digits for an empty string or a lone sign such as "-".
				if (!hasDigits) {
						throw new NumberFormatException();
				}

				return result;
		}

		/**
		 * Counts exact char matches in one linear scan; an empty sequence gives 0.
		 */
		static int countChar(CharSequence s, char ch) {
				int count = 0;
				int len = s.length();

				for (int i = 0; i < len; i++) {
						if (s.charAt(i) == ch) {
								count++;
						}
				}

				return count;
		}
		/**
		 * Replaces every occurrence of find in text with replace. The first pass runs only when
		 * replace's length is not 1, and it sizes the builder exactly, since each match adds
		 * replace.length() minus one. Example: "a.b.c" with '.' and "::" gives capacity 5 + 2 = 7
		 * and the result "a::b::c".
		 */
		public static String replaceChar(String text, char find, String replace) {
				int length = text.length();
				int count = 1;
				int replaceLen;
				if ((replaceLen = replace.length() - count) != 0) {
						int pos = 0;
						// Moving pos one past each match stops the same index from being found
						// again.
						while ((pos = text.indexOf(find, pos)) >= 0) {
								pos++;
								length += replaceLen;
						}
				}

				StringBuilder result = new StringBuilder(length);
				int lastPos = 0;
				int matchPos;

				while ((matchPos = text.indexOf(find, lastPos)) >= 0) {
						result.append(text.substring(lastPos, matchPos));
						result.append(replace);
						// Resuming one past the match means the inserted replace text is never
						// rescanned, so a replace that contains find does not cause repeat
						// matches.
						lastPos = matchPos + 1;
				}
				result.append(text.substring(lastPos));

				return result.toString();
		}public static String joinObjects(Object[] arr, int startIndex, int count) {
				// edge cases
				if (count == 0)
						return "";
				// Joins count elements from startIndex with no separator and writes "null" for
				// null entries. Every element must be a CharSequence, or the cast throws
				// ClassCastException before anything is appended. A count below zero runs neither
				// loop and yields "". Example: {"ab", null, "c"}, 0, 3 sizes the builder to 2 + 4
				// + 1 = 7 and returns "abnullc".
				if (1 == count) {
						Object obj = arr[startIndex];
						if (obj == null)
								return "null";
						CharSequence seq = (CharSequence) obj;
						return seq.toString();
				}

				// get total length and ensure all objects are CharSequences
				int totalLength = 0;
				int end = startIndex + count;
				for (int i = startIndex; i < end; i++) {
						CharSequence o = (CharSequence) arr[i];
						// 4 is the length of "null", which keeps the capacity exact.
						if (null == o)
								totalLength += 4;
						else
								totalLength += o.length();
				}

				// get the result
				StringBuilder sb = new StringBuilder(totalLength);
				for (int i = startIndex; i < end; i++) {
						CharSequence str = (CharSequence) arr[i];

						if (str == null) {
								sb.append("null");
						} else {
								sb.append(str);
						}
				}

				return sb.toString();

		}public static String joinObjectsRange(Object[] arr, int startIndex, int count) {
				// edge cases
				if (count == 0)
						return "";
				// Same steps and results as joinObjects.
				if (1 == count) {
						Object obj = arr[startIndex];
						if (obj == null)
								return "null";
						CharSequence seq = (CharSequence) obj;
						return seq.toString();
				}

				// get total length and ensure all objects are CharSequences
				int totalLength = 0;
				int end = startIndex + count;
				for (int i = startIndex; i < end; i++) {
						CharSequence o = (CharSequence) arr[i];
						if (null == o)
								totalLength += 4;
						else
								totalLength += o.length();
				}

				// get the result
				StringBuilder sb = new StringBuilder(totalLength);
				for (int i = startIndex; i < end; i++) {
						CharSequence str = (CharSequence) arr[i];

						if (str == null) {
								sb.append("null");
						} else {
								sb.append(str);
						}
				}

				return sb.toString();

		}public static String joinObjectsAll(Object[] arr, int startIndex, int count) {
				// edge cases
				if (count == 0)
						return "";
				// Same steps and results as joinObjects.
				if (1 == count) {
						Object obj = arr[startIndex];
						if (obj == null)
								return "null";
						CharSequence seq = (CharSequence) obj;
						return seq.toString();
				}

				// get total length and ensure all objects are CharSequences
				int totalLength = 0;
				int end = startIndex + count;
				for (int i = startIndex; i < end; i++) {
						CharSequence o = (CharSequence) arr[i];
						if (null == o)
								totalLength += 4;
						else
								totalLength += o.length();
				}

				// get the result
				StringBuilder sb = new StringBuilder(totalLength);
				for (int i = startIndex; i < end; i++) {
						CharSequence str = (CharSequence) arr[i];

						if (str == null) {
								sb.append("null");
						} else {
								sb.append(str);
						}
				}

				return sb.toString();

		}
		/**
		 * True exactly when parseIntRadix(s, 10, true) would return a value rather than throw. For
		 * example, "+12" and "-2147483648" pass, while "2147483648" and "" fail.
		 */
		public static boolean isDecimalInt(CharSequence s) {
				return tryParseIntRadix(s, 10, true);
		}
		/**
		 * Formats i in radix 2 to 36 with lowercase letters. Unsigned requests and negative values
		 * go to Integer.toString. Otherwise the result has a leading '+': 255 in radix 16 becomes
		 * "+ff", and 0 becomes "+0".
		 */
		static String toRadixString(int i, int radix, boolean signed) {
				if (radix < 2 || radix > 36)
						throw new IllegalArgumentException("" + radix);

				// shortcuts
				if (!signed || i < 0)
						return Integer.toString(i, radix);

				// count digits
				int numChars = 2;
				int val;
				// numChars starts at 2 for the '+' and the lowest digit, then gains one per
				// further digit. For 255 in radix 16, 255/16 = 15 adds one and 15/16 = 0 stops,
				// giving 3.
				for (val = i / radix; val != 0; val /= radix)
						numChars++;

				char[] charArr = new char[numChars];
				charArr[0] = '+';

				// get digits
				int index = numChars - 1;
				val = i;

				// Digits fill from the right, and index stops at 1 so slot 0 keeps the '+'. Each
				// digit is cur minus val*radix, which is the remainder without a modulo.
				while (index > 0) {
						int cur = val;
						val /= radix;
						int digit = cur - val * radix;
						if (digit >= 10) {
								// Values 10 to 35 map to 'a' through 'z'.
								digit += 'a' - 10;
						} else {
								digit += '0';
						}
						charArr[index] = (char) digit;

						index--;
				}

				return new String(charArr);
		}public static boolean isDecimalIntString(CharSequence s) {
				// Same test as isDecimalInt.
				return tryParseIntRadix(s, 10, true);
		}
		/**
		 * Same steps and results as parseIntRadix.
		 */
		static int parseIntRadixChecked(CharSequence value, int radix, boolean negative) {
				if (radix < 2 || radix > 36)
						throw new IllegalArgumentException("" + radix);

				int result = 0;
				boolean isNegative = false;
				boolean hasDigits = false;
				int length = value.length();

				for (int i = 0; i < length; i++) {
						int c = value.charAt(i);

						if (i == 0) {
								if ('-' == c) {
										isNegative = true;
										continue;
								}

								if (c == '+' && negative) {
										continue;
								}
						}

						if (c >= '0' && c <= '9') {
								c -= '0';
						} else if (c >= 'A' && c <= 'Z') {
								c -= 'A';
								c += 10;
						} else if (c >= 'a' && c <= 'z') {
								c -= 'a';
								c += 10;
						} else {
								throw new NumberFormatException();
						}

						if (c >= radix)
								throw new NumberFormatException();

						if (isNegative)
								c = -c;

						int net = result * radix + c;
						if ((net / radix) != result)
								throw new NumberFormatException();

						result = net;
						hasDigits = true;
				}

				if (!hasDigits) {
						throw new NumberFormatException();
				}

				return result;
		}

		/**
		 * Same steps and results as tryParseIntRadix.
		 */
		static boolean tryParseIntRadixAlt(CharSequence value, int radix, boolean negative) {
				if (radix < 2 || radix > 36)
						throw new IllegalArgumentException("" + radix);

				int result = 0;
				boolean isNegative = false;
				boolean hasDigits = false;
				int length = value.length();

				for (int i = 0; i < length; i++) {
						int c = value.charAt(i);

						if (i == 0) {
								if ('-' == c) {
										isNegative = true;
										continue;
								}

								if (c == '+' && negative) {
										continue;
								}
						}

						if (c >= '0' && c <= '9') {
								c -= '0';
						} else if (c >= 'A' && c <= 'Z') {
								c -= 'A';
								c += 10;
						} else if (c >= 'a' && c <= 'z') {
								c -= 'a';
								c += 10;
						} else {
								return false;
						}

						if (c >= radix)
								return false;

						if (isNegative)
								c = -c;

						int net = result * radix + c;
						if (result != (net / radix))
								return false;

						result = net;
						hasDigits = true;
				}

				if (!hasDigits) {
						return false;
				}

				return true;
		}public static int parseIntDecimal(CharSequence s) {
				// Delegates to GeneralUtil.parseRadix with radix 10 and a true flag; all three
				// wrappers pass the same trailing constant.
				return GeneralUtil.parseRadix(s, 10, true, -1298980699);
		}
		/**
		 * As parseIntDecimal, but with a radix chosen by the caller.
		 */
		public static int parseIntWithRadix(CharSequence s, int radix) {
				return GeneralUtil.parseRadix(s, radix, true, -1298980699);
		}public static int parseIntWithRadixAlt(CharSequence s, int radix) {
				// Same call as parseIntWithRadix.
				return GeneralUtil.parseRadix(s, radix, true, -1298980699);
		}
		/**
		 * Same steps and results as parseIntRadix.
		 */
		static int parseIntRadixSigned(CharSequence value, int radix, boolean negative) {
				if (radix < 2 || radix > 36)
						throw new IllegalArgumentException("" + radix);

				int result = 0;
				boolean isNegative = false;
				boolean hasDigits = false;
				int length = value.length();

				for (int i = 0; i < length; i++) {
						int c = value.charAt(i);

						if (i == 0) {
								if ('-' == c) {
										isNegative = true;
										continue;
								}

								if (c == '+' && negative) {
										continue;
								}
						}

						if (c >= '0' && c <= '9') {
								c -= '0';
						} else if (c >= 'A' && c <= 'Z') {
								c -= 'A';
								c += 10;
						} else if (c >= 'a' && c <= 'z') {
								c -= 'a';
								c += 10;
						} else {
								throw new NumberFormatException();
						}

						if (c >= radix)
								throw new NumberFormatException();

						if (isNegative)
								c = -c;

						int net = result * radix + c;
						if ((net / radix) != result)
								throw new NumberFormatException();

						result = net;
						hasDigits = true;
				}

				if (!hasDigits) {
						throw new NumberFormatException();
				}

				return result;
		}

		/**
		 * Same steps and results as parseIntRadix.
		 */
		static int parseIntRadixFlag(CharSequence value, int radix, boolean negative) {
				if (radix < 2 || radix > 36)
						throw new IllegalArgumentException("" + radix);

				int result = 0;
				boolean isNegative = false;
				boolean hasDigits = false;
				int length = value.length();

				for (int i = 0; i < length; i++) {
						int c = value.charAt(i);

						if (i == 0) {
								if ('-' == c) {
										isNegative = true;
										continue;
								}

								if (c == '+' && negative) {
										continue;
								}
						}

						if (c >= '0' && c <= '9') {
								c -= '0';
						} else if (c >= 'A' && c <= 'Z') {
								c -= 'A';
								c += 10;
						} else if (c >= 'a' && c <= 'z') {
								c -= 'a';
								c += 10;
						} else {
								throw new NumberFormatException();
						}

						if (c >= radix)
								throw new NumberFormatException();

						if (isNegative)
								c = -c;

						int net = result * radix + c;
						if ((net / radix) != result)
								throw new NumberFormatException();

						result = net;
						hasDigits = true;
				}

				if (!hasDigits) {
						throw new NumberFormatException();
				}

				return result;
		}

		public static String toDecimalString(int val, boolean signed) {
				// Unsigned requests and negative values use Integer.toString. Only non-negative
				// signed values go to toRadixString.
				if (!signed || val < 0)
						return Integer.toString(val);
				// With signed true this gives the '+' form: 42 becomes "+42". With signed false,
				// 42 becomes "42", and -5 gives "-5" either way.
				return toRadixString(val, 10, signed);
		}public static String toDecimalStringAlt(int val, boolean signed) {
				// Same steps and results as toDecimalString.
				if (!signed || val < 0)
						return Integer.toString(val);
				return toRadixString(val, 10, signed);
		}
		/**
		 * Same steps and results as parseIntRadix.
		 */
		static int parseIntRadixLoose(CharSequence value, int radix, boolean negative) {
				if (radix < 2 || radix > 36)
						throw new IllegalArgumentException("" + radix);

				int result = 0;
				boolean isNegative = false;
				boolean hasDigits = false;
				int length = value.length();

				for (int i = 0; i < length; i++) {
						int c = value.charAt(i);

						if (i == 0) {
								if ('-' == c) {
										isNegative = true;
										continue;
								}

								if (c == '+' && negative) {
										continue;
								}
						}

						if (c >= '0' && c <= '9') {
								c -= '0';
						} else if (c >= 'A' && c <= 'Z') {
								c -= 'A';
								c += 10;
						} else if (c >= 'a' && c <= 'z') {
								c -= 'a';
								c += 10;
						} else {
								throw new NumberFormatException();
						}

						if (c >= radix)
								throw new NumberFormatException();

						if (isNegative)
								c = -c;

						int net = result * radix + c;
						if ((net / radix) != result)
								throw new NumberFormatException();

						result = net;
						hasDigits = true;
				}

				if (!hasDigits) {
						throw new NumberFormatException();
				}

				return result;
		}

		/**
		 * Boolean form of parseIntRadix. Each input that makes parseIntRadix throw
		 * NumberFormatException returns false here, and every other input returns true without
		 * keeping the value. A radix out of range still throws IllegalArgumentException.
		 */
		static boolean tryParseIntRadix(CharSequence value, int radix, boolean negative) {
				if (radix < 2 || radix > 36)
						throw new IllegalArgumentException("" + radix);

				int result = 0;
				boolean isNegative = false;
				boolean hasDigits = false;
				int length = value.length();

				for (int i = 0; i < length; i++) {
						int c = value.charAt(i);

						if (i == 0) {
								if ('-' == c) {
										isNegative = true;
										continue;
								}

								if (c == '+' && negative) {
										continue;
								}
						}

						if (c >= '0' && c <= '9') {
								c -= '0';
						} else if (c >= 'A' && c <= 'Z') {
								c -= 'A';
								c += 10;
						} else if (c >= 'a' && c <= 'z') {
								c -= 'a';
								c += 10;
						} else {
								return false;
						}

						if (c >= radix)
								return false;

						if (isNegative)
								c = -c;

						int net = result * radix + c;
						// The running value is still computed so that overflow, such as
						// "2147483648" in radix 10, is reported as false.
						if (result != (net / radix))
								return false;

						result = net;
						hasDigits = true;
				}

				if (!hasDigits) {
						return false;
				}

				return true;
		}

		/**
		 * Every attempt to construct throws an Error. The RuntimeException handler does not catch
		 * Error, so the Error propagates unwrapped.
		 */
		ScriptUtil() throws Throwable {
				try {
						throw new Error();
				} catch (RuntimeException e) {
						throw ExceptionWrapper.wrapException(e, "sr.<init>(" + ')');
				}
		}
		/**
		 * Polynomial hash with multiplier 31 over the char codes, the same recurrence as
		 * String.hashCode, wrapping on int overflow. "ab" gives 97*31 + 98 = 3105, and an empty
		 * sequence gives 0.
		 */
		public static int stringHash(CharSequence s) {
				int h = 0;
				int len = s.length();

				for (int i = 0; i < len; i++) {
						h = 31 * h + s.charAt(i);
				}

				return h;
		}

		public static boolean isAsciiDigit(char ch) {
				return ch >= '0' && ch <= '9';
		}

		/**
		 * Like stringHash, but each char enters as the value from AccessLevel.charToByte rather
		 * than as its char code.
		 */
		public static int stringHashMixed(CharSequence s) {
				// An empty sequence gives 0; the recurrence and the int wraparound match
				// stringHash.
				int h = 0;
				int len = s.length();

				for (int i = 0; i < len; i++) {
						h = 31 * h + AccessLevel.charToByte(s.charAt(i), (byte) 25);
				}

				return h;
		}static String toRadixStringAlt(int i, int radix, boolean signed) {
				// Same steps and results as toRadixString.
				if (radix < 2 || radix > 36)
						throw new IllegalArgumentException("" + radix);

				// shortcuts
				if (!signed || i < 0)
						return Integer.toString(i, radix);

				// count digits
				int numChars = 2;
				int val;
				for (val = i / radix; val != 0; val /= radix)
						numChars++;

				char[] charArr = new char[numChars];
				charArr[0] = '+';

				// get digits
				int index = numChars - 1;
				val = i;

				while (index > 0) {
						int cur = val;
						val /= radix;
						int digit = cur - val * radix;
						if (digit >= 10) {
								digit += 'a' - 10;
						} else {
								digit += '0';
						}
						charArr[index] = (char) digit;

						index--;
				}

				return new String(charArr);
		}
		/**
		 * Same steps and results as parseIntRadix.
		 */
		static int parseIntRadixPlain(CharSequence value, int radix, boolean negative) {
				if (radix < 2 || radix > 36)
						throw new IllegalArgumentException("" + radix);

				int result = 0;
				boolean isNegative = false;
				boolean hasDigits = false;
				int length = value.length();

				for (int i = 0; i < length; i++) {
						int c = value.charAt(i);

						if (i == 0) {
								if ('-' == c) {
										isNegative = true;
										continue;
								}

								if (c == '+' && negative) {
										continue;
								}
						}

						if (c >= '0' && c <= '9') {
								c -= '0';
						} else if (c >= 'A' && c <= 'Z') {
								c -= 'A';
								c += 10;
						} else if (c >= 'a' && c <= 'z') {
								c -= 'a';
								c += 10;
						} else {
								throw new NumberFormatException();
						}

						if (c >= radix)
								throw new NumberFormatException();

						if (isNegative)
								c = -c;

						int net = result * radix + c;
						if ((net / radix) != result)
								throw new NumberFormatException();

						result = net;
						hasDigits = true;
				}

				if (!hasDigits) {
						throw new NumberFormatException();
				}

				return result;
		}public static int stringHashAlt(CharSequence s) {
				// Same recurrence and results as stringHash.
				int h = 0;
				int len = s.length();

				for (int i = 0; i < len; i++) {
						h = 31 * h + s.charAt(i);
				}

				return h;
		}
		/**
		 * Same loop as stringHashMixed, but passes -7 rather than 25 to charToByte.
		 */
		public static int stringHashMixedB(CharSequence s) {
				int h = 0;
				int len = s.length();

				for (int i = 0; i < len; i++) {
						h = 31 * h + AccessLevel.charToByte(s.charAt(i), (byte) -7);
				}

				return h;
		}
		/**
		 * Same steps and results as parseIntRadix.
		 */
		static int parseIntRadixSafe(CharSequence value, int radix, boolean negative) {
				if (radix < 2 || radix > 36)
						throw new IllegalArgumentException("" + radix);

				int result = 0;
				boolean isNegative = false;
				boolean hasDigits = false;
				int length = value.length();

				for (int i = 0; i < length; i++) {
						int c = value.charAt(i);

						if (i == 0) {
								if ('-' == c) {
										isNegative = true;
										continue;
								}

								if (c == '+' && negative) {
										continue;
								}
						}

						if (c >= '0' && c <= '9') {
								c -= '0';
						} else if (c >= 'A' && c <= 'Z') {
								c -= 'A';
								c += 10;
						} else if (c >= 'a' && c <= 'z') {
								c -= 'a';
								c += 10;
						} else {
								throw new NumberFormatException();
						}

						if (c >= radix)
								throw new NumberFormatException();

						if (isNegative)
								c = -c;

						int net = result * radix + c;
						if ((net / radix) != result)
								throw new NumberFormatException();

						result = net;
						hasDigits = true;
				}

				if (!hasDigits) {
						throw new NumberFormatException();
				}

				return result;
		}

		/**
		 * Same test as isDecimalInt.
		 */
		public static boolean isDecimalIntValid(CharSequence s) {
				return tryParseIntRadix(s, 10, true);
		}

		/**
		 * Same recurrence and results as stringHash.
		 */
		public static int stringHashC(CharSequence s) {
				int h = 0;
				int len = s.length();

				for (int i = 0; i < len; i++) {
						h = 31 * h + s.charAt(i);
				}

				return h;
		}

		public static boolean isAsciiDigitB(char ch) {
				return ch >= '0' && ch <= '9';
		}

		/**
		 * Same scan and results as countChar.
		 */
		static int countCharOccurrences(CharSequence s, char ch) {
				int count = 0;
				int len = s.length();

				for (int i = 0; i < len; i++) {
						if (s.charAt(i) == ch) {
								count++;
						}
				}

				return count;
		}static String toRadixStringB(int i, int radix, boolean signed) {
				// Same steps and results as toRadixString.
				if (radix < 2 || radix > 36)
						throw new IllegalArgumentException("" + radix);

				// shortcuts
				if (!signed || i < 0)
						return Integer.toString(i, radix);

				// count digits
				int numChars = 2;
				int val;
				for (val = i / radix; val != 0; val /= radix)
						numChars++;

				char[] charArr = new char[numChars];
				charArr[0] = '+';

				// get digits
				int index = numChars - 1;
				val = i;

				while (index > 0) {
						int cur = val;
						val /= radix;
						int digit = cur - val * radix;
						if (digit >= 10) {
								digit += 'a' - 10;
						} else {
								digit += '0';
						}
						charArr[index] = (char) digit;

						index--;
				}

				return new String(charArr);
		}
		/**
		 * Same recurrence as stringHash but held in a long, so it wraps only past 64 bits. While
		 * the int version does not overflow, the two agree; for example, both give 3105 for "ab".
		 */
		public static long longStringHash(CharSequence s) {
				long h = 0;
				int len = s.length();

				for (int i = 0; i < len; i++) {
						h = 31 * h + s.charAt(i);
				}

				return h;
		}public static long longStringHashAlt(CharSequence s) {
				// Same steps and results as longStringHash.
				long h = 0;
				int len = s.length();

				for (int i = 0; i < len; i++) {
						h = 31 * h + s.charAt(i);
				}

				return h;
		}public static int stringHashMixedC(CharSequence s) {
				// Same loop as stringHashMixed, but passes -92 rather than 25 to charToByte.
				int h = 0;
				int len = s.length();

				for (int i = 0; i < len; i++) {
						h = 31 * h + AccessLevel.charToByte(s.charAt(i), (byte) -92);
				}

				return h;
		}

		public static boolean isAsciiDigitC(char ch) {
				return ch >= '0' && ch <= '9';
		}
		/**
		 * Same steps and results as replaceChar.
		 */
		public static String replaceCharAll(String text, char find, String replace) {
				int length = text.length();
				int count = 1;
				int replaceLen;
				if ((replaceLen = replace.length() - count) != 0) {
						int pos = 0;
						while ((pos = text.indexOf(find, pos)) >= 0) {
								pos++;
								length += replaceLen;
						}
				}

				StringBuilder result = new StringBuilder(length);
				int lastPos = 0;
				int matchPos;

				while ((matchPos = text.indexOf(find, lastPos)) >= 0) {
						result.append(text.substring(lastPos, matchPos));
						result.append(replace);
						lastPos = matchPos + 1;
				}
				result.append(text.substring(lastPos));

				return result.toString();
		}
		/**
		 * Accepts ASCII letters and digits only; every char above 127 returns false.
		 */
		public static boolean isAsciiAlphanumeric(char ch) {
				return ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z';
		}public static int stringHashB(CharSequence s) {
				// Same recurrence and results as stringHash.
				int h = 0;
				int len = s.length();

				for (int i = 0; i < len; i++) {
				h = 31 * h + s.charAt(i);
				}

				return h;
}public static boolean isPrintableLatin1(char ch) {
				// Accepts ASCII 32 to 126, the range 160 to 255, and five further code points
				// listed one by one. Control characters 0 to 31 and 127 to 159 are rejected.
				return ch >= 32 && ch <= 126 || ch >= 160 && ch <= 255 || 8364 == ch || 338 == ch || ch == 8212 || ch == 339 || 376 == ch;
		}public static boolean isPrintableLatin1B(char ch) {
				// Same test as isPrintableLatin1.
				return ch >= 32 && ch <= 126 || ch >= 160 && ch <= 255 || 8364 == ch || 338 == ch || ch == 8212 || ch == 339 || 376 == ch;
		}
	// stack sizes are kept scaled; the offsets below pop or push exactly one entry
	static final void setScriptIntSlot(WidgetNode w,ScriptState state,byte check) {
		try {
			// Pops two ints: the value from the top, then the slot number below it. The slot
			// number is 1-based on the stack and becomes 0-based here, so a script passing 1
			// writes modelIds[0].
			int value= state.intStack[(state.intStackSize -= -1803142971)*1830323725];
			int index= state.intStack[(state.intStackSize -= -1803142971)*1830323725]-1;
			// Only a node whose scaled modelType equals 2 is handled. Any other type throws an
			// empty RuntimeException, which the handler wraps.
			if(2 == 893170365*w.modelType) {
				ActionDef entry= RegionLoader.sharedCache.getDefinitionChecked(w.modelId * -370729385, (byte) 76);
				// The ModelSnapshot is built from the looked-up definition on the first write.
				// When check is not 3, this path throws instead.
				if(w.collisionMap == null) {
					if(check != 3) throw new IllegalStateException();
					w.collisionMap= new ModelSnapshot(entry,false);
				}

				// The hash is reset on every call before the bounds test, even when the write is
				// then rejected.
				w.collisionMap.hash= AbstractRenderer2.packRange(1442925247)*-5833936674103375675L;
				// The index is checked against the definition's modelIds length, but the write
				// goes into the snapshot's own modelIds. A negative index (script slot 0 or less),
				// or one at or past that length, ends in the RuntimeException below.
				if(index >= 0) {
					if(index < entry.modelIds.length) {
						w.collisionMap.modelIds[index]= value;
						// Only a write that succeeds reaches markSessionSlot and returns early.
						ViewRenderer.markSessionSlot(w, -94574657);
						return;
					}
					if(check != 3) throw new IllegalStateException();
				}
				throw new RuntimeException("");
			} else {
				throw new RuntimeException("");
			}
		} catch(RuntimeException e) {
		throw ExceptionWrapper.wrapException(e,"sr.qa(" + ')');
	}
	}
	static void sendMenuAction(int value,String first,String second,byte check) {
		try {
			// When client.io is null, nothing is sent and no error is raised.
			if(client.io != null) {
				if(check >= 8) throw new IllegalStateException();
				OutgoingPacket packet= ResourceCache4.createPacketBuffer(ValueKind.menuActionPacket,client.io.cipher,-1004835292);
				// The leading byte holds the payload size: 4 for the int value plus the encoded
				// sizes of both strings, as measured by ByteBuffer2.stringSize. The fields then
				// follow in the order second, value, first, so adding or reordering fields means
				// recomputing this byte.
				packet.buffer.writeByte(4 + ByteBuffer2.stringSize(first) + ByteBuffer2.stringSize(second), -240510473);
				packet.buffer.writeString(second,1938712812);
				packet.buffer.writeInt(value,(byte)53);
				packet.buffer.writeString(first, 847510606);
				client.io.queuePacket(packet, (byte) -67);
			}

		} catch(RuntimeException e) {
		throw ExceptionWrapper.wrapException(e,"sr.arb(" + ')');
	}
	}
	static final void pushEntityCost(ScriptState state, int check) {
		try {
			// Pops a key, uses it to look up a WidgetNode, and pushes that node's scaled lightX,
			// so the stack depth is unchanged. A null lookup makes the field access throw
			// NullPointerException, which the handler wraps.
			WidgetNode widget=OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971)*1830323725],(short) -22479);
			// The push writes at the new size minus one, which is the slot the popped key
			// occupied.
			state.intStack[(state.intStackSize -= 1803142971)*1830323725-1]= widget.lightX *345209303;
		} catch(RuntimeException e) {
		throw ExceptionWrapper.wrapException(e,"sr.rp(" + ')');
	}
	}

	/**
	 * Pops an int and a string, then pushes one int. The result is 1 or 0 from
	 * GeneralUtils.newErrorInfo(value, text) when the scaled gameState is 15 and
	 * LoginController.isBusy returns false, and 0 otherwise. With gameState 15, a check of 1028 or
	 * more throws before anything is pushed.
	 */
	static final void pushStringMatch(ScriptState state,short check) {
		try {
			int value= state.intStack[(state.intStackSize -= -1803142971)*1830323725];
			String text= (String)state.objectStack[(state.objectStackSize -= 1599811297)*800494881];
			if(-656181571 * client.gameState == 15) {
				if(check >= 1028) throw new IllegalStateException();
				if(!LoginController.isBusy(1001425772)) {
					int[] intStack= state.intStack;
					int index= (state.intStackSize -= 1803142971)*1830323725-1;
					int result;
					if(GeneralUtils.newErrorInfo(value,text,-48642169)) {
						if(check >= 1028) {
							while(true) {}
						}
						result= 1;
					} else {
						result= 0;
					}
					intStack[index]= result;
					return;
				}
				if(check >= 1028) return;
			}
			// Reached when gameState is not 15 or the login check reports busy. It pushes 0 so
			// that the caller always finds one result in place of the popped operands.
			state.intStack[(state.intStackSize -= 1803142971)*1830323725-1] = 0;
		} catch(RuntimeException e) {
		throw ExceptionWrapper.wrapException(e,"sr.anc(" + ')');
	}
	}

	/**
	 * Pops one int into noDepthWrite, then calls markSessionSlot for the node, as setScriptIntSlot
	 * does after a write.
	 */
	static final void setVisibilityFlag(WidgetNode w, WidgetGroup group,ScriptState state,int check) {
		try {
			// Only exactly 1 sets the flag; 0 and every other value clear it.
			// guess: the model depth-write flag WidgetRenderer reads; fv (model zoom) sits in the same label run.
			w.noDepthWrite = state.intStack[(state.intStackSize -= -1803142971)*1830323725] == 1;
			ViewRenderer.markSessionSlot(w, 266601028);
		} catch(RuntimeException e) {
		throw ExceptionWrapper.wrapException(e,"sr.fu(" + ')');
	}
	}

	/**
	 * Pops nothing and pushes 1 when sessionManager.settings.isEnabled returns true, and 0
	 * otherwise.
	 */
	static final void pushGlobalFlagCheck(ScriptState state,int check) {
		try {
			int[] intStack= state.intStack;
			int index= (state.intStackSize -= 1803142971)*1830323725-1;
			int result;
			if(ClientRuntime.sessionManager.settings.isEnabled((byte) 96)) {
				if(check <= -1000890406) return;
				result= 1;
			} else {
				result= 0;
			}
			intStack[index]= result;
		} catch(RuntimeException e) {
		throw ExceptionWrapper.wrapException(e,"sr.aqf(" + ')');
	}
	}

	/**
	 * Installs the native library loader as the session the renderers and the video player ask
	 * which libraries are loaded (TextDefinition.getSharedHandle: checkEntry("sw3d"),
	 * checkName("jagdx")); SessionUtil.setContext is the uncalled setter of that session.
	 */
	static void register(Session loader, int guard) {
		SessionUtil.setContext(loader, guard);
	}


}
