/*
 * Declares five int setters for a writer that also follows the Lifecycle2 and Lifecycle contracts.
 */
package unnamed;

public interface PixelWriter extends Lifecycle2, Lifecycle {

	void setMode1(int i);
	void setMode2(int i);
	void setMode4(int i);
	void setMode3(int i);
	void setMode5(int i);


}
