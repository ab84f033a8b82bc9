/*
 * Measures, wraps, truncates and hit-tests tagged text for a bitmap font whose per-glyph widths
 * and optional kerning table are decoded from a byte array by the constructor. Text may carry the
 * tags <br>, <lt>, <gt>, <nbsp>, <shy>, <times>, <euro>, <copy>, <reg> and <img=N>. Each measuring
 * method walks the string once, turning tags into glyph codes or icon widths and adding kerning
 * between neighbouring glyphs. The wrapping methods fill a caller-supplied String array with line
 * substrings. The caret, hit-test and widest-line methods wrap into the shared static lines array
 * and then measure line prefixes with getStringWidth. Static helpers near the end decode an actor
 * movement update from a bit buffer, start an audio thread, forward script state and write a
 * settings cookie through the browser.
 */
package unnamed;

import java.awt.Point;

/**
 * Holds the decoded metrics of one font. Its single constructor takes the raw font bytes, so every
 * instance, including those from the static load helpers, is built from that data.
 */
public class ByteDump {

	/**
	 * Scratch buffer of 100 lines that the caret, hit-test, line-count and widest-line methods
	 * wrap into. It is static, so every instance shares it and each such call overwrites it; read
	 * the result before the next call. Text needing 100 or more lines makes wrapLines return 0.
	 */
	static String[] lines = new String[100];
	/**
	 * kerning[a][b] is the signed pixel adjustment added when glyph code b follows glyph code a.
	 * It stays null when the font data has no kerning flag, and then every method skips kerning.
	 * Pairs involving 32 or 160 keep 0.
	 */
	byte[][] kerning;
	/**
	 * Set once by the constructor. After a fixed multiplication it serves as the default line
	 * height whenever a caller passes lineHeight 0.
	 */
	public int spaceWidth;
	/**
	 * 256 advance widths indexed by glyph code. They are always read with & 255, so each width is
	 * in 0..255.
	 */
	byte[] glyphWidths;
	/**
	 * Read from the font header. Through a fixed multiplier it is added to every y that the caret
	 * methods and getLastBaseline return.
	 */
	public int offsetY;
	/**
	 * Read from the last header byte. Among the methods here, only getLastBaseline adds it,
	 * through a fixed multiplier.
	 */
	public int offsetX;
	public static int spareCount;

	/**
	 * Splits text into lines whose measured width stays within lineWidths[k] for line k and writes
	 * them to output, returning the count. The break point is the last space, which is dropped
	 * when trimSpaces is set, or the spot just after the last hyphen. With neither, the line is
	 * cut before the glyph that overflowed. A <br> ends a line and stays in it. Null text returns
	 * 0, and so does filling output. With lineWidths null only <br> splits lines.
	 */
	int wrapLines(String text, int[] lineWidths, String[] output, Measured[] icons, boolean trimSpaces, int check) {
		try {
			if (text == null) {
				if (check <= -1279812842) {
					while (true) {
					}
				}
				return 0;
			} else {
				// lineWidth is the width measured since lineStart. breakIndex, breakWidth and
				// breakTrim remember the last break candidate: its index, the width up to and
				// including it, and how many characters to drop from the end of the line.
				int lineWidth = 0;
				int lineStart = 0;
				int breakIndex = -1;
				int breakWidth = 0;
				int breakTrim = 0;
				// tagStart is the index of an open '<', or -1 outside a tag. previousChar is the
				// last glyph code, used for kerning; it is -1 at a line start or after an icon, so
				// no kerning crosses those points.
				int tagStart = -1;
				int previousChar = -1;
				int lineCount = 0;
				int length = text.length();

				for (int index = 0; index < length; ++index) {
					// Mapping through charToByte and masking with 255 keeps charCode in 0..255, so
					// it can index both glyphWidths and kerning.
					int charCode = AccessLevel.charToByte(text.charAt(index), (byte) -68);
					charCode &= 255;
					int charWidth = 0;
					// Code 60 is '<'. It opens a tag, and every character up to the next '>' (62)
					// is skipped until the tag closes.
					if (charCode == 60) {
						if (check <= -1279812842) {
							throw new IllegalStateException();
						}

						tagStart = index;
					} else {
						int charStart;
						if (tagStart != -1) {
							if (check <= -1279812842) {
								throw new IllegalStateException();
							}

							if (62 != charCode) {
								if (check <= -1279812842) {
									throw new IllegalStateException();
								}

								// Characters inside a tag that has not closed add no width. An
								// unclosed '<' near the end therefore hides the rest of the text
								// from measurement, though it still lands in the final line.
								continue;
							}

							// For a tag, charStart is its '<'. An overflow cut then happens before
							// the whole tag, so a tag is never split across lines.
							charStart = tagStart;
							String tag = text.substring(tagStart + 1, index);
							tagStart = -1;
							// The <br> line keeps the tag text, so "ab<br>cd" yields "ab<br>" and
							// "cd". Width, break candidate and kerning state all restart for the
							// next line.
							if (tag.equals("br")) {
								if (check <= -1279812842) {
									throw new IllegalStateException();
								}

								output[lineCount] = text.substring(lineStart, index + 1);
								++lineCount;
								// Filling output makes the method return 0, not a partial count.
								// Callers therefore see no lines at all for text that needs
								// output.length lines or more.
								if (lineCount >= output.length) {
									if (check <= -1279812842) {
										while (true) {
										}
									}
									return 0;
								}

								lineStart = 1 + index;
								lineWidth = 0;
								breakIndex = -1;
								previousChar = -1;
								continue;
							}

							if (tag.equals("lt")) {
								if (check <= -1279812842) {
									while (true) {
									}
								}

								// An escape tag is measured as its glyph, 60 here, plus kerning
								// against the previous glyph. It then becomes the previous glyph,
								// exactly as if the character had been typed.
								charWidth += this.getCharWidth(60, 1533361847);
								if (null != this.kerning) {
									if (check <= -1279812842) {
										throw new IllegalStateException();
									}

									if (-1 != previousChar) {
										if (check <= -1279812842) {
											throw new IllegalStateException();
										}

										charWidth += this.kerning[previousChar][60];
									}
								}

								previousChar = 60;
							} else if (tag.equals("gt")) {
								if (check <= -1279812842) {
									throw new IllegalStateException();
								}

								charWidth += this.getCharWidth(62, 2015962725);
								if (this.kerning != null) {
									if (check <= -1279812842) {
										throw new IllegalStateException();
									}

									if (previousChar != -1) {
										if (check <= -1279812842) {
											throw new IllegalStateException();
										}

										charWidth += this.kerning[previousChar][62];
									}
								}

								previousChar = 62;
							} else if (tag.equals("nbsp")) {
								if (check <= -1279812842) {
									throw new IllegalStateException();
								}

								charWidth += this.getCharWidth(160, 1093518984);
								if (null != this.kerning) {
									if (check <= -1279812842) {
										throw new IllegalStateException();
									}

									if (-1 != previousChar) {
										if (check <= -1279812842) {
											throw new IllegalStateException();
										}

										charWidth += this.kerning[previousChar][160];
									}
								}

								previousChar = 160;
							} else if (tag.equals("shy")) {
								if (check <= -1279812842) {
									while (true) {
									}
								}

								charWidth += this.getCharWidth(173, 1443293447);
								if (this.kerning != null) {
									if (check <= -1279812842) {
										throw new IllegalStateException();
									}

									if (previousChar != -1) {
										if (check <= -1279812842) {
											throw new IllegalStateException();
										}

										charWidth += this.kerning[previousChar][173];
									}
								}

								previousChar = 173;
							} else if (tag.equals("times")) {
								if (check <= -1279812842) {
									throw new IllegalStateException();
								}

								charWidth += this.getCharWidth(215, 1211843053);
								if (null != this.kerning) {
									if (check <= -1279812842) {
										throw new IllegalStateException();
									}

									if (-1 != previousChar) {
										charWidth += this.kerning[previousChar][215];
									}
								}

								previousChar = 215;
							} else if (tag.equals("euro")) {
								// The euro sign gets its glyph code from the same charToByte
								// mapping as ordinary text, so it indexes the 256-entry tables
								// like any other glyph.
								int euroCode = AccessLevel.charToByte('\u20ac', (byte) -68) & 255;
								charWidth += this.getCharWidth(euroCode, 1974449974);
								if (null != this.kerning) {
									if (check <= -1279812842) {
										throw new IllegalStateException();
									}

									if (previousChar != -1) {
										if (check <= -1279812842) {
											throw new IllegalStateException();
										}

										charWidth += this.kerning[previousChar][euroCode];
									}
								}

								previousChar = euroCode;
							} else if (tag.equals("copy")) {
								charWidth += this.getCharWidth(169, 2135507474);
								if (null != this.kerning) {
									if (check <= -1279812842) {
										while (true) {
										}
									}

									if (-1 != previousChar) {
										if (check <= -1279812842) {
											throw new IllegalStateException();
										}

										charWidth += this.kerning[previousChar][169];
									}
								}

								previousChar = 169;
							} else if (tag.equals("reg")) {
								if (check <= -1279812842) {
									throw new IllegalStateException();
								}

								charWidth += this.getCharWidth(174, 1647086849);
								if (null != this.kerning) {
									if (check <= -1279812842) {
										throw new IllegalStateException();
									}

									if (-1 != previousChar) {
										if (check <= -1279812842) {
											throw new IllegalStateException();
										}

										charWidth += this.kerning[previousChar][174];
									}
								}

								previousChar = 174;
							} else if (tag.startsWith("img=") && null != icons) {
								try {
									charWidth += icons[ModelPart.parseTileName(tag.substring(4), -1610925418)].getHeight();
									// Clearing previousChar stops kerning between an icon and the
									// glyph after it.
									previousChar = -1;
								} catch (Exception exception) {
								}
							}

							// A tag never counts as a space or hyphen break point.
							charCode = -1;
						} else {
							charStart = index;
							charWidth += this.getCharWidth(charCode, 963787595);
							if (null != this.kerning) {
								if (check <= -1279812842) {
									throw new IllegalStateException();
								}

								if (-1 != previousChar) {
									charWidth += this.kerning[previousChar][charCode];
								}
							}

							previousChar = charCode;
						}

						// Anything measured at zero width is skipped entirely. It never starts a
						// wrap and never becomes a break candidate, so even a zero-width space
						// cannot be a break point.
						if (charWidth > 0) {
							if (check <= -1279812842) {
								throw new IllegalStateException();
							}

							lineWidth += charWidth;
							if (lineWidths != null) {
								if (check <= -1279812842) {
									throw new IllegalStateException();
								}

								// A space becomes the break candidate after its own width is
								// added, so breakWidth includes it. Subtracting breakWidth later
								// leaves only the width measured after the space.
								if (32 == charCode) {
									breakIndex = index;
									breakWidth = lineWidth;
									int trim;
									if (trimSpaces) {
										if (check <= -1279812842) {
											while (true) {
											}
										}

										trim = 1;
									} else {
										trim = 0;
									}

									breakTrim = trim;
								}

								if (lineWidth > lineWidths[lineCount < lineWidths.length ? lineCount : lineWidths.length - 1]) {
									if (breakIndex >= 0) {
										if (check <= -1279812842) {
											while (true) {
											}
										}

										// For "ab cd" breaking at the space at index 2, trimSpaces
										// gives "ab" and no trimming gives "ab ". Either way the
										// next line starts at "cd".
										output[lineCount] = text.substring(lineStart, breakIndex + 1 - breakTrim);
										++lineCount;
										if (lineCount >= output.length) {
											if (check <= -1279812842) {
												throw new IllegalStateException();
											}

											return 0;
										}

										// The new line starts after the break and keeps the width
										// already measured past it. For example, lineWidth 130
										// with breakWidth 90 leaves 40.
										lineStart = breakIndex + 1;
										breakIndex = -1;
										lineWidth -= breakWidth;
										previousChar = -1;
									} else {
										// With no candidate, the line ends just before the current
										// glyph or tag. That item then opens the next line, and
										// its width alone becomes the new lineWidth.
										output[lineCount] = text.substring(lineStart, charStart);
										++lineCount;
										if (lineCount >= output.length) {
											if (check <= -1279812842) {
												throw new IllegalStateException();
											}

											return 0;
										}

										lineStart = charStart;
										breakIndex = -1;
										lineWidth = charWidth;
										previousChar = -1;
									}
								}

								// A hyphen is recorded only after the overflow check, so it stays
								// at the end of the current line and breakTrim 0 means it is never
								// dropped.
								if (charCode == 45) {
									if (check <= -1279812842) {
										while (true) {
										}
									}

									breakIndex = index;
									breakWidth = lineWidth;
									breakTrim = 0;
								}
							}
						}
					}
				}

				// Whatever follows the last break becomes the final line. When the text ends with
				// <br>, lineStart equals the length and no empty line is added.
				if (text.length() > lineStart) {
					if (check <= -1279812842) {
						throw new IllegalStateException();
					}

					output[lineCount] = text.substring(lineStart, text.length());
					++lineCount;
				}

				return lineCount;
			}
		} catch (RuntimeException exception) {
			// Runtime failures, such as a bad index into output, are rethrown through
			// ExceptionWrapper.wrapException with a short location label. The other wrapped
			// methods follow the same pattern.
			throw ExceptionWrapper.wrapException(exception, "vd.s(" + ')');
		}
	}

