package unnamed;

/**
 * A uniform of a "gl" shader group, the OpenGL side of MapPathFilter, kept with the group whose
 * programs it belongs to.
 *
 * Abstract as yet: its lookups (value, code and the accept tests) give the uniform's location in
 * the group's current program, and how that is found is not in the code.
 */
public abstract class GlVariable extends AbstractVariable {

	final GlProgramBinding binding;

	GlVariable(GlProgramBinding binding, EntryDefinition definition) {
		super(definition);
		this.binding = binding;
	}
}
