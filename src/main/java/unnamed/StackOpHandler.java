/*
 * Resolves a data source from either the client's entity array or its entity node table, with the
 * same logic in four methods. It also provides static script ops that read bit-packed values and
 * that pop and push values on a script state's int and string stacks. Each op pops its inputs
 * before pushing its result, so the order of operands on the stack matters.
 */
package unnamed;

public class StackOpHandler implements RendererFactory2 {

	/**
	 * LOCAL indexes the entity array directly, so an id outside its bounds throws. CACHED returns
	 * the node's value, or null when no node exists. Any other lookup kind yields null.
	 */
	@Override
	public DataSource createFast(ArrayLookup value, int id) {
		if (ArrayLookup.LOCAL == value) {
			return client.entities[id];
		} else {
			if (ArrayLookup.CACHED == value) {
				CacheNode scriptEvent = (CacheNode) client.entityNodes.get(id);
				if (scriptEvent != null) {
					return (DataSource) scriptEvent.value;
				}
			}

			return null;
		}
	}

	@Override
	public DataSource createBasic(ArrayLookup value, int id) {
		if (ArrayLookup.LOCAL == value) {
			return client.entities[id];
		} else {
			if (ArrayLookup.CACHED == value) {
				CacheNode scriptEvent = (CacheNode) client.entityNodes.get(id);
				if (scriptEvent != null) {
					return (DataSource) scriptEvent.value;
				}
			}

			return null;
		}
	}

	@Override
	public DataSource createSimple(ArrayLookup value, int id) {
		if (ArrayLookup.LOCAL == value) {
			return client.entities[id];
		} else {
			if (ArrayLookup.CACHED == value) {
				CacheNode scriptEvent = (CacheNode) client.entityNodes.get(id);
				if (scriptEvent != null) {
					return (DataSource) scriptEvent.value;
				}
			}

			return null;
		}
	}

	/**
	 * Same lookup as createFast, except that a RuntimeException such as a bad array index is
	 * rethrown through ExceptionWrapper.
	 */
	@Override
	public DataSource createScaled(ArrayLookup value, int id, int guard) {
		try {
			if (ArrayLookup.LOCAL == value) {
				return client.entities[id];
			} else {
				if (ArrayLookup.CACHED == value) {
					CacheNode scriptEvent = (CacheNode) client.entityNodes.get(id);
					if (scriptEvent != null) {
						return (DataSource) scriptEvent.value;
					}
				}

				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "x.n(" + ')');
		}
	}

	/**
	 * Reads a 2-bit size code and then a value of that many bits: code 0 gives 0 with nothing more
	 * read, 1 reads 5 bits (0-31), 2 reads 8 bits (0-255), and 3 reads 11 bits (0-2047). For
	 * example, code 2 followed by the 8 bits of 200 returns 200 after consuming 10 bits. Codes 0
	 * and 1 return only when guard is -1918933980.
	 */
	static int readSmallVarBits(BitBuffer buffer, int guard) {
		try {
			int kind = buffer.readBitsChecked(2, 2067977646);
			int result;
			if (kind == 0) {
				if (guard != -1918933980) {
					while (true) {
						;
					}
				}

				result = 0;
			} else {
				int value;
				if (kind == 1) {
					if (guard != -1918933980) {
						throw new IllegalStateException();
					}

					value = buffer.readBitsChecked(5, 152484954);
				} else if (kind == 2) {
					value = buffer.readBitsChecked(8, 425937063);
				} else {
					value = buffer.readBitsChecked(11, -416634533);
				}

				return value;
			}

			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "x.b(" + ')');
		}
	}

	static final void pushVarpValue(ScriptState scriptstate, byte guard) {
		try {
			scriptstate.intStack[(scriptstate.intStackSize -= 1803142971) * 1830323725 - 1] = VarpState.currentValue;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "x.wg(" + ')');
		}
	}

	/**
	 * Pops one int and hands it to the state's varp store through setVarp.
	 */
	static final void popVarp(ScriptState scriptstate, byte guard) {
		try {
			scriptstate.varps.setVarp(scriptstate.intStack[(scriptstate.intStackSize -= -1803142971) * 1830323725], -652273213);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "x.aqz(" + ')');
		}
	}

	/**
	 * Pops an interface id and pushes 1 if it is in the open-interface table, else 0. When the
	 * interface is open and guard is zero or below, nothing is pushed.
	 */
	static final void pushIsComponentLoaded(ScriptState scriptstate, byte guard) {
		try {
			int id = scriptstate.intStack[(scriptstate.intStackSize -= -1803142971) * 1830323725];

			if ((Action) client.openInterfaces.get(id) != null) {
				if (guard > 0) {
					scriptstate.intStack[(scriptstate.intStackSize -= 1803142971) * 1830323725 - 1] = 1;
				}
			} else {
				scriptstate.intStack[(scriptstate.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "x.sz(" + ')');
		}
	}

	static final void pushStringArrayElement(ScriptState scriptstate, int guard) {
		try {
			int id = scriptstate.intStack[(scriptstate.intStackSize -= -1803142971) * 1830323725];
			// Pops an id and pushes that entry's text onto the string stack: the named definition's
			// parts joined by "..." (the loader and getter the op named Definitions.textLoader.get and
			// getText, with the getter's own guard).
			scriptstate.objectStack[(scriptstate.objectStackSize += 1599811297) * 800494881 - 1] = AbstractRenderer4.defaultDevice.getDefinitionStrict(id, (byte) 83).toDottedName(520872275);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "x.acu(" + ')');
		}
	}

	StackOpHandler() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "x.<init>(" + ')');
		}
	}
}
