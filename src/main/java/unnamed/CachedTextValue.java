/*
 * Reports load progress for one text key by asking SoundSlot.loader.measure, and keeps a failure
 * flag so that after one out-of-range result every later query answers 100 without calling the
 * loader again. The four progress getters share that flag, so a failure found through any one of
 * them stops measuring for all of them. The class also has static script handlers that move values
 * between a ScriptState's stacks and other tables. It also has a language-aware string comparison
 * built on ligature folding, diacritic stripping and a per-language case-fold index.
 */
package unnamed;

/**
 * Progress taken from SoundSlot.loader.measure for the text. Any result outside 0..100 sets failed and
 * reports 100, so callers always see a value in 0..100. The ScriptHelper getters all return THIRD.
 */
public class CachedTextValue implements ModelSource2 {

	/**
	 * The key given to measure on each call; set once in the constructor.
	 */
	final String text;
	/**
	 * Starts false and is only ever set to true, never cleared, so a failed instance reports 100
	 * for its whole lifetime.
	 */
	boolean failed;
	static int instanceCount;

	CachedTextValue(String text) {
		try {
			this.text = text;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kl.<init>(" + ')');
		}
	}

	@Override
	public int getLoadPercent(int guard) {
		try {
			if(this.failed) {
				if(guard <= -1018359386) {
					while(true) {
						;
					}
				}

				return 100;
			} else {
				// Example: a measure result of 47 is returned unchanged, while -1 or 120 falls
				// through, sets failed and gives 100.
				int progress = SoundSlot.loader.measure(this.text, (byte)-33);
				if(progress >= 0) {
					if(guard <= -1018359386) {
						throw new IllegalStateException();
					}

					if(progress <= 100) {
						if(guard <= -1018359386) {
							throw new IllegalStateException();
						}

						return progress;
					}
				}

				// Reached for negative results and results above 100. Setting the flag here means
				// the loader is not asked again by this or any other getter.
				this.failed = true;
				return 100;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kl.n(" + ')');
		}
	}

	/**
	 * isBroken, isAborted, isFailed, isInvalid, isDone and hasFailed all return the same failed
	 * flag and change no state.
	 */
	boolean isBroken(byte guard) {
		try {
			return this.failed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kl.a(" + ')');
		}
	}

	@Override
	public ScriptHelper getKindB() {
		return ScriptHelper.THIRD;
	}

	@Override
	public ScriptHelper getKind(int guard) {
		try {
			return ScriptHelper.THIRD;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kl.k(" + ')');
		}
	}

	@Override
	public ScriptHelper getKindA() {
		return ScriptHelper.THIRD;
	}

	boolean isAborted() {
		return this.failed;
	}

	@Override
	public int getLoadPercentC() {
		if(this.failed) {
			return 100;
		} else {
			// Applies the same range check as getLoadPercent; only the byte passed to the loader
			// differs.
			int progress = SoundSlot.loader.measure(this.text, (byte)-90);
			if(progress >= 0 && progress <= 100) {
				return progress;
			}

			this.failed = true;
			return 100;
		}
	}

	boolean isFailed() {
		return this.failed;
	}

	@Override
	public int getLoadPercentB() {
		if(this.failed) {
			return 100;
		} else {
			int progress = SoundSlot.loader.measure(this.text, (byte)-120);
			if(progress >= 0 && progress <= 100) {
				return progress;
			}

			this.failed = true;
			return 100;
		}
	}

	boolean isInvalid() {
		return this.failed;
	}

	boolean isDone() {
		return this.failed;
	}

	boolean hasFailed() {
		return this.failed;
	}

	@Override
	public int getLoadPercentA() {
		if(this.failed) {
			return 100;
		} else {
			int progress = SoundSlot.loader.measure(this.text, (byte)-124);
			if(progress >= 0 && progress <= 100) {
				return progress;
			}

			this.failed = true;
			return 100;
		}
	}

	static final void setStringVar(ScriptState state, int guard) {
		try {
			// Reads an id from the int stack and a string from the object stack, at indexes taken
			// from the updated size counters, then stores the string under that id in IndexTable.
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			String value = (String)state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			IndexTable.setStringById(id, value, (byte)-101);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kl.sw(" + ')');
		}
	}

	static final void pushPlatformName(ScriptState state, int guard) {
		try {
			// Writes the session state's value into the int stack slot just below the updated size
			// counter.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.sessionState.getValue(1491392344);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kl.amc(" + ')');
		}
	}

	// Compares case-insensitively with folded characters first, then by length, then exactly.
	public static int compareLocalized(CharSequence first, CharSequence second, Language language, int guard) {
		try {
			// Works in two phases: the outer loop compares folded characters one at a time, and
			// only when both strings run out equal do the tie-break passes below run.
			int firstLength = first.length();
			int secondLength = second.length();
			int firstIndex = 0;
			int secondIndex = 0;
			char firstPending = 0;
			char secondPending = 0;

			while(true) {
				while(true) {
					// Subtracting the pending char keeps a string counted as not exhausted while
					// half of a split ligature is still waiting, even after charAt has reached the
					// end.
					if(firstIndex - firstPending >= firstLength) {
						if(guard == 1830323725) {
							while(true) {
								;
							}
						}

						// Both strings are used up with no folded difference, so order is settled
						// by the tie-breaks that follow.
						if(secondIndex - secondPending >= secondLength) {
							if(guard == 1830323725) {
								throw new IllegalStateException();
							}

							int shorter = Math.min(firstLength, secondLength);

							// The first tie-break compares raw characters position by position up
							// to the shorter length, and lets pairs that differ only in case count
							// as equal.
							for(int i = 0; i < shorter; ++i) {
								if(guard == 1830323725) {
									while(true) {
										;
									}
								}

								int firstPos = i;
								int secondPos = i;
								char left;
								char right;
								// For French this pass reads each string from its end backwards,
								// so the last differing character decides. Example: "cote" against
								// "coté" compares 'e' with 'é' first.
								if(Language.French == language) {
									if(guard == 1830323725) {
										throw new IllegalStateException();
									}

									firstPos = firstLength - 1 - i;
									secondPos = secondLength - 1 - i;
								}

								left = first.charAt(firstPos);
								right = second.charAt(secondPos);
								if(right != left) {
									if(guard == 1830323725) {
										throw new IllegalStateException();
									}

									// A pair that is equal once upper-cased is skipped. Otherwise
									// the lower-case forms are compared, and if they still differ
									// the caseFoldIndex difference is returned.
									if(Character.toUpperCase(left) != Character.toUpperCase(right)) {
										if(guard == 1830323725) {
											while(true) {
												;
											}
										}

										left = Character.toLowerCase(left);
										right = Character.toLowerCase(right);
										if(left != right) {
											return ObjectDefCache.caseFoldIndex(left, language, (byte)-24) - ObjectDefCache.caseFoldIndex(right, language, (byte)-119);
										}
									}
								}
							}

							// Reached only when every position matched apart from case. Example:
							// lengths 2 and 3 give -1, so the longer string sorts after.
							int lengthDiff = firstLength - secondLength;
							if(lengthDiff != 0) {
								return lengthDiff;
							}

							// The last resort is the first exact difference, such as 'a' against
							// 'A', ranked by caseFoldIndex, so strings that differ only in case
							// still get a non-zero order.
							for(int i = 0; i < shorter; ++i) {
								char left = first.charAt(i);
								char right = second.charAt(i);
								if(right != left) {
									if(guard == 1830323725) {
										throw new IllegalStateException();
									}

									return ObjectDefCache.caseFoldIndex(left, language, (byte)-24) - ObjectDefCache.caseFoldIndex(right, language, (byte)-60);
								}
							}

							return 0;
						}
					}

					// One folded string ran out before the other, so the shorter one sorts first.
					if(firstIndex - firstPending >= firstLength) {
						return -1;
					}

					if(secondIndex - secondPending >= secondLength) {
						return 1;
					}

					char firstChar;
					// A char left over from a split ligature is used before the next character is
					// read from the string.
					if(0 != firstPending) {
						if(guard == 1830323725) {
							throw new IllegalStateException();
						}

						firstChar = firstPending;
						firstPending = 0;
					} else {
						firstChar = first.charAt(firstIndex++);
					}

					char secondChar;
					if(secondPending != 0) {
						if(guard == 1830323725) {
							throw new IllegalStateException();
						}

						secondChar = secondPending;
						secondPending = 0;
					} else {
						secondChar = second.charAt(secondIndex++);
					}

					// foldLigature's result becomes the pending char for the next round, and
					// stripDiacritic then maps the current char for the language before the
					// comparison.
					firstPending = SoundManager.foldLigature(firstChar, (byte)-38);
					secondPending = SoundManager.foldLigature(secondChar, (byte)-32);
					firstChar = SceneRef.stripDiacritic(firstChar, language, (byte)4);
					secondChar = SceneRef.stripDiacritic(secondChar, language, (byte)4);
					if(firstChar != secondChar) {
						if(guard == 1830323725) {
							throw new IllegalStateException();
						}

						if(Character.toUpperCase(firstChar) != Character.toUpperCase(secondChar)) {
							if(guard == 1830323725) {
								throw new IllegalStateException();
							}

							firstChar = Character.toLowerCase(firstChar);
							secondChar = Character.toLowerCase(secondChar);
							if(firstChar != secondChar) {
								return ObjectDefCache.caseFoldIndex(firstChar, language, (byte)-109) - ObjectDefCache.caseFoldIndex(secondChar, language, (byte)-74);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kl.n(" + ')');
		}
	}
}
