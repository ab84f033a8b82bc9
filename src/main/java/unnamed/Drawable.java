package unnamed;

/**
 * A loc placed in the World (wall, wall decoration, scene object or ground decoration): its
 * definition id, shape type and rotation, the shadow it lays on the ground (drawO takes it off,
 * drawP lays it) and release, which resets its model's state. The int check parameters do not
 * affect the meaning of the return value.
 */
public interface Drawable {
	boolean isH();

	int getX();

	int getU();

	boolean isR(int check);

	boolean isG();

	int getId(int check);

	boolean isV();

	void drawM(RenderContext renderer);

	void release(int check);

	void drawE(RenderContext renderer);

	int getType(int check);

	int getS();

	int getA();

	int getL();

	int getOrientation(byte check);

	void reset();

	void drawZ(RenderContext renderer);

	void drawO(RenderContext renderer, int check);

	void drawP(RenderContext renderer, int check);

	void drawI(RenderContext renderer);

	void drawT(RenderContext renderer);
}
