/*
 * Keeps Node2 objects in a circular doubly linked ring around a sentinel head that holds no data,
 * so an empty queue is head linked to itself and inserts never meet a null neighbour. Nodes join
 * at the tail (just before head) or at the front (just after head), leave through Node2.unlink,
 * and a whole ring can be spliced onto another queue's tail. A single cursor field is set by the
 * methods that start a walk and moved forward or back by the step methods until they reach head.
 * size, isEmpty, add, clear, toArray and iterator map onto these operations, the other Collection
 * queries always throw, and a few static helpers for script state and named nodes also live here.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * Implements raw Iterable and Collection, so elements come out as Object and add casts each one to
 * Node2.
 */
public class NodeQueue implements Iterable, Collection {

   /**
    * head.next is the first element and head.previous the last; both point back to head when the
    * queue is empty.
    */
   public Node2 head;
   /**
    * Shared walk position: the next node a step returns, head once the walk has passed the last
    * node, and null after a step has returned null. Only one walk per queue can be in progress at
    * a time.
    */
   Node2 cursor;

   /**
    * Compares only the sentinel's link, so it costs the same at any length; hasNoNodes, isEmptyA
    * and isEmptyB do the same test.
    */
   public boolean isEmptyRing() {
      return head.next == head;
   }

   public void removeAllNodes(int check) {
      try {
         // Keeps taking whatever is first until only the sentinel remains; the loop ends only
         // because unlink takes each node out of this ring.
         while(this.head.next != this.head) {
            this.head.next.unlink(1777935567);
         }

      } catch (RuntimeException e) {
         // Failures are rethrown as whatever ErrorWrapper.wrapException returns, tagged with a
         // label; the same catch pattern recurs throughout the class.
         throw ErrorWrapper.wrapException(e, "tx.n(" + ')');
      }
   }

