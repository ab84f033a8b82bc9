/*
 * Holds one item's definition, decoded from an opcode stream, and turns it into 3D models,
 * worn-model data and 36x32 icon pixels. The readFields loops read opcode bytes until a zero and
 * pass each one to readOpcode or readField, which fill the fields; the copyLinked methods instead
 * assemble a definition from a base and a linked definition. Model building loads files through
 * world.dataStore, applies the recolour, retexture and palette tables, and caches each result in
 * world.frameCache under a key built from cacheId and the render context. Icon rendering draws the
 * model into a 36x32 area, reads the pixels back, then adds outline, shadow, overlay and amount
 * text. Most numeric fields are stored multiplied by a constant, and each read site multiplies by
 * its own constant before use.
 */
package unnamed;

import java.util.Arrays;

/**
 * Every model, icon, readiness and copyLinked method reaches through world for files, caches,
 * config or other definitions, so world must be set before any of them runs. Decoding methods only
 * need the buffer, except that opcodes 30-39 write into action arrays that readOpcode and
 * readField never allocate.
 */
public class ItemDefinition implements Definition {

   public static final int SLOT_NONE = 0;
   public static final int SLOT_PRIMARY = 1;
   public static final int SLOT_SECONDARY = 2;
   /**
    * Allocated lazily by opcodes 150-154 as five slots filled with -1, so a slot the stream never
    * set reads as -1. Slot index is opcode minus 150; the getters return -1 while the array is
    * still null.
    */
   int[] tertiaryOps;
   /**
    * Shared world object that supplies config, dataStore, frameCache, lastUpdate, getObjectDef and
    * buildModelWithFallback; no method here assigns it, so it must be set from outside before use.
    */
   ObjectDefCache world;
   /**
    * Face colours to replace, paired by index with recolorTo. Opcode 40 allocates both with the
    * same count, and every loop over recolorFrom indexes recolorTo (or a buffer override) with the
    * same index, so the partner array must be at least as long.
    */
   short[] recolorFrom;
   /**
    * Kept in scaled form: opcode 1 multiplies the read id by -544096515, and every model load
    * multiplies by 1650249301 before calling loadModelFromArchive. A new reader must apply that
    * same 1650249301 factor.
    */
   int modelId;
   public int yaw;
   public boolean stackable;
   public int offsetX;
   /**
    * Optional per-index override for recolorFrom: where index is below its length, builders
    * recolour with palette[textureBytes[index] & 255] and ignore recolorTo[index]. Shorter than
    * recolorFrom is allowed; the remaining indices fall back to recolorTo.
    */
   byte[] textureBytes;
   /**
    * Retexture sources, paired by index with retextureTo; opcode 41 allocates both with the same
    * count.
    */
   short[] retextureFrom;
   short[] retextureTo;
   /**
    * First of the two worn ids the secondary readiness and simple-build methods use for the male
    * case; it is read back scaled by -1499273251, and a resulting first id of -1 makes those
    * methods report ready or return null.
    */
   int maleEquipA;
   /**
    * Read by opcode 110 and read back scaled by -1071917347. The resize step is skipped only when
    * this, colourG and colourB all come out as 128 at their read sites.
    */
   int colourR;
   /**
    * Base camera distance for icons: icon renderers scale it by 1532390407, optionally multiply by
    * 1.5 or 1.04, then shift left 2.
    */
   public int modelScale;
   static final int LAYER_SLOTS = 5;
   static final int RECOLOR_MAX = 6;
   /**
    * One table shared by every definition. Its 256 entries match the range of a byte masked with
    * 255, so any textureBytes entry is a valid index; for example byte -1 becomes 255 and byte 7
    * stays 7.
    */
   public static short[] palette = new short[256];
   int femaleModelC;
   public int offsetZ;
   /**
    * Built by opcode 45 in the same way as slotMap: one entry per mask bit up to the highest set
    * bit, holding a running index for set bits and -1 for clear ones.
    */
   byte[] slotMap2;
   public int zoom;
   /**
    * Defaults to the four-character string "null" in the constructor, not a null reference, so
    * code can use it without a null check.
    */
   public String name;
   public int scaleX;
   /**
    * Third male body model id, combined with maleModelA and maleModelB by the three-id build
    * methods; read back scaled by -1839496593.
    */
   int maleModelC;
   public int equipSlot;
   int transX;
   int rotX;
   /**
    * Opcode 11 and copyLinkedJ/K set it to one fixed stored constant, while some copyLinked
    * methods take it from the linked definition. The icon text rule reads it scaled by 1456147227
    * and compares the result with 1.
    */
   public int notedId;
   int transY;
   int rotY;
   int transZ;
   int rotZ;
   short[] recolorTo;
   /**
    * Opcodes 30-34 write slot opcode-30 into this existing array; decoding never allocates it, and
    * the copyLinked methods share the linked definition's array by reference instead of copying
    * it.
    */
   public String[] groundActions;
   /**
    * Opcodes 35-39 write slot opcode-35. The copyLinked methods replace it with a fresh five-slot
    * array whose last slot holds a localized string.
    */
   public String[] inventoryActions;
   int femaleModelB;
   public int maxStack;
   int femaleModelA;
   int femaleEquipA;
   int femaleEquipB;
   int maleModelB;
   int maleModelA;
   /**
    * Count limits paired by slot with countThresholdIds; both arrays have ten slots and are
    * allocated on the first opcode in 100-109. A slot the stream never set keeps 0, and variant
    * selection skips zero thresholds.
    */
   int[] countThresholds;
   public int roll;
   /**
    * Definition ids chosen when a stack count reaches the matching threshold; passed to
    * world.getObjectDef unchanged, with no scaling.
    */
   int[] countThresholdIds;
   public int resizeMode;
   public int animAFrame;
   /**
    * Overlay model selector; read sites scale it by -1341082981, and a result of -1 means no
    * overlay. When set, it wins over animB and animC and its overlay is drawn on top of the icon
    * sprite.
    */
   public int animA;
   int animBFrame;
   public int animB;
   int animCFrame;
   public int animC;
   /**
    * Signed byte from opcode 113; icon and model builds pass 64 plus its scaled value to
    * createModel.
    */
   int shadowX;
   int shadowZ;
   public boolean canNote;
   public int value;
   public boolean hasVariantFlag;
   /**
    * Opcode 132 replaces this array with count unsigned shorts, where count is one unsigned byte.
    */
   public int[] extraModelIds;
   public int hitArea;
   public int variantId;
   int colourG;
   int colourB;
   public int pitch;
   int maleEquipB;
   /**
    * Built by opcode 44 from a 16-bit mask; see the worked example there.
    */
   byte[] slotMap;
   /**
    * First half of the frameCache key: every lookup and store uses cacheId scaled by 1549609763,
    * ORed with the scaled context id shifted left 29.
    */
   int cacheId;
   public int cost;
   /**
    * Six slots filled with -1 on first use, but only opcodes 142-146 write to it, at slots 0-4, so
    * slot 5 stays -1 unless set from elsewhere.
    */
   int[] secondaryOps;
   /**
    * Key-to-node table filled by opcode 249, holding CacheNode entries for strings and IntNode
    * entries for ints. The getters cast to the type they expect, so asking for a string under an
    * int key fails with a ClassCastException.
    */
   NodeTable paramTable;


   void reset() {}

   /**
    * Builds this definition by combining two others: view geometry (model, scale, angles, offsets)
    * comes from base, and colours, name, worn models, equip data, actions, params and notedId come
    * from link. Arrays are shared by reference except inventoryActions, and value is forced to 0.
    */
   void copyLinkedA(ItemDefinition base, ItemDefinition link) {
      this.value = 0;
      this.modelId = base.modelId;
      this.modelScale = base.modelScale;
      this.yaw = base.yaw;
      this.pitch = base.pitch;
      this.roll = base.roll;
      this.offsetX = base.offsetX;
      this.offsetZ = base.offsetZ;
      this.recolorFrom = link.recolorFrom;
      this.recolorTo = link.recolorTo;
      this.textureBytes = link.textureBytes;
      this.retextureFrom = link.retextureFrom;
      this.retextureTo = link.retextureTo;
      this.name = link.name;
      this.stackable = link.stackable;
      this.scaleX = link.scaleX;
      this.equipSlot = link.equipSlot;
      this.zoom = link.zoom;
      this.femaleModelA = link.femaleModelA;
      this.femaleModelB = link.femaleModelB;
      this.femaleModelC = link.femaleModelC;
      this.maleModelA = link.maleModelA;
      this.maleModelB = link.maleModelB;
      this.maleModelC = link.maleModelC;
      this.transX = link.transX;
      this.rotX = link.rotX;
      this.transY = link.transY;
      this.rotY = link.rotY;
      this.transZ = link.transZ;
      this.rotZ = link.rotZ;
      this.femaleEquipA = link.femaleEquipA;
      this.femaleEquipB = link.femaleEquipB;
      this.maleEquipA = link.maleEquipA;
      this.maleEquipB = link.maleEquipB;
      this.cost = link.cost;
      this.groundActions = link.groundActions;
      this.paramTable = link.paramTable;
      this.notedId = link.notedId;
      // A fresh array is made so that writing slot 4 below never changes the linked definition's
      // actions.
      this.inventoryActions = new String[5];
      if(null != link.inventoryActions) {
         // Only slots 0-3 are copied. The link array must therefore have at least four entries,
         // and whatever sits in its slot 4 is replaced by the localized text.
         for(int index = 0; index < 4; ++index) {
            this.inventoryActions[index] = link.inventoryActions[index];
         }
      }

      // Slot 4 gets a string from Localization.primary looked up with world.config, which is why
      // world has to be set before this copy runs.
      this.inventoryActions[4] = Localization.primary.translate(this.world.config, (byte)-89);
   }

