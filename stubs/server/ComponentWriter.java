/*
 * Encodes one interface component into a byte array: the int fields as ints, the flags as one byte
 * each, four small fields as bytes, the strings (a null or empty one as a single 0 byte), the
 * options, every hook in HOOKS order and every list in LISTS order (absent ones as a zero count),
 * the params, the recolour and retexture pairs, then the font id; hook checks each hook name
 * against HOOKS and throws on any other.
 */
package server;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ByteBuffer2;

/**
 * Stand-in server's encoder of one interface component: the fields the client's
 * WidgetNode.decode reads, by the same names, unscaled, written in the same order and form (see
 * the layout documented there). Ids default to -1 (none), everything else to 0, false or null.
 */
public final class ComponentWriter {

	public int actionFlags;
	public int ambientY;
	public int animatedSpriteId = -1;
	public int animationCounter;
	public int animationId = -1;
	public int brightnessLevel;
	public int doCount;
	public int dragRange;
	public int dragThreshold;
	public int faceCount = -1;
	public int footprintX;
	public int footprintZ;
	public int graphicId;
	public int heightFactor;
	public int hiddenFlag;
	public int iconY;
	public int lastUpdateCl;
	public int lightingMode;
	public int lightX;
	public int lineSpacing;
	public int lineWidth;
	public int modelId;
	public int modelOffsetY;
	public int modelsWidth;
	public int modelTintHue;
	public int modelTintLum;
	public int modelTintSat;
	public int modelType;
	public int modelZoom;
	public int morphStep;
	public int morphX;
	public int morphY;
	public int morphZ;
	public int offsetZ;
	public int ownerGroup;
	public int parentId = -1;
	public int playerNameHash;
	public int renderPriority;
	public int rotationX;
	public int scaleX;
	public int scrollX;
	public int scrollY;
	public int seedDx;
	public int seqEnd;
	public int seqStart = -1;
	public int sequenceLength;
	public int sheetCol;
	public int sheetRow;
	public int sortKey;
	public int spriteId = -1;
	public int spriteOffsetX;
	public int spriteOffsetY;
	public int targetMask;
	public int textAlignX;
	public int textAlignY;
	public int tickX;
	public int tintColor;
	public int translucency;
	public int typeCode;
	public int widthStep;

	public boolean animatedText;
	public boolean castShadow;
	public boolean customRotation;
	public boolean flagged;
	public boolean isRandom;
	public boolean isSolid;
	public boolean lineMirrored;
	public boolean noDepthWrite;
	public boolean orthoProjection;
	public boolean textShadow;
	public boolean tiled;

	public int clipFlag;
	public int pickMode;
	public int shadowMode;
	public int tileShape;

	public String displayName;
	public String name;
	public int attrValue;
	public String label = "";
	public String sizeName;
	public String templateName;
	public String[] optionNames;

	/** The hooks, each the script id then its arguments (Integer, String or Long), by hook name. */
	public final Map<String, Object[]> hooks = new LinkedHashMap<>();
	/** The int lists, by name. */
	public final Map<String, int[]> lists = new LinkedHashMap<>();
	/** Named values (Integer or String) by key. */
	public final Map<Integer, Object> params = new LinkedHashMap<>();
	public short[] recolourFrom;
	public short[] recolourTo;
	public short[] retextureFrom;
	public short[] retextureTo;
	public int fontId = -1;

	/** The hooks in the order WidgetNode.decode reads them. */
	static final String[] HOOKS = { "alternateTarget", "altOptions", "eventTarget", "extraA", "extraArrayC", "extraArrayD", "extraB", "extraD", "extraE", "extraG", "extraH", "extraI", "extraSlotA", "extraSlotB", "handler", "listener", "listenerArgs", "paramsEight", "paramsEleven", "paramsFifteen", "paramsFive", "paramsFour", "paramsNine", "paramsOne", "paramsSeven", "paramsTen", "paramsThirteen", "paramsTwelve", "paramsTwo", "parsedText", "primaryHandler", "secondaryHandler", "selectArgs", "targetListener" };
	/** The int lists in the order WidgetNode.decode reads them. */
	static final String[] LISTS = { "handlerTriggers", "mapX", "paramIntArray", "tileFlags", "tileIndices" };

	/** Sets hook {@code name} to run script {@code script} with {@code arguments}. */
	public ComponentWriter hook(String name, int script, Object... arguments) {
		if (!Arrays.asList(HOOKS).contains(name)) {
			throw new IllegalArgumentException(name);
		}
		Object[] hook = new Object[arguments.length + 1];
		hook[0] = script;
		System.arraycopy(arguments, 0, hook, 1, arguments.length);
		this.hooks.put(name, hook);
		return this;
	}

