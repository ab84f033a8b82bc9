/*
 * Finds where a line through origin along direction meets a sphere and writes up to two points
 * into out, and each of the five public methods performs identical steps. With sub = origin −
 * center, it solves t² + 2(direction·sub)t + (|sub|² − r²) = 0, so the points lie on the sphere
 * only when direction has length 1. A negative discriminant clears both slots, one below 1/1024
 * counts as a single tangent point, and a larger one puts the smaller-t point in out[0] and the
 * larger-t point in out[1]. out must hold at least two entries.
 */
package unnamed;

public class RaySphereIntersect {
   /**
    * Example: origin (0,0,−5), direction (0,0,1), center at the origin and radius 1 give sub
    * (0,0,−5), c 24, dot −5 and discriminant 1. t is then 4 and 6, and out holds (0,0,−1) then
    * (0,0,1).
    */
   public static void intersectSphere(Position origin, Position direction, Position center, float radius, Position[] out) {
      Position sub = Position.difference(origin, center);
      float c = Position.dotOf(sub, sub) - radius * radius;
      float dot = Position.dotOf(direction, sub);
      float discriminant = dot * dot - c;
      // Written as !(d < 0) rather than d >= 0, so a NaN discriminant also takes this branch and
      // ends in the single-point case.
      if (!(discriminant < 0f)) {
         if (discriminant >= 0.0009765625f) { // 1/1024
            float sqrt = (float) Math.sqrt(discriminant);
            out[0] = Position.obtain();
            out[0].copyFrom(origin);
            // Either t may be negative, so points behind origin along direction are returned as
            // well.
            out[0].add(Position.scaledCopy(Position.obtainCopy(direction), -dot - sqrt));
            out[1] = Position.obtain();
            out[1].copyFrom(origin);
            out[1].add(Position.scaledCopy(Position.obtainCopy(direction), -dot + sqrt));
         } else {
            out[0] = Position.obtain();
            out[0].copyFrom(origin);
            out[0].add(Position.scaledCopy(Position.obtainCopy(direction), -dot));
            // Tangent and near-tangent hits return one point only, so callers must check out[1]
            // for null.
            out[1] = null;
         }
      } else {
         out[1] = null;
         out[0] = null;
      }
   }
   /**
    * Same computation as intersectSphere, except that dot holds the c term and number holds
    * direction·sub.
    */
   public static void intersectSphereCopy(Position varCopy, Position direction, Position center, float radius, Position[] out) {
      Position sub = Position.difference(varCopy, center);
      float dot = Position.dotOf(sub, sub) - radius * radius;
      float number = Position.dotOf(direction, sub);
      float discriminant = number * number - dot;
      if (!(discriminant < 0f)) {
         if (discriminant >= 0.0009765625f) { // 1/1024
            float sqrt = (float) Math.sqrt(discriminant);
            out[0] = Position.obtain();
            out[0].copyFrom(varCopy);
            out[0].add(Position.scaledCopy(Position.obtainCopy(direction), -number - sqrt));
            out[1] = Position.obtain();
            out[1].copyFrom(varCopy);
            out[1].add(Position.scaledCopy(Position.obtainCopy(direction), -number + sqrt));
         } else {
            out[0] = Position.obtain();
            out[0].copyFrom(varCopy);
            out[0].add(Position.scaledCopy(Position.obtainCopy(direction), -number));
            out[1] = null;
         }
      } else {
         out[1] = null;
         out[0] = null;
      }
   }
   /**
    * Same steps and results as intersectSphere.
    */
   public static void intersectSphereSecond(Position origin, Position direction, Position center, float radius, Position[] out) {
      Position sub = Position.difference(origin, center);
      float c = Position.dotOf(sub, sub) - radius * radius;
      float dot = Position.dotOf(direction, sub);
      float discriminant = dot * dot - c;
      if (!(discriminant < 0f)) {
         if (discriminant >= 0.0009765625f) { // 1/1024
            float sqrt = (float) Math.sqrt(discriminant);
            out[0] = Position.obtain();
            out[0].copyFrom(origin);
            out[0].add(Position.scaledCopy(Position.obtainCopy(direction), -dot - sqrt));
            out[1] = Position.obtain();
            out[1].copyFrom(origin);
            out[1].add(Position.scaledCopy(Position.obtainCopy(direction), -dot + sqrt));
         } else {
            out[0] = Position.obtain();
            out[0].copyFrom(origin);
            out[0].add(Position.scaledCopy(Position.obtainCopy(direction), -dot));
            out[1] = null;
         }
      } else {
         out[1] = null;
         out[0] = null;
      }
   }
   /**
    * Throws on construction, so the class is used only through its static methods.
    */
   RaySphereIntersect() throws Throwable  {
      throw new Error();
    }
   /**
    * Same steps and results as intersectSphere.
    */
   public static void intersectSphereThird(Position origin, Position direction, Position center, float radius, Position[] out) {
      Position sub = Position.difference(origin, center);
      float c = Position.dotOf(sub, sub) - radius * radius;
      float dot = Position.dotOf(direction, sub);
      float discriminant = dot * dot - c;
      if (!(discriminant < 0f)) {
         if (discriminant >= 0.0009765625f) { // 1/1024
            float sqrt = (float) Math.sqrt(discriminant);
            out[0] = Position.obtain();
            out[0].copyFrom(origin);
            out[0].add(Position.scaledCopy(Position.obtainCopy(direction), -dot - sqrt));
            out[1] = Position.obtain();
            out[1].copyFrom(origin);
            out[1].add(Position.scaledCopy(Position.obtainCopy(direction), -dot + sqrt));
         } else {
            out[0] = Position.obtain();
            out[0].copyFrom(origin);
            out[0].add(Position.scaledCopy(Position.obtainCopy(direction), -dot));
            out[1] = null;
         }
      } else {
         out[1] = null;
         out[0] = null;
      }
   }
   /**
    * Same steps and results as intersectSphere.
    */
   public static void intersectSphereFourth(Position origin, Position direction, Position center, float radius, Position[] out) {
      Position sub = Position.difference(origin, center);
      float c = Position.dotOf(sub, sub) - radius * radius;
      float dot = Position.dotOf(direction, sub);
      float discriminant = dot * dot - c;
      if (!(discriminant < 0f)) {
         if (discriminant >= 0.0009765625f) { // 1/1024
            float sqrt = (float) Math.sqrt(discriminant);
            out[0] = Position.obtain();
            out[0].copyFrom(origin);
            out[0].add(Position.scaledCopy(Position.obtainCopy(direction), -dot - sqrt));
            out[1] = Position.obtain();
            out[1].copyFrom(origin);
            out[1].add(Position.scaledCopy(Position.obtainCopy(direction), -dot + sqrt));
         } else {
            out[0] = Position.obtain();
            out[0].copyFrom(origin);
            out[0].add(Position.scaledCopy(Position.obtainCopy(direction), -dot));
            out[1] = null;
         }
      } else {
         out[1] = null;
         out[0] = null;
      }
   }

    }
