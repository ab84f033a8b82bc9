package unnamed;

import jaggl.OpenGL;

/**
 * One GLSL program of a "gl" shader group, the OpenGL side of ShaderProgram: the definition's
 * title names the vertex shader's source and its description the fragment shader's, both files of
 * the "gl" group; they are compiled and linked the first time the program is asked whether it is
 * ready, and GlProgramBinding makes handle the program in use.
 *
 * The uniform setters (AbstractRenderer2's drawing and state calls) take the same kinds of value
 * ShaderProgram checks for and write them at the uniform's location in this program, which must be
 * the one in use; ShaderProgram's four-float registers become vec4 uniforms (arrays of them for
 * the two- and three-register matrices), its 4x4 matrices mat4 uniforms.
 */
public class GlProgram extends AbstractRenderer2 {

	final GlContext context;
	final GlProgramBinding binding;
	/** Sources of the two stages, null for a stage the definition doesn't name. */
	byte[] vertexSource;
	byte[] fragmentSource;
	/** The linked program, 0 until isReady succeeds. */
	int handle;

	/**
	 * Registers with the context at once, before anything is compiled; reset unregisters it
	 * whether or not it was ever linked.
	 */
	GlProgram(GlContext context, GlProgramBinding binding, WidgetDef definition) {
		this.context = context;
		this.binding = binding;
		this.text = definition.name;
		if (definition.title != null) {
			this.hint = definition.title;
			this.vertexSource = context.da("gl", this.hint);
		}
		if (definition.description != null) {
			this.label = definition.description;
			this.fragmentSource = context.da("gl", this.label);
		}
		context.register(this);
	}

	/**
	 * Compiles the stages and links them the first time; false, and tried again on the next call,
	 * while neither stage compiles or the program doesn't link.
	 */
	@Override
	public boolean isReady() {
		if (handle != 0) {
			return true;
		}
		// Both stages are compiled again on every call until the program links, so a source that
		// fails is compiled anew each time it is asked.
		int vertexShader = compile(/* GL_VERTEX_SHADER */35633, vertexSource);
		int fragmentShader = compile(/* GL_FRAGMENT_SHADER */35632, fragmentSource);
		// One stage is enough: a program with only a vertex or only a fragment shader is linked as
		// it is.
		if (vertexShader == 0 && fragmentShader == 0) {
			return false;
		}
		int program = OpenGL.glCreateProgram();
		if (vertexShader != 0) {
			OpenGL.glAttachShader(program, vertexShader);
		}
		if (fragmentShader != 0) {
			OpenGL.glAttachShader(program, fragmentShader);
		}
		OpenGL.glLinkProgram(program);
		// The shaders go with the program once it is deleted.
		if (vertexShader != 0) {
			OpenGL.glDeleteShader(vertexShader);
		}
		if (fragmentShader != 0) {
			OpenGL.glDeleteShader(fragmentShader);
		}
		int[] status = new int[1];
		OpenGL.glGetProgramiv(program, /* GL_LINK_STATUS */35714, status, 0);
		// A program that doesn't link is deleted, its shaders already gone, so nothing is held
		// from one try to the next.
		if (status[0] == 0) {
			OpenGL.glDeleteProgram(program);
			return false;
		}
		// handle is set only after a good link; from here on isReady returns at its first test.
		handle = program;
		// The group's uniforms learn their locations in this program by name.
		int slot = binding.indexOfChild(this, (byte) 79);
		int primaryCount = binding.getPrimaryAlt();
		int secondaryCount = binding.getPrimaryTotal(-1506801343);
		// Primary variables come first, then the secondary ones from slot 0: with 3 primary and 2
		// secondary, i = 3 and 4 read slots 0 and 1. Every one must be a GlVariable, or the cast
		// throws.
		for (int i = 0; i < primaryCount + secondaryCount; i++) {
			GlVariable variable = (GlVariable) (i < primaryCount ? binding.getGraphicAtIndex(i, -1399655546) : binding.getGraphicAtSlot(i - primaryCount, (short) -3959));
			// A name the linked program has no active uniform for gets -1 from GL, which the
			// setters by variable skip.
			variable.setLocation(slot, OpenGL.glGetUniformLocation(program, variable.name));
		}
		return true;
	}

