/*
 * Keeps a lazily created HashTable from integer keys to either integer entries (IntNode) or string
 * entries (CacheNode), filled from a ByteBuffer2 and read back with caller-supplied defaults. The
 * read loops take opcodes from the buffer until a 0 and pass each one to readEntry, where only
 * opcode 249 carries data: a count, then for each entry a flag, a key and either a string or an
 * int. Lookups cast the stored node to the kind they expect, so a key has to be read with the
 * getter that matches how it was stored. A static UTF-8 decoder that maps bad input to U+FFFD sits
 * alongside.
 */
package unnamed;

public class ConfigTable extends LinkedNode {

	/**
	 * Stays null until the first opcode 249 block is read; the lookup methods without a check
	 * argument treat null as empty and return the default.
	 */
	HashTable table;

	/**
	 * Returns the default when the table is absent or has no node under key; otherwise the stored
	 * int is multiplied by 1665661521 before it is returned, the same transform getIntValue and
	 * lookupInt apply. A null table with check of 1 or more throws instead, and any runtime
	 * failure is rethrown through ErrorWrapper.
	 */
	public int getIntOrDefault(int key, int defaultValue, byte check) {
		try {
			if (null == table) {
				if (check < 1) {
					return defaultValue;
				} else {
					throw new IllegalStateException();
				}
			} else {
				IntNode node = (IntNode) table.get(key);
				if (node == null) {
					return defaultValue;
				} else {
					return node.value * 1665661521;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajm.d(" + ')');
		}
	}

	/**
	 * Like lookupString, but check must equal 692341605 for a missing table or a missing key to
	 * yield the default; with any other value both cases throw IllegalStateException.
	 */
	public String getStringOrDefault(int key, String defaultValue, int check) {
		try {
			if (null == table) {
				if (check == 692341605) {
					return defaultValue;
				} else {
					throw new IllegalStateException();
				}
			} else {
				CacheNode node = (CacheNode) table.get(key);
				if (null == node) {
					if (check == 692341605) {
						return defaultValue;
					} else {
						throw new IllegalStateException();
					}
				} else {
					return (String) node.value;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajm.b(" + ')');
		}
	}

	/**
	 * Only opcode 249 reads anything; any other opcode, or a check of 2131354924 or less, returns
	 * without consuming bytes, so the caller's loop reads the next byte as a new opcode. Both
	 * callers pass check values above that threshold, so their 249 blocks are parsed.
	 */
	void readEntry(ByteBuffer2 buffer, int opcode, int check) {
		try {
			if (opcode == 249) {
				if (check > 2131354924) {
					// The count is read before the table is checked, so the first block can size
					// the table from it.
					int count = buffer.longTwiddle((byte) 57);
					// Later 249 blocks keep the existing table and add to it, so entries from
					// several blocks accumulate.
					if (table == null) {
						if (check > 2131354924) {
							int capacity = ArrayUtil.nextPowerOfTwo(count, -2058264660);
							table = new HashTable(capacity);
						} else {
							throw new IllegalStateException();
						}
					}

					for (int index = 0; index < count; ++index) {
						boolean isStringFlag;
						// A flag of exactly 1 marks a string entry; every other value means an int
						// entry.
						if (buffer.longTwiddle((byte) 24) == 1) {
							if (check > 2131354924) {
								isStringFlag = true;
							} else {
								return;
							}
						} else {
							isStringFlag = false;
						}

						boolean isString = isStringFlag;
						int entryKey = buffer.readMedium((byte) 102);
						Node2 entry;
						if (isString) {
							if (check <= 2131354924) {
								for (;;) {
								}
							}

							entry = new CacheNode(buffer.readString(-1787568774));
						} else {
							entry = new IntNode(buffer.readInt((short) 5890));
						}

						table.put(entry, entryKey);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajm.k(" + ')');
		}
	}

	/**
	 * Passes check 2133892260 to readEntry, which is above its threshold, so every 249 block in
	 * the stream is parsed.
	 */
	void readEntries(ByteBuffer2 buffer, byte check) {
		try {
			// Opcode 0 terminates the entry list
			for (;;) {
				int opcode = buffer.longTwiddle((byte) 53);
				if (opcode == 0) {
					return;
				}

				this.readEntry(buffer, opcode, 2133892260);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajm.n(" + ')');
		}
	}

	/**
	 * Same result as getIntOrDefault without the check: the default for a missing table or key,
	 * else the stored int times 1665661521.
	 */
	public int getIntValue(int key, int defaultValue) {
		if (null == table) {
			return defaultValue;
		} else {
			IntNode node = (IntNode) table.get(key);
			if (node == null) {
				return defaultValue;
			} else {
				return node.value * 1665661521;
			}
		}
	}

	ConfigTable() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajm.<init>(" + ')');
		}
	}

	/**
	 * Same parse as the 249 branch of readEntry, without the check argument or the ErrorWrapper
	 * catch; readEntriesAlt repeats it.
	 */
	void readEntriesPrimary(ByteBuffer2 buffer, int opcode) {
		if (opcode == 249) {
			int count = buffer.longTwiddle((byte) 56);
			if (table == null) {
				int capacity = ArrayUtil.nextPowerOfTwo(count, -1910137879);
				table = new HashTable(capacity);
			}

			for (int index = 0; index < count; ++index) {
				boolean isStringFlag;
				if (buffer.longTwiddle((byte) 123) == 1) {
					isStringFlag = true;
				} else {
					isStringFlag = false;
				}

				boolean isString = isStringFlag;
				int entryKey = buffer.readMedium((byte) 125);
				Node2 entry;
				if (isString) {
					entry = new CacheNode(buffer.readString(-1787568774));
				} else {
					entry = new IntNode(buffer.readInt((short) 5890));
				}

				table.put(entry, entryKey);
			}
		}

	}

	void readEntriesAlt(ByteBuffer2 buffer, int opcode) {
		if (opcode == 249) {
			int count = buffer.longTwiddle((byte) 58);
			if (table == null) {
				int capacity = ArrayUtil.nextPowerOfTwo(count, -1897035945);
				table = new HashTable(capacity);
			}

			for (int index = 0; index < count; ++index) {
				boolean isStringFlag;
				if (buffer.longTwiddle((byte) 103) == 1) {
					isStringFlag = true;
				} else {
					isStringFlag = false;
				}

				boolean isString = isStringFlag;
				int entryKey = buffer.readMedium((byte) 20);
				Node2 entry;
				if (isString) {
					entry = new CacheNode(buffer.readString(-1787568774));
				} else {
					entry = new IntNode(buffer.readInt((short) 5890));
				}

				table.put(entry, entryKey);
			}
		}

	}

	/**
	 * Same loop as readEntries, but runtime failures are not wrapped through ErrorWrapper.
	 */
	void readAllEntries(ByteBuffer2 buffer) {
		for (;;) {
			int opcode = buffer.longTwiddle((byte) 109);
			if (opcode == 0) {
				return;
			}

			this.readEntry(buffer, opcode, 2134323343);
		}
	}

	public int lookupInt(int key, int defaultValue) {
		if (null == table) {
			return defaultValue;
		} else {
			IntNode node = (IntNode) table.get(key);
			if (node == null) {
				return defaultValue;
			} else {
				return node.value * 1665661521;
			}
		}
	}

	/**
	 * Default for a missing table or key; otherwise the node's value is cast to String.
	 */
	public String lookupString(int key, String defaultValue) {
		if (null == table) {
			return defaultValue;
		} else {
			CacheNode node = (CacheNode) table.get(key);
			if (null == node) {
				return defaultValue;
			} else {
				return (String) node.value;
			}
		}
	}

	// Decodes UTF-8 bytes; malformed, overlong and four-byte sequences become U+FFFD
	public static String decodeUtf8(byte[] bytes, int offset, int length, int check) {
		try {
			// Each input byte yields at most one char, so length chars always suffice; charCount
			// records how many were filled and trims the result.
			char[] chars = new char[length];
			int charCount = 0;
			int pos = offset;

			for (int end = offset + length; pos < end; ++charCount) {
				int lead = bytes[pos++] & 255;
				int codePoint;
				if (lead < 128) {
					if (check == 771374903) {
						for (;;) {
						}
					}

					// A zero byte is replaced rather than kept as U+0000.
					if (0 == lead) {
						codePoint = 65533;
					} else {
						codePoint = lead;
					}
				} else if (lead < 192) {
					if (check == 771374903) {
						throw new IllegalStateException();
					}

					codePoint = 65533;
				} else if (lead < 224) {
					if (check == 771374903) {
						for (;;) {
						}
					}

					// When the continuation byte is missing or not of the form 10xxxxxx, pos is
					// not advanced, so only the lead is replaced and the next byte is decoded on
					// its own.
					if (pos < end) {
						if (check == 771374903) {
							for (;;) {
							}
						}

						if (128 == (bytes[pos] & 192)) {
							// Example: C3 A9 gives (3 << 6) | 41 = 233, which is é; C1 81 gives
							// 65, below 128, so that overlong form is replaced.
							codePoint = (lead & 31) << 6 | bytes[pos++] & 63;
							if (codePoint < 128) {
								codePoint = 65533;
							}
						} else {
							codePoint = 65533;
						}
					} else {
						codePoint = 65533;
					}
				} else if (lead < 240) {
					if (check == 771374903) {
						for (;;) {
						}
					}

					if (pos + 1 < end) {
						if (check == 771374903) {
							throw new IllegalStateException();
						}

						if (128 == (bytes[pos] & 192)) {
							if (check == 771374903) {
								throw new IllegalStateException();
							}

							if ((bytes[pos + 1] & 192) == 128) {
								if (check == 771374903) {
									throw new IllegalStateException();
								}

								// Example: E2 82 AC gives (2 << 12) | (2 << 6) | 44 = 8364, the
								// euro sign; results below 2048 are overlong and replaced.
								codePoint = (lead & 15) << 12
										| (bytes[pos++] & 63) << 6
										| bytes[pos++] & 63;
								if (codePoint < 2048) {
									if (check == 771374903) {
										for (;;) {
										}
									}

									codePoint = 65533;
								}
							} else {
								codePoint = 65533;
							}
						} else {
							codePoint = 65533;
						}
					} else {
						codePoint = 65533;
					}
				} else if (lead < 248) {
					if (check == 771374903) {
						for (;;) {
						}
					}

					if (pos + 2 < end) {
						if (check == 771374903) {
							throw new IllegalStateException();
						}

						if ((bytes[pos] & 192) == 128) {
							if (check == 771374903) {
								throw new IllegalStateException();
							}

							if (128 == (bytes[1 + pos] & 192)) {
								if (check == 771374903) {
									throw new IllegalStateException();
								}

								if (128 == (bytes[2 + pos] & 192)) {
									if (check == 771374903) {
										for (;;) {
										}
									}

									// All four bytes are consumed, so the whole sequence yields a
									// single replacement char.
									int fourByteValue = (lead & 7) << 18
											| (bytes[pos++] & 63) << 12
											| (bytes[pos++] & 63) << 6
											| bytes[pos++] & 63;
									if (fourByteValue >= 65536) {
										if (fourByteValue <= 1114111) {
											codePoint = 65533;
										} else {
											if (check == 771374903) {
												throw new IllegalStateException();
											}

											codePoint = 65533;
										}
									} else {
										codePoint = 65533;
									}
								} else {
									codePoint = 65533;
								}
							} else {
								codePoint = 65533;
							}
						} else {
							codePoint = 65533;
						}
					} else {
						codePoint = 65533;
					}
				} else {
					codePoint = 65533;
				}

				chars[charCount] = (char) codePoint;
			}

			return new String(chars, 0, charCount);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajm.d(" + ')');
		}
	}
}
