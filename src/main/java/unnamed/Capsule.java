/*
 * Tests whether an integer point lies strictly within radius of the segment from (startX, startY)
 * to (endX, endY), a capsule shape, and returns false for any point while active is false. The
 * three public methods run the same computation. The point's projection onto the segment picks the
 * start cap, the end cap or the closest point on the segment between them. That closest point is
 * found in fixed point with 10 fractional bits. The fields are public and read on every call, so
 * callers can move or resize the capsule between tests.
 */
package unnamed;

public class Capsule {
   public boolean active = false;
   public int startY;
   public int endY;
   public int endX;
   public int startX;
   public int radius;

   public boolean containsPoint(int px, int py) {
      if (!this.active) {
         return false;
      } else {
         int dx = this.endX - this.startX;
         int dy = this.endY - this.startY;
         int lengthSq = dx * dx + dy * dy;
         // Dot product of (point - start) with the segment direction: 0 at the start and lengthSq
         // at the end, which is how the two ifs choose the region. A zero-length segment gives
         // lengthSq 0 and projection 0, so it takes the first branch and never divides by zero.
         int projection = px * dx + py * dy - (this.startX * dx + this.startY * dy);
         if (projection <= 0) {
            int distX = this.startX - px;
            int distY = this.startY - py;
            return distX * distX + distY * distY < this.radius * this.radius;
         } else if (projection > lengthSq) {
            int distX = this.endX - px;
            int distY = this.endY - py;
            return distX * distX + distY * distY < this.radius * this.radius;
         } else {
            projection <<= 10;
            // Example: start (0,0), end (10,0), point (5,2) gives projection 50 and lengthSq 100,
            // so t = 51200/100 = 512, half of 1024. The closest x is 10*512>>10 = 5, so ex is 0
            // and ey is -2, and 4 is under radius squared when radius is 3.
            int t = projection / lengthSq;
            int ex = this.startX + (dx * t >> 10) - px;
            int ey = this.startY + (dy * t >> 10) - py;
            return ex * ex + ey * ey < this.radius * this.radius;
         }
      }
   }

   public boolean isInCapsule(int px, int py) {
      if (!this.active) {
         return false;
      } else {
         int dx = this.endX - this.startX;
         int dy = this.endY - this.startY;
         int lengthSq = dx * dx + dy * dy;
         int projection = px * dx + py * dy - (this.startX * dx + this.startY * dy);
         if (projection <= 0) {
            int distX = this.startX - px;
            int distY = this.startY - py;
            return distX * distX + distY * distY < this.radius * this.radius;
         } else if (projection > lengthSq) {
            int distX = this.endX - px;
            int distY = this.endY - py;
            return distX * distX + distY * distY < this.radius * this.radius;
         } else {
            projection <<= 10;
            int t = projection / lengthSq;
            int ex = this.startX + (dx * t >> 10) - px;
            int ey = this.startY + (dy * t >> 10) - py;
            return ex * ex + ey * ey < this.radius * this.radius;
         }
      }
   }

   public boolean isTouching(int px, int py) {
      if (!this.active) {
         return false;
      } else {
         int dx = this.endX - this.startX;
         int dy = this.endY - this.startY;
         int lengthSq = dx * dx + dy * dy;
         int projection = px * dx + py * dy - (this.startX * dx + this.startY * dy);
         if (projection <= 0) {
            int distX = this.startX - px;
            int distY = this.startY - py;
            return distX * distX + distY * distY < this.radius * this.radius;
         } else if (projection > lengthSq) {
            int distX = this.endX - px;
            int distY = this.endY - py;
            return distX * distX + distY * distY < this.radius * this.radius;
         } else {
            projection <<= 10;
            int t = projection / lengthSq;
            int ex = this.startX + (dx * t >> 10) - px;
            int ey = this.startY + (dy * t >> 10) - py;
            return ex * ex + ey * ey < this.radius * this.radius;
         }
      }
   }
}
