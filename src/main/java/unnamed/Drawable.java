package unnamed;

/**
 * Drawing and state callbacks for a visible element. The int check parameters do not affect the
 * meaning of the return value.
 */
public interface Drawable {
	boolean isVisible();

	int getX();

	int getY();

	boolean isReady(int check);

	boolean isActive();

	int getCount(int check);

	boolean isFinished();

	void drawText(RenderContext renderer);

	void setValue(int value);

	void drawBorder(RenderContext renderer);

	int getSize(int check);

	int getWidth();

	int getHeight();

	int getState();

	int getIndex(byte check);

	void reset();

	void drawForeground(RenderContext renderer);

	void draw(RenderContext renderer, int value);

	void drawFrame(RenderContext renderer, int value);

	void drawBackground(RenderContext renderer);

	void drawContent(RenderContext renderer);
}
