/*
 * Reads an optional long stamp and a nullable label from a ByteBuffer2 and passes both to
 * TableCache.appendWithSecondary. The three read methods share one layout. A leading readValue of
 * 255 means no stamp follows, and stamp keeps its previous value. Any other value moves the
 * position and reads a long with readLongSplit. The label is read in both cases. The four apply
 * methods send the current stamp and label, so a read that finds 255 reuses the previous stamp.
 */
package unnamed;

public class LabelledStamp extends EntityUpdater {
	
	String label;
	long stamp;
	final NodeGroup nodeGroup;
	
	@Override
	void processInput(TableCache table) {
		table.appendWithSecondary(stamp * 4133851113531041501L, label, 2121324241);
	}
	
	@Override
	void readPacket(ByteBuffer2 buffer, int code) {
		try {
			if(buffer.readValue((byte) 104) != 255) {
				// Only the stamp branch checks code; a code at or above this bound throws before
				// the long or the label is consumed.
				if(code >= 1440480452) {
					throw new IllegalStateException();
				}
				buffer.position -= -377536255;
				this.stamp = buffer.readLongSplit((byte)-1) * 7151689743539249525L;
			}
			this.label = buffer.readNullableStringChecked(16711935);
		} catch(RuntimeException ecs) {
			throw ExceptionWrapper.wrapException(ecs, "ail.n(" + ')');
		}
	}
	
	@Override
	void handleEvent(TableCache table, int code) {
		try {
			table.appendWithSecondary(this.stamp * 4133851113531041501L, this.label, -1463805440);
		} catch(RuntimeException ecs) {
			throw ExceptionWrapper.wrapException(ecs, "ail.k(" + ')');
		}
	}
	
	@Override
	void writeHeader(ByteBuffer2 buffer) {
		if(buffer.readValue((byte) 74) != 255) {
			buffer.position -= -377536255;
			this.stamp = buffer.readLongSplit((byte) 10) * 7151689743539249525L;
		}
		this.label = buffer.readNullableStringChecked(16711935);
	}
	
	@Override
	void dispatch(TableCache table) {
		table.appendWithSecondary(this.stamp * 4133851113531041501L, this.label, -213593780);
	}
	
	LabelledStamp(NodeGroup group) {
		try {
			nodeGroup = group;
			// Before any read, stamp holds this stored constant and label is null, so an early
			// apply call passes a null label.
			this.stamp = -7151689743539249525L;
			this.label = null;
		} catch(RuntimeException ecs) {
			throw ExceptionWrapper.wrapException(ecs, "ail.<init>(" + ')');
		}
	}
	
	@Override
	void flush(TableCache table) {
		table.appendWithSecondary(this.stamp * 4133851113531041501L, this.label, 1188182334);
	}
	
	@Override
	void readHeader(ByteBuffer2 buffer) {
		if(buffer.readValue((byte) 113) != 255) {
			buffer.position -= -377536255;
			this.stamp = buffer.readLongSplit((byte) 99) * 7151689743539249525L;
		}
		this.label = buffer.readNullableStringChecked(16711935);
	}
}
