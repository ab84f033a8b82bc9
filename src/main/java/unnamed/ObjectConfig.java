/*
 * Decodes a stream of one-byte opcodes, each followed by its payload and ended by opcode 0, into
 * object properties held in keyed int and boolean fields. readAllProperties and readUntilEnd loop
 * over the opcodes and pass each one to readPropertyChecked. That method reads the payload width
 * the opcode needs and stores it in the matching field. readPropertyA through readPropertyD decode
 * the same table without the check argument. Opcodes absent from the stream leave the constructor
 * defaults, and an unknown opcode consumes no payload, so the next byte is read as an opcode. The
 * class also holds static helpers: colour conversion through RenderContext2.packHsl, a script op
 * that pushes a setting flag, and one that records a widget target in GameFlags.
 */
package unnamed;

// Field values are stored multiplied by fixed int keys; reads multiply by the inverse key.
public class ObjectConfig {
   /**
    * Never assigned by any opcode here; opcode 8 copies it into modelHolder, and advanceOpcode ORs
    * it into the low bits of colorValue.
    */
   int opcodeBase;
   public int textureId;
   public int mapIcon;
   public int category;
   public int offsetX;
   public int offsetY;
   public boolean solid;
   public int modelId;
   public int scale;
   public boolean hasShadow;
   public int ambient;
   public int cullHeight;
   public int colorValue;
   public boolean castsShadow;
   public int rotation;
   static final int FLAG_MASK = 1190717;
   /**
    * Not assigned in this class; opcode 8 writes its value field, so it must be set before a
    * stream containing opcode 8 is decoded, or the write raises a NullPointerException.
    */
   ResourceCache3 modelHolder;

   /**
    * Decodes one opcode's payload into its field. Opcodes 1 and 7 read a medium through
    * toArgbOrDefault. Opcodes 2, 11, 16 and 21 read an unsigned byte, 3, 9, 20 and 22 read an
    * unsigned short, 13 reads a medium and 14 reads a byte. Opcodes 5, 10 and 12 carry no payload
    * and only flip a flag, and 8 reads nothing. Any other opcode changes nothing and reads
    * nothing.
    */
   void readPropertyA(ByteBuffer2 buffer, int opcode) {
      if (opcode == 1) {
         // A medium equal to 16711935 stores -1 (keyed); any other value is first converted by
         // packHsl.
         this.modelId = toArgbOrDefault(buffer.readMedium((byte)25)) * 1016829477;
      } else if (opcode == 2) {
         this.scale = buffer.readUnsignedByte((byte)110) * 775956291;
      } else if (3 == opcode) {
         this.scale = buffer.readUnsignedShort(-1967463183) * 775956291;
         if (this.scale * 1509891435 == 65535) {
            this.scale = -775956291;
         }
      } else if (5 == opcode) {
         this.solid = false;
      } else if (7 == opcode) {
         this.textureId = toArgbOrDefault(buffer.readMedium((byte)110)) * -2047639593;
      } else if (opcode == 8) {
         // Consumes no bytes; copies the keyed opcodeBase into the shared holder rather than into
         // this object.
         this.modelHolder.value = 1885819905 * this.opcodeBase;
      } else if (9 == opcode) {
         // The short is shifted left 2 before keying, so a stored 10 yields 40; opcode 14 scales
         // its byte the same way.
         this.ambient = (buffer.readUnsignedShort(-1967463183) << 2) * 1261097929;
      } else if (opcode == 10) {
         this.castsShadow = false;
      } else if (11 == opcode) {
         this.colorValue = buffer.readUnsignedByte((byte)85) * 230712881;
      } else if (opcode == 12) {
         this.hasShadow = true;
      } else if (13 == opcode) {
         // Unlike opcodes 1 and 7, the medium is stored as read, with no 16711935 check and no
         // packHsl conversion.
         this.offsetX = buffer.readMedium((byte)49) * -111464695;
      } else if (opcode == 14) {
         this.offsetY = 218535843 * (buffer.readUnsignedByte((byte)120) << 2);
      } else if (opcode == 16) {
         this.mapIcon = buffer.readUnsignedByte((byte)40) * -356030067;
      } else if (20 == opcode) {
         this.cullHeight = buffer.readUnsignedShort(-1967463183) * 1080219605;
      } else if (21 == opcode) {
         this.category = buffer.readUnsignedByte((byte)115) * 1880740043;
      } else if (opcode == 22) {
         this.rotation = buffer.readUnsignedShort(-1967463183) * -473229657;
      }

   }

