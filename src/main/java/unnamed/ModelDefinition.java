/*
 * Holds one definition that is decoded from a byte stream of opcode-tagged properties, and answers
 * questions about the ids it references. decodeAll or decodeFields reads opcodes until a zero and
 * passes each one to decodeOpcode. decodeLegacy, decodeOpcodeCompat and decodeOpcodeAlt accept the
 * same layout. Decoding fills the scaled int fields, the weighted id list and the per-group
 * arrays, which are sized from owner.resources.groups. After decoding, pickRandomId chooses an id,
 * the match methods test membership, collectIds and getIds gather every distinct id through a
 * NodeTable, and the transform builders turn the per-group rows into cached ModelFrame objects.
 */
package unnamed;

import java.util.Iterator;

/**
 * Most int fields are kept in scaled form. Decoders multiply each value they read by one constant,
 * and readers multiply by another constant before using it. A plain value assigned directly would
 * generally read back as a different number.
 */
public class ModelDefinition {

   public int baseY;
   /**
    * The fixed id, in scaled form. It is read as primaryId * -842518701, and pickRandomId returns
    * it whenever that product is not -1.
    */
   public int primaryId;
   /**
    * Candidate ids for the weighted pick, filled by opcode 52. It is null until that opcode
    * appears.
    */
   public int[] ids;
   /**
    * One weight per entry of ids, in the same order and with the same length. Each weight is an
    * unsigned byte from 0 to 255.
    */
   public int[] weights;
   /**
    * The sum of the weights, in scaled form. Opcode 52 adds weight * -999035827 for each entry,
    * and pickRandomId reads the total back with * -1337119611.
    */
   int totalWeight;
   public int ambientScale;
   public int diffuseScale;
   public int scale;
   public int reflection;
   public int specularScale;
   public int gloss;
   public int originX;
   public int brightness;
   public int fogDepth;
   public int lightDirection;
   public int ambientLight;
   public int edgeWidth;
   public int specular;
   public int luminance;
   public int saturation;
   public int hue;
   /**
    * Supplies resources.groups, whose length sizes transforms, offsets and vertexColors. It must
    * be set before opcode 27, 55 or 56 is decoded.
    */
   ModelCache owner;
   public int priority;
   public int shadowLevel;
   public int depthBias;
   public int sizeX;
   public int sizeY;
   public int translucency;
   public int smoothing;
   /**
    * One row of six shorts per group, from opcode 27. Entries 0 to 2 are offsets and entries 3 to
    * 5 are rotations. Rows for groups that are never named stay null.
    */
   public int[][] transforms;
   /**
    * One row of three shorts per group, from opcode 56. Rows for groups that are never named stay
    * null.
    */
   public int[][] offsets;
   /**
    * Frames built lazily from transforms. Once this array is filled, every transform builder
    * returns this same array.
    */
   ModelFrame[] cachedTransforms;
   public int originY;
   public int lightScale;
   public int reflectivity;
   /**
    * Filled from opcode 28. A byte of 255 is stored as -1, and every other entry keeps its value
    * from 0 to 254.
    */
   public int[] faceGroups;
   /**
    * One int per group, from opcode 55. Groups that are never named keep 0.
    */
   public int[] vertexColors;
   public int tintColor;
   public int contrast;
   public int animFrame;
   public int animSpeed;
   public int textureId;
   public int farClip;
   public int lightMap;
   /**
    * Starts true, and only opcode 53 clears it. No opcode sets it back to true.
    */
   public boolean smooth;


   /**
    * Tests whether id equals the fixed id or appears in ids. The -1 check runs first, so -1 is
    * rejected even when primaryId or an ids entry reads as -1.
    */
   public boolean matchesGroup(int id) {
      if(-1 == id) {
         return false;
      }

      if(this.primaryId * -842518701 == id) {
         return true;
      }

      // ids is null when opcode 52 never appeared. An empty array scans nothing and falls through
      // to false.
      if(this.ids != null) {
         for(int index = 0; index < this.ids.length; ++index) {
            if(this.ids[index] == id) {
               return true;
            }
         }
      }

      return false;
   }

   // Reads opcode-tagged properties until a zero opcode is reached.
   void decodeAll(ByteBuffer2 buffer, int guard) {
      // Any RuntimeException raised while decoding is rethrown through ExceptionWrapper.wrap with
      // this method's tag.
      try {
         while(true) {
            // Each property starts with one unsigned opcode byte, and an opcode of 0 ends the
            // list. A definition with no properties is therefore a single zero byte.
            int opcode = buffer.readUnsignedByte((byte)39);
            if(0 == opcode) {
               if(guard == -656181571) {
                  while(true) {
                  }
               }

               return;
            }

            // decodeOpcode must consume exactly the payload of the opcode, so that the next read
            // lands on the following opcode. An opcode it does not list reads no payload at all.
            this.decodeOpcode(buffer, opcode, (byte)-103);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "pz.n(" + ')');
      }
   }

