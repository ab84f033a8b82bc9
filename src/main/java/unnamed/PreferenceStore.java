/*
 * Holds a record decoded from a ByteBuffer2. Its flags byte gives a type value in the low three
 * bits, and bit 3 is reported as 0 or 1 by several identical accessors. A revision and four int
 * fields are stored scaled by fixed multipliers. Alongside the record sit static helpers: an
 * opcode membership test, opening the preferences file with a fallback to a legacy shared file,
 * checking a name against friends, ignores and the local player before queueing an add-friend
 * packet, and writing a frame count onto a script's int stack.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class PreferenceStore {
   public int mainValue;
   public int revision;
   public int altValue;
   byte flags;
   public int subValue;
   public int extraValue;
   static int cachedValue;

   /**
    * Reads in a fixed order: one byte, one short, then four ints. A buffer laid out differently
    * assigns wrong values, and each value is multiplied by a constant before it is stored.
    */
   public PreferenceStore(ByteBuffer2 buffer) {
      try {
         this.flags = buffer.readByte(-710431901);
         this.revision = buffer.readShort(-1967463183) * -814427451;
         this.mainValue = buffer.readInt((short)5890) * 4463037;
         this.subValue = -2101076931 * buffer.readInt((short)5890);
         this.altValue = buffer.readInt((short)5890) * 1570894645;
         this.extraValue = buffer.readInt((short)5890) * 719168629;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "ly.<init>(" + ')');
      }
   }

   public int isSecure() {
      // Tests bit 3 only. Example: flags 0x0C gives 1 and 0x04 gives 0. isHidden, isLocked,
      // isWritable and hasFlagBit compute the same bit.
      return (this.flags & 8) == 8 ? 1 : 0;
   }

   public int getType(int guard) {
      try {
         // Low three bits, in the range 0..7, which is also what getMode and getLevel return.
         // Example: flags 0x0D gives 5.
         return this.flags & 7;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "ly.n(" + ')');
      }
   }

   public int hasFlagBit(byte guard) {
      try {
         if ((this.flags & 8) == 8) {
            if (guard != 0) {
               throw new IllegalStateException();
            }

            return 1;
         }

         return 0;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "ly.k(" + ')');
      }
   }

   public int getMode() {
      return this.flags & 7;
   }

   public int getLevel() {
      return this.flags & 7;
   }

   public int isHidden() {
      return (this.flags & 8) == 8 ? 1 : 0;
   }

   /**
    * Leaves every field zero, so the flag accessors all return 0.
    */
   public PreferenceStore() {
   }

   public int isLocked() {
      return (this.flags & 8) == 8 ? 1 : 0;
   }

   public int isWritable() {
      return (this.flags & 8) == 8 ? 1 : 0;
   }

   /**
    * Returns true for opcodes 2, 8, 15, 16, 17, 58 and 59, and false for any other value.
    */
   static boolean isStructuralOpcode(int opcode, byte guard) {
      try {
         if (opcode != 59) {
            if (guard <= 4) {
               throw new IllegalStateException();
            }

            if (2 != opcode && 8 != opcode) {
               if (guard <= 4) {
                  throw new IllegalStateException();
               }

               if (opcode != 17) {
                  if (guard <= 4) {
                     while (true) {
                     }
                  }

                  if (opcode != 15 && opcode != 16) {
                     if (guard <= 4) {
                        throw new IllegalStateException();
                     }

                     if (opcode != 58) {
                        return false;
                     }

                     if (guard <= 4) {
                        throw new IllegalStateException();
                     }
                  }
               }
            }
         }

         return true;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "ly.bd(" + ')');
      }
   }

   // Opens the local preferences file, falling back to the older shared location when allowed
   public static RandomAccessStream openPreferenceFile(String suffix, String gameName, boolean ignoreLegacy, int guard) {
      try {
         // The local file lives in CacheIndex.cacheDirectory and its name is built from suffix.
         // Example: suffix "2" gives preferences2.dat.
         File localFile = new File(CacheIndex.cacheDirectory, "preferences" + suffix + ".dat");
         if (localFile.exists()) {
            if (guard >= 1045523924) {
               while (true) {
               }
            }

            // An IOException on an existing local file is swallowed, and the search moves on to
            // the legacy file.
            try {
               RandomAccessStream stream = new RandomAccessStream(localFile, "rw", 10000L);
               return stream;
            } catch (IOException ignored) {
            }
         }

         // The legacy name gains "_rc" when 1416836893 * ObjectCache.instanceCount is 33, "_wip"
         // when it is 34, and nothing otherwise.
         String buildSuffix = "";
         if (1416836893 * ObjectCache.instanceCount == 33) {
            buildSuffix = "_rc";
         } else if (1416836893 * ObjectCache.instanceCount == 34) {
            if (guard >= 1045523924) {
               while (true) {
               }
            }

            buildSuffix = "_wip";
         }

         File legacyFile = new File(ConfigType.tag, "examplesoft_" + gameName + "_preferences" + suffix + buildSuffix + ".dat");
         // With ignoreLegacy set, the legacy file is never consulted, even if it exists.
         if (!ignoreLegacy) {
            if (guard >= 1045523924) {
               throw new IllegalStateException();
            }

            if (legacyFile.exists()) {
               if (guard >= 1045523924) {
                  throw new IllegalStateException();
               }

               try {
                  return new RandomAccessStream(legacyFile, "rw", 10000L);
               } catch (IOException ignored) {
               }
            }
         }

         // As a last resort the local path is opened again whether or not it existed. Failure is
         // rethrown as a RuntimeException and wrapped below, so this method never returns null.
         try {
            return new RandomAccessStream(localFile, "rw", 10000L);
         } catch (IOException ignored) {
            throw new RuntimeException();
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "ly.a(" + ')');
      }
   }

   /**
    * Checks a name before queueing an add-friend packet. Each rejection logs a type 4 message and
    * returns without sending. A null name returns silently.
    */
   public static final void sendFriendRequest(String name, int guard) {
      try {
         if (null == name) {
            if (guard >= -1090556866) {
               return;
            }

            return;
         }

         // With 200 or more contacts, non-members get the full-list message here. Members fall
         // through, but the < 200 test below fails and sends them to the same message.
         if (-632496377 * client.contactCount >= 200) {
            if (guard >= -1090556866) {
               return;
            }

            if (!client.isMember) {
               ObjectCache3.logMessage(4, StringDecoder.listFullMessage.translate(BuildFlags.textSource, (byte)25), -139948590);
               return;
            }

            if (guard >= -1090556866) {
               return;
            }
         }

         if (client.contactCount * -632496377 < 200) {
            // Names are compared after sanitizeText on both sides. If sanitizing the input yields
            // null, nothing is sent or logged.
            String sanitizedName = ScriptExecutor.sanitizeText(name, 1156543519);
            if (null == sanitizedName) {
               return;
            }

            String candidate;
            NpcInfo friend;
            // A friend matches on either its title or its non-null description, and either match
            // logs the already-listed message.
            for(int index = 0; index < client.contactCount * -632496377; ++index) {
               if (guard >= -1090556866) {
                  while (true) {
                  }
               }

               friend = client.friends[index];
               candidate = ScriptExecutor.sanitizeText(friend.title, 1156543519);
               if (null != candidate) {
                  if (guard >= -1090556866) {
                     throw new IllegalStateException();
                  }

                  if (candidate.equals(sanitizedName)) {
                     if (guard >= -1090556866) {
                        return;
                     }

                     ObjectCache3.logMessage(4, name + StringDecoder.alreadyOnListMessage.translate(BuildFlags.textSource, (byte)-62), -63877838);
                     return;
                  }
               }

               if (null != friend.description) {
                  if (guard >= -1090556866) {
                     while (true) {
                     }
                  }

                  candidate = ScriptExecutor.sanitizeText(friend.description, 1156543519);
                  if (null != candidate) {
                     if (guard >= -1090556866) {
                        while (true) {
                        }
                     }

                     if (candidate.equals(sanitizedName)) {
                        if (guard >= -1090556866) {
                           return;
                        }

                        ObjectCache3.logMessage(4, name + StringDecoder.alreadyOnListMessage.translate(BuildFlags.textSource, (byte)92), -104634863);
                        return;
                     }
                  }
               }
            }

            String ignoredName;
            GraphicsReporter ignored;
            // Ignored entries are checked the same way but log the prefix + name + suffix message
            // instead.
            for(int index = 0; index < client.entryCount * 1689378151; ++index) {
               ignored = client.ignores[index];
               ignoredName = ScriptExecutor.sanitizeText(ignored.title, 1156543519);
               if (ignoredName != null) {
                  if (guard >= -1090556866) {
                     return;
                  }

                  if (ignoredName.equals(sanitizedName)) {
                     if (guard >= -1090556866) {
                        return;
                     }

                     ObjectCache3.logMessage(4, StringDecoder.ignoredPrefixMessage.translate(BuildFlags.textSource, (byte)58) + name + StringDecoder.ignoredSuffixMessage.translate(BuildFlags.textSource, (byte)34), -1439087055);
                     return;
                  }
               }

               if (null != ignored.description) {
                  if (guard >= -1090556866) {
                     throw new IllegalStateException();
                  }

                  ignoredName = ScriptExecutor.sanitizeText(ignored.description, 1156543519);
                  if (ignoredName != null) {
                     if (guard >= -1090556866) {
                        throw new IllegalStateException();
                     }

                     if (ignoredName.equals(sanitizedName)) {
                        if (guard >= -1090556866) {
                           while (true) {
                           }
                        }

                        ObjectCache3.logMessage(4, StringDecoder.ignoredPrefixMessage.translate(BuildFlags.textSource, (byte)-93) + name + StringDecoder.ignoredSuffixMessage.translate(BuildFlags.textSource, (byte)-65), -288211710);
                        return;
                     }
                  }
               }
            }

            // The local player's own name is checked last. The packet carries the original
            // unsanitized name, preceded by a size byte from ByteBuffer2.stringSize.
            candidate = ScriptExecutor.sanitizeText(Player.localPlayer.name, 1156543519);
            if (candidate.equals(sanitizedName)) {
               ObjectCache3.logMessage(4, StringDecoder.addSelfMessage.translate(BuildFlags.textSource, (byte)-17), -1061538366);
            } else {
               // The packet is built with the connection's cipher and queued on that same
               // connection.
               ConnectionManager connection = StateHolder.selectPanel(1001036340);
               OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.addFriend, connection.cipher, 1949904114);
               packet.buffer.writeByte(ByteBuffer2.stringSize(name), -1779283044);
               packet.buffer.writeCString(name, -1372410443);
               connection.enqueueBuffer(packet, (byte)64);
            }

         } else {
            if (guard >= -1090556866) {
               throw new IllegalStateException();
            }

            ObjectCache3.logMessage(4, StringDecoder.listFullMessage.translate(BuildFlags.textSource, (byte)25), -139948590);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "ly.lw(" + ')');
      }
   }

   static final void pushClientVersion(ScriptState state, int guard) {
      try {
         // Writes GeneralUtil.frameCount, scaled by a fixed multiplier, into the slot one below
         // the updated intStackSize.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = GeneralUtil.frameCount * 1258946361;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "ly.aod(" + ')');
      }
   }
}
