/*
 * Keeps nodes in a circular doubly linked ring around a sentinel, so the head is sentinel.next2
 * and the tail is sentinel.prev. Append and insert first unlink a node whose prev is set. Walks
 * share the cursor field: stepFrom, advanceFrom and stepForward seed it from a start node or the
 * head. Then nextNode, next and takeCursorNode each return the cursor node and move it on, and at
 * the sentinel they return null and clear it. The iterator methods each return a new NodeIterator
 * over this ring. Two static helpers read values off a script's integer stack to drive an item
 * action and a widget update.
 */
package unnamed;

import java.util.Iterator;

public class RingList implements Iterable
{
	/**
	 * Node the next walk step returns. It is null after a walk reaches the sentinel, so a step
	 * method must seed it before nextNode, next or takeCursorNode is called.
	 */
	LinkedNode cursor;
	// Head of the circular list; an empty list links it to itself.
    public LinkedNode sentinel;
    public static boolean enabled;

	/**
	 * Returns null on an empty ring, otherwise unlinks the head and returns it; popFirst and
	 * pollHead do the same.
	 */
	public LinkedNode takeFirst(int check) {
      try {
         LinkedNode node = this.sentinel.next2;
         if (this.sentinel == node) {
            return null;
         } else {
            node.unlinkChecked2(1926138902);
            return node;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tu.r(" + ')');
      }
   }

	public void clear(int check) {
      try {
         // Each pass unlinks the current head, so the loop relies on that unlink changing
         // sentinel.next2 until only the sentinel is left.
         while(this.sentinel.next2 != this.sentinel) {
            if(check == -1895626935) {
               throw new IllegalStateException();
            }

            this.sentinel.next2.unlinkChecked2(1846359340);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tu.n(" + ')');
      }
   }

	/**
	 * Counts by walking from the head to the sentinel, so the cost grows with length, and an empty
	 * ring gives 0. sizeOf, sizeOfRing, countAll and countChecked count the same way.
	 */
	public int size() {
		LinkedNode node = this.sentinel.next2;

		int count;
		for(count = 0; node != this.sentinel; node = node.next2) {
			++count;
		}

		return count;
	}

	public Iterator nodeIterator() {
		return new NodeIterator(this);
	}

	/**
	 * Starts at start, or at the head when start is null, returns that node and leaves cursor on
	 * its successor. If the starting node is the sentinel it clears cursor and returns null. For a
	 * ring A, B, a null start returns A and leaves cursor on B.
	 */
	LinkedNode advanceFrom(LinkedNode start) {
		LinkedNode node;
		if(null == start) {
			node = this.sentinel.next2;
		} else {
			node = start;
		}

		if(node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next2;
			return node;
		}
	}

   LinkedNode stepFrom(LinkedNode start, byte check) {
      try {
         LinkedNode node;
         if(null == start) {
            // A null start with check 13 or below throws; the callers here pass 94, 64 and 30, so
            // they always reach the head.
            if(check <= 13) {
               throw new IllegalStateException();
            }

            node = this.sentinel.next2;
         } else {
            node = start;
         }

         if(node == this.sentinel) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = node.next2;
            return node;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tu.o(" + ')');
      }
   }

	/**
	 * At the sentinel this clears cursor and returns null only when check is Integer.MAX_VALUE;
	 * any other check throws there instead.
	 */
	public LinkedNode nextNode(int check) {
      try {
         LinkedNode node = this.cursor;
         if (node == this.sentinel) {
            if (check != Integer.MAX_VALUE) {
               throw new IllegalStateException();
            } else {
               this.cursor = null;
               return null;
            }
         } else {
            this.cursor = node.next2;
            return node;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tu.a(" + ')');
      }
   }

	public int countChecked(int check) {
      try {
         LinkedNode node = this.sentinel.next2;

         int count;
         for(count = 0; node != this.sentinel; node = node.next2) {
            if(check == 664042610) {
               throw new IllegalStateException();
            }

            ++count;
         }

         return count;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tu.x(" + ')');
      }
   }

	@Override
	public Iterator iterator() {
      try {
         return new NodeIterator(this);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tu.iterator(" + ')');
      }
   }

	public Iterator newIterator() {
      return new NodeIterator(this);
   }

	public Iterator newIteratorAlt() {
      return new NodeIterator(this);
   }

	/**
	 * Same step as nextNode without the check. With cursor on B in a ring A, B, it returns B, and
	 * the next call finds the sentinel and returns null.
	 */
	public LinkedNode next(int guard) {
      LinkedNode node = this.cursor;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next2;
         return node;
      }
   }

	/**
	 * Links the node just before the sentinel, making it the new tail. The node's own links are
	 * set before its neighbours are repointed, because the last two lines reach those neighbours
	 * through node.prev and node.next2.
	 */
	public void appendNode(LinkedNode node) {
      if (node.prev != null) {
         node.unlinkChecked2(1996576260);
      }

      node.prev = this.sentinel.prev;
      node.next2 = this.sentinel;
      node.prev.next2 = node;
      node.next2.prev = node;
   }

	/**
	 * Links node straight after previous, so passing the sentinel puts it at the head; previous
	 * must already be in a ring, or its next2 is not a node.
	 */
	public static void insertAfter(LinkedNode node, LinkedNode previous) {
      if (node.prev != null) {
         node.unlinkChecked2(1885530251);
      }

      node.prev = previous;
      node.next2 = previous.next2;
      node.prev.next2 = node;
      node.next2.prev = node;
   }

	public LinkedNode popFirst() {
      LinkedNode node = this.sentinel.next2;
      if (this.sentinel == node) {
         return null;
      } else {
         node.unlinkChecked2(1936097148);
         return node;
      }
   }

	/**
	 * The self-linked sentinel is what lets every loop and step stop at the sentinel rather than
	 * test for null.
	 */
	public RingList() {
      try {
         this.sentinel = new LinkedNode();
         this.sentinel.next2 = this.sentinel;
         this.sentinel.prev = this.sentinel;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tu.<init>(" + ')');
      }
   }

	/**
	 * The guard is ignored; this seeds the cursor through stepFrom and returns the head without
	 * unlinking it, or null when empty. first and headNode behave the same.
	 */
	public LinkedNode peekFirst(int guard) {
		return this.stepFrom((LinkedNode)null, (byte)94);
	}

	public void appendNodeChecked(LinkedNode node, int check) {
      try {
         if(node.prev != null) {
            if(check != 1673179879) {
               while(true) {
               }
            }

            node.unlinkChecked2(1898344463);
         }

         node.prev = this.sentinel.prev;
         node.next2 = this.sentinel;
         node.prev.next2 = node;
         node.next2.prev = node;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tu.k(" + ')');
      }
   }

	LinkedNode stepForward(LinkedNode start) {
		LinkedNode node;
		if(null == start) {
			node = this.sentinel.next2;
		} else {
			node = start;
		}

		if(node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next2;
			return node;
		}
	}

	public LinkedNode first(int guard) {
		return this.stepFrom((LinkedNode)null, (byte)64);
	}

	public LinkedNode takeCursorNode() {
		LinkedNode node = this.cursor;
		if(node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next2;
			return node;
		}
	}

	public LinkedNode pollHead() {
		LinkedNode node = this.sentinel.next2;
		if(this.sentinel == node) {
			return null;
		} else {
			node.unlinkChecked2(2026954636);
			return node;
		}
	}

	public int sizeOf() {
		LinkedNode node = this.sentinel.next2;

		int count;
		for(count = 0; node != this.sentinel; node = node.next2) {
			++count;
		}

		return count;
	}

	public LinkedNode headNode(int check) {
      try {
         return this.stepFrom((LinkedNode)null, (byte)30);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tu.p(" + ')');
      }
   }

	public int sizeOfRing() {
		LinkedNode node = this.sentinel.next2;

		int count;
		for(count = 0; node != this.sentinel; node = node.next2) {
			++count;
		}

		return count;
	}

	public int countAll() {
		LinkedNode node = this.sentinel.next2;

		int count;
		for(count = 0; node != this.sentinel; node = node.next2) {
			++count;
		}

		return count;
	}

	/**
	 * Returns 12 whatever check is.
	 */
	public static int version(int check) {
      try {
         return 12;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tu.p(" + ')');
      }
   }

	/**
	 * Takes three values at the adjusted intStackSize times 1830323725. The first is shifted into
	 * the high 16 bits and ORed with the second, so 3 and 5 give 196613. The third value goes to
	 * sendItemAction with code 8.
	 */
	static final void readStackInt(ScriptState state, byte check) {
      try {
         state.intStackSize -= -1114461617;
         int packedArg = state.intStack[state.intStackSize * 1830323725] << 16 | state.intStack[1830323725 * state.intStackSize + 1];
         int value = state.intStack[state.intStackSize * 1830323725 + 2];
         ObjectDefinitionLoader.sendItemAction(8, packedArg, value, "", (byte)-74);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tu.anb(" + ')');
      }
   }

	/**
	 * Takes an index and two values cut to short, so 70000 becomes 4464. Only an index from 0 to 4
	 * changes the widget.
	 */
	static final void applyTileAt(WidgetNode widget, WidgetGroup group, ScriptState state, int check) {
      try {
         state.intStackSize -= -1114461617;
         int index = state.intStack[1830323725 * state.intStackSize];
         short firstValue = (short)state.intStack[1 + 1830323725 * state.intStackSize];
         short secondValue = (short)state.intStack[state.intStackSize * 1830323725 + 2];
         if(index >= 0) {
            if(check <= -285264512) {
               throw new IllegalStateException();
            }

            if(index < 5) {
               widget.setVertexTexChecked(index, firstValue, secondValue, (byte)-12);
               ViewRenderer.markSessionSlot(widget, 449630542);
               // A request goes out only when the multiplied stateKey is -1 and the group is
               // hidden; a check at or below -285264512 returns first.
               if(892596323 * widget.stateKey == -1 && !group.visible) {
                  if(check <= -285264512) {
                     return;
                  }

                  AnimationLoader.requestAction(widget.entityHashBase * 1036543307, index, (byte)92);
               }

            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tu.gr(" + ')');
      }
   }
}
