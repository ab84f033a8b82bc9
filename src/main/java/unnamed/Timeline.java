/*
 * A Lifecycle with explicit begin and finish steps and readable start and end times.
 */
package unnamed;

public interface Timeline extends Lifecycle {

	public void begin();
	
	public void finish();
	
	@Override
	public void stop();
	
	@Override
	public void reset();
	
	public void close();
	
	public long getEndTime();
	
	public long getStartTime();
	
}