	/** The shader of the kind made from source, 0 for no source or when it doesn't compile. */
	private static int compile(int type, byte[] source) {
		if (source == null) {
			return 0;
		}
		int shader = OpenGL.glCreateShader(type);
		// The bytes become a String in the platform's default charset.
		OpenGL.glShaderSource(shader, 1, new String[] { new String(source) }, null, 0);
		OpenGL.glCompileShader(shader);
		int[] status = new int[1];
		OpenGL.glGetShaderiv(shader, /* GL_COMPILE_STATUS */35713, status, 0);
		// A shader that fails to compile is deleted here, so the caller gets only 0 and holds no
		// name.
		if (status[0] == 0) {
			OpenGL.glDeleteShader(shader);
			return 0;
		}
		return shader;
	}

	@Override
	public boolean isVisible() {
		// Asking whether the program is visible or enabled compiles and links it the first time.
		return isReady();
	}

	@Override
	public boolean isEnabled() {
		return isReady();
	}

	/** Deletes the program (with the context current) and leaves the renderer's resources. */
	@Override
	public void reset() {
		if (handle != 0) {
			// The program in use is let go of first, so context.activeProgram doesn't go on naming
			// it once its handle is deleted.
			if (context.activeProgram == this) {
				OpenGL.glUseProgram(0);
				context.activeProgram = null;
			}
			OpenGL.glDeleteProgram(handle);
			handle = 0;
		}
		// Runs on every call, linked or not.
		context.unregister(this);
	}

	@Override
	public void close() {
		reset();
	}

	@Override
	public void stop() {
		reset();
	}
	/** Matrices in the form a group of vec4 uniforms takes, as ShaderProgram's registers. */
	static final float[] scratch = new float[16];

	/** The uniform's location in this program; the variable must be of kind, else it is refused. */
	static int locationOf(AbstractVariable variable, DefinitionKind kind, DefinitionKind other) {
		// Two kinds are accepted so a float uniform can be of either OPCODE_114 or OPCODE_123; the
		// other setters pass the same kind twice.
		if (variable.getType() != kind && variable.getType() != other) {
			throw new BadArgumentException(variable, "");
		}
		// The variable must be a GlVariable, else the cast throws.
		return ((GlVariable) variable).location();
	}

	/** Binds the texture on the unit and points the sampler uniform at it. */
	final void bindSamplerTo(int location, int unit, UiEventListener texture) {
		context.selectTextureUnit(unit);
		// The texture is bound on the unit even when the sampler is not in the program (location
		// below 0).
		texture.onPress();
		if (location >= 0) {
			OpenGL.glUniform1i(location, unit);
		}
	}

	final void setFloat(AbstractVariable variable, float value) {
		int location = locationOf(variable, DefinitionKind.OPCODE_114, DefinitionKind.OPCODE_123);
		if (location >= 0) {
			OpenGL.glUniform1f(location, value);
		}
	}

	final void setVec2(AbstractVariable variable, float x, float y) {
		int location = locationOf(variable, DefinitionKind.OPCODE_77, DefinitionKind.OPCODE_77);
		if (location >= 0) {
			OpenGL.glUniform2f(location, x, y);
		}
	}

	final void setVec3(AbstractVariable variable, float x, float y, float z) {
		int location = locationOf(variable, DefinitionKind.OPCODE_0, DefinitionKind.OPCODE_0);
		if (location >= 0) {
			OpenGL.glUniform3f(location, x, y, z);
		}
	}

	final void setVec4(AbstractVariable variable, float x, float y, float z, float w) {
		int location = locationOf(variable, DefinitionKind.OPCODE_13, DefinitionKind.OPCODE_13);
		if (location >= 0) {
			OpenGL.glUniform4f(location, x, y, z, w);
		}
	}

