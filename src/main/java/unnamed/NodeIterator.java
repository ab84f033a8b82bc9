/*
 * Walks a RingList, a ring whose sentinel marks both its start and its end, by following each
 * node's next2 link. nextNode holds the node the next call will return, and lastReturned the node
 * the removal methods unlink. Removing clears lastReturned, so a second removal without another
 * next in between throws IllegalStateException. restart matches firstElement and advance matches
 * next. removeLast and removeCurrent match remove, and the three has- methods match hasNext.
 */
package unnamed;

import java.util.Iterator;

public class NodeIterator implements Iterator {
   /**
    * Starts at sentinel.next2, which for an empty list is the sentinel itself.
    */
   LinkedNode nextNode;
   RingList list;
   LinkedNode lastReturned;
   // The group of the queued sound file, kept scaled: read as pendingGroup * 1603348885.
   static int pendingGroup;

   /**
    * Rewinds to the first node and forgets the last returned one, so calling remove right after a
    * reset throws.
    */
   void reset(byte guard) {
      try {
         this.nextNode = this.list.sentinel.next2;
         this.lastReturned = null;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("th.o(").append(')').toString());
      }
   }

   /**
    * Returns null for an empty list, because next meets the sentinel straight away.
    */
   public LinkedNode firstElement(byte guard) {
      try {
         this.reset((byte) 12);
         return (LinkedNode)this.next();
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("th.a(").append(')').toString());
      }
   }

   public void removeLast() {
      if(null == this.lastReturned) {
         throw new IllegalStateException();
      } else {
         this.lastReturned.unlinkChecked2(1837131346);
         this.lastReturned = null;
      }
   }

   @Override
   public Object next() {
      try {
         LinkedNode node = this.nextNode;
         // At the sentinel the walk ends: null is returned and recorded as lastReturned, so a
         // remove right after it throws.
         if(node == this.list.sentinel) {
            node = null;
            this.nextNode = null;
         } else {
            this.nextNode = node.next2;
         }

         this.lastReturned = node;
         return node;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("th.next(").append(')').toString());
      }
   }

   @Override
   public boolean hasNext() {
      try {
         return this.list.sentinel != this.nextNode;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("th.hasNext(").append(')').toString());
      }
   }

   @Override
   public void remove() {
      try {
         if(null == this.lastReturned) {
            throw new IllegalStateException();
         } else {
            // next has already moved nextNode past this node, so unlinking it leaves the walk free
            // to continue from the node that followed it.
            this.lastReturned.unlinkChecked2(1987824555);
            this.lastReturned = null;
         }
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("th.remove(").append(')').toString());
      }
   }

   /**
    * Positions the iterator just as reset does, on the first node after the sentinel.
    */
   public NodeIterator(RingList list) {
      try {
         this.lastReturned = null;
         this.list = list;
         this.nextNode = this.list.sentinel.next2;
         this.lastReturned = null;
      } catch(RuntimeException e) {
         throw TraceException.wrap(e, new StringBuilder().append("th.<init>(").append(')').toString());
      }
   }

   public LinkedNode restart() {
      this.reset((byte)12);
      return (LinkedNode)this.next();
   }

   public boolean hasNextEntry() {
      return this.list.sentinel != this.nextNode;
   }

   public boolean hasMore() {
      return this.list.sentinel != this.nextNode;
   }

   public boolean hasRemaining() {
      return this.list.sentinel != this.nextNode;
   }

   public Object advance() {
      LinkedNode node = this.nextNode;
      if(node == this.list.sentinel) {
         node = null;
         this.nextNode = null;
      } else {
         this.nextNode = node.next2;
      }

      this.lastReturned = node;
      return node;
   }

   public void removeCurrent() {
      if(null == this.lastReturned) {
         throw new IllegalStateException();
      } else {
         this.lastReturned.unlinkChecked2(1923740279);
         this.lastReturned = null;
      }
   }
}
