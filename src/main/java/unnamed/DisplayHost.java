/*
 * Defines an abstract input-and-display host whose concrete instances come from two static
 * factories, each wrapping an AWT Component in a new ComponentRenderer. The class also holds a
 * table of integer opcode constants and several static helpers for the script interpreter. Three
 * helpers read a ScriptState and push values onto its int and object stacks. loadDefinition
 * resolves a ConfigDefinition through a shared cache backed by a loader, with two fallback keys,
 * and resetDefaults writes fixed values into LoginController's static fields. Every method that
 * can fail rethrows a RuntimeException through ExceptionWrapper.wrapException, tagged with a short
 * label.
 */
package unnamed;

import java.awt.Component;

public abstract class DisplayHost {

	/**
	 * Each constant's value matches the number in its name. Only those marked public can be seen
	 * outside this package; the rest are package-private.
	 */
	static final int        OPCODE_64     = 64;
	static final int        OPCODE_1      = 1;
	public static final int OPCODE_66     = 66;
	static final int        OPCODE_3      = 3;
	static final int        OPCODE_4      = 4;
	static final int        OPCODE_5      = 5;
	static final int        OPCODE_135    = 135;
	static final int        OPCODE_7      = 7;
	static final int        OPCODE_8      = 8;
	static final int        OPCODE_9      = 9;
	static final int        OPCODE_10     = 10;
	static final int        OPCODE_11     = 11;
	static final int        OPCODE_12     = 12;
	static final int        OPCODE_16     = 16;
	static final int        OPCODE_17     = 17;
	static final int        OPCODE_18     = 18;
	static final int        OPCODE_19     = 19;
	static final int        OPCODE_71     = 71;
	static final int        OPCODE_21     = 21;
	static final int        OPCODE_22     = 22;
	static final int        OPCODE_23     = 23;
	static final int        OPCODE_24     = 24;
	static final int        OPCODE_25     = 25;
	static final int        OPCODE_26     = 26;
	static final int        OPCODE_153    = 153;
	static final int        OPCODE_32     = 32;
	static final int        OPCODE_33     = 33;
	static final int        OPCODE_34     = 34;
	static final int        OPCODE_35     = 35;
	static final int        OPCODE_36     = 36;
	static final int        OPCODE_40     = 40;
	public static final int OPCODE_105    = 105;
	static final int        OPCODE_39     = 39;
	static final int        OPCODE_73     = 73;
	static final int        OPCODE_27     = 27;
	static final int        OPCODE_42     = 42;
	static final int        OPCODE_43     = 43;
	static final int        OPCODE_48     = 48;
	static final int        OPCODE_49     = 49;
	static final int        OPCODE_50     = 50;
	static final int        OPCODE_142    = 142;
	static final int        OPCODE_83     = 83;
	static final int        OPCODE_129    = 129;
	static final int        OPCODE_20     = 20;
	static final int        OPCODE_55     = 55;
	static final int        OPCODE_136    = 136;
	public static final int OPCODE_103    = 103;
	static final int        OPCODE_162    = 162;
	static final int        OPCODE_58     = 58;
	static final int        OPCODE_65     = 65;
	public static final int OPCODE_67     = 67;
	static final int        OPCODE_51     = 51;
	static final int        OPCODE_68     = 68;
	static final int        OPCODE_69     = 69;
	static final int        OPCODE_70     = 70;
	public static final int OPCODE_99     = 99;
	static final int        OPCODE_72     = 72;
	static final int        OPCODE_37     = 37;
	static final int        OPCODE_38     = 38;
	static final int        OPCODE_2      = 2;
	public static final int OPCODE_81     = 81;
	static final int        OPCODE_131    = 131;
	public static final int OPCODE_84     = 84;
	public static final int OPCODE_85     = 85;
	public static final int OPCODE_86     = 86;
	static final int        OPCODE_59     = 59;
	static final int        OPCODE_57     = 57;
	public static final int OPCODE_28     = 28;
	static final int        OPCODE_6      = 6;
	static final int        OPCODE_88     = 88;
	static final int        OPCODE_89     = 89;
	static final int        OPCODE_90     = 90;
	static final int        OPCODE_91     = 91;
	public static final int OPCODE_96     = 96;
	public static final int OPCODE_97     = 97;
	public static final int OPCODE_98     = 98;
	static final int        OPCODE_13     = 13;
	static final int        OPCODE_100    = 100;
	static final int        OPCODE_54     = 54;
	public static final int OPCODE_101    = 101;
	static final int        OPCODE_52     = 52;
	public static final int OPCODE_104    = 104;
	static final int        OPCODE_152    = 152;
	static final int        OPCODE_128    = 128;
	public static final int OPCODE_102    = 102;
	static final int        OPCODE_130    = 130;
	public static final int OPCODE_82     = 82;
	static final int        OPCODE_132    = 132;
	static final int        OPCODE_133    = 133;
	static final int        OPCODE_134    = 134;
	static final int        OPCODE_41     = 41;
	static final int        OPCODE_74     = 74;
	static final int        OPCODE_137    = 137;
	static final int        OPCODE_138    = 138;
	static final int        OPCODE_139    = 139;
	static final int        OPCODE_140    = 140;
	static final int        OPCODE_141    = 141;
	public static final int OPCODE_80     = 80;
	static final int        OPCODE_143    = 143;
	static final int        OPCODE_87     = 87;
	static final int        OPCODE_151    = 151;
	static final int        OPCODE_56     = 56;
	static final int        OPCODE_53     = 53;
	static final int        OPCODE_160    = 160;
	static final int        OPCODE_161    = 161;
	static final int        OPCODE_150    = 150;