	/** count floats of an array uniform, four to an element as in ShaderProgram's registers. */
	final void setArray(AbstractVariable variable, float[] values, int count) {
		int location = locationOf(variable, DefinitionKind.OPCODE_88, DefinitionKind.OPCODE_88);
		if (location >= 0) {
			// count is in floats and GL takes vec4 elements: count 12 sends three; count 10 sends
			// two, and its last two floats go nowhere.
			OpenGL.glUniform4fv(location, count / 4, values, 0);
		}
	}

	final void setMatrix(AbstractVariable variable, Matrix4 matrix) {
		int location = locationOf(variable, DefinitionKind.OPCODE_52, DefinitionKind.OPCODE_52);
		if (location >= 0) {
			// Not transposed: the sixteen values go over in the order GL reads a mat4, column by
			// column.
			OpenGL.glUniformMatrix4fv(location, 1, false, matrix.values, 0);
		}
	}

	/** The first two rows of the matrix, as a texture coordinate transform takes them. */
	final void setMatrix2x4(AbstractVariable variable, Matrix4 matrix) {
		int location = locationOf(variable, DefinitionKind.OPCODE_39, DefinitionKind.OPCODE_39);
		if (location >= 0) {
			// Two vec4 elements, the first eight floats toFloats2x4 leaves in scratch, which every
			// GlProgram shares; its contents hold only until the next such call.
			OpenGL.glUniform4fv(location, 2, matrix.toFloats2x4(scratch), 0);
		}
	}

	@Override
	void setThickness(AbstractVariable variable, float value) {
		setFloat(variable, value);
	}

	@Override
	void setOpacity(AbstractVariable variable, float value) {
		setFloat(variable, value);
	}

	@Override
	void setScale(AbstractVariable variable, float value) {
		setFloat(variable, value);
	}

	@Override
	void drawPoint(AbstractVariable variable, float x, float y) {
		setVec2(variable, x, y);
	}

	@Override
	void translate(AbstractVariable variable, float x, float y) {
		setVec2(variable, x, y);
	}

	@Override
	void moveTo(AbstractVariable variable, float x, float y) {
		setVec2(variable, x, y);
	}

	@Override
	void lineTo(AbstractVariable variable, float x, float y) {
		setVec2(variable, x, y);
	}

	@Override
	void curveTo(AbstractVariable variable, float x, float y) {
		setVec2(variable, x, y);
	}

	@Override
	void drawSpot(AbstractVariable variable, float x, float y, float z) {
		setVec3(variable, x, y, z);
	}

	@Override
	void setPosition(AbstractVariable variable, float x, float y, float z) {
		setVec3(variable, x, y, z);
	}

	@Override
	void drawGlyph(AbstractVariable variable, float x, float y, float z) {
		setVec3(variable, x, y, z);
	}

	@Override
	void drawOval(AbstractVariable variable, float x, float y, float z, float w) {
		setVec4(variable, x, y, z, w);
	}

	@Override
	void drawArcShape(AbstractVariable variable, float x, float y, float z, float w) {
		setVec4(variable, x, y, z, w);
	}

	@Override
	void drawRect(AbstractVariable variable, float x, float y, float z, float w) {
		setVec4(variable, x, y, z, w);
	}

	@Override
	void putFloats(AbstractVariable variable, float[] values, int count) {
		setArray(variable, values, count);
	}

	@Override
	void fillVertices(AbstractVariable variable, float[] values, int count) {
		setArray(variable, values, count);
	}

	@Override
	void loadFloats(AbstractVariable variable, float[] values, int count) {
		setArray(variable, values, count);
	}

	@Override
	void transformPoints(AbstractVariable variable, float[] values, int count) {
		setArray(variable, values, count);
	}

	@Override
	void fillTriangles(AbstractVariable variable, float[] values, int count) {
		setArray(variable, values, count);
	}

	@Override
	void fillStrip(AbstractVariable variable, float[] values, int count) {
		setArray(variable, values, count);
	}

	@Override
	void setColor(AbstractVariable variable, Matrix4 matrix) {
		setMatrix(variable, matrix);
	}

	@Override
	void applyBlend(AbstractVariable variable, Matrix4 matrix) {
		setMatrix(variable, matrix);
	}

