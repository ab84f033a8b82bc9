/*
 * Loads definition records by integer id. getById first checks a shared ObjectCache3 keyed by id.
 * On a miss it fetches the bytes through the static ScriptDispatcher.cacheStore, decodes them with
 * readOpcodes and readOpcode into a new instance, derives its step values in finishLoad, and then
 * caches it. A record is a stream of one-byte opcodes, each followed by its own payload and ended
 * by opcode 0. Later opcodes overwrite what earlier ones set, and fields that no opcode touches
 * keep the constructor defaults. Integer fields are written and read through fixed multipliers, so
 * new code must use the same multiplier as the existing reads and writes of that field. The type
 * also holds static helpers that set up audio mixing, push a script int operand and close the
 * active music resource.
 */
package unnamed;

public class ModelDefinition2 {
	static IndexedCache type17Archive;
	public int fadeIn;
	public int offsetZ;
	public int offsetY;
	public int scaleMax;
	public int lightLevel;
	public boolean hasSeq;
	public boolean canCull;
	public int depthFront;
	public int offsetX;
	public int tintStrength;
	static final int MODE_NONE = 0;
	public int limitG;
	public int timeOffset;
	public int minTime;
	public int baseWidth;
	public boolean flipY;
	public int mixA;
	public static final int MODE_ONE = 1;
	public int frameCount;
	int limitH;
	public int sizeScale;
	public int colourLow;
	public int altId;
	public boolean hasAlpha;
	int spanY;
	public int depthBack;
	int spanX;
	int vertexLimit;
	public int[] extraIds;
	public int originA;
	public boolean usesLight;
	public boolean isTransparent;
	public int shadowA;
	public int originB;
	public static final int UNSET = -1;
	public boolean isSolid;
	/**
	 * Holds decoded instances keyed by the id widened to long. getById fills it and clearCache
	 * empties it; 64 is the size passed to ObjectCache3.
	 */
	static ObjectCache3 cache = new ObjectCache3(64);
	/**
	 * clipLeft, clipTop, clipRight and clipBottom come only from opcode 1, where each is an
	 * unsigned short cast to short and then shifted left by 3 inside the short range.
	 */
	public short clipRight;
	public short clipBottom;
	public int[] modelIds;
	public int[] textureIds;
	public int scaleBase;
	public boolean shadowFlag;
	public int scaleDelta;
	public static final int MODE_TWO = 2;
	public short clipLeft;
	/**
	 * A packed four-byte value set by opcode 6. finishLoad takes its bytes at shifts 16, 8, 0 and
	 * 24 as the start of each channel, and the same bytes of hueSource as the matching ends.
	 */
	int hueSeed;
	public short clipTop;
	public int[] colourIds;
	int hueSource;
	public int hueFinal;
	/**
	 * Starts false, and the shown code only ever sets it to true: finishLoad does so when minTime
	 * or fadeIn reads above -2, and nothing here clears it again.
	 */
	public boolean isDynamic;
	public int tintMix;
	public int shadeA;
	int shadeB;
	public int shadeC;
	int shadeD;
	public int shadeE;
	int shadeF;
	public int shadeG;
	int shadeH;
	/**
	 * Divisors that finishLoad derives from spans scaled by originB. Each is replaced by a fixed
	 * fallback when its product comes out zero, so the divisions that follow do not throw
	 * ArithmeticException.
	 */
	public int divisorA;
	public int divisorB;
	public int divisorC;
	public int divisorD;
	/**
	 * resultA to resultD come from the tint block, resultE from the limitG block and resultF from
	 * the scaleMax block. When its block is skipped, a field keeps its previous value, which is
	 * zero on a new instance.
	 */
	public int resultA;
	public int resultB;
	public int resultC;
	public int resultD;
	public int resultE;
	public int resultF;

	/**
	 * setCacheSource, setIndexSource, setArchiveSource and setStoreSource all write the same
	 * static ScriptDispatcher.cacheStore, so whichever runs last wins. getById fetches through
	 * that field, so it must be set before the first uncached lookup.
	 */
	public static void setCacheSource(IndexedCache store) {
		ScriptDispatcher.cacheStore = store;
	}

	// Reads opcodes until the terminating zero opcode.
	void readOpcodes(ByteBuffer2 buffer, int guard) {
		try {
			while (true) {
				// The opcode is one unsigned byte in 0..255. readOpcode reads the whole payload,
				// so afterwards the buffer sits on the next opcode.
				int opcode = buffer.readUnsignedByte((byte) 16);
				if (opcode == 0) {
					// getById passes -2132685072, which is below -1883568763, so this branch is
					// skipped and the zero opcode simply ends decoding.
					if (guard >= -1883568763) {
						while (true) {
						}
					}

					return;
				}

				// An opcode that readOpcode does not recognise consumes no payload, so the next
				// byte is taken as an opcode. 1714558932 differs from 1861231344, so none of
				// readOpcode's guard checks fire on this path.
				this.readOpcode(buffer, opcode, 1714558932);
			}

		} catch (RuntimeException exception) {
			// Runtime failures raised during decoding are rethrown through
			// ErrorWrapper.wrapException with a tag naming this method.
			throw ErrorWrapper.wrapException(exception, "is.d(" + ')');
		}
	}

