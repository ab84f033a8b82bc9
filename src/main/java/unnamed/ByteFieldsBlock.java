/*
 * Reads an optional label with two byte bounds from a ByteBuffer2 and copies them onto a
 * SoundBank. The four readers share one layout. First comes a nullable string. Only when that
 * string is present do the rest follow: one flag byte, whose value is not kept, then lowerBound
 * and then upperBound. The two apply methods always copy the label, but copy the bounds only when
 * a label is present.
 */
package unnamed;

public class ByteFieldsBlock extends SoundEntry {

   byte upperBound;
   byte lowerBound;
   final SoundManager soundManager;
   String label;

   @Override
   void read(ByteBuffer2 stream, int guard) {
      try {
         this.label = stream.readNullableStringChecked(16711935);
         if(null != this.label) {
            // The result of this read is discarded; the two bounds are read after it.
            stream.readFlagByte((byte)44);
            this.lowerBound = stream.readByte(-1726043923);
            this.upperBound = stream.readByte(609015273);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aix.n(" + ')');
      }
   }

   @Override
   void apply(SoundBank bank, byte guard) {
      try {
         // The label is copied even when it is null, and in that case the bounds below are
         // skipped. A bank can therefore keep bounds from an earlier entry while its label becomes
         // null.
         bank.label = this.label;
         if(null != this.label) {
            // With guard 1 and a label present, this throws after bank.label has already been set,
            // so the bank is left partly updated.
            if(guard == 1) {
               throw new IllegalStateException();
            }

            bank.lowerBound = this.lowerBound;
            bank.upperBound = this.upperBound;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aix.k(" + ')');
      }
   }

   @Override
   void decode(ByteBuffer2 stream) {
      this.label = stream.readNullableStringChecked(16711935);
      if(null != this.label) {
         stream.readFlagByte((byte)64);
         this.lowerBound = stream.readByte(2010515435);
         this.upperBound = stream.readByte(-1399712832);
      }

   }

   ByteFieldsBlock(SoundManager sndMgr) {
      try {
         this.soundManager = sndMgr;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aix.<init>(" + ')');
      }
   }

   @Override
   void parse(ByteBuffer2 stream) {
      this.label = stream.readNullableStringChecked(16711935);
      if(null != this.label) {
         stream.readFlagByte((byte)47);
         this.lowerBound = stream.readByte(727276235);
         this.upperBound = stream.readByte(-1286589852);
      }

   }

   @Override
   void load(ByteBuffer2 stream) {
      this.label = stream.readNullableStringChecked(16711935);
      if(null != this.label) {
         stream.readFlagByte((byte)10);
         this.lowerBound = stream.readByte(-211232754);
         this.upperBound = stream.readByte(-1331543917);
      }

   }

   @Override
   void apply(SoundBank bank) {
      bank.label = this.label;
      if(null != this.label) {
         bank.lowerBound = this.lowerBound;
         bank.upperBound = this.upperBound;
      }

   }
}
