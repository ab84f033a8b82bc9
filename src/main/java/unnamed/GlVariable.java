package unnamed;

/**
 * A uniform of a "gl" shader group, the OpenGL side of MapPathFilter, kept with the group whose
 * programs it belongs to.
 *
 * Its lookups (value, code) give the uniform's location in a program of the group: each program
 * asks GL for the locations of the group's uniforms by name once it is linked (GlProgram.isReady).
 */
public class GlVariable extends AbstractVariable {

	final GlProgramBinding binding;
	/** Location of the uniform in each program of the group, by the program's index; -1 where the program lacks it. */
	int[] locations = new int[0];

	GlVariable(GlProgramBinding binding, EntryDefinition definition) {
		super(definition);
		this.binding = binding;
	}

	/** Keeps the location the program of the index found for this uniform. */
	final void setLocation(int program, int location) {
		// New slots are filled with -1. For example, with length 2, program 4 grows the array to
		// 5, and programs 2 and 3 read as lacking the uniform.
		if (program >= locations.length) {
			int[] grown = new int[program + 1];
			java.util.Arrays.fill(grown, -1);
			System.arraycopy(locations, 0, grown, 0, locations.length);
			locations = grown;
		}
		locations[program] = location;
	}

	/** The location in the group's current program, -1 when there is none. */
	final int location() {
		// getChildCursor is taken as the index of the group's current program.
		return value(binding.getChildCursor());
	}

	/**
	 * The location in the program of the index, -1 when the program lacks the uniform or is not
	 * linked yet.
	 */
	@Override
	public final int value(int program) {
		// A negative index, or a program that has not reported a location yet, gives -1 and never
		// throws.
		return program >= 0 && program < locations.length ? locations[program] : -1;
	}

	/** Same as value. */
	@Override
	public final int code(int program) {
		return value(program);
	}

	/** As MapPathFilter, every id is accepted by the five tests. */
	@Override
	public boolean matches(int id) {
		return true;
	}

	@Override
	public boolean holds(int id) {
		return true;
	}

	@Override
	public boolean test(int id) {
		return true;
	}

	@Override
	public boolean accepts(int id) {
		return true;
	}

	@Override
	public boolean qualifies(int id) {
		return true;
	}
}
