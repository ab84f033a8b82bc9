/*
 * Keeps values under long keys within a slot budget, evicting the least recently used entries and
 * demoting aged entries to soft holders. Each entry sits both in the HashTable, for lookup by key,
 * and in the RingList queue. The queue's head is evicted first and its tail receives inserted or
 * freshly read entries. Removals unlink an entry from both structures and return its slots to
 * usedSlots. New entries are strong ObjectWrapper nodes; expiry swaps old ones for SoftValueHolder
 * nodes, whose values can come back null and are then dropped, while reading a live soft entry
 * promotes it back to a strong one. The class also carries static script and setup helpers that do
 * not touch the cache.
 */
package unnamed;

public final class ObjectCache3
{
	/**
	 * Continues the table's own iteration, started by findValue's table.first call, and returns
	 * the first entry value that is not null. Entries found with a null value are dropped from
	 * both structures and their slots returned to the budget. Returns null once the iteration runs
	 * out.
	 */
	public Object nextValueOrNull()
	{
		AbstractValue localAbstractValue = (AbstractValue) table.next(1597281685);

		while (null != localAbstractValue)
		{
			Object localObject = localAbstractValue.getValueAt(-889125489);

			if (null != localObject)
				return localObject;

			// The next entry is fetched before the current one is unlinked, so the iteration
			// advances from a node that is still in the table.
			AbstractValue removed = localAbstractValue;
			localAbstractValue = (AbstractValue) table.next(1597281685);

			removed.unlink(1777794576);
			removed.unlinkSecondary(1865031228);

			usedSlots += removed.capacity * -1500592229;
		}

		return null;
	}

	/**
	 * Same walk as nextValueOrNull; despite the name, it also removes the cleared entries it
	 * passes.
	 */
	public Object peekValue()
	{
		AbstractValue localAbstractValue = (AbstractValue) table.next(1597281685);

		while (null != localAbstractValue)
		{
			Object localObject = localAbstractValue.getValueAt(-725777963);

			if (null != localObject)
				return localObject;

			AbstractValue removed = localAbstractValue;
			localAbstractValue = (AbstractValue) table.next(1597281685);

			removed.unlink(1160193848);
			removed.unlinkSecondary(2096495635);

			usedSlots += removed.capacity * -1500592229;
		}

		return null;
	}

	/**
	 * Free-slot budget in scaled form. It is set from slots at setup, reduced by each insert,
	 * restored on removal, and read back by getUsedSlots, getSize, getUsedCount and getSlotCount.
	 * Inserts evict entries while its read-back value is negative.
	 */
	int usedSlots;

	/**
	 * Total slot count in a separate scaled form; getCapacity reads it back, and the oversize
	 * checks and resets compare against or convert it.
	 */
	int capacity;

	/**
	 * Lookup by key; it also holds the iteration position used by the next-based finders.
	 */
	HashTable table;

	/**
	 * Recency order over the same entries: the head is evicted first, and the tail holds the entry
	 * most recently inserted or read.
	 */
	RingList queue;

