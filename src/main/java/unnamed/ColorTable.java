/*
 * Builds a table of typed integer lists from a byte array. It also holds two static helpers that
 * do not use the instance: one pops a value off a script stack and passes the matching widget node
 * and widget group to ModelCache.setDisplayName, and the other fills the shared
 * ActionDispatcher.intBuffer with 65536 colours. The constructor reads every field through one
 * ByteBuffer2, column by column, so the bytes must hold all types, then all flags, sizes, list
 * lengths and list values in that order.
 */
package unnamed;

public class ColorTable extends Node2 {
	public static final int TYPE_EMPTY = 0;
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;
	public static final int TYPE_SOLID = 5;
	static final int TYPE_SIX = 6;
	public static final int TYPE_SEVEN = 7;
	public static final int TYPE_EIGHT = 8;
	public static final int TYPE_NINE = 9;
	public static final int TYPE_TEN = 10;
	
	/**
	 * Id of this table
	 */
	int index;
	
	/**
	 * Type of each entry
	 */
	int[] types;
	
	/**
	 * Number of entries
	 */
	int count;
	int[] sizes;
	
	/**
	 * Entries
	 */
	int[][] entries;
	
	/**
	 * Flag of each entry
	 */
	boolean[] flags;
	
	ColorTable(int id, byte[] bytes) {
		try {
			index = -1183671475 * id;
			
			ByteBuffer2 stream = new ByteBuffer2(bytes);
			// Every array and loop below uses count * -1864945541 as its length, so the parallel
			// arrays stay the same size and index i describes one entry across all of them.
			count = stream.readUnsignedShort(-1967463183) * 1200172723;
			
			types = new int[count * -1864945541];
			entries = new int[count * -1864945541][];
			flags = new boolean[-1864945541 * count];
			sizes = new int[-1864945541 * count];
			
			for(int i = 0; i < count * -1864945541; i++) {
				types[i] = stream.readUnsignedByte((byte)78);
				
				// A stored type of 6 is turned into 2, so the value 6 never stays in types after
				// loading.
				if(6 == types[i]) {
					types[i] = 2;
				}
			}
			
			for(int i = 0; i < count * -1864945541; i++) {
				// Only a byte of exactly 1 gives true; any other value gives false.
				flags[i] = stream.readUnsignedByte((byte)47) == 1;
			}
			
			for(int i = 0; i < -1864945541 * count; i++) {
				sizes[i] = stream.readUnsignedShort(-1967463183);
			}
			
			for(int i = 0; i < -1864945541 * count; i++) {
				// All list lengths are read before any list values, so each entries[i] exists
				// before the nested loop below fills it.
				entries[i] = new int[stream.readSmallUnsigned((short) 799)];
			}
			
			for(int i = 0; i < count * -1864945541; i++) {
				for(int j = 0; j < entries[i].length; j++) {
					entries[i][j] = stream.readSmallUnsigned((short) 17205);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acm.<init>(" + ')');
		}
	}

	static final void dispatchOpcode(ScriptState state, int nil) {
		try {
			// Pops the top of the int stack: intStackSize is shrunk first, and the slot at the new
			// size is then read.
			int opcode = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			WidgetNode compiled = OpcodeMapper.getCachedEntry(opcode, (short)-5664);
			// The group is chosen by the high 16 bits of the same value, so 0x00050003 selects
			// cachedEntries[5].
			WidgetGroup objectDef = ObjectRegistry.cachedEntries[opcode >> 16];
			ModelCache.setDisplayName(compiled, objectDef, state, (byte)-122);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acm.ln(" + ')');
		}
	}
	
	/**
	 * Fills a 65536 entry HSV to RGB lookup table with a slightly randomized gamma
	 */
	static void buildHsvTable(int ptr) {
		try {
			// The table is built only while the buffer is null; once filled, later calls change
			// nothing.
			if(ActionDispatcher.intBuffer == null) {
				if(ptr <= -987361679) {
					while(true) {}
				}
				
				ActionDispatcher.intBuffer = new int[65536];
				// The exponent is 0.7 shifted at random by up to 0.015 either way, so each built
				// table can differ slightly.
				double gammaCorrection = 0.7D + (Math.random() * 0.03D - 0.015D);
				int idx = 0;
				
				for(int row = 0; row < 512; ++row) {
					if(ptr <= -987361679) {
						return;
					}
					
					// The upper six bits of row give 64 hue steps starting at 2.8125 degrees, and
					// the lower three bits give saturation from 0.0625 to 0.9375. The column gives
					// value from 0 to 127/128. The entry index is row * 128 + column, so 512 * 128
					// fills all 65536 slots. For example, row 88 gives a hue of 64.6875, which
					// falls in sector 1 with a remainder of about 0.078.
					float hue = 360.0F * (0.0078125F + (row >> 3) / 64.0F);
					float saturation = 0.0625F + (row & 7) / 8.0F;
					
					for(int column = 0; column < 128; ++column) {
						if(ptr <= -987361679) {
							return;
						}
						
						float value = column / 128.0F;
						float red = 0.0F;
						float green = 0.0F;
						float blue = 0.0F;
						float deltaX = hue / 60.0F;
						int hueSector = (int) deltaX;
						int sector = hueSector % 6;
						float remainder = deltaX - hueSector;
						float minValue = value * (1.0F - saturation);
						float mid1 = value * (1.0F - saturation * remainder);
						float mid2 = value * (1.0F - saturation * (1.0F - remainder));
						
						if(0 == sector) {
							if(ptr <= -987361679) {
								throw new IllegalStateException();
							}
							
							red = value;
							green = mid2;
							blue = minValue;
						} else if(sector == 1) {
							if(ptr <= -987361679) {
								throw new IllegalStateException();
							}
							
							red = mid1;
							green = value;
							blue = minValue;
						} else if(2 == sector) {
							if(ptr <= -987361679) {
								return;
							}
							
							red = minValue;
							green = value;
							blue = mid2;
						} else if(3 == sector) {
							if(ptr <= -987361679) {
								throw new IllegalStateException();
							}
							
							red = minValue;
							green = mid1;
							blue = value;
						} else if(sector == 4) {
							red = mid2;
							green = minValue;
							blue = value;
						} else if(sector == 5) {
							red = value;
							green = minValue;
							blue = mid1;
						}
						
						float redGamma = (float) Math.pow(red, gammaCorrection);
						float greenGamma = (float) Math.pow(green, gammaCorrection);
						float blueGamma = (float) Math.pow(blue, gammaCorrection);
						// After the power each channel is below 1, so its byte is 0 to 255. Adding
						// -16777216, which is 0xFF000000, sets the top byte to all ones. For
						// example, a red of 0.5 becomes 0.5^0.7 ≈ 0.616, which gives byte 157.
						int color = (int) (blueGamma * 256.0F) + (((int) (redGamma * 256.0F) << 16) - 16777216 + ((int) (256.0F * greenGamma) << 8));
						ActionDispatcher.intBuffer[idx++] = color;
					}
				}
				
				return;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acm.d(" + ')');
		}
	}

}