   // Returns a copy of the 36x32 image where every empty pixel next to a filled one takes the given colour.
   int[] outlineImage(int[] pixels, int colour, byte guard) {
      try {
         // 36 columns times 32 rows gives 1152, so offset row*36+column covers the whole image;
         // input arrays shorter than 1152 fail with an index exception.
         int[] result = new int[1152];
         int offset = 0;

         for(int row = 0; row < 32; ++row) {
            if(guard == 8) {
               throw new IllegalStateException();
            }

            for(int column = 0; column < 36; ++column) {
               int pixel = pixels[offset];
               // The labelled block lets the up and right checks stop as soon as one filled
               // neighbour is found, while the left check sits in an if/else instead.
               edge: {
                  if(0 == pixel) {
                     if(guard == 8) {
                        throw new IllegalStateException();
                     }

                     // The column > 0 test keeps the left neighbour inside the same row; without
                     // it, pixel 0 of a row would read the last pixel of the row above.
                     if(column > 0 && 0 != pixels[offset - 1]) {
                        if(guard == 8) {
                           while(true) ;
                        }

                        pixel = colour;
                     } else {
                        if(row > 0) {
                           if(guard == 8) {
                              throw new IllegalStateException();
                           }

                           // offset-36 is the same column one row up; the row > 0 test keeps it
                           // from going below index 0.
                           if(pixels[offset - 36] != 0) {
                              if(guard == 8) {
                                 throw new IllegalStateException();
                              }

                              pixel = colour;
                              break edge;
                           }
                        }

                        // Column 35 is the right edge, so its right neighbour would wrap to the
                        // next row; the column < 35 test prevents that.
                        if(column < 35) {
                           if(guard == 8) {
                              throw new IllegalStateException();
                           }

                           if(0 != pixels[1 + offset]) {
                              if(guard == 8) {
                                 throw new IllegalStateException();
                              }

                              pixel = colour;
                              break edge;
                           }
                        }

                        // offset+36 is the pixel directly below; row 31 is the last row, so it is
                        // skipped there to stay inside 1152.
                        if(row < 31) {
                           if(guard == 8) {
                              while(true) ;
                           }

                           if(0 != pixels[36 + offset]) {
                              pixel = colour;
                           }
                        }
                     }
                  }
               }

               // Filled pixels and isolated empty pixels are copied unchanged, so every output
               // index is written exactly once.
               result[offset++] = pixel;
            }
         }

         return result;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.s(" + ')');
      }
   }

   /**
    * Applies one opcode, reading its payload from buffer and storing it in the matching field,
    * mostly in scaled form. Several branches return, throw or never return when guard is at or
    * below 1767392968; the four readFields loops pass 1947883827, 1963489152, 2029819289 and
    * 1958755856, which are all above it. Opcodes 127-130 consume one unsigned byte and one
    * unsigned short and store nothing. Any opcode that matches no branch consumes no bytes, so its
    * payload would be read as the next opcode.
    */
   void readOpcode(ByteBuffer2 buffer, int opcode, int guard) {
      try {
         if(opcode == 1) {
            // readId returns the model id, which is stored multiplied by -544096515; model loads
            // undo this with 1650249301.
            this.modelId = buffer.readId(-601412806) * -544096515;
         } else if(opcode == 2) {
            if(guard <= 1767392968) {
               throw new IllegalStateException();
            }

            this.name = buffer.readString(-1787568774);
         } else if(opcode == 4) {
            if(guard <= 1767392968) {
               while(true) ;
            }

            this.modelScale = buffer.readUnsignedShort(-1967463183) * -2128789065;
         } else if(opcode == 5) {
            if(guard <= 1767392968) {
               return;
            }

            this.yaw = buffer.readUnsignedShort(-1967463183) * -294889167;
         } else if(opcode == 6) {
            this.pitch = buffer.readUnsignedShort(-1967463183) * -921439395;
         } else if(opcode == 7) {
            if(guard <= 1767392968) {
               throw new IllegalStateException();
            }

            this.offsetX = buffer.readUnsignedShort(-1967463183) * 1486638241;
            // The read value is unsigned; when the value as seen by read sites (scaled by
            // -552298655) is above 32767, a fixed constant is subtracted from the stored field.
            // Opcode 8 does the same for offsetZ with its own pair of constants.
            if(this.offsetX * -552298655 > 32767) {
               this.offsetX -= 1285619712;
            }
         } else if(opcode == 8) {
            this.offsetZ = buffer.readUnsignedShort(-1967463183) * -1138334467;
            if(-1784162219 * this.offsetZ > 32767) {
               this.offsetZ -= 1694302208;
            }
         } else if(opcode == 11) {
            if(guard <= 1767392968) {
               return;
            }

            // Carries no payload: the opcode byte alone sets notedId to a fixed stored constant.
            this.notedId = 620254995;
         } else if(12 == opcode) {
            if(guard <= 1767392968) {
               return;
            }

            // A four-byte int, stored multiplied by 288889681.
            this.value = buffer.readInt((short)5890) * 288889681;
         } else if(opcode == 13) {
            if(guard <= 1767392968) {
               return;
            }

            this.scaleX = buffer.readUnsignedByte((byte)20) * 2147206781;
         } else if(opcode == 14) {
            this.equipSlot = buffer.readUnsignedByte((byte)52) * 1336170485;
         } else if(opcode == 16) {
            if(guard <= 1767392968) {
               throw new IllegalStateException();
            }

            // A flag opcode with no payload, like opcode 65 below.
            this.stackable = true;
         } else if(opcode == 18) {
            this.maxStack = buffer.readUnsignedShort(-1967463183) * 1317767243;
         } else if(23 == opcode) {
            if(guard <= 1767392968) {
               return;
            }

            this.femaleModelA = buffer.readId(-601412806) * -555531597;
         } else if(24 == opcode) {
            if(guard <= 1767392968) {
               while(true) ;
            }

            this.femaleModelB = buffer.readId(-601412806) * 1242095775;
         } else if(opcode == 25) {
            this.maleModelA = buffer.readId(-601412806) * 1799731129;
         } else if(opcode == 26) {
            this.maleModelB = buffer.readId(-601412806) * -1522406455;
         } else if(opcode == 27) {
            this.zoom = buffer.readUnsignedByte((byte)18) * -1929069881;
         } else {
            // Opcodes 30-34 map to groundActions slots 0-4. The array must already exist, since
            // this branch does not allocate it.
            if(opcode >= 30) {
               if(guard <= 1767392968) {
                  return;
               }

               if(opcode < 35) {
                  // Returning here keeps opcodes 30-34 from reaching the inventory and recolour
                  // checks further down.
                  this.groundActions[opcode - 30] = buffer.readString(-1787568774);
                  return;
               }
            }

            if(opcode >= 35) {
               if(guard <= 1767392968) {
                  throw new IllegalStateException();
               }

               if(opcode < 40) {
                  if(guard <= 1767392968) {
                     return;
                  }

                  // Opcodes 35-39 map to inventoryActions slots 0-4, which must already be
                  // allocated.
                  this.inventoryActions[opcode - 35] = buffer.readString(-1787568774);
                  return;
               }
            }

            if(40 == opcode) {
               if(guard <= 1767392968) {
                  throw new IllegalStateException();
               }

               // One unsigned byte gives the pair count, so a definition can carry 0 to 255
               // recolour pairs. Both arrays are replaced, not appended, if opcode 40 appears
               // again.
               int count = buffer.readUnsignedByte((byte)20);
               this.recolorFrom = new short[count];
               this.recolorTo = new short[count];

               for(int index = 0; index < count; ++index) {
                  if(guard <= 1767392968) {
                     throw new IllegalStateException();
                  }

                  // Each value is read as an unsigned short and cast to short, so values above
                  // 32767 come back negative; for example 40000 is stored as -25536.
                  this.recolorFrom[index] = (short)buffer.readUnsignedShort(-1967463183);
                  this.recolorTo[index] = (short)buffer.readUnsignedShort(-1967463183);
               }
            } else if(opcode == 41) {
               if(guard <= 1767392968) {
                  while(true) ;
               }

               // The same pair layout as opcode 40, but for retextureFrom and retextureTo.
               int count = buffer.readUnsignedByte((byte)62);
               this.retextureFrom = new short[count];
               this.retextureTo = new short[count];

               for(int index = 0; index < count; ++index) {
                  if(guard <= 1767392968) {
                     while(true) ;
                  }

                  this.retextureFrom[index] = (short)buffer.readUnsignedShort(-1967463183);
                  this.retextureTo[index] = (short)buffer.readUnsignedShort(-1967463183);
               }
            } else if(opcode == 42) {
               if(guard <= 1767392968) {
                  return;
               }

               // One signed byte per recolour index; renderers mask each with 255 before using it
               // as a palette index.
               int count = buffer.readUnsignedByte((byte)127);
               this.textureBytes = new byte[count];

               for(int index = 0; index < count; ++index) {
                  if(guard <= 1767392968) {
                     throw new IllegalStateException();
                  }

                  this.textureBytes[index] = buffer.readByte(-1032757606);
               }
            } else if(opcode == 43) {
               if(guard <= 1767392968) {
                  throw new IllegalStateException();
               }

               // Setting hasVariantFlag tells readers that variantId came from the stream rather
               // than from the constructor default.
               this.variantId = buffer.readInt((short)5890) * -159514819;
               this.hasVariantFlag = true;
            } else if(opcode == 44) {
               // The mask's bit length sets the array size. For example mask 11 (binary 1011)
               // gives bits = 4 and slotMap = [0, 1, -1, 2]: bits 0, 1 and 3 are set and get
               // running indices 0, 1 and 2, while bit 2 is clear and gets -1. A mask of 0 gives
               // an empty array.
               int mask = buffer.readUnsignedShort(-1967463183);
               int bits = 0;

               for(int rest = mask; rest > 0; rest >>= 1) {
                  if(guard <= 1767392968) {
                     throw new IllegalStateException();
                  }

                  ++bits;
               }

               this.slotMap = new byte[bits];
               byte next = 0;

               for(int bit = 0; bit < bits; ++bit) {
                  // 1 << bit stays below 1 << 16 because the mask is an unsigned short, so the > 0
                  // test never meets a sign bit.
                  if((mask & 1 << bit) > 0) {
                     if(guard <= 1767392968) {
                        throw new IllegalStateException();
                     }

                     this.slotMap[bit] = next++;
                  } else {
                     this.slotMap[bit] = -1;
                  }
               }
            } else if(opcode == 45) {
               if(guard <= 1767392968) {
                  while(true) ;
               }

               // The same mask-to-index layout as opcode 44, stored in slotMap2.
               int mask = buffer.readUnsignedShort(-1967463183);
               int bits = 0;

               for(int rest = mask; rest > 0; rest >>= 1) {
                  if(guard <= 1767392968) {
                     return;
                  }

                  ++bits;
               }

               this.slotMap2 = new byte[bits];
               byte next = 0;

               for(int bit = 0; bit < bits; ++bit) {
                  if(guard <= 1767392968) {
                     while(true) ;
                  }

                  if((mask & 1 << bit) > 0) {
                     if(guard <= 1767392968) {
                        return;
                     }

                     this.slotMap2[bit] = next++;
                  } else {
                     this.slotMap2[bit] = -1;
                  }
               }
            } else if(65 == opcode) {
               if(guard <= 1767392968) {
                  throw new IllegalStateException();
               }

               this.canNote = true;
            } else if(opcode == 78) {
               this.femaleModelC = buffer.readId(-601412806) * -1968342183;
            } else if(79 == opcode) {
               this.maleModelC = buffer.readId(-601412806) * 608312463;
            } else if(90 == opcode) {
               if(guard <= 1767392968) {
                  return;
               }

               this.femaleEquipA = buffer.readId(-601412806) * -1338169361;
            } else if(91 == opcode) {
               if(guard <= 1767392968) {
                  return;
               }

               this.maleEquipA = buffer.readId(-601412806) * 1614784629;
            } else if(92 == opcode) {
               if(guard <= 1767392968) {
                  throw new IllegalStateException();
               }

               this.femaleEquipB = buffer.readId(-601412806) * -1174083343;
            } else if(opcode == 93) {
               this.maleEquipB = buffer.readId(-601412806) * 127355803;
            } else if(opcode == 95) {
               if(guard <= 1767392968) {
                  return;
               }

               this.roll = buffer.readUnsignedShort(-1967463183) * -1561001509;
            } else if(opcode == 96) {
               if(guard <= 1767392968) {
                  throw new IllegalStateException();
               }

               this.resizeMode = buffer.readUnsignedByte((byte)83) * 134703695;
            } else if(97 == opcode) {
               if(guard <= 1767392968) {
                  while(true) ;
               }

               this.animAFrame = buffer.readUnsignedShort(-1967463183) * -1422171209;
            } else if(opcode == 98) {
               if(guard <= 1767392968) {
                  throw new IllegalStateException();
               }

               this.animA = buffer.readUnsignedShort(-1967463183) * -1413553261;
            } else {
               if(opcode >= 100) {
                  if(guard <= 1767392968) {
                     return;
                  }

                  if(opcode < 110) {
                     if(guard <= 1767392968) {
                        while(true) ;
                     }

                     // Both ten-slot arrays are allocated together on the first opcode in 100-109,
                     // so later checks only need to test countThresholdIds for null.
                     if(null == this.countThresholdIds) {
                        this.countThresholdIds = new int[10];
                        this.countThresholds = new int[10];
                     }

                     // Each opcode carries an id followed by a threshold, and opcode 100+n fills
                     // slot n; unset slots keep threshold 0 and are ignored when a variant is
                     // chosen.
                     this.countThresholdIds[opcode - 100] = buffer.readUnsignedShort(-1967463183);
                     this.countThresholds[opcode - 100] = buffer.readUnsignedShort(-1967463183);
                     return;
                  }
               }

               if(110 == opcode) {
                  if(guard <= 1767392968) {
                     while(true) ;
                  }

                  this.colourR = buffer.readUnsignedShort(-1967463183) * -1692880523;
               } else if(111 == opcode) {
                  if(guard <= 1767392968) {
                     return;
                  }

                  this.colourG = buffer.readUnsignedShort(-1967463183) * -560190101;
               } else if(opcode == 112) {
                  if(guard <= 1767392968) {
                     while(true) ;
                  }

                  this.colourB = buffer.readUnsignedShort(-1967463183) * 1623429375;
               } else if(113 == opcode) {
                  // Signed bytes, so shadow offsets can be negative; opcode 114 does the same for
                  // shadowZ.
                  this.shadowX = buffer.readByte(66450867) * -1906829833;
               } else if(114 == opcode) {
                  if(guard <= 1767392968) {
                     throw new IllegalStateException();
                  }

                  this.shadowZ = buffer.readByte(-440919042) * 715342113;
               } else if(115 == opcode) {
                  if(guard <= 1767392968) {
                     return;
                  }

                  this.cost = buffer.readUnsignedByte((byte)13) * -2143300999;
               } else if(121 == opcode) {
                  if(guard <= 1767392968) {
                     return;
                  }

                  this.animBFrame = buffer.readUnsignedShort(-1967463183) * 383232485;
               } else if(opcode == 122) {
                  if(guard <= 1767392968) {
                     throw new IllegalStateException();
                  }

                  this.animB = buffer.readUnsignedShort(-1967463183) * 41094511;
               } else if(125 == opcode) {
                  // Each of the three signed bytes is shifted left 2 (times 4) before scaling, so
                  // a byte of -3 becomes -12. Opcode 126 below reads rotX, rotY and rotZ the same
                  // way.
                  this.transX = (buffer.readByte(366999385) << 2) * -1385991699;
                  this.transY = (buffer.readByte(-1581488698) << 2) * 842985977;
                  this.transZ = (buffer.readByte(769481663) << 2) * 787321999;
               } else if(126 == opcode) {
                  this.rotX = (buffer.readByte(658738831) << 2) * 1333793875;
                  this.rotY = (buffer.readByte(-1966794002) << 2) * -1657999805;
                  this.rotZ = (buffer.readByte(2106041569) << 2) * -632512405;
               } else {
                  // Every opcode other than 127 reaches the checks below. 127 skips them and,
                  // after the closing braces, has its unsigned byte and unsigned short read and
                  // dropped.
                  if(opcode != 127) {
                     if(guard <= 1767392968) {
                        return;
                     }

                     if(128 != opcode) {
                        if(guard <= 1767392968) {
                           while(true) ;
                        }

                        // For 128 and 129 the nested tests fail and control falls to the
                        // byte-and-short read at the end, in the same way as for 127.
                        if(129 != opcode) {
                           if(130 != opcode) {
                              if(132 == opcode) {
                                 // Replaces extraModelIds with count unsigned shorts; the return
                                 // keeps control away from the byte-and-short read at the end.
                                 int count = buffer.readUnsignedByte((byte)25);
                                 this.extraModelIds = new int[count];

                                 for(int index = 0; index < count; ++index) {
                                    if(guard <= 1767392968) {
                                       throw new IllegalStateException();
                                    }

                                    this.extraModelIds[index] = buffer.readUnsignedShort(-1967463183);
                                 }

                                 return;
                              }

                              if(opcode == 134) {
                                 if(guard <= 1767392968) {
                                    while(true) ;
                                 }

                                 this.hitArea = buffer.readUnsignedByte((byte)73) * 418961995;
                                 return;
                              }

                              if(139 == opcode) {
                                 if(guard <= 1767392968) {
                                    return;
                                 }

                                 this.animCFrame = buffer.readUnsignedShort(-1967463183) * -538279285;
                                 return;
                              }

                              if(opcode == 140) {
                                 this.animC = buffer.readUnsignedShort(-1967463183) * 1685581829;
                                 return;
                              }

                              if(opcode >= 142) {
                                 if(guard <= 1767392968) {
                                    return;
                                 }

                                 if(opcode < 147) {
                                    if(guard <= 1767392968) {
                                       while(true) ;
                                    }

                                    // Allocated as six slots of -1 on first use; opcodes 142-146
                                    // fill slots 0-4.
                                    if(this.secondaryOps == null) {
                                       if(guard <= 1767392968) {
                                          throw new IllegalStateException();
                                       }

                                       this.secondaryOps = new int[6];
                                       Arrays.fill(this.secondaryOps, -1);
                                    }

                                    this.secondaryOps[opcode - 142] = buffer.readUnsignedShort(-1967463183);
                                    return;
                                 }
                              }

                              if(opcode >= 150) {
                                 if(guard <= 1767392968) {
                                    while(true) ;
                                 }

                                 if(opcode < 155) {
                                    if(guard <= 1767392968) {
                                       return;
                                    }

                                    // Five slots of -1 on first use; opcodes 150-154 fill all
                                    // five.
                                    if(null == this.tertiaryOps) {
                                       if(guard <= 1767392968) {
                                          while(true) ;
                                       }

                                       this.tertiaryOps = new int[5];
                                       Arrays.fill(this.tertiaryOps, -1);
                                    }

                                    this.tertiaryOps[opcode - 150] = buffer.readUnsignedShort(-1967463183);
                                    return;
                                 }
                              }

                              if(opcode == 249) {
                                 if(guard <= 1767392968) {
                                    throw new IllegalStateException();
                                 }

                                 // The table is sized from the first opcode 249's count only. A
                                 // later 249 adds entries into the same table without resizing it.
                                 int count = buffer.readUnsignedByte((byte)63);
                                 if(this.paramTable == null) {
                                    if(guard <= 1767392968) {
                                       while(true) ;
                                    }

                                    int size = ArrayUtil.nextPowerOfTwo(count, -2119898707);
                                    this.paramTable = new NodeTable(size);
                                 }

                                 for(int index = 0; index < count; ++index) {
                                    // A type byte of 1 means a string value; any other value means
                                    // a four-byte int.
                                    boolean isString = buffer.readUnsignedByte((byte)11) == 1;
                                    int key = buffer.readKey((byte)115);
                                    Node2 node;
                                    if(isString) {
                                       if(guard <= 1767392968) {
                                          throw new IllegalStateException();
                                       }

                                       node = new CacheNode(buffer.readString(-1787568774));
                                    } else {
                                       node = new IntNode(buffer.readInt((short)5890));
                                    }

                                    // Each entry is stored under the key from readKey. Lookups
                                    // later cast the node to CacheNode or IntNode, so the type
                                    // byte decides which getter can read that key.
                                    this.paramTable.put(node, key);
                                 }
                              }

                              // Reached by opcode 249 and by every opcode that matched nothing;
                              // returning here reads no payload.
                              return;
                           }

                           // Only opcode 130 reaches here; with a valid guard it falls through to
                           // the byte-and-short read below.
                           if(guard <= 1767392968) {
                              return;
                           }
                        }
                     }
                  }

                  // The payload of opcodes 127-130 is read and dropped, so that the following
                  // opcode starts at the right byte.
                  buffer.readUnsignedByte((byte)84);
                  buffer.readUnsignedShort(-1967463183);
               }
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.d(" + ')');
      }
   }

   /**
    * Decodes a whole definition: each byte is an opcode, and zero ends the stream. The guard
    * passed to readOpcode is above its 1767392968 threshold, so no branch returns early.
    */
   void readFieldsA(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)93);
         if(opcode == 0) {
            return;
         }

         this.readOpcode(buffer, opcode, 1947883827);
      }
   }

   /**
    * Same field split as copyLinkedA, but slot 4 of the actions comes from Localization.secondary
    * and notedId is left as it was instead of being copied from link.
    */
   void copyLinkedB(ItemDefinition base, ItemDefinition link, byte guard) {
      try {
         this.value = 0;
         this.modelId = base.modelId;
         this.modelScale = base.modelScale;
         this.yaw = base.yaw;
         this.pitch = base.pitch;
         this.roll = base.roll;
         this.offsetX = base.offsetX;
         this.offsetZ = base.offsetZ;
         this.recolorFrom = link.recolorFrom;
         this.recolorTo = link.recolorTo;
         this.textureBytes = link.textureBytes;
         this.retextureFrom = link.retextureFrom;
         this.retextureTo = link.retextureTo;
         this.name = link.name;
         this.stackable = link.stackable;
         this.scaleX = link.scaleX;
         this.equipSlot = link.equipSlot;
         this.zoom = link.zoom;
         this.femaleModelA = link.femaleModelA;
         this.femaleModelB = link.femaleModelB;
         this.femaleModelC = link.femaleModelC;
         this.maleModelA = link.maleModelA;
         this.maleModelB = link.maleModelB;
         this.maleModelC = link.maleModelC;
         this.transX = link.transX;
         this.rotX = link.rotX;
         this.transY = link.transY;
         this.rotY = link.rotY;
         this.transZ = link.transZ;
         this.rotZ = link.rotZ;
         this.femaleEquipA = link.femaleEquipA;
         this.femaleEquipB = link.femaleEquipB;
         this.maleEquipA = link.maleEquipA;
         this.maleEquipB = link.maleEquipB;
         this.cost = link.cost;
         this.groundActions = link.groundActions;
         this.paramTable = link.paramTable;
         this.inventoryActions = new String[5];
         if(null != link.inventoryActions) {
            // When link has actions, guard must be below 30; a value of 30 or more throws before
            // any slot is copied.
            if(guard >= 30) {
               throw new IllegalStateException();
            }

            for(int index = 0; index < 4; ++index) {
               this.inventoryActions[index] = link.inventoryActions[index];
            }
         }

         this.inventoryActions[4] = Localization.secondary.translate(this.world.config, (byte)-56);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.r(" + ')');
      }
   }

   /**
    * Same copy as copyLinkedA, including notedId and the Localization.primary text for slot 4.
    * guard must be 23: any other value returns before slot 0 is copied whenever link has actions,
    * which leaves slots 0-4 empty.
    */
   void copyLinkedC(ItemDefinition base, ItemDefinition link, byte guard) {
      try {
         this.value = 0;
         this.modelId = base.modelId;
         this.modelScale = base.modelScale;
         this.yaw = base.yaw;
         this.pitch = base.pitch;
         this.roll = base.roll;
         this.offsetX = base.offsetX;
         this.offsetZ = base.offsetZ;
         this.recolorFrom = link.recolorFrom;
         this.recolorTo = link.recolorTo;
         this.textureBytes = link.textureBytes;
         this.retextureFrom = link.retextureFrom;
         this.retextureTo = link.retextureTo;
         this.name = link.name;
         this.stackable = link.stackable;
         this.scaleX = link.scaleX;
         this.equipSlot = link.equipSlot;
         this.zoom = link.zoom;
         this.femaleModelA = link.femaleModelA;
         this.femaleModelB = link.femaleModelB;
         this.femaleModelC = link.femaleModelC;
         this.maleModelA = link.maleModelA;
         this.maleModelB = link.maleModelB;
         this.maleModelC = link.maleModelC;
         this.transX = link.transX;
         this.rotX = link.rotX;
         this.transY = link.transY;
         this.rotY = link.rotY;
         this.transZ = link.transZ;
         this.rotZ = link.rotZ;
         this.femaleEquipA = link.femaleEquipA;
         this.femaleEquipB = link.femaleEquipB;
         this.maleEquipA = link.maleEquipA;
         this.maleEquipB = link.maleEquipB;
         this.cost = link.cost;
         this.groundActions = link.groundActions;
         this.paramTable = link.paramTable;
         this.notedId = link.notedId;
         this.inventoryActions = new String[5];
         if(null != link.inventoryActions) {
            for(int index = 0; index < 4; ++index) {
               if(guard != 23) {
                  return;
               }

               this.inventoryActions[index] = link.inventoryActions[index];
            }
         }

         this.inventoryActions[4] = Localization.primary.translate(this.world.config, (byte)-88);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.p(" + ')');
      }
   }

   /**
    * Returns a model for this item, using a count variant, the frameCache, or a fresh build. For
    * count > 1 it may hand off to another definition's getModel with count 1. Otherwise it reuses
    * the cached model when the flags fit, or builds and caches a new one from modelId with the
    * colour, recolour, retexture and builder changes applied. The cached model is copied only when
    * pathFinder or tint must change it. guard must be above -671245661, or several branches throw
    * or never return.
    */
   public final ModelLoader getModel(RenderContext context, int flags, int count, ModelBuilder builder, PathFinder pathFinder, int tintHue, int tintSaturation, int tintLightness, int tintAmount, int guard) {
      try {
         if(null != this.countThresholdIds) {
            if(guard <= -671245661) {
               while(true) ;
            }

            // Counts of 1 or less never switch variant, so a single item always uses its own
            // model.
            if(count > 1) {
               if(guard <= -671245661) {
                  throw new IllegalStateException();
               }

               int variant = -1;

               // All ten slots are scanned and later matches overwrite earlier ones, so the last
               // slot whose nonzero threshold is within count wins. Example: thresholds [2, 5,
               // 100, 0, ...] with count 50 match slots 0 and 1 but not slot 2, so slot 1's id is
               // used.
               for(int slot = 0; slot < 10; ++slot) {
                  if(guard <= -671245661) {
                     while(true) ;
                  }

                  if(count >= this.countThresholds[slot]) {
                     if(guard <= -671245661) {
                        while(true) ;
                     }

                     if(this.countThresholds[slot] != 0) {
                        if(guard <= -671245661) {
                           throw new IllegalStateException();
                        }

                        variant = this.countThresholdIds[slot];
                     }
                  }
               }

               if(-1 != variant) {
                  if(guard <= -671245661) {
                     while(true) ;
                  }

                  // The variant is asked for count 1, so its own thresholds cannot send the call
                  // on to yet another variant.
                  return this.world.getObjectDef(variant, -1589947184).getModel(context, flags, 1, builder, pathFinder, tintHue, tintSaturation, tintLightness, tintAmount, 474772949);
               }
            }
         }

         int modelFlags = flags;
         if(pathFinder != null) {
            if(guard <= -671245661) {
               while(true) ;
            }

            // The pathFinder's flags are folded in so that the cached model supports whatever
            // pathFinder.apply needs later.
            modelFlags |= pathFinder.getFlagsMasked(913168670);
         }

         ModelLoader model;
         // Lookup and store both lock frameCache, because the cache is shared by every definition
         // in the world. The build itself runs outside the lock.
         synchronized(this.world.frameCache) {
            // The key combines the scaled cacheId with the scaled context id shifted left 29. Both
            // parts are computed as int before the widening to long, and the store at the end
            // builds the same int expression, so lookup and store hit the same entry.
            model = (ModelLoader)this.world.frameCache.getValue((long)(this.cacheId * 1549609763 | -1836112165 * context.contextId << 29));
         }

         cached: {
            if(null != model) {
               if(guard <= -671245661) {
                  throw new IllegalStateException();
               }

               // A result of 0 from compareFlags means the cached model already supports these
               // flags, so the rebuild is skipped.
               if(context.compareFlags(model.getFlags(), modelFlags) == 0) {
                  break cached;
               }
            }

            if(model != null) {
               // When the cached model lacks some flags, the rebuild uses the merged set, so the
               // new entry still serves callers that relied on the old flags.
               modelFlags = context.mergeFlags(modelFlags, model.getFlags());
            }

            int buildFlags = modelFlags;
            // Bit 32768 is added when retextures will be applied, and 16384 when recolours or
            // builder colours will be applied, so the created model supports the changes made
            // after createModel.
            if(this.retextureFrom != null) {
               buildFlags |= 32768;
            }

            if(this.recolorFrom == null) {
               if(builder != null) {
                  if(guard <= -671245661) {
                     while(true) ;
                  }

                  buildFlags |= 16384;
               }
            } else {
               buildFlags |= 16384;
            }

            if(-1071917347 * this.colourR != 128) {
               buildFlags |= 1;
            }

            if(this.colourR * -1071917347 != 128) {
               buildFlags |= 2;
            }

            if(-1071917347 * this.colourR != 128) {
               if(guard <= -671245661) {
                  while(true) ;
               }

               buildFlags |= 4;
            }

            // When the file is not loaded yet, null is returned and nothing is cached, so a later
            // call will try again.
            ModelData2 data = ModelData2.loadModelFromArchive(this.world.dataStore, 1650249301 * this.modelId, 0);
            if(null == data) {
               if(guard <= -671245661) {
                  throw new IllegalStateException();
               }

               return null;
            }

            // Files with modelVersion below 13 are scaled by 2 before the model is built; each
            // model load in this class does the same.
            if(data.modelVersion < 13) {
               if(guard <= -671245661) {
                  while(true) ;
               }

               data.scaleVertices(2);
            }

            // Lighting arguments come from the definition: 64 plus scaled shadowX, and 850 plus
            // scaled shadowZ.
            model = context.createModel(data, buildFlags, -811405997 * this.world.lastUpdate, 495008711 * this.shadowX + 64, 850 + -1785229723 * this.shadowZ);
            // resize runs when any of the three colour values differs from 128 at its read site;
            // only 128, 128, 128 skips it.
            if(this.colourR * -1071917347 == 128) {
               if(guard <= -671245661) {
                  throw new IllegalStateException();
               }

               if(713201475 * this.colourG == 128) {
                  if(guard <= -671245661) {
                     while(true) ;
                  }

                  if(this.colourB * -1239716097 != 128) {
                     if(guard <= -671245661) {
                        throw new IllegalStateException();
                     }

                     model.resize(this.colourR * -1071917347, this.colourG * 713201475, this.colourB * -1239716097);
                  }
               } else {
                  model.resize(this.colourR * -1071917347, this.colourG * 713201475, this.colourB * -1239716097);
               }
            } else {
               model.resize(this.colourR * -1071917347, this.colourG * 713201475, this.colourB * -1239716097);
            }

            // Each recolorFrom index is recoloured once: with the palette entry when textureBytes
            // covers that index, otherwise with recolorTo.
            if(null != this.recolorFrom) {
               if(guard <= -671245661) {
                  throw new IllegalStateException();
               }

               for(int index = 0; index < this.recolorFrom.length; ++index) {
                  if(guard <= -671245661) {
                     while(true) ;
                  }

                  if(null != this.textureBytes && index < this.textureBytes.length) {
                     if(guard <= -671245661) {
                        throw new IllegalStateException();
                     }

                     model.recolor(this.recolorFrom[index], palette[this.textureBytes[index] & 255]);
                  } else {
                     model.recolor(this.recolorFrom[index], this.recolorTo[index]);
                  }
               }
            }

            if(null != this.retextureFrom) {
               if(guard <= -671245661) {
                  while(true) ;
               }

               for(int index = 0; index < this.retextureFrom.length; ++index) {
                  model.retexture(this.retextureFrom[index], this.retextureTo[index]);
               }
            }

            // For each of the ten parts, every overlayTable entry is recoloured with
            // RECOLOR_TABLE[part][index] at the builder's frame index for that part. Entries whose
            // table is too short for that frame index are skipped instead of going out of bounds.
            if(builder != null) {
               if(guard <= -671245661) {
                  throw new IllegalStateException();
               }

               for(int part = 0; part < 10; ++part) {
                  if(guard <= -671245661) {
                     throw new IllegalStateException();
                  }

                  for(int index = 0; index < ScriptOp2.overlayTable[part].length; ++index) {
                     if(guard <= -671245661) {
                        throw new IllegalStateException();
                     }

                     if(builder.frameIndices[part] < ModelBuilder.RECOLOR_TABLE[part][index].length) {
                        if(guard <= -671245661) {
                           throw new IllegalStateException();
                        }

                        model.recolor(ScriptOp2.overlayTable[part][index], ModelBuilder.RECOLOR_TABLE[part][index][builder.frameIndices[part]]);
                     }
                  }
               }
            }

            // The cache entry is tagged with modelFlags, the possibly merged set, so the
            // compareFlags test on later lookups matches what was built.
            model.setFlags(modelFlags);
            synchronized(this.world.frameCache) {
               this.world.frameCache.putEntry(model, 1549609763 * this.cacheId | -1836112165 * context.contextId << 29);
            }
         }

         if(null == pathFinder) {
            if(guard <= -671245661) {
               throw new IllegalStateException();
            }

            // With no pathFinder and no tint, the shared cached instance itself is returned.
            // setFlags(flags) is then called on that cached model, which changes the flags later
            // lookups compare against, and callers must not modify the model.
            if(tintAmount == 0) {
               model.setFlags(flags);
               return model;
            }

            if(guard <= -671245661) {
               throw new IllegalStateException();
            }
         }

         // A copy is made before pathFinder.apply or applyTint so that those changes stay out of
         // the cached model.
         model = model.copy((byte)1, modelFlags, true);
         if(pathFinder != null) {
            pathFinder.apply(model, 0, 1329707760);
         }

         if(0 != tintAmount) {
            model.applyTint(tintHue, tintSaturation, tintLightness, tintAmount);
         }

         // The caller's own flags are restored on the returned copy, not the merged set used for
         // building.
         model.setFlags(flags);
         return model;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.o(" + ')');
      }
   }

   /**
    * Returns the definition to use for a stack of count items: a threshold variant from
    * world.getObjectDef, or this. Variant selection is the same as in getModel. guard must be
    * below 2032131030 whenever countThresholdIds exists.
    */
   public ItemDefinition getCountVariant(int count, int guard) {
      try {
         if(null != this.countThresholdIds) {
            if(guard >= 2032131030) {
               throw new IllegalStateException();
            }

            if(count > 1) {
               int variant = -1;

               for(int slot = 0; slot < 10; ++slot) {
                  if(count >= this.countThresholds[slot]) {
                     if(guard >= 2032131030) {
                        throw new IllegalStateException();
                     }

                     if(0 != this.countThresholds[slot]) {
                        variant = this.countThresholdIds[slot];
                     }
                  }
               }

               if(-1 != variant) {
                  return this.world.getObjectDef(variant, -1589947184);
               }
            }
         }

         return this;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.a(" + ')');
      }
   }

   /**
    * Renders this item as 36x32 ARGB pixels for an inventory slot. It builds an uncached model
    * with the recolours applied to the file data, sets a camera from the definition's angles and
    * distance, draws the model, reads the pixels back and adds outline and shadow. It then
    * composites an optional overlay and amount text, and reads the final pixels. It returns null
    * if the file, the model or the overlay is not ready yet, so callers must retry. guard must be
    * 0 or below, or several branches throw or never return.
    */
   int[] renderInventoryIcon(RenderContext context, RenderContext spriteContext, int amount, int outline, int shadow, boolean enlarge, int textMode, BaseFont font, ModelBuilder builder, byte guard) {
      try {
         ModelData2 data = ModelData2.loadModelFromArchive(this.world.dataStore, 1650249301 * this.modelId, 0);
         if(data == null) {
            return null;
         }

         if(data.modelVersion < 13) {
            data.scaleVertices(2);
         }

         if(this.recolorFrom != null) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(this.textureBytes != null && index < this.textureBytes.length) {
                  if(guard >= 1) {
                     while(true) ;
                  }

                  // Here the recolours change the loaded file data before createModel, unlike
                  // getModel, which recolours the built model.
                  data.replaceFaceHsl(this.recolorFrom[index], palette[this.textureBytes[index] & 255]);
               } else {
                  data.replaceFaceHsl(this.recolorFrom[index], this.recolorTo[index]);
               }
            }
         }

         if(this.retextureFrom != null) {
            for(int index = 0; index < this.retextureFrom.length; ++index) {
               if(guard >= 1) {
                  while(true) ;
               }

               data.replaceFaceColor(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         if(builder != null) {
            if(guard >= 1) {
               while(true) ;
            }

            for(int part = 0; part < 10; ++part) {
               for(int index = 0; index < ScriptOp2.overlayTable[part].length; ++index) {
                  if(builder.frameIndices[part] < ModelBuilder.RECOLOR_TABLE[part][index].length) {
                     if(guard >= 1) {
                        while(true) ;
                     }

                     data.replaceFaceHsl(ScriptOp2.overlayTable[part][index], ModelBuilder.RECOLOR_TABLE[part][index][builder.frameIndices[part]]);
                  }
               }
            }
         }

         // 2048 is always set; 7 is added only when resize will run, so the model supports exactly
         // the changes made to it.
         int buildFlags = 2048;
         boolean resized = false;
         if(128 == this.colourR * -1071917347) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            if(128 == this.colourG * 713201475) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               if(128 != -1239716097 * this.colourB) {
                  resized = true;
                  buildFlags |= 7;
               }
            } else {
               resized = true;
               buildFlags |= 7;
            }
         } else {
            resized = true;
            buildFlags |= 7;
         }

         ModelLoader model = context.createModel(data, buildFlags, 64, 64 + 495008711 * this.shadowX, 768 + this.shadowZ * -1785229723);
         // A model that is not ready leads to null rather than a partly drawn icon.
         if(!model.isReady()) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            return null;
         }

         if(resized) {
            model.resize(this.colourR * -1071917347, this.colourG * 713201475, this.colourB * -1239716097);
         }

         CacheEntry overlay = null;
         // Only one overlay is built, chosen in the order animA, then animB, then animC. animA
         // uses fixed arguments (amount 10, outline 1, shadow 0); the other two pass the caller's
         // amount, outline and shadow.
         if(-1 != -1341082981 * this.animA) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            overlay = this.world.buildModelWithFallback(context, spriteContext, this.animAFrame * 664660487, 10, 1, 0, true, true, 0, font, builder, 1340380097);
            if(overlay == null) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               return null;
            }
         } else if(-1 != this.animB * -1874136689) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            overlay = this.world.buildModelWithFallback(context, spriteContext, 1404136429 * this.animBFrame, amount, outline, shadow, false, true, 0, font, builder, 1941312356);
            if(overlay == null) {
               return null;
            }
         } else if(1616338125 * this.animC != -1) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            overlay = this.world.buildModelWithFallback(context, spriteContext, this.animCFrame * -1144498909, amount, outline, shadow, false, true, 0, font, builder, 1106295343);
            if(overlay == null) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               return null;
            }
         }