   public void linkLast(Node2 node, byte check) {
      try {
         // A node with a previous link is passed to unlink before its links are overwritten;
         // skipping that would leave its old neighbours still pointing at it.
         if(null != node.previous) {
            node.unlink(2034784057);
         }

         // Places the node between the current tail and head: its own links are set first, then
         // the old tail's next and head's previous are pointed at it. Example: ring [A] becomes
         // [A, node].
         node.previous = this.head.previous;
         node.next = this.head;
         node.previous.next = node;
         node.next.previous = node;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.k(" + ')');
      }
   }

   public void linkFirst(Node2 node, byte check) {
      try {
         if(node.previous != null) {
            node.unlink(-1301866756);
         }

         // Mirror of linkLast, placing the node right after head so it becomes the first element:
         // [A] becomes [node, A].
         node.previous = this.head;
         node.next = this.head.next;
         node.previous.next = node;
         node.next.previous = node;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.d(" + ')');
      }
   }

   public Node2 takeFirst(byte check) {
      try {
         // Removes and returns the first node, or returns null when only the sentinel is left.
         Node2 node = this.head.next;
         if(this.head == node) {
            return null;
         } else {
            node.unlink(-312925304);
            return node;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.r(" + ')');
      }
   }

   /**
    * Returns the node under the cursor and moves the cursor to that node's successor. Start with
    * first, peek, get or firstCursor. At head it returns null and sets the cursor to null, and a
    * further call then throws NullPointerException on the null cursor.
    */
   public Node2 next(int guard) {
      Node2 node = this.cursor;
      if(this.head == node) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   public void transferAllFrom(NodeQueue target, int check) {
      try {
         // An empty ring returns here, whichever way the check test goes.
         if(this.head == this.head.next) {
            if(check >= -474316651) {
               return;
            }

            return;
         }

         // This queue is the source: every node moves, in order, onto the argument queue's tail,
         // and this queue ends empty.
         this.spliceAll(target, this.head.next, 1817598269);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.o(" + ')');
      }
   }

   public Node2 firstCursor(byte check) {
      try {
         // Starts a forward walk at the first node; the value passed is below cursorFrom's
         // threshold, so no guard throws.
         return this.cursorFrom((Node2)null, -1291152254);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.a(" + ')');
      }
   }

   @Override
   public int size() {
      try {
         // No count is stored, so each call walks the whole ring.
         return this.size(-1079018364);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.size(" + ')');
      }
   }

   /**
    * Tail insert that always reports true, as Collection.add expects when the collection changed.
    */
   boolean add(Node2 node, byte guard) {
      this.linkLast(node, (byte) -65);
      return true;
   }

   /**
    * Starts a backward walk, at the tail when start is null or otherwise at start, and leaves the
    * cursor on the predecessor of the returned node. Only a check of exactly -871263719 passes the
    * guards, and that is the value peekLast and nextFromHead pass.
    */
   Node2 nextCursorFrom(Node2 start, int check) {
      try {
         Node2 node;
         if(null == start) {
            if(check != -871263719) {
               do {
                  ;
               } while(true);
            }

            node = this.head.previous;
         } else {
            node = start;
         }

         // Reaching head means the ring is empty or the start was head itself; the result is then
         // null and the cursor is cleared.
         if(node == this.head) {
            if(check != -871263719) {
               throw new IllegalStateException();
            } else {
               this.cursor = null;
               return null;
            }
         } else {
            this.cursor = node.previous;
            return node;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.l(" + ')');
      }
   }

   /**
    * Same step as next, so it moves the cursor forward instead of leaving it in place.
    */
   public Node2 peekNext(int guard) {
      Node2 node = this.cursor;
      if(this.head == node) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   public NodeQueue() {
      try {
         this.head = new Node2();
         // The sentinel points to itself both ways, which is the empty state every other method
         // tests for.
         this.head.next = this.head;
         this.head.previous = this.head;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.<init>(" + ')');
      }
   }

   /**
    * Forward walk from the first node, like firstCursor, peek and get; returns null on an empty
    * queue.
    */
   public Node2 first(int guard) {
      return this.cursorFrom((Node2)null, -1331477238);
   }

   @Override
   public boolean isEmpty() {
      try {
         // The value 1340217788 is above isEmptyCore's 667323627 threshold, so only the plain
         // comparison decides the result.
         return this.isEmptyCore(1340217788);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.isEmpty(" + ')');
      }
   }

   Node2[] toNodeArray(short check) {
      try {
         // One pass sizes the array and a second fills it front to back. The guard throws only for
         // check at or below 9472; toArray, snapshotNodes and snapshotNodesB pass 19515, 18066 and
         // 25290.
         Node2[] nodes = new Node2[this.size(-2042722119)];
         int index = 0;

         for(Node2 node = this.head.next; this.head != node; node = node.next) {
            if(check <= 9472) {
               throw new IllegalStateException();
            }

            nodes[index++] = node;
         }

         return nodes;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.e(" + ')');
      }
   }

   @Override
   public Iterator iterator() {
      try {
         return new LinkedListIterator(this);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.iterator(" + ')');
      }
   }

   /**
    * Inserts right after head, making the node the first element, the same placement as linkFirst
    * but with no catch block.
    */
   public void appendNode(Node2 node) {
      if(node.previous != null) {
         node.unlink(-733305283);
      }

      node.previous = this.head;
      node.next = this.head.next;
      node.previous.next = node;
      node.next.previous = node;
   }

   /**
    * Always throws a bare RuntimeException that is not wrapped; the other reject methods behave
    * the same way.
    */
   public boolean rejectBulkA(Collection collection) {
      throw new RuntimeException();
   }

   @Override
   public boolean contains(Object object) {
      try {
         // Membership is not supported: every call ends in the wrapped exception, and containsAll,
         // addAll, retainAll, remove and removeAll behave the same way.
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.contains(" + ')');
      }
   }

   @Override
   public Object[] toArray() {
      try {
         // Returns a new Node2[] on each call, holding every node from front to back.
         return this.toNodeArray((short) 19515);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.toArray(" + ')');
      }
   }

   /**
    * Only check values below -99360503 reach the count. size(), sizeNow, toNodeArray, toNodeArrayB
    * and toNodeArrayC all pass such values, for example -1079018364 from size().
    */
   public int size(int check) {
      try {
         int count = 0;

         for(Node2 node = this.head.next; node != this.head; node = node.next) {
            if(check >= -99360503) {
               throw new IllegalStateException();
            }

            ++count;
         }

         return count;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.g(" + ')');
      }
   }

   boolean insertNode(Node2 node, byte check) {
      try {
         // Backs add(Object), addObject and addObjectB, so every Collection-style add goes to the
         // tail.
         this.linkLast(node, (byte) -69);
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.z(" + ')');
      }
   }

   public boolean rejectCollection(Collection collection) {
      throw new RuntimeException();
   }

   @Override
   public boolean containsAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.containsAll(" + ')');
      }
   }

   @Override
   public boolean addAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.addAll(" + ')');
      }
   }

   public void unlinkEach() {
      // Same drain as removeAllNodes without the wrapping catch; clear(int) and drainAllB repeat
      // it.
      while(this.head.next != this.head) {
         this.head.next.unlink(-2002218927);
      }

   }

   @Override
   public boolean retainAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.retainAll(" + ')');
      }
   }

   @Override
   public void clear() {
      try {
         this.removeAllNodes(383030754);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.clear(" + ')');
      }
   }

   @Override
   public boolean add(Object object) {
      try {
         // Anything that is not a Node2 fails the cast with ClassCastException, and that failure
         // is wrapped like any other.
         return this.insertNode((Node2)object, (byte) -80);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.add(" + ')');
      }
   }

   @Override
   public boolean equals(Object object) {
      try {
         // Uses Object identity, so two queues holding the same nodes are still unequal; hashCode
         // also uses Object's hash.
         return super.equals(object);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.equals(" + ')');
      }
   }

   public Node2 peekLast(byte check) {
      try {
         // Starts a backward walk at the tail; continue it with prevCursor, prevCursorB or
         // prevCursorC.
         return this.nextCursorFrom((Node2)null, -871263719);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.s(" + ')');
      }
   }

   public int sizeNow() {
      // Linear-time count, like size().
      return this.size(-1914599805);
   }

   public boolean rejectObject(Object object) {
      throw new RuntimeException();
   }

   public boolean hasNoNodes() {
      return this.head.next == this.head;
   }

   public boolean rejectObjectB(Object object) {
      throw new RuntimeException();
   }

   public boolean rejectBulkB(Collection collection) {
      throw new RuntimeException();
   }

   public boolean rejectObjectC(Object object) {
      throw new RuntimeException();
   }

   public Node2 poll(byte check) {
      // Same removal as takeFirst, without the catch.
      Node2 node = this.head.next;
      if(this.head == node) {
         return null;
      } else {
         node.unlink(243916460);
         return node;
      }
   }

   public Object[] snapshotNodes() {
      // Fresh array on every call, so changing it does not touch the ring.
      return this.toNodeArray((short) 18066);
   }

   public Iterator iterateNodes() {
      // Builds a new LinkedListIterator over this queue on each call; iterateNodesB and
      // iterateNodesC do the same.
      return new LinkedListIterator(this);
   }

   public Iterator iterateNodesB() {
      return new LinkedListIterator(this);
   }

   public Iterator iterateNodesC() {
      return new LinkedListIterator(this);
   }

   /**
    * Starts a forward walk at start, or at the first node when start is null, and leaves the
    * cursor on the returned node's successor. Both guards throw for check at or above -1164208949.
    * firstCursor, first, peek and get pass lower values such as -1291152254, so they get the node,
    * or null on an empty ring.
    */
   Node2 cursorFrom(Node2 start, int check) {
      try {
         Node2 node;
         if(start == null) {
            if(check >= -1164208949) {
               throw new IllegalStateException();
            }

            node = this.head.next;
         } else {
            node = start;
         }

         // A start of head, or a null start on an empty ring, yields null and clears the cursor.
         if(this.head == node) {
            if(check >= -1164208949) {
               throw new IllegalStateException();
            } else {
               this.cursor = null;
               return null;
            }
         } else {
            this.cursor = node.next;
            return node;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.x(" + ')');
      }
   }

   public int identityHashA() {
      // Object's identity hash, the same value hashCode returns; identityHashB and identityHashC
      // match it.
      return super.hashCode();
   }

   public int identityHashB() {
      return super.hashCode();
   }

   public boolean identityEquals(Object object) {
      return super.equals(object);
   }

   public boolean rejectObjectD(Object object) {
      throw new RuntimeException();
   }

   public void clear(int guard) {
      // Unwrapped drain, identical to unlinkEach.
      while(this.head.next != this.head) {
         this.head.next.unlink(-2072424467);
      }

   }

   public void drainAllB() {
      while(this.head.next != this.head) {
         this.head.next.unlink(-697973847);
      }

   }

   public void prependNode(Node2 node) {
      if(null != node.previous) {
         node.unlink(-1651667360);
      }

      // Inserts just before head, so the node becomes the new tail, the same placement as
      // linkLast; prependNodeB repeats this.
      node.previous = this.head.previous;
      node.next = this.head;
      node.previous.next = node;
      node.next.previous = node;
   }

   public void prependNodeB(Node2 node) {
      if(null != node.previous) {
         node.unlink(890620576);
      }

      node.previous = this.head.previous;
      node.next = this.head;
      node.previous.next = node;
      node.next.previous = node;
   }

   /**
    * Starts a backward walk like nextCursorFrom but with no guard; cursorAfterB is identical.
    */
   Node2 cursorAfter(Node2 start) {
      Node2 node;
      if(null == start) {
         node = this.head.previous;
      } else {
         node = start;
      }

      if(node == this.head) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.previous;
         return node;
      }
   }

   /**
    * Detaches the run from first to the tail of this ring and appends it, in order, to the tail of
    * target. Example: this [A, B, C] with first B and target [X] ends as this [A] and target [X,
    * B, C].
    */
   void spliceInto(NodeQueue target, Node2 first) {
      Node2 last = this.head.previous;
      // These two steps close this ring just before first. When first is head the run is empty,
      // the steps change nothing, and the test below skips the attach.
      this.head.previous = first.previous;
      first.previous.next = this.head;
      if(first != this.head) {
         first.previous = target.head.previous;
         first.previous.next = first;
         last.next = target.head;
         target.head.previous = last;
      }

   }

   /**
    * Inserts node directly before successor in whatever ring successor belongs to; passing a
    * queue's head as successor makes the node that queue's tail.
    */
   public static void linkBefore(Node2 node, Node2 successor) {
      if(null != node.previous) {
         node.unlink(-1218355240);
      }

      node.previous = successor.previous;
      node.next = successor;
      node.previous.next = node;
      node.next.previous = node;
   }

   /**
    * Appends at the tail (client.commandQueue). guess: the same as linkLast, the only tail insert.
    */
   public void enqueue(Node2 node, int guard) {
      this.linkLast(node, (byte) -118);
   }

   boolean addLast(Node2 node, byte guard) {
      // Tail insert reporting true, the same as add(Node2, byte), addNodeC and addNodeD.
      this.linkLast(node, (byte) -118);
      return true;
   }

   public boolean rejectBulkC(Collection collection) {
      throw new RuntimeException();
   }

   public void moveAllTo(NodeQueue target) {
      // Same transfer as transferAllFrom: this queue's nodes go to target's tail and this queue
      // ends empty, while an empty queue skips the splice. moveAllToB and moveAllToC are
      // identical.
      if(this.head != this.head.next) {
         this.spliceAll(target, this.head.next, -1903426098);
      }
   }

   public void moveAllToB(NodeQueue target) {
      if(this.head != this.head.next) {
         this.spliceAll(target, this.head.next, 812187568);
      }
   }

   public void moveAllToC(NodeQueue target) {
      if(this.head != this.head.next) {
         this.spliceAll(target, this.head.next, 1563757336);
      }
   }

   public boolean addObject(Object object) {
      // Tail insert through insertNode; a non-Node2 argument fails the cast.
      return this.insertNode((Node2)object, (byte) -15);
   }

   public Node2 nextCursorC(int check) {
      try {
         // Forward step identical to next, but with the wrapping catch.
         Node2 node = this.cursor;
         if(this.head == node) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = node.next;
            return node;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.u(" + ')');
      }
   }

   /**
    * Same splice as spliceInto, with a guard added.
    */
   void spliceAll(NodeQueue target, Node2 first, int check) {
      try {
         Node2 last = this.head.previous;
         this.head.previous = first.previous;
         first.previous.next = this.head;
         if(first != this.head) {
            // Returns only for a check of -549306174; transferAllFrom and moveAllTo, B and C pass
            // other values, so for these callers the run is always attached to target.
            if(check == -549306174) {
               return;
            }

            first.previous = target.head.previous;
            first.previous.next = first;
            last.next = target.head;
            target.head.previous = last;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.p(" + ')');
      }
   }

   public Node2 nextFromHead() {
      // Starts the backward walk at the tail, exactly as peekLast does.
      return this.nextCursorFrom((Node2)null, -871263719);
   }

   Node2 cursorAfterB(Node2 start) {
      Node2 node;
      if(null == start) {
         node = this.head.previous;
      } else {
         node = start;
      }

      if(node == this.head) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.previous;
         return node;
      }
   }

   /**
    * Backward step: returns the cursor node and moves the cursor to its predecessor. At head it
    * returns null and clears the cursor when check is negative, and throws when check is zero or
    * more.
    */
   public Node2 prevCursor(byte check) {
      try {
         Node2 node = this.cursor;
         if(this.head == node) {
            if(check >= 0) {
               throw new IllegalStateException();
            } else {
               this.cursor = null;
               return null;
            }
         } else {
            this.cursor = node.previous;
            return node;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.v(" + ')');
      }
   }

   public boolean rejectBulkD(Collection collection) {
      throw new RuntimeException();
   }

   public void appendNodeB(Node2 node) {
      // Front insert, identical to appendNode.
      if(node.previous != null) {
         node.unlink(-997413724);
      }

      node.previous = this.head;
      node.next = this.head.next;
      node.previous.next = node;
      node.next.previous = node;
   }

   public Node2 nextCursorD() {
      // Forward step identical to next.
      Node2 node = this.cursor;
      if(this.head == node) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   public Node2 prevCursorB() {
      // Backward step like prevCursor with no guard; prevCursorC is identical.
      Node2 node = this.cursor;
      if(this.head == node) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.previous;
         return node;
      }
   }

   public Node2 prevCursorC() {
      Node2 node = this.cursor;
      if(this.head == node) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.previous;
         return node;
      }
   }

   public int countSlow() {
      // Linear-time count without any guard; countSlowB is identical.
      int count = 0;

      for(Node2 node = this.head.next; node != this.head; node = node.next) {
         ++count;
      }

      return count;
   }

   public int countSlowB() {
      int count = 0;

      for(Node2 node = this.head.next; node != this.head; node = node.next) {
         ++count;
      }

      return count;
   }

   @Override
   public boolean remove(Object object) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.remove(" + ')');
      }
   }

   public boolean isEmptyA() {
      return this.head.next == this.head;
   }

   public Node2 peek(byte check) {
      // Returns the first node without removing it, but it does move the cursor past that node.
      return this.cursorFrom((Node2)null, -1269807205);
   }

   public boolean isEmptyB() {
      return this.head.next == this.head;
   }

   Node2[] toNodeArrayB() {
      // Same two-pass copy as toNodeArray without the guard or catch; toNodeArrayC is identical.
      Node2[] nodes = new Node2[this.size(-1547371487)];
      int index = 0;

      for(Node2 node = this.head.next; this.head != node; node = node.next) {
         nodes[index++] = node;
      }

      return nodes;
   }

   Node2[] toNodeArrayC() {
      Node2[] nodes = new Node2[this.size(-369337209)];
      int index = 0;

      for(Node2 node = this.head.next; this.head != node; node = node.next) {
         nodes[index++] = node;
      }

      return nodes;
   }

   public boolean isEmptyC() {
      return this.isEmptyCore(1988514606);
   }

   /**
    * The guard sits only on the empty branch; isEmpty and isEmptyC pass 1340217788 and 1988514606,
    * both above 667323627, so it is skipped.
    */
   public boolean isEmptyCore(int check) {
      try {
         boolean empty;
         if(this.head.next == this.head) {
            if(check <= 667323627) {
               do {
                  ;
               } while(true);
            }

            empty = true;
         } else {
            empty = false;
         }

         return empty;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.h(" + ')');
      }
   }

   public int identityHashC() {
      return super.hashCode();
   }

   boolean addNodeD(Node2 node) {
      // Tail insert reporting true; addNodeC is identical.
      this.linkLast(node, (byte) -18);
      return true;
   }

   boolean addNodeC(Node2 node) {
      this.linkLast(node, (byte) -109);
      return true;
   }

   public Node2 get(byte check) {
      // The byte is not an index: this always starts a forward walk at the first node, like peek.
      return this.cursorFrom((Node2)null, -1542394171);
   }

   public boolean rejectBulkE(Collection collection) {
      throw new RuntimeException();
   }

   public boolean rejectBulkF(Collection collection) {
      throw new RuntimeException();
   }

   @Override
   public int hashCode() {
      try {
         return super.hashCode();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.hashCode(" + ')');
      }
   }

   public boolean rejectBulkG(Collection collection) {
      throw new RuntimeException();
   }

   public boolean rejectBulkH(Collection collection) {
      throw new RuntimeException();
   }

   @Override
   public boolean removeAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.removeAll(" + ')');
      }
   }

   public boolean rejectObjectF(Object object) {
      throw new RuntimeException();
   }

   public boolean rejectBulkI(Collection collection) {
      throw new RuntimeException();
   }

   @Override
   public Object[] toArray(Object[] array) {
      try {
         int index = 0;

         for(Node2 node = this.head.next; node != this.head; node = node.next) {
            array[index++] = node;
         }

         return array;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.toArray(" + ')');
      }
   }

   public void clearNodes() {
      // Same drain as clear().
      this.removeAllNodes(770910464);
   }

   public boolean addObjectB(Object object) {
      return this.insertNode((Node2)object, (byte) -76);
   }

   public Object[] snapshotNodesB() {
      return this.toNodeArray((short) 25290);
   }

   static final void readBoolFlag(ScriptState state, int check) {
      try {
         boolean flag;
         // Changes state.intStackSize in place and then reads the int stack at the index derived
         // from the new size. An entry of exactly 1 sets the flag and any other value clears it.
         if(state.intStack[(state.intStackSize -= -1803142971) * 1830323725] == 1) {
            if(check <= -963968174) {
               do {
                  ;
               } while(true);
            }

            flag = true;
         } else {
            flag = false;
         }

         // guess: the flag nothing else sets that suspends script-sent packets (HashedNames.sendPacketString).
         client.blockSend = flag;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.ael(" + ')');
      }
   }

   static final void executeIntCompare(ScriptState state, byte check) {
      try {
         // firstIndex and secondIndex come from the same adjusted size and name two adjacent
         // slots, the second directly after the first.
         int firstIndex = (state.intStackSize -= 688681354) * 1830323725;
         int secondIndex = 1 + state.intStackSize * 1830323725;
         SceneRef frame;
         // useSecondary picks secondaryRef over primaryRef; on that path a check of 32 or more
         // throws.
         if(state.useSecondary) {
            if(check >= 32) {
               throw new IllegalStateException();
            }

            frame = state.secondaryRef;
         } else {
            frame = state.primaryRef;
         }

         // The second adjustment must follow both reads, because both indices depend on the size
         // before it. selectFrom's answer is then written as 1 or 0 into the slot just below the
         // new position.
         int resultIndex = (state.intStackSize -= 1803142971) * 1830323725;
         state.intStack[resultIndex - 1] = frame.selectFrom(state.context.key, state.intStack[firstIndex], state.intStack[secondIndex], -1901678556)?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.aqj(" + ')');
      }
   }

   static void createConfigured(int id, int primary, int secondary, int tertiary, byte check) {
      try {
         // Fetches or creates the NamedNode for id under the fixed first argument 4 and calls
         // requeueCheck on it before storing anything. Each of the three values is then stored
         // scaled by its own multiplier.
         NamedNode node = NamedNode.lookupOrCreate(4, id);
         node.requeueCheck(1879395907);
         node.primaryValue = -52267963 * primary;
         node.secondaryValue = 1404801031 * secondary;
         node.tertiaryValue = 437353997 * tertiary;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tx.ak(" + ')');
      }
   }

   /**
    * The menu sort (OpcodeMapper) empties its two lists with clear, refills them with linkLast and
    * hands them back with transferAllFrom under these names. Guess: the sort only splits the
    * entries in two, each list keeping the order the entries came in.
    */
   public void clearAll(int guard) {
      // Delegates to clear(int), which drains the ring and does not read guard.
      this.clear(guard);
   }

   public void insertSorted(Node2 node, byte guard) {
      // Appends at the tail with no ordering step; guard is passed to linkLast, which does not
      // read it.
      this.linkLast(node, guard);
   }

   public void rebuildFrom(NodeQueue target, int guard) {
      // Moves this queue's nodes onto target's tail, not the other way round.
      this.transferAllFrom(target, guard);
   }
}
