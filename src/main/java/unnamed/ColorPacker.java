/*
 * Packs SlotType codes into one long, with the code at position i shifted left by
 * SlotType.shiftAmount * i, and count holding how many are stored. Appends only OR bits in, so a
 * position is written once and never cleared. Reads shift right and keep the low four bits, and
 * the SlotType-returning getters map that back through SlotType.getByIndex.
 */
package unnamed;

public class ColorPacker {
   public final int length() {
      return this.count;
   }

   public final SlotType get(int index) {
      return SlotType.getByIndex(this.fieldAt(index));
   }

   final void appendSlot(SlotType slot) {
      // Uses count as the position and then increments it; appendSlot, addSlot, pushSlot and
      // putSlot are identical.
      this.bits |= (long)(slot.slot << SlotType.shiftAmount * this.count++);
   }

   ColorPacker(SlotType slot) {
      this.bits = (long)slot.slot;
      this.count = 1;
   }

   final int fieldAt(int index) {
      // Example: if shiftAmount were 4, index 2 returns bits 8 to 11.
      return (int)(this.bits >> SlotType.shiftAmount * index) & 15;
   }

   public final int size() {
      return this.count;
   }

   ColorPacker(SlotType[] slots) {
      for(int i = 0; i < slots.length; ++i) {
         this.addSlot(slots[i]);
      }
   }

   final void addSlot(SlotType slot) {
      this.bits |= (long)(slot.slot << SlotType.shiftAmount * this.count++);
   }

   public final SlotType getCode(int index) {
      return SlotType.getByIndex(this.fieldAt(index));
   }

   public final int getDepth() {
      return this.count;
   }

   public final int countSlots() {
      return this.count;
   }

   long bits;

   int count;

   final int valueAtB(int index) {
      return (int)(this.bits >> SlotType.shiftAmount * index) & 15;
   }

   final int valueAtC(int index) {
      return (int)(this.bits >> SlotType.shiftAmount * index) & 15;
   }

   final int valueAtD(int index) {
      return (int)(this.bits >> SlotType.shiftAmount * index) & 15;
   }

   public final SlotType getEntry(int index) {
      return SlotType.getByIndex(this.fieldAt(index));
   }

   final int valueAt(int index) {
      return (int)(this.bits >> SlotType.shiftAmount * index) & 15;
   }

   final void pushSlot(SlotType slot) {
      this.bits |= (long)(slot.slot << SlotType.shiftAmount * this.count++);
   }

   final void putSlot(SlotType slot) {
      this.bits |= (long)(slot.slot << SlotType.shiftAmount * this.count++);
   }
}
