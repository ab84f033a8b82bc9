package unnamed;

import jaggl.OpenGL;

/**
 * One GLSL program of a "gl" shader group, the OpenGL side of ShaderProgram: the definition's
 * title names the vertex shader's source and its description the fragment shader's, both files of
 * the "gl" group; they are compiled and linked the first time the program is asked whether it is
 * ready, and GlProgramBinding makes handle the program in use.
 *
 * Abstract as yet: the uniform setters (AbstractRenderer2's drawing and state calls) need the
 * uniforms' locations, and how a GlVariable finds them in a program is not in the code.
 */
public abstract class GlProgram extends AbstractRenderer2 {

	final GlContext context;
	final GlProgramBinding binding;
	/** Sources of the two stages, null for a stage the definition doesn't name. */
	byte[] vertexSource;
	byte[] fragmentSource;
	/** The linked program, 0 until isReady succeeds. */
	int handle;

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
		int vertexShader = compile(/* GL_VERTEX_SHADER */35633, vertexSource);
		int fragmentShader = compile(/* GL_FRAGMENT_SHADER */35632, fragmentSource);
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
		if (status[0] == 0) {
			OpenGL.glDeleteProgram(program);
			return false;
		}
		handle = program;
		return true;
	}

	/** The shader of the kind made from source, 0 for no source or when it doesn't compile. */
	private static int compile(int type, byte[] source) {
		if (source == null) {
			return 0;
		}
		int shader = OpenGL.glCreateShader(type);
		OpenGL.glShaderSource(shader, 1, new String[] { new String(source) }, null, 0);
		OpenGL.glCompileShader(shader);
		int[] status = new int[1];
		OpenGL.glGetShaderiv(shader, /* GL_COMPILE_STATUS */35713, status, 0);
		if (status[0] == 0) {
			OpenGL.glDeleteShader(shader);
			return 0;
		}
		return shader;
	}

	@Override
	public boolean isVisible() {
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
			if (context.activeProgram == this) {
				OpenGL.glUseProgram(0);
				context.activeProgram = null;
			}
			OpenGL.glDeleteProgram(handle);
			handle = 0;
		}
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
}
