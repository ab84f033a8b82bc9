package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionDispatcher;
import unnamed.ConfigHolder;
import unnamed.ValueType;

/**
 * Stand-in server's tool: assembles one client script in the form the client decodes it
 * (ConfigDefinition: archive 12, group = script id, file 0), with the instruction kinds of the
 * client's interpreter (the constants of unnamed.ConfigHolder, the one table).
 *
 * Use: {@code new ScriptAssembler(intArgs, stringArgs, longArgs)}, then instructions in order
 * ({@link #op}, {@link #pushInt}, {@link #pushString}, {@link #pushLong}, {@link #branch} to a
 * {@link Label} placed with {@link #mark}, {@link #switchOn}), then {@link #assemble()}. Arguments
 * are the first locals of each type; locals are counted from the local ops used.
 *
 * The format, as ConfigDefinition reads it: the label (CP1252 text ending in a 0 byte), then one
 * slot per instruction: its kind id (2 bytes) and its operand (a string kind: text ending in 0; a
 * long kind: 8 bytes; a fullInt kind: 4 bytes; any other: 2 bytes below 32768, else 4 bytes with
 * the top bit set); then the instruction count (4 bytes), the int, string and long local counts
 * and the int, string and long argument counts (2 bytes each); then the switch tables (their
 * count in the short form, each its entry count in 2 bytes and its key/offset pairs in 4 bytes
 * each); last the size of the switch tables' block in 2 bytes. All big-endian. A jump, branch or
 * switch offset counts from the instruction after it.
 */
public final class ScriptAssembler {

	private static final Charset CP1252 = Charset.forName("windows-1252");
	private static final ValueType[] KINDS = ActionDispatcher.getAllValueTypes((short) 4133);

	/** A place in the script that jumps, branches and switch cases go to. */
	public static final class Label {
		int pc = -1;
	}

	private final String name;
	private final int intArgs, stringArgs, longArgs;
	private int intLocals, stringLocals, longLocals;
	private final List<Integer> kinds = new ArrayList<>();
	private final List<Object> operands = new ArrayList<>();
	private final Map<Integer, Label> targets = new LinkedHashMap<>();
	private final List<Map<Integer, Label>> switches = new ArrayList<>();

	public ScriptAssembler(int intArgs, int stringArgs, int longArgs) {
		this("", intArgs, stringArgs, longArgs);
	}

	/** name is the script's label, shown in the client's error messages. */
	public ScriptAssembler(String name, int intArgs, int stringArgs, int longArgs) {
		this.name = name;
		this.intArgs = intLocals = intArgs;
		this.stringArgs = stringLocals = stringArgs;
		this.longArgs = longLocals = longArgs;
	}

	/** An instruction of the given kind (ConfigHolder.*) with its int operand. */
	public ScriptAssembler op(int kind, int operand) {
		if (kind == ConfigHolder.PUSH_STRING || kind == ConfigHolder.PUSH_LONG)
			throw new IllegalArgumentException("use pushString / pushLong");
		if (!KINDS[kind].fullInt && operand < 0)
			throw new IllegalArgumentException("kind " + kind + " stores its operand in the short form, which holds no negative value");
		switch (kind) {
		case ConfigHolder.PUSH_INT_LOCAL:
		case ConfigHolder.POP_INT_LOCAL:
			intLocals = Math.max(intLocals, operand + 1);
			break;
		case ConfigHolder.PUSH_STRING_LOCAL:
		case ConfigHolder.POP_STRING_LOCAL:
			stringLocals = Math.max(stringLocals, operand + 1);
			break;
		case ConfigHolder.PUSH_LONG_LOCAL:
		case ConfigHolder.POP_LONG_LOCAL:
			longLocals = Math.max(longLocals, operand + 1);
			break;
		}
		kinds.add(kind);
		operands.add(operand);
		return this;
	}

	/** An instruction whose operand the op does not read (0, or 1 to act on the second component). */
	public ScriptAssembler op(int kind) {
		return op(kind, 0);
	}

	public ScriptAssembler pushInt(int value) {
		return op(ConfigHolder.PUSH_INT, value);
	}

	public ScriptAssembler pushString(String value) {
		kinds.add(ConfigHolder.PUSH_STRING);
		operands.add(value);
		return this;
	}

	public ScriptAssembler pushLong(long value) {
		kinds.add(ConfigHolder.PUSH_LONG);
		operands.add(value);
		return this;
	}

	/** A jump (ConfigHolder.JUMP) or branch (ConfigHolder.BRANCH_*) to label. */
	public ScriptAssembler branch(int kind, Label label) {
		targets.put(kinds.size(), label);
		return op(kind, 0);
	}

	/** Places label at the next instruction. */
	public ScriptAssembler mark(Label label) {
		label.pc = kinds.size();
		return this;
	}

	/** Pops an int and goes to the case's label; a value without a case goes on to the next instruction. */
	public ScriptAssembler switchOn(Map<Integer, Label> cases) {
		switches.add(new java.util.TreeMap<>(cases));
		return op(ConfigHolder.SWITCH, switches.size() - 1);
	}

	/** Calls script id; its int, string and long arguments are the top values of each stack. */
	public ScriptAssembler call(int id) {
		return op(ConfigHolder.CALL, id);
	}

	public byte[] assemble() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		text(out, name);
		for (int pc = 0; pc < kinds.size(); pc++) {
			int kind = kinds.get(pc);
			short2(out, kind);
			Object operand = operands.get(pc);
			Label target = targets.get(pc);
			if (target != null)
				operand = offset(pc, target);
			if (kind == ConfigHolder.PUSH_STRING)
				text(out, (String) operand);
			else if (kind == ConfigHolder.PUSH_LONG) {
				long value = (Long) operand;
				int4(out, (int) (value >>> 32));
				int4(out, (int) value);
			} else if (KINDS[kind].fullInt)
				int4(out, (Integer) operand);
			else
				compact(out, (Integer) operand);
		}
		int4(out, kinds.size());
		for (int count : new int[] { intLocals, stringLocals, longLocals, intArgs, stringArgs, longArgs })
			short2(out, count);
		ByteArrayOutputStream tables = new ByteArrayOutputStream();
		compact(tables, switches.size());
		for (int pc = 0, table = 0; pc < kinds.size(); pc++) {
			if (kinds.get(pc) != ConfigHolder.SWITCH)
				continue;
			Map<Integer, Label> cases = switches.get(table++);
			short2(tables, cases.size());
			for (Map.Entry<Integer, Label> entry : cases.entrySet()) {
				int4(tables, entry.getKey());
				int4(tables, offset(pc, entry.getValue()));
			}
		}
		out.writeBytes(tables.toByteArray());
		short2(out, tables.size());
		return out.toByteArray();
	}

	/** The interpreter adds the offset to pc and then steps to the next instruction. */
	private static int offset(int pc, Label target) {
		if (target.pc < 0)
			throw new IllegalStateException("label not placed");
		return target.pc - pc - 1;
	}

	private static void text(ByteArrayOutputStream out, String text) {
		out.writeBytes(text.getBytes(CP1252));
		out.write(0);
	}

	private static void short2(ByteArrayOutputStream out, int value) {
		out.write(value >> 8);
		out.write(value);
	}

	private static void int4(ByteArrayOutputStream out, int value) {
		short2(out, value >> 16);
		short2(out, value);
	}

	/** ByteBuffer2.readSmartInt's form: 0..32767 in 2 bytes, larger values in 4 with the top bit set. */
	private static void compact(ByteArrayOutputStream out, int value) {
		if (value < 32768)
			short2(out, value);
		else
			int4(out, value | 0x80000000);
	}
}