	/**
	 * Returns the kerning for glyph previous followed by next, or 0 when the font has no kerning
	 * table. next indexes the table directly, so both arguments must be below 256.
	 */
	public int getKerning(int previous, char next, short check) {
		try {
			if (this.kerning != null) {
				if (check == 262) {
					while (true) {
					}
				}

				return this.kerning[previous][next];
			} else {
				return 0;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.b(" + ')');
		}
	}

	/**
	 * Width of one glyph code, read as unsigned. A code outside 0..255 fails on the 256-entry
	 * array.
	 */
	public int getCharWidth(int character, int check) {
		try {
			return this.glyphWidths[character] & 255;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.r(" + ')');
		}
	}

	/**
	 * Measures text with tags resolved but no icon array, so every <img=…> tag adds zero width.
	 */
	public int getTextWidth(String text, int check) {
		try {
			return this.getStringWidth(text, null, -949884819);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.p(" + ')');
		}
	}

	/**
	 * Returns the pixel width of text, applying the same tag handling as getStringWidth: escape
	 * tags become their characters and icons add their reported width. Null text gives 0.
	 */
	public int measureTextWidth(String text, Measured[] icons) {
		if (null == text) {
			return 0;
		} else {
			int tagStart = -1;
			int previousChar = -1;
			int width = 0;
			int length = text.length();

			for (int index = 0; index < length; ++index) {
				char character = text.charAt(index);
				if ('<' == character) {
					tagStart = index;
				} else {
					// A '>' closes a tag only when one is open. A stray '>' is measured as an
					// ordinary glyph.
					if ('>' == character && -1 != tagStart) {
						String tag = text.substring(tagStart + 1, index);
						tagStart = -1;
						if (tag.equals("lt")) {
							character = '<';
						} else if (tag.equals("gt")) {
							character = '>';
						} else if (tag.equals("nbsp")) {
							character = 160;
						} else if (tag.equals("shy")) {
							character = 173;
						} else if (tag.equals("times")) {
							character = 215;
						} else if (tag.equals("euro")) {
							character = '\u20ac';
						} else if (tag.equals("copy")) {
							character = 169;
						} else if (tag.equals("reg")) {
							character = 174;
						} else {
							// An unknown tag, or an <img=…> tag once its width has been added,
							// reaches the continue below and is never measured as a glyph.
							if (tag.startsWith("img=") && icons != null) {
								try {
									width += icons[ModelPart.parseTileName(tag.substring(4), -1610925418)].getHeight();
									previousChar = -1;
								} catch (Exception exception) {
								}
							}

							continue;
						}
					}

					// Nothing after an unclosed '<' is measured, so "ab<c" counts only "ab".
					if (-1 == tagStart) {
						width += this.glyphWidths[AccessLevel.charToByte(character, (byte) 5) & 255] & 255;
						if (null != this.kerning && previousChar != -1) {
							width += this.kerning[previousChar][character];
						}

						previousChar = character;
					}
				}
			}

			return width;
		}
	}

	/**
	 * Returns text unchanged if its width fits maxWidth. Otherwise it returns the longest prefix
	 * that still leaves room for "..." and appends "...". For example, maxWidth 50 with a 9-pixel
	 * "..." leaves 41 pixels for the prefix.
	 */
	public String truncateText(String text, int maxWidth, Measured[] icons, byte check) {
		try {
			// This full measurement includes icons. Text that fits is returned as the same String.
			if (this.getStringWidth(text, icons, -949884819) <= maxWidth) {
				return text;
			} else {
				// available is negative when "..." alone is wider than maxWidth. The first
				// measured glyph then fails and the result is just "...".
				int available = maxWidth - this.getStringWidth("...", null, -949884819);
				int tagStart = -1;
				int previousChar = -1;
				int width = 0;
				int length = text.length();
				String fitted = "";

				for (int index = 0; index < length; ++index) {
					if (check <= 1) {
						throw new IllegalStateException();
					}

					char character = text.charAt(index);
					if (character == '<') {
						if (check <= 1) {
							throw new IllegalStateException();
						}

						tagStart = index;
					} else {
						if (character == '>') {
							if (check <= 1) {
								throw new IllegalStateException();
							}

							if (-1 != tagStart) {
								if (check <= 1) {
									throw new IllegalStateException();
								}

								String tag = text.substring(1 + tagStart, index);
								tagStart = -1;
								if (tag.equals("lt")) {
									character = '<';
								} else if (tag.equals("gt")) {
									character = '>';
								} else if (tag.equals("nbsp")) {
									if (check <= 1) {
										throw new IllegalStateException();
									}

									character = 160;
								} else if (tag.equals("shy")) {
									if (check <= 1) {
										throw new IllegalStateException();
									}

									character = 173;
								} else if (tag.equals("times")) {
									if (check <= 1) {
										throw new IllegalStateException();
									}

									character = 215;
								} else if (tag.equals("euro")) {
									if (check <= 1) {
										while (true) {
										}
									}

									character = '\u20ac';
								} else if (tag.equals("copy")) {
									character = 169;
								} else if (tag.equals("reg")) {
									if (check <= 1) {
										while (true) {
										}
									}

									character = 174;
								} else {
									if (tag.startsWith("img=") && null != icons) {
										if (check <= 1) {
											while (true) {
											}
										}

										try {
											width += icons[ModelPart.parseTileName(tag.substring(4), -1610925418)].getHeight();
											previousChar = -1;
											if (width <= available) {
												// The prefix always ends just after the whole tag,
												// so the kept text never ends inside a tag.
												fitted = text.substring(0, 1 + index);
												continue;
											}

											if (check <= 1) {
												while (true) {
												}
											}

											return fitted + "...";
										} catch (Exception exception) {
										}
									}

									continue;
								}
							}
						}

						if (-1 == tagStart) {
							if (check <= 1) {
								while (true) {
								}
							}

							width += this.glyphWidths[AccessLevel.charToByte(character, (byte) -83) & 255] & 255;
							if (null != this.kerning && -1 != previousChar) {
								if (check <= 1) {
									throw new IllegalStateException();
								}

								width += this.kerning[previousChar][character];
							}

							previousChar = character;
							int widthWithDots = width;
							if (this.kerning != null) {
								if (check <= 1) {
									while (true) {
									}
								}

								// The kerning from the last kept glyph to '.' (46) is added,
								// because the ellipsis will follow it directly.
								widthWithDots = width + this.kerning[character][46];
							}

							if (widthWithDots > available) {
								if (check <= 1) {
									while (true) {
									}
								}

								return fitted + "...";
							}

							// fitted grows only after a glyph fits. A glyph that does not fit is
							// dropped, together with any escape or unknown tags since the last
							// fit.
							fitted = text.substring(0, 1 + index);
						}
					}
				}

				// Reached when every glyph fitted even though the whole text was too wide at
				// first. The text is then returned whole, without an ellipsis.
				return text;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.a(" + ')');
		}
	}

	/**
	 * Returns the pixel position of a caret placed before character position, after wrapping text
	 * to width with spaces kept. x is the width of the line prefix and y is line times lineHeight
	 * plus the offsetY term. position 0 or below returns at once, before the zero-lineHeight
	 * default is applied.
	 */
	public Point getCaretPoint(String text, int width, int lineHeight, int position, Measured[] icons) {
		if (position <= 0) {
			return new Point(0, 1725018631 * this.offsetY + lineHeight);
		} else {
			if (position > text.length()) {
				position = text.length();
			}

			if (lineHeight == 0) {
				lineHeight = -1974853717 * this.spaceWidth;
			}

			// Because spaces are not trimmed, the wrapped lines cover text end to end. Their
			// lengths therefore add up exactly to character positions in text.
			int lineCount = this.wrapLines(text, new int[]{width}, lines, icons, false, 1520992481);
			int offset = 0;

			for (int line = 0; line < lineCount; ++line) {
				int lineLength = lines[line].length();
				// A position equal to text.length() lies past every line. The last line is also
				// accepted in that case, which puts the caret at its end.
				if (offset + lineLength > position || lineCount - 1 == line && position == text.length()) {
					String before = text.substring(offset, position);
					// A prefix ending in <br> means the caret belongs at the start of the next
					// line, so x becomes 0 and the line index moves on by one.
					if (before.endsWith("<br>")) {
						before = "";
						offset += lineLength;
						++line;
					}

					int x = this.getStringWidth(before, icons, -949884819);
					int y = offsetY * 1725018631 + line * lineHeight;
					return new Point(x, y);
				}

				offset += lineLength;
			}

			// null when no line matches. For example, empty text with a positive position is
			// clamped to 0 and wraps to zero lines.
			return null;
		}
	}

	/**
	 * Width of the widest line after wrapping text to width with spaces trimmed at soft breaks.
	 * Returns 0 for null or empty text.
	 */
	public int getMaxLineWidth(String text, int width, Measured[] icons, int check) {
		try {
			int lineCount = this.wrapLinesTrimmed(text, new int[]{width}, lines, icons, (byte) 51);
			int maxWidth = 0;

			for (int line = 0; line < lineCount; ++line) {
				if (check >= 816732988) {
					throw new IllegalStateException();
				}

				// Each line is measured on its own, so kerning against the previous line's last
				// glyph is never counted.
				int lineWidth = this.getStringWidth(lines[line], icons, -949884819);
				if (lineWidth > maxWidth) {
					maxWidth = lineWidth;
				}
			}

			return maxWidth;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.l(" + ')');
		}
	}

	/**
	 * Maps the pixel (x, y) to a character index in text. It picks the line y / lineHeight,
	 * clamped to the last line, then grows a prefix of that line until the prefix reaches x and
	 * rounds to the nearer edge.
	 */
	public int getCharIndexAt(String text, int width, int lineHeight, int x, int y, Measured[] icons) {
		if (lineHeight == 0) {
			lineHeight = this.spaceWidth * -1974853717;
		}

		int lineCount = this.wrapLinesTrimmed(text, new int[]{width}, lines, icons, (byte) 57);
		if (0 == lineCount) {
			return 0;
		} else {
			if (y < 0) {
				y = 0;
			}

			int line = y / lineHeight;
			if (line >= lineCount) {
				line = lineCount - 1;
			}

			String lineText = lines[line];
			int index = 0;
			int previousWidth = 0;
			int currentWidth = 0;

			// previousWidth and currentWidth bracket x. For prefix widths 0, 6 and 13 with x 10,
			// the loop stops at index 2 with the bracket 6..13.
			while (currentWidth < x && index < lineText.length()) {
				previousWidth = currentWidth;
				index += 1;
				currentWidth = this.getStringWidth(lineText.substring(0, index), icons, -949884819);
			}

			// Past the end of a line ending in <br>, the index moves back 4 characters so it lands
			// before the tag.
			if (index == lineText.length() && lineText.endsWith("<br>")) {
				index -= 4;
			}

			// Picks the nearer edge. With widths 6 and 13, x 8 gives 2 < 5 and moves the index
			// back to 1, while x 10 gives 4 < 3 false and keeps 2.
			if (x - previousWidth < currentWidth - x) {
				--index;
			}

			// Adding the lengths of earlier lines, plus the space dropped at each soft break,
			// turns the line-local index into an index into text.
			int lineStart = 0;
			for (int previous = 0; previous < line; ++previous) {
				lineStart += lines[previous].length();
				if (!lines[previous].endsWith("<br>") && text.charAt(lineStart) == ' ') {
					++lineStart;
				}
			}

			index += lineStart;

			return index;
		}
	}

	/**
	 * Returns the y of the last wrapped line: (lineCount - 1) * lineHeight plus the offsetX and
	 * offsetY terms. Text that wraps to zero lines gives -lineHeight plus the offsets.
	 */
	public int getLastBaseline(String text, int width, int lineHeight, Measured[] icons, int check) {
		try {
			if (0 == lineHeight) {
				if (check >= 319086721) {
					throw new IllegalStateException();
				}

				lineHeight = -1974853717 * this.spaceWidth;
			}

			int linesOffset = (this.wrapLinesTrimmed(text, new int[]{width}, lines, icons, (byte) -7) - 1) * lineHeight;
			return offsetX * -1009603757 + (linesOffset + 1725018631 * this.offsetY);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.v(" + ')');
		}
	}

	/**
	 * Same lookup as getKerning: the kerning for previous followed by next, or 0 without a table.
	 */
	public int getKerningOffset(int previous, char next) {
		return this.kerning != null ? this.kerning[previous][next] : 0;
	}

	/**
	 * Maps (x, y) to a character index in the same way as getCharIndexAt. The difference is that
	 * only the lengths of earlier wrapped lines are added, so a space dropped at a soft break is
	 * not counted in the result.
	 */
	public int getCharOffsetAt(String text, int width, int lineHeight, int x, int y, Measured[] icons, int check) {
		try {
			if (lineHeight == 0) {
				if (check <= 34168) {
					throw new IllegalStateException();
				}

				lineHeight = this.spaceWidth * -1974853717;
			}

			int lineCount = this.wrapLinesTrimmed(text, new int[]{width}, lines, icons, (byte) 37);
			if (0 == lineCount) {
				if (check <= 34168) {
					throw new IllegalStateException();
				}

				return 0;
			} else {
				if (y < 0) {
					y = 0;
				}

				int line = y / lineHeight;
				if (line >= lineCount) {
					line = lineCount - 1;
				}

				String lineText = lines[line];
				int index = 0;
				int previousWidth = 0;
				int currentWidth;

				// Each pass remeasures the prefix of one more character. The loop stops once the
				// width reaches x or the line runs out, leaving previousWidth as the last width
				// below x.
				for (currentWidth = 0; currentWidth < x; currentWidth = this.getStringWidth(lineText.substring(0, index), icons, -949884819)) {
					if (check <= 34168) {
						throw new IllegalStateException();
					}

					if (index >= lineText.length()) {
						break;
					}

					previousWidth = currentWidth;
					++index;
				}

				if (index == lineText.length() && lineText.endsWith("<br>")) {
					if (check <= 34168) {
						while (true) {
						}
					}

					index -= 4;
				}

				if (x - previousWidth < currentWidth - x) {
					--index;
				}

				for (int previous = 0; previous < line; ++previous) {
					if (check <= 34168) {
						throw new IllegalStateException();
					}

					index += lines[previous].length();
				}

				return index;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.h(" + ')');
		}
	}

	/**
	 * The main width measurer. It resolves escape tags to characters, adds icon widths for <img=N>
	 * when icons is given, skips unknown tags and the contents of an unclosed tag, and adds
	 * kerning between neighbouring glyph codes. Null text gives 0.
	 */
	public int getStringWidth(String text, Measured[] icons, int check) {
		try {
			if (null == text) {
				return 0;
			} else {
				int tagStart = -1;
				int previousChar = -1;
				int width = 0;
				int length = text.length();

				for (int index = 0; index < length; ++index) {
					if (check != -949884819) {
						throw new IllegalStateException();
					}

					char character = text.charAt(index);
					if ('<' == character) {
						if (check != -949884819) {
							throw new IllegalStateException();
						}

						tagStart = index;
					} else {
						if ('>' == character) {
							if (check != -949884819) {
								while (true) {
								}
							}

							if (-1 != tagStart) {
								if (check != -949884819) {
									while (true) {
									}
								}

								String tag = text.substring(tagStart + 1, index);
								tagStart = -1;
								if (tag.equals("lt")) {
									character = '<';
								} else if (tag.equals("gt")) {
									if (check != -949884819) {
										throw new IllegalStateException();
									}

									character = '>';
								} else if (tag.equals("nbsp")) {
									if (check != -949884819) {
										while (true) {
										}
									}

									character = 160;
								} else if (tag.equals("shy")) {
									if (check != -949884819) {
										while (true) {
										}
									}

									character = 173;
								} else if (tag.equals("times")) {
									if (check != -949884819) {
										throw new IllegalStateException();
									}

									character = 215;
								} else if (tag.equals("euro")) {
									character = '\u20ac';
								} else if (tag.equals("copy")) {
									if (check != -949884819) {
										throw new IllegalStateException();
									}

									character = 169;
								} else if (tag.equals("reg")) {
									character = 174;
								} else {
									// An <img=…> tag with icons null still reaches the continue
									// below, so it adds nothing and is not measured as text.
									if (tag.startsWith("img=")) {
										if (check != -949884819) {
											while (true) {
											}
										}

										if (icons != null) {
											if (check != -949884819) {
												throw new IllegalStateException();
											}

											try {
												width += icons[ModelPart.parseTileName(tag.substring(4), -1610925418)].getHeight();
												// Clearing previousChar stops kerning between the
												// icon and the next glyph.
												previousChar = -1;
											} catch (Exception exception) {
											}
										}
									}

									continue;
								}
							}
						}

						if (-1 == tagStart) {
							// The mapped, masked code indexes both glyphWidths and kerning, and it
							// is stored as previousChar for the next pair.
							int code = AccessLevel.charToByte(character, (byte) -40) & 255;
							width += this.glyphWidths[code] & 255;
							if (null != this.kerning && previousChar != -1) {
								width += this.kerning[previousChar][code];
							}

							previousChar = code;
						}
					}
				}

				return width;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.o(" + ')');
		}
	}

	/**
	 * Reads one file of a group from archive and decodes it as a font. Returns null when the
	 * archive returns no data. A malformed file throws from the constructor.
	 */
	public static ByteDump loadFontByFile(IndexedCache archive, int group, int file) {
		byte[] data = archive.getFile(group, file, -1592673559);
		return null == data ? null : new ByteDump(data);
	}

	/**
	 * Same as loadFontByFile: the file's bytes are decoded, and null comes back when the archive
	 * has none.
	 */
	public static ByteDump loadFontByName(IndexedCache archive, int group, int file) {
		byte[] data = archive.getFile(group, file, -1834393032);
		return null == data ? null : new ByteDump(data);
	}

	/**
	 * Same as loadFontByFile: the file's bytes are decoded, and null comes back when the archive
	 * has none.
	 */
	public static ByteDump loadFontById(IndexedCache archive, int group, int file) {
		byte[] data = archive.getFile(group, file, -584105331);
		return null == data ? null : new ByteDump(data);
	}

	/**
	 * Decodes the bytes that archive.getGroupBytes returns for a whole group, or returns null when
	 * there are none.
	 */
	public static ByteDump loadFontByIndex(IndexedCache archive, int group) {
		byte[] data = archive.getGroupBytes(group, (byte) 1);
		if (data == null) {
			return null;
		} else {
			return new ByteDump(data);
		}
	}

	/**
	 * Same as loadFontByIndex: the group's bytes are decoded, or null is returned when there are
	 * none.
	 */
	public static ByteDump loadFontByArchive(IndexedCache archive, int group) {
		byte[] data = archive.getGroupBytes(group, (byte) 1);
		if (data == null) {
			return null;
		} else {
			return new ByteDump(data);
		}
	}

	// Returns the kerning between two glyphs from the closest gap between their profiles.
	static int computeGlyphPair(byte[][] leftProfiles, byte[][] rightProfiles, int[] offsets, byte[] widths, int[] sizes, int first, int second) {
		// Each glyph covers rows offsets[g] up to offsets[g] + sizes[g]. Only rows in the overlap
		// [start, end) are compared, and the indexes below convert a row into each glyph's own
		// profile position.
		int firstStart = offsets[first];
		int firstEnd = sizes[first] + firstStart;
		int secondStart = offsets[second];
		int secondEnd = secondStart + sizes[second];
		int start = firstStart;
		if (secondStart > firstStart) {
			start = secondStart;
		}

		int end = firstEnd;
		if (secondEnd < firstEnd) {
			end = secondEnd;
		}

		// minimum starts at the narrower of the two widths. This caps how far the pair can be
		// drawn together when the overlap is small or empty.
		int minimum = widths[first] & 255;
		if ((widths[second] & 255) < minimum) {
			minimum = widths[second] & 255;
		}

		// In each row, the first glyph's right-profile value plus the second glyph's left-profile
		// value is taken as the gap, and the smallest gap wins.
		byte[] firstProfile = rightProfiles[first];
		byte[] secondProfile = leftProfiles[second];
		int firstIndex = start - firstStart;
		int secondIndex = start - secondStart;

		for (int row = start; row < end; ++row) {
			int gap = firstProfile[firstIndex++] + secondProfile[secondIndex++];
			if (gap < minimum) {
				minimum = gap;
			}
		}

		// The result is the negated minimum. Gaps 3, 1 and 4 with widths 6 and 5 give minimum 1
		// and return -1. With no overlapping rows the result is minus the narrower width.
		return -minimum;
	}

	/**
	 * Decodes the font bytes in this order: a format byte that must be 0, a kerning flag (1 means
	 * present), and 256 widths. With kerning come 256 row counts, 256 row offsets, 256 left
	 * profiles and 256 right profiles; without it comes a single byte for spaceWidth. Then come
	 * two skipped bytes, the offsetY byte and the offsetX byte.
	 */
	ByteDump(byte[] data) {
		try {
			ByteBuffer2 buffer = new ByteBuffer2(data);
			// Any non-zero first byte is rejected with a RuntimeException, which leaves through
			// the wrapper below.
			if (buffer.readUnsignedByte((byte) 26) != 0) {
				throw new RuntimeException("");
			} else {
				boolean hasKerning = buffer.readUnsignedByte((byte) 59) == 1;
				this.glyphWidths = new byte[256];
				buffer.readBytes(this.glyphWidths, 0, 256, -1520574028);
				int glyph;
				if (hasKerning) {
					int[] sizes = new int[256];
					int[] offsets = new int[256];

					for (glyph = 0; glyph < 256; ++glyph) {
						sizes[glyph] = buffer.readUnsignedByte((byte) 115);
					}

					for (glyph = 0; glyph < 256; ++glyph) {
						offsets[glyph] = buffer.readUnsignedByte((byte) 54);
					}

					byte[][] leftProfiles = new byte[256][];

					int other;
					int row;
					for (glyph = 0; glyph < 256; ++glyph) {
						leftProfiles[glyph] = new byte[sizes[glyph]];
						byte value = 0;

						for (row = 0; row < leftProfiles[glyph].length; ++row) {
							// Profiles are delta-coded in byte arithmetic, so each value wraps at
							// 8 bits. The bytes 2, 3, -1 decode to 2, 5, 4.
							value += buffer.readByte(395708000);
							leftProfiles[glyph][row] = value;
						}
					}

					byte[][] rightProfiles = new byte[256][];

					for (glyph = 0; glyph < 256; ++glyph) {
						rightProfiles[glyph] = new byte[sizes[glyph]];
						byte value = 0;

						for (row = 0; row < rightProfiles[glyph].length; ++row) {
							value += buffer.readByte(1191194121);
							rightProfiles[glyph][row] = value;
						}
					}

					this.kerning = new byte[256][256];

					for (glyph = 0; glyph < 256; ++glyph) {
						// Pairs that involve 32 or 160 are never computed, so their kerning stays
						// 0.
						if (glyph != 32 && 160 != glyph) {
							for (other = 0; other < 256; ++other) {
								if (other != 32 && 160 != other) {
									this.kerning[glyph][other] = (byte) Result.computeMinDifference(leftProfiles, rightProfiles, offsets, this.glyphWidths, sizes, glyph, other, -1104530709);
								}
							}
						}
					}

					// In kerning fonts no width byte is read for spaceWidth. It comes from glyph
					// 32's row offset plus its row count.
					this.spaceWidth = (sizes[32] + offsets[32]) * 2082988803;
				} else {
					this.spaceWidth = buffer.readUnsignedByte((byte) 111) * 2082988803;
				}

				// Two header bytes are read and discarded so that offsetY and offsetX are taken
				// from the right positions.
				buffer.readUnsignedByte((byte) 63);
				buffer.readUnsignedByte((byte) 4);
				this.offsetY = buffer.readUnsignedByte((byte) 77) * 173349815;
				this.offsetX = buffer.readUnsignedByte((byte) 117) * 1402786011;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.<init>(" + ')');
		}
	}

	/**
	 * Calls wrapLines with trimSpaces true, so a space at a soft break is dropped from the end of
	 * its line.
	 */
	public int wrapLinesTrimmed(String text, int[] lineWidths, String[] output, Measured[] icons, byte check) {
		try {
			return this.wrapLines(text, lineWidths, output, icons, true, 1681753374);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.x(" + ')');
		}
	}

	/**
	 * Performs the same calculation as computeGlyphPair. It compares the first glyph's right
	 * profile with the second glyph's left profile over their shared rows, starts from the
	 * narrower width, and returns the negated smallest gap.
	 */
	static int computeGlyphPairAlt(byte[][] leftProfiles, byte[][] rightProfiles, int[] offsets, byte[] widths, int[] sizes, int first, int second) {
		int firstStart = offsets[first];
		int firstEnd = sizes[first] + firstStart;
		int secondStart = offsets[second];
		int secondEnd = secondStart + sizes[second];
		int start = firstStart;
		if (secondStart > firstStart) {
			start = secondStart;
		}

		int end = firstEnd;
		if (secondEnd < firstEnd) {
			end = secondEnd;
		}

		int minimum = widths[first] & 255;
		if ((widths[second] & 255) < minimum) {
			minimum = widths[second] & 255;
		}

		byte[] firstProfile = rightProfiles[first];
		byte[] secondProfile = leftProfiles[second];
		int firstIndex = start - firstStart;
		int secondIndex = start - secondStart;

		for (int row = start; row < end; ++row) {
			int gap = firstProfile[firstIndex++] + secondProfile[secondIndex++];
			if (gap < minimum) {
				minimum = gap;
			}
		}

		return -minimum;
	}

	/**
	 * Same lookup as getKerning: the kerning for previous followed by next, or 0 without a table.
	 */
	public int getKerningAdjust(int previous, char next) {
		return this.kerning != null ? this.kerning[previous][next] : 0;
	}

	/**
	 * Wraps text into output by the same space, hyphen, <br> and overflow rules as wrapLines. It
	 * returns the line count, or 0 for null text or a full output array.
	 */
	int splitLines(String text, int[] lineWidths, String[] output, Measured[] icons, boolean trimSpaces) {
		if (text == null) {
			return 0;
		} else {
			int lineWidth = 0;
			int lineStart = 0;
			int breakIndex = -1;
			int breakWidth = 0;
			int breakTrim = 0;
			int tagStart = -1;
			int previousChar = -1;
			int lineCount = 0;
			int length = text.length();

			for (int index = 0; index < length; ++index) {
				int charCode = AccessLevel.charToByte(text.charAt(index), (byte) 25);
				charCode &= 255;
				int charWidth = 0;
				if (charCode == 60) {
					tagStart = index;
				} else {
					int charStart;
					if (tagStart != -1) {
						if (62 != charCode) {
							continue;
						}

						charStart = tagStart;
						String tag = text.substring(tagStart + 1, index);
						tagStart = -1;
						if (tag.equals("br")) {
							// "x<br>y" gives "x<br>" and then "y". The <br> tag is kept at the end
							// of its line and adds no width.
							output[lineCount] = text.substring(lineStart, index + 1);
							++lineCount;
							if (lineCount >= output.length) {
								return 0;
							}

							lineStart = 1 + index;
							lineWidth = 0;
							breakIndex = -1;
							previousChar = -1;
							continue;
						}

						if (tag.equals("lt")) {
							charWidth += this.getCharWidth(60, 1422746327);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][60];
							}

							previousChar = 60;
						} else if (tag.equals("gt")) {
							charWidth += this.getCharWidth(62, 1113655530);
							if (this.kerning != null && previousChar != -1) {
								charWidth += this.kerning[previousChar][62];
							}

							previousChar = 62;
						} else if (tag.equals("nbsp")) {
							charWidth += this.getCharWidth(160, 1694469510);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][160];
							}

							previousChar = 160;
						} else if (tag.equals("shy")) {
							charWidth += this.getCharWidth(173, 954145067);
							if (this.kerning != null && previousChar != -1) {
								charWidth += this.kerning[previousChar][173];
							}

							previousChar = 173;
						} else if (tag.equals("times")) {
							charWidth += this.getCharWidth(215, 1182719747);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][215];
							}

							previousChar = 215;
						} else if (tag.equals("euro")) {
							charWidth += this.getCharWidth(8364, 1418790282);
							if (null != this.kerning && previousChar != -1) {
								charWidth += this.kerning[previousChar][8364];
							}

							previousChar = 8364;
						} else if (tag.equals("copy")) {
							charWidth += this.getCharWidth(169, 1850706250);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][169];
							}

							previousChar = 169;
						} else if (tag.equals("reg")) {
							charWidth += this.getCharWidth(174, 1023591357);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][174];
							}

							previousChar = 174;
						} else if (tag.startsWith("img=") && null != icons) {
							try {
								charWidth += icons[ModelPart.parseTileName(tag.substring(4), -1610925418)].getHeight();
								previousChar = -1;
							} catch (Exception exception) {
							}
						}

						charCode = -1;
					} else {
						charStart = index;
						charWidth += this.getCharWidth(charCode, 1819601090);
						if (null != this.kerning && -1 != previousChar) {
							charWidth += this.kerning[previousChar][charCode];
						}

						previousChar = charCode;
					}

					if (charWidth > 0) {
						lineWidth += charWidth;
						if (lineWidths != null) {
							if (32 == charCode) {
								breakIndex = index;
								breakWidth = lineWidth;
								// Only spaces can be trimmed. Hyphen candidates set breakTrim back
								// to 0 further down.
								breakTrim = trimSpaces ? 1 : 0;
							}

							// lineWidths {80} applies 80 to every line, since the index is clamped
							// to the last entry.
							if (lineWidth > lineWidths[lineCount < lineWidths.length ? lineCount : lineWidths.length - 1]) {
								if (breakIndex >= 0) {
									output[lineCount] = text.substring(lineStart, breakIndex + 1 - breakTrim);
									++lineCount;
									if (lineCount >= output.length) {
										return 0;
									}

									lineStart = breakIndex + 1;
									breakIndex = -1;
									// The carried width is whatever lies after the break, e.g. 120
									// - 70 = 50 when the break was recorded at 70.
									lineWidth -= breakWidth;
									previousChar = -1;
								} else {
									output[lineCount] = text.substring(lineStart, charStart);
									++lineCount;
									if (lineCount >= output.length) {
										return 0;
									}

									lineStart = charStart;
									breakIndex = -1;
									// The glyph or tag that overflowed opens the new line with
									// only its own width. Its kerning against the cut line's last
									// glyph stays in charWidth.
									lineWidth = charWidth;
									previousChar = -1;
								}
							}

							if (charCode == 45) {
								breakIndex = index;
								breakWidth = lineWidth;
								breakTrim = 0;
							}
						}
					}
				}
			}

			// A trailing fragment after the last break becomes the final line.
			if (text.length() > lineStart) {
				output[lineCount] = text.substring(lineStart, text.length());
				++lineCount;
			}

			return lineCount;
		}
	}

	/**
	 * Width of text with tags resolved and no icons.
	 */
	public int stringWidth(String text) {
		return this.getStringWidth(text, null, -949884819);
	}

	/**
	 * Width of the widest line after wrapping to width with trimmed spaces. Each line is measured
	 * without kerning from the line before it.
	 */
	public int getWidestLine(String text, int width, Measured[] icons) {
		int lineCount = this.wrapLinesTrimmed(text, new int[]{width}, lines, icons, (byte) 49);
		int maxWidth = 0;

		for (int line = 0; line < lineCount; ++line) {
			int lineWidth = this.getStringWidth(lines[line], icons, -949884819);
			if (lineWidth > maxWidth) {
				maxWidth = lineWidth;
			}
		}

		return maxWidth;
	}

	/**
	 * Number of lines text wraps into at width, with spaces trimmed at soft breaks. Text needing
	 * 100 or more lines gives 0, because the shared lines buffer fills.
	 */
	public int getLineCount(String text, int width, Measured[] icons, int check) {
		try {
			return this.wrapLinesTrimmed(text, new int[]{width}, lines, icons, (byte) -84);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.u(" + ')');
		}
	}

	/**
	 * Truncates text to maxWidth with a trailing "..." in the same way as truncateText. A prefix
	 * is kept only if its width plus kerning to '.' stays within maxWidth minus the width of
	 * "...".
	 */
	public String truncateToWidth(String text, int maxWidth, Measured[] icons) {
		if (this.getStringWidth(text, icons, -949884819) <= maxWidth) {
			return text;
		} else {
			int available = maxWidth - this.getStringWidth("...", null, -949884819);
			int tagStart = -1;
			int previousChar = -1;
			int width = 0;
			int length = text.length();
			String fitted = "";

			for (int index = 0; index < length; ++index) {
				char character = text.charAt(index);
				if (character == '<') {
					tagStart = index;
				} else {
					if (character == '>' && -1 != tagStart) {
						String tag = text.substring(1 + tagStart, index);
						tagStart = -1;
						if (tag.equals("lt")) {
							character = '<';
						} else if (tag.equals("gt")) {
							character = '>';
						} else if (tag.equals("nbsp")) {
							character = 160;
						} else if (tag.equals("shy")) {
							character = 173;
						} else if (tag.equals("times")) {
							character = 215;
						} else if (tag.equals("euro")) {
							character = '\u20ac';
						} else if (tag.equals("copy")) {
							character = 169;
						} else if (tag.equals("reg")) {
							character = 174;
						} else {
							if (tag.startsWith("img=") && null != icons) {
								try {
									width += icons[ModelPart.parseTileName(tag.substring(4), -1610925418)].getHeight();
									previousChar = -1;
									if (width <= available) {
										// The kept prefix ends just after the icon tag, so the tag
										// is never cut.
										fitted = text.substring(0, 1 + index);
										continue;
									}

									return fitted + "...";
								} catch (Exception exception) {
								}
							}

							continue;
						}
					}

					if (-1 == tagStart) {
						width += this.glyphWidths[AccessLevel.charToByte(character, (byte) 36) & 255] & 255;
						if (null != this.kerning && -1 != previousChar) {
							width += this.kerning[previousChar][character];
						}

						previousChar = character;
						int widthWithDots = width;
						if (this.kerning != null) {
							// The kerning to '.' (46) counts toward the limit because the ellipsis
							// will follow the last kept glyph.
							widthWithDots = width + this.kerning[character][46];
						}

						if (widthWithDots > available) {
							return fitted + "...";
						}

						fitted = text.substring(0, 1 + index);
					}
				}
			}

			// Reached only if every glyph fitted after the first check failed. The full text is
			// then returned without an ellipsis.
			return text;
		}
	}

	/**
	 * Unsigned width of glyph code character, in 0..255.
	 */
	public int getGlyphWidth(int character) {
		return this.glyphWidths[character] & 255;
	}

	/**
	 * Truncates text with a trailing "..." by the same rules as truncateText. The limit is
	 * maxWidth minus the width of "...", and text that already fits is returned unchanged.
	 */
	public String truncateToWidthAlt(String text, int maxWidth, Measured[] icons) {
		if (this.getStringWidth(text, icons, -949884819) <= maxWidth) {
			return text;
		} else {
			int available = maxWidth - this.getStringWidth("...", null, -949884819);
			int tagStart = -1;
			int previousChar = -1;
			int width = 0;
			int length = text.length();
			String fitted = "";

			for (int index = 0; index < length; ++index) {
				char character = text.charAt(index);
				if (character == '<') {
					tagStart = index;
				} else {
					if (character == '>' && -1 != tagStart) {
						String tag = text.substring(1 + tagStart, index);
						tagStart = -1;
						if (tag.equals("lt")) {
							character = '<';
						} else if (tag.equals("gt")) {
							character = '>';
						} else if (tag.equals("nbsp")) {
							character = 160;
						} else if (tag.equals("shy")) {
							character = 173;
						} else if (tag.equals("times")) {
							character = 215;
						} else if (tag.equals("euro")) {
							character = '\u20ac';
						} else if (tag.equals("copy")) {
							character = 169;
						} else if (tag.equals("reg")) {
							character = 174;
						} else {
							if (tag.startsWith("img=") && null != icons) {
								try {
									width += icons[ModelPart.parseTileName(tag.substring(4), -1610925418)].getHeight();
									previousChar = -1;
									if (width <= available) {
										// An icon that fits moves the kept prefix to just after
										// its closing '>'.
										fitted = text.substring(0, 1 + index);
										continue;
									}

									return fitted + "...";
								} catch (Exception exception) {
								}
							}

							continue;
						}
					}

					if (-1 == tagStart) {
						width += this.glyphWidths[AccessLevel.charToByte(character, (byte) -4) & 255] & 255;
						if (null != this.kerning && -1 != previousChar) {
							width += this.kerning[previousChar][character];
						}

						previousChar = character;
						int widthWithDots = width;
						if (this.kerning != null) {
							widthWithDots = width + this.kerning[character][46];
						}

						if (widthWithDots > available) {
							return fitted + "...";
						}

						// fitted trails the last glyph that fit. Dropped characters and tags after
						// it never appear in the result.
						fitted = text.substring(0, 1 + index);
					}
				}
			}

			return text;
		}
	}

	/**
	 * Wraps text into output by the same space, hyphen, <br> and overflow rules as wrapLines, and
	 * returns the line count. Null text or a filled output array gives 0.
	 */
	int splitLinesSecondary(String text, int[] lineWidths, String[] output, Measured[] icons, boolean trimSpaces) {
		if (text == null) {
			return 0;
		} else {
			int lineWidth = 0;
			int lineStart = 0;
			int breakIndex = -1;
			int breakWidth = 0;
			int breakTrim = 0;
			int tagStart = -1;
			int previousChar = -1;
			int lineCount = 0;
			int length = text.length();

			for (int index = 0; index < length; ++index) {
				int charCode = AccessLevel.charToByte(text.charAt(index), (byte) -75);
				charCode &= 255;
				int charWidth = 0;
				if (charCode == 60) {
					tagStart = index;
				} else {
					int charStart;
					if (tagStart != -1) {
						if (62 != charCode) {
							continue;
						}

						charStart = tagStart;
						String tag = text.substring(tagStart + 1, index);
						tagStart = -1;
						if (tag.equals("br")) {
							// A <br> ends the current line immediately, whatever its width, and
							// the tag text stays at the end of that line.
							output[lineCount] = text.substring(lineStart, index + 1);
							++lineCount;
							if (lineCount >= output.length) {
								return 0;
							}

							lineStart = 1 + index;
							lineWidth = 0;
							breakIndex = -1;
							previousChar = -1;
							continue;
						}

						if (tag.equals("lt")) {
							charWidth += this.getCharWidth(60, 1373039182);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][60];
							}

							previousChar = 60;
						} else if (tag.equals("gt")) {
							charWidth += this.getCharWidth(62, 1865632615);
							if (this.kerning != null && previousChar != -1) {
								charWidth += this.kerning[previousChar][62];
							}

							previousChar = 62;
						} else if (tag.equals("nbsp")) {
							charWidth += this.getCharWidth(160, 1772457806);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][160];
							}

							previousChar = 160;
						} else if (tag.equals("shy")) {
							charWidth += this.getCharWidth(173, 1254339898);
							if (this.kerning != null && previousChar != -1) {
								charWidth += this.kerning[previousChar][173];
							}

							previousChar = 173;
						} else if (tag.equals("times")) {
							charWidth += this.getCharWidth(215, 1320419016);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][215];
							}

							previousChar = 215;
						} else if (tag.equals("euro")) {
							charWidth += this.getCharWidth(8364, 1413904792);
							if (null != this.kerning && previousChar != -1) {
								charWidth += this.kerning[previousChar][8364];
							}

							previousChar = 8364;
						} else if (tag.equals("copy")) {
							charWidth += this.getCharWidth(169, 810682824);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][169];
							}

							previousChar = 169;
						} else if (tag.equals("reg")) {
							charWidth += this.getCharWidth(174, 1855351759);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][174];
							}

							previousChar = 174;
						} else if (tag.startsWith("img=") && null != icons) {
							try {
								charWidth += icons[ModelPart.parseTileName(tag.substring(4), -1610925418)].getHeight();
								previousChar = -1;
							} catch (Exception exception) {
							}
						}

						charCode = -1;
					} else {
						charStart = index;
						charWidth += this.getCharWidth(charCode, 1092712949);
						if (null != this.kerning && -1 != previousChar) {
							charWidth += this.kerning[previousChar][charCode];
						}

						previousChar = charCode;
					}

