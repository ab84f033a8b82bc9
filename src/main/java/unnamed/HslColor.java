/*
 * Decodes a colour definition from a ByteBuffer2 opcode stream and derives hue, saturation,
 * lightness and chroma from its packed RGB value. Each read loop takes unsigned-byte opcodes until
 * it reads a 0 and hands them to readOpcode. Those opcodes set rgb, width and height, or clear
 * visible and enabled. Opcode 1 converts the colour at once, so the HSL fields always follow the
 * last colour read. Numeric fields are stored scaled by one constant and read back by multiplying
 * with a paired one. refreshSprites is a separate static pass over widgets, cached nodes and scene
 * slots.
 */
package unnamed;

public class HslColor {
	public int hue;
	/**
	 * Stored multiplied by 1510909461; multiplying by 353958205 gives the packed colour passed to
	 * the converter.
	 */
	int rgb;
	public int saturation;
	public int lightness;
	public int chroma;
	public int width;
	public int height;
	public boolean visible;
	public boolean enabled;

	void readAll(ByteBuffer2 buffer, int check) {
		try {
			while(true) {
				int opcode = buffer.readUnsignedByte((byte)60);
				if(0 == opcode) {
					if(check <= 931306961) {
						throw new IllegalStateException();
					}

					return;
				}

				this.readOpcode(buffer, opcode, -2134651166);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uk.n(" + ')');
		}
	}

	/**
	 * Does the same decoding as readOpcode without the check branches or exception wrapping.
	 * Opcode 1 reads a medium colour value, 2 a 16-bit width and 3 a 16-bit height, while 4 and 5
	 * clear the two flags. Other opcodes read nothing.
	 */
	void readField(ByteBuffer2 buffer, int opcode) {
		if(opcode == 1) {
			this.rgb = buffer.readMedium((byte)42) * 1510909461;
			this.fromRgbChecked(353958205 * this.rgb, (byte)6);
		} else if(opcode == 2) {
			this.width = buffer.readUnsignedShort(-1967463183) * -1167232861;
			// A raw width of 65535 is not kept; width goes back to the same scaled value the
			// constructor sets.
			if(1702937355 * this.width == 65535) {
				this.width = 1167232861;
			}
		} else if(3 == opcode) {
			// The 16-bit value is multiplied by 4 before scaling, so a raw 100 is held as 400.
			this.height = (buffer.readUnsignedShort(-1967463183) << 2) * 866607291;
		} else if(4 == opcode) {
			this.visible = false;
		} else if(5 == opcode) {
			this.enabled = false;
		}

	}

	void readOpcode(ByteBuffer2 buffer, int opcode, int check) {
		try {
			if(opcode == 1) {
				if(check == -27125886) {
					return;
				}

				this.rgb = buffer.readMedium((byte)110) * 1510909461;
				this.fromRgbChecked(353958205 * this.rgb, (byte)6);
			} else if(opcode == 2) {
				if(check == -27125886) {
					throw new IllegalStateException();
				}

				this.width = buffer.readUnsignedShort(-1967463183) * -1167232861;
				if(1702937355 * this.width == 65535) {
					if(check == -27125886) {
						throw new IllegalStateException();
					}

					this.width = 1167232861;
				}
			} else if(3 == opcode) {
				if(check == -27125886) {
					return;
				}

				this.height = (buffer.readUnsignedShort(-1967463183) << 2) * 866607291;
			} else if(4 == opcode) {
				if(check == -27125886) {
					return;
				}

				this.visible = false;
			} else if(5 == opcode) {
				if(check == -27125886) {
					while(true) {
					}
				}

				this.enabled = false;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uk.k(" + ')');
		}
	}

	/**
	 * Starts with colour 0, fixed scaled width and height, and both flags true; the stream can
	 * only turn the flags off, never back on.
	 */
	HslColor() {
		try {
			this.rgb = 0;
			this.width = 1167232861;
			this.height = 1321301504;
			this.visible = true;
			this.enabled = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uk.<init>(" + ')');
		}
	}

	void readFields(ByteBuffer2 buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte((byte)39);
			if(0 == opcode) {
				return;
			}

			this.readOpcode(buffer, opcode, 1200885187);
		}
	}

	void readRecords(ByteBuffer2 buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte((byte)45);
			if(0 == opcode) {
				return;
			}

			this.readOpcode(buffer, opcode, -302471208);
		}
	}

	// Converts a packed 0xRRGGBB colour into hue, saturation, lightness and chroma
	void fromRgbChecked(int color, byte check) {
		try {
			// Each channel is divided by 256, not 255, so a full channel of 255 becomes about
			// 0.996 rather than 1.0.
			double red = (double)(color >> 16 & 255) / 256.0D;
			double green = (double)(color >> 8 & 255) / 256.0D;
			double blue = (double)(color & 255) / 256.0D;
			double min = red;
			if(green < red) {
				if(check != 6) {
					while(true) {
					}
				}

				min = green;
			}

			if(blue < min) {
				min = blue;
			}

			double max = red;
			if(green > red) {
				max = green;
			}

			if(blue > max) {
				if(check != 6) {
					while(true) {
					}
				}

				max = blue;
			}

			double hueRaw = 0.0D;
			double sat = 0.0D;
			// Lightness is the midpoint of the largest and smallest channel; when all channels are
			// equal, min equals max and saturation and hue stay 0.
			double light = (max + min) / 2.0D;
			if(min != max) {
				if(check != 6) {
					throw new IllegalStateException();
				}

				// Saturation divides the channel spread by max+min below mid lightness and by
				// 2-max-min at or above it, which keeps it between 0 and 1.
				if(light < 0.5D) {
					if(check != 6) {
						while(true) {
						}
					}

					sat = (max - min) / (max + min);
				}

				if(light >= 0.5D) {
					if(check != 6) {
						throw new IllegalStateException();
					}

					sat = (max - min) / (2.0D - max - min);
				}

				// The hue sector depends on the largest channel: red gives -1 to 1, green 1 to 3
				// and blue 3 to 5. A red-max colour with blue above green therefore gets a
				// negative hue.
				if(red == max) {
					hueRaw = (green - blue) / (max - min);
				} else if(green == max) {
					if(check != 6) {
						while(true) {
						}
					}

					hueRaw = 2.0D + (blue - red) / (max - min);
				} else if(blue == max) {
					hueRaw = 4.0D + (red - green) / (max - min);
				}
			}

			double hueNorm = hueRaw / 6.0D;
			// Saturation and lightness are scaled by 256 and then clamped to 0..255 in unscaled
			// form. For pure red 0xFF0000: max is 0.996, min is 0 and light is 0.498. Saturation
			// is 1.0, so 256 is clamped to the upper limit, and lightness becomes 127.
			this.saturation = -1214373415 * (int)(sat * 256.0D);
			this.lightness = -1758844083 * (int)(light * 256.0D);
			if(-671854999 * this.saturation < 0) {
				this.saturation = 0;
			} else if(this.saturation * -671854999 > 255) {
				this.saturation = -427575513;
			}

			if(-1883568763 * this.lightness < 0) {
				this.lightness = 0;
			} else if(this.lightness * -1883568763 > 255) {
				if(check != 6) {
					while(true) {
					}
				}

				this.lightness = -1828642381;
			}

			// Chroma is 512*light*sat at or below mid lightness and 512*(1-light)*sat above it.
			// For pure red, 512*0.498*1 gives 255.
			if(light > 0.5D) {
				if(check != 6) {
					throw new IllegalStateException();
				}

				this.chroma = 2031071783 * (int)(512.0D * ((1.0D - light) * sat));
			} else {
				this.chroma = (int)(512.0D * (light * sat)) * 2031071783;
			}

			// A floor of 1 means a grey (saturation 0) still gets chroma 1, so the hue product
			// below never multiplies by 0 because of chroma.
			if(103062935 * this.chroma < 1) {
				if(check != 6) {
					while(true) {
					}
				}

				this.chroma = 2031071783;
			}

			// Hue is the turn fraction times chroma, truncated. Pure red has a raw hue of 0, so
			// its hue is 0, and a negative raw hue gives a negative result.
			this.hue = -1928463545 * (int)(hueNorm * (double)(103062935 * this.chroma));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uk.d(" + ')');
		}
	}

	void readSettings(ByteBuffer2 buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte((byte)88);
			if(0 == opcode) {
				return;
			}

			this.readOpcode(buffer, opcode, -1943122239);
		}
	}

	// Converts a packed 0xRRGGBB colour into hue, saturation, lightness and chroma
	void fromRgb(int color) {
		// Runs the same arithmetic as fromRgbChecked without the check branches or exception
		// wrapping.
		double red = (double)(color >> 16 & 255) / 256.0D;
		double green = (double)(color >> 8 & 255) / 256.0D;
		double blue = (double)(color & 255) / 256.0D;
		double min = red;
		if(green < red) {
			min = green;
		}

		if(blue < min) {
			min = blue;
		}

		double max = red;
		if(green > red) {
			max = green;
		}

		if(blue > max) {
			max = blue;
		}

		double hueRaw = 0.0D;
		double sat = 0.0D;
		double light = (max + min) / 2.0D;
		if(min != max) {
			if(light < 0.5D) {
				sat = (max - min) / (max + min);
			}

			if(light >= 0.5D) {
				sat = (max - min) / (2.0D - max - min);
			}

			if(red == max) {
				hueRaw = (green - blue) / (max - min);
			} else if(green == max) {
				hueRaw = 2.0D + (blue - red) / (max - min);
			} else if(blue == max) {
				hueRaw = 4.0D + (red - green) / (max - min);
			}
		}

		double hueNorm = hueRaw / 6.0D;
		this.saturation = -1214373415 * (int)(sat * 256.0D);
		this.lightness = -1758844083 * (int)(light * 256.0D);
		if(-671854999 * this.saturation < 0) {
			this.saturation = 0;
		} else if(this.saturation * -671854999 > 255) {
			this.saturation = -427575513;
		}

		if(-1883568763 * this.lightness < 0) {
			this.lightness = 0;
		} else if(this.lightness * -1883568763 > 255) {
			this.lightness = -1828642381;
		}

		if(light > 0.5D) {
			this.chroma = 2031071783 * (int)(512.0D * ((1.0D - light) * sat));
		} else {
			this.chroma = (int)(512.0D * (light * sat)) * 2031071783;
		}

		if(103062935 * this.chroma < 1) {
			this.chroma = 2031071783;
		}

		this.hue = -1928463545 * (int)(hueNorm * (double)(103062935 * this.chroma));
	}

	void readHeader(ByteBuffer2 buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte((byte)46);
			if(0 == opcode) {
				return;
			}

			this.readOpcode(buffer, opcode, -427849044);
		}
	}

	static final void refreshSprites(byte check) {
		try {
			// Calls tickHint in three passes. First on each non-null widget listed in
			// PlayerSync2.highDetailIndices, then on the value of each cached node keyed by
			// client.cachedKeys up to the local NPC count. The last pass, only when
			// client.varSourceMode is 0 in unscaled form, covers the entity of every spawned slot
			// in TileSet.pool.
			int[] indices = PlayerSync2.highDetailIndices;

			for(int i = 0; i < 682184697 * PlayerSync2.highDetailCount; ++i) {
				if(check == 12) {
					throw new IllegalStateException();
				}

				Widget widget = client.widgets[indices[i]];
				if(null != widget) {
					widget.tickHint(-616656904);
				}
			}

			for(int i = 0; i < client.localNpcCount * 2122794505; ++i) {
				if(check == 12) {
					return;
				}

				long key = client.cachedKeys[i];
				// A key with no cache entry is skipped; a present entry must hold a Target, or the
				// cast throws and the failure is wrapped.
				CacheNode node = (CacheNode)client.cache.get(key);
				if(null != node) {
					((Target)node.value).tickHint(1085333748);
				}
			}

			if(0 == 1530968027 * client.varSourceMode) {
				if(check == 12) {
					throw new IllegalStateException();
				}

				for(int i = 0; i < TileSet.pool.length; ++i) {
					SceneObjectSlot slot = TileSet.pool[i];
					if(!slot.spawned) {
						if(check == 12) {
							return;
						}
					} else {
						slot.getEntity(65280).tickHint(-1016877209);
					}
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uk.fy(" + ')');
		}
	}
}