	/**
	 * isTransparent, hasSeq, flipY, shadowFlag, usesLight and canCull start true, while hasAlpha,
	 * isSolid and isDynamic start false. Fields not set here keep Java's zero or null defaults, so
	 * modelIds, colourIds and textureIds stay null until opcodes 9, 10 or 25 arrive.
	 */
	ModelDefinition2() {
		try {
			this.frameCount = 0;
			// finishLoad compares limitG and scaleMax with -1. Their starting values therefore
			// decide whether resultE and resultF are computed for a record that lacks opcodes 22
			// and 27.
			this.limitG = 1884596939;
			this.limitH = 100878524;
			this.scaleMax = 644657419;
			this.vertexLimit = 1709513100;
			this.isTransparent = true;
			this.spanY = -1128620836;
			this.spanX = 1374852180;
			this.baseWidth = 378997937;
			// For a record without opcodes 12 and 13, these starting values for minTime and fadeIn
			// are what the isDynamic test in finishLoad sees.
			this.minTime = -746374582;
			this.fadeIn = 1863528430;
			this.lightLevel = 0;
			this.hasSeq = true;
			this.flipY = true;
			this.offsetZ = 2012741561;
			this.offsetY = 815906469;
			this.sizeScale = 0;
			this.shadowFlag = true;
			this.timeOffset = -822283637;
			this.hasAlpha = false;
			this.usesLight = true;
			this.isSolid = false;
			this.canCull = true;
			this.isDynamic = false;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "is.<init>(" + ')');
		}
	}

	public static void setIndexSource(IndexedCache store) {
		ScriptDispatcher.cacheStore = store;
	}

	public static void setArchiveSource(IndexedCache store) {
		ScriptDispatcher.cacheStore = store;
	}

	// Precomputes the per-channel colour steps and the interpolation values.
	void computeShades() {
		// Repeats finishLoad's derivation step for step, but without its guard checks or exception
		// wrapping. computeShadesAlt and computeShadesCopy repeat it once more, so a formula
		// change has to be made in all four to keep them in agreement.
		if (-1090991789 * this.minTime > -2 || this.fadeIn * -1643796935 > -2) {
			this.isDynamic = true;
		}

		this.shadeA = 1174144765 * (-341796867 * this.hueSeed >> 16 & 255);
		this.shadeB = (this.hueSource * 1540148985 >> 16 & 255) * -1655641627;
		this.mixA = this.shadeB * -1846323207 - -151083327 * this.shadeA;
		this.shadeC = 1599113933 * (this.hueSeed * -341796867 >> 8 & 255);
		this.shadeD = -357279259 * (this.hueSource * 1540148985 >> 8 & 255);
		this.shadeE = this.shadeD * -800941097 - this.shadeC * 853456287;
		this.colourLow = -131002103 * (this.hueSeed * -341796867 & 255);
		this.shadeF = -330993167 * (this.hueSource * 1540148985 & 255);
		this.tintMix = this.shadeF * -393077605 - this.colourLow * -778503341;
		this.shadeG = -1903783383 * (this.hueSeed * -341796867 >> 24 & 255);
		this.shadeH = -789401419 * (this.hueSource * 1540148985 >> 24 & 255);
		this.hueFinal = -1110592585 * this.shadeH - -122411093 * this.shadeG;
		// When tintStrength reads zero this whole block is skipped, and resultA to resultD keep
		// whatever they held before.
		if (1304588547 * this.tintStrength != 0) {
			this.divisorA = 749029507 * (this.spanY * 416783151 * (-1023648177 * this.originB) / 100);
			this.divisorB = -1023648177 * this.originB * (-186337291 * this.spanX) / 100 * 459057933;
			if (this.divisorA * -509393365 == 0) {
				this.divisorA = 749029507;
			}

			this.resultA = 671692835 * (((1304588547 * this.tintStrength >> 16 & 255) - (45270613 * this.shadeA + this.mixA * -371083115 / 2) << 8) / (this.divisorA * -509393365));
			this.resultB = 908022795 * (((this.tintStrength * 1304588547 >> 8 & 255) - (-861401637 * this.shadeE / 2 + this.shadeC * -1206488571) << 8) / (-509393365 * this.divisorA));
			this.resultC = 26533407 * (((1304588547 * this.tintStrength & 255) - (1247776707 * this.tintMix / 2 + this.colourLow * 1572326713) << 8) / (-509393365 * this.divisorA));
			if (0 == this.divisorB * 415112133) {
				this.divisorB = 459057933;
			}

			this.resultD = 1431531851 * (((this.tintStrength * 1304588547 >> 24 & 255) - (this.hueFinal * -1480744629 / 2 + this.shadeG * -447975) << 8) / (this.divisorB * 415112133));
			this.resultA += 671692835 * (this.resultA * 1740978059 > 0 ? -4 : 4);
			this.resultB += 908022795 * (this.resultB * 1750177699 > 0 ? -4 : 4);
			this.resultC += 26533407 * (this.resultC * -961077793 > 0 ? -4 : 4);
			this.resultD += 1431531851 * (this.resultD * 593727587 > 0 ? -4 : 4);
		}

		// This block runs only when limitG reads something other than -1. The scaleMax block below
		// uses the same test against scaleMax.
		if (-1 != 309466397 * this.limitG) {
			this.divisorC = -1023648177 * this.originB * (-1378047945 * this.limitH) / 100 * -243946757;
			if (0 == this.divisorC * 1316606003) {
				this.divisorC = -243946757;
			}

			this.resultE = -76885067 * ((309466397 * this.limitG - ((this.scaleDelta * -1911225979 - 18565483 * this.scaleBase) / 2 + 18565483 * this.scaleBase)) / (this.divisorC * 1316606003));
		}

		if (-1 != -1566151331 * this.scaleMax) {
			this.divisorD = 289503827 * this.vertexLimit * (-1023648177 * this.originB) / 100 * -842474309;
			if (0 == 1093470323 * this.divisorD) {
				this.divisorD = -842474309;
			}

			this.resultF = 223451215 * ((this.scaleMax * -1566151331 - ((-1878404905 * this.depthBack - this.depthFront * 2135033717) / 2 + 2135033717 * this.depthFront)) / (this.divisorD * 1093470323));
		}

	}

	/**
	 * Payload sizes must match the record format exactly for every opcode, because readOpcodes
	 * takes the very next byte as the following opcode.
	 */
	void readOpcode(ByteBuffer2 buffer, int opcode, int guard) {
		try {
			if (opcode == 1) {
				if (guard == 1861231344) {
					throw new IllegalStateException();
				}

				// Each edge is an unsigned short cast to short, so 40000 becomes -25536 before the
				// shift. The compound shift then narrows back to short: 4095 gives 32760, but 4096
				// wraps to -32768.
				this.clipLeft = (short) buffer.readUnsignedShort(-1967463183);
				this.clipTop = (short) buffer.readUnsignedShort(-1967463183);
				this.clipRight = (short) buffer.readUnsignedShort(-1967463183);
				this.clipBottom = (short) buffer.readUnsignedShort(-1967463183);
				int shift = 3;
				this.clipLeft <<= shift;
				this.clipTop <<= shift;
				this.clipRight <<= shift;
				this.clipBottom <<= shift;
			} else if (opcode == 2) {
				if (guard == 1861231344) {
					return;
				}

				// The byte is read and dropped, which keeps the stream aligned for the next
				// opcode.
				buffer.readUnsignedByte((byte) 96);
			} else if (3 == opcode) {
				// scaleBase and scaleDelta are the two ends whose midpoint finishLoad subtracts
				// from limitG.
				this.scaleBase = buffer.readInt((short) 5890) * -1556571325;
				this.scaleDelta = buffer.readInt((short) 5890) * 1239732045;
			} else if (opcode == 4) {
				if (guard == 1861231344) {
					while (true) {
					}
				}

				// frameCount is an unsigned byte in 0..255, while altId is read as a signed short
				// and may be negative.
				this.frameCount = -367998643 * buffer.readUnsignedByte((byte) 28);
				this.altId = -1200313007 * buffer.readSignedShort(-1342647884);
			} else if (5 == opcode) {
				if (guard == 1861231344) {
					throw new IllegalStateException();
				}

				// The unsigned short is shifted left by 14 in total: 3 becomes 49152, and the
				// largest input, 65535, gives 1073725440, which still fits in an int. Opcode 5
				// copies this value into depthFront as well, whereas opcode 31 reads the two
				// separately.
				this.depthBack = 483926759 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
				this.depthFront = this.depthBack * -1085965925;
			} else if (6 == opcode) {
				if (guard == 1861231344) {
					return;
				}

				// A record without opcode 6 leaves both packed values at zero, so every channel
				// start and end byte in finishLoad is 0.
				this.hueSeed = -813466283 * buffer.readInt((short) 5890);
				this.hueSource = buffer.readInt((short) 5890) * 633377609;
			} else if (7 == opcode) {
				if (guard == 1861231344) {
					throw new IllegalStateException();
				}

				// originB scales all four divisors in finishLoad. If it is left at zero, every
				// divisor comes out zero and takes its fallback.
				this.originA = -624306777 * buffer.readUnsignedShort(-1967463183);
				this.originB = -1020135249 * buffer.readUnsignedShort(-1967463183);
			} else if (8 == opcode) {
				if (guard == 1861231344) {
					return;
				}

				this.shadowA = -1157646073 * buffer.readUnsignedShort(-1967463183);
				this.offsetX = buffer.readUnsignedShort(-1967463183) * 566185433;
			} else if (9 == opcode) {
				// A count byte allows 0..255 entries, each an unsigned short. A count of 0 gives
				// an empty array rather than null, and a repeated opcode replaces the earlier
				// array.
				int count = buffer.readUnsignedByte((byte) 32);
				this.modelIds = new int[count];

				for (int index = 0; index < count; ++index) {
					if (guard == 1861231344) {
						while (true) {
						}
					}

					this.modelIds[index] = buffer.readUnsignedShort(-1967463183);
				}
			} else if (10 == opcode) {
				if (guard == 1861231344) {
					while (true) {
					}
				}

				// Uses the same count-prefixed layout as opcode 9.
				int count = buffer.readUnsignedByte((byte) 74);
				this.colourIds = new int[count];

				for (int index = 0; index < count; ++index) {
					this.colourIds[index] = buffer.readUnsignedShort(-1967463183);
				}
			} else if (opcode == 12) {
				if (guard == 1861231344) {
					return;
				}

				// minTime and fadeIn are signed shorts, so they can fall to -2 or below;
				// finishLoad then leaves isDynamic false.
				this.minTime = -1774296357 * buffer.readSignedShort(-936734030);
			} else if (opcode == 13) {
				if (guard == 1861231344) {
					throw new IllegalStateException();
				}

				this.fadeIn = -931764215 * buffer.readSignedShort(-1134608605);
			} else if (opcode == 14) {
				if (guard == 1861231344) {
					throw new IllegalStateException();
				}

				this.lightLevel = buffer.readUnsignedShort(-1967463183) * 1090561095;
			} else if (15 == opcode) {
				this.baseWidth = -378997937 * buffer.readUnsignedShort(-1967463183);
			} else if (16 == opcode) {
				if (guard == 1861231344) {
					while (true) {
					}
				}

				// Only a byte of exactly 1 gives true; any other byte value gives false.
				boolean flag;
				if (buffer.readUnsignedByte((byte) 47) == 1) {
					if (guard == 1861231344) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				this.hasSeq = flag;
				this.offsetZ = -2012741561 * buffer.readUnsignedShort(-1967463183);
				this.offsetY = -815906469 * buffer.readUnsignedShort(-1967463183);
				this.flipY = buffer.readUnsignedByte((byte) 63) == 1;
			} else if (opcode == 17) {
				if (guard == 1861231344) {
					while (true) {
					}
				}

				this.timeOffset = 822283637 * buffer.readUnsignedShort(-1967463183);
			} else if (opcode == 18) {
				if (guard == 1861231344) {
					throw new IllegalStateException();
				}

				// Four bytes packed into one int. finishLoad uses its bytes at shifts 16, 8, 0 and
				// 24 as the channel targets, and a zero value skips that whole block.
				this.tintStrength = -1520139861 * buffer.readInt((short) 5890);
			} else if (19 == opcode) {
				if (guard == 1861231344) {
					throw new IllegalStateException();
				}

				this.sizeScale = 920229937 * buffer.readUnsignedByte((byte) 74);
			} else if (opcode == 20) {
				if (guard == 1861231344) {
					while (true) {
					}
				}

				// spanY and spanX are single bytes in 0..255; finishLoad uses them for divisorA
				// and divisorB.
				this.spanY = -397833265 * buffer.readUnsignedByte((byte) 16);
			} else if (opcode == 21) {
				if (guard == 1861231344) {
					throw new IllegalStateException();
				}

				this.spanX = buffer.readUnsignedByte((byte) 14) * 1946483805;
			} else if (22 == opcode) {
				if (guard == 1861231344) {
					return;
				}

				// A full int, compared with -1 in finishLoad to decide whether resultE is derived.
				this.limitG = -1884596939 * buffer.readInt((short) 5890);
			} else if (opcode == 23) {
				this.limitH = -815035001 * buffer.readUnsignedByte((byte) 93);
			} else if (opcode == 24) {
				// Opcodes 24, 26, 30, 32, 33 and 34 carry no payload. Each only moves one flag
				// away from its constructor default.
				this.isTransparent = false;
			} else if (25 == opcode) {
				if (guard == 1861231344) {
					return;
				}

				int count = buffer.readUnsignedByte((byte) 106);
				this.textureIds = new int[count];

				for (int index = 0; index < count; ++index) {
					if (guard == 1861231344) {
						throw new IllegalStateException();
					}

					this.textureIds[index] = buffer.readUnsignedShort(-1967463183);
				}
			} else if (opcode == 26) {
				if (guard == 1861231344) {
					return;
				}

				this.shadowFlag = false;
			} else if (27 == opcode) {
				if (guard == 1861231344) {
					while (true) {
					}
				}

				// Gets the same 14-bit left shift as the depth values from opcodes 5 and 31, and
				// finishLoad subtracts their midpoint from it.
				this.scaleMax = -644657419 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
			} else if (28 == opcode) {
				if (guard == 1861231344) {
					return;
				}

				this.vertexLimit = -2130388517 * buffer.readUnsignedByte((byte) 11);
			} else if (opcode == 29) {
				if (guard == 1861231344) {
					throw new IllegalStateException();
				}

				// skipValue moves past one value without storing it. How many bytes it consumes is
				// decided inside ByteBuffer2.
				buffer.skipValue((byte) 54);
			} else if (30 == opcode) {
				this.hasAlpha = true;
			} else if (31 == opcode) {
				if (guard == 1861231344) {
					while (true) {
					}
				}

				// depthFront comes first in the payload, then depthBack, and each gets the same
				// shift as in opcode 5.
				this.depthFront = 1621053661 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
				this.depthBack = 483926759 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
			} else if (32 == opcode) {
				if (guard == 1861231344) {
					throw new IllegalStateException();
				}

				this.usesLight = false;
			} else if (33 == opcode) {
				if (guard == 1861231344) {
					throw new IllegalStateException();
				}

				this.isSolid = true;
			} else if (opcode == 34) {
				if (guard == 1861231344) {
					while (true) {
					}
				}

				this.canCull = false;
			}
		} catch (RuntimeException exception) {
			// Any runtime failure while reading a payload is rethrown wrapped, tagged with this
			// method.
			throw ErrorWrapper.wrapException(exception, "is.b(" + ')');
		}
	}

	public static void setStoreSource(IndexedCache store) {
		ScriptDispatcher.cacheStore = store;
	}

	/**
	 * Returns the same instance to every caller while it stays cached, so a change made by one
	 * caller is seen by all the others. A null file still produces a defaults-only instance, which
	 * goes through finishLoad and is cached, so that id is not fetched again while the entry
	 * remains.
	 */
	public static ModelDefinition2 getById(int id) {
		ModelDefinition2 definition = (ModelDefinition2) cache.getValueAndTouch((long) id);
		if (definition != null) {
			return definition;
		} else {
			// Fetches the raw record for id through the shared store, which one of the static
			// setters must already have assigned.
			byte[] data = ScriptDispatcher.cacheStore.getFile(0, id, 1208879096);
			definition = new ModelDefinition2();
			if (data != null) {
				definition.readOpcodes(new ByteBuffer2(data), -2132685072);
			}

			// finishLoad has to run after decoding, because its derived fields read the values the
			// opcodes set.
			definition.finishLoad(1079769057);
			// An entry is stored only after finishLoad, so anything this method puts in the cache
			// has its derived fields filled.
			cache.putEntry(definition, id);
			return definition;
		}
	}

	/**
	 * A further copy of the finishLoad derivation. Calling it after decoding recomputes every
	 * derived field from the current inputs and changes nothing else.
	 */
	void computeShadesAlt() {
		if (-1090991789 * this.minTime > -2 || this.fadeIn * -1643796935 > -2) {
			this.isDynamic = true;
		}

		this.shadeA = 1174144765 * (-341796867 * this.hueSeed >> 16 & 255);
		this.shadeB = (this.hueSource * 1540148985 >> 16 & 255) * -1655641627;
		this.mixA = this.shadeB * -1846323207 - -151083327 * this.shadeA;
		this.shadeC = 1599113933 * (this.hueSeed * -341796867 >> 8 & 255);
		this.shadeD = -357279259 * (this.hueSource * 1540148985 >> 8 & 255);
		this.shadeE = this.shadeD * -800941097 - this.shadeC * 853456287;
		this.colourLow = -131002103 * (this.hueSeed * -341796867 & 255);
		this.shadeF = -330993167 * (this.hueSource * 1540148985 & 255);
		this.tintMix = this.shadeF * -393077605 - this.colourLow * -778503341;
		this.shadeG = -1903783383 * (this.hueSeed * -341796867 >> 24 & 255);
		this.shadeH = -789401419 * (this.hueSource * 1540148985 >> 24 & 255);
		this.hueFinal = -1110592585 * this.shadeH - -122411093 * this.shadeG;
		if (1304588547 * this.tintStrength != 0) {
			this.divisorA = 749029507 * (this.spanY * 416783151 * (-1023648177 * this.originB) / 100);
			this.divisorB = -1023648177 * this.originB * (-186337291 * this.spanX) / 100 * 459057933;
			if (this.divisorA * -509393365 == 0) {
				this.divisorA = 749029507;
			}

			this.resultA = 671692835 * (((1304588547 * this.tintStrength >> 16 & 255) - (45270613 * this.shadeA + this.mixA * -371083115 / 2) << 8) / (this.divisorA * -509393365));
			this.resultB = 908022795 * (((this.tintStrength * 1304588547 >> 8 & 255) - (-861401637 * this.shadeE / 2 + this.shadeC * -1206488571) << 8) / (-509393365 * this.divisorA));
			this.resultC = 26533407 * (((1304588547 * this.tintStrength & 255) - (1247776707 * this.tintMix / 2 + this.colourLow * 1572326713) << 8) / (-509393365 * this.divisorA));
			if (0 == this.divisorB * 415112133) {
				this.divisorB = 459057933;
			}

			this.resultD = 1431531851 * (((this.tintStrength * 1304588547 >> 24 & 255) - (this.hueFinal * -1480744629 / 2 + this.shadeG * -447975) << 8) / (this.divisorB * 415112133));
			this.resultA += 671692835 * (this.resultA * 1740978059 > 0 ? -4 : 4);
			this.resultB += 908022795 * (this.resultB * 1750177699 > 0 ? -4 : 4);
			this.resultC += 26533407 * (this.resultC * -961077793 > 0 ? -4 : 4);
			this.resultD += 1431531851 * (this.resultD * 593727587 > 0 ? -4 : 4);
		}

		if (-1 != 309466397 * this.limitG) {
			this.divisorC = -1023648177 * this.originB * (-1378047945 * this.limitH) / 100 * -243946757;
			if (0 == this.divisorC * 1316606003) {
				this.divisorC = -243946757;
			}

			this.resultE = -76885067 * ((309466397 * this.limitG - ((this.scaleDelta * -1911225979 - 18565483 * this.scaleBase) / 2 + 18565483 * this.scaleBase)) / (this.divisorC * 1316606003));
		}

		if (-1 != -1566151331 * this.scaleMax) {
			this.divisorD = 289503827 * this.vertexLimit * (-1023648177 * this.originB) / 100 * -842474309;
			if (0 == 1093470323 * this.divisorD) {
				this.divisorD = -842474309;
			}

			this.resultF = 223451215 * ((this.scaleMax * -1566151331 - ((-1878404905 * this.depthBack - this.depthFront * 2135033717) / 2 + 2135033717 * this.depthFront)) / (this.divisorD * 1093470323));
		}

	}

	/**
	 * Decodes the same opcode layout as readOpcode, but without guard checks or exception
	 * wrapping, so runtime failures propagate unwrapped. readOpcodeC, readOpcodeD and readOpcodeE
	 * repeat it again, and any format change has to be made in every copy.
	 */
	void readOpcodeB(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			this.clipLeft = (short) buffer.readUnsignedShort(-1967463183);
			this.clipTop = (short) buffer.readUnsignedShort(-1967463183);
			this.clipRight = (short) buffer.readUnsignedShort(-1967463183);
			this.clipBottom = (short) buffer.readUnsignedShort(-1967463183);
			int shift = 3;
			this.clipLeft <<= shift;
			this.clipTop <<= shift;
			this.clipRight <<= shift;
			this.clipBottom <<= shift;
		} else if (opcode == 2) {
			buffer.readUnsignedByte((byte) 36);
		} else if (3 == opcode) {
			this.scaleBase = buffer.readInt((short) 5890) * -1556571325;
			this.scaleDelta = buffer.readInt((short) 5890) * 1239732045;
		} else if (opcode == 4) {
			this.frameCount = -367998643 * buffer.readUnsignedByte((byte) 46);
			this.altId = -1200313007 * buffer.readSignedShort(530428012);
		} else if (5 == opcode) {
			this.depthBack = 483926759 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
			this.depthFront = this.depthBack * -1085965925;
		} else if (6 == opcode) {
			this.hueSeed = buffer.readInt((short) 5890) * -813466283;
			this.hueSource = buffer.readInt((short) 5890) * 633377609;
		} else if (7 == opcode) {
			this.originA = -624306777 * buffer.readUnsignedShort(-1967463183);
			this.originB = -1020135249 * buffer.readUnsignedShort(-1967463183);
		} else if (8 == opcode) {
			this.shadowA = -1157646073 * buffer.readUnsignedShort(-1967463183);
			this.offsetX = buffer.readUnsignedShort(-1967463183) * 566185433;
		} else if (9 == opcode) {
			int count = buffer.readUnsignedByte((byte) 96);
			this.modelIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.modelIds[index] = buffer.readUnsignedShort(-1967463183);
			}
		} else if (10 == opcode) {
			int count = buffer.readUnsignedByte((byte) 71);
			this.colourIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.colourIds[index] = buffer.readUnsignedShort(-1967463183);
			}
		} else if (opcode == 12) {
			this.minTime = -1774296357 * buffer.readSignedShort(-1469502434);
		} else if (opcode == 13) {
			this.fadeIn = -931764215 * buffer.readSignedShort(-974844196);
		} else if (opcode == 14) {
			this.lightLevel = buffer.readUnsignedShort(-1967463183) * 1090561095;
		} else if (15 == opcode) {
			this.baseWidth = -378997937 * buffer.readUnsignedShort(-1967463183);
		} else if (16 == opcode) {
			// Reads hasSeq with an inline comparison; as in readOpcode, only a byte of 1 gives
			// true.
			this.hasSeq = buffer.readUnsignedByte((byte) 90) == 1;
			this.offsetZ = -2012741561 * buffer.readUnsignedShort(-1967463183);
			this.offsetY = -815906469 * buffer.readUnsignedShort(-1967463183);
			this.flipY = buffer.readUnsignedByte((byte) 92) == 1;
		} else if (opcode == 17) {
			this.timeOffset = 822283637 * buffer.readUnsignedShort(-1967463183);
		} else if (opcode == 18) {
			this.tintStrength = -1520139861 * buffer.readInt((short) 5890);
		} else if (19 == opcode) {
			this.sizeScale = 920229937 * buffer.readUnsignedByte((byte) 23);
		} else if (opcode == 20) {
			this.spanY = -397833265 * buffer.readUnsignedByte((byte) 40);
		} else if (opcode == 21) {
			this.spanX = buffer.readUnsignedByte((byte) 120) * 1946483805;
		} else if (22 == opcode) {
			this.limitG = -1884596939 * buffer.readInt((short) 5890);
		} else if (opcode == 23) {
			this.limitH = -815035001 * buffer.readUnsignedByte((byte) 79);
		} else if (opcode == 24) {
			this.isTransparent = false;
		} else if (25 == opcode) {
			int count = buffer.readUnsignedByte((byte) 54);
			this.textureIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.textureIds[index] = buffer.readUnsignedShort(-1967463183);
			}
		} else if (opcode == 26) {
			this.shadowFlag = false;
		} else if (27 == opcode) {
			this.scaleMax = -644657419 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
		} else if (28 == opcode) {
			this.vertexLimit = -2130388517 * buffer.readUnsignedByte((byte) 79);
		} else if (opcode == 29) {
			buffer.skipValue((byte) 24);
		} else if (30 == opcode) {
			this.hasAlpha = true;
		} else if (31 == opcode) {
			this.depthFront = 1621053661 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
			this.depthBack = 483926759 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
		} else if (32 == opcode) {
			this.usesLight = false;
		} else if (33 == opcode) {
			this.isSolid = true;
		} else if (opcode == 34) {
			this.canCull = false;
		}

	}

	/**
	 * Another copy of the readOpcode layout. Only the constants passed to the buffer readers
	 * differ, and the payload order is identical.
	 */
	void readOpcodeC(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			this.clipLeft = (short) buffer.readUnsignedShort(-1967463183);
			this.clipTop = (short) buffer.readUnsignedShort(-1967463183);
			this.clipRight = (short) buffer.readUnsignedShort(-1967463183);
			this.clipBottom = (short) buffer.readUnsignedShort(-1967463183);
			int shift = 3;
			this.clipLeft <<= shift;
			this.clipTop <<= shift;
			this.clipRight <<= shift;
			this.clipBottom <<= shift;
		} else if (opcode == 2) {
			buffer.readUnsignedByte((byte) 68);
		} else if (3 == opcode) {
			this.scaleBase = buffer.readInt((short) 5890) * -1556571325;
			this.scaleDelta = buffer.readInt((short) 5890) * 1239732045;
		} else if (opcode == 4) {
			this.frameCount = -367998643 * buffer.readUnsignedByte((byte) 49);
			this.altId = -1200313007 * buffer.readSignedShort(-71537496);
		} else if (5 == opcode) {
			this.depthBack = 483926759 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
			this.depthFront = this.depthBack * -1085965925;
		} else if (6 == opcode) {
			this.hueSeed = buffer.readInt((short) 5890) * -813466283;
			this.hueSource = buffer.readInt((short) 5890) * 633377609;
		} else if (7 == opcode) {
			this.originA = -624306777 * buffer.readUnsignedShort(-1967463183);
			this.originB = -1020135249 * buffer.readUnsignedShort(-1967463183);
		} else if (8 == opcode) {
			this.shadowA = -1157646073 * buffer.readUnsignedShort(-1967463183);
			this.offsetX = buffer.readUnsignedShort(-1967463183) * 566185433;
		} else if (9 == opcode) {
			int count = buffer.readUnsignedByte((byte) 114);
			this.modelIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.modelIds[index] = buffer.readUnsignedShort(-1967463183);
			}
		} else if (10 == opcode) {
			int count = buffer.readUnsignedByte((byte) 19);
			this.colourIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.colourIds[index] = buffer.readUnsignedShort(-1967463183);
			}
		} else if (opcode == 12) {
			this.minTime = -1774296357 * buffer.readSignedShort(-2098383278);
		} else if (opcode == 13) {
			this.fadeIn = -931764215 * buffer.readSignedShort(1206926056);
		} else if (opcode == 14) {
			this.lightLevel = buffer.readUnsignedShort(-1967463183) * 1090561095;
		} else if (15 == opcode) {
			this.baseWidth = -378997937 * buffer.readUnsignedShort(-1967463183);
		} else if (16 == opcode) {
			this.hasSeq = buffer.readUnsignedByte((byte) 90) == 1;
			this.offsetZ = -2012741561 * buffer.readUnsignedShort(-1967463183);
			this.offsetY = -815906469 * buffer.readUnsignedShort(-1967463183);
			this.flipY = buffer.readUnsignedByte((byte) 19) == 1;
		} else if (opcode == 17) {
			this.timeOffset = 822283637 * buffer.readUnsignedShort(-1967463183);
		} else if (opcode == 18) {
			this.tintStrength = -1520139861 * buffer.readInt((short) 5890);
		} else if (19 == opcode) {
			this.sizeScale = 920229937 * buffer.readUnsignedByte((byte) 26);
		} else if (opcode == 20) {
			this.spanY = -397833265 * buffer.readUnsignedByte((byte) 28);
		} else if (opcode == 21) {
			this.spanX = buffer.readUnsignedByte((byte) 111) * 1946483805;
		} else if (22 == opcode) {
			this.limitG = -1884596939 * buffer.readInt((short) 5890);
		} else if (opcode == 23) {
			this.limitH = -815035001 * buffer.readUnsignedByte((byte) 96);
		} else if (opcode == 24) {
			this.isTransparent = false;
		} else if (25 == opcode) {
			int count = buffer.readUnsignedByte((byte) 113);
			this.textureIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.textureIds[index] = buffer.readUnsignedShort(-1967463183);
			}
		} else if (opcode == 26) {
			this.shadowFlag = false;
		} else if (27 == opcode) {
			this.scaleMax = -644657419 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
		} else if (28 == opcode) {
			this.vertexLimit = -2130388517 * buffer.readUnsignedByte((byte) 16);
		} else if (opcode == 29) {
			buffer.skipValue((byte) 48);
		} else if (30 == opcode) {
			this.hasAlpha = true;
		} else if (31 == opcode) {
			this.depthFront = 1621053661 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
			this.depthBack = 483926759 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
		} else if (32 == opcode) {
			this.usesLight = false;
		} else if (33 == opcode) {
			this.isSolid = true;
		} else if (opcode == 34) {
			this.canCull = false;
		}

	}

	/**
	 * A copy of readOpcodeC with different constants passed to the readers. Opcode 11 and any
	 * value above 34 consume no payload here either.
	 */
	void readOpcodeD(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			this.clipLeft = (short) buffer.readUnsignedShort(-1967463183);
			this.clipTop = (short) buffer.readUnsignedShort(-1967463183);
			this.clipRight = (short) buffer.readUnsignedShort(-1967463183);
			this.clipBottom = (short) buffer.readUnsignedShort(-1967463183);
			int shift = 3;
			this.clipLeft <<= shift;
			this.clipTop <<= shift;
			this.clipRight <<= shift;
			this.clipBottom <<= shift;
		} else if (opcode == 2) {
			buffer.readUnsignedByte((byte) 61);
		} else if (3 == opcode) {
			this.scaleBase = buffer.readInt((short) 5890) * -1556571325;
			this.scaleDelta = buffer.readInt((short) 5890) * 1239732045;
		} else if (opcode == 4) {
			this.frameCount = -367998643 * buffer.readUnsignedByte((byte) 86);
			this.altId = -1200313007 * buffer.readSignedShort(392133944);
		} else if (5 == opcode) {
			this.depthBack = 483926759 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
			this.depthFront = this.depthBack * -1085965925;
		} else if (6 == opcode) {
			this.hueSeed = buffer.readInt((short) 5890) * -813466283;
			this.hueSource = buffer.readInt((short) 5890) * 633377609;
		} else if (7 == opcode) {
			this.originA = -624306777 * buffer.readUnsignedShort(-1967463183);
			this.originB = -1020135249 * buffer.readUnsignedShort(-1967463183);
		} else if (8 == opcode) {
			this.shadowA = -1157646073 * buffer.readUnsignedShort(-1967463183);
			this.offsetX = buffer.readUnsignedShort(-1967463183) * 566185433;
		} else if (9 == opcode) {
			int count = buffer.readUnsignedByte((byte) 34);
			this.modelIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.modelIds[index] = buffer.readUnsignedShort(-1967463183);
			}
		} else if (10 == opcode) {
			int count = buffer.readUnsignedByte((byte) 4);
			this.colourIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.colourIds[index] = buffer.readUnsignedShort(-1967463183);
			}
		} else if (opcode == 12) {
			this.minTime = -1774296357 * buffer.readSignedShort(-281601337);
		} else if (opcode == 13) {
			this.fadeIn = -931764215 * buffer.readSignedShort(-324463064);
		} else if (opcode == 14) {
			this.lightLevel = buffer.readUnsignedShort(-1967463183) * 1090561095;
		} else if (15 == opcode) {
			this.baseWidth = -378997937 * buffer.readUnsignedShort(-1967463183);
		} else if (16 == opcode) {
			this.hasSeq = buffer.readUnsignedByte((byte) 97) == 1;
			this.offsetZ = -2012741561 * buffer.readUnsignedShort(-1967463183);
			this.offsetY = -815906469 * buffer.readUnsignedShort(-1967463183);
			this.flipY = buffer.readUnsignedByte((byte) 17) == 1;
		} else if (opcode == 17) {
			this.timeOffset = 822283637 * buffer.readUnsignedShort(-1967463183);
		} else if (opcode == 18) {
			this.tintStrength = -1520139861 * buffer.readInt((short) 5890);
		} else if (19 == opcode) {
			this.sizeScale = 920229937 * buffer.readUnsignedByte((byte) 28);
		} else if (opcode == 20) {
			this.spanY = -397833265 * buffer.readUnsignedByte((byte) 10);
		} else if (opcode == 21) {
			this.spanX = buffer.readUnsignedByte((byte) 105) * 1946483805;
		} else if (22 == opcode) {
			this.limitG = -1884596939 * buffer.readInt((short) 5890);
		} else if (opcode == 23) {
			this.limitH = -815035001 * buffer.readUnsignedByte((byte) 109);
		} else if (opcode == 24) {
			this.isTransparent = false;
		} else if (25 == opcode) {
			int count = buffer.readUnsignedByte((byte) 89);
			this.textureIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.textureIds[index] = buffer.readUnsignedShort(-1967463183);
			}
		} else if (opcode == 26) {
			this.shadowFlag = false;
		} else if (27 == opcode) {
			this.scaleMax = -644657419 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
		} else if (28 == opcode) {
			this.vertexLimit = -2130388517 * buffer.readUnsignedByte((byte) 79);
		} else if (opcode == 29) {
			buffer.skipValue((byte) 35);
		} else if (30 == opcode) {
			this.hasAlpha = true;
		} else if (31 == opcode) {
			this.depthFront = 1621053661 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
			this.depthBack = 483926759 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
		} else if (32 == opcode) {
			this.usesLight = false;
		} else if (33 == opcode) {
			this.isSolid = true;
		} else if (opcode == 34) {
			this.canCull = false;
		}

	}

	void finishLoad(int guard) {
		try {
			// isDynamic becomes true when minTime reads above -2, or otherwise when fadeIn does;
			// the nesting is equivalent to the single OR test in computeShades. getById passes
			// 1079769057, which is above -1232156121, so every guard check in this method falls
			// through.
			if (-1090991789 * this.minTime <= -2) {
				if (guard <= -1232156121) {
					throw new IllegalStateException();
				}

				if (this.fadeIn * -1643796935 > -2) {
					this.isDynamic = true;
				}
			} else {
				this.isDynamic = true;
			}

			// Each channel pairs one byte of hueSeed with the same byte of hueSource. For hueSeed
			// reading 0x11223344, the byte at shift 16 is 0x22. The & 255 keeps the shift-24 byte
			// in 0..255 even when the int is negative.
			this.shadeA = 1174144765 * (-341796867 * this.hueSeed >> 16 & 255);
			this.shadeB = (this.hueSource * 1540148985 >> 16 & 255) * -1655641627;
			// mixA is the end byte minus the start byte, so it is negative whenever hueSource's
			// byte is the smaller one.
			this.mixA = this.shadeB * -1846323207 - -151083327 * this.shadeA;
			this.shadeC = 1599113933 * (this.hueSeed * -341796867 >> 8 & 255);
			this.shadeD = -357279259 * (this.hueSource * 1540148985 >> 8 & 255);
			this.shadeE = this.shadeD * -800941097 - this.shadeC * 853456287;
			this.colourLow = -131002103 * (this.hueSeed * -341796867 & 255);
			this.shadeF = -330993167 * (this.hueSource * 1540148985 & 255);
			this.tintMix = this.shadeF * -393077605 - this.colourLow * -778503341;
			this.shadeG = -1903783383 * (this.hueSeed * -341796867 >> 24 & 255);
			this.shadeH = -789401419 * (this.hueSource * 1540148985 >> 24 & 255);
			this.hueFinal = -1110592585 * this.shadeH - -122411093 * this.shadeG;
			// The four tint channels are derived only when tintStrength reads nonzero.
			if (1304588547 * this.tintStrength != 0) {
				if (guard <= -1232156121) {
					return;
				}

				// divisorA is spanY times originB over 100, and divisorB is spanX times originB
				// over 100, with integer division truncating. spanY 50 and originB 10 give 500 /
				// 100 = 5, and any product under 100 truncates to zero.
				this.divisorA = 749029507 * (this.spanY * 416783151 * (-1023648177 * this.originB) / 100);
				this.divisorB = -1023648177 * this.originB * (-186337291 * this.spanX) / 100 * 459057933;
				// A zero divisor would make the divisions below throw ArithmeticException. The
				// fallback read back here is a product of two odd constants, so it is odd and
				// therefore nonzero.
				if (this.divisorA * -509393365 == 0) {
					if (guard <= -1232156121) {
						return;
					}

					this.divisorA = 749029507;
				}

				// The subtraction binds tighter than the shift. Each result is (target byte minus
				// the midpoint start + half the difference) times 256, over the divisor. Target
				// 200, start 100 and end 150 give 200 - 125 = 75, then 19200, and with divisorA 5
				// the result is 3840; the division truncates toward zero.
				this.resultA = 671692835 * (((1304588547 * this.tintStrength >> 16 & 255) - (45270613 * this.shadeA + this.mixA * -371083115 / 2) << 8) / (this.divisorA * -509393365));
				this.resultB = 908022795 * (((this.tintStrength * 1304588547 >> 8 & 255) - (-861401637 * this.shadeE / 2 + this.shadeC * -1206488571) << 8) / (-509393365 * this.divisorA));
				this.resultC = 26533407 * (((1304588547 * this.tintStrength & 255) - (1247776707 * this.tintMix / 2 + this.colourLow * 1572326713) << 8) / (-509393365 * this.divisorA));
				if (0 == this.divisorB * 415112133) {
					if (guard <= -1232156121) {
						while (true) {
						}
					}

					this.divisorB = 459057933;
				}

				// The top byte divides by divisorB, which is built from spanX, while the other
				// three channels share divisorA.
				this.resultD = 1431531851 * (((this.tintStrength * 1304588547 >> 24 & 255) - (this.hueFinal * -1480744629 / 2 + this.shadeG * -447975) << 8) / (this.divisorB * 415112133));
				// Each result then moves by four in the same scaled form used for its assignment:
				// down when it reads positive, up when it reads zero or negative.
				this.resultA += 671692835 * (this.resultA * 1740978059 > 0 ? -4 : 4);
				this.resultB += 908022795 * (this.resultB * 1750177699 > 0 ? -4 : 4);
				// stepC and stepD make the same plus-or-minus-four adjustment as the two lines
				// above, written out as branches.
				int stepC;
				if (this.resultC * -961077793 > 0) {
					if (guard <= -1232156121) {
						while (true) {
						}
					}

					stepC = -4;
				} else {
					stepC = 4;
				}

				this.resultC += 26533407 * stepC;
				int stepD;
				if (this.resultD * 593727587 > 0) {
					if (guard <= -1232156121) {
						throw new IllegalStateException();
					}

					stepD = -4;
				} else {
					stepD = 4;
				}

				this.resultD += 1431531851 * stepD;
			}

			if (-1 != 309466397 * this.limitG) {
				if (guard <= -1232156121) {
					while (true) {
					}
				}

				// divisorC is originB times limitH over 100. It gets the same zero fallback, whose
				// read value is odd and so nonzero.
				this.divisorC = -1023648177 * this.originB * (-1378047945 * this.limitH) / 100 * -243946757;
				if (0 == this.divisorC * 1316606003) {
					if (guard <= -1232156121) {
						while (true) {
						}
					}

					this.divisorC = -243946757;
				}

				// The subtrahend is the midpoint of scaleBase and scaleDelta. For scaleBase 100,
				// scaleDelta 300 and limitG 1000, the midpoint is 100 + 200 / 2 = 200, leaving 800
				// to divide by divisorC.
				this.resultE = -76885067 * ((309466397 * this.limitG - ((this.scaleDelta * -1911225979 - 18565483 * this.scaleBase) / 2 + 18565483 * this.scaleBase)) / (this.divisorC * 1316606003));
			}

			// resultF is derived only when scaleMax reads something other than -1.
			if (-1 != -1566151331 * this.scaleMax) {
				if (guard <= -1232156121) {
					return;
				}

				// divisorD is vertexLimit times originB over 100, with the same zero fallback.
				this.divisorD = 289503827 * this.vertexLimit * (-1023648177 * this.originB) / 100 * -842474309;
				if (0 == 1093470323 * this.divisorD) {
					if (guard <= -1232156121) {
						return;
					}

					this.divisorD = -842474309;
				}

				// With depthFront 49152 and depthBack 81920, the midpoint is 65536. A scaleMax of
				// 114688 then leaves 49152 to divide by divisorD.
				this.resultF = 223451215 * ((this.scaleMax * -1566151331 - ((-1878404905 * this.depthBack - this.depthFront * 2135033717) / 2 + 2135033717 * this.depthFront)) / (this.divisorD * 1093470323));
			}

		} catch (RuntimeException exception) {
			// Runtime failures during derivation are rethrown wrapped, tagged with this method.
			throw ErrorWrapper.wrapException(exception, "is.r(" + ')');
		}
	}

	/**
	 * Yet another copy of the finishLoad derivation, with the OR form of the isDynamic test and no
	 * guard checks.
	 */
	void computeShadesCopy() {
		if (-1090991789 * this.minTime > -2 || this.fadeIn * -1643796935 > -2) {
			this.isDynamic = true;
		}

		this.shadeA = 1174144765 * (-341796867 * this.hueSeed >> 16 & 255);
		this.shadeB = (this.hueSource * 1540148985 >> 16 & 255) * -1655641627;
		this.mixA = this.shadeB * -1846323207 - -151083327 * this.shadeA;
		this.shadeC = 1599113933 * (this.hueSeed * -341796867 >> 8 & 255);
		this.shadeD = -357279259 * (this.hueSource * 1540148985 >> 8 & 255);
		this.shadeE = this.shadeD * -800941097 - this.shadeC * 853456287;
		this.colourLow = -131002103 * (this.hueSeed * -341796867 & 255);
		this.shadeF = -330993167 * (this.hueSource * 1540148985 & 255);
		this.tintMix = this.shadeF * -393077605 - this.colourLow * -778503341;
		this.shadeG = -1903783383 * (this.hueSeed * -341796867 >> 24 & 255);
		this.shadeH = -789401419 * (this.hueSource * 1540148985 >> 24 & 255);
		this.hueFinal = -1110592585 * this.shadeH - -122411093 * this.shadeG;
		if (1304588547 * this.tintStrength != 0) {
			this.divisorA = 749029507 * (this.spanY * 416783151 * (-1023648177 * this.originB) / 100);
			this.divisorB = -1023648177 * this.originB * (-186337291 * this.spanX) / 100 * 459057933;
			if (this.divisorA * -509393365 == 0) {
				this.divisorA = 749029507;
			}

			this.resultA = 671692835 * (((1304588547 * this.tintStrength >> 16 & 255) - (45270613 * this.shadeA + this.mixA * -371083115 / 2) << 8) / (this.divisorA * -509393365));
			this.resultB = 908022795 * (((this.tintStrength * 1304588547 >> 8 & 255) - (-861401637 * this.shadeE / 2 + this.shadeC * -1206488571) << 8) / (-509393365 * this.divisorA));
			this.resultC = 26533407 * (((1304588547 * this.tintStrength & 255) - (1247776707 * this.tintMix / 2 + this.colourLow * 1572326713) << 8) / (-509393365 * this.divisorA));
			if (0 == this.divisorB * 415112133) {
				this.divisorB = 459057933;
			}

			this.resultD = 1431531851 * (((this.tintStrength * 1304588547 >> 24 & 255) - (this.hueFinal * -1480744629 / 2 + this.shadeG * -447975) << 8) / (this.divisorB * 415112133));
			this.resultA += 671692835 * (this.resultA * 1740978059 > 0 ? -4 : 4);
			this.resultB += 908022795 * (this.resultB * 1750177699 > 0 ? -4 : 4);
			this.resultC += 26533407 * (this.resultC * -961077793 > 0 ? -4 : 4);
			this.resultD += 1431531851 * (this.resultD * 593727587 > 0 ? -4 : 4);
		}

		if (-1 != 309466397 * this.limitG) {
			this.divisorC = -1023648177 * this.originB * (-1378047945 * this.limitH) / 100 * -243946757;
			if (0 == this.divisorC * 1316606003) {
				this.divisorC = -243946757;
			}

			this.resultE = -76885067 * ((309466397 * this.limitG - ((this.scaleDelta * -1911225979 - 18565483 * this.scaleBase) / 2 + 18565483 * this.scaleBase)) / (this.divisorC * 1316606003));
		}

		if (-1 != -1566151331 * this.scaleMax) {
			this.divisorD = 289503827 * this.vertexLimit * (-1023648177 * this.originB) / 100 * -842474309;
			if (0 == 1093470323 * this.divisorD) {
				this.divisorD = -842474309;
			}

			this.resultF = 223451215 * ((this.scaleMax * -1566151331 - ((-1878404905 * this.depthBack - this.depthFront * 2135033717) / 2 + 2135033717 * this.depthFront)) / (this.divisorD * 1093470323));
		}

	}

	/**
	 * The fourth copy of the layout. Opcode 5 here also copies depthBack into depthFront, while
	 * opcode 31 reads the two separately.
	 */
	void readOpcodeE(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			this.clipLeft = (short) buffer.readUnsignedShort(-1967463183);
			this.clipTop = (short) buffer.readUnsignedShort(-1967463183);
			this.clipRight = (short) buffer.readUnsignedShort(-1967463183);
			this.clipBottom = (short) buffer.readUnsignedShort(-1967463183);
			int shift = 3;
			this.clipLeft <<= shift;
			this.clipTop <<= shift;
			this.clipRight <<= shift;
			this.clipBottom <<= shift;
		} else if (opcode == 2) {
			buffer.readUnsignedByte((byte) 88);
		} else if (3 == opcode) {
			this.scaleBase = buffer.readInt((short) 5890) * -1556571325;
			this.scaleDelta = buffer.readInt((short) 5890) * 1239732045;
		} else if (opcode == 4) {
			this.frameCount = -367998643 * buffer.readUnsignedByte((byte) 117);
			this.altId = -1200313007 * buffer.readSignedShort(-798406309);
		} else if (5 == opcode) {
			this.depthBack = 483926759 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
			this.depthFront = this.depthBack * -1085965925;
		} else if (6 == opcode) {
			this.hueSeed = buffer.readInt((short) 5890) * -813466283;
			this.hueSource = buffer.readInt((short) 5890) * 633377609;
		} else if (7 == opcode) {
			this.originA = -624306777 * buffer.readUnsignedShort(-1967463183);
			this.originB = -1020135249 * buffer.readUnsignedShort(-1967463183);
		} else if (8 == opcode) {
			this.shadowA = -1157646073 * buffer.readUnsignedShort(-1967463183);
			this.offsetX = buffer.readUnsignedShort(-1967463183) * 566185433;
		} else if (9 == opcode) {
			int count = buffer.readUnsignedByte((byte) 39);
			this.modelIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.modelIds[index] = buffer.readUnsignedShort(-1967463183);
			}
		} else if (10 == opcode) {
			int count = buffer.readUnsignedByte((byte) 33);
			this.colourIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.colourIds[index] = buffer.readUnsignedShort(-1967463183);
			}
		} else if (opcode == 12) {
			this.minTime = -1774296357 * buffer.readSignedShort(-1512605826);
		} else if (opcode == 13) {
			this.fadeIn = -931764215 * buffer.readSignedShort(402343758);
		} else if (opcode == 14) {
			this.lightLevel = buffer.readUnsignedShort(-1967463183) * 1090561095;
		} else if (15 == opcode) {
			this.baseWidth = -378997937 * buffer.readUnsignedShort(-1967463183);
		} else if (16 == opcode) {
			this.hasSeq = buffer.readUnsignedByte((byte) 83) == 1;
			this.offsetZ = -2012741561 * buffer.readUnsignedShort(-1967463183);
			this.offsetY = -815906469 * buffer.readUnsignedShort(-1967463183);
			this.flipY = buffer.readUnsignedByte((byte) 25) == 1;
		} else if (opcode == 17) {
			this.timeOffset = 822283637 * buffer.readUnsignedShort(-1967463183);
		} else if (opcode == 18) {
			this.tintStrength = -1520139861 * buffer.readInt((short) 5890);
		} else if (19 == opcode) {
			this.sizeScale = 920229937 * buffer.readUnsignedByte((byte) 99);
		} else if (opcode == 20) {
			this.spanY = -397833265 * buffer.readUnsignedByte((byte) 56);
		} else if (opcode == 21) {
			this.spanX = buffer.readUnsignedByte((byte) 48) * 1946483805;
		} else if (22 == opcode) {
			this.limitG = -1884596939 * buffer.readInt((short) 5890);
		} else if (opcode == 23) {
			this.limitH = -815035001 * buffer.readUnsignedByte((byte) 29);
		} else if (opcode == 24) {
			this.isTransparent = false;
		} else if (25 == opcode) {
			int count = buffer.readUnsignedByte((byte) 77);
			this.textureIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.textureIds[index] = buffer.readUnsignedShort(-1967463183);
			}
		} else if (opcode == 26) {
			this.shadowFlag = false;
		} else if (27 == opcode) {
			this.scaleMax = -644657419 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
		} else if (28 == opcode) {
			this.vertexLimit = -2130388517 * buffer.readUnsignedByte((byte) 91);
		} else if (opcode == 29) {
			buffer.skipValue((byte) 123);
		} else if (30 == opcode) {
			this.hasAlpha = true;
		} else if (31 == opcode) {
			this.depthFront = 1621053661 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
			this.depthBack = 483926759 * (buffer.readUnsignedShort(-1967463183) << 12 << 2);
		} else if (32 == opcode) {
			this.usesLight = false;
		} else if (33 == opcode) {
			this.isSolid = true;
		} else if (opcode == 34) {
			this.canCull = false;
		}

	}

	/**
	 * Empties the shared cache, so the next getById for any id fetches and decodes its record
	 * again. Instances already handed out are left as they are.
	 */
	public static void clearCache() {
		cache.clearAll((short) -31298);
	}

	/**
	 * Builds the audio chain in a fixed order. The mixer is configured first, then two shared
	 * mixers are created on AudioResampler.canvas, a new SampleOutput becomes the second one's
	 * source, a resampler is stored, and AudioMixer.initMixer runs last.
	 */
	public static void initAudio(int guard) {
		try {
			boolean stereo;
			// Stereo is chosen only when the option value is exactly 1. That branch throws unless
			// guard is below -306331157.
			if (ClientRuntime.sessionManager.options.getValue((byte) 102) == 1) {
				if (guard >= -306331157) {
					throw new IllegalStateException();
				}

				stereo = true;
			} else {
				stereo = false;
			}

			// configure must come before the createShared calls that depend on it.
			SampleMixer.configure(22050, stereo, 2);
			ActionDispatcher.cachedState = SampleMixer.createShared(AudioResampler.canvas, 0, 22050);
			ViewUtil.detachIfFlagged(true, TextMarkup.copyAndSet(null, (byte) -111), (byte) 16);
			PlayerSync2.syncState = SampleMixer.createShared(AudioResampler.canvas, 1, 2048);
			OpcodeState.sharedOutput = new SampleOutput();
			// sharedOutput is assigned to the static field before it is attached, so both hold the
			// same SampleOutput.
			PlayerSync2.syncState.setSource(OpcodeState.sharedOutput);
			// Constructed after configure, so it reads SampleMixer.sampleRate as that call left
			// it, with 22050 as the other rate.
			ModelLoadTask.sharedState = new AudioResampler(22050, SampleMixer.sampleRate);
			AudioMixer.initMixer((short) -15759);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "is.n(" + ')');
		}
	}

	/**
	 * Pushes the int operand of the current instruction onto the script's int stack without
	 * advancing pc. Writing past the end of intStack raises ArrayIndexOutOfBoundsException, which
	 * is rethrown wrapped.
	 */
	static final void pushInt(ScriptState state, byte guard) {
		try {
			// Grows stackSize first (-= 1803142971 adds one in the stored form), then writes the
			// current instruction's int operand into the slot just below the new stack size.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = state.intOperands[state.pc * -553311243];
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "is.t(" + ')');
		}
	}

	/**
	 * Closes the active music resource and clears both static references. It does nothing when
	 * none is active, so a second call has no effect.
	 */
	static void releaseMusic(byte guard) {
		try {
			if (ArrayUtil.active != null) {
				// close runs before the references are dropped, so the resource is shut while this
				// code can still reach it.
				ArrayUtil.active.close(-260363578);
				ArrayUtil.active = null;
				ArrayUtil.activeData = null;
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "is.d(" + ')');
		}
	}
}