	/**
	 * The constructor is package-private, so subclasses must be in this package. The try block
	 * holds no statements, so it only supplies the usual exception wrapping.
	 */
	DisplayHost() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ob.<init>(" + ')');
		}
	}

	/**
	 * No abstract operation has a shared body here. ComponentRenderer is the class both factories
	 * instantiate, so it must implement every one of them.
	 */
	public abstract void update(int i);

	public abstract void start();

	public abstract StatSource nextEntry();

	public abstract void release(int i);

	public abstract StatSource peekEntry();

	public abstract StatSource lastEntry();

	public abstract StatSource firstEntry();

	public abstract boolean isDown(int i);

	public abstract StatSource pollEntry(byte bits);

	public abstract boolean isActive(int i);

	/**
	 * Builds a fresh ComponentRenderer on every call and caches nothing, so two calls give two
	 * independent hosts for the same component.
	 */
	public static DisplayHost create(Component component) {
		return new ComponentRenderer(component);
	}

	public abstract void stop();

	public abstract void dispose();

	/**
	 * Behaves exactly like create; either entry point yields a new ComponentRenderer.
	 */
	public static DisplayHost attach(Component component) {
		return new ComponentRenderer(component);
	}

	public abstract boolean isKeyDown(int key, int guard);

	static final void pushSourceInfo(ResourceSource source, ScriptState scriptState, int i) {
		try {
			// Pushes one int, the classified type, then three objects in a fixed order: text,
			// description, label. Any consumer must read them back in the matching order.
			scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = ProgressBar.classifyType(source, -922817979);
			scriptState.objectStack[(scriptState.objectStackSize += 1599811297) * 800494881 - 1] = ScriptExecutor.textOrEmpty(source, (byte)0);
			scriptState.objectStack[(scriptState.objectStackSize += 1599811297) * 800494881 - 1] = DataType.describe(source, 70064664);
			scriptState.objectStack[(scriptState.objectStackSize += 1599811297) * 800494881 - 1] = WidgetGroup.formatLabel(source, -745709385);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ob.m(" + ')');
		}
	}

	static final void pushHiddenFlag(ScriptState scriptState, int i) {
		try {
			SceneRef componentPosition;

			// The component comes from secondaryRef while useSecondary is set, and from primaryRef
			// otherwise. The chosen reference's entry must be non-null, or the field read fails
			// and is wrapped.
			if (scriptState.useSecondary) {
				if (i >= 710984932) return;

				componentPosition = scriptState.secondaryRef;
			} else componentPosition = scriptState.primaryRef;

			WidgetNode component = componentPosition.entry;
			// The pushed value is hiddenFlag multiplied by a fixed constant, not the raw field.
			scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = 226784903 * component.hiddenFlag;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ob.px(" + ')');
		}
	}

	static final void pushItemCount(ScriptState scriptState, int i) {
		try {
			// itemSource must be set before this runs; otherwise the read fails and is wrapped.
			scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = scriptState.itemSource.count;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ob.yg(" + ')');
		}
	}

	// Looks up the definition for the given id, then the alternative id, then the type's default entry.
	static ConfigDefinition loadDefinition(SkillType type, int id, int altId, byte guard) {
		// Each of the three tiers checks ActionDispatcher.cache before the loader. A tier moves on
		// only when the loader returns null bytes. A record of one byte or less returns null at
		// once, without trying later tiers and without caching.
		try {
			// The id is shifted above the low ten bits (id 3 gives 3072) and the type part is ORed
			// in. The cache uses this key widened to long and shifted left 16, while findGroupId
			// takes the int itself.
			int key = type.typeId * 1260679773 | id << 10;
			ConfigDefinition definition = (ConfigDefinition) ActionDispatcher.cache.lookupNodeTouch((long) key << 16);
			if (null != definition) return definition;

			byte[] data = WidgetBinding.sharedLoader.getGroupBytes(WidgetBinding.sharedLoader.findGroupId(key, (byte) 38), (byte) 1);
			if (data != null) {
				if (guard == 0) throw new IllegalStateException();

				if (data.length <= 1) return null;

				try {
					// A parse error is rethrown with the key appended to its message. A successful
					// parse is tagged with its owning type and cached, so the next call returns it
					// from the first lookup.
					definition = ControlState.createReader(data, (byte) 53);
				} catch (Exception exception) {
					throw new RuntimeException(exception.getMessage() + " " + key);
				}

				definition.owner = type;
				ActionDispatcher.cache.insertNodeChecked(definition, (long) key << 16);
				return definition;
			}

			// Addition binds tighter than the shift, so this is (altId + 65536) << 10. For altId 5
			// that gives 65541 * 1024 = 67113984 before the type part is ORed in.
			key = altId + 65536 << 10 | type.typeId * 1260679773;
			definition = (ConfigDefinition) ActionDispatcher.cache.lookupNodeTouch((long) key << 16);
			if (null != definition) {
				if (guard == 0) throw new IllegalStateException();

				return definition;
			}

			data = WidgetBinding.sharedLoader.getGroupBytes(WidgetBinding.sharedLoader.findGroupId(key, (byte) -82), (byte) 1);
			if (null != data) {
				if (guard == 0) throw new IllegalStateException();

				if (data.length <= 1) {
					if (guard == 0) throw new IllegalStateException();

					return null;
				}

				try {
					definition = ControlState.createReader(data, (byte) 126);
				} catch (Exception exception) {
					throw new RuntimeException(exception.getMessage() + " " + key);
				}

				definition.owner = type;
				ActionDispatcher.cache.insertNodeChecked(definition, (long) key << 16);
				return definition;
			}

			// 0x3fffc00 equals 0xFFFF << 10, so the default key fills exactly the bits the id
			// occupies in the earlier keys.
			key = type.typeId * 1260679773 | 0x3fffc00;
			definition = (ConfigDefinition) ActionDispatcher.cache.lookupNodeTouch((long) key << 16);
			if (definition != null) {
				if (guard == 0) for (;;) {
				}

				return definition;
			}

			data = WidgetBinding.sharedLoader.getGroupBytes(WidgetBinding.sharedLoader.findGroupId(key, (byte) 24), (byte) 1);
			if (data != null) {
				if (data.length <= 1) {
					if (guard == 0) throw new IllegalStateException();

					return null;
				}

				try {
					definition = ControlState.createReader(data, (byte) 65);
				} catch (Exception exception) {
					throw new RuntimeException(exception.getMessage() + " " + key);
				}

				definition.owner = type;
				ActionDispatcher.cache.insertNodeChecked(definition, (long) key << 16);
				return definition;
			}

			// Reached only when the loader returned null bytes for all three keys.
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ob.d(" + ')');
		}
	}

	static final void resetDefaults(int i) {
		try {
			// Restores the three LoginController fields to fixed starting values; sessionExtra is
			// zeroed.
			LoginController.sessionToken = 8098621733201197343L;
			LoginController.sessionExtra = 0L;
			LoginController.worldId = -1889321563;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ob.b(" + ')');
		}
	}

}
