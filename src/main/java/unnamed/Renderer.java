/*
 * Abstract base for renderers. It holds a 16-float matrix with a cache of the same size, a set of
 * preallocated vectors and matrices, the AbstractRenderer5 context passed at construction, and a
 * zoom pair. Subclasses supply the int, matrix and flag setters along with the reset, finish,
 * stop, release and flush steps.
 */
package unnamed;

public abstract class Renderer {
   static final int DEFAULT_SIZE = 4;
   public float[] matrix = new float[16];
   public float[] matrixCache = new float[16];
   public int phase;
   public int frameIndex;
   protected float zoomX;
   protected float zoomY;
   public int count;
   /**
    * These vectors and matrices are final, so each renderer keeps the same instances for its whole
    * life; any code that changes them does so in place.
    */
   public final Matrix4 orientation = new Matrix4();
   public final Position tempVector = new Position();
   public final Rect rotationMatrix = new Rect();
   public final Position velocity = new Position();
   public final Rect targetMatrix = new Rect();
   public final Position translation = new Position();
   public final Position target = new Position();
   public final Position scale = new Position();
   public final Position origin = new Position();
   public final Position direction = new Position();
   public final Matrix4 bufferOrientation = new Matrix4();
   public Texture2 material;
   // Read nowhere; a cube texture (ChannelIn) as the environment map is a guess.
   public ChannelIn output;
   protected AbstractRenderer5 context;
   public int lastKey;

   Renderer(AbstractRenderer5 context) {
      this.context = context;
   }

   public abstract void setIndex(int value);

   public abstract void setBuffer(int value);

   public abstract void setTarget(int value);

   public abstract void setCount(int value);

   public abstract void setOrigin(int value);

   public abstract void setScale(int value);

   public abstract void setFrame(int value);

   public abstract void setPhase(int value);

   public abstract void setMode(int value);

   public abstract void setMaterial(int value);

   public abstract void setKey(int value);

   public abstract void setOrientationA(Matrix4 value);

   public abstract void setOrientationB(Matrix4 value);

   public abstract void setOrientationC(Matrix4 value);

   public abstract void setEnabled(boolean flag);

   public abstract void setVisible(boolean flag);

   public abstract void setHidden(boolean flag);

   public abstract void setGlowing(boolean flag);

   public abstract void setLocked(boolean flag);

   public abstract void setUpdating(boolean flag);

   /**
    * indexByte 1, 2 and 3 set zoomX to 32, 4 and 1, each with zoomY 0. Any other value leaves both
    * fields unchanged, and a new renderer starts with both at 0.
    */
   public void applyZoom(DateUtil entry) {
      switch(entry.indexByte) {
      case 1:
         this.zoomX = 32.0F;
         this.zoomY = 0.0F;
         break;
      case 2:
         this.zoomX = 4.0F;
         this.zoomY = 0.0F;
         break;
      case 3:
         this.zoomX = 1.0F;
         this.zoomY = 0.0F;
      }

   }

   public abstract void reset();

   public abstract void finish();

   public abstract void stop();

   public abstract void release();

   public abstract void flush();

   /**
    * Gives the same zoom values as applyZoom for every indexByte, so either one can be called.
    */
   public void applyZoomAlt(DateUtil entry) {
      switch(entry.indexByte) {
      case 1:
         this.zoomX = 32.0F;
         this.zoomY = 0.0F;
         break;
      case 2:
         this.zoomX = 4.0F;
         this.zoomY = 0.0F;
         break;
      case 3:
         this.zoomX = 1.0F;
         this.zoomY = 0.0F;
      }

   }
}
