/*
 * Decodes a task record of two unsigned shorts, a string, an int and another unsigned short. On
 * apply or activate, it passes these values to SceneText.add, along with the current
 * ViewportUtil.mapIndex and the scene object that DefinitionKind.getSceneObject returns for the
 * same coordinates and map index.
 */
package unnamed;

public class TextWidget extends Task {
	
	public static int sequence;
	
	static int counter;
	
	final int y;
	
	final int x;
	
	final String text;
	
	final int height;
	
	final int width;
	
	@Override
	public void apply(final int i) {
		try {
			SceneText.add(ViewportUtil.mapIndex * 1240320687, this.y * 1431001129, this.x * 869609629, DefinitionKind.getSceneObject(this.y * 1431001129, this.x * 869609629, ViewportUtil.mapIndex * 1240320687, 1705433846), this.width * -1501467809, this.height * 1321697591, this.text, 1236030443);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "zn.k(" + ')');
		}
	}
	
	/**
	 * Fields are read in stream order: y, x, text, height, width. The int goes to height and the
	 * last unsigned short goes to width.
	 */
	TextWidget(final ByteBuffer2 byteBuffer) {
		super(byteBuffer);
		try {
			this.y = byteBuffer.readUnsignedShort(-1967463183) * -207764455;
			this.x = byteBuffer.readUnsignedShort(-1967463183) * -1501899339;
			this.text = byteBuffer.readString(-1787568774);
			this.height = byteBuffer.readInt((short)5890) * -630586233;
			this.width = byteBuffer.readUnsignedShort(-1967463183) * -1269583713;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "zn.<init>(" + ')');
		}
	}
	
	@Override
	public void activate() {
		SceneText.add(ViewportUtil.mapIndex * 1240320687, this.y * 1431001129, this.x * 869609629, DefinitionKind.getSceneObject(this.y * 1431001129, this.x * 869609629, ViewportUtil.mapIndex * 1240320687, 476744802), this.width * -1501467809, this.height * 1321697591, this.text, 1075993660);
	}
}