					if (charWidth > 0) {
						lineWidth += charWidth;
						if (lineWidths != null) {
							if (32 == charCode) {
								breakIndex = index;
								breakWidth = lineWidth;
								// With trimSpaces set, a soft break at a space drops it: "one two"
								// breaking at index 3 gives "one".
								breakTrim = trimSpaces ? 1 : 0;
							}

							if (lineWidth > lineWidths[lineCount < lineWidths.length ? lineCount : lineWidths.length - 1]) {
								if (breakIndex >= 0) {
									output[lineCount] = text.substring(lineStart, breakIndex + 1 - breakTrim);
									++lineCount;
									if (lineCount >= output.length) {
										return 0;
									}

									lineStart = breakIndex + 1;
									breakIndex = -1;
									// The carried width is what was measured after the break, so
									// the new line does not start from 0.
									lineWidth -= breakWidth;
									previousChar = -1;
								} else {
									output[lineCount] = text.substring(lineStart, charStart);
									++lineCount;
									if (lineCount >= output.length) {
										return 0;
									}

									lineStart = charStart;
									breakIndex = -1;
									lineWidth = charWidth;
									previousChar = -1;
								}
							}

							// The hyphen is recorded after the overflow check, so a break there
							// keeps the hyphen on the line it ends.
							if (charCode == 45) {
								breakIndex = index;
								breakWidth = lineWidth;
								breakTrim = 0;
							}
						}
					}
				}
			}

			if (text.length() > lineStart) {
				output[lineCount] = text.substring(lineStart, text.length());
				++lineCount;
			}

			return lineCount;
		}
	}

	/**
	 * Wraps text into output by the same space, hyphen, <br> and overflow rules as wrapLines, and
	 * returns the line count. Null text or a filled output array gives 0.
	 */
	int splitLinesAlt(String text, int[] lineWidths, String[] output, Measured[] icons, boolean trimSpaces) {
		if (text == null) {
			return 0;
		} else {
			int lineWidth = 0;
			int lineStart = 0;
			int breakIndex = -1;
			int breakWidth = 0;
			int breakTrim = 0;
			int tagStart = -1;
			int previousChar = -1;
			int lineCount = 0;
			int length = text.length();

			for (int index = 0; index < length; ++index) {
				int charCode = AccessLevel.charToByte(text.charAt(index), (byte) 18);
				charCode &= 255;
				int charWidth = 0;
				if (charCode == 60) {
					tagStart = index;
				} else {
					int charStart;
					if (tagStart != -1) {
						if (62 != charCode) {
							continue;
						}

						charStart = tagStart;
						String tag = text.substring(tagStart + 1, index);
						tagStart = -1;
						if (tag.equals("br")) {
							// Each <br> line includes the tag, and width and kerning restart at
							// the character after it.
							output[lineCount] = text.substring(lineStart, index + 1);
							++lineCount;
							if (lineCount >= output.length) {
								return 0;
							}

							lineStart = 1 + index;
							lineWidth = 0;
							breakIndex = -1;
							previousChar = -1;
							continue;
						}

						if (tag.equals("lt")) {
							charWidth += this.getCharWidth(60, 1385021271);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][60];
							}

							previousChar = 60;
						} else if (tag.equals("gt")) {
							charWidth += this.getCharWidth(62, 1485066238);
							if (this.kerning != null && previousChar != -1) {
								charWidth += this.kerning[previousChar][62];
							}

							previousChar = 62;
						} else if (tag.equals("nbsp")) {
							charWidth += this.getCharWidth(160, 1613566779);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][160];
							}

							previousChar = 160;
						} else if (tag.equals("shy")) {
							charWidth += this.getCharWidth(173, 1537279497);
							if (this.kerning != null && previousChar != -1) {
								charWidth += this.kerning[previousChar][173];
							}

							previousChar = 173;
						} else if (tag.equals("times")) {
							charWidth += this.getCharWidth(215, 1779617141);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][215];
							}

							previousChar = 215;
						} else if (tag.equals("euro")) {
							charWidth += this.getCharWidth(8364, 2147145423);
							if (null != this.kerning && previousChar != -1) {
								charWidth += this.kerning[previousChar][8364];
							}

							previousChar = 8364;
						} else if (tag.equals("copy")) {
							charWidth += this.getCharWidth(169, 1305643791);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][169];
							}

							previousChar = 169;
						} else if (tag.equals("reg")) {
							charWidth += this.getCharWidth(174, 1169551388);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][174];
							}

							previousChar = 174;
						} else if (tag.startsWith("img=") && null != icons) {
							try {
								charWidth += icons[ModelPart.parseTileName(tag.substring(4), -1610925418)].getHeight();
								previousChar = -1;
							} catch (Exception exception) {
							}
						}

						charCode = -1;
					} else {
						charStart = index;
						charWidth += this.getCharWidth(charCode, 1304057550);
						if (null != this.kerning && -1 != previousChar) {
							charWidth += this.kerning[previousChar][charCode];
						}

						previousChar = charCode;
					}

					if (charWidth > 0) {
						lineWidth += charWidth;
						if (lineWidths != null) {
							if (32 == charCode) {
								breakIndex = index;
								breakWidth = lineWidth;
								// A space candidate trims one character only when trimSpaces is
								// true. Otherwise the space ends the line.
								breakTrim = trimSpaces ? 1 : 0;
							}

							if (lineWidth > lineWidths[lineCount < lineWidths.length ? lineCount : lineWidths.length - 1]) {
								if (breakIndex >= 0) {
									output[lineCount] = text.substring(lineStart, breakIndex + 1 - breakTrim);
									++lineCount;
									if (lineCount >= output.length) {
										return 0;
									}

									lineStart = breakIndex + 1;
									breakIndex = -1;
									lineWidth -= breakWidth;
									previousChar = -1;
								} else {
									// With no candidate, the cut falls before the current item,
									// e.g. "abcdef" overflowing at 'e' gives "abcd" with "ef"
									// carried on.
									output[lineCount] = text.substring(lineStart, charStart);
									++lineCount;
									if (lineCount >= output.length) {
										return 0;
									}

									lineStart = charStart;
									breakIndex = -1;
									lineWidth = charWidth;
									previousChar = -1;
								}
							}

							if (charCode == 45) {
								breakIndex = index;
								breakWidth = lineWidth;
								breakTrim = 0;
							}
						}
					}
				}
			}

			// Text left after the last break becomes the final line. Text ending exactly at a
			// break adds none.
			if (text.length() > lineStart) {
				output[lineCount] = text.substring(lineStart, text.length());
				++lineCount;
			}

			return lineCount;
		}
	}

	/**
	 * Wraps text into output by the same space, hyphen, <br> and overflow rules as wrapLines, and
	 * returns the line count. Null text or a filled output array gives 0.
	 */
	int splitLinesFallback(String text, int[] lineWidths, String[] output, Measured[] icons, boolean trimSpaces) {
		if (text == null) {
			return 0;
		} else {
			int lineWidth = 0;
			int lineStart = 0;
			int breakIndex = -1;
			int breakWidth = 0;
			int breakTrim = 0;
			int tagStart = -1;
			int previousChar = -1;
			int lineCount = 0;
			int length = text.length();

			for (int index = 0; index < length; ++index) {
				int charCode = AccessLevel.charToByte(text.charAt(index), (byte) 82);
				charCode &= 255;
				int charWidth = 0;
				if (charCode == 60) {
					tagStart = index;
				} else {
					int charStart;
					if (tagStart != -1) {
						if (62 != charCode) {
							continue;
						}

						charStart = tagStart;
						String tag = text.substring(tagStart + 1, index);
						tagStart = -1;
						if (tag.equals("br")) {
							// A <br> produces its line at once, and later lines are measured from
							// just after the tag.
							output[lineCount] = text.substring(lineStart, index + 1);
							++lineCount;
							if (lineCount >= output.length) {
								return 0;
							}

							lineStart = 1 + index;
							lineWidth = 0;
							breakIndex = -1;
							previousChar = -1;
							continue;
						}

						if (tag.equals("lt")) {
							charWidth += this.getCharWidth(60, 1670419510);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][60];
							}

							previousChar = 60;
						} else if (tag.equals("gt")) {
							charWidth += this.getCharWidth(62, 1052228811);
							if (this.kerning != null && previousChar != -1) {
								charWidth += this.kerning[previousChar][62];
							}

							previousChar = 62;
						} else if (tag.equals("nbsp")) {
							charWidth += this.getCharWidth(160, 1218564514);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][160];
							}

							previousChar = 160;
						} else if (tag.equals("shy")) {
							charWidth += this.getCharWidth(173, 1683572979);
							if (this.kerning != null && previousChar != -1) {
								charWidth += this.kerning[previousChar][173];
							}

							previousChar = 173;
						} else if (tag.equals("times")) {
							charWidth += this.getCharWidth(215, 1700424172);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][215];
							}

							previousChar = 215;
						} else if (tag.equals("euro")) {
							charWidth += this.getCharWidth(8364, 899412285);
							if (null != this.kerning && previousChar != -1) {
								charWidth += this.kerning[previousChar][8364];
							}

							previousChar = 8364;
						} else if (tag.equals("copy")) {
							charWidth += this.getCharWidth(169, 1038731481);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][169];
							}

							previousChar = 169;
						} else if (tag.equals("reg")) {
							charWidth += this.getCharWidth(174, 847128336);
							if (null != this.kerning && -1 != previousChar) {
								charWidth += this.kerning[previousChar][174];
							}

							previousChar = 174;
						} else if (tag.startsWith("img=") && null != icons) {
							try {
								charWidth += icons[ModelPart.parseTileName(tag.substring(4), -1610925418)].getHeight();
								previousChar = -1;
							} catch (Exception exception) {
							}
						}

						charCode = -1;
					} else {
						charStart = index;
						charWidth += this.getCharWidth(charCode, 1991686318);
						if (null != this.kerning && -1 != previousChar) {
							charWidth += this.kerning[previousChar][charCode];
						}

						previousChar = charCode;
					}

					if (charWidth > 0) {
						lineWidth += charWidth;
						if (lineWidths != null) {
							if (32 == charCode) {
								breakIndex = index;
								breakWidth = lineWidth;
								breakTrim = trimSpaces ? 1 : 0;
							}

							// The limit for line k comes from lineWidths[k], clamped to the last
							// entry once lineCount passes the end of the array.
							if (lineWidth > lineWidths[lineCount < lineWidths.length ? lineCount : lineWidths.length - 1]) {
								if (breakIndex >= 0) {
									output[lineCount] = text.substring(lineStart, breakIndex + 1 - breakTrim);
									++lineCount;
									if (lineCount >= output.length) {
										return 0;
									}

									lineStart = breakIndex + 1;
									breakIndex = -1;
									// After a space break the next line starts right after the
									// space. The width measured past the break carries over.
									lineWidth -= breakWidth;
									previousChar = -1;
								} else {
									output[lineCount] = text.substring(lineStart, charStart);
									++lineCount;
									if (lineCount >= output.length) {
										return 0;
									}

									lineStart = charStart;
									breakIndex = -1;
									lineWidth = charWidth;
									previousChar = -1;
								}
							}

							if (charCode == 45) {
								breakIndex = index;
								breakWidth = lineWidth;
								breakTrim = 0;
							}
						}
					}
				}
			}

			if (text.length() > lineStart) {
				output[lineCount] = text.substring(lineStart, text.length());
				++lineCount;
			}

			return lineCount;
		}
	}

	/**
	 * Returns the width of the widest wrapped line, measuring each line from scratch, rather than
	 * a count of lines.
	 */
	public int countLines(String text, int width, Measured[] icons) {
		int lineCount = this.wrapLinesTrimmed(text, new int[]{width}, lines, icons, (byte) 23);
		int maxWidth = 0;

		for (int line = 0; line < lineCount; ++line) {
			int lineWidth = this.getStringWidth(lines[line], icons, -949884819);
			if (lineWidth > maxWidth) {
				maxWidth = lineWidth;
			}
		}

		return maxWidth;
	}

	/**
	 * Returns the width of the widest wrapped line at width, with spaces trimmed at soft breaks.
	 */
	public int countLinesTagged(String text, int width, Measured[] icons) {
		int lineCount = this.wrapLinesTrimmed(text, new int[]{width}, lines, icons, (byte) -43);
		int maxWidth = 0;

		for (int line = 0; line < lineCount; ++line) {
			int lineWidth = this.getStringWidth(lines[line], icons, -949884819);
			if (lineWidth > maxWidth) {
				maxWidth = lineWidth;
			}
		}

		return maxWidth;
	}

	/**
	 * Returns the number of lines text wraps into at width with spaces trimmed. Text needing 100
	 * or more lines gives 0.
	 */
	public int countLinesAlt(String text, int width, Measured[] icons) {
		return this.wrapLinesTrimmed(text, new int[]{width}, lines, icons, (byte) -95);
	}

	/**
	 * Returns the kerning for previous followed by next, or 0 without a kerning table.
	 */
	public int getCharWidthAlt(int previous, char next) {
		return this.kerning != null ? this.kerning[previous][next] : 0;
	}

	/**
	 * Returns the wrapped line count at width with trimmed spaces, not a width.
	 */
	public int getWrappedWidthAlt(String text, int width, Measured[] icons) {
		return this.wrapLinesTrimmed(text, new int[]{width}, lines, icons, (byte) -110);
	}

	/**
	 * Returns the wrapped line count at width with trimmed spaces, not a width.
	 */
	public int getWrappedWidthB(String text, int width, Measured[] icons) {
		return this.wrapLinesTrimmed(text, new int[]{width}, lines, icons, (byte) 10);
	}

	/**
	 * Caret position before character position, computed exactly as in getCaretPoint. position 0
	 * or below returns at once with x 0, and otherwise the result is null when no line matches.
	 */
	public Point getCaretPointAlt(String text, int width, int lineHeight, int position, Measured[] icons) {
		if (position <= 0) {
			return new Point(0, 1725018631 * this.offsetY + lineHeight);
		} else {
			if (position > text.length()) {
				position = text.length();
			}

			if (lineHeight == 0) {
				lineHeight = -1974853717 * this.spaceWidth;
			}

			int lineCount = this.wrapLines(text, new int[]{width}, lines, icons, false, -535932646);
			int offset = 0;

			for (int line = 0; line < lineCount; ++line) {
				int lineLength = lines[line].length();
				// The last line also matches when position equals text.length(), which puts the
				// caret after the final character.
				if (offset + lineLength > position || lineCount - 1 == line && position == text.length()) {
					String before = text.substring(offset, position);
					if (before.endsWith("<br>")) {
						before = "";
						offset += lineLength;
						++line;
					}

					int x = this.getStringWidth(before, icons, -949884819);
					int y = offsetY * 1725018631 + line * lineHeight;
					return new Point(x, y);
				}

				offset += lineLength;
			}

			return null;
		}
	}

	/**
	 * Caret position before character position, computed exactly as in getCaretPoint: the width of
	 * the line prefix as x and line * lineHeight plus the offsetY term as y.
	 */
	public Point getCaretPointAltTwo(String text, int width, int lineHeight, int position, Measured[] icons) {
		if (position <= 0) {
			return new Point(0, 1725018631 * this.offsetY + lineHeight);
		} else {
			if (position > text.length()) {
				position = text.length();
			}

			if (lineHeight == 0) {
				lineHeight = -1974853717 * this.spaceWidth;
			}

			int lineCount = this.wrapLines(text, new int[]{width}, lines, icons, false, -215150492);
			int offset = 0;

			for (int line = 0; line < lineCount; ++line) {
				int lineLength = lines[line].length();
				if (offset + lineLength > position || lineCount - 1 == line && position == text.length()) {
					String before = text.substring(offset, position);
					// A prefix ending with <br> moves the caret to x 0 on the following line.
					if (before.endsWith("<br>")) {
						before = "";
						offset += lineLength;
						++line;
					}

					int x = this.getStringWidth(before, icons, -949884819);
					int y = line * lineHeight + this.offsetY * 1725018631;
					return new Point(x, y);
				}

				offset += lineLength;
			}

			return null;
		}
	}

	/**
	 * Returns the width of text with escape tags, icons and kerning applied, in the same way as
	 * measureTextWidth. Null text gives 0.
	 */
	public int measureTagWidth(String text, Measured[] icons) {
		if (null == text) {
			return 0;
		} else {
			int tagStart = -1;
			int previousChar = -1;
			int width = 0;
			int length = text.length();

			for (int index = 0; index < length; ++index) {
				char character = text.charAt(index);
				if ('<' == character) {
					tagStart = index;
				} else {
					if ('>' == character && -1 != tagStart) {
						String tag = text.substring(tagStart + 1, index);
						tagStart = -1;
						if (tag.equals("lt")) {
							character = '<';
						} else if (tag.equals("gt")) {
							character = '>';
						} else if (tag.equals("nbsp")) {
							character = 160;
						} else if (tag.equals("shy")) {
							character = 173;
						} else if (tag.equals("times")) {
							character = 215;
						} else if (tag.equals("euro")) {
							character = '\u20ac';
						} else if (tag.equals("copy")) {
							character = 169;
						} else if (tag.equals("reg")) {
							character = 174;
						} else {
							if (tag.startsWith("img=") && icons != null) {
								try {
									width += icons[ModelPart.parseTileName(tag.substring(4), -1610925418)].getHeight();
									previousChar = -1;
								} catch (Exception exception) {
								}
							}

							continue;
						}
					}

					if (-1 == tagStart) {
						// Only characters outside a tag reach this point. An escape tag arrives
						// here as its resolved character.
						width += this.glyphWidths[AccessLevel.charToByte(character, (byte) 75) & 255] & 255;
						if (null != this.kerning && previousChar != -1) {
							width += this.kerning[previousChar][character];
						}

						previousChar = character;
					}
				}
			}

			return width;
		}
	}

	/**
	 * Caret position computed as in getCaretPoint. The line search is written as a while loop: a
	 * line is skipped while position lies at or past its end, unless it is the last line and
	 * position equals text.length().
	 */
	public Point getCaretPointChecked(String text, int width, int lineHeight, int position, Measured[] icons, int check) {
		try {
			if (position <= 0) {
				return new Point(0, 1725018631 * this.offsetY + lineHeight);
			} else {
				if (position > text.length()) {
					if (check != 213981847) {
						throw new IllegalStateException();
					}

					position = text.length();
				}

				if (lineHeight == 0) {
					lineHeight = -1974853717 * this.spaceWidth;
				}

				int lineCount = this.wrapLines(text, new int[]{width}, lines, icons, false, 1777402278);
				int offset = 0;
				int line = 0;

				while (line < lineCount) {
					if (check != 213981847) {
						while (true) {
						}
					}

					int lineLength = lines[line].length();
					if (offset + lineLength <= position) {
						if (check != 213981847) {
							while (true) {
							}
						}

						// On any line but the last, a position at or past the line's end moves on
						// to the next line.
						if (lineCount - 1 != line) {
							offset += lineLength;
							++line;
							continue;
						}

						if (check != 213981847) {
							while (true) {
							}
						}

						// On the last line, the caret matches only when position is exactly the
						// text length.
						if (position != text.length()) {
							offset += lineLength;
							++line;
							continue;
						}
					}

					String before = text.substring(offset, position);
					if (before.endsWith("<br>")) {
						if (check != 213981847) {
							while (true) {
							}
						}

						before = "";
						offset += lineLength;
						++line;
					}

					int x = this.getStringWidth(before, icons, -949884819);
					int y = offsetY * 1725018631 + line * lineHeight;
					return new Point(x, y);
				}

				return null;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.g(" + ')');
		}
	}

	/**
	 * Maps (x, y) to a character index as getCharOffsetAt does. Earlier lines contribute only
	 * their wrapped lengths, so spaces dropped at soft breaks are not counted.
	 */
	public int getCharIndexAtPoint(String text, int width, int lineHeight, int x, int y, Measured[] icons) {
		if (lineHeight == 0) {
			lineHeight = this.spaceWidth * -1974853717;
		}

		int lineCount = this.wrapLinesTrimmed(text, new int[]{width}, lines, icons, (byte) -79);
		if (0 == lineCount) {
			return 0;
		} else {
			if (y < 0) {
				y = 0;
			}

			int line = y / lineHeight;
			if (line >= lineCount) {
				line = lineCount - 1;
			}

			String lineText = lines[line];
			int index = 0;
			int previousWidth = 0;
			int currentWidth = 0;

			while (currentWidth < x && index < lineText.length()) {
				previousWidth = currentWidth;
				index += 1;
				currentWidth = this.getStringWidth(lineText.substring(0, index), icons, -949884819);
			}

			// An index past a trailing <br> is pulled back before the 4-character tag.
			if (index == lineText.length() && lineText.endsWith("<br>")) {
				index -= 4;
			}

			// Rounds toward whichever prefix edge is closer to x.
			if (x - previousWidth < currentWidth - x) {
				--index;
			}

			for (int previous = 0; previous < line; ++previous) {
				index += lines[previous].length();
			}

			return index;
		}
	}

	/**
	 * Returns Alignment.computeCrc32 over data from offset 0 for length bytes. Failures are
	 * wrapped like the other methods.
	 */
	public static int decompressBytes(byte[] data, int length, int check) {
		try {
			return Alignment.computeCrc32(data, 0, length, -160531275);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.k(" + ')');
		}
	}

	/**
	 * Reads one movement update for the actor at index from buffer. One bit marks it deferred, and
	 * two bits give the type. Type 0 removes the actor after saving its state, or for a deferred
	 * update only clears dead. Types 1 and 2 step one or two tiles. Type 3 either moves by a 5-bit
	 * delta or to a region-relative 14-bit coordinate, and also changes the plane.
	 */
	static void readEntityUpdate(BitBuffer buffer, int index, byte check) {
		try {
			// The region base is needed to build the packed slot and to wrap 14-bit coordinates.
			TileCoord region = client.worldView.getBase(1066138644);
			boolean deferred;
			if (buffer.readBitsChecked(1, 817449445) == 1) {
				if (check != 0) {
					while (true) {
					}
				}

				deferred = true;
			} else {
				deferred = false;
			}

			if (deferred) {
				// A deferred update appends index to PlayerSync2.pendingUpdateIndices.
				PlayerSync2.pendingUpdateIndices[(PlayerSync2.pendingUpdateCount += 1939711983) * 99510031 - 1] = index;
			}

			int type = buffer.readBitsChecked(2, -480914609);
			Widget actor = client.widgets[index];
			int direction;
			if (type == 0) {
				if (check != 0) {
					while (true) {
					}
				}

				if (deferred) {
					// A deferred type 0 only clears dead, and the actor stays in client.widgets.
					actor.dead = false;
				} else {
					if (index == client.localPlayerIndex * -60445179) {
						if (check != 0) {
							return;
						}

						throw new RuntimeException();
					}

					// The slot has the plane from bit 28, (pathXs[0] + base) >> 6 from bit 14, and
					// (pathYs[0] + base) >> 6 in the low bits. >> 6 keeps only the 64-tile block:
					// 3200 and 3264 give 50 and 51.
					ScriptOps9 info = PlayerSync2.syncInfos[index] = new ScriptOps9();
					// Packs the tile position into a single value.
					info.slot = 670176655 * ((actor.pathYs[0] + 1064945547 * region.localY >> 6) + ((actor.plane << 28) + (actor.pathXs[0] + -922054931 * region.localX >> 6 << 14)));
					if (actor.lastMoveTick * -1058860601 != -1) {
						if (check != 0) {
							return;
						}

						// highBound comes from lastMoveTick when that is set (not -1), otherwise
						// from the position of turnState.
						info.highBound = actor.lastMoveTick * -674795091;
					} else {
						info.highBound = actor.turnState.getPosition(162033493) * 704176363;
					}

					info.lowBound = actor.slotRadius * -181797055;
					info.enabled = actor.speaking;
					info.dirty = actor.interacting;
					if (869530495 * actor.combatTimer > 0) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						RotatingSprite.resetAnimation(actor, 1480358761);
					}

					// The actor is removed only after its state has been copied into the new
					// ScriptOps9 entry.
					client.widgets[index] = null;
					// One more bit says whether a further block for this index follows.
					// SoundSettings.decodePlayerUpdate reads that block.
					if (buffer.readBitsChecked(1, 1060442113) != 0) {
						if (check != 0) {
							return;
						}

						SoundSettings.decodePlayerUpdate(buffer, index, (byte) 118);
					}
				}
			} else {
				int targetX;
				if (type == 1) {
					// Three bits choose a one-tile step. Values 0 to 2 go to y-1 with x-1, x and
					// x+1; 3 and 4 are x-1 and x+1; 5 to 7 go to y+1 with x-1, x and x+1. From
					// (10, 10), direction 2 gives (11, 9).
					direction = buffer.readBitsChecked(3, 1747416257);
					// targetX starts from pathXs[0] and targetY from pathYs[0]. walkTo and the
					// deferred fields take them in that order.
					targetX = actor.pathXs[0];
					int targetY = actor.pathYs[0];
					if (direction == 0) {
						if (check != 0) {
							return;
						}

						--targetX;
						--targetY;
					} else if (1 == direction) {
						--targetY;
					} else if (2 == direction) {
						if (check != 0) {
							while (true) {
							}
						}

						++targetX;
						--targetY;
					} else if (direction == 3) {
						if (check != 0) {
							return;
						}

						--targetX;
					} else if (direction == 4) {
						if (check != 0) {
							while (true) {
							}
						}

						++targetX;
					} else if (direction == 5) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						--targetX;
						++targetY;
					} else if (direction == 6) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						++targetY;
					} else if (direction == 7) {
						++targetX;
						++targetY;
					}

					// A deferred step stores the target in healthBarOffset and healthBarWidth and
					// sets dead instead of calling walkTo.
					if (deferred) {
						if (check != 0) {
							while (true) {
							}
						}

						actor.healthBarOffset = targetX * -2116956751;
						actor.healthBarWidth = 161844835 * targetY;
						actor.dead = true;
					} else {
						// A step that is not deferred walks at once with the movement mode stored
						// for this index.
						actor.walkTo(targetX, targetY, PlayerSync2.movementModes[index], -964733622);
					}
				} else if (2 == type) {
					if (check != 0) {
						return;
					}

					// Four bits choose one of 16 tiles two steps away. Values 0 to 4 run along y-2
					// from x-2 to x+2; 5 and 6 are x-2 and x+2 at y-1; 7 and 8 at y; 9 and 10 at
					// y+1; 11 to 15 run along y+2. From (10, 10), direction 12 gives (9, 12).
					direction = buffer.readBitsChecked(4, -398800947);
					targetX = actor.pathXs[0];
					int targetY = actor.pathYs[0];
					if (direction == 0) {
						if (check != 0) {
							return;
						}

						targetX -= 2;
						targetY -= 2;
					} else if (1 == direction) {
						if (check != 0) {
							while (true) {
							}
						}

						--targetX;
						targetY -= 2;
					} else if (direction == 2) {
						targetY -= 2;
					} else if (3 == direction) {
						if (check != 0) {
							return;
						}

						++targetX;
						targetY -= 2;
					} else if (direction == 4) {
						targetX += 2;
						targetY -= 2;
					} else if (direction == 5) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						targetX -= 2;
						--targetY;
					} else if (6 == direction) {
						targetX += 2;
						--targetY;
					} else if (direction == 7) {
						targetX -= 2;
					} else if (direction == 8) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						targetX += 2;
					} else if (9 == direction) {
						if (check != 0) {
							return;
						}

						targetX -= 2;
						++targetY;
					} else if (10 == direction) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						targetX += 2;
						++targetY;
					} else if (direction == 11) {
						targetX -= 2;
						targetY += 2;
					} else if (12 == direction) {
						--targetX;
						targetY += 2;
					} else if (direction == 13) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						targetY += 2;
					} else if (direction == 14) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						++targetX;
						targetY += 2;
					} else if (direction == 15) {
						if (check != 0) {
							return;
						}

						targetX += 2;
						targetY += 2;
					}

					if (deferred) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						actor.healthBarOffset = targetX * -2116956751;
						actor.healthBarWidth = targetY * 161844835;
						actor.dead = true;
					} else {
						actor.walkTo(targetX, targetY, PlayerSync2.movementModes[index], 2123524361);
					}
				} else if (buffer.readBitsChecked(1, -519578504) == 0) {
					if (check != 0) {
						throw new IllegalStateException();
					}

					// 12 bits: the top 2 change the plane, then two 5-bit two's-complement deltas
					// in -16..15. 0b01_10001_00011 gives turn 1, dx 17-32 = -15 and dy 3.
					int packed = buffer.readBitsChecked(12, 126936348);
					// With 12 bits read, shifting by 10 leaves just the 2-bit plane change.
					direction = packed >> 10;
					targetX = packed >> 5 & 31;
					if (targetX > 15) {
						if (check != 0) {
							return;
						}

						targetX -= 32;
					}

					int targetY = packed & 31;
					if (targetY > 15) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						targetY -= 32;
					}

					targetX += actor.pathXs[0];
					targetY += actor.pathYs[0];
					// Like the step types, a deferred move only records the target and sets dead.
					if (deferred) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						actor.healthBarOffset = targetX * -2116956751;
						actor.healthBarWidth = targetY * 161844835;
						actor.dead = true;
					} else {
						actor.walkTo(targetX, targetY, PlayerSync2.movementModes[index], 1835113640);
					}

					// The plane moves by direction modulo 4. flagBits is the plane plus one when
					// the destination tile is a bridge.
					actor.flagBits = actor.plane = (byte) (actor.plane + direction & 3);
					// The bridge test uses the destination tile, not the actor's earlier position.
					if (client.worldView.getCollisionMap((byte) 47).isBridge(targetX, targetY, (byte) 16)) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						++actor.flagBits;
					}

					// Only the local actor's plane is copied into ViewportUtil.mapIndex.
					if (index == -60445179 * client.localPlayerIndex) {
						if (check != 0) {
							throw new IllegalStateException();
						}

						// The global is written only when it differs from the actor's new plane.
						if (1240320687 * ViewportUtil.mapIndex != actor.plane) {
							ViewportUtil.mapIndex = actor.plane * 2052443215;
						}
					}
				} else {
					// 30 bits: the top 2 change the plane, then two 14-bit deltas. Each is added to
					// the region-based coordinate modulo 16384, then the base is taken off. With
					// base 0, coordinate 16380 and delta 10 give 16390 & 16383 = 6.
					int packed = buffer.readBitsChecked(30, -509776115);
					direction = packed >> 28;
					int deltaX = packed >> 14 & 16383;
					int deltaY = packed & 16383;
					// Only the region base is removed after the 14-bit wrap, so newX is again
					// relative to the region.
					int newX = (deltaX + (region.localX * -922054931 + actor.pathXs[0]) & 16383) - -922054931 * region.localX;
					int newY = (region.localY * 1064945547 + actor.pathYs[0] + deltaY & 16383) - region.localY * 1064945547;
					if (deferred) {
						if (check != 0) {
							return;
						}

						actor.healthBarOffset = newX * -2116956751;
						actor.healthBarWidth = 161844835 * newY;
						actor.dead = true;
					} else {
						actor.walkTo(newX, newY, PlayerSync2.movementModes[index], 24912476);
					}

					// As in the 12-bit branch, the plane changes by direction modulo 4, and
					// flagBits counts one higher on a bridge tile.
					actor.flagBits = actor.plane = (byte) (direction + actor.plane & 3);
					if (client.worldView.getCollisionMap((byte) 127).isBridge(newX, newY, (byte) 126)) {
						if (check != 0) {
							return;
						}

						++actor.flagBits;
					}

					if (-60445179 * client.localPlayerIndex == index) {
						if (check != 0) {
							return;
						}

						// Here the local actor's plane is copied without first comparing it.
						ViewportUtil.mapIndex = 2052443215 * actor.plane;
					}
				}
			}

			return;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.r(" + ')');
		}
	}

	/**
	 * Returns false when AudioDevice reports it is not available or the check itself throws.
	 * Otherwise it creates the single AudioDevice.instance and starts a daemon thread running a
	 * DelayedRunner, so the thread does not keep the JVM alive. A call made while an instance
	 * already exists throws IllegalStateException.
	 */
	public static boolean startAudioThread(int check) {
		try {
			try {
				if (!AudioDevice.available()) {
					if (check <= 116043431) {
						while (true) {
						}
					}

					return false;
				}
			} catch (Throwable throwable) {
				return false;
			}

			if (AudioDevice.instance != null) {
				if (check <= 116043431) {
					throw new IllegalStateException();
				} else {
					throw new IllegalStateException("");
				}
			} else {
				AudioDevice.instance = new AudioDevice();
				Thread thread = new Thread(new DelayedRunner());
				thread.setDaemon(true);
				thread.start();
				return true;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.p(" + ')');
		}
	}

	/**
	 * Passes the state's target, cast to Effect, together with the state to
	 * ShapeTable.computeBounds. A target of another type throws ClassCastException, which is
	 * wrapped.
	 */
	static final void processDialogEvent(ScriptState state, int check) {
		try {
			ShapeTable.computeBounds((Effect) state.target, state, (byte) -46);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.ary(" + ')');
		}
	}

	/**
	 * Shrinks intStackSize and writes a value taken from TextWidget.sequence into intStack at the
	 * resulting top index.
	 */
	static final void pushZoneValue(ScriptState state, int check) {
		try {
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 399703567 * TextWidget.sequence;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.aow(" + ')');
		}
	}

	/**
	 * Forwards event to ParamDecoder.invokeScript with the fixed argument 200000.
	 */
	public static void sendPacketBuffer(ScriptEvent event, int check) {
		try {
			ParamDecoder.invokeScript(event, 200000, (byte) -91);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.d(" + ')');
		}
	}

	/**
	 * client.settingsText is set before any early return, so the value held in memory changes even
	 * when no cookie is written.
	 */
	static void setSettingsCookie(String settings, int check) {
		try {
			client.settingsText = settings;
			// When StateFlags.getBuffer returns Utilities.emptyBuffer, no cookie is written.
			if (StateFlags.getBuffer(-412838611) == Utilities.emptyBuffer) {
				return;
			}

			// Any failure while reading applet parameters or running the script is swallowed, and
			// the method returns normally.
			try {
				String prefix = GameShell.applet.getParameter(ScriptDispatcher2.cookiePrefix.key);
				String domain = GameShell.applet.getParameter(ScriptDispatcher2.cookieDomain.key);
				// The prefix and domain come from applet parameters, so the same code can write
				// cookies for different deployments.
				String base = prefix + "settings=" + settings + "; version=1; path=/; domain=" + domain;
				String cookie;
				// Empty settings produce a cookie that has already expired, with Max-Age 0, which
				// removes any stored value.
				if (settings.length() == 0) {
					if (check == 773367877) {
						return;
					}

					cookie = base + "; Expires=Thu, 01-Jan-1970 00:00:00 GMT; Max-Age=0";
				} else {
					// The expiry date is the current time plus 94608000000 ms, and Max-Age is
					// 94608000 s. Both express the same span, once in milliseconds and once in
					// seconds.
					cookie = base + "; Expires=" + NameCodec.formatDate(Clock.nextMonotonicTime(712784633) + 94608000000L) + "; Max-Age=" + 94608000L;
				}

				// Escapes the value so it stays inside the script's string literal.
				String escaped = cookie.replace("\\", "\\\\").replace("\"", "\\\"");
				// The cookie is written by running a document.cookie assignment in the page
				// through BrowserBridge.evalScript.
				BrowserBridge.evalScript(GameShell.applet, "document.cookie=\"" + escaped + "\"", -1153145949);
			} catch (Throwable throwable) {
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "vd.lt(" + ')');
		}
	}
}
