/*
 * Holds a value behind a SoftReference, so the garbage collector may clear it under memory
 * pressure. getValueAt, getDefault and getValue then return null, so callers must be ready for a
 * null value.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftValueHolder extends AbstractValue {
   SoftReference ref;

   @Override
   boolean isValid() {
      // Stays true even after the value has been cleared, as does isSoft.
      return true;
   }

   @Override
   Object getValueAt(int check) {
      try {
         return this.ref.get();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ale.n(" + ')');
      }
   }

   /**
    * size goes to AbstractValue; this holder keeps the value itself only softly reachable.
    */
   SoftValueHolder(Object value, int size) {
      super(size);

      try {
         this.ref = new SoftReference(value);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ale.<init>(" + ')');
      }
   }

   @Override
   Object getDefault() {
      return this.ref.get();
   }

   @Override
   boolean isSoft(byte check) {
      try {
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ale.k(" + ')');
      }
   }

   @Override
   Object getValue() {
      return this.ref.get();
   }
}
