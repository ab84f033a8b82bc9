/*
 * Static helpers that move byte data into and out of an opaque holder, plus three routines that
 * act on shared client state. wrapBytes puts arrays longer than 136 bytes into a direct ByteBuffer
 * and keeps shorter ones as arrays. unwrapBytes and unwrapRange read either form back into a byte
 * array. sendViewportUpdate and swapCacheEntry work on the root interface, the drag bounds and the
 * open-interface table. pushIntField writes one value onto a ScriptState's int stack. The class
 * cannot be instantiated.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class BufferUtil {
   public static int pendingCount;

   /**
    * Null gives null. Example: a 200-byte array always becomes a direct buffer of capacity 200
    * holding a copy, whatever copy says. A 100-byte array is returned as it is when copy is false,
    * and as an equal-length copy when it is true. Callers should treat the result as opaque and
    * read it only through the unwrap methods.
    */
   public static Object wrapBytes(byte[] data, boolean copy) {
      if(data == null) {
         return null;
      } else if(data.length > 136) {
         ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
         // After put, the buffer's position rests at its capacity; both unwrap methods set the
         // position themselves before reading, so that is harmless.
         buffer.position(0);
         buffer.put(data);
         return buffer;
      } else {
         return copy?Arrays.copyOf(data, data.length):data;
      }
   }

   /**
    * A ByteBuffer always yields a new array of its full capacity, whatever copy says, and its
    * position is left at the end. Any type other than byte[] or ByteBuffer throws
    * IllegalArgumentException.
    */
   public static byte[] unwrapBytes(Object value, boolean copy) {
      if(null == value) {
         return null;
      } else if(value instanceof byte[]) {
         byte[] bytes = (byte[])value;
         return copy?Arrays.copyOf(bytes, bytes.length):bytes;
      } else if(value instanceof ByteBuffer) {
         ByteBuffer buffer = (ByteBuffer)value;
         byte[] bytes = new byte[buffer.capacity()];
         // Reading from 0 across the whole capacity assumes every byte is data, which holds for
         // buffers built by wrapBytes.
         buffer.position(0);
         buffer.get(bytes);
         return bytes;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Copies length bytes starting at offset from either form; offset 10 and length 4 return bytes
    * 10 to 13. For an array, Arrays.copyOfRange pads with zeros past the end. For a buffer, get
    * throws BufferUnderflowException instead, and an offset past the limit makes position throw
    * IllegalArgumentException.
    */
   public static byte[] unwrapRange(Object value, int offset, int length) {
      if(value == null) {
         return null;
      } else if(value instanceof byte[]) {
         return Arrays.copyOfRange((byte[])value, offset, offset + length);
      } else if(value instanceof ByteBuffer) {
         ByteBuffer buffer = (ByteBuffer)value;
         byte[] bytes = new byte[length];
         buffer.position(offset);
         buffer.get(bytes, 0, length);
         return bytes;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Does nothing while activeWidgetId reads as -1. A hovered node, when present, replaces the
    * mouse position. The drag bounds are set to the whole canvas only when a target is pending on
    * the canvas frame. The camera follows only when OutgoingPacket.sharedEmitter is set.
    */
   static final void sendViewportUpdate(int guard) {
      try {
         if(client.rootInterface * 809774429 == -1) {
            return;
         }

         int mouseX = SettingsStore.mouse.getX((byte) -53);
         int mouseY = SettingsStore.mouse.getY(-904511948);
         ScriptOpBase hovered = (ScriptOpBase)client.hoverNodes.peekLast((byte) -96);
         if(hovered != null) {
            // The hovered node's two values replace the pointer x and y, so the dispatch and the
            // camera update below both use the node's point.
            mouseX = hovered.decodeByte((byte) -36);
            mouseY = hovered.encodeByte((byte) -18);
         }

         // The bounds a held component is dragged in (the drag step reads them, as their constants
         // say); the canvas frame is what the drag step compares the drag container with.
         if(client.pendingTarget != null && client.pendingMap == client.canvasFrame) {
            if(guard != 95945177) {
               return;
            }

            // Flags the bounds as changed and spans them from 0,0 to the canvas width and
            // PriorityEntryList.count, both read from their scaled stored forms.
            client.viewportDirty = true;
            client.viewMinX = 0;
            client.viewMinY = 0;
            client.viewMaxX = client.canvasWidth * -1303952947;
            client.viewMaxY = PriorityEntryList.count * 500533927;
         }

         // The dispatch runs whether or not the bounds were reset above. It covers the root
         // interface from 0,0 to the same width and count, at the chosen pointer position.
         MessageWriter.dispatchMenuAction(null, client.rootInterface * 809774429, 0, 0, -357015995 * client.canvasWidth, 1349020517 * PriorityEntryList.count, 0, 0, mouseX, mouseY, 515640165);
         if(null != OutgoingPacket.sharedEmitter) {
            SceneViewport.updateCamera(mouseX, mouseY, (byte) 3);
         }
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("te.jj(").append(')').toString());
      }
   }

   /**
    * Stores entry under id in client.openInterfaces and returns it. Linked entities of the old entry
    * are notified before the put, while it is still the stored one, and the flag passed is true
    * when the interface ids differ. silent suppresses the click, the channel playback and the region
    * refresh.
    */
   public static final Action swapCacheEntry(int id, Action entry, int[] channels, boolean silent, int guard) {
      try {
         // With no earlier entry under id, nothing is notified and the method goes straight to the
         // put.
         Action old = (Action)client.openInterfaces.get(id);
         if(null != old) {
            boolean protectedReplacement;
            if(entry.interfaceId * -356065903 != -356065903 * old.interfaceId) {
               if(guard != 604731704) {
                  while(true) {
                  }
               }

               protectedReplacement = true;
            } else {
               protectedReplacement = false;
            }

            ClientConnection.notifyLinkedEntities(old, protectedReplacement, silent, (byte) 1);
         }

         // The entry goes in as the first argument and its key second.
         client.openInterfaces.put(entry, id);
         PositionKey.refreshLocModels(-356065903 * entry.interfaceId, channels, (short) 20554);
         // The widget is looked up after the put. When one is found it is marked here and, further
         // down, handed to the entity click.
         WidgetNode widget = OpcodeMapper.getCachedEntry(id, (short) -32615);
         if(null != widget) {
            if(guard != 604731704) {
               while(true) {
               }
            }

            ViewRenderer.markSessionSlot(widget, 465849393);
         }

         // A widget left pending from before is marked as well and then cleared, so it is
         // processed at most once.
         if(null != client.pendingWidget) {
            if(guard != 604731704) {
               throw new IllegalStateException();
            }

            ViewRenderer.markSessionSlot(client.pendingWidget, 696577052);
            client.pendingWidget = null;
         }

         WidgetRegistry.invalidate((byte) 1);
         if(null != widget) {
            if(guard != 604731704) {
               while(true) {
               }
            }

            // The upper 16 bits of the widget's unscaled hash pick its group, and >>> keeps the
            // index non-negative. For example, a value of 327683 gives group 5.
            WidgetGroup group = ObjectRegistry.cachedEntries[widget.entityHashBase * 1036543307 >>> 16];
            boolean clickable;
            if(!silent) {
               if(guard != 604731704) {
                  throw new IllegalStateException();
               }

               clickable = true;
            } else {
               clickable = false;
            }

            SceneOps.processEntityClick(group, widget, clickable, 1089921868);
         }

         if(!silent) {
            if(guard != 604731704) {
               throw new IllegalStateException();
            }

            StreamBuffer.playChannel(-356065903 * entry.interfaceId, channels, 1505426906);
         }

         if(!silent) {
            if(guard != 604731704) {
               throw new IllegalStateException();
            }

            // The region refresh runs only while a root interface is open, that is, while its
            // unscaled id is not -1.
            if(809774429 * client.rootInterface != -1) {
               if(guard != 604731704) {
                  while(true) {
                  }
               }

               FrameSet.refreshRegion(809774429 * client.rootInterface, 1, -306368823);
            }
         }

         return entry;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("te.ko(").append(')').toString());
      }
   }

   static final void pushIntField(ScriptState state, int guard) {
      try {
         // Same stack step as the other push ops: the scaled size is moved, and the slot just
         // below the new size receives the target's loadedSequence, read from its scaled form.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -847429013 * state.target.loadedSequence;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("te.aqc(").append(')').toString());
      }
   }

   /**
    * Always throws, so BufferUtil is only ever used through its static members.
    */
   BufferUtil() throws Throwable {
      throw new Error();
   }
}