	/** The component's file. */
	public byte[] encode() {
		ByteBuffer2 out = new ByteBuffer2(new byte[65536]);
		int[] ints = { this.actionFlags, this.ambientY, this.animatedSpriteId, this.animationCounter, this.animationId, this.brightnessLevel, this.doCount, this.dragRange, this.dragThreshold, this.faceCount, this.footprintX, this.footprintZ, this.graphicId, this.heightFactor, this.hiddenFlag, this.iconY, this.lastUpdateCl, this.lightingMode, this.lightX, this.lineSpacing, this.lineWidth, this.modelId, this.modelOffsetY, this.modelsWidth, this.modelTintHue, this.modelTintLum, this.modelTintSat, this.modelType, this.modelZoom, this.morphStep, this.morphX, this.morphY, this.morphZ, this.offsetZ, this.ownerGroup, this.parentId, this.playerNameHash, this.renderPriority, this.rotationX, this.scaleX, this.scrollX, this.scrollY, this.seedDx, this.seqEnd, this.seqStart, this.sequenceLength, this.sheetCol, this.sheetRow, this.sortKey, this.spriteId, this.spriteOffsetX, this.spriteOffsetY, this.targetMask, this.textAlignX, this.textAlignY, this.tickX, this.tintColor, this.translucency, this.typeCode, this.widthStep };
		for (int value : ints) {
			out.writeInt(value, 0);
		}
		boolean[] flags = { this.animatedText, this.castShadow, this.customRotation, this.flagged, this.isRandom, this.isSolid, this.lineMirrored, this.noDepthWrite, this.orthoProjection, this.textShadow, this.tiled };
		for (boolean flag : flags) {
			out.writeByte(flag ? 1 : 0, 0);
		}
		out.writeByte(this.clipFlag, 0);
		out.writeByte(this.pickMode, 0);
		out.writeByte(this.shadowMode, 0);
		out.writeByte(this.tileShape, 0);
		writeNullable(out, this.displayName);
		writeNullable(out, this.name);
		out.writeInt(this.attrValue, 0);
		out.writeString(this.label, 0);
		writeNullable(out, this.sizeName);
		writeNullable(out, this.templateName);
		if (this.optionNames == null) {
			out.writeByte(0, 0);
		} else {
			out.writeByte(this.optionNames.length, 0);
			for (String option : this.optionNames) {
				writeNullable(out, option);
			}
		}
		for (String name : HOOKS) {
			Object[] hook = this.hooks.get(name);
			if (hook == null) {
				out.writeByte(0, 0);
				continue;
			}
			out.writeByte(hook.length, 0);
			for (Object value : hook) {
				if (value instanceof String) {
					out.writeByte(1, 0);
					out.writeString((String) value, 0);
				} else if (value instanceof Long) {
					out.writeByte(2, 0);
					out.writeLong((Long) value);
				} else {
					out.writeByte(0, 0);
					out.writeInt((Integer) value, 0);
				}
			}
		}
		for (String name : LISTS) {
			int[] values = this.lists.get(name);
			out.writeShort(values == null ? 0 : values.length, 0);
			for (int index = 0; values != null && index < values.length; index++) {
				out.writeInt(values[index], 0);
			}
		}
		out.writeShort(this.params.size(), 0);
		for (Map.Entry<Integer, Object> param : this.params.entrySet()) {
			out.writeInt(param.getKey(), 0);
			if (param.getValue() instanceof String) {
				out.writeByte(1, 0);
				out.writeString((String) param.getValue(), 0);
			} else {
				out.writeByte(0, 0);
				out.writeInt((Integer) param.getValue(), 0);
			}
		}
		writeReplacements(out, this.recolourFrom, this.recolourTo);
		writeReplacements(out, this.retextureFrom, this.retextureTo);
		out.writeInt(this.fontId, 0);
		return Arrays.copyOf(out.data, out.position * -469647615);
	}

	static void writeNullable(ByteBuffer2 out, String value) {
		if (value == null || value.isEmpty()) {
			out.writeByte(0, 0);
		} else {
			out.writeString(value, 0);
		}
	}

	static void writeReplacements(ByteBuffer2 out, short[] from, short[] to) {
		out.writeByte(from == null ? 0 : from.length, 0);
		for (int slot = 0; from != null && slot < from.length; slot++) {
			out.writeShort(from[slot], 0);
			out.writeShort(to[slot], 0);
		}
	}
}
