/*
 * Static helpers that open random.dat into SystemProps.randomFile, load SceneryDefinition objects
 * through a cache backed by an archive, and carry out several script operations. The script
 * operations read operands from a ScriptState's intStack and write results back onto its intStack
 * and objectStack, adjusting intStackSize and objectStackSize around each access. The order of
 * those writes fixes the order in which the script sees the results. Every method rethrows a
 * RuntimeException through ExceptionWrapper.wrapException, tagged with that method's own label.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class StateFiles {

   public static final int TWO = 2;
   public static final int THREE = 3;
   public static final int FOUR = 4;
   public static final int FIVE = 5;
   public static final int SIX = 6;
   public static final int ONE = 1;
   static String dataPath;
   public static int flagState = 0;
   static int[] scratchBuffer;


   /**
    * Throws on every construction; only the static members are used.
    */
   StateFiles() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "le.<init>(" + ')');
      }
   }

   /**
    * Sets SystemProps.randomFile to a paged stream over random.dat. It prefers the file under
    * ConfigType.tag, then the first match in the other cache directories, and finally creates the
    * ConfigType.tag file. The search runs labels in the outer loop and cacheNames in the inner
    * loop: with two labels and three names, label 0 is tried against names 0, 1 and 2 before label
    * 1 is tried.
    */
   static void initRandomFile(int check) {
      try {
         try {
            File randomFile = new File(ConfigType.tag, "random.dat");
            if(!randomFile.exists()) {
               // Look for an existing random.dat in the known cache directories
               label73:
               for(int labelIndex = 0; labelIndex < ResourceCache2.labels.length; ++labelIndex) {
                  if(check == 1464176222) {
                     return;
                  }

                  for(int cacheIndex = 0; cacheIndex < RenderUtil.cacheNames.length; ++cacheIndex) {
                     // The cache name and label are joined with no separator between them; the
                     // separator appears only before the file name.
                     File candidate = new File(RenderUtil.cacheNames[cacheIndex] + ResourceCache2.labels[labelIndex] + File.separatorChar + "random.dat");
                     if(candidate.exists()) {
                        if(check == 1464176222) {
                           return;
                        }

                        SystemProps.randomFile = new BufferedPageStream(new RandomAccessStream(candidate, "rw", 25L), 24, 0);
                        // Breaking out of the outer label stops the search at the first match, so
                        // later directories are never checked.
                        break label73;
                     }
                  }
               }
            } else {
               if(check == 1464176222) {
                  while(true) {
                     ;
                  }
               }

               SystemProps.randomFile = new BufferedPageStream(new RandomAccessStream(randomFile, "rw", 25L), 24, 0);
            }

            // Still null when neither the ConfigType.tag file nor any candidate was opened and no
            // stream had been set earlier.
            if(null == SystemProps.randomFile) {
               if(check == 1464176222) {
                  while(true) {
                     ;
                  }
               }

               // Touch the file so it exists before opening it as a stream
               RandomAccessFile raf = new RandomAccessFile(randomFile, "rw");
               // For a new, empty file, read returns -1 and write keeps only the low 8 bits, so
               // the file ends up holding one 0xFF byte; a non-empty first byte would be written
               // back unchanged.
               int firstByte = raf.read();
               raf.seek(0L);
               raf.write(firstByte);
               raf.seek(0L);
               raf.close();
               SystemProps.randomFile = new BufferedPageStream(new RandomAccessStream(randomFile, "rw", 25L), 24, 0);
            }
         } catch (IOException e) {
            // Any IOException is dropped, so the method can return with SystemProps.randomFile
            // left unset.
            ;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "le.x(" + ')');
      }
   }

   /**
    * Uses the int at the adjusted intStackSize as the key for getDefinitionStrict on
    * AbstractRenderer4.defaultDevice, then stores that definition's count in the slot below the
    * next adjusted size.
    */
   static final void applyStackTransform(ScriptState state, int check) {
      try {
         int stack;
         stack = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = AbstractRenderer4.defaultDevice.getDefinitionStrict(stack, (byte)127).count((byte)2);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "le.adw(" + ')');
      }
   }

   /**
    * Looks up a SceneEntry by an int read from the stack and writes seven results in a fixed
    * order: flags, description, the id and name of the getEntryAt result, population, revision and
    * label. Ints go to intStack and the other values to objectStack.
    */
   static final void pushEntityInfo(ScriptState state, byte check) {
      try {
         SceneEntry entry = SceneCache.lookupIndexed(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], 1253897631);
         if(entry != null) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1055450407 * entry.flags;
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = entry.description;
            OpcodeMapper lookup = entry.getEntryAt((byte)-118);
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 367022409 * lookup.id;
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = lookup.name;
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -648323561 * entry.population;
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 1723931823 * entry.revision;
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = entry.label;
         } else {
            // The missing-entry branch writes the same int/object layout, with -1 first followed
            // by empty strings and zeros, so a script always finds seven results and can test the
            // first int for -1.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "le.anh(" + ')');
      }
   }

   /**
    * Reads two consecutive ints from the int stack after a single adjustment of intStackSize, and
    * forwards them with SceneryDefinition.spriteCache to the local player's model.
    */
   static final void sendInterfaceEvent(ScriptState state, byte check) {
      try {
         state.intStackSize -= 688681354;
         int first = state.intStack[1830323725 * state.intStackSize];
         int second = state.intStack[state.intStackSize * 1830323725 + 1];
         // The local player's appearance: setSlotOverlayFlagged is the only (int, int, ObjectDefCache, byte) method.
         if(Player.localPlayer.model == null) {
            // This return comes after intStackSize has already changed, so the two operands are
            // consumed even when there is no model.
            return;
         }

         Player.localPlayer.model.setSlotOverlayFlagged(first, second, SceneryDefinition.spriteCache, (byte)61);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "le.ck(" + ')');
      }
   }

   /**
    * Returns the cached SceneryDefinition for id, or else builds one from the archive file for id
    * and caches it.
    */
   public static SceneryDefinition loadDefinition(int id, int check) {
      try {
         SceneryDefinition cached = (SceneryDefinition)SceneryDefinition.cache.getValue((long)id);
         if(cached != null) {
            return cached;
         } else {
            byte[] data = SceneryDefinition.archive.getFile(0, id, 548008270);
            SceneryDefinition definition = new SceneryDefinition();
            // When the archive has no data, the definition keeps its constructed defaults instead
            // of failing.
            if(null != data) {
               definition.decodeBody(new ByteBuffer2(data), id, (byte) -62);
            }

            // The entry is cached even when data was null, so while it stays cached, later calls
            // for a missing id hit the cache instead of the archive.
            SceneryDefinition.cache.putEntry(definition, id);
            return definition;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "le.k(" + ')');
      }
   }

   /**
    * Passes the world and one int from the stack to SpriteTask.projectEffect, then copies elements
    * 0, 1 and 2 of client.locationBits to the int stack in that order.
    */
   static final void pushClientLocation(ScriptState state, int check) {
      try {
         // guess: the third of the coordinates ops (ci.arm on target, ev.arn on buffer), as SpriteTask.projectEffect; its scene object
         // is one of the two ScriptState leaves unset (world, counterReader), world taken here
         SpriteTask.projectEffect(state.world, state.intStack[(state.intStackSize -= -1803142971) * 1830323725], client.locationBits);
         // client.locationBits is a static array shared across calls, so its values are copied
         // onto the stack right after projectEffect.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.locationBits[0];
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.locationBits[1];
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.locationBits[2];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "le.art(" + ')');
      }
   }

}
