package unnamed;

import java.awt.Canvas;

public class RenderMode {

	static final RenderMode DEFAULT = new RenderMode(0);
	static final RenderMode SOLID = new RenderMode(1);
	public static final RenderMode TEXTURED;
	public static final RenderMode BLENDED;
	static final RenderMode MASKED = new RenderMode(2);
	public static final RenderMode ALPHA;
	int id;
	static {
		BLENDED = new RenderMode(3);
		TEXTURED = new RenderMode(4);
		ALPHA = new RenderMode(5);
	}

	RenderMode(int id) {
		try {
			this.id = 1320955417 * id;
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("fn.<init>(").append(')').toString());
		}
	}

	public static RenderMode forId(int id) {
		if(id == DEFAULT.id * -461812183) {
			return DEFAULT;
		}
		return -461812183 * SOLID.id == id ? SOLID : (id == MASKED.id * -461812183 ? MASKED : (BLENDED.id * -461812183 == id ? BLENDED : (id == -461812183 * TEXTURED.id ? TEXTURED : (id == ALPHA.id * -461812183 ? ALPHA : null))));
	}

	static final void dispatchRenderable(ScriptState frame, byte flag) {
		try {
			SceneRef ref;
			if(frame.useSecondary) {
				if(-1 == flag) {
					while(true) {
					}
				}
				ref = frame.secondaryRef;
			}
			else {
				ref = frame.primaryRef;
			}
			ValueEntry.setFcStringArg(ref.entry, ref.table, frame, 692221420);
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("fn.ox(").append(')').toString());
		}
	}

	static final void pushWidgetValue(ScriptState frame, int flag) {
		try {
			int[] tmp = frame.intStack;
			frame.intStackSize -= -1803142971;
			WidgetNode node = OpcodeMapper.getCachedEntry(tmp[frame.intStackSize * 1830323725], (short)-10789);
			int[] tmp3 = frame.intStack;
			frame.intStackSize -= 1803142971;
			tmp3[frame.intStackSize * 1830323725 - 1] = -1468931995 * node.lightingMode;
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("fn.ri(").append(')').toString());
		}
	}

	static final void pushBothFlagsCall(ScriptState frame, int flag) throws RenderException {
		try {
			frame.intStackSize -= 688681354;
			boolean first;
			if(1 == frame.intStack[frame.intStackSize * 1830323725]) {
				if(-831648042 != flag) {
					return;
				}
				first = true;
			}
			else {
				first = false;
			}
			boolean second;
			if(1 == frame.intStack[frame.intStackSize * 1830323725 + 1]) {
				if(-831648042 != flag) {
					throw new IllegalStateException();
				}
				second = true;
			}
			else {
				second = false;
			}
			// guess: the camera's two toggles, which its updates set from bits 0 and 1 (PlayerUpdate).
			TimeDevice.canvasWrapper.flagA = first;
			TimeDevice.canvasWrapper.flagB = second;
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("fn.aiw(").append(')').toString());
		}
	}

	static final void popAndInvokeRenderer(ScriptState frame, int flag) {
		try {
			frame.intStackSize -= 1377362708;
			int first = frame.intStack[frame.intStackSize * 1830323725];
			boolean firstFlag = frame.intStack[1 + frame.intStackSize * 1830323725] == 1;
			int second = frame.intStack[2 + frame.intStackSize * 1830323725];
			boolean secondFlag;
			if(1 == frame.intStack[frame.intStackSize * 1830323725 + 3]) {
				if(-876649749 != flag) {
					throw new IllegalStateException();
				}
				secondFlag = true;
			}
			else {
				secondFlag = false;
			}
			RenderInvoker.resetInterfaceState(first, firstFlag, second, secondFlag, 455234360);
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("fn.any(").append(')').toString());
		}
	}

	static final void invokeWithWidget(ScriptState frame, byte flag) {
		try {
			int[] tmp = frame.intStack;
			frame.intStackSize -= -1803142971;
			int val = tmp[frame.intStackSize * 1830323725];
			Direction.updateFocus(OpcodeMapper.getCachedEntry(val, (short)-31538), ObjectRegistry.cachedEntries[val >> 16], frame, 686765136); // by-id op fn.gf of the body fy.gl (active op afc.gm)
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("fn.gf(").append(')').toString());
		}
	}

	static synchronized RenderContext createRenderer(int mode, Canvas canvas, SampleSource context, IndexedCache cache, int flags, int width, int height, int extraFlags) {
		try {
			if(mode == 0) {
				return ModelCache2.createRenderer(canvas, context, width, height, 1663036985);
			}
			if(2 == mode) {
				if(extraFlags >= -2026241618) {
					while(true) {
					}
				}
				return RenderUtil2.createRenderer(canvas, context, width, height);
			}
			if(1 == mode) {
				if(extraFlags >= -2026241618) {
					throw new IllegalStateException();
				}
				return RendererFactory.createRenderer(canvas, context, flags);
			}
			if(mode == 5) {
				if(extraFlags >= -2026241618) {
					throw new IllegalStateException();
				}
				return GlRendererFactory.createGlRenderer(canvas, context, cache, flags);
			}
			if(mode == 3) {
				if(extraFlags >= -2026241618) {
					throw new IllegalStateException();
				}
				return ClientCanvasLoader.createRenderer(canvas, context, cache, flags);
			}
			throw new IllegalArgumentException("");
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("fn.p(").append(')').toString());
		}
	}

	static final void pushClientValue(ScriptState frame, int flag) {
		try {
			int[] tmp = frame.intStack;
			frame.intStackSize -= -1803142971;
			int idx = tmp[frame.intStackSize * 1830323725];
			int[] tmp2 = frame.intStack;
			frame.intStackSize -= 1803142971;
			tmp2[frame.intStackSize * 1830323725 - 1] = client.intValues[idx];
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("fn.th(").append(')').toString());
		}
	}

	// maps each char to its windows-1252 byte, '?' when there is none
	public static byte[] encodeCp1252(CharSequence input, int flag) {
		try {
			int length = input.length();
			byte[] output = new byte[length];
			for(int i = 0; i < length; ++i) {
				if(flag >= 268795820) {
					throw new IllegalStateException();
				}
				char ch = input.charAt(i);
				if(ch > '\u0000' && ch < '\u0080' || ch >= '\u00a0' && ch <= '\u00ff') {
					output[i] = (byte)ch;
				}
				else if('\u20ac' == ch) {
					if(flag >= 268795820) {
						throw new IllegalStateException();
					}
					output[i] = -128;
				}
				else if('\u201a' == ch) {
					if(flag >= 268795820) {
						throw new IllegalStateException();
					}
					output[i] = -126;
				}
				else if('\u0192' == ch) {
					if(flag >= 268795820) {
						while(true) {
						}
					}
					output[i] = -125;
				}
				else if('\u201e' == ch) {
					output[i] = -124;
				}
				else if(ch == '\u2026') {
					if(flag >= 268795820) {
						throw new IllegalStateException();
					}
					output[i] = -123;
				}
				else if(ch == '\u2020') {
					if(flag >= 268795820) {
						throw new IllegalStateException();
					}
					output[i] = -122;
				}
				else if(ch == '\u2021') {
					output[i] = -121;
				}
				else if('\u02c6' == ch) {
					if(flag >= 268795820) {
						while(true) {
						}
					}
					output[i] = -120;
				}
				else if(ch == '\u2030') {
					output[i] = -119;
				}
				else if(ch == '\u0160') {
					if(flag >= 268795820) {
						throw new IllegalStateException();
					}
					output[i] = -118;
				}
				else if(ch == '\u2039') {
					if(flag >= 268795820) {
						throw new IllegalStateException();
					}
					output[i] = -117;
				}
				else if(ch == '\u0152') {
					if(flag >= 268795820) {
						while(true) {
						}
					}
					output[i] = -116;
				}
				else if(ch == '\u017d') {
					if(flag >= 268795820) {
						while(true) {
						}
					}
					output[i] = -114;
				}
				else if(ch == '\u2018') {
					output[i] = -111;
				}
				else if(ch == '\u2019') {
					output[i] = -110;
				}
				else if('\u201c' == ch) {
					if(flag >= 268795820) {
						throw new IllegalStateException();
					}
					output[i] = -109;
				}
				else if('\u201d' == ch) {
					if(flag >= 268795820) {
						throw new IllegalStateException();
					}
					output[i] = -108;
				}
				else if(ch == '\u2022') {
					if(flag >= 268795820) {
						while(true) {
						}
					}
					output[i] = -107;
				}
				else if(ch == '\u2013') {
					if(flag >= 268795820) {
						throw new IllegalStateException();
					}
					output[i] = -106;
				}
				else if(ch == '\u2014') {
					if(flag >= 268795820) {
						throw new IllegalStateException();
					}
					output[i] = -105;
				}
				else if(ch == '\u02dc') {
					if(flag >= 268795820) {
						while(true) {
						}
					}
					output[i] = -104;
				}
				else if('\u2122' == ch) {
					if(flag >= 268795820) {
						throw new IllegalStateException();
					}
					output[i] = -103;
				}
				else if('\u0161' == ch) {
					if(flag >= 268795820) {
						throw new IllegalStateException();
					}
					output[i] = -102;
				}
				else if('\u203a' == ch) {
					if(flag >= 268795820) {
						throw new IllegalStateException();
					}
					output[i] = -101;
				}
				else if(ch == '\u0153') {
					output[i] = -100;
				}
				else if(ch == '\u017e') {
					output[i] = -98;
				}
				else if(ch == '\u0178') {
					output[i] = -97;
				}
				else {
					output[i] = 63;
				}
			}
			return output;
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("fn.r(").append(')').toString());
		}
	}

	static final void pushClientFlag(ScriptState frame, int flag) {
		try {
			int[] tmp = frame.intStack;
			frame.intStackSize -= 1803142971;
			tmp[frame.intStackSize * 1830323725 - 1] = client.stateFlag ? 1 : 0;
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("fn.ul(").append(')').toString());
		}
	}
}