	@Override
	void setStroke(AbstractVariable variable, Matrix4 matrix) {
		setMatrix2x4(variable, matrix);
	}

	@Override
	void applyShader(AbstractVariable variable, Matrix4 matrix) {
		setMatrix2x4(variable, matrix);
	}

	@Override
	void setMaterial(AbstractVariable variable, Matrix4 matrix) {
		setMatrix2x4(variable, matrix);
	}

	@Override
	void setImage(AbstractVariable variable, int unit, UiEventListener texture) {
		// Goes by location without locationOf's kind check, so any GlVariable can be a sampler
		// here.
		bindSamplerTo(((GlVariable) variable).location(), unit, texture);
	}

	@Override
	void bindTexture(AbstractVariable variable, int unit, UiEventListener texture) {
		bindSamplerTo(((GlVariable) variable).location(), unit, texture);
	}

	/*
	 * The calls by location take a location of this program as GL gives it.
	 */
	@Override
	void setColorRgb(int location, float x, float y, float z) {
		// Unlike the setters by variable these don't skip -1; GL ignores a uniform call at
		// location -1 without an error.
		OpenGL.glUniform3f(location, x, y, z);
	}

	@Override
	void drawTriangle(int location, float x, float y, float z) {
		OpenGL.glUniform3f(location, x, y, z);
	}

	@Override
	void fillQuad(int location, float x, float y, float z, float w) {
		OpenGL.glUniform4f(location, x, y, z, w);
	}

	@Override
	void drawPath(int location, float x, float y, float z, float w) {
		OpenGL.glUniform4f(location, x, y, z, w);
	}

	@Override
	void drawQuad(int location, float x, float y, float z, float w) {
		OpenGL.glUniform4f(location, x, y, z, w);
	}

	@Override
	void setFilter(int location, Matrix4 matrix) {
		OpenGL.glUniform4fv(location, 2, matrix.toFloats2x4(scratch), 0);
	}

	@Override
	void setPen(int location, Matrix4 matrix) {
		OpenGL.glUniform4fv(location, 2, matrix.toFloats2x4(scratch), 0);
	}

	/** The first three rows of the matrix (ShaderProgram's three registers). */
	@Override
	void setBrush(int location, Matrix4 matrix) {
		// Three vec4 elements: the first twelve of the sixteen floats toFloats4x4 writes.
		OpenGL.glUniform4fv(location, 3, matrix.toFloats4x4(scratch), 0);
	}

	@Override
	void applyMask(int location, Matrix4 matrix) {
		OpenGL.glUniform4fv(location, 3, matrix.toFloats4x4(scratch), 0);
	}

	@Override
	void setFont(int location, Matrix4 matrix) {
		OpenGL.glUniformMatrix4fv(location, 1, false, matrix.values, 0);
	}

	@Override
	void setClip(int location, Matrix4 matrix) {
		OpenGL.glUniformMatrix4fv(location, 1, false, matrix.values, 0);
	}

	@Override
	void setTransform(int location, float[] values, int count) {
		OpenGL.glUniform4fv(location, count / 4, values, 0);
	}

	@Override
	void fillPolygon(int location, float[] values, int count) {
		OpenGL.glUniform4fv(location, count / 4, values, 0);
	}

	@Override
	void setVertices(int location, float[] values, int count) {
		OpenGL.glUniform4fv(location, count / 4, values, 0);
	}

	@Override
	void fillFan(int location, float[] values, int count) {
		OpenGL.glUniform4fv(location, count / 4, values, 0);
	}

	@Override
	void copyFloats(int location, float[] values, int count) {
		OpenGL.glUniform4fv(location, count / 4, values, 0);
	}

	@Override
	void setTexture(int location, int unit, UiEventListener texture) {
		bindSamplerTo(location, unit, texture);
	}

	@Override
	void setSampler(int location, int unit, UiEventListener texture) {
		bindSamplerTo(location, unit, texture);
	}

	@Override
	void bindSampler(int location, int unit, UiEventListener texture) {
		bindSamplerTo(location, unit, texture);
	}
}
