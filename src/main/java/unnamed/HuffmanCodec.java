/*
 * Encodes bytes into a prefix bit code and decodes them back; the class also holds a set of
 * unrelated static helpers for script stacks, the camera and floating text. The constructor turns
 * one code length per symbol into left-aligned 32-bit codes in codes and into a flat array tree in
 * decodeTree. Every encoder and decoder reads those fields, so an instance is usable only once
 * construction has finished. The encoders pack each symbol's code into the output most significant
 * bit first. The decoders walk decodeTree one input bit at a time from bit 7 down, emitting a
 * symbol at each leaf and restarting at the root. The static helpers read and write ScriptState
 * stacks and client fields, and many rethrow RuntimeExceptions through
 * ExceptionWrapper.wrapException with a short tag.
 */
package unnamed;

public class HuffmanCodec {

	/**
	 * Flat decoding tree. At a node slot n the 0 branch is slot n + 1 and the 1 branch is the slot
	 * stored in decodeTree[n]. A negative entry is a leaf holding ~symbol. A 0 in a node slot
	 * means its 1 branch is not yet allocated, which cannot be confused with a real pointer
	 * because slot 0 is the root.
	 */
	int[] decodeTree;
	/**
	 * Code per symbol, left-aligned: a code of length L fills the top L bits and the rest are
	 * zero, so the 2-bit code 10 is stored as 0x80000000.
	 */
	int[] codes;
	/**
	 * Bit length per symbol, where 0 means the symbol has no code. This is the constructor's
	 * argument array itself, not a copy, so later writes to that array change what the encoders
	 * read.
	 */
	byte[] codeLengths;
	static long sharedValue;

	/**
	 * Packs the codes of unlen bytes starting at uncompressed[unoff] into output from byte
	 * outputOffset, and returns the number of output bytes touched. The running bit position o and
	 * the carried byte byt let a code continue inside a byte that the previous code only partly
	 * filled. codes and codeLengths must have an entry for every byte value that occurs, up to
	 * index 255.
	 */
	int encode(byte[] uncompressed, int unoff, int unlen, byte[] output, int outputOffset, int mbno1909762506) {
		try {
			int byt = 0;
			int o = outputOffset << 3;
			int sof = unlen + unoff;
			for (; unoff < sof; unoff += 1) {
				// Only the argument 1909762506 lets the loop run; any other value throws here on
				// the first symbol. An empty range returns 0 without reaching this check.
				if (mbno1909762506 != 1909762506) {
					throw new IllegalStateException();
				}
				int nea = uncompressed[unoff] & 255;
				int code = codes[nea];
				byte length = codeLengths[nea];
				// A symbol without a code cannot be encoded. The exception message is the symbol's
				// value from 0 to 255, and bytes already written stay in output.
				if (0 == length) {
					if (mbno1909762506 != 1909762506) {
						while (true) {
						}
					}
					throw new RuntimeException("" + nea);
				}
				int bit = o >> 3;
				int offset = o & 7;
				// -offset >> 31 is 0 when offset is 0 and -1 otherwise. So byt is cleared when the
				// code starts a fresh byte, and kept when the code must merge into the bits the
				// previous code left in the current byte.
				byt &= -offset >> 31;
				// nextOffset is the index of the last byte this code reaches. At offset 3 with
				// length 5 it is bit + 0; with length 6 it is bit + 1, because bits 3 to 8 cross
				// the byte boundary.
				int nextOffset = bit + ((offset + length - 1) >> 3);
				// Adding 24 to the shift brings the top eight code bits down to start at the
				// current bit offset. For example, code 10110 at offset 3 ORs 00010110 into the
				// byte. offset keeps that shift for the following bytes.
				byt |= code >>> (offset += 24);
				output[bit] = (byte) byt;
				if (bit >= nextOffset) {
					if (mbno1909762506 != 1909762506) {
						while (true) {
						}
					}
				} else {
					// Each further byte takes the next eight code bits by shifting eight less.
					// Only the low eight bits survive the cast, and byt keeps this byte so the
					// next code can merge into it.
					offset -= 8;
					byt = code >>> offset;
					output[++bit] = (byte) byt;
					if (bit >= nextOffset) {
						if (mbno1909762506 != 1909762506) {
							throw new IllegalStateException();
						}
					} else {
						offset -= 8;
						byt = code >>> offset;
						output[++bit] = (byte) byt;
						if (bit >= nextOffset) {
							if (mbno1909762506 != 1909762506) {
								throw new IllegalStateException();
							}
						} else {
							offset -= 8;
							byt = code >>> offset;
							output[++bit] = (byte) byt;
							if (bit >= nextOffset) {
								if (mbno1909762506 != 1909762506) {
									throw new IllegalStateException();
								}
							} else {
								offset -= 8;
								// By now offset is the starting bit offset minus 8, so shifting
								// left by its negation moves the code's lowest bits to the top of
								// a fifth byte. Only a code that starts at offset d with a length
								// of at least 33 - d gets here.
								byt = code << -offset;
								output[++bit] = (byte) byt;
							}
						}
					}
				}
				o += length;
			}
			// Rounds the final bit position up to whole bytes. Starting at byte 2 and writing 13
			// bits gives o = 29, and (7 + 29) >> 3 = 4, so 2 bytes are reported.
			return ((7 + o) >> 3) - outputOffset;
		} catch (RuntimeException druge) {
			throw ExceptionWrapper.wrapException(druge, "fs.n(" + ')');
		}
	}