   /**
    * Reads the payload that follows one opcode and stores it. Opcodes 1 to 9, 38 to 42 and 46 to
    * 51 read ids. Opcodes 26 to 37, 43 to 45 and 54 read bytes, shorts or ints. Opcodes 27, 28,
    * 52, 55 and 56 fill arrays.
    */
   void decodeOpcode(ByteBuffer2 buffer, int opcode, byte guard) {
      try {
         if(1 == opcode) {
            if(guard == 3) {
               while(true) {
               }
            }

            // Opcode 1 carries two ids back to back. The first becomes primaryId and the second
            // becomes scale, and both are stored scaled.
            this.primaryId = buffer.readId(-601412806) * 1552280795;
            this.scale = buffer.readId(-601412806) * -264976813;
         } else if(opcode == 2) {
            if(guard == 3) {
               return;
            }

            this.ambientLight = buffer.readId(-601412806) * 1146393223;
         } else if(opcode == 3) {
            this.lightScale = buffer.readId(-601412806) * 180917493;
         } else if(4 == opcode) {
            this.specular = buffer.readId(-601412806) * -2083327601;
         } else if(opcode == 5) {
            if(guard == 3) {
               while(true) {
               }
            }

            this.shadowLevel = buffer.readId(-601412806) * 81923301;
         } else if(opcode == 6) {
            if(guard == 3) {
               return;
            }

            this.contrast = buffer.readId(-601412806) * 96550157;
         } else if(7 == opcode) {
            this.brightness = buffer.readId(-601412806) * 1750383025;
         } else if(opcode == 8) {
            if(guard == 3) {
               throw new IllegalStateException();
            }

            this.fogDepth = buffer.readId(-601412806) * -142354069;
         } else if(9 == opcode) {
            this.translucency = buffer.readId(-601412806) * -422904843;
         } else if(opcode == 26) {
            if(guard == 3) {
               return;
            }

            // Each byte is multiplied by 4 before the short cast. The largest byte, 255, gives
            // 1020, which fits in a short, so the cast keeps the value. For example, 10 becomes 40
            // before scaling.
            this.sizeX = (short)(buffer.readUnsignedByte((byte)95) * 4) * -1398909567;
            this.sizeY = (short)(buffer.readUnsignedByte((byte)59) * 4) * 402655305;
         } else if(27 == opcode) {
            if(guard == 3) {
               throw new IllegalStateException();
            }

            if(null == this.transforms) {
               if(guard == 3) {
                  throw new IllegalStateException();
               }

               // The table is allocated on the first opcode 27, with one slot per owner group.
               // Later opcode 27 entries reuse it, so each repeat fills one more group.
               this.transforms = new int[this.owner.resources.groups.length][];
            }

            // The group byte indexes the per-group table directly, so it must be below
            // owner.resources.groups.length. A group that is named again has its earlier row
            // replaced.
            int group = buffer.readUnsignedByte((byte)16);
            this.transforms[group] = new int[6];

            for(int index = 0; index < 6; ++index) {
               this.transforms[group][index] = buffer.readShort((byte)36);
            }
         } else if(28 == opcode) {
            if(guard == 3) {
               while(true) {
               }
            }

            // A count byte from 0 to 255 is followed by that many one-byte entries. A count of 0
            // leaves an empty array, not null.
            int count = buffer.readUnsignedByte((byte)104);
            this.faceGroups = new int[count];

            for(int index = 0; index < count; ++index) {
               if(guard == 3) {
                  return;
               }

               this.faceGroups[index] = buffer.readUnsignedByte((byte)121);
               // 255 is turned into -1, so the stored range is -1 to 254.
               if(255 == this.faceGroups[index]) {
                  if(guard == 3) {
                     throw new IllegalStateException();
                  }

                  this.faceGroups[index] = -1;
               }
            }
         } else if(29 == opcode) {
            this.lightDirection = buffer.readUnsignedByte((byte)88) * -568645249;
         } else if(30 == opcode) {
            this.baseY = buffer.readInt(-1967463183) * -1754741287;
         } else if(opcode == 31) {
            if(guard == 3) {
               return;
            }

            this.priority = buffer.readUnsignedByte((byte)62) * -1167174595;
         } else if(32 == opcode) {
            this.tintColor = buffer.readInt(-1967463183) * -92403913;
         } else if(opcode == 33) {
            this.textureId = buffer.readShort((byte)96) * -1265027991;
         } else if(34 == opcode) {
            if(guard == 3) {
               while(true) {
               }
            }

            this.animFrame = buffer.readUnsignedByte((byte)93) * -1875467377;
         } else if(35 == opcode) {
            if(guard == 3) {
               while(true) {
               }
            }

            this.animSpeed = buffer.readInt(-1967463183) * 1766556501;
         } else if(36 == opcode) {
            this.edgeWidth = buffer.readShort((byte)64) * 1619277733;
         } else if(37 == opcode) {
            if(guard == 3) {
               while(true) {
               }
            }

            this.farClip = buffer.readUnsignedByte((byte)53) * 1912324419;
         } else if(opcode == 38) {
            if(guard == 3) {
               throw new IllegalStateException();
            }

            this.ambientScale = buffer.readId(-601412806) * -842086007;
         } else if(39 == opcode) {
            if(guard == 3) {
               while(true) {
               }
            }

            this.diffuseScale = buffer.readId(-601412806) * 1065636421;
         } else if(opcode == 40) {
            if(guard == 3) {
               return;
            }

            this.reflection = buffer.readId(-601412806) * 942675625;
         } else if(opcode == 41) {
            if(guard == 3) {
               return;
            }

            this.specularScale = buffer.readId(-601412806) * 564563661;
         } else if(42 == opcode) {
            if(guard == 3) {
               throw new IllegalStateException();
            }

            this.gloss = buffer.readId(-601412806) * -1619467279;
         } else if(43 == opcode) {
            if(guard == 3) {
               while(true) {
               }
            }

            // Opcodes 43 and 44 read an int and keep nothing. The read is still needed to move
            // past the payload, or every later opcode would be misread.
            buffer.readInt(-1967463183);
         } else if(44 == opcode) {
            if(guard == 3) {
               throw new IllegalStateException();
            }

            buffer.readInt(-1967463183);
         } else if(45 == opcode) {
            if(guard == 3) {
               while(true) {
               }
            }

            this.lightMap = buffer.readInt(-1967463183) * 1027441903;
         } else if(46 == opcode) {
            this.saturation = buffer.readId(-601412806) * 98733761;
         } else if(47 == opcode) {
            this.hue = buffer.readId(-601412806) * 1430567979;
         } else if(opcode == 48) {
            if(guard == 3) {
               return;
            }

            this.luminance = buffer.readId(-601412806) * 2098072111;
         } else if(opcode == 49) {
            this.reflectivity = buffer.readId(-601412806) * -1517913161;
         } else if(opcode == 50) {
            if(guard == 3) {
               throw new IllegalStateException();
            }

            this.smoothing = buffer.readId(-601412806) * -417706815;
         } else if(51 == opcode) {
            if(guard == 3) {
               return;
            }

            this.depthBias = buffer.readId(-601412806) * 521500589;
         } else if(52 == opcode) {
            if(guard == 3) {
               throw new IllegalStateException();
            }

            // A count byte is followed, for each entry, by an id and a one-byte weight. A later
            // opcode 52 replaces ids and weights with new arrays.
            int count = buffer.readUnsignedByte((byte)98);
            this.ids = new int[count];
            this.weights = new int[count];

            for(int index = 0; index < count; ++index) {
               this.ids[index] = buffer.readId(-601412806);
               int weight = buffer.readUnsignedByte((byte)24);
               this.weights[index] = weight;
               // The running total is kept in scaled form so that pickRandomId can turn it back
               // with its own multiplier. For weights 3, 5 and 2 the plain total is 10.
               this.totalWeight += -999035827 * weight;
            }
         } else if(53 == opcode) {
            if(guard == 3) {
               return;
            }

            // Opcode 53 has no payload; its presence alone clears the flag.
            this.smooth = false;
         } else if(opcode == 54) {
            if(guard == 3) {
               while(true) {
               }
            }

            // Each byte is shifted left by 6, which multiplies it by 64. So 3 becomes 192 and 255
            // becomes 16320 before scaling.
            this.originX = (buffer.readUnsignedByte((byte)93) << 6) * -218884335;
            this.originY = (buffer.readUnsignedByte((byte)67) << 6) * -119098117;
         } else if(opcode == 55) {
            if(guard == 3) {
               return;
            }

            if(null == this.vertexColors) {
               // The array is allocated once, with one int per owner group. Groups never named by
               // opcode 55 keep 0. The group byte must be below the group count.
               this.vertexColors = new int[this.owner.resources.groups.length];
            }

            int group = buffer.readUnsignedByte((byte)99);
            this.vertexColors[group] = buffer.readInt(-1967463183);
         } else if(opcode == 56) {
            if(guard == 3) {
               throw new IllegalStateException();
            }

            if(this.offsets == null) {
               if(guard == 3) {
                  return;
               }

               // The table is allocated once, with one slot per owner group. Each opcode 56 fills
               // one group's row of three shorts, and a repeated group replaces its earlier row.
               this.offsets = new int[this.owner.resources.groups.length][];
            }

            int group = buffer.readUnsignedByte((byte)13);
            this.offsets[group] = new int[3];

            for(int index = 0; index < 3; ++index) {
               this.offsets[group][index] = buffer.readShort((byte)13);
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "pz.k(" + ')');
      }
   }

   // Returns the fixed id, or picks one of the ids at random by weight.
   public int pickRandomId(int guard) {
      // The weighted list is used only when primaryId reads as -1. If there is no list either, -1
      // is returned.
      try {
         if(this.primaryId * -842518701 != -1) {
            return this.primaryId * -842518701;
         } else {
            if(this.ids != null) {
               if(guard >= -1180446296) {
                  while(true) {
                  }
               }

               // Math.random is below 1, so after the int cast the roll falls between 0 and the
               // plain total minus 1.
               int roll = (int)(Math.random() * (this.totalWeight * -1337119611));

               int index;
               // Walks the weights and subtracts each one that the roll passes. The first weight
               // larger than what is left picks the entry. With weights 3, 5, 2 and a roll of 4: 4
               // is at least 3, leaving 1, and 1 is below 5, so ids[1] is returned. A weight of 0
               // is always passed, so its entry is never picked.
               for(index = 0; roll >= this.weights[index]; ++index) {
                  roll -= this.weights[index];
               }

               return this.ids[index];
            } else {
               return -1;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "pz.d(" + ')');
      }
   }

   /**
    * Same membership test as matchesGroup: -1 never matches, then primaryId is checked, then each
    * ids entry. A runtime exception comes back through ExceptionWrapper.
    */
   public boolean matchesGroupStrict(int id, short guard) {
      try {
         if(-1 == id) {
            if(guard == 256) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else if(this.primaryId * -842518701 == id) {
            if(guard == 256) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            if(null != this.ids) {
               if(guard == 256) {
                  while(true) {
                  }
               }

               for(int index = 0; index < this.ids.length; ++index) {
                  if(guard == 256) {
                     while(true) {
                     }
                  }

                  if(this.ids[index] == id) {
                     return true;
                  }
               }
            }

            return false;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "pz.b(" + ')');
      }
   }

   /**
    * Sets the starting value of each field before decoding. Values that no opcode overwrites are
    * what the readers see. The id-like fields start scaled, ids and weights start null, and
    * totalWeight starts at 0.
    */
   ModelDefinition() {
      try {
         this.primaryId = -1552280795;
         this.ids = null;
         this.weights = null;
         this.totalWeight = 0;
         this.ambientScale = 842086007;
         this.diffuseScale = -1065636421;
         this.scale = 264976813;
         this.reflection = -942675625;
         this.specularScale = -564563661;
         this.gloss = 1619467279;
         this.contrast = -96550157;
         this.brightness = -1750383025;
         this.fogDepth = 142354069;
         this.translucency = 422904843;
         this.ambientLight = -1146393223;
         this.lightScale = -180917493;
         this.specular = 2083327601;
         this.shadowLevel = -81923301;
         this.saturation = -98733761;
         this.hue = -1430567979;
         this.luminance = -2098072111;
         this.reflectivity = 1517913161;
         this.smoothing = 417706815;
         this.depthBias = -521500589;
         this.sizeX = 0;
         this.sizeY = 0;
         this.originX = 0;
         this.originY = 0;
         this.lightDirection = 0;
         this.baseY = 0;
         this.priority = 0;
         this.tintColor = 0;
         this.animFrame = 0;
         this.animSpeed = 0;
         this.textureId = 0;
         this.edgeWidth = 0;
         // farClip and lightMap start at scaled constants, while the other byte-, short- and
         // int-sourced fields above start at 0.
         this.farClip = -1912324419;
         this.lightMap = -1027441903;
         this.smooth = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "pz.<init>(" + ')');
      }
   }

   /**
    * Reads one opcode's payload with the same layout and field effects as decodeOpcode. It takes
    * no guard argument and has no exception wrapping, so a RuntimeException reaches the caller
    * unchanged.
    */
   void decodeLegacy(ByteBuffer2 buffer, int opcode) {
      if(1 == opcode) {
         this.primaryId = buffer.readId(-601412806) * 1552280795;
         this.scale = buffer.readId(-601412806) * -264976813;
      } else if(opcode == 2) {
         this.ambientLight = buffer.readId(-601412806) * 1146393223;
      } else if(opcode == 3) {
         this.lightScale = buffer.readId(-601412806) * 180917493;
      } else if(4 == opcode) {
         this.specular = buffer.readId(-601412806) * -2083327601;
      } else if(opcode == 5) {
         this.shadowLevel = buffer.readId(-601412806) * 81923301;
      } else if(opcode == 6) {
         this.contrast = buffer.readId(-601412806) * 96550157;
      } else if(7 == opcode) {
         this.brightness = buffer.readId(-601412806) * 1750383025;
      } else if(opcode == 8) {
         this.fogDepth = buffer.readId(-601412806) * -142354069;
      } else if(9 == opcode) {
         this.translucency = buffer.readId(-601412806) * -422904843;
      } else if(opcode == 26) {
         this.sizeX = (short)(buffer.readUnsignedByte((byte)72) * 4) * -1398909567;
         this.sizeY = (short)(buffer.readUnsignedByte((byte)94) * 4) * 402655305;
      } else if(27 == opcode) {
         if(null == this.transforms) {
            this.transforms = new int[this.owner.resources.groups.length][];
         }

         int group = buffer.readUnsignedByte((byte)7);
         this.transforms[group] = new int[6];

         for(int index = 0; index < 6; ++index) {
            this.transforms[group][index] = buffer.readShort((byte)56);
         }
      } else if(28 == opcode) {
         int count = buffer.readUnsignedByte((byte)70);
         this.faceGroups = new int[count];

         for(int index = 0; index < count; ++index) {
            this.faceGroups[index] = buffer.readUnsignedByte((byte)108);
            if(255 == this.faceGroups[index]) {
               this.faceGroups[index] = -1;
            }
         }
      } else if(29 == opcode) {
         this.lightDirection = buffer.readUnsignedByte((byte)21) * -568645249;
      } else if(30 == opcode) {
         this.baseY = buffer.readInt(-1967463183) * -1754741287;
      } else if(opcode == 31) {
         this.priority = buffer.readUnsignedByte((byte)5) * -1167174595;
      } else if(32 == opcode) {
         this.tintColor = buffer.readInt(-1967463183) * -92403913;
      } else if(opcode == 33) {
         this.textureId = buffer.readShort((byte)125) * -1265027991;
      } else if(34 == opcode) {
         this.animFrame = buffer.readUnsignedByte((byte)20) * -1875467377;
      } else if(35 == opcode) {
         this.animSpeed = buffer.readInt(-1967463183) * 1766556501;
      } else if(36 == opcode) {
         this.edgeWidth = buffer.readShort((byte)50) * 1619277733;
      } else if(37 == opcode) {
         this.farClip = buffer.readUnsignedByte((byte)98) * 1912324419;
      } else if(opcode == 38) {
         this.ambientScale = buffer.readId(-601412806) * -842086007;
      } else if(39 == opcode) {
         this.diffuseScale = buffer.readId(-601412806) * 1065636421;
      } else if(opcode == 40) {
         this.reflection = buffer.readId(-601412806) * 942675625;
      } else if(opcode == 41) {
         this.specularScale = buffer.readId(-601412806) * 564563661;
      } else if(42 == opcode) {
         this.gloss = buffer.readId(-601412806) * -1619467279;
      } else if(43 == opcode) {
         buffer.readInt(-1967463183);
      } else if(44 == opcode) {
         buffer.readInt(-1967463183);
      } else if(45 == opcode) {
         this.lightMap = buffer.readInt(-1967463183) * 1027441903;
      } else if(46 == opcode) {
         this.saturation = buffer.readId(-601412806) * 98733761;
      } else if(47 == opcode) {
         this.hue = buffer.readId(-601412806) * 1430567979;
      } else if(opcode == 48) {
         this.luminance = buffer.readId(-601412806) * 2098072111;
      } else if(opcode == 49) {
         this.reflectivity = buffer.readId(-601412806) * -1517913161;
      } else if(opcode == 50) {
         this.smoothing = buffer.readId(-601412806) * -417706815;
      } else if(51 == opcode) {
         this.depthBias = buffer.readId(-601412806) * 521500589;
      } else if(52 == opcode) {
         int count = buffer.readUnsignedByte((byte)119);
         this.ids = new int[count];
         this.weights = new int[count];

         for(int index = 0; index < count; ++index) {
            this.ids[index] = buffer.readId(-601412806);
            int weight = buffer.readUnsignedByte((byte)94);
            this.weights[index] = weight;
            this.totalWeight += -999035827 * weight;
         }
      } else if(53 == opcode) {
         this.smooth = false;
      } else if(opcode == 54) {
         this.originX = (buffer.readUnsignedByte((byte)116) << 6) * -218884335;
         this.originY = (buffer.readUnsignedByte((byte)78) << 6) * -119098117;
      } else if(opcode == 55) {
         if(null == this.vertexColors) {
            this.vertexColors = new int[this.owner.resources.groups.length];
         }

         int group = buffer.readUnsignedByte((byte)39);
         this.vertexColors[group] = buffer.readInt(-1967463183);
      } else if(opcode == 56) {
         if(this.offsets == null) {
            this.offsets = new int[this.owner.resources.groups.length][];
         }

         int group = buffer.readUnsignedByte((byte)14);
         this.offsets[group] = new int[3];

         for(int index = 0; index < 3; ++index) {
            this.offsets[group][index] = buffer.readShort((byte)119);
         }
      }

   }

   /**
    * Uses the same zero-terminated loop as decodeAll. Exceptions arrive already wrapped by
    * decodeOpcode and pass on without a second wrap.
    */
   void decodeFields(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)25);
         if(0 == opcode) {
            return;
         }

         this.decodeOpcode(buffer, opcode, (byte)100);
      }
   }

   /**
    * Adds id to table as a fresh Node2 under that key, unless id is -1 or a node already sits
    * there. Repeated ids therefore collapse to one entry.
    */
   static final void ensureEntry(int id, NodeTable table) {
      if(-1 != id) {
         if(table.get(id) != null) {
            return;
         }

         table.put(new Node2(), id);
      }

   }

   /**
    * Same steps as ensureEntry: -1 and ids already present are left alone.
    */
   static final void ensureCached(int id, NodeTable table) {
      if(-1 != id) {
         if(table.get(id) != null) {
            return;
         }

         table.put(new Node2(), id);
      }

   }

   /**
    * Another copy of the shared opcode layout, without a guard or wrapping. The four decoders
    * share one layout, so a change to one opcode's payload needs the same change in each of them.
    */
   void decodeOpcodeCompat(ByteBuffer2 buffer, int opcode) {
      if(1 == opcode) {
         this.primaryId = buffer.readId(-601412806) * 1552280795;
         this.scale = buffer.readId(-601412806) * -264976813;
      } else if(opcode == 2) {
         this.ambientLight = buffer.readId(-601412806) * 1146393223;
      } else if(opcode == 3) {
         this.lightScale = buffer.readId(-601412806) * 180917493;
      } else if(4 == opcode) {
         this.specular = buffer.readId(-601412806) * -2083327601;
      } else if(opcode == 5) {
         this.shadowLevel = buffer.readId(-601412806) * 81923301;
      } else if(opcode == 6) {
         this.contrast = buffer.readId(-601412806) * 96550157;
      } else if(7 == opcode) {
         this.brightness = buffer.readId(-601412806) * 1750383025;
      } else if(opcode == 8) {
         this.fogDepth = buffer.readId(-601412806) * -142354069;
      } else if(9 == opcode) {
         this.translucency = buffer.readId(-601412806) * -422904843;
      } else if(opcode == 26) {
         this.sizeX = (short)(buffer.readUnsignedByte((byte)68) * 4) * -1398909567;
         this.sizeY = (short)(buffer.readUnsignedByte((byte)17) * 4) * 402655305;
      } else if(27 == opcode) {
         if(null == this.transforms) {
            this.transforms = new int[this.owner.resources.groups.length][];
         }

         int group = buffer.readUnsignedByte((byte)106);
         this.transforms[group] = new int[6];

         for(int index = 0; index < 6; ++index) {
            this.transforms[group][index] = buffer.readShort((byte)88);
         }
      } else if(28 == opcode) {
         int count = buffer.readUnsignedByte((byte)109);
         this.faceGroups = new int[count];

         for(int index = 0; index < count; ++index) {
            this.faceGroups[index] = buffer.readUnsignedByte((byte)69);
            if(255 == this.faceGroups[index]) {
               this.faceGroups[index] = -1;
            }
         }
      } else if(29 == opcode) {
         this.lightDirection = buffer.readUnsignedByte((byte)37) * -568645249;
      } else if(30 == opcode) {
         this.baseY = buffer.readInt(-1967463183) * -1754741287;
      } else if(opcode == 31) {
         this.priority = buffer.readUnsignedByte((byte)70) * -1167174595;
      } else if(32 == opcode) {
         this.tintColor = buffer.readInt(-1967463183) * -92403913;
      } else if(opcode == 33) {
         this.textureId = buffer.readShort((byte)31) * -1265027991;
      } else if(34 == opcode) {
         this.animFrame = buffer.readUnsignedByte((byte)9) * -1875467377;
      } else if(35 == opcode) {
         this.animSpeed = buffer.readInt(-1967463183) * 1766556501;
      } else if(36 == opcode) {
         this.edgeWidth = buffer.readShort((byte)107) * 1619277733;
      } else if(37 == opcode) {
         this.farClip = buffer.readUnsignedByte((byte)35) * 1912324419;
      } else if(opcode == 38) {
         this.ambientScale = buffer.readId(-601412806) * -842086007;
      } else if(39 == opcode) {
         this.diffuseScale = buffer.readId(-601412806) * 1065636421;
      } else if(opcode == 40) {
         this.reflection = buffer.readId(-601412806) * 942675625;
      } else if(opcode == 41) {
         this.specularScale = buffer.readId(-601412806) * 564563661;
      } else if(42 == opcode) {
         this.gloss = buffer.readId(-601412806) * -1619467279;
      } else if(43 == opcode) {
         buffer.readInt(-1967463183);
      } else if(44 == opcode) {
         buffer.readInt(-1967463183);
      } else if(45 == opcode) {
         this.lightMap = buffer.readInt(-1967463183) * 1027441903;
      } else if(46 == opcode) {
         this.saturation = buffer.readId(-601412806) * 98733761;
      } else if(47 == opcode) {
         this.hue = buffer.readId(-601412806) * 1430567979;
      } else if(opcode == 48) {
         this.luminance = buffer.readId(-601412806) * 2098072111;
      } else if(opcode == 49) {
         this.reflectivity = buffer.readId(-601412806) * -1517913161;
      } else if(opcode == 50) {
         this.smoothing = buffer.readId(-601412806) * -417706815;
      } else if(51 == opcode) {
         this.depthBias = buffer.readId(-601412806) * 521500589;
      } else if(52 == opcode) {
         int count = buffer.readUnsignedByte((byte)86);
         this.ids = new int[count];
         this.weights = new int[count];

         for(int index = 0; index < count; ++index) {
            this.ids[index] = buffer.readId(-601412806);
            int weight = buffer.readUnsignedByte((byte)94);
            this.weights[index] = weight;
            this.totalWeight += -999035827 * weight;
         }
      } else if(53 == opcode) {
         this.smooth = false;
      } else if(opcode == 54) {
         this.originX = (buffer.readUnsignedByte((byte)100) << 6) * -218884335;
         this.originY = (buffer.readUnsignedByte((byte)72) << 6) * -119098117;
      } else if(opcode == 55) {
         if(null == this.vertexColors) {
            this.vertexColors = new int[this.owner.resources.groups.length];
         }

         int group = buffer.readUnsignedByte((byte)43);
         this.vertexColors[group] = buffer.readInt(-1967463183);
      } else if(opcode == 56) {
         if(this.offsets == null) {
            this.offsets = new int[this.owner.resources.groups.length][];
         }

         int group = buffer.readUnsignedByte((byte)95);
         this.offsets[group] = new int[3];

         for(int index = 0; index < 3; ++index) {
            this.offsets[group][index] = buffer.readShort((byte)33);
         }
      }

   }

   // Builds one frame per group from its offsets and rotations, caching the result.
   public ModelFrame[] getTransforms() {
      // A filled cache is returned at once, so the frames reflect transforms as they were on the
      // first build. Opcode 27 data decoded later does not change them.
      if(this.cachedTransforms != null) {
         return this.cachedTransforms;
      }

      // With no opcode 27 seen there are no frames, and null is returned. The cache stays null, so
      // a later call tries again.
      if(this.transforms == null) {
         return null;
      }

      this.cachedTransforms = new ModelFrame[this.transforms.length];

      for(int group = 0; group < this.transforms.length; ++group) {
         int offsetX = 0;
         int offsetY = 0;
         int offsetZ = 0;
         int rotX = 0;
         int rotY = 0;
         int rotZ = 0;
         // A group with no row keeps all six values at 0 and ends up without a frame.
         if(this.transforms[group] != null) {
            offsetX = this.transforms[group][0];
            offsetY = this.transforms[group][1];
            offsetZ = this.transforms[group][2];
            // Rotations are stored as shorts and shifted left by 3, which multiplies them by 8,
            // before conversion. A stored 64 becomes 512.
            rotX = this.transforms[group][3] << 3;
            rotY = this.transforms[group][4] << 3;
            rotZ = this.transforms[group][5] << 3;
         }

         // Only groups with a non-zero offset or rotation get a frame. The other slots stay null,
         // so callers must allow null entries.
         if(0 != offsetX || 0 != offsetY || offsetZ != 0 || rotX != 0 || rotY != 0 || 0 != rotZ) {
            ModelFrame frame = this.cachedTransforms[group] = new ModelFrame();
            // Rotations are applied about Z, then X, then Y, and the translation is applied last;
            // reordering these calls changes the frame. For a row of 10, 0, -5, 0, 64, 0, the
            // frame gets one Y rotation of Trig.indexToRadians(512) and then a translation by 10,
            // 0, -5.
            if(rotZ != 0) {
               frame.rotate(0.0F, 0.0F, 1.0F, Trig.indexToRadians(rotZ));
            }

            if(rotX != 0) {
               frame.rotate(1.0F, 0.0F, 0.0F, Trig.indexToRadians(rotX));
            }

            if(rotY != 0) {
               frame.rotate(0.0F, 1.0F, 0.0F, Trig.indexToRadians(rotY));
            }

            frame.translate(offsetX, offsetY, offsetZ);
         }
      }

      return this.cachedTransforms;
   }

   /**
    * Same membership test as matchesGroup: -1 is rejected first, then primaryId is checked, then
    * ids is scanned when present.
    */
   public boolean includesId(int id) {
      if(-1 == id) {
         return false;
      }

      if(this.primaryId * -842518701 == id) {
         return true;
      }

      if(this.ids != null) {
         for(int index = 0; index < this.ids.length; ++index) {
            if(this.ids[index] == id) {
               return true;
            }
         }
      }

      return false;
   }

   static final void addIfAbsent(int id, NodeTable table) {
      if(-1 == id) {
         return;
      }

      if(table.get(id) != null) {
         return;
      }

      table.put(new Node2(), id);
   }

   /**
    * Same lazy build as getTransforms, sharing cachedTransforms. Whichever builder runs first
    * fills the array that the others then return.
    */
   public ModelFrame[] buildTransforms() {
      if(this.cachedTransforms != null) {
         return this.cachedTransforms;
      }

      if(this.transforms == null) {
         return null;
      }

      this.cachedTransforms = new ModelFrame[this.transforms.length];

      for(int group = 0; group < this.transforms.length; ++group) {
         int offsetX = 0;
         int offsetY = 0;
         int offsetZ = 0;
         int rotX = 0;
         int rotY = 0;
         int rotZ = 0;
         if(this.transforms[group] != null) {
            offsetX = this.transforms[group][0];
            offsetY = this.transforms[group][1];
            offsetZ = this.transforms[group][2];
            rotX = this.transforms[group][3] << 3;
            rotY = this.transforms[group][4] << 3;
            rotZ = this.transforms[group][5] << 3;
         }

         if(0 != offsetX || 0 != offsetY || offsetZ != 0 || rotX != 0 || rotY != 0 || 0 != rotZ) {
            ModelFrame frame = this.cachedTransforms[group] = new ModelFrame();
            if(rotZ != 0) {
               frame.rotate(0.0F, 0.0F, 1.0F, Trig.indexToRadians(rotZ));
            }

            if(rotX != 0) {
               frame.rotate(1.0F, 0.0F, 0.0F, Trig.indexToRadians(rotX));
            }

            if(rotY != 0) {
               frame.rotate(0.0F, 1.0F, 0.0F, Trig.indexToRadians(rotY));
            }

            frame.translate(offsetX, offsetY, offsetZ);
         }
      }

      return this.cachedTransforms;
   }

   /**
    * Same steps as getTransforms and buildTransforms, using the same cache and the same rule for
    * skipping all-zero rows.
    */
   public ModelFrame[] computeTransforms() {
      if(this.cachedTransforms != null) {
         return this.cachedTransforms;
      }

      if(this.transforms == null) {
         return null;
      }

      this.cachedTransforms = new ModelFrame[this.transforms.length];

      for(int group = 0; group < this.transforms.length; ++group) {
         int offsetX = 0;
         int offsetY = 0;
         int offsetZ = 0;
         int rotX = 0;
         int rotY = 0;
         int rotZ = 0;
         if(this.transforms[group] != null) {
            offsetX = this.transforms[group][0];
            offsetY = this.transforms[group][1];
            offsetZ = this.transforms[group][2];
            rotX = this.transforms[group][3] << 3;
            rotY = this.transforms[group][4] << 3;
            rotZ = this.transforms[group][5] << 3;
         }

         if(0 != offsetX || 0 != offsetY || offsetZ != 0 || rotX != 0 || rotY != 0 || 0 != rotZ) {
            ModelFrame frame = this.cachedTransforms[group] = new ModelFrame();
            if(rotZ != 0) {
               frame.rotate(0.0F, 0.0F, 1.0F, Trig.indexToRadians(rotZ));
            }

            if(rotX != 0) {
               frame.rotate(1.0F, 0.0F, 0.0F, Trig.indexToRadians(rotX));
            }

            if(rotY != 0) {
               frame.rotate(0.0F, 1.0F, 0.0F, Trig.indexToRadians(rotY));
            }

            frame.translate(offsetX, offsetY, offsetZ);
         }
      }

      return this.cachedTransforms;
   }

   /**
    * Same build as getTransforms, written with nested tests and wrapped so that a runtime
    * exception comes back through ExceptionWrapper.
    */
   public ModelFrame[] getTransformsChecked(byte guard) {
      try {
         if(this.cachedTransforms != null) {
            return this.cachedTransforms;
         }

         if(this.transforms == null) {
            if(guard <= 1) {
               throw new IllegalStateException();
            }

            return null;
         }

         this.cachedTransforms = new ModelFrame[this.transforms.length];

         for(int group = 0; group < this.transforms.length; ++group) {
            if(guard <= 1) {
               throw new IllegalStateException();
            }

            int offsetX = 0;
            int offsetY = 0;
            int offsetZ = 0;
            int rotX = 0;
            int rotY = 0;
            int rotZ = 0;
            if(this.transforms[group] != null) {
               offsetX = this.transforms[group][0];
               offsetY = this.transforms[group][1];
               offsetZ = this.transforms[group][2];
               rotX = this.transforms[group][3] << 3;
               rotY = this.transforms[group][4] << 3;
               rotZ = this.transforms[group][5] << 3;
            }

            // The nested tests reach continue only when all six values are 0, which is the same
            // skip rule the other builders use. Any non-zero value falls through to building a
            // frame.
            if(0 == offsetX) {
               if(guard <= 1) {
                  throw new IllegalStateException();
               }

               if(0 == offsetY) {
                  if(guard <= 1) {
                     while(true) {
                     }
                  }

                  if(offsetZ == 0 && rotX == 0) {
                     if(guard <= 1) {
                        throw new IllegalStateException();
                     }

                     if(rotY == 0 && 0 == rotZ) {
                        if(guard <= 1) {
                           while(true) {
                           }
                        }

                        continue;
                     }
                  }
               }
            }

            ModelFrame frame = this.cachedTransforms[group] = new ModelFrame();
            if(rotZ != 0) {
               if(guard <= 1) {
                  throw new IllegalStateException();
               }

               frame.rotate(0.0F, 0.0F, 1.0F, Trig.indexToRadians(rotZ));
            }

            if(rotX != 0) {
               if(guard <= 1) {
                  while(true) {
                  }
               }

               frame.rotate(1.0F, 0.0F, 0.0F, Trig.indexToRadians(rotX));
            }

            if(rotY != 0) {
               frame.rotate(0.0F, 1.0F, 0.0F, Trig.indexToRadians(rotY));
            }

            frame.translate(offsetX, offsetY, offsetZ);
         }

         return this.cachedTransforms;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "pz.r(" + ')');
      }
   }

   // Collects every distinct id referenced by this definition.
   public int[] collectIds() {
      // The table removes duplicates: each id is added at most once and -1 is skipped. The result
      // length is therefore the number of distinct ids, not the number of fields.
      NodeTable table = new NodeTable(16);
      // primaryId and every ids entry go in first. After them come twenty scaled fields, each
      // turned back into a plain id by its own multiplier before the insert.
      putIfMissing(-842518701 * this.primaryId, table);
      if(this.ids != null) {
         int[] idList = this.ids;

         for(int index = 0; index < idList.length; ++index) {
            putIfMissing(idList[index], table);
         }
      }

      putIfMissing(1776450745 * this.ambientScale, table);
      putIfMissing(this.diffuseScale * 703000717, table);
      putIfMissing(-1663865381 * this.scale, table);
      putIfMissing(1225321881 * this.reflection, table);
      putIfMissing(1269829125 * this.specularScale, table);
      putIfMissing(-1461736175 * this.gloss, table);
      putIfMissing(this.contrast * -1329800763, table);
      putIfMissing(this.brightness * -244977839, table);
      putIfMissing(-1684829373 * this.fogDepth, table);
      putIfMissing(this.translucency * 1868929117, table);
      putIfMissing(this.ambientLight * 1074238263, table);
      putIfMissing(this.lightScale * 1775531869, table);
      putIfMissing(this.specular * -303362705, table);
      putIfMissing(-884944659 * this.shadowLevel, table);
      putIfMissing(1152057665 * this.saturation, table);
      putIfMissing(this.hue * -1920851325, table);
      putIfMissing(this.luminance * 1677294799, table);
      putIfMissing(-874622457 * this.reflectivity, table);
      putIfMissing(859587393 * this.smoothing, table);
      putIfMissing(2030240805 * this.depthBias, table);
      // The array is sized from the table's count after all the inserts. The order of the result
      // is whatever the table's iteration yields.
      int[] result = new int[table.size(-1685196319)];
      int index = 0;

      for(Node2 node : (Iterable<Node2>)table) {
         // Each node's key is held in scaled long form, so it is multiplied back and narrowed to
         // int for the result.
         result[index++] = (int)(node.key * -9109469111764941579L);
      }

      return result;
   }

   /**
    * Same steps as ensureEntry. collectIds and getIds use this version to build their tables.
    */
   static final void putIfMissing(int id, NodeTable table) {
      if(-1 == id) {
         return;
      }

      if(table.get(id) != null) {
         return;
      }

      table.put(new Node2(), id);
   }

   /**
    * Same membership test as matchesGroup and includesId, with -1 rejected before primaryId and
    * ids are checked.
    */
   public boolean hasId(int id) {
      if(-1 == id) {
         return false;
      }

      if(this.primaryId * -842518701 == id) {
         return true;
      }

      if(this.ids != null) {
         for(int index = 0; index < this.ids.length; ++index) {
            if(this.ids[index] == id) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Same collection as collectIds, but it walks the table with an explicit Iterator and wraps
    * runtime exceptions through ExceptionWrapper.
    */
   public int[] getIds(int guard) {
      try {
         NodeTable table = new NodeTable(16);
         putIfMissing(-842518701 * this.primaryId, table);
         if(this.ids != null) {
            int[] idList = this.ids;

            for(int index = 0; index < idList.length; ++index) {
               putIfMissing(idList[index], table);
            }
         }

         putIfMissing(1776450745 * this.ambientScale, table);
         putIfMissing(this.diffuseScale * 703000717, table);
         putIfMissing(-1663865381 * this.scale, table);
         putIfMissing(1225321881 * this.reflection, table);
         putIfMissing(1269829125 * this.specularScale, table);
         putIfMissing(-1461736175 * this.gloss, table);
         putIfMissing(this.contrast * -1329800763, table);
         putIfMissing(this.brightness * -244977839, table);
         putIfMissing(-1684829373 * this.fogDepth, table);
         putIfMissing(this.translucency * 1868929117, table);
         putIfMissing(this.ambientLight * 1074238263, table);
         putIfMissing(this.lightScale * 1775531869, table);
         putIfMissing(this.specular * -303362705, table);
         putIfMissing(-884944659 * this.shadowLevel, table);
         putIfMissing(1152057665 * this.saturation, table);
         putIfMissing(this.hue * -1920851325, table);
         putIfMissing(this.luminance * 1677294799, table);
         putIfMissing(-874622457 * this.reflectivity, table);
         putIfMissing(859587393 * this.smoothing, table);
         putIfMissing(2030240805 * this.depthBias, table);
         int[] result = new int[table.size(-1795190689)];
         int index = 0;
         // The result array was sized from the table's count, so the loop fills it exactly once it
         // has visited every node.
         Iterator iterator = table.iterator();

         while(iterator.hasNext()) {
            if(guard <= -1159231309) {
               throw new IllegalStateException();
            }

            Node2 node = (Node2)iterator.next();
            result[index++] = (int)(node.key * -9109469111764941579L);
         }

         return result;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "pz.p(" + ')');
      }
   }

   /**
    * A fourth copy of the shared opcode layout, without a guard or wrapping. Its per-group opcodes
    * depend on owner just as decodeOpcode's do.
    */
   void decodeOpcodeAlt(ByteBuffer2 buffer, int opcode) {
      if(1 == opcode) {
         this.primaryId = buffer.readId(-601412806) * 1552280795;
         this.scale = buffer.readId(-601412806) * -264976813;
      } else if(opcode == 2) {
         this.ambientLight = buffer.readId(-601412806) * 1146393223;
      } else if(opcode == 3) {
         this.lightScale = buffer.readId(-601412806) * 180917493;
      } else if(4 == opcode) {
         this.specular = buffer.readId(-601412806) * -2083327601;
      } else if(opcode == 5) {
         this.shadowLevel = buffer.readId(-601412806) * 81923301;
      } else if(opcode == 6) {
         this.contrast = buffer.readId(-601412806) * 96550157;
      } else if(7 == opcode) {
         this.brightness = buffer.readId(-601412806) * 1750383025;
      } else if(opcode == 8) {
         this.fogDepth = buffer.readId(-601412806) * -142354069;
      } else if(9 == opcode) {
         this.translucency = buffer.readId(-601412806) * -422904843;
      } else if(opcode == 26) {
         this.sizeX = (short)(buffer.readUnsignedByte((byte)87) * 4) * -1398909567;
         this.sizeY = (short)(buffer.readUnsignedByte((byte)59) * 4) * 402655305;
      } else if(27 == opcode) {
         if(null == this.transforms) {
            this.transforms = new int[this.owner.resources.groups.length][];
         }

         int group = buffer.readUnsignedByte((byte)82);
         this.transforms[group] = new int[6];

         for(int index = 0; index < 6; ++index) {
            this.transforms[group][index] = buffer.readShort((byte)78);
         }
      } else if(28 == opcode) {
         int count = buffer.readUnsignedByte((byte)98);
         this.faceGroups = new int[count];

         for(int index = 0; index < count; ++index) {
            this.faceGroups[index] = buffer.readUnsignedByte((byte)33);
            if(255 == this.faceGroups[index]) {
               this.faceGroups[index] = -1;
            }
         }
      } else if(29 == opcode) {
         this.lightDirection = buffer.readUnsignedByte((byte)4) * -568645249;
      } else if(30 == opcode) {
         this.baseY = buffer.readInt(-1967463183) * -1754741287;
      } else if(opcode == 31) {
         this.priority = buffer.readUnsignedByte((byte)68) * -1167174595;
      } else if(32 == opcode) {
         this.tintColor = buffer.readInt(-1967463183) * -92403913;
      } else if(opcode == 33) {
         this.textureId = buffer.readShort((byte)70) * -1265027991;
      } else if(34 == opcode) {
         this.animFrame = buffer.readUnsignedByte((byte)59) * -1875467377;
      } else if(35 == opcode) {
         this.animSpeed = buffer.readInt(-1967463183) * 1766556501;
      } else if(36 == opcode) {
         this.edgeWidth = buffer.readShort((byte)14) * 1619277733;
      } else if(37 == opcode) {
         this.farClip = buffer.readUnsignedByte((byte)15) * 1912324419;
      } else if(opcode == 38) {
         this.ambientScale = buffer.readId(-601412806) * -842086007;
      } else if(39 == opcode) {
         this.diffuseScale = buffer.readId(-601412806) * 1065636421;
      } else if(opcode == 40) {
         this.reflection = buffer.readId(-601412806) * 942675625;
      } else if(opcode == 41) {
         this.specularScale = buffer.readId(-601412806) * 564563661;
      } else if(42 == opcode) {
         this.gloss = buffer.readId(-601412806) * -1619467279;
      } else if(43 == opcode) {
         buffer.readInt(-1967463183);
      } else if(44 == opcode) {
         buffer.readInt(-1967463183);
      } else if(45 == opcode) {
         this.lightMap = buffer.readInt(-1967463183) * 1027441903;
      } else if(46 == opcode) {
         this.saturation = buffer.readId(-601412806) * 98733761;
      } else if(47 == opcode) {
         this.hue = buffer.readId(-601412806) * 1430567979;
      } else if(opcode == 48) {
         this.luminance = buffer.readId(-601412806) * 2098072111;
      } else if(opcode == 49) {
         this.reflectivity = buffer.readId(-601412806) * -1517913161;
      } else if(opcode == 50) {
         this.smoothing = buffer.readId(-601412806) * -417706815;
      } else if(51 == opcode) {
         this.depthBias = buffer.readId(-601412806) * 521500589;
      } else if(52 == opcode) {
         int count = buffer.readUnsignedByte((byte)116);
         this.ids = new int[count];
         this.weights = new int[count];

         for(int index = 0; index < count; ++index) {
            this.ids[index] = buffer.readId(-601412806);
            int weight = buffer.readUnsignedByte((byte)25);
            this.weights[index] = weight;
            this.totalWeight += -999035827 * weight;
         }
      } else if(53 == opcode) {
         this.smooth = false;
      } else if(opcode == 54) {
         this.originX = (buffer.readUnsignedByte((byte)5) << 6) * -218884335;
         this.originY = (buffer.readUnsignedByte((byte)67) << 6) * -119098117;
      } else if(opcode == 55) {
         if(null == this.vertexColors) {
            this.vertexColors = new int[this.owner.resources.groups.length];
         }

         int group = buffer.readUnsignedByte((byte)7);
         this.vertexColors[group] = buffer.readInt(-1967463183);
      } else if(opcode == 56) {
         if(this.offsets == null) {
            this.offsets = new int[this.owner.resources.groups.length][];
         }

         int group = buffer.readUnsignedByte((byte)61);
         this.offsets[group] = new int[3];

         for(int index = 0; index < 3; ++index) {
            this.offsets[group][index] = buffer.readShort((byte)108);
         }
      }

   }

   /**
    * Calls ConfigDecoder.checkLoginState once with a fixed argument. A RuntimeException from that
    * call comes back wrapped with this method's tag.
    */
   static final void flushCache(ScriptState state, int guard) {
      try {
         // The checkLoginState twin that no other op calls (ActorEntity's is eo.ajk's): login screen
         // to the MODE_28 handshake (state 6 to 8); the guard passes both.
         ConfigDecoder.checkLoginState(-1089949703);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "pz.aia(" + ')');
      }
   }

   /**
    * Builds one command packet and sends it, but only while client.gameState reads as 14. In any
    * other state nothing is written or sent.
    */
   public static void sendCommand(String first, String second, int value, boolean flag, int guard) {
      try {
         // gameState is held scaled, so it is multiplied by -656181571 before the comparison with
         // 14.
         if(14 != client.gameState * -656181571) {
            return;
         }

         OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.command, client.io.cipher, 861595986);
         packet.buffer.writeByte(0, -240510473);
         // start is taken after the leading zero byte, so the encrypted range and the written
         // length begin at the first string.
         int start = -469647615 * packet.buffer.position;
         packet.buffer.writeString(first, 1226846633);
         packet.buffer.writeString(second, 1261523031);
         packet.buffer.writeByte(value, -1914776824);
         packet.buffer.writeByte(flag?1:0, 858898816);
         packet.buffer.position += 1652213511;
         // The payload is encrypted in place from start to the current position with
         // LoginController.sessionKeys. Its size, the position minus start, is written next, and
         // the packet is sent only after both steps.
         packet.buffer.encrypt(LoginController.sessionKeys, start, packet.buffer.position * -469647615, 1662679742);
         packet.buffer.writeLength(packet.buffer.position * -469647615 - start, 216797906);
         client.io.send(packet, (byte)-1);
         // Values below 13 also set client.needsRefresh and call GameEvents.refresh. Values of 13
         // and above skip that step.
         if(value < 13) {
            if(guard == 214210755) {
               return;
            }

            client.needsRefresh = true;
            GameEvents.refresh((byte)14);
         }

         LoginController2.gameState = EffectType.NEG_THREE; // as the twin senders in LoginController2 end
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "pz.r(" + ')');
      }
   }

   /**
    * Integer division by 86400000, the number of milliseconds in a day, counts whole days since
    * the Unix epoch, and 11745 is then subtracted. For 86400000 * 11746 milliseconds the result is
    * 1. Fewer than 11745 days gives a negative result, and the division rounds toward zero.
    */
   public static int daysSinceEpoch(long millis) {
      try {
         return (int)(millis / 86400000L) - 11745;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "pz.r(" + ')');
      }
   }

   /**
    * Returns true only when value lies between the codes of ValueKind2.FOUR and ValueKind2.EIGHT,
    * each read through the same multiplier.
    */
   public static boolean isInRange(int value, int guard) {
      try {
         // Both bounds are inclusive, so values equal to the start or end id are in range.
         // guess: the wall decoration shapes, 4 to 8, the one shape range ValueKind2 has no test for.
         if(value >= 610864123 * ValueKind2.FOUR.code) {
            if(guard == 151155117) {
               throw new IllegalStateException();
            }

            if(value <= 610864123 * ValueKind2.EIGHT.code) {
               if(guard == 151155117) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "pz.x(" + ')');
      }
   }

   /**
    * Pops one int from state.intStack. The stack size is lowered before the read, so the value
    * taken is the one at the new top. The result is divided as a float before it is passed to
    * setDelay.
    */
   static final void applyScaleOp(ScriptState state, int guard) throws RenderException {
      try {
         // The popped integer is in thousandths, so 1500 sets a scale of 1.5.
         // The camera's one ramp setter that no other op calls (its scale, as the name says).
         TimeDevice.canvasWrapper.setDelay(state.intStack[(state.intStackSize -= -1803142971) * 1830323725] / 1000.0F, -287558559);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "pz.aiu(" + ')');
      }
   }

   /**
    * Pops four ints, then passes updateCameraAngle a tile position relative to the world view's
    * base, a height and the last two values unchanged.
    */
   static final void drawModelAt(ScriptState state, byte guard) {
      try {
         // The stack size drops once before any read, and the four values are read at offsets 0 to
         // 3 from the new top, so they come off in the order they were pushed.
         state.intStackSize -= 1377362708;
         int packedCoord = state.intStack[1830323725 * state.intStackSize];
         int height = state.intStack[state.intStackSize * 1830323725 + 1];
         int first = state.intStack[2 + 1830323725 * state.intStackSize];
         int second = state.intStack[3 + state.intStackSize * 1830323725];
         // The base is read on every call, so the relative position follows the current world
         // view.
         TileCoord region = client.worldView.getBase(588661570);
         // The packed coordinate holds x in bits 14 to 27 and y in bits 0 to 13. For a packed
         // value of (100 << 14) | 200, x is 100 and y is 200, and each then has the region base
         // subtracted. Height is shifted left by 2, so 30 becomes 120.
         TileDefinition.updateCameraAngle((packedCoord >> 14 & 0x3fff) - region.localX * -922054931, (packedCoord & 0x3fff) - region.localY * 1064945547, height << 2, first, second, (byte)69);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "pz.agj(" + ')');
      }
   }
}