   /**
    * Sets the keyed defaults that any opcode absent from the stream leaves in place. solid and
    * castsShadow start true and only opcodes 5 and 10 clear them; hasShadow starts false and only
    * opcode 12 sets it.
    */
   ObjectConfig() {
      try {
         this.textureId = 2047639593;
         this.mapIcon = -593353869;
         this.category = 0;
         this.offsetX = 172144677;
         this.offsetY = 1101392064;
         this.solid = true;
         this.modelId = 0;
         this.scale = -775956291;
         this.hasShadow = false;
         this.ambient = 1437045248;
         this.cullHeight = -665641621;
         this.colorValue = 1845703048;
         this.castsShadow = true;
         this.rotation = -221926976;
      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown through ExceptionWrapper with the tag "ru.<init>()".
         throw ExceptionWrapper.wrapException(e, "ru.<init>(" + ')');
      }
   }

   /**
    * Multiplies out colorValue, shifts it left 8 bits, ORs in opcodeBase times its own factor, and
    * stores the result keyed as colorValue again. If the two factors yield 3 and 5, the stored
    * value encodes (3 << 8) | 5 = 773. The argument is not read.
    */
   void advanceOpcode(int unused) {
      try {
         this.colorValue = (145175249 * this.colorValue << 8 | this.opcodeBase * -82388279) * 230712881;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ru.d(" + ')');
      }
   }

   // 16711935 (0xFF00FF) marks "no colour"
   static int toArgbOrDefault(int color) {
      // For any input other than the marker, the result is whatever packHsl returns for it.
      return color == 16711935 ? -1 : RenderContext2.packHsl(color, 295106412);
   }

   /**
    * Same mapping as toArgbOrDefault; the variants differ only in the second argument passed to
    * packHsl.
    */
   static int toArgbOrDefaultAlt(int color) {
      return color == 16711935 ? -1 : RenderContext2.packHsl(color, -235579269);
   }

   /**
    * Same opcode table, widths and defaults as readPropertyA; only the arguments passed to the
    * buffer readers differ.
    */
   void readPropertyB(ByteBuffer2 buffer, int opcode) {
      if (opcode == 1) {
         this.modelId = toArgbOrDefault(buffer.readMedium((byte)66)) * 1016829477;
      } else if (opcode == 2) {
         this.scale = buffer.readUnsignedByte((byte)7) * 775956291;
      } else if (3 == opcode) {
         this.scale = buffer.readUnsignedShort(-1967463183) * 775956291;
         if (this.scale * 1509891435 == 65535) {
            this.scale = -775956291;
         }
      } else if (5 == opcode) {
         this.solid = false;
      } else if (7 == opcode) {
         this.textureId = toArgbOrDefault(buffer.readMedium((byte)50)) * -2047639593;
      } else if (opcode == 8) {
         this.modelHolder.value = 1885819905 * this.opcodeBase;
      } else if (9 == opcode) {
         this.ambient = (buffer.readUnsignedShort(-1967463183) << 2) * 1261097929;
      } else if (opcode == 10) {
         this.castsShadow = false;
      } else if (11 == opcode) {
         this.colorValue = buffer.readUnsignedByte((byte)104) * 230712881;
      } else if (opcode == 12) {
         this.hasShadow = true;
      } else if (13 == opcode) {
         this.offsetX = buffer.readMedium((byte)37) * -111464695;
      } else if (opcode == 14) {
         this.offsetY = 218535843 * (buffer.readUnsignedByte((byte)106) << 2);
      } else if (opcode == 16) {
         this.mapIcon = buffer.readUnsignedByte((byte)85) * -356030067;
      } else if (20 == opcode) {
         this.cullHeight = buffer.readUnsignedShort(-1967463183) * 1080219605;
      } else if (21 == opcode) {
         this.category = buffer.readUnsignedByte((byte)101) * 1880740043;
      } else if (opcode == 22) {
         this.rotation = buffer.readUnsignedShort(-1967463183) * -473229657;
      }

   }

   /**
    * Another copy of the readPropertyA table with different reader arguments; a change to one
    * opcode's width must be made in every copy to keep them decoding alike.
    */
   void readPropertyC(ByteBuffer2 buffer, int opcode) {
      if (opcode == 1) {
         this.modelId = toArgbOrDefault(buffer.readMedium((byte)101)) * 1016829477;
      } else if (opcode == 2) {
         this.scale = buffer.readUnsignedByte((byte)125) * 775956291;
      } else if (3 == opcode) {
         this.scale = buffer.readUnsignedShort(-1967463183) * 775956291;
         if (this.scale * 1509891435 == 65535) {
            this.scale = -775956291;
         }
      } else if (5 == opcode) {
         this.solid = false;
      } else if (7 == opcode) {
         this.textureId = toArgbOrDefault(buffer.readMedium((byte)66)) * -2047639593;
      } else if (opcode == 8) {
         this.modelHolder.value = 1885819905 * this.opcodeBase;
      } else if (9 == opcode) {
         this.ambient = (buffer.readUnsignedShort(-1967463183) << 2) * 1261097929;
      } else if (opcode == 10) {
         this.castsShadow = false;
      } else if (11 == opcode) {
         this.colorValue = buffer.readUnsignedByte((byte)49) * 230712881;
      } else if (opcode == 12) {
         this.hasShadow = true;
      } else if (13 == opcode) {
         this.offsetX = buffer.readMedium((byte)56) * -111464695;
      } else if (opcode == 14) {
         this.offsetY = 218535843 * (buffer.readUnsignedByte((byte)122) << 2);
      } else if (opcode == 16) {
         this.mapIcon = buffer.readUnsignedByte((byte)17) * -356030067;
      } else if (20 == opcode) {
         this.cullHeight = buffer.readUnsignedShort(-1967463183) * 1080219605;
      } else if (21 == opcode) {
         this.category = buffer.readUnsignedByte((byte)65) * 1880740043;
      } else if (opcode == 22) {
         this.rotation = buffer.readUnsignedShort(-1967463183) * -473229657;
      }

   }

   /**
    * Returns -1 for the marker colour, else the packHsl result for this argument.
    */
   static int toArgbOrDefaultC(int color) {
      return color == 16711935 ? -1 : RenderContext2.packHsl(color, 448912011);
   }

   /**
    * Same table again. Like the other copies, an unknown opcode reads no bytes, so the buffer
    * stays where it was.
    */
   void readPropertyD(ByteBuffer2 buffer, int opcode) {
      if (opcode == 1) {
         this.modelId = toArgbOrDefault(buffer.readMedium((byte)45)) * 1016829477;
      } else if (opcode == 2) {
         this.scale = buffer.readUnsignedByte((byte)103) * 775956291;
      } else if (3 == opcode) {
         this.scale = buffer.readUnsignedShort(-1967463183) * 775956291;
         if (this.scale * 1509891435 == 65535) {
            this.scale = -775956291;
         }
      } else if (5 == opcode) {
         this.solid = false;
      } else if (7 == opcode) {
         this.textureId = toArgbOrDefault(buffer.readMedium((byte)62)) * -2047639593;
      } else if (opcode == 8) {
         this.modelHolder.value = 1885819905 * this.opcodeBase;
      } else if (9 == opcode) {
         this.ambient = (buffer.readUnsignedShort(-1967463183) << 2) * 1261097929;
      } else if (opcode == 10) {
         this.castsShadow = false;
      } else if (11 == opcode) {
         this.colorValue = buffer.readUnsignedByte((byte)92) * 230712881;
      } else if (opcode == 12) {
         this.hasShadow = true;
      } else if (13 == opcode) {
         this.offsetX = buffer.readMedium((byte)86) * -111464695;
      } else if (opcode == 14) {
         this.offsetY = 218535843 * (buffer.readUnsignedByte((byte)63) << 2);
      } else if (opcode == 16) {
         this.mapIcon = buffer.readUnsignedByte((byte)25) * -356030067;
      } else if (20 == opcode) {
         this.cullHeight = buffer.readUnsignedShort(-1967463183) * 1080219605;
      } else if (21 == opcode) {
         this.category = buffer.readUnsignedByte((byte)14) * 1880740043;
      } else if (opcode == 22) {
         this.rotation = buffer.readUnsignedShort(-1967463183) * -473229657;
      }

   }

   /**
    * Decodes one opcode like readPropertyA, but check gates opcodes 1, 2, 3, 7, 8, 11, 12, 13, 20
    * and 21. At or below -434055777, those opcodes return or throw IllegalStateException instead
    * of storing. Both callers in this class pass values above that bound (822185449 and
    * 1660171974), so for them every opcode stores its field as readPropertyA does.
    */
   void readPropertyChecked(ByteBuffer2 buffer, int opcode, int check) {
      try {
         if (opcode == 1) {
            if (check <= -434055777) {
               return;
            }

            this.modelId = toArgbOrDefault(buffer.readMedium((byte)24)) * 1016829477;
         } else if (opcode == 2) {
            if (check <= -434055777) {
               return;
            }

            this.scale = buffer.readUnsignedByte((byte)11) * 775956291;
         } else if (3 == opcode) {
            if (check <= -434055777) {
               throw new IllegalStateException();
            }

            this.scale = buffer.readUnsignedShort(-1967463183) * 775956291;
            if (this.scale * 1509891435 == 65535) {
               if (check <= -434055777) {
                  throw new IllegalStateException();
               }

               this.scale = -775956291;
            }
         } else if (5 == opcode) {
            // Opcodes 5, 9, 10, 14, 16 and 22 have no check test and store whatever check is.
            this.solid = false;
         } else if (7 == opcode) {
            if (check <= -434055777) {
               return;
            }

            this.textureId = toArgbOrDefault(buffer.readMedium((byte)75)) * -2047639593;
         } else if (opcode == 8) {
            if (check <= -434055777) {
               return;
            }

            this.modelHolder.value = 1885819905 * this.opcodeBase;
         } else if (9 == opcode) {
            this.ambient = (buffer.readUnsignedShort(-1967463183) << 2) * 1261097929;
         } else if (opcode == 10) {
            this.castsShadow = false;
         } else if (11 == opcode) {
            if (check <= -434055777) {
               throw new IllegalStateException();
            }

            this.colorValue = buffer.readUnsignedByte((byte)59) * 230712881;
         } else if (opcode == 12) {
            if (check <= -434055777) {
               throw new IllegalStateException();
            }

            this.hasShadow = true;
         } else if (13 == opcode) {
            if (check <= -434055777) {
               return;
            }

            this.offsetX = buffer.readMedium((byte)96) * -111464695;
         } else if (opcode == 14) {
            this.offsetY = 218535843 * (buffer.readUnsignedByte((byte)39) << 2);
         } else if (opcode == 16) {
            this.mapIcon = buffer.readUnsignedByte((byte)59) * -356030067;
         } else if (20 == opcode) {
            if (check <= -434055777) {
               while(true) {
                  ;
               }
            }

            this.cullHeight = buffer.readUnsignedShort(-1967463183) * 1080219605;
         } else if (21 == opcode) {
            if (check <= -434055777) {
               while(true) {
                  ;
               }
            }

            this.category = buffer.readUnsignedByte((byte)123) * 1880740043;
         } else if (opcode == 22) {
            this.rotation = buffer.readUnsignedShort(-1967463183) * -473229657;
         }

      } catch (RuntimeException e) {
         // Any RuntimeException raised while reading, including one from a null modelHolder on
         // opcode 8, is rethrown through ExceptionWrapper tagged "ru.k()".
         throw ExceptionWrapper.wrapException(e, "ru.k(" + ')');
      }
   }

   static int toArgbOrDefaultB(int color) {
      return color == 16711935 ? -1 : RenderContext2.packHsl(color, 1591374342);
   }

   // Reads opcodes until the terminating 0
   void readAllProperties(ByteBuffer2 buffer) {
      while(true) {
         // The opcode is an unsigned byte, so values run from 0 to 255. There is no bound on the
         // number of records; the loop stops only at 0 or when a read throws.
         int opcode = buffer.readUnsignedByte((byte)31);
         if (opcode == 0) {
            return;
         }

         // The check value is above readPropertyChecked's bound, so every known opcode stores its
         // field.
         this.readPropertyChecked(buffer, opcode, 822185449);
      }
   }

   /**
    * Decodes opcodes exactly like readAllProperties, but wraps failures with ExceptionWrapper.
    * Both branches on i return, so i never changes the result.
    */
   void readUntilEnd(ByteBuffer2 buffer, int i) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte)33);
            if (opcode == 0) {
               if (i <= 963166693) {
                  return;
               }

               return;
            }

            // This check value is also above the bound in readPropertyChecked.
            this.readPropertyChecked(buffer, opcode, 1660171974);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ru.n(" + ')');
      }
   }

   /**
    * Performs the same keyed shift-and-OR on colorValue as advanceOpcode, without the exception
    * wrapping.
    */
   void advanceOpcodeNoArg() {
      this.colorValue = (145175249 * this.colorValue << 8 | this.opcodeBase * -82388279) * 230712881;
   }

   /**
    * Script op that grows the int stack by one slot and writes the result at the new top. The size
    * is adjusted first, and its decoded value minus one is the index written.
    */
   static final void pushBooleanResult(ScriptState state, byte flag) {
      try {
         int[] intStack = state.intStack;
         int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;
         int result;
         // The pushed value is 1 only when the setting value is exactly 1; any other value
         // pushes 0.
         if (ClientRuntime.sessionManager.logoutPanel.getStatus(-2146155066) == 1) {
            // Only flag 0 lets the true branch push 1; any other flag throws IllegalStateException
            // instead of pushing.
            if (flag != 0) {
               throw new IllegalStateException();
            }

            result = 1;
         } else {
            result = 0;
         }

         intStack[index] = result;
      } catch (RuntimeException e) {
         // The stack size has already been changed when a throw reaches here, so a failure leaves
         // the slot allocated but unwritten.
         throw ExceptionWrapper.wrapException(e, "ru.alp(" + ')');
      }
   }

   /**
    * Records the widget and its keyed x and y in the shared GameFlags fields, replacing any
    * earlier target; the fourth argument is not read.
    */
   static void setCurrentTarget(WidgetNode widget, int x, int y, int unused) {
      try {
         GameFlags.activeWidget = widget;
         GameFlags.boundsX = x * -1557613359;
         GameFlags.boundsY = y * 88358549;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ru.ah(" + ')');
      }
   }
}