         int distance;
         // Camera distance is the scaled modelScale, times 1.5 when enlarge is set or 1.04 when
         // outline is 2, then shifted left 2. Example: modelScale 2000 gives 12000, 8320 or 8000.
         if(enlarge) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            distance = (int)(1.5D * (double)(1532390407 * this.modelScale)) << 2;
         } else if(outline == 2) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            distance = (int)((double)(1532390407 * this.modelScale) * 1.04D) << 2;
         } else {
            distance = 1532390407 * this.modelScale << 2;
         }

         // The current projection is saved first and restored right after the model is drawn, so
         // the 2D overlay and text are drawn under the caller's own projection.
         Matrix4 previousProjection = context.getProjection();
         Matrix4 projection = context.createProjection();
         projection.setPerspective(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.14748365E9F, context.getSurface((short)5758).getWidth(), context.getSurface((short)-1119).getHeight());
         context.setProjection(projection);
         context.setViewport(0, 0, context.getSurface((short)24731).getWidth(), context.getSurface((short)5511).getHeight());
         context.setCamera(new ModelFrame());
         // Ambient and sun intensity each get a random value from 0.95 up to, but not including,
         // 1.05, so two renders of the same item can differ slightly in brightness.
         context.setAmbientLight(0.95F + (float)(Math.random() / 10.0D));
         context.setSunLight(16777215, 0.95F + (float)(Math.random() / 10.0D), 0.95F + (float)(Math.random() / 10.0D), -50.0F, -10.0F, -50.0F);
         ModelFrame transform = context.createTransform();
         // Angles are scaled and shifted left 3 (times 8) before conversion; roll is applied about
         // z with its sign flipped, then pitch about y.
         transform.setRotation(0.0F, 0.0F, 1.0F, Trig.toRadians(-(-1040379309 * this.roll) << 3));
         transform.rotate(0.0F, 1.0F, 0.0F, Trig.toRadians(this.pitch * 1616836853 << 3));
         // The model is centred vertically by subtracting half its height. The camera distance is
         // split along yaw using the SINE and COSINE tables, with the products shifted right 14.
         // offsetZ is added to both the vertical and the depth terms.
         transform.translate(this.offsetX * -552298655 << 2, (Trig.SINE[252862417 * this.yaw << 3] * distance >> 14) - model.getHeight() / 2 + (-1784162219 * this.offsetZ << 2), (this.offsetZ * -1784162219 << 2) + (distance * Trig.COSINE[this.yaw * 252862417 << 3] >> 14));
         transform.rotate(1.0F, 0.0F, 0.0F, Trig.toRadians(252862417 * this.yaw << 3));
         // The clip, fill and buffer clear limit drawing to the 36x32 cell and start it from
         // all-zero pixels, so empty pixels read back as 0 for the outline and shadow tests.
         context.setClip(0, 0, 36, 32);
         context.setRenderMode(2, 0);
         context.fillRect(0, 0, 36, 32, 0, 0);
         context.clearBuffers(0, -1, 0);
         model.draw(transform, null, 1);
         context.setProjection(previousProjection);
         // This first read holds the model alone; outline and shadow work on these pixels before
         // any overlay or text is added.
         int[] pixels = context.readPixels(0, 0, 36, 32);
         if(outline >= 1) {
            pixels = this.outlineImage(pixels, -16777214, (byte)32);
            // Outline 2 adds a second ring in colour -1 around the first, because the second pass
            // works on the first pass's output.
            if(outline >= 2) {
               pixels = this.outlineImage(pixels, -1, (byte)106);
            }
         }

         if(0 != shadow) {
            if(guard >= 1) {
               while(true) ;
            }

            this.shadeEdges(pixels, shadow, (byte)-19);
         }

         // animB and animC overlays are drawn before the sprite, so they end up underneath the
         // model pixels.
         if(this.animB * -1874136689 != -1) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            overlay.draw(0, 0);
         } else if(this.animC * 1616338125 != -1) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            overlay.draw(0, 0);
         }

         context.createSprite(pixels, 0, 36, 36, 32, 738182944).draw(0, 0);
         // An animA overlay is drawn after the sprite, so it lies on top of the model.
         if(-1 != -1341082981 * this.animA) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            overlay.draw(0, 0);
         }

         // textMode 1 always draws the amount. textMode 2 skips it when amount is -1, or when
         // amount is 1 and notedId does not read as 1; any other textMode draws nothing. Example:
         // textMode 2 with amount 5 draws "5", and amount 1 on an item whose notedId does not read
         // as 1 draws nothing.
         amountText: {
            if(textMode != 1) {
               if(guard >= 1) {
                  while(true) ;
               }

               if(2 == textMode) {
                  if(guard >= 1) {
                     throw new IllegalStateException();
                  }

                  if(1456147227 * this.notedId != 1) {
                     if(guard >= 1) {
                        throw new IllegalStateException();
                     }

                     if(amount == 1) {
                        break amountText;
                     }

                     if(guard >= 1) {
                        throw new IllegalStateException();
                     }
                  }

                  if(-1 != amount) {
                     if(guard >= 1) {
                        throw new IllegalStateException();
                     }

                     font.drawString(ViewMode.formatColoredNumber(amount, this.world.config, -2139918153), 0, 9, -256, -16777215, (byte)1);
                  }
               }
            } else {
               font.drawString(ViewMode.formatColoredNumber(amount, this.world.config, -2139918153), 0, 9, -256, -16777215, (byte)1);
            }
         }

         // A second read captures the composited cell, including the overlay and amount text.
         int[] result = context.readPixels(0, 0, 36, 32);

         for(int index = 0; index < result.length; ++index) {
            if(guard >= 1) {
               while(true) ;
            }

            // Pixels whose low 24 colour bits are zero become fully 0 (transparent), and all
            // others get their top 8 bits forced on. Example: 0x00123456 becomes 0xFF123456, and
            // 0x7F000000 becomes 0.
            if(0 == (result[index] & 16777215)) {
               result[index] = 0;
            } else {
               result[index] |= -16777216;
            }
         }

         return result;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.x(" + ')');
      }
   }

   /**
    * Same one-pixel upper-left shadow as shadeEdges, without the guard.
    */
   void shadowEdgesA(int[] pixels, int colour) {
      for(int row = 31; row > 0; --row) {
         int rowStart = row * 36;

         for(int column = 35; column > 0; --column) {
            if(0 == pixels[rowStart + column] && pixels[column + rowStart - 1 - 36] != 0) {
               pixels[column + rowStart] = colour;
            }
         }
      }

   }

   /**
    * Same behaviour as getModel without the guard checks. A count variant is still built
    * through getModel with count 1.
    */
   public final ModelLoader buildModelSimple(RenderContext context, int flags, int count, ModelBuilder builder, PathFinder pathFinder, int tintHue, int tintSaturation, int tintLightness, int tintAmount) {
      // Variants are still built through getModel, with guard 887692561, which is above getModel's
      // -671245661 threshold.
      if(null != this.countThresholdIds && count > 1) {
         int variant = -1;

         for(int slot = 0; slot < 10; ++slot) {
            if(count >= this.countThresholds[slot] && this.countThresholds[slot] != 0) {
               variant = this.countThresholdIds[slot];
            }
         }

         if(-1 != variant) {
            return this.world.getObjectDef(variant, -1589947184).getModel(context, flags, 1, builder, pathFinder, tintHue, tintSaturation, tintLightness, tintAmount, 887692561);
         }
      }

      int modelFlags = flags;
      if(pathFinder != null) {
         modelFlags |= pathFinder.getFlagsMasked(913168670);
      }

      ModelLoader model;
      synchronized(this.world.frameCache) {
         model = (ModelLoader)this.world.frameCache.getValue((long)(this.cacheId * 1549609763 | -1836112165 * context.contextId << 29));
      }

      if(null == model || context.compareFlags(model.getFlags(), modelFlags) != 0) {
         if(model != null) {
            modelFlags = context.mergeFlags(modelFlags, model.getFlags());
         }

         int buildFlags = modelFlags;
         if(this.retextureFrom != null) {
            buildFlags |= 32768;
         }

         // The combined test gives the same bit as getModel's nested branches: 16384 is set when
         // recolours exist or a builder is given.
         if(this.recolorFrom != null || builder != null) {
            buildFlags |= 16384;
         }

         if(-1071917347 * this.colourR != 128) {
            buildFlags |= 1;
         }

         if(this.colourR * -1071917347 != 128) {
            buildFlags |= 2;
         }

         if(-1071917347 * this.colourR != 128) {
            buildFlags |= 4;
         }

         ModelData2 data = ModelData2.loadModelFromArchive(this.world.dataStore, 1650249301 * this.modelId, 0);
         if(null == data) {
            return null;
         }

         if(data.modelVersion < 13) {
            data.scaleVertices(2);
         }

         model = context.createModel(data, buildFlags, -811405997 * this.world.lastUpdate, 495008711 * this.shadowX + 64, 850 + -1785229723 * this.shadowZ);
         // One combined test: resize unless all three colour values read as 128.
         if(this.colourR * -1071917347 != 128 || 713201475 * this.colourG != 128 || this.colourB * -1239716097 != 128) {
            model.resize(this.colourR * -1071917347, this.colourG * 713201475, this.colourB * -1239716097);
         }

         if(null != this.recolorFrom) {
            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(null != this.textureBytes && index < this.textureBytes.length) {
                  model.recolor(this.recolorFrom[index], palette[this.textureBytes[index] & 255]);
               } else {
                  model.recolor(this.recolorFrom[index], this.recolorTo[index]);
               }
            }
         }

         if(null != this.retextureFrom) {
            for(int index = 0; index < this.retextureFrom.length; ++index) {
               model.retexture(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         if(builder != null) {
            for(int part = 0; part < 10; ++part) {
               for(int index = 0; index < ScriptOp2.overlayTable[part].length; ++index) {
                  if(builder.frameIndices[part] < ModelBuilder.RECOLOR_TABLE[part][index].length) {
                     model.recolor(ScriptOp2.overlayTable[part][index], ModelBuilder.RECOLOR_TABLE[part][index][builder.frameIndices[part]]);
                  }
               }
            }
         }

         model.setFlags(modelFlags);
         synchronized(this.world.frameCache) {
            this.world.frameCache.putEntry(model, 1549609763 * this.cacheId | -1836112165 * context.contextId << 29);
         }
      }

      // Only a pathFinder or a nonzero tint forces a copy; otherwise the cached instance is
      // returned, and setFlags is applied to it.
      if(null != pathFinder || tintAmount != 0) {
         model = model.copy((byte)1, modelFlags, true);
         if(pathFinder != null) {
            pathFinder.apply(model, 0, 1841966942);
         }

         if(0 != tintAmount) {
            model.applyTint(tintHue, tintSaturation, tintLightness, tintAmount);
         }
      }

      model.setFlags(flags);
      return model;
   }

   /**
    * Reports whether the worn body models are loaded in dataStore. For male it takes three ids
    * from buffer.yCoords, or from the maleModel fields when the buffer or its array is null; for
    * female it uses xCoords or the femaleModel fields. A first id of -1 means nothing to load and
    * returns true; later -1 ids are skipped. Every id is checked even after one fails. guard must
    * be below 7.
    */
   public final boolean modelsReady(boolean male, ModelBuffer buffer, byte guard) {
      try {
         int first;
         int second;
         int third;
         if(male) {
            if(guard >= 7) {
               while(true) ;
            }

            if(null != buffer && buffer.yCoords != null) {
               if(guard >= 7) {
                  throw new IllegalStateException();
               }

               first = buffer.yCoords[0];
               second = buffer.yCoords[1];
               third = buffer.yCoords[2];
            } else {
               first = -1343152503 * this.maleModelA;
               second = 1199971961 * this.maleModelB;
               third = this.maleModelC * -1839496593;
            }
         } else if(buffer != null && buffer.xCoords != null) {
            if(guard >= 7) {
               throw new IllegalStateException();
            }

            first = buffer.xCoords[0];
            second = buffer.xCoords[1];
            third = buffer.xCoords[2];
         } else {
            first = this.femaleModelA * -392217477;
            second = -284148897 * this.femaleModelB;
            third = 954539241 * this.femaleModelC;
         }

         if(first == -1) {
            return true;
         } else {
            boolean ready = true;
            if(!this.world.dataStore.isFileReady(first, 0, (byte)3)) {
               if(guard >= 7) {
                  while(true) ;
               }

               ready = false;
            }

            if(second != -1) {
               if(guard >= 7) {
                  throw new IllegalStateException();
               }

               if(!this.world.dataStore.isFileReady(second, 0, (byte)3)) {
                  if(guard >= 7) {
                     while(true) ;
                  }

                  ready = false;
               }
            }

            if(-1 != third) {
               if(guard >= 7) {
                  while(true) ;
               }

               if(!this.world.dataStore.isFileReady(third, 0, (byte)3)) {
                  if(guard >= 7) {
                     throw new IllegalStateException();
                  }

                  ready = false;
               }
            }

            return ready;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.v(" + ')');
      }
   }

   /**
    * Builds the worn body model data: it loads up to three files chosen like modelsReady, merges
    * them into one ModelData2 and offsets the vertices. It then applies recolours and retextures,
    * with buffer arrays taking priority over the definition's own. It returns null when there is
    * no first id or the first file is missing. The second and third files are used without a null
    * check, so modelsReady should report true for the same ids first. guard must be above
    * 1986266369.
    */
   public final ModelData2 buildDefinitionModel(boolean male, ModelBuffer buffer, int guard) {
      try {
         int first;
         int second;
         int third;
         if(male) {
            if(buffer != null) {
               if(guard <= 1986266369) {
                  throw new IllegalStateException();
               }

               if(null != buffer.yCoords) {
                  if(guard <= 1986266369) {
                     throw new IllegalStateException();
                  }

                  first = buffer.yCoords[0];
                  second = buffer.yCoords[1];
                  third = buffer.yCoords[2];
               } else {
                  first = -1343152503 * this.maleModelA;
                  second = this.maleModelB * 1199971961;
                  third = -1839496593 * this.maleModelC;
               }
            } else {
               first = -1343152503 * this.maleModelA;
               second = this.maleModelB * 1199971961;
               third = -1839496593 * this.maleModelC;
            }
         } else if(null != buffer && buffer.xCoords != null) {
            if(guard <= 1986266369) {
               while(true) ;
            }

            first = buffer.xCoords[0];
            second = buffer.xCoords[1];
            third = buffer.xCoords[2];
         } else {
            first = this.femaleModelA * -392217477;
            second = -284148897 * this.femaleModelB;
            third = this.femaleModelC * 954539241;
         }

         // A first id of -1 means this item has no worn body model, which differs from a file that
         // is still loading.
         if(first == -1) {
            if(guard <= 1986266369) {
               throw new IllegalStateException();
            }

            return null;
         }

         ModelData2 data = ModelData2.loadModelFromArchive(this.world.dataStore, first, 0);
         if(data == null) {
            if(guard <= 1986266369) {
               throw new IllegalStateException();
            }

            return null;
         }

         if(data.modelVersion < 13) {
            if(guard <= 1986266369) {
               throw new IllegalStateException();
            }

            data.scaleVertices(2);
         }

         // A third part is merged only when a second one exists; an id list such as first, -1,
         // third ignores third.
         if(second != -1) {
            if(guard <= 1986266369) {
               while(true) ;
            }

            ModelData2 secondData = ModelData2.loadModelFromArchive(this.world.dataStore, second, 0);
            if(secondData.modelVersion < 13) {
               if(guard <= 1986266369) {
                  while(true) ;
               }

               secondData.scaleVertices(2);
            }

            if(third != -1) {
               if(guard <= 1986266369) {
                  while(true) ;
               }

               ModelData2 thirdData = ModelData2.loadModelFromArchive(this.world.dataStore, third, 0);
               if(thirdData.modelVersion < 13) {
                  if(guard <= 1986266369) {
                     throw new IllegalStateException();
                  }

                  thirdData.scaleVertices(2);
               }

               ModelData2[] parts = new ModelData2[]{data, secondData, thirdData};
               data = new ModelData2(parts, 3);
            } else {
               ModelData2[] parts = new ModelData2[]{data, secondData};
               data = new ModelData2(parts, 2);
            }
         }

         // Female models are moved by transX/transY/transZ, and the call is skipped only when all
         // three read as 0.
         if(!male) {
            if(guard <= 1986266369) {
               throw new IllegalStateException();
            }

            if(102798309 * this.transX == 0) {
               if(guard <= 1986266369) {
                  throw new IllegalStateException();
               }

               if(263520329 * this.transY == 0) {
                  if(guard <= 1986266369) {
                     while(true) ;
                  }

                  if(459344495 * this.transZ != 0) {
                     if(guard <= 1986266369) {
                        throw new IllegalStateException();
                     }

                     data.translateVertices(this.transX * 102798309, 263520329 * this.transY, this.transZ * 459344495);
                  }
               } else {
                  data.translateVertices(this.transX * 102798309, 263520329 * this.transY, this.transZ * 459344495);
               }
            } else {
               data.translateVertices(this.transX * 102798309, 263520329 * this.transY, this.transZ * 459344495);
            }
         }

         // Male models pass rotX/rotY/rotZ to translateVertices, so these three fields act as a
         // vertex offset for the male case.
         if(male) {
            if(guard <= 1986266369) {
               throw new IllegalStateException();
            }

            if(0 == this.rotX * -1760342053 && 0 == -1579135381 * this.rotY) {
               if(guard <= 1986266369) {
                  while(true) ;
               }

               if(0 != this.rotZ * -1970860989) {
                  if(guard <= 1986266369) {
                     while(true) ;
                  }

                  data.translateVertices(this.rotX * -1760342053, -1579135381 * this.rotY, this.rotZ * -1970860989);
               }
            } else {
               data.translateVertices(this.rotX * -1760342053, -1579135381 * this.rotY, this.rotZ * -1970860989);
            }
         }

         if(this.recolorFrom != null) {
            if(guard <= 1986266369) {
               while(true) ;
            }

            short[] colours;
            // buffer.faceTextures, when present, replaces recolorTo as the target list but is
            // still indexed by recolorFrom position, so it must be at least as long as
            // recolorFrom.
            if(null != buffer) {
               if(guard <= 1986266369) {
                  while(true) ;
               }

               if(buffer.faceTextures != null) {
                  colours = buffer.faceTextures;
               } else {
                  colours = this.recolorTo;
               }
            } else {
               colours = this.recolorTo;
            }

            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(guard <= 1986266369) {
                  throw new IllegalStateException();
               }

               data.replaceFaceHsl(this.recolorFrom[index], colours[index]);
            }
         }

         if(null != this.retextureFrom) {
            if(guard <= 1986266369) {
               throw new IllegalStateException();
            }

            short[] textures;
            // buffer.faceAlphas likewise replaces retextureTo when present.
            if(null != buffer && null != buffer.faceAlphas) {
               if(guard <= 1986266369) {
                  throw new IllegalStateException();
               }

               textures = buffer.faceAlphas;
            } else {
               textures = this.retextureTo;
            }

            for(int index = 0; index < this.retextureFrom.length; ++index) {
               data.replaceFaceColor(this.retextureFrom[index], textures[index]);
            }
         }

         return data;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.g(" + ')');
      }
   }

   /**
    * Readiness check for the two-id worn set: male ids come from buffer.faceTypes or the maleEquip
    * fields, and female ids from buffer.faceColors or the femaleEquip fields. A first id of -1
    * returns true. guard must be above 0.
    */
   public final boolean secondaryModelsReady(boolean male, ModelBuffer buffer, byte guard) {
      try {
         int first;
         int second;
         if(male) {
            if(buffer != null) {
               if(guard <= 0) {
                  throw new IllegalStateException();
               }

               if(null != buffer.faceTypes) {
                  if(guard <= 0) {
                     while(true) ;
                  }

                  first = buffer.faceTypes[0];
                  second = buffer.faceTypes[1];
               } else {
                  first = this.maleEquipA * -1499273251;
                  second = this.maleEquipB * 974070419;
               }
            } else {
               first = this.maleEquipA * -1499273251;
               second = this.maleEquipB * 974070419;
            }
         } else if(buffer != null) {
            if(guard <= 0) {
               throw new IllegalStateException();
            }

            if(buffer.faceColors != null) {
               first = buffer.faceColors[0];
               second = buffer.faceColors[1];
            } else {
               first = -960567537 * this.femaleEquipA;
               second = this.femaleEquipB * -1934292975;
            }
         } else {
            first = -960567537 * this.femaleEquipA;
            second = this.femaleEquipB * -1934292975;
         }

         if(-1 == first) {
            if(guard <= 0) {
               throw new IllegalStateException();
            }

            return true;
         } else {
            boolean ready = true;
            if(!this.world.dataStore.isFileReady(first, 0, (byte)3)) {
               if(guard <= 0) {
                  throw new IllegalStateException();
               }

               ready = false;
            }

            if(second != -1) {
               if(guard <= 0) {
                  throw new IllegalStateException();
               }

               if(!this.world.dataStore.isFileReady(second, 0, (byte)3)) {
                  if(guard <= 0) {
                     throw new IllegalStateException();
                  }

                  ready = false;
               }
            }

            return ready;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.h(" + ')');
      }
   }

   /**
    * Builds ModelData2 from the two-id worn set picked as in secondaryModelsReady, merging a
    * second part when present and then applying recolour and retexture overrides from buffer.
    * Neither load is null-checked, so the files should be confirmed ready first. guard must equal
    * -408795571 exactly.
    */
   public final ModelData2 buildSimpleModel(boolean male, ModelBuffer buffer, int guard) {
      try {
         int first;
         int second;
         if(male) {
            if(buffer != null) {
               if(guard != -408795571) {
                  throw new IllegalStateException();
               }

               if(buffer.faceTypes != null) {
                  if(guard != -408795571) {
                     throw new IllegalStateException();
                  }

                  first = buffer.faceTypes[0];
                  second = buffer.faceTypes[1];
               } else {
                  first = -1499273251 * this.maleEquipA;
                  second = this.maleEquipB * 974070419;
               }
            } else {
               first = -1499273251 * this.maleEquipA;
               second = this.maleEquipB * 974070419;
            }
         } else if(buffer != null && null != buffer.faceColors) {
            if(guard != -408795571) {
               while(true) ;
            }

            first = buffer.faceColors[0];
            second = buffer.faceColors[1];
         } else {
            first = -960567537 * this.femaleEquipA;
            second = -1934292975 * this.femaleEquipB;
         }

         if(-1 == first) {
            if(guard != -408795571) {
               throw new IllegalStateException();
            }

            return null;
         }

         ModelData2 data = ModelData2.loadModelFromArchive(this.world.dataStore, first, 0);
         if(data.modelVersion < 13) {
            if(guard != -408795571) {
               while(true) ;
            }

            data.scaleVertices(2);
         }

         if(-1 != second) {
            if(guard != -408795571) {
               while(true) ;
            }

            ModelData2 secondData = ModelData2.loadModelFromArchive(this.world.dataStore, second, 0);
            if(secondData.modelVersion < 13) {
               if(guard != -408795571) {
                  throw new IllegalStateException();
               }

               secondData.scaleVertices(2);
            }

            ModelData2[] parts = new ModelData2[]{data, secondData};
            data = new ModelData2(parts, 2);
         }

         // Recolour targets come from buffer.faceTextures when it exists; otherwise recolorTo is
         // used.
         if(this.recolorFrom != null) {
            if(guard != -408795571) {
               throw new IllegalStateException();
            }

            short[] colours;
            if(null != buffer) {
               if(guard != -408795571) {
                  throw new IllegalStateException();
               }

               if(buffer.faceTextures != null) {
                  if(guard != -408795571) {
                     throw new IllegalStateException();
                  }

                  colours = buffer.faceTextures;
               } else {
                  colours = this.recolorTo;
               }
            } else {
               colours = this.recolorTo;
            }

            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(guard != -408795571) {
                  throw new IllegalStateException();
               }

               data.replaceFaceHsl(this.recolorFrom[index], colours[index]);
            }
         }

         if(null != this.retextureFrom) {
            if(guard != -408795571) {
               throw new IllegalStateException();
            }

            short[] textures;
            if(null != buffer && null != buffer.faceAlphas) {
               textures = buffer.faceAlphas;
            } else {
               textures = this.retextureTo;
            }

            for(int index = 0; index < this.retextureFrom.length; ++index) {
               if(guard != -408795571) {
                  throw new IllegalStateException();
               }

               data.replaceFaceColor(this.retextureFrom[index], textures[index]);
            }
         }

         return data;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.e(" + ')');
      }
   }

   /**
    * The same zero-terminated loop as readFieldsA; guard must be above 7, or reaching the zero
    * opcode never returns.
    */
   void readFieldsC(ByteBuffer2 buffer, byte guard) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte)74);
            if(opcode == 0) {
               if(guard <= 7) {
                  while(true) ;
               }

               return;
            }

            this.readOpcode(buffer, opcode, 1963489152);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.k(" + ')');
      }
   }

   /**
    * Returns the string stored under key, or defaultValue when there is no table or no entry. An
    * int entry under that key makes the CacheNode cast fail, and the exception is wrapped.
    */
   public String getStringParam(int key, String defaultValue, byte guard) {
      try {
         if(this.paramTable == null) {
            return defaultValue;
         } else {
            CacheNode node = (CacheNode)this.paramTable.get(key);
            if(null == node) {
               return defaultValue;
            } else {
               return (String)node.value;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.m(" + ')');
      }
   }

   /**
    * Returns secondaryOps[index], or -1 while the array is null; index must be 0-5. When the array
    * is null, guard must be above 16711680.
    */
   public int getParamInt0(int index, int guard) {
      try {
         if(this.secondaryOps == null) {
            if(guard <= 16711680) {
               while(true) ;
            }

            return -1;
         } else {
            return this.secondaryOps[index];
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.i(" + ')');
      }
   }

   /**
    * Reads tertiaryOps the same way; index must be 0-4, and when the array is null guard must be
    * below -706456342.
    */
   public int tertiaryOpOr(int index, int guard) {
      try {
         if(this.tertiaryOps == null) {
            if(guard >= -706456342) {
               while(true) ;
            }

            return -1;
         } else {
            return this.tertiaryOps[index];
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.t(" + ')');
      }
   }

   void onLoad() {}

   void onUpdate() {}

   void onTick() {}

   void onReset() {}

   void onDestroy() {}

   /**
    * The two-id readiness check of secondaryModelsReady, without the guard.
    */
   public final boolean primaryModelsReady(boolean male, ModelBuffer buffer) {
      int first;
      int second;
      if(male) {
         if(buffer != null && null != buffer.faceTypes) {
            first = buffer.faceTypes[0];
            second = buffer.faceTypes[1];
         } else {
            first = this.maleEquipA * -1499273251;
            second = this.maleEquipB * 974070419;
         }
      } else if(buffer != null && buffer.faceColors != null) {
         first = buffer.faceColors[0];
         second = buffer.faceColors[1];
      } else {
         first = -960567537 * this.femaleEquipA;
         second = this.femaleEquipB * -1934292975;
      }

      if(-1 == first) {
         return true;
      } else {
         boolean ready = true;
         if(!this.world.dataStore.isFileReady(first, 0, (byte)3)) {
            ready = false;
         }

         if(second != -1 && !this.world.dataStore.isFileReady(second, 0, (byte)3)) {
            ready = false;
         }

         return ready;
      }
   }

   /**
    * Despite the name, it reads tertiaryOps, giving -1 when unset and requiring index 0-4.
    */
   public int getSecondaryOpRawOr(int index) {
      return this.tertiaryOps == null?-1:this.tertiaryOps[index];
   }

   /**
    * Another base/link merge: notedId is not copied, and slot 4 of the actions comes from
    * Localization.secondary.
    */
   void copyLinkedD(ItemDefinition base, ItemDefinition link) {
      this.value = 0;
      this.modelId = base.modelId;
      this.modelScale = base.modelScale;
      this.yaw = base.yaw;
      this.pitch = base.pitch;
      this.roll = base.roll;
      this.offsetX = base.offsetX;
      this.offsetZ = base.offsetZ;
      this.recolorFrom = link.recolorFrom;
      this.recolorTo = link.recolorTo;
      this.textureBytes = link.textureBytes;
      this.retextureFrom = link.retextureFrom;
      this.retextureTo = link.retextureTo;
      this.name = link.name;
      this.stackable = link.stackable;
      this.scaleX = link.scaleX;
      this.equipSlot = link.equipSlot;
      this.zoom = link.zoom;
      this.femaleModelA = link.femaleModelA;
      this.femaleModelB = link.femaleModelB;
      this.femaleModelC = link.femaleModelC;
      this.maleModelA = link.maleModelA;
      this.maleModelB = link.maleModelB;
      this.maleModelC = link.maleModelC;
      this.transX = link.transX;
      this.rotX = link.rotX;
      this.transY = link.transY;
      this.rotY = link.rotY;
      this.transZ = link.transZ;
      this.rotZ = link.rotZ;
      this.femaleEquipA = link.femaleEquipA;
      this.femaleEquipB = link.femaleEquipB;
      this.maleEquipA = link.maleEquipA;
      this.maleEquipB = link.maleEquipB;
      this.cost = link.cost;
      this.groundActions = link.groundActions;
      this.paramTable = link.paramTable;
      this.inventoryActions = new String[5];
      if(null != link.inventoryActions) {
         for(int index = 0; index < 4; ++index) {
            this.inventoryActions[index] = link.inventoryActions[index];
         }
      }

      this.inventoryActions[4] = Localization.secondary.translate(this.world.config, (byte)88);
   }

   /**
    * Returns the int stored under key, multiplied by 1665661521, or defaultValue when the key is
    * missing. With no table at all, guard must be -1064271615, or it throws. A string entry under
    * the key makes the IntNode cast fail.
    */
   public int getParamIntSimple(int key, int defaultValue, int guard) {
      try {
         if(this.paramTable == null) {
            if(guard != -1064271615) {
               throw new IllegalStateException();
            } else {
               return defaultValue;
            }
         } else {
            IntNode node = (IntNode)this.paramTable.get(key);
            if(null == node) {
               return defaultValue;
            } else {
               return node.value * 1665661521;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.z(" + ')');
      }
   }

   /**
    * The same loop as readFieldsA, with a different guard that is also above readOpcode's
    * threshold.
    */
   void readFieldsB(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)85);
         if(opcode == 0) {
            return;
         }

         this.readOpcode(buffer, opcode, 2029819289);
      }
   }

   /**
    * Applies one opcode exactly as readOpcode does, without guard checks: the same fields, the
    * same scale factors, and the same lazy allocation for opcodes 100-109, 142-146, 150-154 and
    * 249. Opcodes 127-130 consume a byte and a short; an unknown opcode consumes nothing.
    */
   void readField(ByteBuffer2 buffer, int opcode) {
      if(opcode == 1) {
         this.modelId = buffer.readId(-601412806) * -544096515;
      } else if(opcode == 2) {
         this.name = buffer.readString(-1787568774);
      } else if(opcode == 4) {
         this.modelScale = buffer.readUnsignedShort(-1967463183) * -2128789065;
      } else if(opcode == 5) {
         this.yaw = buffer.readUnsignedShort(-1967463183) * -294889167;
      } else if(opcode == 6) {
         this.pitch = buffer.readUnsignedShort(-1967463183) * -921439395;
      } else if(opcode == 7) {
         this.offsetX = buffer.readUnsignedShort(-1967463183) * 1486638241;
         if(this.offsetX * -552298655 > 32767) {
            this.offsetX -= 1285619712;
         }
      } else if(opcode == 8) {
         this.offsetZ = buffer.readUnsignedShort(-1967463183) * -1138334467;
         if(-1784162219 * this.offsetZ > 32767) {
            this.offsetZ -= 1694302208;
         }
      } else if(opcode == 11) {
         this.notedId = 620254995;
      } else if(12 == opcode) {
         this.value = buffer.readInt((short)5890) * 288889681;
      } else if(opcode == 13) {
         this.scaleX = buffer.readUnsignedByte((byte)123) * 2147206781;
      } else if(opcode == 14) {
         this.equipSlot = buffer.readUnsignedByte((byte)117) * 1336170485;
      } else if(opcode == 16) {
         this.stackable = true;
      } else if(opcode == 18) {
         this.maxStack = buffer.readUnsignedShort(-1967463183) * 1317767243;
      } else if(23 == opcode) {
         this.femaleModelA = buffer.readId(-601412806) * -555531597;
      } else if(24 == opcode) {
         this.femaleModelB = buffer.readId(-601412806) * 1242095775;
      } else if(opcode == 25) {
         this.maleModelA = buffer.readId(-601412806) * 1799731129;
      } else if(opcode == 26) {
         this.maleModelB = buffer.readId(-601412806) * -1522406455;
      } else if(opcode == 27) {
         this.zoom = buffer.readUnsignedByte((byte)116) * -1929069881;
      } else if(opcode >= 30 && opcode < 35) {
         this.groundActions[opcode - 30] = buffer.readString(-1787568774);
      } else if(opcode >= 35 && opcode < 40) {
         this.inventoryActions[opcode - 35] = buffer.readString(-1787568774);
      } else if(40 == opcode) {
         int count = buffer.readUnsignedByte((byte)14);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.recolorFrom[index] = (short)buffer.readUnsignedShort(-1967463183);
            this.recolorTo[index] = (short)buffer.readUnsignedShort(-1967463183);
         }
      } else if(opcode == 41) {
         int count = buffer.readUnsignedByte((byte)47);
         this.retextureFrom = new short[count];
         this.retextureTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.retextureFrom[index] = (short)buffer.readUnsignedShort(-1967463183);
            this.retextureTo[index] = (short)buffer.readUnsignedShort(-1967463183);
         }
      } else if(opcode == 42) {
         int count = buffer.readUnsignedByte((byte)121);
         this.textureBytes = new byte[count];

         for(int index = 0; index < count; ++index) {
            this.textureBytes[index] = buffer.readByte(226919201);
         }
      } else if(opcode == 43) {
         this.variantId = buffer.readInt((short)5890) * -159514819;
         this.hasVariantFlag = true;
      } else if(opcode == 44) {
         // Worked example for the mask: 5 (binary 101) gives a three-entry slotMap of [0, -1, 1].
         int mask = buffer.readUnsignedShort(-1967463183);
         int bits = 0;

         for(int rest = mask; rest > 0; rest >>= 1) {
            ++bits;
         }

         this.slotMap = new byte[bits];
         byte next = 0;

         for(int bit = 0; bit < bits; ++bit) {
            if((mask & 1 << bit) > 0) {
               this.slotMap[bit] = next++;
            } else {
               this.slotMap[bit] = -1;
            }
         }
      } else if(opcode == 45) {
         int mask = buffer.readUnsignedShort(-1967463183);
         int bits = 0;

         for(int rest = mask; rest > 0; rest >>= 1) {
            ++bits;
         }

         this.slotMap2 = new byte[bits];
         byte next = 0;

         for(int bit = 0; bit < bits; ++bit) {
            if((mask & 1 << bit) > 0) {
               this.slotMap2[bit] = next++;
            } else {
               this.slotMap2[bit] = -1;
            }
         }
      } else if(65 == opcode) {
         this.canNote = true;
      } else if(opcode == 78) {
         this.femaleModelC = buffer.readId(-601412806) * -1968342183;
      } else if(79 == opcode) {
         this.maleModelC = buffer.readId(-601412806) * 608312463;
      } else if(90 == opcode) {
         this.femaleEquipA = buffer.readId(-601412806) * -1338169361;
      } else if(91 == opcode) {
         this.maleEquipA = buffer.readId(-601412806) * 1614784629;
      } else if(92 == opcode) {
         this.femaleEquipB = buffer.readId(-601412806) * -1174083343;
      } else if(opcode == 93) {
         this.maleEquipB = buffer.readId(-601412806) * 127355803;
      } else if(opcode == 95) {
         this.roll = buffer.readUnsignedShort(-1967463183) * -1561001509;
      } else if(opcode == 96) {
         this.resizeMode = buffer.readUnsignedByte((byte)62) * 134703695;
      } else if(97 == opcode) {
         this.animAFrame = buffer.readUnsignedShort(-1967463183) * -1422171209;
      } else if(opcode == 98) {
         this.animA = buffer.readUnsignedShort(-1967463183) * -1413553261;
      } else if(opcode >= 100 && opcode < 110) {
         if(null == this.countThresholdIds) {
            this.countThresholdIds = new int[10];
            this.countThresholds = new int[10];
         }

         this.countThresholdIds[opcode - 100] = buffer.readUnsignedShort(-1967463183);
         this.countThresholds[opcode - 100] = buffer.readUnsignedShort(-1967463183);
      } else if(110 == opcode) {
         this.colourR = buffer.readUnsignedShort(-1967463183) * -1692880523;
      } else if(111 == opcode) {
         this.colourG = buffer.readUnsignedShort(-1967463183) * -560190101;
      } else if(opcode == 112) {
         this.colourB = buffer.readUnsignedShort(-1967463183) * 1623429375;
      } else if(113 == opcode) {
         this.shadowX = buffer.readByte(-1292098302) * -1906829833;
      } else if(114 == opcode) {
         this.shadowZ = buffer.readByte(-691517668) * 715342113;
      } else if(115 == opcode) {
         this.cost = buffer.readUnsignedByte((byte)87) * -2143300999;
      } else if(121 == opcode) {
         this.animBFrame = buffer.readUnsignedShort(-1967463183) * 383232485;
      } else if(opcode == 122) {
         this.animB = buffer.readUnsignedShort(-1967463183) * 41094511;
      } else if(125 == opcode) {
         this.transX = (buffer.readByte(1478096837) << 2) * -1385991699;
         this.transY = (buffer.readByte(1787306359) << 2) * 842985977;
         this.transZ = (buffer.readByte(-700805543) << 2) * 787321999;
      } else if(126 == opcode) {
         this.rotX = (buffer.readByte(-1928373011) << 2) * 1333793875;
         this.rotY = (buffer.readByte(-80286949) << 2) * -1657999805;
         this.rotZ = (buffer.readByte(1267044784) << 2) * -632512405;
      } else if(opcode != 127 && 128 != opcode && 129 != opcode && 130 != opcode) {
         if(132 == opcode) {
            int count = buffer.readUnsignedByte((byte)75);
            this.extraModelIds = new int[count];

            for(int index = 0; index < count; ++index) {
               this.extraModelIds[index] = buffer.readUnsignedShort(-1967463183);
            }
         } else if(opcode == 134) {
            this.hitArea = buffer.readUnsignedByte((byte)91) * 418961995;
         } else if(139 == opcode) {
            this.animCFrame = buffer.readUnsignedShort(-1967463183) * -538279285;
         } else if(opcode == 140) {
            this.animC = buffer.readUnsignedShort(-1967463183) * 1685581829;
         } else if(opcode >= 142 && opcode < 147) {
            if(this.secondaryOps == null) {
               this.secondaryOps = new int[6];
               Arrays.fill(this.secondaryOps, -1);
            }

            this.secondaryOps[opcode - 142] = buffer.readUnsignedShort(-1967463183);
         } else if(opcode >= 150 && opcode < 155) {
            if(null == this.tertiaryOps) {
               this.tertiaryOps = new int[5];
               Arrays.fill(this.tertiaryOps, -1);
            }

            this.tertiaryOps[opcode - 150] = buffer.readUnsignedShort(-1967463183);
         } else if(opcode == 249) {
            int count = buffer.readUnsignedByte((byte)17);
            if(this.paramTable == null) {
               int size = ArrayUtil.nextPowerOfTwo(count, -2006043533);
               this.paramTable = new NodeTable(size);
            }

            for(int index = 0; index < count; ++index) {
               boolean isString = buffer.readUnsignedByte((byte)41) == 1;
               int key = buffer.readKey((byte)80);
               Node2 node;
               if(isString) {
                  node = new CacheNode(buffer.readString(-1787568774));
               } else {
                  node = new IntNode(buffer.readInt((short)5890));
               }

               this.paramTable.put(node, key);
            }
         }

      } else {
         buffer.readUnsignedByte((byte)99);
         buffer.readUnsignedShort(-1967463183);
      }
   }

   /**
    * Base/link merge with the Localization.secondary text in slot 4 and notedId left unchanged.
    */
   void copyLinkedE(ItemDefinition base, ItemDefinition link) {
      this.value = 0;
      this.modelId = base.modelId;
      this.modelScale = base.modelScale;
      this.yaw = base.yaw;
      this.pitch = base.pitch;
      this.roll = base.roll;
      this.offsetX = base.offsetX;
      this.offsetZ = base.offsetZ;
      this.recolorFrom = link.recolorFrom;
      this.recolorTo = link.recolorTo;
      this.textureBytes = link.textureBytes;
      this.retextureFrom = link.retextureFrom;
      this.retextureTo = link.retextureTo;
      this.name = link.name;
      this.stackable = link.stackable;
      this.scaleX = link.scaleX;
      this.equipSlot = link.equipSlot;
      this.zoom = link.zoom;
      this.femaleModelA = link.femaleModelA;
      this.femaleModelB = link.femaleModelB;
      this.femaleModelC = link.femaleModelC;
      this.maleModelA = link.maleModelA;
      this.maleModelB = link.maleModelB;
      this.maleModelC = link.maleModelC;
      this.transX = link.transX;
      this.rotX = link.rotX;
      this.transY = link.transY;
      this.rotY = link.rotY;
      this.transZ = link.transZ;
      this.rotZ = link.rotZ;
      this.femaleEquipA = link.femaleEquipA;
      this.femaleEquipB = link.femaleEquipB;
      this.maleEquipA = link.maleEquipA;
      this.maleEquipB = link.maleEquipB;
      this.cost = link.cost;
      this.groundActions = link.groundActions;
      this.paramTable = link.paramTable;
      this.inventoryActions = new String[5];
      if(null != link.inventoryActions) {
         for(int index = 0; index < 4; ++index) {
            this.inventoryActions[index] = link.inventoryActions[index];
         }
      }

      this.inventoryActions[4] = Localization.secondary.translate(this.world.config, (byte)32);
   }

   /**
    * Same merge as copyLinkedE, with secondary text in slot 4 and no notedId copy.
    */
   void copyLinkedF(ItemDefinition base, ItemDefinition link) {
      this.value = 0;
      this.modelId = base.modelId;
      this.modelScale = base.modelScale;
      this.yaw = base.yaw;
      this.pitch = base.pitch;
      this.roll = base.roll;
      this.offsetX = base.offsetX;
      this.offsetZ = base.offsetZ;
      this.recolorFrom = link.recolorFrom;
      this.recolorTo = link.recolorTo;
      this.textureBytes = link.textureBytes;
      this.retextureFrom = link.retextureFrom;
      this.retextureTo = link.retextureTo;
      this.name = link.name;
      this.stackable = link.stackable;
      this.scaleX = link.scaleX;
      this.equipSlot = link.equipSlot;
      this.zoom = link.zoom;
      this.femaleModelA = link.femaleModelA;
      this.femaleModelB = link.femaleModelB;
      this.femaleModelC = link.femaleModelC;
      this.maleModelA = link.maleModelA;
      this.maleModelB = link.maleModelB;
      this.maleModelC = link.maleModelC;
      this.transX = link.transX;
      this.rotX = link.rotX;
      this.transY = link.transY;
      this.rotY = link.rotY;
      this.transZ = link.transZ;
      this.rotZ = link.rotZ;
      this.femaleEquipA = link.femaleEquipA;
      this.femaleEquipB = link.femaleEquipB;
      this.maleEquipA = link.maleEquipA;
      this.maleEquipB = link.maleEquipB;
      this.cost = link.cost;
      this.groundActions = link.groundActions;
      this.paramTable = link.paramTable;
      this.inventoryActions = new String[5];
      if(null != link.inventoryActions) {
         for(int index = 0; index < 4; ++index) {
            this.inventoryActions[index] = link.inventoryActions[index];
         }
      }

      this.inventoryActions[4] = Localization.secondary.translate(this.world.config, (byte)11);
   }

   /**
    * The inventoryIcon pipeline without guards: file recolours, build, optional resize, overlay
    * choice, camera setup, draw, readback, outline, shadow, compositing, text and the final alpha
    * pass. It returns null at the same points: no file data, a model that is not ready, or a
    * missing overlay.
    */
   int[] renderIcon(RenderContext context, RenderContext spriteContext, int amount, int outline, int shadow, boolean enlarge, int textMode, BaseFont font, ModelBuilder builder) {
      ModelData2 data = ModelData2.loadModelFromArchive(this.world.dataStore, 1650249301 * this.modelId, 0);
      if(data == null) {
         return null;
      } else {
         if(data.modelVersion < 13) {
            data.scaleVertices(2);
         }

         if(this.recolorFrom != null) {
            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(this.textureBytes != null && index < this.textureBytes.length) {
                  data.replaceFaceHsl(this.recolorFrom[index], palette[this.textureBytes[index] & 255]);
               } else {
                  data.replaceFaceHsl(this.recolorFrom[index], this.recolorTo[index]);
               }
            }
         }

         if(this.retextureFrom != null) {
            for(int index = 0; index < this.retextureFrom.length; ++index) {
               data.replaceFaceColor(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         if(builder != null) {
            for(int part = 0; part < 10; ++part) {
               for(int index = 0; index < ScriptOp2.overlayTable[part].length; ++index) {
                  if(builder.frameIndices[part] < ModelBuilder.RECOLOR_TABLE[part][index].length) {
                     data.replaceFaceHsl(ScriptOp2.overlayTable[part][index], ModelBuilder.RECOLOR_TABLE[part][index][builder.frameIndices[part]]);
                  }
               }
            }
         }

         int buildFlags = 2048;
         boolean resized = false;
         // Any colour value other than 128 turns on resize and adds 7 to the 2048 build flags.
         if(128 != this.colourR * -1071917347 || 128 != this.colourG * 713201475 || 128 != -1239716097 * this.colourB) {
            resized = true;
            buildFlags |= 7;
         }

         ModelLoader model = context.createModel(data, buildFlags, 64, 64 + 495008711 * this.shadowX, 768 + this.shadowZ * -1785229723);
         if(!model.isReady()) {
            return null;
         } else {
            if(resized) {
               model.resize(this.colourR * -1071917347, this.colourG * 713201475, this.colourB * -1239716097);
            }

            CacheEntry overlay = null;
            if(-1 != -1341082981 * this.animA) {
               overlay = this.world.buildModelWithFallback(context, spriteContext, this.animAFrame * 664660487, 10, 1, 0, true, true, 0, font, builder, 719417171);
               if(overlay == null) {
                  return null;
               }
            } else if(-1 != this.animB * -1874136689) {
               overlay = this.world.buildModelWithFallback(context, spriteContext, 1404136429 * this.animBFrame, amount, outline, shadow, false, true, 0, font, builder, 1531165287);
               if(overlay == null) {
                  return null;
               }
            } else if(1616338125 * this.animC != -1) {
               overlay = this.world.buildModelWithFallback(context, spriteContext, this.animCFrame * -1144498909, amount, outline, shadow, false, true, 0, font, builder, -1551573894);
               if(overlay == null) {
                  return null;
               }
            }

            int distance;
            if(enlarge) {
               // Distance trace: modelScale 500 gives 750<<2 = 3000 when enlarged, (int)520.0<<2 =
               // 2080 for outline 2, and 2000 otherwise.
               distance = (int)(1.5D * (double)(1532390407 * this.modelScale)) << 2;
            } else if(outline == 2) {
               distance = (int)((double)(1532390407 * this.modelScale) * 1.04D) << 2;
            } else {
               distance = 1532390407 * this.modelScale << 2;
            }

            Matrix4 previousProjection = context.getProjection();
            Matrix4 projection = context.createProjection();
            projection.setPerspective(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.14748365E9F, context.getSurface((short)-4671).getWidth(), context.getSurface((short)-10695).getHeight());
            context.setProjection(projection);
            context.setViewport(0, 0, context.getSurface((short)12551).getWidth(), context.getSurface((short)-13778).getHeight());
            context.setCamera(new ModelFrame());
            context.setAmbientLight(0.95F + (float)(Math.random() / 10.0D));
            context.setSunLight(16777215, 0.95F + (float)(Math.random() / 10.0D), 0.95F + (float)(Math.random() / 10.0D), -50.0F, -10.0F, -50.0F);
            ModelFrame transform = context.createTransform();
            transform.setRotation(0.0F, 0.0F, 1.0F, Trig.toRadians(-(-1040379309 * this.roll) << 3));
            transform.rotate(0.0F, 1.0F, 0.0F, Trig.toRadians(this.pitch * 1616836853 << 3));
            transform.translate(this.offsetX * -552298655 << 2, (Trig.SINE[252862417 * this.yaw << 3] * distance >> 14) - model.getHeight() / 2 + (-1784162219 * this.offsetZ << 2), (this.offsetZ * -1784162219 << 2) + (distance * Trig.COSINE[this.yaw * 252862417 << 3] >> 14));
            transform.rotate(1.0F, 0.0F, 0.0F, Trig.toRadians(252862417 * this.yaw << 3));
            context.setClip(0, 0, 36, 32);
            context.setRenderMode(2, 0);
            context.fillRect(0, 0, 36, 32, 0, 0);
            context.clearBuffers(0, -1, 0);
            model.draw(transform, null, 1);
            context.setProjection(previousProjection);
            int[] pixels = context.readPixels(0, 0, 36, 32);
            if(outline >= 1) {
               pixels = this.outlineImage(pixels, -16777214, (byte)44);
               if(outline >= 2) {
                  pixels = this.outlineImage(pixels, -1, (byte)-27);
               }
            }

            if(0 != shadow) {
               this.shadeEdges(pixels, shadow, (byte)72);
            }

            if(this.animB * -1874136689 != -1) {
               overlay.draw(0, 0);
            } else if(this.animC * 1616338125 != -1) {
               overlay.draw(0, 0);
            }

            context.createSprite(pixels, 0, 36, 36, 32, 1538369778).draw(0, 0);
            if(-1 != -1341082981 * this.animA) {
               overlay.draw(0, 0);
            }

            // Java gives && priority over ||, so this reads as: textMode 1, or textMode 2 with
            // amount not -1 and either notedId reading as 1 or amount not 1. Example: textMode 2
            // and amount -1 draws nothing.
            if(textMode == 1 || 2 == textMode && (1456147227 * this.notedId == 1 || amount != 1) && -1 != amount) {
               font.drawString(ViewMode.formatColoredNumber(amount, this.world.config, -1297530709), 0, 9, -256, -16777215, (byte)1);
            }

            int[] result = context.readPixels(0, 0, 36, 32);

            // The same alpha pass: colourless pixels become transparent 0, and all others become
            // opaque.
            for(int index = 0; index < result.length; ++index) {
               if(0 == (result[index] & 16777215)) {
                  result[index] = 0;
               } else {
                  result[index] |= -16777216;
               }
            }

            return result;
         }
      }
   }

   /**
    * Base/link merge with secondary text in slot 4; notedId is not taken from link.
    */
   void copyLinkedG(ItemDefinition base, ItemDefinition link) {
      this.value = 0;
      this.modelId = base.modelId;
      this.modelScale = base.modelScale;
      this.yaw = base.yaw;
      this.pitch = base.pitch;
      this.roll = base.roll;
      this.offsetX = base.offsetX;
      this.offsetZ = base.offsetZ;
      this.recolorFrom = link.recolorFrom;
      this.recolorTo = link.recolorTo;
      this.textureBytes = link.textureBytes;
      this.retextureFrom = link.retextureFrom;
      this.retextureTo = link.retextureTo;
      this.name = link.name;
      this.stackable = link.stackable;
      this.scaleX = link.scaleX;
      this.equipSlot = link.equipSlot;
      this.zoom = link.zoom;
      this.femaleModelA = link.femaleModelA;
      this.femaleModelB = link.femaleModelB;
      this.femaleModelC = link.femaleModelC;
      this.maleModelA = link.maleModelA;
      this.maleModelB = link.maleModelB;
      this.maleModelC = link.maleModelC;
      this.transX = link.transX;
      this.rotX = link.rotX;
      this.transY = link.transY;
      this.rotY = link.rotY;
      this.transZ = link.transZ;
      this.rotZ = link.rotZ;
      this.femaleEquipA = link.femaleEquipA;
      this.femaleEquipB = link.femaleEquipB;
      this.maleEquipA = link.maleEquipA;
      this.maleEquipB = link.maleEquipB;
      this.cost = link.cost;
      this.groundActions = link.groundActions;
      this.paramTable = link.paramTable;
      this.inventoryActions = new String[5];
      if(null != link.inventoryActions) {
         for(int index = 0; index < 4; ++index) {
            this.inventoryActions[index] = link.inventoryActions[index];
         }
      }

      this.inventoryActions[4] = Localization.secondary.translate(this.world.config, (byte)-38);
   }

   /**
    * Base/link merge that also copies notedId and uses Localization.primary for slot 4.
    */
   void copyLinkedH(ItemDefinition base, ItemDefinition link) {
      this.value = 0;
      this.modelId = base.modelId;
      this.modelScale = base.modelScale;
      this.yaw = base.yaw;
      this.pitch = base.pitch;
      this.roll = base.roll;
      this.offsetX = base.offsetX;
      this.offsetZ = base.offsetZ;
      this.recolorFrom = link.recolorFrom;
      this.recolorTo = link.recolorTo;
      this.textureBytes = link.textureBytes;
      this.retextureFrom = link.retextureFrom;
      this.retextureTo = link.retextureTo;
      this.name = link.name;
      this.stackable = link.stackable;
      this.scaleX = link.scaleX;
      this.equipSlot = link.equipSlot;
      this.zoom = link.zoom;
      this.femaleModelA = link.femaleModelA;
      this.femaleModelB = link.femaleModelB;
      this.femaleModelC = link.femaleModelC;
      this.maleModelA = link.maleModelA;
      this.maleModelB = link.maleModelB;
      this.maleModelC = link.maleModelC;
      this.transX = link.transX;
      this.rotX = link.rotX;
      this.transY = link.transY;
      this.rotY = link.rotY;
      this.transZ = link.transZ;
      this.rotZ = link.rotZ;
      this.femaleEquipA = link.femaleEquipA;
      this.femaleEquipB = link.femaleEquipB;
      this.maleEquipA = link.maleEquipA;
      this.maleEquipB = link.maleEquipB;
      this.cost = link.cost;
      this.groundActions = link.groundActions;
      this.paramTable = link.paramTable;
      this.notedId = link.notedId;
      this.inventoryActions = new String[5];
      if(null != link.inventoryActions) {
         for(int index = 0; index < 4; ++index) {
            this.inventoryActions[index] = link.inventoryActions[index];
         }
      }

      this.inventoryActions[4] = Localization.primary.translate(this.world.config, (byte)-51);
   }

   void ignoreValue(int unused) {
      try {
         ;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.n(" + ')');
      }
   }

   /**
    * Same as copyLinkedH: notedId copied and primary text in slot 4.
    */
   void copyLinkedI(ItemDefinition base, ItemDefinition link) {
      this.value = 0;
      this.modelId = base.modelId;
      this.modelScale = base.modelScale;
      this.yaw = base.yaw;
      this.pitch = base.pitch;
      this.roll = base.roll;
      this.offsetX = base.offsetX;
      this.offsetZ = base.offsetZ;
      this.recolorFrom = link.recolorFrom;
      this.recolorTo = link.recolorTo;
      this.textureBytes = link.textureBytes;
      this.retextureFrom = link.retextureFrom;
      this.retextureTo = link.retextureTo;
      this.name = link.name;
      this.stackable = link.stackable;
      this.scaleX = link.scaleX;
      this.equipSlot = link.equipSlot;
      this.zoom = link.zoom;
      this.femaleModelA = link.femaleModelA;
      this.femaleModelB = link.femaleModelB;
      this.femaleModelC = link.femaleModelC;
      this.maleModelA = link.maleModelA;
      this.maleModelB = link.maleModelB;
      this.maleModelC = link.maleModelC;
      this.transX = link.transX;
      this.rotX = link.rotX;
      this.transY = link.transY;
      this.rotY = link.rotY;
      this.transZ = link.transZ;
      this.rotZ = link.rotZ;
      this.femaleEquipA = link.femaleEquipA;
      this.femaleEquipB = link.femaleEquipB;
      this.maleEquipA = link.maleEquipA;
      this.maleEquipB = link.maleEquipB;
      this.cost = link.cost;
      this.groundActions = link.groundActions;
      this.paramTable = link.paramTable;
      this.notedId = link.notedId;
      this.inventoryActions = new String[5];
      if(null != link.inventoryActions) {
         for(int index = 0; index < 4; ++index) {
            this.inventoryActions[index] = link.inventoryActions[index];
         }
      }

      this.inventoryActions[4] = Localization.primary.translate(this.world.config, (byte)73);
   }

   /**
    * Follows buildModelSimple step for step: variant hand-off to getModel with count 1, then a
    * cache lookup by cacheId and context, a rebuild when flags do not fit, and a copy only for a
    * pathFinder or tint.
    */
   public final ModelLoader buildModelOverlay(RenderContext context, int flags, int count, ModelBuilder builder, PathFinder pathFinder, int tintHue, int tintSaturation, int tintLightness, int tintAmount) {
      if(null != this.countThresholdIds && count > 1) {
         int variant = -1;

         for(int slot = 0; slot < 10; ++slot) {
            if(count >= this.countThresholds[slot] && this.countThresholds[slot] != 0) {
               variant = this.countThresholdIds[slot];
            }
         }

         if(-1 != variant) {
            return this.world.getObjectDef(variant, -1589947184).getModel(context, flags, 1, builder, pathFinder, tintHue, tintSaturation, tintLightness, tintAmount, 1279650735);
         }
      }

      int modelFlags = flags;
      if(pathFinder != null) {
         modelFlags |= pathFinder.getFlagsMasked(913168670);
      }

      ModelLoader model;
      synchronized(this.world.frameCache) {
         model = (ModelLoader)this.world.frameCache.getValue((long)(this.cacheId * 1549609763 | -1836112165 * context.contextId << 29));
      }

      if(null == model || context.compareFlags(model.getFlags(), modelFlags) != 0) {
         if(model != null) {
            modelFlags = context.mergeFlags(modelFlags, model.getFlags());
         }

         int buildFlags = modelFlags;
         if(this.retextureFrom != null) {
            buildFlags |= 32768;
         }

         if(this.recolorFrom != null || builder != null) {
            buildFlags |= 16384;
         }

         if(-1071917347 * this.colourR != 128) {
            buildFlags |= 1;
         }

         if(this.colourR * -1071917347 != 128) {
            buildFlags |= 2;
         }

         if(-1071917347 * this.colourR != 128) {
            buildFlags |= 4;
         }

         ModelData2 data = ModelData2.loadModelFromArchive(this.world.dataStore, 1650249301 * this.modelId, 0);
         if(null == data) {
            return null;
         }

         if(data.modelVersion < 13) {
            data.scaleVertices(2);
         }

         model = context.createModel(data, buildFlags, -811405997 * this.world.lastUpdate, 495008711 * this.shadowX + 64, 850 + -1785229723 * this.shadowZ);
         if(this.colourR * -1071917347 != 128 || 713201475 * this.colourG != 128 || this.colourB * -1239716097 != 128) {
            model.resize(this.colourR * -1071917347, this.colourG * 713201475, this.colourB * -1239716097);
         }

         if(null != this.recolorFrom) {
            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(null != this.textureBytes && index < this.textureBytes.length) {
                  model.recolor(this.recolorFrom[index], palette[this.textureBytes[index] & 255]);
               } else {
                  model.recolor(this.recolorFrom[index], this.recolorTo[index]);
               }
            }
         }

         if(null != this.retextureFrom) {
            for(int index = 0; index < this.retextureFrom.length; ++index) {
               model.retexture(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         if(builder != null) {
            for(int part = 0; part < 10; ++part) {
               for(int index = 0; index < ScriptOp2.overlayTable[part].length; ++index) {
                  if(builder.frameIndices[part] < ModelBuilder.RECOLOR_TABLE[part][index].length) {
                     model.recolor(ScriptOp2.overlayTable[part][index], ModelBuilder.RECOLOR_TABLE[part][index][builder.frameIndices[part]]);
                  }
               }
            }
         }

         model.setFlags(modelFlags);
         synchronized(this.world.frameCache) {
            this.world.frameCache.putEntry(model, 1549609763 * this.cacheId | -1836112165 * context.contextId << 29);
         }
      }

      if(null != pathFinder || tintAmount != 0) {
         model = model.copy((byte)1, modelFlags, true);
         if(pathFinder != null) {
            pathFinder.apply(model, 0, 1198958542);
         }

         if(0 != tintAmount) {
            model.applyTint(tintHue, tintSaturation, tintLightness, tintAmount);
         }
      }

      model.setFlags(flags);
      return model;
   }

   /**
    * Sets every scalar field to its stored-form default. Arrays such as the actions, recolours and
    * thresholds stay null until decoding or a copyLinked call fills them. Any exception is wrapped
    * with the constructor's tag.
    */
   ItemDefinition() {
      try {
         // The literal text "null" is used, so code that prints or compares names never sees a
         // null reference.
         this.name = "null";
         this.modelScale = -1265539664;
         this.yaw = 0;
         this.pitch = 0;
         this.roll = 0;
         this.offsetX = 0;
         this.offsetZ = 0;
         this.notedId = 0;
         this.maxStack = -1317767243;
         this.value = 288889681;
         this.stackable = false;
         this.scaleX = -2147206781;
         this.equipSlot = -1336170485;
         this.zoom = 1929069881;
         this.femaleModelA = 555531597;
         this.femaleModelB = -1242095775;
         this.maleModelA = -1799731129;
         this.maleModelB = 1522406455;
         this.femaleModelC = 1968342183;
         this.maleModelC = -608312463;
         this.transX = 0;
         this.transY = 0;
         this.transZ = 0;
         this.rotX = 0;
         this.rotY = 0;
         this.rotZ = 0;
         this.femaleEquipA = 1338169361;
         this.femaleEquipB = 1174083343;
         this.maleEquipA = -1614784629;
         this.maleEquipB = -127355803;
         this.animAFrame = 1422171209;
         this.animA = 1413553261;
         this.animBFrame = -383232485;
         this.animB = -41094511;
         this.colourR = -1940342144;
         this.colourG = 1310111104;
         this.colourB = 1640529792;
         this.shadowX = 0;
         this.shadowZ = 0;
         this.cost = 0;
         this.canNote = false;
         this.resizeMode = 0;
         this.hitArea = 0;
         this.animCFrame = 538279285;
         this.animC = -1685581829;
         this.hasVariantFlag = false;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.<init>(" + ')');
      }
   }

   /**
    * Same steps as buildModelOverlay, with its own guard value on the variant hand-off to
    * getModel.
    */
   public final ModelLoader buildModelAlt(RenderContext context, int flags, int count, ModelBuilder builder, PathFinder pathFinder, int tintHue, int tintSaturation, int tintLightness, int tintAmount) {
      if(null != this.countThresholdIds && count > 1) {
         int variant = -1;

         for(int slot = 0; slot < 10; ++slot) {
            if(count >= this.countThresholds[slot] && this.countThresholds[slot] != 0) {
               variant = this.countThresholdIds[slot];
            }
         }

         if(-1 != variant) {
            return this.world.getObjectDef(variant, -1589947184).getModel(context, flags, 1, builder, pathFinder, tintHue, tintSaturation, tintLightness, tintAmount, -393316783);
         }
      }

      int modelFlags = flags;
      if(pathFinder != null) {
         modelFlags |= pathFinder.getFlagsMasked(913168670);
      }

      ModelLoader model;
      synchronized(this.world.frameCache) {
         model = (ModelLoader)this.world.frameCache.getValue((long)(this.cacheId * 1549609763 | -1836112165 * context.contextId << 29));
      }

      if(null == model || context.compareFlags(model.getFlags(), modelFlags) != 0) {
         if(model != null) {
            modelFlags = context.mergeFlags(modelFlags, model.getFlags());
         }

         int buildFlags = modelFlags;
         if(this.retextureFrom != null) {
            buildFlags |= 32768;
         }

         if(this.recolorFrom != null || builder != null) {
            buildFlags |= 16384;
         }

         if(-1071917347 * this.colourR != 128) {
            buildFlags |= 1;
         }

         if(this.colourR * -1071917347 != 128) {
            buildFlags |= 2;
         }

         if(-1071917347 * this.colourR != 128) {
            buildFlags |= 4;
         }

         ModelData2 data = ModelData2.loadModelFromArchive(this.world.dataStore, 1650249301 * this.modelId, 0);
         if(null == data) {
            return null;
         }

         if(data.modelVersion < 13) {
            data.scaleVertices(2);
         }

         model = context.createModel(data, buildFlags, -811405997 * this.world.lastUpdate, 495008711 * this.shadowX + 64, 850 + -1785229723 * this.shadowZ);
         if(this.colourR * -1071917347 != 128 || 713201475 * this.colourG != 128 || this.colourB * -1239716097 != 128) {
            model.resize(this.colourR * -1071917347, this.colourG * 713201475, this.colourB * -1239716097);
         }

         if(null != this.recolorFrom) {
            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(null != this.textureBytes && index < this.textureBytes.length) {
                  model.recolor(this.recolorFrom[index], palette[this.textureBytes[index] & 255]);
               } else {
                  model.recolor(this.recolorFrom[index], this.recolorTo[index]);
               }
            }
         }

         if(null != this.retextureFrom) {
            for(int index = 0; index < this.retextureFrom.length; ++index) {
               model.retexture(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         if(builder != null) {
            for(int part = 0; part < 10; ++part) {
               for(int index = 0; index < ScriptOp2.overlayTable[part].length; ++index) {
                  if(builder.frameIndices[part] < ModelBuilder.RECOLOR_TABLE[part][index].length) {
                     model.recolor(ScriptOp2.overlayTable[part][index], ModelBuilder.RECOLOR_TABLE[part][index][builder.frameIndices[part]]);
                  }
               }
            }
         }

         model.setFlags(modelFlags);
         synchronized(this.world.frameCache) {
            this.world.frameCache.putEntry(model, 1549609763 * this.cacheId | -1836112165 * context.contextId << 29);
         }
      }

      if(null != pathFinder || tintAmount != 0) {
         model = model.copy((byte)1, modelFlags, true);
         if(pathFinder != null) {
            pathFinder.apply(model, 0, 2027274284);
         }

         if(0 != tintAmount) {
            model.applyTint(tintHue, tintSaturation, tintLightness, tintAmount);
         }
      }

      model.setFlags(flags);
      return model;
   }

   /**
    * Returns the threshold variant for count, or this; the last matching nonzero threshold wins.
    * Example: thresholds [10, 20, 0, ...] with count 25 pick slot 1.
    */
   public ItemDefinition getVariantByCount(int count) {
      if(null != this.countThresholdIds && count > 1) {
         int variant = -1;

         for(int slot = 0; slot < 10; ++slot) {
            if(count >= this.countThresholds[slot] && 0 != this.countThresholds[slot]) {
               variant = this.countThresholdIds[slot];
            }
         }

         if(-1 != variant) {
            return this.world.getObjectDef(variant, -1589947184);
         }
      }

      return this;
   }

   /**
    * Same selection as getVariantByCount: count 1 or less, or no matching slot, returns this.
    */
   public ItemDefinition getVariantByCountB(int count) {
      if(null != this.countThresholdIds && count > 1) {
         int variant = -1;

         for(int slot = 0; slot < 10; ++slot) {
            if(count >= this.countThresholds[slot] && 0 != this.countThresholds[slot]) {
               variant = this.countThresholdIds[slot];
            }
         }

         if(-1 != variant) {
            return this.world.getObjectDef(variant, -1589947184);
         }
      }

      return this;
   }

   /**
    * Unlike the copyLinked A-I group, colours and retextures come from base along with the
    * geometry. Only name, stackable and value are taken from link, and notedId is set to the same
    * fixed constant opcode 11 writes. Other fields keep their previous values, and guard has no
    * effect.
    */
   void copyLinkedJ(ItemDefinition base, ItemDefinition link, int guard) {
      try {
         this.modelId = base.modelId;
         this.modelScale = base.modelScale;
         this.yaw = base.yaw;
         this.pitch = base.pitch;
         this.roll = base.roll;
         this.offsetX = base.offsetX;
         this.offsetZ = base.offsetZ;
         this.recolorFrom = base.recolorFrom;
         this.recolorTo = base.recolorTo;
         this.textureBytes = base.textureBytes;
         this.retextureFrom = base.retextureFrom;
         this.retextureTo = base.retextureTo;
         this.name = link.name;
         this.stackable = link.stackable;
         this.value = link.value;
         this.notedId = 620254995;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.b(" + ')');
      }
   }

   /**
    * The same pipeline as renderIcon: it returns null while data, model or overlay is not ready,
    * and otherwise returns 1152 ARGB pixels.
    */
   int[] renderIconAlt(RenderContext context, RenderContext spriteContext, int amount, int outline, int shadow, boolean enlarge, int textMode, BaseFont font, ModelBuilder builder) {
      ModelData2 data = ModelData2.loadModelFromArchive(this.world.dataStore, 1650249301 * this.modelId, 0);
      if(data == null) {
         return null;
      } else {
         if(data.modelVersion < 13) {
            data.scaleVertices(2);
         }

         if(this.recolorFrom != null) {
            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(this.textureBytes != null && index < this.textureBytes.length) {
                  data.replaceFaceHsl(this.recolorFrom[index], palette[this.textureBytes[index] & 255]);
               } else {
                  data.replaceFaceHsl(this.recolorFrom[index], this.recolorTo[index]);
               }
            }
         }

         if(this.retextureFrom != null) {
            for(int index = 0; index < this.retextureFrom.length; ++index) {
               data.replaceFaceColor(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         if(builder != null) {
            for(int part = 0; part < 10; ++part) {
               for(int index = 0; index < ScriptOp2.overlayTable[part].length; ++index) {
                  if(builder.frameIndices[part] < ModelBuilder.RECOLOR_TABLE[part][index].length) {
                     data.replaceFaceHsl(ScriptOp2.overlayTable[part][index], ModelBuilder.RECOLOR_TABLE[part][index][builder.frameIndices[part]]);
                  }
               }
            }
         }

         int buildFlags = 2048;
         boolean resized = false;
         if(128 != this.colourR * -1071917347 || 128 != this.colourG * 713201475 || 128 != -1239716097 * this.colourB) {
            resized = true;
            buildFlags |= 7;
         }

         ModelLoader model = context.createModel(data, buildFlags, 64, 64 + 495008711 * this.shadowX, 768 + this.shadowZ * -1785229723);
         if(!model.isReady()) {
            return null;
         } else {
            if(resized) {
               model.resize(this.colourR * -1071917347, this.colourG * 713201475, this.colourB * -1239716097);
            }

            CacheEntry overlay = null;
            if(-1 != -1341082981 * this.animA) {
               overlay = this.world.buildModelWithFallback(context, spriteContext, this.animAFrame * 664660487, 10, 1, 0, true, true, 0, font, builder, -1024203136);
               if(overlay == null) {
                  return null;
               }
            } else if(-1 != this.animB * -1874136689) {
               overlay = this.world.buildModelWithFallback(context, spriteContext, 1404136429 * this.animBFrame, amount, outline, shadow, false, true, 0, font, builder, 9109287);
               if(overlay == null) {
                  return null;
               }
            } else if(1616338125 * this.animC != -1) {
               overlay = this.world.buildModelWithFallback(context, spriteContext, this.animCFrame * -1144498909, amount, outline, shadow, false, true, 0, font, builder, -286808239);
               if(overlay == null) {
                  return null;
               }
            }

            int distance;
            if(enlarge) {
               distance = (int)(1.5D * (double)(1532390407 * this.modelScale)) << 2;
            } else if(outline == 2) {
               distance = (int)((double)(1532390407 * this.modelScale) * 1.04D) << 2;
            } else {
               distance = 1532390407 * this.modelScale << 2;
            }

            Matrix4 previousProjection = context.getProjection();
            Matrix4 projection = context.createProjection();
            projection.setPerspective(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.14748365E9F, context.getSurface((short)-4134).getWidth(), context.getSurface((short)419).getHeight());
            context.setProjection(projection);
            context.setViewport(0, 0, context.getSurface((short)-12916).getWidth(), context.getSurface((short)16671).getHeight());
            context.setCamera(new ModelFrame());
            context.setAmbientLight(0.95F + (float)(Math.random() / 10.0D));
            context.setSunLight(16777215, 0.95F + (float)(Math.random() / 10.0D), 0.95F + (float)(Math.random() / 10.0D), -50.0F, -10.0F, -50.0F);
            ModelFrame transform = context.createTransform();
            transform.setRotation(0.0F, 0.0F, 1.0F, Trig.toRadians(-(-1040379309 * this.roll) << 3));
            transform.rotate(0.0F, 1.0F, 0.0F, Trig.toRadians(this.pitch * 1616836853 << 3));
            transform.translate(this.offsetX * -552298655 << 2, (Trig.SINE[252862417 * this.yaw << 3] * distance >> 14) - model.getHeight() / 2 + (-1784162219 * this.offsetZ << 2), (this.offsetZ * -1784162219 << 2) + (distance * Trig.COSINE[this.yaw * 252862417 << 3] >> 14));
            transform.rotate(1.0F, 0.0F, 0.0F, Trig.toRadians(252862417 * this.yaw << 3));
            context.setClip(0, 0, 36, 32);
            context.setRenderMode(2, 0);
            context.fillRect(0, 0, 36, 32, 0, 0);
            context.clearBuffers(0, -1, 0);
            model.draw(transform, null, 1);
            context.setProjection(previousProjection);
            int[] pixels = context.readPixels(0, 0, 36, 32);
            if(outline >= 1) {
               pixels = this.outlineImage(pixels, -16777214, (byte)5);
               if(outline >= 2) {
                  pixels = this.outlineImage(pixels, -1, (byte)-49);
               }
            }

            if(0 != shadow) {
               this.shadeEdges(pixels, shadow, (byte)-52);
            }

            if(this.animB * -1874136689 != -1) {
               overlay.draw(0, 0);
            } else if(this.animC * 1616338125 != -1) {
               overlay.draw(0, 0);
            }

            context.createSprite(pixels, 0, 36, 36, 32, -1274564995).draw(0, 0);
            if(-1 != -1341082981 * this.animA) {
               overlay.draw(0, 0);
            }

            if(textMode == 1 || 2 == textMode && (1456147227 * this.notedId == 1 || amount != 1) && -1 != amount) {
               font.drawString(ViewMode.formatColoredNumber(amount, this.world.config, -928301564), 0, 9, -256, -16777215, (byte)1);
            }

            int[] result = context.readPixels(0, 0, 36, 32);

            for(int index = 0; index < result.length; ++index) {
               if(0 == (result[index] & 16777215)) {
                  result[index] = 0;
               } else {
                  result[index] |= -16777216;
               }
            }

            return result;
         }
      }
   }

   /**
    * The same four-neighbour outline pass as outlineImage, without the guard; the if/else chain
    * stops at the first filled neighbour.
    */
   int[] applyOutline(int[] pixels, int colour) {
      int[] result = new int[1152];
      int offset = 0;

      for(int row = 0; row < 32; ++row) {
         for(int column = 0; column < 36; ++column) {
            int pixel = pixels[offset];
            if(0 == pixel) {
               if(column > 0 && 0 != pixels[offset - 1]) {
                  pixel = colour;
               } else if(row > 0 && pixels[offset - 36] != 0) {
                  pixel = colour;
               } else if(column < 35 && 0 != pixels[1 + offset]) {
                  pixel = colour;
               } else if(row < 31 && 0 != pixels[36 + offset]) {
                  pixel = colour;
               }
            }

            result[offset++] = pixel;
         }
      }

      return result;
   }

   /**
    * The same three-id worn-model readiness check as modelsReady, without the guard.
    */
   public final boolean modelsReadyB(boolean male, ModelBuffer buffer) {
      int first;
      int second;
      int third;
      if(male) {
         if(null != buffer && buffer.yCoords != null) {
            first = buffer.yCoords[0];
            second = buffer.yCoords[1];
            third = buffer.yCoords[2];
         } else {
            first = -1343152503 * this.maleModelA;
            second = 1199971961 * this.maleModelB;
            third = this.maleModelC * -1839496593;
         }
      } else if(buffer != null && buffer.xCoords != null) {
         first = buffer.xCoords[0];
         second = buffer.xCoords[1];
         third = buffer.xCoords[2];
      } else {
         first = this.femaleModelA * -392217477;
         second = -284148897 * this.femaleModelB;
         third = 954539241 * this.femaleModelC;
      }

      if(first == -1) {
         return true;
      } else {
         boolean ready = true;
         if(!this.world.dataStore.isFileReady(first, 0, (byte)3)) {
            ready = false;
         }

         if(second != -1 && !this.world.dataStore.isFileReady(second, 0, (byte)3)) {
            ready = false;
         }

         if(-1 != third && !this.world.dataStore.isFileReady(third, 0, (byte)3)) {
            ready = false;
         }

         return ready;
      }
   }

   /**
    * Identical to applyOutline: it returns a new 1152-pixel array and leaves the input unchanged.
    */
   int[] applyOutlineAlt(int[] pixels, int colour) {
      int[] result = new int[1152];
      int offset = 0;

      for(int row = 0; row < 32; ++row) {
         for(int column = 0; column < 36; ++column) {
            int pixel = pixels[offset];
            if(0 == pixel) {
               if(column > 0 && 0 != pixels[offset - 1]) {
                  pixel = colour;
               } else if(row > 0 && pixels[offset - 36] != 0) {
                  pixel = colour;
               } else if(column < 35 && 0 != pixels[1 + offset]) {
                  pixel = colour;
               } else if(row < 31 && 0 != pixels[36 + offset]) {
                  pixel = colour;
               }
            }

            result[offset++] = pixel;
         }
      }

      return result;
   }

   /**
    * Identical to applyOutline; the colour fills empty 4-neighbours of filled pixels.
    */
   int[] applyOutlineB(int[] pixels, int colour) {
      int[] result = new int[1152];
      int offset = 0;

      for(int row = 0; row < 32; ++row) {
         for(int column = 0; column < 36; ++column) {
            int pixel = pixels[offset];
            if(0 == pixel) {
               if(column > 0 && 0 != pixels[offset - 1]) {
                  pixel = colour;
               } else if(row > 0 && pixels[offset - 36] != 0) {
                  pixel = colour;
               } else if(column < 35 && 0 != pixels[1 + offset]) {
                  pixel = colour;
               } else if(row < 31 && 0 != pixels[36 + offset]) {
                  pixel = colour;
               }
            }

            result[offset++] = pixel;
         }
      }

      return result;
   }

   /**
    * Same in-place upper-left shadow as shadeEdges; row 0 and column 0 are never changed.
    */
   void shadowEdgesB(int[] pixels, int colour) {
      for(int row = 31; row > 0; --row) {
         int rowStart = row * 36;

         for(int column = 35; column > 0; --column) {
            if(0 == pixels[rowStart + column] && pixels[column + rowStart - 1 - 36] != 0) {
               pixels[column + rowStart] = colour;
            }
         }
      }

   }

   /**
    * Same as shadowEdgesB; the descending loop keeps the shadow one pixel deep.
    */
   void shadowEdgesC(int[] pixels, int colour) {
      for(int row = 31; row > 0; --row) {
         int rowStart = row * 36;

         for(int column = 35; column > 0; --column) {
            if(0 == pixels[rowStart + column] && pixels[column + rowStart - 1 - 36] != 0) {
               pixels[column + rowStart] = colour;
            }
         }
      }

   }

   /**
    * Returns secondaryOps[index], or -1 while it is null; index must be 0-5.
    */
   public int getSecondaryOpAt(int index) {
      return this.secondaryOps == null?-1:this.secondaryOps[index];
   }

   /**
    * The three-id readiness check again: buffer arrays override the definition's ids, and a first
    * id of -1 returns true.
    */
   public final boolean modelsReadyC(boolean male, ModelBuffer buffer) {
      int first;
      int second;
      int third;
      if(male) {
         if(null != buffer && buffer.yCoords != null) {
            first = buffer.yCoords[0];
            second = buffer.yCoords[1];
            third = buffer.yCoords[2];
         } else {
            first = -1343152503 * this.maleModelA;
            second = 1199971961 * this.maleModelB;
            third = this.maleModelC * -1839496593;
         }
      } else if(buffer != null && buffer.xCoords != null) {
         first = buffer.xCoords[0];
         second = buffer.xCoords[1];
         third = buffer.xCoords[2];
      } else {
         first = this.femaleModelA * -392217477;
         second = -284148897 * this.femaleModelB;
         third = 954539241 * this.femaleModelC;
      }

      if(first == -1) {
         return true;
      } else {
         boolean ready = true;
         if(!this.world.dataStore.isFileReady(first, 0, (byte)3)) {
            ready = false;
         }

         if(second != -1 && !this.world.dataStore.isFileReady(second, 0, (byte)3)) {
            ready = false;
         }

         if(-1 != third && !this.world.dataStore.isFileReady(third, 0, (byte)3)) {
            ready = false;
         }

         return ready;
      }
   }

   /**
    * Same check as modelsReadyC.
    */
   public final boolean modelsReadyD(boolean male, ModelBuffer buffer) {
      int first;
      int second;
      int third;
      if(male) {
         if(null != buffer && buffer.yCoords != null) {
            first = buffer.yCoords[0];
            second = buffer.yCoords[1];
            third = buffer.yCoords[2];
         } else {
            first = -1343152503 * this.maleModelA;
            second = 1199971961 * this.maleModelB;
            third = this.maleModelC * -1839496593;
         }
      } else if(buffer != null && buffer.xCoords != null) {
         first = buffer.xCoords[0];
         second = buffer.xCoords[1];
         third = buffer.xCoords[2];
      } else {
         first = this.femaleModelA * -392217477;
         second = -284148897 * this.femaleModelB;
         third = 954539241 * this.femaleModelC;
      }

      if(first == -1) {
         return true;
      } else {
         boolean ready = true;
         if(!this.world.dataStore.isFileReady(first, 0, (byte)3)) {
            ready = false;
         }

         if(second != -1 && !this.world.dataStore.isFileReady(second, 0, (byte)3)) {
            ready = false;
         }

         if(-1 != third && !this.world.dataStore.isFileReady(third, 0, (byte)3)) {
            ready = false;
         }

         return ready;
      }
   }

   /**
    * Same check as modelsReadyC; every non -1 id is queried, so all files are checked, not only
    * the first.
    */
   public final boolean modelsReadyE(boolean male, ModelBuffer buffer) {
      int first;
      int second;
      int third;
      if(male) {
         if(null != buffer && buffer.yCoords != null) {
            first = buffer.yCoords[0];
            second = buffer.yCoords[1];
            third = buffer.yCoords[2];
         } else {
            first = -1343152503 * this.maleModelA;
            second = 1199971961 * this.maleModelB;
            third = this.maleModelC * -1839496593;
         }
      } else if(buffer != null && buffer.xCoords != null) {
         first = buffer.xCoords[0];
         second = buffer.xCoords[1];
         third = buffer.xCoords[2];
      } else {
         first = this.femaleModelA * -392217477;
         second = -284148897 * this.femaleModelB;
         third = 954539241 * this.femaleModelC;
      }

      if(first == -1) {
         return true;
      } else {
         boolean ready = true;
         if(!this.world.dataStore.isFileReady(first, 0, (byte)3)) {
            ready = false;
         }

         if(second != -1 && !this.world.dataStore.isFileReady(second, 0, (byte)3)) {
            ready = false;
         }

         if(-1 != third && !this.world.dataStore.isFileReady(third, 0, (byte)3)) {
            ready = false;
         }

         return ready;
      }
   }

   /**
    * Same check as modelsReadyC.
    */
   public final boolean modelsReadyF(boolean male, ModelBuffer buffer) {
      int first;
      int second;
      int third;
      if(male) {
         if(null != buffer && buffer.yCoords != null) {
            first = buffer.yCoords[0];
            second = buffer.yCoords[1];
            third = buffer.yCoords[2];
         } else {
            first = -1343152503 * this.maleModelA;
            second = 1199971961 * this.maleModelB;
            third = this.maleModelC * -1839496593;
         }
      } else if(buffer != null && buffer.xCoords != null) {
         first = buffer.xCoords[0];
         second = buffer.xCoords[1];
         third = buffer.xCoords[2];
      } else {
         first = this.femaleModelA * -392217477;
         second = -284148897 * this.femaleModelB;
         third = 954539241 * this.femaleModelC;
      }

      if(first == -1) {
         return true;
      } else {
         boolean ready = true;
         if(!this.world.dataStore.isFileReady(first, 0, (byte)3)) {
            ready = false;
         }

         if(second != -1 && !this.world.dataStore.isFileReady(second, 0, (byte)3)) {
            ready = false;
         }

         if(-1 != third && !this.world.dataStore.isFileReady(third, 0, (byte)3)) {
            ready = false;
         }

         return ready;
      }
   }

   public String getStringParamB(int key, String defaultValue) {
      if(this.paramTable == null) {
         return defaultValue;
      } else {
         CacheNode node = (CacheNode)this.paramTable.get(key);
         if(null == node) {
            return defaultValue;
         } else {
            return (String)node.value;
         }
      }
   }

   /**
    * buildDefinitionModel without guards: it merges up to three parts, offsets the vertices (trans
    * fields for female, rot fields for male), then applies buffer or definition recolours and
    * retextures.
    */
   public final ModelData2 buildModelDefinition(boolean male, ModelBuffer buffer) {
      int first;
      int second;
      int third;
      if(male) {
         if(buffer != null && null != buffer.yCoords) {
            first = buffer.yCoords[0];
            second = buffer.yCoords[1];
            third = buffer.yCoords[2];
         } else {
            first = -1343152503 * this.maleModelA;
            second = this.maleModelB * 1199971961;
            third = -1839496593 * this.maleModelC;
         }
      } else if(null != buffer && buffer.xCoords != null) {
         first = buffer.xCoords[0];
         second = buffer.xCoords[1];
         third = buffer.xCoords[2];
      } else {
         first = this.femaleModelA * -392217477;
         second = -284148897 * this.femaleModelB;
         third = this.femaleModelC * 954539241;
      }

      if(first == -1) {
         return null;
      } else {
         ModelData2 data = ModelData2.loadModelFromArchive(this.world.dataStore, first, 0);
         if(data == null) {
            return null;
         } else {
            if(data.modelVersion < 13) {
               data.scaleVertices(2);
            }

            if(second != -1) {
               ModelData2 secondData = ModelData2.loadModelFromArchive(this.world.dataStore, second, 0);
               if(secondData.modelVersion < 13) {
                  secondData.scaleVertices(2);
               }

               if(third != -1) {
                  ModelData2 thirdData = ModelData2.loadModelFromArchive(this.world.dataStore, third, 0);
                  if(thirdData.modelVersion < 13) {
                     thirdData.scaleVertices(2);
                  }

                  ModelData2[] parts = new ModelData2[]{data, secondData, thirdData};
                  data = new ModelData2(parts, 3);
               } else {
                  ModelData2[] parts = new ModelData2[]{data, secondData};
                  data = new ModelData2(parts, 2);
               }
            }

            // Here the all-zero test is written as one condition; translation is skipped only when
            // all three offsets read as 0.
            if(!male && (102798309 * this.transX != 0 || 263520329 * this.transY != 0 || 459344495 * this.transZ != 0)) {
               data.translateVertices(this.transX * 102798309, 263520329 * this.transY, this.transZ * 459344495);
            }

            if(male && (0 != this.rotX * -1760342053 || 0 != -1579135381 * this.rotY || 0 != this.rotZ * -1970860989)) {
               data.translateVertices(this.rotX * -1760342053, -1579135381 * this.rotY, this.rotZ * -1970860989);
            }

            if(this.recolorFrom != null) {
               short[] colours;
               if(null != buffer && buffer.faceTextures != null) {
                  colours = buffer.faceTextures;
               } else {
                  colours = this.recolorTo;
               }

               for(int index = 0; index < this.recolorFrom.length; ++index) {
                  data.replaceFaceHsl(this.recolorFrom[index], colours[index]);
               }
            }

            if(null != this.retextureFrom) {
               short[] textures;
               if(null != buffer && null != buffer.faceAlphas) {
                  textures = buffer.faceAlphas;
               } else {
                  textures = this.retextureTo;
               }

               for(int index = 0; index < this.retextureFrom.length; ++index) {
                  data.replaceFaceColor(this.retextureFrom[index], textures[index]);
               }
            }

            return data;
         }
      }
   }

   /**
    * The two-id readiness check of primaryModelsReady.
    */
   public final boolean modelsReadyG(boolean male, ModelBuffer buffer) {
      int first;
      int second;
      if(male) {
         if(buffer != null && null != buffer.faceTypes) {
            first = buffer.faceTypes[0];
            second = buffer.faceTypes[1];
         } else {
            first = this.maleEquipA * -1499273251;
            second = this.maleEquipB * 974070419;
         }
      } else if(buffer != null && buffer.faceColors != null) {
         first = buffer.faceColors[0];
         second = buffer.faceColors[1];
      } else {
         first = -960567537 * this.femaleEquipA;
         second = this.femaleEquipB * -1934292975;
      }

      if(-1 == first) {
         return true;
      } else {
         boolean ready = true;
         if(!this.world.dataStore.isFileReady(first, 0, (byte)3)) {
            ready = false;
         }

         if(second != -1 && !this.world.dataStore.isFileReady(second, 0, (byte)3)) {
            ready = false;
         }

         return ready;
      }
   }

   /**
    * buildSimpleModel without guards: it loads the first file, merges the second if its id is not
    * -1, and recolours with buffer overrides taking priority.
    */
   public final ModelData2 buildSimpleDefinition(boolean male, ModelBuffer buffer) {
      int first;
      int second;
      if(male) {
         if(buffer != null && buffer.faceTypes != null) {
            first = buffer.faceTypes[0];
            second = buffer.faceTypes[1];
         } else {
            first = -1499273251 * this.maleEquipA;
            second = this.maleEquipB * 974070419;
         }
      } else if(buffer != null && null != buffer.faceColors) {
         first = buffer.faceColors[0];
         second = buffer.faceColors[1];
      } else {
         first = -960567537 * this.femaleEquipA;
         second = -1934292975 * this.femaleEquipB;
      }

      if(-1 == first) {
         return null;
      } else {
         ModelData2 data = ModelData2.loadModelFromArchive(this.world.dataStore, first, 0);
         if(data.modelVersion < 13) {
            data.scaleVertices(2);
         }

         if(-1 != second) {
            ModelData2 secondData = ModelData2.loadModelFromArchive(this.world.dataStore, second, 0);
            if(secondData.modelVersion < 13) {
               secondData.scaleVertices(2);
            }

            ModelData2[] parts = new ModelData2[]{data, secondData};
            data = new ModelData2(parts, 2);
         }

         if(this.recolorFrom != null) {
            short[] colours;
            if(null != buffer && buffer.faceTextures != null) {
               colours = buffer.faceTextures;
            } else {
               colours = this.recolorTo;
            }

            for(int index = 0; index < this.recolorFrom.length; ++index) {
               data.replaceFaceHsl(this.recolorFrom[index], colours[index]);
            }
         }

         if(null != this.retextureFrom) {
            short[] textures;
            if(null != buffer && null != buffer.faceAlphas) {
               textures = buffer.faceAlphas;
            } else {
               textures = this.retextureTo;
            }

            for(int index = 0; index < this.retextureFrom.length; ++index) {
               data.replaceFaceColor(this.retextureFrom[index], textures[index]);
            }
         }

         return data;
      }
   }

   /**
    * Same lookup as getStringParamB: a missing table or key gives defaultValue.
    */
   public String getStringParamC(int key, String defaultValue) {
      if(this.paramTable == null) {
         return defaultValue;
      } else {
         CacheNode node = (CacheNode)this.paramTable.get(key);
         if(null == node) {
            return defaultValue;
         } else {
            return (String)node.value;
         }
      }
   }

   /**
    * Zero-terminated decode loop; its guard value is above readOpcode's threshold.
    */
   void readFieldsD(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)109);
         if(opcode == 0) {
            return;
         }

         this.readOpcode(buffer, opcode, 1958755856);
      }
   }

   /**
    * Same field mix as copyLinkedJ, without exception wrapping: geometry and colour tables from
    * base, name, stackable and value from link, and the fixed notedId constant.
    */
   void copyLinkedK(ItemDefinition base, ItemDefinition link) {
      this.modelId = base.modelId;
      this.modelScale = base.modelScale;
      this.yaw = base.yaw;
      this.pitch = base.pitch;
      this.roll = base.roll;
      this.offsetX = base.offsetX;
      this.offsetZ = base.offsetZ;
      this.recolorFrom = base.recolorFrom;
      this.recolorTo = base.recolorTo;
      this.textureBytes = base.textureBytes;
      this.retextureFrom = base.retextureFrom;
      this.retextureTo = base.retextureTo;
      this.name = link.name;
      this.stackable = link.stackable;
      this.value = link.value;
      this.notedId = 620254995;
   }

   /**
    * Returns secondaryOps[index], or -1 while it is null; index must be 0-5.
    */
   public int getSecondaryOpRaw(int index) {
      return this.secondaryOps == null?-1:this.secondaryOps[index];
   }

   // Colours every empty pixel whose upper-left neighbour is filled, giving the icon a drop shadow.
   void shadeEdges(int[] pixels, int colour, byte guard) {
      try {
         for(int row = 31; row > 0; --row) {
            if(guard == 0) {
               return;
            }

            int rowStart = row * 36;

            for(int column = 35; column > 0; --column) {
               if(guard == 0) {
                  return;
               }

               if(0 == pixels[rowStart + column] && pixels[column + rowStart - 1 - 36] != 0) {
                  if(guard == 0) {
                     return;
                  }

                  pixels[column + rowStart] = colour;
               }
            }
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "vt.l(" + ')');
      }
   }

   /**
    * Returns tertiaryOps[index], or -1 while it is null; index must be 0-4.
    */
   public int getParamIntAlt(int index) {
      return this.tertiaryOps == null?-1:this.tertiaryOps[index];
   }

   /**
    * Same single-ring outline as applyOutline: the result is a new 36x32 array, and the input is
    * only read.
    */
   int[] outlineImageAlt(int[] pixels, int colour) {
      int[] result = new int[1152];
      int offset = 0;

      for(int row = 0; row < 32; ++row) {
         for(int column = 0; column < 36; ++column) {
            int pixel = pixels[offset];
            if(0 == pixel) {
               if(column > 0 && 0 != pixels[offset - 1]) {
                  pixel = colour;
               } else if(row > 0 && pixels[offset - 36] != 0) {
                  pixel = colour;
               } else if(column < 35 && 0 != pixels[1 + offset]) {
                  pixel = colour;
               } else if(row < 31 && 0 != pixels[36 + offset]) {
                  pixel = colour;
               }
            }

            result[offset++] = pixel;
         }
      }

      return result;
   }
}