	/**
	 * Decodes uso symbols from compressed, starting at byte off, into oen from ooff. The byte in
	 * which the last symbol ends counts as a whole byte in the result. The loop's only bound is
	 * the symbol count, so the input must hold enough bits for uso symbols.
	 */
	int decode(byte[] compressed, int off, byte[] oen, int ooff, int uso) {
		// Returns the number of compressed bytes consumed
		if (0 == uso)
			return 0;
		// cp is the current tree slot. It starts at the root and is reset to 0 after each leaf,
		// since codes follow one another with no padding between them.
		int cp = 0;
		int sof = uso + ooff;
		int i = off;
		for (;;) {
			// The eight steps below read one byte's bits from the top. A negative signed byte has
			// bit 7 set, then the masks 64 down to 1 test bits 6 to 0. A 1 bit follows the pointer
			// in decodeTree[cp]; a 0 bit moves to the next slot.
			byte btt = compressed[i];
			if (btt < 0)
				cp = decodeTree[cp];
			else
				++cp;
			int onc;
			// A negative entry is a leaf, and ~onc recovers the symbol, so ~(-4) gives 3. Stopping
			// as soon as the output count is reached leaves the rest of this byte unread.
			if ((onc = decodeTree[cp]) < 0) {
				oen[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 64))
				cp = decodeTree[cp];
			else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				oen[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 32))
				cp = decodeTree[cp];
			else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				oen[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 16))
				cp = decodeTree[cp];
			else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				oen[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 8))
				cp = decodeTree[cp];
			else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				oen[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 4))
				cp = decodeTree[cp];
			else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				oen[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 2))
				cp = decodeTree[cp];
			else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				oen[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 1))
				cp = decodeTree[cp];
			else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				oen[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			// i advances only after all eight bits, so a code can run across a byte boundary with
			// cp carried over.
			++i;
		}
		// i still points at the byte holding the last symbol's final bit, hence the + 1: ending in
		// the third byte read gives 3.
		return i + 1 - off;
	}

	// Builds the codes and the decoding tree from the per-symbol code lengths
	public HuffmanCodec(byte[] codeLength) {
		try {
			int clen = codeLength.length;
			codes = new int[clen];
			codeLengths = codeLength;
			// codeCache[L] holds the next free left-aligned code of length L, for L from 1 to 32.
			// Index 0 stays 0 and is only read when a length-1 entry has to be replaced.
			int[] codeCache = new int[33];
			// The tree starts with 8 slots and doubles whenever a walk steps past its end.
			decodeTree = new int[8];
			// ail is the first slot past every slot used so far; a newly needed 1-branch subtree
			// is placed there.
			int ail = 0;
			// Example with lengths 1, 2, 2: symbol 0 gets 0, symbol 1 gets 10 and symbol 2 gets
			// 11. The tree becomes slot 0 = 2, slot 1 = ~0, slot 2 = 4, slot 3 = ~1 and slot 4 =
			// ~2.
			for (int j = 0; j < clen; ++j) {
				byte vh = codeLength[j];
				if (0 != vh) {
					// k is the lowest bit of a vh-bit left-aligned code. A vh outside 1 to 32
					// fails on the codeCache index.
					int k = 1 << 32 - vh;
					int bais = codeCache[vh];
					codes[j] = bais;
					int beq;
					// If that lowest bit is clear, the next code of this length is the same prefix
					// with the bit set. The loop then moves on shorter lengths whose next code
					// equalled this one: one with its last bit clear gets that bit set, and one
					// with the bit set takes the next code of the length below.
					if (0 == (bais & k)) {
						beq = bais | k;
						for (int eof = vh - 1; eof >= 1; --eof) {
							int gd = codeCache[eof];
							if (gd != bais)
								break;
							int vu = 1 << 32 - eof;
							if ((gd & vu) != 0) {
								codeCache[eof] = codeCache[eof - 1];
								break;
							}
							codeCache[eof] = gd | vu;
						}
					} else
						beq = codeCache[vh - 1];
					codeCache[vh] = beq;
					// Longer lengths whose next code was the one just taken move on with it, so no
					// later code has this one as a prefix.
					for (int hd = 1 + vh; hd <= 32; ++hd)
						if (codeCache[hd] == bais)
							codeCache[hd] = beq;
					int ale = 0;
					// Inserts the code into the tree bit by bit from the top. On a 1 the walk
					// follows decodeTree[ale], first placing a fresh subtree at ail if that slot
					// is still 0. On a 0 it moves to the next slot.
					for (int sci = 0; sci < vh; ++sci) {
						k = Integer.MIN_VALUE >>> sci;
						if (0 != (bais & k)) {
							if (0 == decodeTree[ale])
								decodeTree[ale] = ail;
							ale = decodeTree[ale];
						} else
							ale++;
						// The next step reads or writes decodeTree[ale], so the array is doubled
						// as soon as ale reaches its end. The old entries are copied across and
						// the new slots start at 0.
						if (ale >= decodeTree.length) {
							int[] ket = new int[2 * decodeTree.length];
							for (int vai = 0; vai < decodeTree.length; ++vai)
								ket[vai] = decodeTree[vai];
							decodeTree = ket;
						}
						k >>>= 1;
					}
					// The slot reached after the last bit becomes the leaf ~j, and ail moves past
					// it if it is the highest slot used so far.
					decodeTree[ale] = ~j;
					if (ale >= ail)
						ail = 1 + ale;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fs.<init>(" + ')');
		}

	}

	/**
	 * Same packing as encode, with no guard argument and no exception wrapping.
	 */
	int encodeBits(byte[] uncompressed, int unoff, int unlen, byte[] output, int outputOffset) {
		int byt = 0;
		int o = outputOffset << 3;
		int sof = unlen + unoff;
		for (; unoff < sof; unoff += 1) {
			int nea = uncompressed[unoff] & 255;
			int code = codes[nea];
			byte length = codeLengths[nea];
			if (0 == length) {
				throw new RuntimeException("" + nea);
			}
			int bit = o >> 3;
			int offset = o & 7;
			byt &= -offset >> 31;
			int nextOffset = bit + ((offset + length - 1) >> 3);
			byt |= code >>> (offset += 24);
			output[bit] = (byte) byt;
			if (bit < nextOffset) {
				offset -= 8;
				byt = code >>> offset;
				output[++bit] = (byte) byt;
				if (bit < nextOffset) {
					offset -= 8;
					byt = code >>> offset;
					output[++bit] = (byte) byt;
					if (bit < nextOffset) {
						offset -= 8;
						byt = code >>> offset;
						output[++bit] = (byte) byt;
						if (bit < nextOffset) {
							offset -= 8;
							byt = code << -offset;
							output[++bit] = (byte) byt;
						}
					}
				}
			}
			o += length;
		}
		return ((7 + o) >> 3) - outputOffset;

	}
	
	/**
	 * Same packing as encodeBits; nextOffset is only declared outside the loop.
	 */
	int encodeBitsAlt(byte[] uncompressed, int unoff, int unlen, byte[] output, int outputOffset) {
		int byt = 0;
		int o = outputOffset << 3;
		int nextOffset;
		for (int sof = unlen + unoff; unoff < sof; unoff += 1) {
			int nea = uncompressed[unoff] & 255;
			int code = codes[nea];
			byte length = codeLengths[nea];
			if (0 == length) {
				throw new RuntimeException("" + nea);
			}
			int bit = o >> 3;
			int offset = o & 7;
			byt &= -offset >> 31;
			nextOffset = bit + ((offset + length - 1) >> 3);
			byt |= code >>> (offset += 24);
			output[bit] = (byte) byt;
			if (bit < nextOffset) {
				offset -= 8;
				byt = code >>> offset;
				output[++bit] = (byte) byt;
				if (bit < nextOffset) {
					offset -= 8;
					byt = code >>> offset;
					output[++bit] = (byte) byt;
					if (bit < nextOffset) {
						offset -= 8;
						byt = code >>> offset;
						output[++bit] = (byte) byt;
						if (bit < nextOffset) {
							offset -= 8;
							byt = code << -offset;
							output[++bit] = (byte) byt;
						}
					}
				}
			}
			o += length;
		}
		return ((7 + o) >> 3) - outputOffset;
	}
	
	/**
	 * Same walk as decode. cmplen is the number of symbols to write, since sof is compared with
	 * the output index.
	 */
	int decodeUnguarded(byte[] compressed, int offs, byte[] decompressed, int ooff, int cmplen) {
		if (0 == cmplen)
			return 0;
		int cp = 0;
		int sof = cmplen + ooff;
		int i = offs;
		for (;;) {
			byte btt = compressed[i];
			if (btt < 0)
				cp = decodeTree[cp];
			else
				++cp;
			int onc;
			if ((onc = decodeTree[cp]) < 0) {
				decompressed[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 64))
				cp = decodeTree[cp];
			else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				decompressed[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 32))
				cp = decodeTree[cp];
			else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				decompressed[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 16))
				cp = decodeTree[cp];
			else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				decompressed[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 8))
				cp = decodeTree[cp];
			else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				decompressed[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 4))
				cp = decodeTree[cp];
			else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				decompressed[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 2))
				cp = decodeTree[cp];
			else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				decompressed[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 1))
				cp = decodeTree[cp];
			else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				decompressed[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			++i;
		}
		return i + 1 - offs;
	}
	
	/**
	 * Same walk as decode; callers pass a last argument other than -267115085, since that value
	 * makes the guards throw or never return. Errors such as an index past either array are
	 * rethrown through ExceptionWrapper.
	 */
	int decodeChecked(byte[] compressed, int off, byte[] decompressed, int ooff, int uso, int mb267115085) {
		// Returns the number of compressed bytes consumed
		try {
			if (0 == uso) {
				if (mb267115085 == -267115085) {
					while (true) {
					}
				}
				return 0;
			}
			int cp = 0;
			int sof = uso + ooff;
			int i = off;
			for (;;) {
				byte btt = compressed[i];
				if (btt < 0)
					cp = decodeTree[cp];
				else
					++cp;
				int onc;
				if ((onc = decodeTree[cp]) < 0) {
					if (mb267115085 == -267115085) {
						throw new IllegalStateException();
					}
					decompressed[ooff++] = (byte) ~onc;
					if (ooff >= sof)
						break;
					cp = 0;
				}
				if (0 != (btt & 64)) {
					if (mb267115085 == -267115085) {
						throw new IllegalStateException();
					}
					cp = decodeTree[cp];
				} else
					++cp;
				if ((onc = decodeTree[cp]) < 0) {
					if (mb267115085 == -267115085) {
						throw new IllegalStateException();
					}
					decompressed[ooff++] = (byte) ~onc;
					if (ooff >= sof) {
						if (mb267115085 == -267115085) {
							throw new IllegalStateException();
						}
						break;
					}
					cp = 0;
				}
				if (0 != (btt & 32)) {
					if (mb267115085 == -267115085) {
						throw new IllegalStateException();
					}
					cp = decodeTree[cp];
				} else
					++cp;
				if ((onc = decodeTree[cp]) < 0) {
					decompressed[ooff++] = (byte) ~onc;
					if (ooff >= sof)
						break;
					cp = 0;
				}
				if (0 != (btt & 16)) {
					if (mb267115085 == -267115085) {
						throw new IllegalStateException();
					}
					cp = decodeTree[cp];
				} else
					++cp;
				if ((onc = decodeTree[cp]) < 0) {
					decompressed[ooff++] = (byte) ~onc;
					if (ooff >= sof) {
						if (mb267115085 == -267115085) {
							while (true) {
							}
						}
						break;
					}
					cp = 0;
				}
				if (0 != (btt & 8)) {
					cp = decodeTree[cp];
				} else
					++cp;
				if ((onc = decodeTree[cp]) < 0) {
					if (mb267115085 == -267115085) {
						throw new IllegalStateException();
					}
					decompressed[ooff++] = (byte) ~onc;
					if (ooff >= sof) {
						if (mb267115085 == -267115085) {
							throw new IllegalStateException();
						}
						break;
					}
					cp = 0;
				}
				if (0 != (btt & 4)) {
					if (mb267115085 == -267115085) {
						throw new IllegalStateException();
					}
					cp = decodeTree[cp];
				} else
					++cp;
				if ((onc = decodeTree[cp]) < 0) {
					decompressed[ooff++] = (byte) ~onc;
					if (ooff >= sof) {
						if (mb267115085 == -267115085) {
							while (true) {
							}
						}
						break;
					}
					cp = 0;
				}
				if (0 != (btt & 2)) {
					if (mb267115085 == -267115085) {
						throw new IllegalStateException();
					}
					cp = decodeTree[cp];
				} else
					++cp;
				if ((onc = decodeTree[cp]) < 0) {
					decompressed[ooff++] = (byte) ~onc;
					if (ooff >= sof) {
						if (mb267115085 == -267115085) {
							throw new IllegalStateException();
						}
						break;
					}
					cp = 0;
				}
				if (0 != (btt & 1)) {
					if (mb267115085 == -267115085) {
						while (true) {
						}
					}
					cp = decodeTree[cp];
				} else
					++cp;
				if ((onc = decodeTree[cp]) < 0) {
					if (mb267115085 == -267115085) {
						while (true) {
						}
					}
					decompressed[ooff++] = (byte) ~onc;
					if (ooff >= sof)
						break;
					cp = 0;
				}
				++i;
			}
			return i + 1 - off;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fs.k(" + ')');
		}
	}
	
	/**
	 * Same walk as decode, with length as the number of symbols to write.
	 */
	int decodeFast(byte[] compressed, int off, byte[] decompressed, int ooff, int length) {
		if (0 == length)
			return 0;
		int cp = 0;
		int sof = length + ooff;
		int i = off;
		for (;;) {
			byte btt = compressed[i];
			if (btt < 0) {
				cp = decodeTree[cp];
			} else
				++cp;
			int onc;
			if ((onc = decodeTree[cp]) < 0) {
				decompressed[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 64)) {
				cp = decodeTree[cp];
			} else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				decompressed[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 32)) {
				cp = decodeTree[cp];
			} else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				decompressed[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 16)) {
				cp = decodeTree[cp];
			} else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				decompressed[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 8)) {
				cp = decodeTree[cp];
			} else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				decompressed[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 4)) {
				cp = decodeTree[cp];
			} else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				decompressed[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 2)) {
				cp = decodeTree[cp];
			} else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				decompressed[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			if (0 != (btt & 1)) {
				cp = decodeTree[cp];
			} else
				++cp;
			if ((onc = decodeTree[cp]) < 0) {
				decompressed[ooff++] = (byte) ~onc;
				if (ooff >= sof)
					break;
				cp = 0;
			}
			++i;
		}
		return i + 1 - off;
	}

	/**
	 * Reads one record in a fixed field order, which must match the writer. The fields are an
	 * unsigned byte indexing AlignMode.getAllModes(), an unsigned byte indexing the array from
	 * DefinitionCache2.getFlagArray, two signed bytes, two unsigned shorts, a signed byte, a
	 * nullable smart value and an int. It builds an NpcSpawnDef from them in that order, and an
	 * index past either array is rethrown wrapped.
	 */
	static NpcSpawnDef readDescriptor(ByteBuffer2 bb, int ml1997463183) {
		try {
			AlignMode alignMode = AlignMode.getAllModes()[bb.readUnsignedByte((byte) 9)];
			Alignment alignment = DefinitionCache2.getFlagArray(-1313331506)[bb.readUnsignedByte((byte) 79)];
			int heightOffset = bb.readByte((byte) 37);
			int widthRadius = bb.readByte((byte) 61);
			int planeWalkable = bb.readUnsignedShort(-1967463183);
			int hostPlane = bb.readUnsignedShort(-1967463183);
			int recycleDelay = bb.readByte((byte) 33);
			int recyclePond = bb.readSmartNullable(-601412806);
			int combinedHealth = bb.readInt((short) 5890);
			return new NpcSpawnDef(alignMode, alignment, heightOffset, widthRadius, planeWalkable, hostPlane,
					recycleDelay, recyclePond, combinedHealth);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fs.n(" + ')');
		}
	}
	
	/**
	 * Picks secondaryRef when useSecondary is set, else primaryRef, and hands that ref's entry and
	 * table, together with the state, to ViewMode.setStringField. The secondary path requires b to
	 * be -821930123.
	 */
	static final void setStringFieldOnActive(ScriptState rs,int b) {
		try {
			SceneRef sref;
			if (rs.useSecondary) {
				if(b!=-821930123){
					throw new IllegalStateException();
				}
				sref = rs.secondaryRef;
			} else {
				sref = rs.primaryRef;
			}

			ViewMode.setStringField(sref.entry, sref.table, rs,-4686527);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fs.kq(" + ')');
		}
	}
	
	static final void pushFlag(ScriptState rs, byte b) {
		try {
			// The two changes to intStackSize are equal and opposite, so the size is the same
			// afterwards. slotIndex selects the definition passed to getObjectDef.
			int slotIndex = rs.intStack[(rs.intStackSize -= -1803142971) * 1830323725];
			// Pushes 1 when the looked-up entry is enabled, else 0. guess: the flag is canNote, the
			// one boolean of the item that is decoded (opcode 65) and read nowhere else.
			rs.intStack[(rs.intStackSize -= 1803142971) * 1830323725 - 1] = SceneryDefinition.spriteCache.getObjectDef(slotIndex, -1589947184).canNote ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fs.abj(" + ')');
		}
	}

	/**
	 * Writes the X sum, then the Y sum, each into the slot chosen after its own change to
	 * intStackSize. The order of these two statements therefore decides which value lands in which
	 * slot.
	 */
	static final void pushOffsets(ScriptState rs, byte b) {
		try {
			rs.intStack[(rs.intStackSize -= 1803142971) * 1830323725 - 1] = ViewportBounds.offsetX + 2015280169 * CameraX.value;
			rs.intStack[(rs.intStackSize -= 1803142971) * 1830323725 - 1] = ViewportBounds.offsetY + CameraY.value * -171479177;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fs.aeb(" + ')');
		}
	}

	/**
	 * Takes a Projection from the object stack, then requires the canvas wrapper's kind to be
	 * LightingKey.TYPE_ZERO; with type -1274718258, any other kind throws. The scene camera must
	 * be an AnchoredLine, or the cast throws ClassCastException before loadAnchor runs.
	 */
	static final void dispatchPopped(ScriptState ref, int type) {
		try {
			Projection res = (Projection) ref.objectStack[(ref.objectStackSize -= 1599811297) * 800494881];
			if(TimeDevice.canvasWrapper.getKind((byte) -26) != LightingKey.TYPE_ZERO) {
				if (type != -1274718258) {
					while (true) {
					}
				}
				throw new RuntimeException();
			}
			AnchoredLine line = (AnchoredLine) TimeDevice.canvasWrapper.getSceneCamera(544716808);
			line.loadAnchor(res, 1273817770);
		} catch (RuntimeException rte) {
			throw ExceptionWrapper.wrapException(rte, "fs.ahq(" + ')');
		}
	}

	/**
	 * Reads x, y, z and a time in milliseconds from four consecutive int-stack slots and builds a
	 * Position from the coordinates. It gives the canvas wrapper that position and the time in
	 * seconds, so 1500 becomes 1.5F, then recycles the Position after both calls.
	 */
	static final void buildViewport(ScriptState s, byte b) throws RenderException {
		try {
			int x = s.intStack[(s.intStackSize -= 1377362708) * 1830323725];
			int y = s.intStack[(s.intStackSize) * 1830323725 + 1];
			int z = s.intStack[(s.intStackSize) * 1830323725 + 2];
			int ms = s.intStack[(s.intStackSize) * 1830323725 + 3];

			Position catPos = Position.obtainXyz(x, y, z);

			// A coordinate that comes out as -1.0 is replaced with positive infinity before the
			// position is handed on.
			if (-1.0F == catPos.x) {
				catPos.x = Float.POSITIVE_INFINITY;
			}
			if(-1.0F == catPos.y) {
				if(b==8){
					throw new IllegalStateException();
				}
				catPos.y = Float.POSITIVE_INFINITY;
			}
			if(-1.0F == catPos.z) {
				if(b==8){
					while (true) {
					}
				}
				catPos.z = Float.POSITIVE_INFINITY;
			}

			TimeDevice.canvasWrapper.setPosition(catPos,-1653293943);
			TimeDevice.canvasWrapper.setDelay((float) ms / 1000.0F, -287558559); // the position's ramp, with its acceleration
			catPos.recycle();
		} catch (RuntimeException rte) {
			throw ExceptionWrapper.wrapException(rte, "fs.aig(" + ')');
		}
	}

	/**
	 * Only forwards to ModelBuilder.clearCaches; dummy is not read.
	 */
	public static void clearCaches(int dummy) {
		try {
			ModelBuilder.clearCaches();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fs.k(" + ')');
		}
	}
	

	/**
	 * Sets LoginController.loginType and sets LoginController.connection to client.io, then
	 * returns what DialogHelper.promptLogin gives for text and pattern with two false flags and
	 * -1L. No matching of text against pattern happens in this method.
	 */
	static boolean matchPattern(String text, String pattern, byte b) {
		try {
			LoginController.loginType = -181648058;
			LoginController.connection = client.io;
			return DialogHelper.promptLogin(false, false, text, pattern, -1L);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fs.e(" + ')');
		}
	}
	
	/**
	 * The arrow keys turn the camera, once a tick: the steps the camera script ops take too
	 * (left WidgetRenderer.beginCameraZoom, right Stance.smoothZoom, up MiscUtil2
	 * .resetClientScroll, down PacketType.setLoginFlag) push the yaw or pitch speed halfway toward
	 * its top, each at most once a tick; the speeds turn the camera, and ModelLoader2.updateClient
	 * halves a speed no step pushed; updateCamera keeps the angles in range. guess: the code holds
	 * the steps, their fall-off and the arrow key codes (CameraHelper reads 96 to 99) but nothing
	 * that calls the steps by key, clears their once-a-tick flags or reads the speeds.
	 */
	static void turnCamera() {
		// Clears the four once-a-tick flags before any key step runs, so the steps triggered below
		// start from cleared flags.
		client.zoomStarted = client.zoomSmoothed = client.scrollResetDone = client.loginFlag = false;
		if (client.keyboard.isKeyDown(96, 2134554238)) {
			WidgetRenderer.beginCameraZoom((short) -27136);
		}
		if (client.keyboard.isKeyDown(97, 2134554238)) {
			Stance.smoothZoom(1796229173);
		}
		if (client.keyboard.isKeyDown(98, 2134554238)) {
			MiscUtil2.resetClientScroll((byte) 0);
		}
		if (client.keyboard.isKeyDown(99, 2134554238)) {
			PacketType.setLoginFlag((byte) -62);
		}
		// The shake offsets are added after the key steps. updateCamera then clamps pitch and
		// wraps yaw, and it must get -28477616 to take its normal path.
		client.cameraYaw += client.cameraShakeX;
		client.cameraPitch += client.cameraShakeY;
		updateCamera(-28477616);
	}

	/**
	 * Clamps pitch, wraps yaw, then eases client.cameraHeight toward a target taken from ground
	 * heights around the focus tile. Every branch expects dummy to be -28477616.
	 */
	static final void updateCamera(int dummy) {
		try {
			// Pitch is kept within 1050 to 2836.
			if (client.cameraPitch < 1050.0F) {
				client.cameraPitch = 1050.0F;
			}
	
			if (client.cameraPitch > 2836.0F) {
				if(dummy==-28477616){
					client.cameraPitch = 2836.0F;
				}else{
					throw new IllegalStateException();
				}
			}
	
			// Yaw wraps into the range 0 up to but not including 16384: 16500 becomes 116 and -100
			// becomes 16284. The loops also handle values several turns out.
			while (client.cameraYaw >= 16384.0F) {
				if(dummy==-28477616){
					client.cameraYaw -= 16384.0F;
				}else{
					throw new IllegalStateException();
				}
			}
	
			while (client.cameraYaw < 0.0F) {
				if(dummy==-28477616){
					client.cameraYaw += 16384.0F;
				}else{
					continue;
				}
			}
	
			CollisionMap collisionMap = client.worldView.getCollisionMap((byte) 122);
			World world = client.worldView.getScene((byte) -35);
			// The focus coordinates are shifted right by 9 to give tile indices of 512 units each,
			// while getSceneObject receives them unshifted.
			int localX = (-936393707 * StateFiles.flagState) >> 9;
			int localY = (-1236903857 * AnimationLoader.lastIndex) >> 9;
			int sceneObj = DefinitionKind.getSceneObject((-936393707 * StateFiles.flagState),
					(-1236903857 * AnimationLoader.lastIndex), ViewportUtil.mapIndex * 1240320687, -191291234);
			int v = 0;
	
			// The height scan runs only when the focus tile is at least four tiles inside every
			// edge, so the 9 by 9 window from localX - 4 to localX + 4 stays in the arrays. With a
			// size of 104, localX runs from 4 to 99 and the columns from 0 to 103. Otherwise v
			// stays 0 and the target falls to its minimum.
			if (localX > 3) {
				if(dummy!=-28477616){
					while (true) {
					}
				}
				if ((localY > 3) && (localX < client.worldView.getSizeX(-862169213) - 4)
						&& (localY < client.worldView.getSizeY((byte) -22) - 4)) {
					if(dummy!=-28477616){
						while (true) {
						}
					}
					// Find the greatest height difference around the focus tile
					for (int x = localX - 4; x <= localX + 4; ++x) {
						for (int y = localY - 4; y <= localY + 4; ++y) {
							if(dummy!=-28477616){
								throw new IllegalStateException();
							}
							// Each tile samples the current plane, or the one above when that
							// plane is below 3 and the tile is a bridge.
							int z = ViewportUtil.mapIndex * 1240320687;
	
							if ((z < 3) && (collisionMap.isBridge(x, y, (byte) 34))) {
								if(dummy!=-28477616){
									return;
								}else{
									++z;
								}
							}
	
							int localZ = 0;
							byte[][] heightTable = client.worldView.getTileHeights(z, 548140757);
							if (null != heightTable) {
								if(dummy!=-28477616){
									while (true) {
									}
								}
								// The stored byte is read unsigned and scaled by 32, so a byte of
								// 10 gives 320.
								localZ = (heightTable[x][y] & 0xFF) * 8 << 2;
							}
	
							if (null != world.heightMaps) {
								if(dummy!=-28477616){
									throw new IllegalStateException();
								}
								if (null != world.heightMaps[z]) {
									if(dummy!=-28477616){
										while (true) {
										}
									}
									// v keeps the largest positive difference between sceneObj and
									// the adjusted tile height. Because v starts at 0, differences
									// of 0 or less never count.
									int sceneMapZ = world.heightMaps[z].getTile(x, y, (byte) 0) - localZ;
									int currZ = sceneObj - sceneMapZ;
	
									if (currZ > v) {
										if(dummy!=-28477616){
											return;
										}
										v = currZ;
									}
								}
							}
						}
					}
				}
			}
	
			// The target is v with its two lowest bits dropped, times 1536, then clamped to 262144
			// to 786432. v = 1000 gives 250 * 1536 = 384000, while v = 400 gives 153600 and is
			// raised to 262144.
			int targetV = (v >> 2) * 1536;
			if (targetV > 786432) {
				if(dummy!=-28477616){
					return;
				}
				targetV = 786432;
			}
	
			if (targetV < 262144) {
				if(dummy!=-28477616){
					throw new IllegalStateException();
				}
				targetV = 262144;
			}
	
			// The gap between the target and the scaled height is divided by 24 when rising and by
			// 80 when falling, then multiplied and added to cameraHeight. Integer division makes
			// any gap smaller than the divisor change nothing.
			if (targetV > client.cameraHeight * 1197877367) {
				if(dummy==-28477616){
					client.cameraHeight += (targetV - (client.cameraHeight * 1197877367)) / 24 * -378261177;
				}else{
					throw new IllegalStateException();
				}
			} else if (targetV < client.cameraHeight * 1197877367) {
				if(dummy!=-28477616){
					return;
				}
				client.cameraHeight += -378261177 * ((targetV - (client.cameraHeight * 1197877367)) / 80);
			}
	
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fs.gb(" + ')');
		}
	}

	/**
	 * Walks client.floatingTexts once. Entries whose end cycle has been reached are unlinked; each
	 * other entry is projected from the middle of its tile and drawn as text at the projected
	 * point shifted by offsetX and offsetY. scaleX, scaleY and the two sub arguments are not read.
	 */
	static final void drawSprites(int offsetX, int offsetY, int scaleX, int scaleY,int sub_1860118839,int sub_397543064, int ownerDummy) {
		try {
			for (FloatingText placement = (FloatingText) client.floatingTexts.first((byte) 22); null != placement; placement = (FloatingText) client.floatingTexts.next(-1620502129)) {
				// Expiry compares the current cycle with the entry's end cycle, so an entry is
				// removed on the first call at or after that cycle.
				if (client.cycle * -865391965 >= placement.endCycle * 417446001) {
					if(ownerDummy!=-141001638){
						break;
					}
					placement.unlink(-1684829373);
				} else {
					// Positions are 512 units per tile plus 256, the middle of the tile, so tile 3
					// maps to 1792.
					ResourceCache2.dispatchEvent(placement.plane * -1404892933, 256 + 512 * (920560325 * placement.tileX),
							256 + (875169445 * placement.tileY) * 512, placement.height * -1800237574, (byte) 17);

					// The colour gets a full alpha byte ORed over the stored colour. The position
					// comes from client.projectedPoint as it stands right after the dispatchEvent
					// call.
					TextUtil.modelsLoadedC.drawText(placement.text, (int) (client.projectedPoint[0] + offsetX),
							(int) (client.projectedPoint[1] + offsetY), 0xFF000000 | 861155565 * placement.color, 0, (byte) -104);

				}
			}

		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "fs.ht(" + ')');
		}
	}
	

	/**
	 * The one-letter names B, I, S, J, Z, F, D and C and the word void map to the primitive Class
	 * objects, which Class.forName cannot load. Any other name goes to Class.forName, whose
	 * ClassNotFoundException passes straight through because only RuntimeExceptions are caught. A
	 * null name fails on the first equals and is rethrown wrapped.
	 */
	static Class classForName(String name, int dummy) throws ClassNotFoundException {
		try {
			if (name.equals("B")) {
				if(dummy==-1457342681){
					throw new IllegalStateException();
				}
				return Byte.TYPE;
			} else if (name.equals("I")) {
				if(dummy==-1457342681){
					throw new IllegalStateException();
				}
				return Integer.TYPE;
			} else if (name.equals("S")) {
				if(dummy==-1457342681){
					throw new IllegalStateException();
				}
				return Short.TYPE;
			} else if (name.equals("J")) {
				return Long.TYPE;
			} else if (name.equals("Z")) {
				if(dummy==-1457342681){
					throw new IllegalStateException();
				}
				return Boolean.TYPE;
			} else if (name.equals("F")) {
				if(dummy==-1457342681){
					throw new IllegalStateException();
				}
				return Float.TYPE;
			} else if (name.equals("D")) {
				if(dummy==-1457342681){
					throw new IllegalStateException();
				}
				return Double.TYPE;
			} else if (name.equals("C")) {
				if(dummy==-1457342681){
					throw new IllegalStateException();
				}
				return Character.TYPE;
			} else if (name.equals("void")) {
				if(dummy==-1457342681){
					throw new IllegalStateException();
				}
				return Void.TYPE;
			} else {
				return Class.forName(name);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fs.r(" + ')');
		}
	}
}