	/**
	 * Same walk as nextValueOrNull, with any RuntimeException rewrapped.
	 */
	public Object pollValue(int guard)
	{
		try
		{
			AbstractValue localAbstractValue = (AbstractValue) table.next(1597281685);

			while (null != localAbstractValue)
			{
				Object localObject = localAbstractValue.getValueAt(-616803602);

				if (null != localObject)
					return localObject;

				AbstractValue removed = localAbstractValue;
				localAbstractValue = (AbstractValue) table.next(1597281685);

				removed.unlink(1100619963);
				removed.unlinkSecondary(1848358781);

				usedSlots += removed.capacity * -1500592229;
			}

			return null;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.v(").append(')').toString());
		}
	}

	/**
	 * Counts queue entries for which isSoft is false, that is, strong entries; soft ones are
	 * skipped. An empty queue gives 0.
	 */
	public int countUnlinked()
	{
		int i = 0;

		for (AbstractValue localAbstractValue = (AbstractValue) queue.first((short) -1020); localAbstractValue != null; localAbstractValue = (AbstractValue) queue.next(2147483647))
			if (!localAbstractValue.isSoft((byte) -49))
				i++;

		return i;
	}

	/**
	 * Ages entries and drops or demotes them against tick. A soft entry whose value was cleared is
	 * removed and its slots returned; a soft entry still holding a value stays. Each strong
	 * entry's age is bumped by one step in scaled form. Once the read-back age exceeds tick, the
	 * entry is replaced by a SoftValueHolder carrying the same value, key and slot count.
	 */
	public void expireEntries(int tick)
	{
		for (AbstractValue localAbstractValue = (AbstractValue) queue.first((short) -15904); null != localAbstractValue; localAbstractValue = (AbstractValue) queue.next(2147483647))
			if (localAbstractValue.isSoft((byte) -20))
			{
				if (localAbstractValue.getValueAt(1109491908) == null)
				{
					localAbstractValue.unlink(588824517);
					localAbstractValue.unlinkSecondary(2037724090);

					usedSlots += localAbstractValue.capacity * -1500592229;
				}
			}
			else if ((localAbstractValue.age += 1040335879513336121L) * 9043297622262265097L > tick)
			{
				// The holder carries the entry's slot count read back from capacity, so the swap
				// leaves the budget unchanged and no slots are returned below.
				SoftValueHolder localSoftValueHolder = new SoftValueHolder(localAbstractValue.getValueAt(1908300918), localAbstractValue.capacity * 572038163);

				// Registers the holder under the same key, read back from the entry's scaled key
				// field.
				table.put(localSoftValueHolder, localAbstractValue.key * -9109469111764941579L);
				// The holder is linked next to the old entry before the old one is unlinked, so it
				// takes up the old entry's place in the queue.
				TextDefinition.insertNodeAfter(localSoftValueHolder, localAbstractValue, -1001122800);

				localAbstractValue.unlink(-184284762);
				localAbstractValue.unlinkSecondary(2046612278);
			}
	}

	/**
	 * Removes the entry stored under key, if any; a missing key changes nothing because removeNode
	 * ignores null.
	 */
	public void removeByKey(long key)
	{
		try
		{
			removeNode((AbstractValue) table.get(key), (byte) 8);

			return;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.k(").append(')').toString());
		}
	}

	/**
	 * Inserts value at a cost of one slot through insertEntry.
	 */
	public void putEntry(Object value, long key)
	{
		try
		{
			insertEntry(value, key, 1, 496142488);

			return;
		}
		catch (RuntimeException localRuntimeException)
		{
            throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.b(").append(')').toString());
        }
	}

	/**
	 * Stores value under key at a cost of slots, replacing any entry with that key and evicting
	 * the least recent entries until the budget fits. Every put method in this class passes a
	 * guard above -820573160. For those callers an oversize request throws IllegalStateException,
	 * and eviction runs until the budget is non-negative.
	 */
	public void insertEntry(Object value, long key, int slots, int guard)
	{
        try
		{
            if (slots > 1098060177 * capacity)
				if (guard <= -820573160)
					return;
				else
					throw new IllegalStateException();
            // Removing the old entry first returns its slots, so replacing a key does not count
            // its cost twice.
            removeByKey(key);

            // Example: with a capacity of 10 and 2 slots free, inserting 5 slots leaves -3, so
            // head entries are evicted until at least 3 more slots are free.
            usedSlots -= slots * -1596717223;

            while (-1663708951 * usedSlots < 0)
			{
				if (guard <= -820573160)
                    return;
                AbstractValue localAbstractValue1 = (AbstractValue) queue.headNode(1408611258);

                removeNode(localAbstractValue1, (byte) 8);
            }

            // New entries are always strong; each is appended at the tail with its age reset to 0.
            AbstractValue localAbstractValue2 = new ObjectWrapper(value, slots);

            table.put(localAbstractValue2, key);

            queue.appendNodeChecked(localAbstractValue2, 1673179879);

            localAbstractValue2.age = 0L;

            return;
        }
		catch (RuntimeException localRuntimeException)
		{
            throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.r(").append(')').toString());
        }
	}

	/**
	 * Same aging pass as expireEntries, with copyTick as the limit. A guard at or below 2002716813
	 * throws IllegalStateException on reaching any soft entry, or any strong entry old enough to
	 * demote.
	 */
	public void expireOlder(int copyTick, int guard)
	{
        try
		{
            for (AbstractValue localAbstractValue1 = (AbstractValue) queue.first((short) -30508); null != localAbstractValue1; localAbstractValue1 = (AbstractValue) queue.next(2147483647))
			{
				if (localAbstractValue1.isSoft((byte)16))
				{
					if (guard <= 2002716813)

						throw new IllegalStateException();

					if (localAbstractValue1.getValueAt(-1034579547) == null)
					{
						if (guard <= 2002716813)
							throw new IllegalStateException();

						localAbstractValue1.unlink(-1387328741);
						localAbstractValue1.unlinkSecondary(1913171039);

						usedSlots += localAbstractValue1.capacity * -1500592229;
					}
					continue;
				}
				// The age is bumped for every strong entry, even one that stays, so repeated calls
				// keep aging it.
				if ((localAbstractValue1.age += 1040335879513336121L) * 9043297622262265097L <= copyTick)
					continue;
				if (guard <= 2002716813)
					throw new IllegalStateException();

				SoftValueHolder localSoftValueHolder = new SoftValueHolder(localAbstractValue1.getValueAt(-1598450258), localAbstractValue1.capacity * 572038163);

				table.put(localSoftValueHolder, localAbstractValue1.key * -9109469111764941579L);

				TextDefinition.insertNodeAfter(localSoftValueHolder, localAbstractValue1, 527262836);

				localAbstractValue1.unlink(895844587);
				localAbstractValue1.unlinkSecondary(2097238001);
			}

            return;
        }
		catch (RuntimeException localRuntimeException)
		{
            throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.p(").append(')').toString());
        }
	}

	/**
	 * Empties both structures and refills the budget from capacity, converted into usedSlots'
	 * scaled form.
	 */
	public void clearAll(short sqrtSize)
	{
        try
		{
            queue.clear(486407210);

            table.clear(-853682285);

            usedSlots = capacity * 311431785;

            return;
        }
		catch (RuntimeException localRuntimeException)
		{
            throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.o(").append(')').toString());
        }
	}

	/**
	 * Returns the slot count given at construction, read back from its scaled field.
	 */
	public int getCapacity(byte guard)
	{
		try
		{
			return capacity * 1098060177;
		}
		catch (RuntimeException localRuntimeException)
		{
            throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.a(").append(')').toString());
        }
	}

	/**
	 * Returns the free budget read back from usedSlots; getSize, getUsedCount and getSlotCount
	 * return the same value.
	 */
	public int getUsedSlots(int guard)
	{
		try
		{
			return usedSlots * -1663708951;
		}
		catch (RuntimeException localRuntimeException)
		{
            throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.x(").append(')').toString());
        }
	}

	/**
	 * Counts strong entries in the queue, like countUnlinked. An empty queue returns 0 before any
	 * guard check; otherwise a guard at or above -1020676487 throws IllegalStateException on the
	 * first entry.
	 */
	public int countLive(int guard)
	{
		try
		{
			int i = 0;

			for (AbstractValue localAbstractValue = (AbstractValue) queue.first((short) -2996); localAbstractValue != null; localAbstractValue = (AbstractValue) queue.next(2147483647))
			{
				if (guard >= -1020676487)
					throw new IllegalStateException();
				if (!localAbstractValue.isSoft((byte) -23))
				{
					if (guard >= -1020676487)
						while (true);
					i++;
				}
			}

			return i;
		}
		catch (RuntimeException localRuntimeException)
		{
            throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.s(").append(')').toString());
        }
	}

	/**
	 * Removes every soft entry, whether or not its value is cleared, and returns its slots; strong
	 * entries are kept. An index at or below -88786075 stops the pass at the first soft entry and
	 * leaves that entry in place.
	 */
	public void touchEntries(int index)
	{
        try
		{
            for (AbstractValue localAbstractValue = (AbstractValue) queue.first((short) -12688); null != localAbstractValue; localAbstractValue = (AbstractValue) queue.next(2147483647))
			{
                if (localAbstractValue.isSoft((byte) 98))
				{
                    if (index <= -88786075)
						return;
                    localAbstractValue.unlink(-936665512);
                    localAbstractValue.unlinkSecondary(1866296280);

                    usedSlots += -1500592229 * localAbstractValue.capacity;
                }
            }

            return;
        }
		catch (RuntimeException localRuntimeException)
		{
            throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.l(").append(')').toString());
        }
	}

	/**
	 * Restarts the table's iteration from table.first and returns the first non-null value,
	 * dropping cleared entries along the way. The next-based finders then continue from where this
	 * walk stopped.
	 */
	public Object findValue(int guard)
	{
        try
		{
            AbstractValue localAbstractValue = (AbstractValue) table.first((byte) 51);

            while (localAbstractValue != null)
			{
                // A guard at or below -1469186861 throws IllegalStateException as soon as any
                // entry is found.
                if (guard <= -1469186861)
					throw new IllegalStateException();
                Object localObject = localAbstractValue.getValueAt(-514685900);

                if (localObject != null)
                    return localObject;

                if (guard <= -1469186861)
					throw new IllegalStateException();

                AbstractValue removed = localAbstractValue;
                localAbstractValue = (AbstractValue) table.next(1597281685);

                removed.unlink(-1241181040);
                removed.unlinkSecondary(2100948191);

                usedSlots += removed.capacity * -1500592229;
            }

            return null;
        }
		catch (RuntimeException localRuntimeException)
		{
            throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.u(").append(')').toString());
        }
	}

	public int getSize()
	{
		return usedSlots * -1663708951;
	}

	/**
	 * Inserts a one-slot entry like putEntry, but without rewrapping exceptions.
	 */
	public void putTransient(Object value, long key)
	{
		insertEntry(value, key, 1, -382455446);
	}

	/**
	 * Same removal as removeByKey, without rewrapping exceptions.
	 */
	public void removeTransient(long key)
	{
		removeNode((AbstractValue) table.get(key), (byte) 8);
	}

	/**
	 * Budget of slots, with the hash table sized by setup from slots and bucketLimit.
	 */
	public ObjectCache3(int slots, int bucketLimit)
	{
		setup(slots, bucketLimit);
	}

	/**
	 * Same removal as removeByKey, without rewrapping exceptions.
	 */
	public void removeEntry(long key)
	{
		removeNode((AbstractValue) table.get(key), (byte) 8);
	}

	/**
	 * Despite the name, inserts a strong one-slot entry exactly as putTransient does.
	 */
	public void putCopy(Object value, long key)
	{
		insertEntry(value, key, 1, 129968969);
	}

	/** Same as getValue and putEntry; ResourceStream reaches them under these names. */
	public Object get(long key)
	{
		return getValue(key);
	}

	public void put(Object value, long key)
	{
		putEntry(value, key);
	}

	/**
	 * Looks up key and refreshes its recency. A missing key returns null. A cleared value is
	 * removed, its slots returned, and null returned. A live soft entry is replaced by a new
	 * strong ObjectWrapper under the same key and slot count, while a strong entry is re-appended
	 * to the queue tail; in both cases the age restarts at 0.
	 */
	public Object getValue(long key)
	{
		AbstractValue localAbstractValue = (AbstractValue) table.get(key);

		if (localAbstractValue == null)
			return null;

		Object localObject = localAbstractValue.getValueAt(369604975);
        if (null == localObject)
		{
            localAbstractValue.unlink(683024686);
            localAbstractValue.unlinkSecondary(2065036294);

            usedSlots += localAbstractValue.capacity * -1500592229;

            return null;
        }
		if (localAbstractValue.isSoft((byte) 95))
		{
            // Promotion keeps the slot count, so the budget is untouched.
            AbstractValue localAbstractValue1 = new ObjectWrapper(localObject, localAbstractValue.capacity * 572038163);

            table.put(localAbstractValue1, -9109469111764941579L * localAbstractValue.key);
            queue.appendNodeChecked(localAbstractValue1, 1673179879);

            localAbstractValue1.age = 0L;

            localAbstractValue.unlink(1461114098);
            localAbstractValue.unlinkSecondary(1944900526);
        }
		else
		{
            queue.appendNodeChecked(localAbstractValue, 1673179879);
            localAbstractValue.age = 0L;
        }

		return localObject;
	}

	/**
	 * Despite the name, inserts a strong one-slot entry exactly as putTransient does.
	 */
	public void putSoft(Object value, long key)
	{
		insertEntry(value, key, 1, 734380030);
	}

	/**
	 * Inserts a strong one-slot entry exactly as putTransient does.
	 */
	public void putStrong(Object value, long key)
	{
		insertEntry(value, key, 1, 1597270798);
	}

	/**
	 * Single-argument form: the bucket limit equals slots.
	 */
	public ObjectCache3(int slots)
	{
		setupSimple(slots);
	}

	/**
	 * Same steps as insertEntry without guard checks: an oversize request throws
	 * IllegalStateException, and head entries are evicted until the budget is non-negative.
	 */
	public void reserveAndPut(Object value, long key, int slots)
	{
		if (slots > 1098060177 * capacity)
			throw new IllegalStateException();

		removeByKey(key);
		usedSlots -= slots * -1596717223;

		while (-1663708951 * usedSlots < 0)
		{
			AbstractValue localAbstractValue = (AbstractValue) queue.headNode(619479181);

			removeNode(localAbstractValue, (byte) 8);
		}

		AbstractValue localAbstractValue = new ObjectWrapper(value, slots);

		table.put(localAbstractValue, key);
		queue.appendNodeChecked(localAbstractValue, 1673179879);

		localAbstractValue.age = 0L;
	}

	/**
	 * Identical to reserveAndPut.
	 */
	public void reserveAndPutAlt(Object value, long key, int slots)
	{
		if (slots > 1098060177 * capacity)
			throw new IllegalStateException();

		removeByKey(key);
		usedSlots -= slots * -1596717223;

		while (-1663708951 * usedSlots < 0)
		{
			AbstractValue localAbstractValue = (AbstractValue) queue.headNode(1074735);

			removeNode(localAbstractValue, (byte) 8);
		}

		AbstractValue localAbstractValue = new ObjectWrapper(value, slots);

		table.put(localAbstractValue, key);
		queue.appendNodeChecked(localAbstractValue, 1673179879);

		localAbstractValue.age = 0L;
	}

	/**
	 * Drops every soft entry and returns its slots; this is the same pass as removeSoftEntries.
	 */
	public void expireAll()
	{
		for (AbstractValue localAbstractValue = (AbstractValue) queue.first((short) -16472); null != localAbstractValue; localAbstractValue = (AbstractValue) queue.next(2147483647))
			if (localAbstractValue.isSoft((byte) -25))
			{
				localAbstractValue.unlink(-1376142257);
				localAbstractValue.unlinkSecondary(1885673234);

				usedSlots += -1500592229 * localAbstractValue.capacity;
			}
	}

	public void removeSoftEntries()
	{
		for (AbstractValue localAbstractValue = (AbstractValue) queue.first((short) -7092); null != localAbstractValue; localAbstractValue = (AbstractValue) queue.next(2147483647))
			if (localAbstractValue.isSoft((byte) -28))
			{
				localAbstractValue.unlink(1451218461);
				localAbstractValue.unlinkSecondary(2114494162);

				usedSlots += -1500592229 * localAbstractValue.capacity;
			}
	}

	/**
	 * Same reset as clearAll, without rewrapping exceptions.
	 */
	public void reset()
	{
		queue.clear(930456915);
		table.clear(-853682285);

		usedSlots = capacity * 311431785;
	}

	public int getUsedCount()
	{
		return usedSlots * -1663708951;
	}

	public static ResourceCache2 sharedPool;

	/**
	 * Unlinks entry from the table and the queue and returns its slots to the budget. A null entry
	 * is ignored. Any guard other than 8 also skips the removal, and every caller here passes 8.
	 */
	void removeNode(AbstractValue entry, byte guard)
	{
		try
		{
			if (null != entry)
			{
				if (guard != 8)
					return;

				entry.unlink(-1526659150);
				entry.unlinkSecondary(2108290708);

				usedSlots += entry.capacity * -1500592229;
			}

			return;
		}
		catch (RuntimeException localRuntimeException)
		{
            throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.d(").append(')').toString());
        }
	}

	/**
	 * Counts strong entries, the same as countUnlinked.
	 */
	public int countDead()
	{
		int i = 0;

		for (AbstractValue localAbstractValue = (AbstractValue) queue.first((short) -26611); localAbstractValue != null; localAbstractValue = (AbstractValue) queue.next(2147483647))
			if (!localAbstractValue.isSoft((byte) 20))
				i++;

		return i;
	}

	/**
	 * Identical to reserveAndPut.
	 */
	public void reserveAndPutB(Object value, long key, int slots)
	{
		if (slots > 1098060177 * capacity)
			throw new IllegalStateException();

		removeByKey(key);
		usedSlots -= slots * -1596717223;

		while (-1663708951 * usedSlots < 0)
		{
			AbstractValue localAbstractValue = (AbstractValue) queue.headNode(329770157);

			removeNode(localAbstractValue, (byte) 8);
		}

		AbstractValue localAbstractValue = new ObjectWrapper(value, slots);

		table.put(localAbstractValue, key);
		queue.appendNodeChecked(localAbstractValue, 1673179879);

		localAbstractValue.age = 0L;
	}

	static int sharedCounter;

	/**
	 * Same read-back as getSize.
	 */
	public int getSlotCount()
	{
		return usedSlots * -1663708951;
	}

	/**
	 * Same lookup and recency refresh as getValue, with any RuntimeException rewrapped.
	 */
	public Object getValueAndTouch(long key)
	{
		try
		{
			AbstractValue localAbstractValue = (AbstractValue) table.get(key);

			if (localAbstractValue == null)
				return null;

			Object localObject = localAbstractValue.getValueAt(-1172054431);
			if (null == localObject)
			{
				localAbstractValue.unlink(1779136382);
				localAbstractValue.unlinkSecondary(1857162159);

				usedSlots += localAbstractValue.capacity * -1500592229;

				return null;
			}
			if (localAbstractValue.isSoft((byte) 76))
			{
				AbstractValue localAbstractValue1 = new ObjectWrapper(localObject, localAbstractValue.capacity * 572038163);

				table.put(localAbstractValue1, -9109469111764941579L * localAbstractValue.key);
				queue.appendNodeChecked(localAbstractValue1, 1673179879);

				localAbstractValue1.age = 0L;

				localAbstractValue.unlink(1314396805);
				localAbstractValue.unlinkSecondary(2125782778);
			}
			else
			{
				queue.appendNodeChecked(localAbstractValue, 1673179879);
				localAbstractValue.age = 0L;
			}

			return localObject;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.n(").append(')').toString());
		}
	}

	/**
	 * Same walk as nextValueOrNull, continuing the table iteration.
	 */
	public Object findUnused()
	{
		AbstractValue localAbstractValue = (AbstractValue) table.next(1597281685);

		while (null != localAbstractValue)
		{
			Object localObject = localAbstractValue.getValueAt(-887516856);

			if (null != localObject)
				return localObject;

			AbstractValue removed = localAbstractValue;
			localAbstractValue = (AbstractValue) table.next(1597281685);

			removed.unlink(1614452991);
			removed.unlinkSecondary(2034128016);

			usedSlots += removed.capacity * -1500592229;
		}

		return null;
	}

	/**
	 * Same walk as nextValueOrNull, continuing the table iteration.
	 */
	public Object findLastValue()
	{
		AbstractValue localAbstractValue = (AbstractValue) table.next(1597281685);

		while (null != localAbstractValue)
		{
			Object localObject = localAbstractValue.getValueAt(1769121268);

			if (null != localObject)
				return localObject;

			AbstractValue removed = localAbstractValue;
			localAbstractValue = (AbstractValue) table.next(1597281685);

			removed.unlink(-1757572642);
			removed.unlinkSecondary(1879057684);

			usedSlots += removed.capacity * -1500592229;
		}

		return null;
	}

	/**
	 * Counts strong entries, the same as countUnlinked.
	 */
	public int countUnlinkedAlt()
	{
		int i = 0;

		for (AbstractValue localAbstractValue = (AbstractValue) queue.first((short) -1218); localAbstractValue != null; localAbstractValue = (AbstractValue) queue.next(2147483647))
			if (!localAbstractValue.isSoft((byte) -50))
				i++;

		return i;
	}

	/**
	 * Applies a script operation to the current widget. It picks the secondary frame when
	 * useSecondary is set, otherwise the primary, and hands that frame's entry and table to
	 * ScriptOps.applyToWidget. A guard of -1525857677 throws IllegalStateException when the
	 * secondary frame is in use.
	 */
	static final void dispatchOp(ScriptState state, int guard)
	{
		try
		{
			SceneRef frame;

			if (state.useSecondary)
			{
				if (guard == -1525857677) throw new IllegalStateException();
				frame = state.secondaryRef;
			}
			else
			{
				frame = state.primaryRef;
			}

			SceneRef activeFrame = frame;
			WidgetNode widget = activeFrame.entry;

			ScriptOps.applyToWidget(widget, activeFrame.table, state, (byte) -18);
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.dr(").append(')').toString());
		}
	}

	/**
	 * Passes keys and values to the sorter over the range 0 to keys.length - 1; an empty keys
	 * array gives the range 0 to -1.
	 */
	public static void sortPairs(long[] keys, int[] values, byte guard)
	{
		try
		{
			ArraySorter.sortRangeLongInt(keys, values, 0, keys.length - 1);

			return;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.p(").append(')').toString());
		}
	}

	/**
	 * Returns the shared ResourceSlots.primaryEntry.
	 */
	public static ResourceSource getHandler(int guard)
	{
		try
		{
			return ResourceSlots.primaryEntry;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.an(").append(')').toString());
		}
	}

	/**
	 * Replaces ArchiveReader.cache with a new empty NodeQueue, dropping whatever it referenced
	 * before.
	 */
	public static void initStore(int guard)
	{
		try
		{
			ArchiveReader.cache = new NodeQueue();

			return;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.n(").append(')').toString());
		}
	}

	/**
	 * Pops a flag and then a number from the int stack, formats the number through
	 * TextCollator.formatNumber using the flag, and pushes the resulting string. The flag must
	 * therefore be pushed after the number.
	 */
	static final void pushRandomFlag(ScriptState state, int guard)
	{
		try
		{
			boolean flag;

			// Any non-zero value counts as true.
			if (state.intStack[((state.intStackSize -= -1803142971) * 1830323725)] != 0)
			{
				if (guard >= -1309298493)
					while (true);
				flag = true;
			}
			else
			{
				flag = false;
			}

			int i = state.intStack[((state.intStackSize -= -1803142971) * 1830323725)];
			// Example: an int stack ending in [1234, 1] pops 1 as true, then pops 1234, and pushes
			// formatNumber(1234, 0, true, textSource).
			state.objectStack[((state.objectStackSize += 1599811297) * 800494881 - 1)] = TextCollator.formatNumber(i, 0, flag, BuildFlags.textSource);
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.aaz(").append(')').toString());
		}
	}

	/**
	 * Pushes the current frame's widget sizeAsX onto the int stack, read back from its scaled
	 * field, choosing the frame the same way dispatchOp does.
	 */
	static final void pushAsInt(ScriptState state, int guard)
	{
        try
		{
            SceneRef frame;

            if (state.useSecondary)
			{
				if (guard == -1397151348)
					while (true);
				frame = state.secondaryRef;
            }
			else
			{
                frame = state.primaryRef;
            }

            SceneRef activeFrame = frame;

            WidgetNode widget = activeFrame.entry;

            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1112022365 * widget.sizeAsX;
        }
		catch (RuntimeException localRuntimeException)
		{
            throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.pi(").append(')').toString());
        }
	}

	/**
	 * Adds message under the given type through SoundSettings.addMessage, passing 0 and three
	 * empty strings for the other fields.
	 */
	public static void logMessage(int messageType, String message, int guard)
	{
		try
		{
			SoundSettings.addMessage(messageType, 0, "", "", "", message, -593636481);

			return;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.d(").append(')').toString());
		}
	}

	/**
	 * Finds or creates the NamedNode for 14 and slotId, runs its requeueCheck, then stores
	 * slotValue in scaled form as its primaryValue.
	 */
	static void createInterfaceSlot(int slotId, int slotValue, int guard)
	{
		try
		{
			NamedNode namedNode = NamedNode.lookupOrCreate(14, slotId);

			namedNode.requeueCheck(1879395907);

			namedNode.primaryValue = slotValue * -52267963;

			return;
		}
		catch (RuntimeException localRuntimeException)
		{
            throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.ad(").append(')').toString());
        }
	}

	/**
	 * Creates the queue, stores slots as both the capacity and the free budget in their scaled
	 * forms, and sizes the HashTable.
	 */
	private void setup(int slots, int bucketLimit)
	{
		try
		{
			queue = new RingList();

			capacity = 1349635953 * slots;
			usedSlots = -1596717223 * slots;

			int i;
			
			// bucket count: doubled while below both slots and bucketLimit
			for (i = 1; i + i < slots && i < bucketLimit; i += i)
				continue;

			// Example: slots 100 with bucketLimit 64 doubles i through 1, 2 and on up to 32, then
			// to 64, where 128 < 100 fails. A bucketLimit of 16 stops at 16, and slots of 2 or
			// less keep 1.
			table = new HashTable(i);

			return;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.<init>(").append(')').toString());
		}
	}

	/**
	 * Uses slots as its own bucket limit, so the bucket count depends only on slots.
	 */
	private void setupSimple(int slots)
	{
		try
		{
			setup(slots, slots);

			return;
		}
		catch (RuntimeException localRuntimeException)
		{
			throw ErrorWrapper.wrapException(localRuntimeException, new StringBuilder().append("pt.<init>(").append(')').toString());
		}
	}
}
