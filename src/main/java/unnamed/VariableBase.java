package unnamed;

/**
 * Base of a shader's uniform variables: each is told the index of the shader that holds it among
 * its program's shaders.
 */
public abstract class VariableBase {

	// -1 when the shader is not among the program's shaders.
	int shaderIndex;

	/**
	 * Stored as given; a shader outside the program must be passed as -1.
	 */
	void setShaderIndex(int index) {
		this.shaderIndex = index;
	}
}
