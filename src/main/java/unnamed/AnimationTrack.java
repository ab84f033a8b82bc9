/*
 * Moves a progress value along a CameraPath and turns it into a camera view. A path is installed
 * by decoding a buffer (writeSample, flushSamples) or by assignment (setKeyframes,
 * assignKeyframes), and each of these restarts progress and velocity at zero. setGain, setPan,
 * setVolumeLeft and setVolumeRight each advance progress by a step from the subclass's
 * computeStep, clamped to the path length. mixIn, mixOut and queueBuffer aim the view from the
 * owner's position at the path point for the current progress, rolled by the path's angle there. A
 * path must be installed before any of these run.
 */
package unnamed;

public abstract  class AnimationTrack extends AbstractRenderer4 {
   /**
    * Last step returned by computeStep and fed back into the next call; zeroed whenever a path is
    * installed.
    */
   float       velocity;
   /**
    * Distance along keyframes in the units of length(); it starts at 0 and the stepping methods
    * never leave it above length().
    */
   float       progress;
   /**
    * Null until a path is installed; isReady and isPlaying report exactly this, and the methods
    * that read the path fail while it is null.
    */
   CameraPath keyframes;

   

   @Override
   public void writeSample(ByteBuffer2 buffer, int unused) {
      try {
         // Replaces the path with one decoded from the buffer and restarts at its start, so the
         // next view looks at pointAt(0).
         this.keyframes = new CameraPath(buffer);
         this.progress = 0.0F;
         this.velocity = 0.0F;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "agb.r(" + ')');
      }
   }
   
   @Override
   public void mixOut(OffsetTriple frame, ModelFrame view, int pose, int offsetZ) {
      // The camera sits at the owner's position, moved by the two offsets on x and z only.
      Position pos1 = Position.obtainCopy(this.owner.getPosition((byte) 59));
      pos1.x -= (float)pose;
      pos1.z -= (float)offsetZ;
      Position pos2 = Position.obtainCopy(this.keyframes.pointAt(this.progress));
      pos2.x -= (float)pose;
      pos2.z -= (float)offsetZ;
      // Roll about the viewing direction, taken from the path at the same progress.
      float angle = this.keyframes.angleAt(this.progress);
      Position direction = Position.differenceOf(pos2, pos1);
      direction.normalize();
      Matrix rotation = new Matrix();
      rotation.setAxisAngle(direction, angle);
      // Crossing direction with world up and then with direction again keeps the part of world up
      // that is square to direction; direction (1,0,0) gives (0,0,1) and then (0,1,0). The roll
      // then turns it about direction.
      Position up = Position.crossOf(Position.crossOf(direction, Position.obtainXyz(0.0F, 1.0F, 0.0F)), direction);
      up.transformByQuat(rotation);
      // Both points have y negated before setLookAt, while up is passed as computed.
      pos1.y *= -1.0F;
      pos2.y *= -1.0F;
      view.setLookAt(pos1.x, pos1.y, pos1.z, pos2.x, pos2.y, pos2.z, up.x, up.y, up.z);
      // The three positions taken for the view are released once setLookAt has their values.
      pos1.recycle();
      pos2.recycle();
      up.recycle();
   }

   

   @Override
   public void setVolumeRight(float delta) {
      float length = this.keyframes.length();
      // Once the end is reached the method returns before computeStep, so velocity keeps its last
      // value.
      if (this.progress >= length) {
         return;
      }
      this.velocity = this.computeStep(length, this.velocity, delta, (byte) 0);
      this.progress += this.velocity;
      // Overshoot is clamped: with length 10, progress 9.5 and a step of 1, progress becomes 10
      // and later calls stop at the check above.
      if (this.progress > length) {
         this.progress = length;
      }
   }
   
   /**
    * Gives the next step from the path length, the previous velocity and the frame delta; the
    * result becomes the new velocity and is added to progress.
    */
   abstract float computeStep(float length, float velocity, float delta, byte unused);

   @Override
   public boolean isPlaying(byte unused) {
      try {
         // True once a path is installed, and still true after progress reaches the end.
         return null != this.keyframes;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "agb.k(" + ')');
      }
   }
   @Override
   public Position getTrack(short unused) {
      try {
         return Position.obtainCopy(this.keyframes.pointAt(this.progress));
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "agb.d(" + ')');
      }
   }

   @Override
