/*
 * Reports load progress for a named group in an archive: 100 once the group is loaded, otherwise
 * the archive's own completion figure. Every progress getter asks the archive afresh, so nothing
 * is cached between calls. The class also holds static script handlers that read ids from a
 * ScriptState's int stack and write results back to its stacks. It also has sanitizeName, which
 * trims separators from a name, limits its length by mode, and rebuilds it through mapNameChar.
 */
package unnamed;

public class StringKeyValueSource implements ModelSource2 {

	/**
	 * Queried by key on every call; no result is kept.
	 */
	final IndexedCache archive;
	final String key;

	StringKeyValueSource(IndexedCache archive, String key) {
		try {
			this.archive = archive;
			this.key = key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ke.<init>(" + ')');
		}
	}

	@Override
	public int getLoadPercent(int guard) {
		try {
			if(this.archive.isGroupLoadedByName(this.key, (byte)-1)) {
				if(guard <= -1018359386) {
					throw new IllegalStateException();
				}

				return 100;
			}

			// Passed through unchecked, so its range is whatever getGroupCompletion returns.
			return this.archive.getGroupCompletion(this.key, -921357490);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ke.n(" + ')');
		}
	}

	/**
	 * getKind, getKindA and getKindB all return SECOND whatever the load state.
	 */
	@Override
	public ScriptHelper getKindB() {
		return ScriptHelper.SECOND;
	}

	@Override
	public ScriptHelper getKind(int guard) {
		try {
			return ScriptHelper.SECOND;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ke.k(" + ')');
		}
	}

	@Override
	public ScriptHelper getKindA() {
		return ScriptHelper.SECOND;
	}

	@Override
	public int getLoadPercentC() {
		return this.archive.isGroupLoadedByName(this.key, (byte)-1)?100:this.archive.getGroupCompletion(this.key, -1463080143);
	}

	@Override
	public int getLoadPercentB() {
		return this.archive.isGroupLoadedByName(this.key, (byte)-1)?100:this.archive.getGroupCompletion(this.key, -1719290198);
	}

	@Override
	public int getLoadPercentA() {
		return this.archive.isGroupLoadedByName(this.key, (byte)-1)?100:this.archive.getGroupCompletion(this.key, 193538023);
	}

	static final void executeLoad(ScriptState state, int guard) {
		try {
			SceneRef selected;
			if(state.useSecondary) {
				if(guard == 210912523) {
					return;
				}

				selected = state.secondaryRef;
			} else {
				selected = state.primaryRef;
			}

			// Takes the entry from whichever SceneRef useSecondary selects, then reads an id from
			// the int stack and fetches its group.
			WidgetNode entry = selected.entry;
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			WorkerHolder worker = PathState.cache.getGroupChecked(id, -1218547269);
			// isSymbol decides the result type. A named string from the entry goes to the object
			// stack; otherwise a named int, defaulting to the scaled worker level, goes to the int
			// stack.
			if(worker.isSymbol(1307418361)) {
				if(guard == 210912523) {
					throw new IllegalStateException();
				}

				state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = entry.getNamedString(id, worker.label, -2108345029);
			} else {
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = entry.getNamedIntOrDefault(id, worker.level * -987361679, (short)8201);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ke.pt(" + ')');
		}
	}

	static final void pushConstant(ScriptState state, int guard) {
		try {
			// Not known: the value this op reads (SettingsStore.current.read) is nowhere in the code, so 0 is pushed.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ke.vj(" + ')');
		}
	}

	static final void pushTruthFlag(ScriptState state, int guard) {
		try {
			// The slot written below gets 1 when the object definition's scaled value equals 1,
			// and 0 for any other value.
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			int[] stack = state.intStack;
			int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int value;
			if(SceneryDefinition.spriteCache.getObjectDef(id, -1589947184).value * 1456147227 == 1) {
				if(guard <= -1212577355) {
					return;
				}

				value = 1;
			} else {
				value = 0;
			}

			stack[slot] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ke.abv(" + ')');
		}
	}

	static final void pushLengthOf(ScriptState state, short guard) {
		try {
			// Reads a widget id from the int stack and writes that entry's scaled modelZoom back.
			WidgetNode entry = OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short)-7439);
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = entry.modelZoom * -231253565;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ke.ra(" + ')');
		}
	}

	// Trims separator characters from both ends and maps the remaining printable characters; null if empty or too long.
	static String sanitizeName(CharSequence name, ModeKind mode, int guard) {
		try {
			if(null == name) {
				if(guard != -598040123) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				int start = 0;

				int end;
				int length;
				// The first loop moves start past leading separators, and the loop after it moves
				// end back past trailing ones. Example: in a six-char name with separators at
				// indexes 0, 1 and 5, start becomes 2, end 5 and length 3.
				for(end = name.length(); start < end; ++start) {
					if(guard != -598040123) {
						throw new IllegalStateException();
					}

					char c = name.charAt(start);
					if(!StateBase.isSeparatorChar(c, -2025334633)) {
						break;
					}
				}

				while(end > start) {
					if(guard != -598040123) {
						throw new IllegalStateException();
					}

					char c = name.charAt(end - 1);
					if(!StateBase.isSeparatorChar(c, -1963849360)) {
						break;
					}

					--end;
				}

				length = end - start;
				// A length of 0, for an empty name or one made only of separators, returns null.
				// So does a length above the limit Platform.getWidgetKind gives for the mode.
				if(length >= 1) {
					if(guard != -598040123) {
						throw new IllegalStateException();
					}

					if(length <= Platform.getWidgetKind(mode, -1364969544)) {
						StringBuilder builder = new StringBuilder(length);

						for(int i = start; i < end; ++i) {
							if(guard != -598040123) {
								throw new IllegalStateException();
							}

							char c = name.charAt(i);
							// Characters that fail isValidChar are skipped, and characters that
							// mapNameChar turns into 0 are dropped as well.
							if(SceneKey.isValidChar(c, 2088713027)) {
								char mapped = mapNameChar(c);
								if(0 == mapped) {
									if(guard != -598040123) {
										while(true) {
											;
										}
									}
								} else {
									builder.append(mapped);
								}
							}
						}

						// Every character was dropped, so the name is treated as empty.
						if(builder.length() == 0) {
							if(guard != -598040123) {
								throw new IllegalStateException();
							}

							return null;
						}

						return builder.toString();
					}

					if(guard != -598040123) {
						throw new IllegalStateException();
					}
				}

				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ke.r(" + ')');
		}
	}

	/**
	 * The character a name keeps for c in sanitizeName, 0 to drop it. guess: the mapping is not in
	 * the code; the one here makes names compare alike: separators (StateBase.isSeparatorChar)
	 * become '_', letters and digits lower case, anything else is dropped.
	 */
	static char mapNameChar(char c) {
		// The separator test comes first, so a character that counts both as a separator and as a
		// letter or digit becomes '_'.
		if (StateBase.isSeparatorChar(c, -2025334633)) {
			return '_';
		}
		if (Character.isLetterOrDigit(c)) {
			return Character.toLowerCase(c);
		}
		return 0;
	}
}
