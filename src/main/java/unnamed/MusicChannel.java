/*
 * Abstract channel whose subclasses read a header and notes from a ByteBuffer2, then mix or render
 * against an offset, frame and matrix while gain, pan, pitch and tempo are set on them. create
 * chooses the subclass from a Toggle2: OFF gives ScalarTranslation, ON gives AxisChannel, and any
 * other value gives null.
 */
package unnamed;

public abstract class MusicChannel extends LinkedNode {

	public final int channelIndex;

	public abstract void renderSegment(OffsetTriple offset, ModelFrame frame,
			Matrix4 matrix, int check);

	public abstract void setGain(float gain, byte check);

	public abstract void mixInto(OffsetTriple offset, ModelFrame frame,
			Matrix4 matrix);

	public abstract void readFrom(ByteBuffer2 buffer, int check);

	public abstract void setPan(float pan);

	public abstract void setPitch(float pitch);

	public abstract void setTempo(float tempo);

	public static MusicChannel create(int index, Toggle2 mode, ByteBuffer2 buffer) {
		if (Toggle2.OFF == mode) {
			return new ScalarTranslation(index, buffer);
		} else if (mode == Toggle2.ON) {
			return new AxisChannel(index, buffer);
		} else {
			return null;
		}
	}

	public abstract void mixIntoAlt(OffsetTriple offset, ModelFrame frame,
			Matrix4 matrix);

	public abstract void readNotes(ByteBuffer2 buffer);

	public abstract void readHeader(ByteBuffer2 buffer);

	MusicChannel(int index) {
		try {
			// The index is stored multiplied by -1143771529.
			channelIndex = -1143771529 * index;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajo.<init>(" + ')');
		}
	}
}