public void queueBuffer(OffsetTriple frame, ModelFrame view, int offsetX, int offsetZ, byte unused) {
      try {
         // Builds the same look-at as mixIn, with offsetX and offsetZ taken from both points.
         Position origin = Position.obtainCopy(this.owner.getPosition((byte) 81));
         origin.x -= (float)offsetX;
         origin.z -= (float)offsetZ;
         Position target = Position.obtainCopy(this.keyframes.pointAt(this.progress));
         target.x -= (float)offsetX;
         target.z -= (float)offsetZ;
         float angle = this.keyframes.angleAt(this.progress);
         Position direction = Position.differenceOf(target, origin);
         direction.normalize();
         Matrix rotation = new Matrix();
         rotation.setAxisAngle(direction, angle);
         Position up = Position.crossOf(Position.crossOf(direction, Position.obtainXyz(0.0F, 1.0F, 0.0F)), direction);
         up.transformByQuat(rotation);
         origin.y *= -1.0F;
         target.y *= -1.0F;
         view.setLookAt(origin.x, origin.y, origin.z, target.x, target.y, target.z, up.x, up.y, up.z);
         origin.recycle();
         target.recycle();
         up.recycle();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "agb.b(" + ')');
      }
   }
   
   @Override
   public boolean isReady() {
      return null != this.keyframes;
   }
   
   abstract float computeStartValue(float first, float second, float third);

   abstract float computeEndValue(float first, float second, float third);
   

   @Override
   public void setVolumeLeft(float delta) {
      // Same stepping as setVolumeRight: stop at the end, step by computeStep, clamp to the
      // length.
      float length = this.keyframes.length();
      if (this.progress >= length) {
         return;
      }
      this.velocity = this.computeStep(length, this.velocity, delta, (byte) 0);
      this.progress += this.velocity;
      if (this.progress > length) {
         this.progress = length;
      }
   }
   
   public void setKeyframes(CameraPath keyframes, int unusedA, short unusedB) {
      try {
         // Installs a built path and restarts at its start; passing null makes isReady false
         // again.
         this.keyframes = keyframes;
         this.progress = 0.0F;
         this.velocity = 0.0F;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "agb.g(" + ')');
      }
   }
   @Override
   public void setGain(float delta) {
      float length = this.keyframes.length();
      if (this.progress >= length) {
         return;
      }
      this.velocity = this.computeStep(length, this.velocity, delta, (byte) 0);
      this.progress += this.velocity;
      if (this.progress > length) {
         this.progress = length;
      }
   }

   public void assignKeyframes(CameraPath keyframes, int unused) {
      this.keyframes = keyframes;
      this.progress = 0.0F;
      this.velocity = 0.0F;
   }
   
   @Override
   public void mixIn(OffsetTriple frame, ModelFrame view, int offsetX, int offsetZ) {
      Position origin = Position.obtainCopy(this.owner.getPosition((byte) 52));
      origin.x -= (float)offsetX;
      origin.z -= (float)offsetZ;
      Position target = Position.obtainCopy(this.keyframes.pointAt(this.progress));
      target.x -= (float)offsetX;
      target.z -= (float)offsetZ;
      float angle = this.keyframes.angleAt(this.progress);
      Position direction = Position.differenceOf(target, origin);
      direction.normalize();
      Matrix rotation = new Matrix();
      rotation.setAxisAngle(direction, angle);
      Position up = Position.crossOf(Position.crossOf(direction, Position.obtainXyz(0.0F, 1.0F, 0.0F)), direction);
      up.transformByQuat(rotation);
      origin.y *= -1.0F;
      target.y *= -1.0F;
      view.setLookAt(origin.x, origin.y, origin.z, target.x, target.y, target.z, up.x, up.y, up.z);
      origin.recycle();
      target.recycle();
      up.recycle();
   }
   
  

   @Override
   public void setPan(float delta, int guard) {
      try {
         float length = this.keyframes.length();
         // Both branches return, so at the end of the path nothing changes whatever the second
         // argument holds.
         if (this.progress >= length) {
            if (guard != 651064447) {
               return;
            }
            return;
         }
         this.velocity = this.computeStep(length, this.velocity, delta, (byte) 0);
         this.progress += this.velocity;
         if (this.progress > length) {
            this.progress = length;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "agb.n(" + ')');
      }
   }
   @Override
   public Position getCurrentTrack() {
      return Position.obtainCopy(this.keyframes.pointAt(this.progress));
   }
   @Override
   public void flushSamples(ByteBuffer2 buffer) {
      // Same as writeSample, but a decoding failure is not wrapped.
      this.keyframes = new CameraPath(buffer);
      this.progress = 0.0F;
      this.velocity = 0.0F;
   }
   
   /**
    * Leaves keyframes null, so a path must be installed before any stepping or view call.
    */
   AnimationTrack(MotionBody body) {
      super(body);
      this.progress = 0.0F;
      this.velocity = 0.0F;
   }
   
  

   
}
