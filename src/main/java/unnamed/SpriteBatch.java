/*
 * Draws camera-facing sprite quads in depth order. renderScene computes one integer depth key per
 * sprite in the active list and picks a shift that compresses the key range into buckets.
 * drawBucketsBatched then splits the list into runs of consecutive sprites that share width and
 * enabled, and bucket-sorts each run through insertSorted. fillVertexBuffer writes, uploads and
 * submits each run, starting from the highest bucket. The constructor uploads, once, an index
 * buffer and a constant second vertex stream sized for 8191 quads, and the bucket arrays are
 * shared state that is reset before every run.
 */
package unnamed;

import java.nio.ByteBuffer;

public class SpriteBatch {
	/**
	 * Number of depth buckets, set to 1600; the insert methods drop any index of this value or
	 * more.
	 */
	final int bucketCount;
	final int bucketShift;
	/**
	 * Holds one depth key per sprite, written by renderScene in list order and read back in the
	 * same order by the draw loops. Its length of 8191 caps how many sprites one pass can hold.
	 */
	int[] sortKeys;
	/**
	 * Entry count per bucket. A value above slotsPerBucket means the bucket spilled, and the value
	 * minus 65 is the overflow bucket it uses.
	 */
	int[] bucketSizes;
	DisplayConfig[][] buckets;
	final int slotsPerBucket;
	/**
	 * Caps how many overflow buckets the insert methods hand out per run; it does not limit the
	 * size of any one bucket.
	 */
	final int maxEntriesPerBucket = 64;
	/**
	 * Number of overflow buckets claimed so far in the current run; the draw loops reset it before
	 * each run.
	 */
	int overflowUsed;
	int[] overflowSizes;
	DisplayConfig[][] overflowBuckets;
	final int overflowCapacity = 768;
	/**
	 * Scale in effect when renderScene started. Runs of enabled sprites use it, other runs use
	 * 1.0, and it is restored at the end.
	 */
	static float savedScale;
	LayerSet vertexFormat;
	/**
	 * Bound as vertex stream 0 and refilled for every run; positionBuffer is stream 1 and is
	 * filled once by the constructor.
	 */
	Listener attributeBuffer;
	Listener positionBuffer;
	PhaseController indexBuffer;
	final AbstractRenderer5 renderer;

	/**
	 * A 2D quad from (x0, y0) to (x1, y1) in viewport pixels showing the texture from (u0, v0) to
	 * (u1, v1), times colour, blended by alpha.
	 */
	void drawQuad(int x0, int y0, int x1, int y1, float u0, float v0, float u1, float v1, Texture2 texture, int colour) {
		// The shared scratch buffer is cleared so that the four vertices start at position 0, in
		// x0y0, x1y0, x1y1, x0y1 order.
		renderer.scratchBuffer.clear();
		renderer.putTexturedVertex(x0, y0, colour, 1, u0, v0, 0.0F, 0.0F);
		renderer.putTexturedVertex(x1, y0, colour, 1, u1, v0, 0.0F, 0.0F);
		renderer.putTexturedVertex(x1, y1, colour, 1, u1, v1, 0.0F, 0.0F);
		renderer.putTexturedVertex(x0, y1, colour, 1, u0, v1, 0.0F, 0.0F);
		renderer.drawFlat(DrawMode.FOUR, 2, 1, texture, null, false);
	}

	// a full bucket is moved to one of the shared overflow buckets; its size then stores 64 + 1 + overflow index
	void insertBucket(int idx, DisplayConfig sprite) {
		// Indices of bucketCount or more are ignored.
		if (idx < bucketCount) {
			if (bucketSizes[idx] < slotsPerBucket) {
				buckets[idx][bucketSizes[idx]++] = sprite;
			} else {
				if (bucketSizes[idx] == slotsPerBucket) {
					if (overflowUsed == maxEntriesPerBucket) {
						return;
					}
					// Example: the first bucket to spill, with overflowUsed 0, goes from 64 to 65
					// and owns overflow bucket 0; the next one gets 66 and overflow bucket 1. Once
					// 64 overflow buckets are claimed, sprites for newly full buckets are dropped,
					// while buckets that already spilled keep appending.
					bucketSizes[idx] += 1 + overflowUsed++;
				}

				overflowBuckets[bucketSizes[idx] - slotsPerBucket - 1][overflowSizes[bucketSizes[idx] - slotsPerBucket - 1]++] = sprite;
			}
		}
	}

	void bindPositions(AbstractRenderer5 arg1) {
		// 786336 bytes is 8191 quads times 4 vertices times the 24-byte vertex that
		// fillVertexBuffer writes.
		attributeBuffer.allocate(786336, 24);
	}

	void unbindBuffers() {
		attributeBuffer.unbind();
	}

	void renderScene(AbstractRenderer5 renderer, PageProcessor activeList) {
		// Depth writes stay off for every run and are switched back on after the last one.
		renderer.setDepthWrite(false);
		savedScale = renderer.currentScale;
		// depth row of the view matrix, dotted with each sprite centre
		float x = renderer.viewMatrix.values[2];
		float y = renderer.viewMatrix.values[6];
		float z = renderer.viewMatrix.values[10];
		float w = renderer.viewMatrix.values[14];
		int sortKeyIdx = 0;
		int minSortKey = Integer.MAX_VALUE;
		// maxSortKey starts at 0 rather than at the smallest int, so when every key is negative
		// the range still stretches up to 0; keys -10 and -4 give a range of 10.
		int maxSortKey = 0;
		// The active list is circular with a sentinel node, so the walk stops when it returns to
		// the sentinel; an empty list draws nothing.
		ListNode nd = activeList.entries.sentinel;
		for (ListNode current = nd.next; current != nd; current = current.next) {
			DisplayConfig sprite = (DisplayConfig) current;
			// positions are fixed point with 12 fractional bits
			int sortKey = (int) (x * (sprite.offsetY >> 12) + y * (sprite.offsetX >> 12) + z * (sprite.scale >> 12) + w);
			if (sortKey > maxSortKey) {
				maxSortKey = sortKey;
			}
			if (sortKey < minSortKey) {
				minSortKey = sortKey;
			}
			sortKeys[sortKeyIdx++] = sortKey;
		}
		// A key's bucket is (key - minSortKey) >> shiftCount, so the largest bucket index is
		// depthRange >> shiftCount, and bucketLimit sits above it.
		int depthRange = maxSortKey - minSortKey;
		int bucketLimit;
		int shiftCount;
		// A small range gets one key per bucket: a range of 100 gives shift 0 and bucketLimit 102.
		// A wider range takes its shift from client.ilog of the range, minus bucketShift.
		if (depthRange + 2 > bucketCount) {
			shiftCount = 1 + client.ilog(depthRange, (byte) 13) - bucketShift;
			bucketLimit = (depthRange >> shiftCount) + 2;
		} else {
			shiftCount = 0;
			bucketLimit = depthRange + 2;
		}
		// Every run draws with the index buffer built in the constructor, so it is bound once
		// here.
		renderer.bindIndexBuffer(indexBuffer);
		ActionHandler2 actionHandler = renderer.actionHandler;
		// The action handler is reset before the first run, and its index is set to -1.
		actionHandler.onCommit(Matrix4.DEFAULT);
		actionHandler.state.reset();
		actionHandler.index = -1;
		// drawBuckets and drawBucketsStreaming do the same steps; this pass uses
		// drawBucketsBatched.
		drawBucketsBatched(renderer, nd, bucketLimit, minSortKey, shiftCount, actionHandler);
		// The last run may have left the scale at 1.0.
		if (renderer.currentScale != savedScale) {
			renderer.setScale(savedScale);
		}
		renderer.setDepthWrite(true);
	}

	void drawBuckets(AbstractRenderer5 renderer, ListNode nd, int bucketLimit, int minSortKey, int shiftCount, ActionHandler2 actionHandler) {
		ListNode current = nd.next;
		int sortKeyIdx = 0;
		// Stays -2 until the first sprite sets it; a negative width selects no callback.
		int refWidth = -2;
		boolean refEnabled = true;
		boolean first = true;
		// Each pass of the outer loop collects one run of consecutive sprites with equal width and
		// enabled, then draws that run.
		while (current != nd) {
			// Only the first bucketLimit bucket sizes are cleared, because keys in the measured
			// range never map higher; all 64 overflow sizes are cleared.
			overflowUsed = 0;
			for (int i = 0; i < bucketLimit; i++) {
				bucketSizes[i] = 0;
			}
			for (int i = 0; i < slotsPerBucket; i++) {
				overflowSizes[i] = 0;
			}
			while (current != nd) {
				DisplayConfig sprite = (DisplayConfig) current;
				if (first) {
					refWidth = sprite.width;
					refEnabled = sprite.enabled;
					first = false;
				}
				// The first sprite of each run always passes, since its own values were just
				// copied into refWidth and refEnabled. sortKeyIdx is never reset, so it stays on
				// the key renderScene stored for this sprite.
				if (sortKeyIdx <= 0 || refWidth == sprite.width && refEnabled == sprite.enabled) {
					// The subtraction happens before the shift: key 530, minSortKey 500 and shift
					// 2 give bucket 30 >> 2 = 7.
					insertSorted(sortKeys[sortKeyIdx++] - minSortKey >> shiftCount, sprite);
					current = current.next;
				} else {
					// current stays on the mismatching sprite, which starts the next run.
					first = true;
					break;
				}
			}
			// The run's callback is looked up by its width.
			actionHandler.handler = refWidth >= 0 ? renderer.callbacks.get(refWidth) : null;
			// setScale is called only when the wanted scale differs from the current one.
			if (refEnabled) {
				if (renderer.currentScale != savedScale) {
					renderer.setScale(savedScale);
				}
			} else if (renderer.currentScale != 1.0F) {
				renderer.setScale(1.0F);
			}
			fillVertexBuffer(renderer, bucketLimit);
		}
	}

	void fillVertexBuffer(AbstractRenderer5 renderer, int bucketLimit) {
		int vertexCount = 0;
		Matrix4 m = renderer.viewMatrix;
		// Entries 0, 4, 8 and 1, 5, 9 of the view matrix give the axes r and u, in the same index
		// pattern as the depth row read by renderScene.
		float rx = m.values[0];
		float ry = m.values[4];
		float rz = m.values[8];
		float ux = m.values[1];
		float uy = m.values[5];
		float uz = m.values[9];
		// p = r + u, m = r - u and n = u - r give the corners c - p*h, c + n*h, c + p*h and c +
		// m*h. With c (10, 0, 0), r (1, 0, 0), u (0, 1, 0) and h 2, the corners are (8, -2), (8,
		// 2), (12, 2) and (12, -2).
		float px = rx + ux;
		float py = ry + uy;
		float pz = rz + uz;
		float mx = rx - ux;
		float my = ry - uy;
		float mz = rz - uz;
		float nx = ux - rx;
		float ny = uy - ry;
		float nz = uz - rz;
		ByteBuffer verticesWriter = renderer.scratchBuffer;
		// Clearing makes position() equal to the number of bytes written for this run, which is
		// the amount uploaded.
		verticesWriter.clear();
		// Buckets are emitted from the highest index down, and each bucket's entries from the last
		// inserted to the first.
		for (int bucket = bucketLimit - 1; bucket >= 0; bucket--) {
			// A size above 64 encodes an overflow index, so at most 64 entries are read from the
			// main bucket.
			int bucketItems = bucketSizes[bucket] > slotsPerBucket ? slotsPerBucket : bucketSizes[bucket];
			if (bucketItems > 0) {
				for (int slot = bucketItems - 1; slot >= 0; slot--) {
					DisplayConfig sprite = buckets[bucket][slot];
					// height holds ARGB. The bytes go out as R, G, B, A, with red and blue swapped
					// when colorOrder is 0.
					int col = sprite.height;
					byte cr = (byte) (col >> 16);
					byte cg = (byte) (col >> 8);
					byte cb = (byte) col;
					byte ca = (byte) (col >>> 24);
					if (renderer.colorOrder == 0) {
						byte temp = cr;
						cr = cb;
						cb = temp;
					}
					float cx = sprite.offsetY >> 12;
					float cy = sprite.offsetX >> 12;
					float cz = sprite.scale >> 12;
					int halfSize = sprite.limit >> 12;
					// Each vertex is 24 bytes: three position floats, four colour bytes and two
					// texture-coordinate floats, with coordinates (0,0), (0,1), (1,1), (1,0) going
					// round the quad.
					verticesWriter.putFloat(cx + px * -halfSize);
					verticesWriter.putFloat(cy + py * -halfSize);
					verticesWriter.putFloat(cz + pz * -halfSize);
					verticesWriter.put(cr);
					verticesWriter.put(cg);
					verticesWriter.put(cb);
					verticesWriter.put(ca);
					verticesWriter.putFloat(0.0F);
					verticesWriter.putFloat(0.0F);
					verticesWriter.putFloat(cx + nx * halfSize);
					verticesWriter.putFloat(cy + ny * halfSize);
					verticesWriter.putFloat(cz + nz * halfSize);
					verticesWriter.put(cr);
					verticesWriter.put(cg);
					verticesWriter.put(cb);
					verticesWriter.put(ca);
					verticesWriter.putFloat(0.0F);
					verticesWriter.putFloat(1.0F);
					verticesWriter.putFloat(cx + px * halfSize);
					verticesWriter.putFloat(cy + py * halfSize);
					verticesWriter.putFloat(cz + pz * halfSize);
					verticesWriter.put(cr);
					verticesWriter.put(cg);
					verticesWriter.put(cb);
					verticesWriter.put(ca);
					verticesWriter.putFloat(1.0F);
					verticesWriter.putFloat(1.0F);
					verticesWriter.putFloat(cx + mx * halfSize);
					verticesWriter.putFloat(cy + my * halfSize);
					verticesWriter.putFloat(cz + mz * halfSize);
					verticesWriter.put(cr);
					verticesWriter.put(cg);
					verticesWriter.put(cb);
					verticesWriter.put(ca);
					verticesWriter.putFloat(1.0F);
					verticesWriter.putFloat(0.0F);
					// Counts quads, one per sprite, and the total is passed to onIndex.
					vertexCount++;
				}
				if (bucketSizes[bucket] > slotsPerBucket) {
					// The overflow bucket index is recovered as size - 65, the reverse of the
					// encoding used by the insert methods.
					int ofb = bucketSizes[bucket] - slotsPerBucket - 1;
					for (int slot = overflowSizes[ofb] - 1; slot >= 0; slot--) {
						DisplayConfig sprite = overflowBuckets[ofb][slot];
						int col = sprite.height;
						byte cr = (byte) (col >> 16);
						byte cg = (byte) (col >> 8);
						byte cb = (byte) col;
						byte ca = (byte) (col >>> 24);
						if (renderer.colorOrder == 0) {
							byte temp = cr;
							cr = cb;
							cb = temp;
						}
						float cx = sprite.offsetY >> 12;
						float cy = sprite.offsetX >> 12;
						float cz = sprite.scale >> 12;
						int halfSize = sprite.limit >> 12;
						verticesWriter.putFloat(cx + px * -halfSize);
						verticesWriter.putFloat(cy + py * -halfSize);
						verticesWriter.putFloat(cz + pz * -halfSize);
						verticesWriter.put(cr);
						verticesWriter.put(cg);
						verticesWriter.put(cb);
						verticesWriter.put(ca);
						verticesWriter.putFloat(0.0F);
						verticesWriter.putFloat(0.0F);
						verticesWriter.putFloat(cx + nx * halfSize);
						verticesWriter.putFloat(cy + ny * halfSize);
						verticesWriter.putFloat(cz + nz * halfSize);
						verticesWriter.put(cr);
						verticesWriter.put(cg);
						verticesWriter.put(cb);
						verticesWriter.put(ca);
						verticesWriter.putFloat(0.0F);
						verticesWriter.putFloat(1.0F);
						verticesWriter.putFloat(cx + px * halfSize);
						verticesWriter.putFloat(cy + py * halfSize);
						verticesWriter.putFloat(cz + pz * halfSize);
						verticesWriter.put(cr);
						verticesWriter.put(cg);
						verticesWriter.put(cb);
						verticesWriter.put(ca);
						verticesWriter.putFloat(1.0F);
						verticesWriter.putFloat(1.0F);
						verticesWriter.putFloat(cx + mx * halfSize);
						verticesWriter.putFloat(cy + my * halfSize);
						verticesWriter.putFloat(cz + mz * halfSize);
						verticesWriter.put(cr);
						verticesWriter.put(cg);
						verticesWriter.put(cb);
						verticesWriter.put(ca);
						verticesWriter.putFloat(1.0F);
						verticesWriter.putFloat(0.0F);
						vertexCount++;
					}
				}
			}
		}
		// Only this run's bytes are uploaded to stream 0; stream 1 keeps the constant data from
		// the constructor.
		attributeBuffer.upload(0, verticesWriter.position(), renderer.uploadSource);
		renderer.bindVertexBuffer(0, attributeBuffer);
		renderer.bindVertexBuffer(1, positionBuffer);
		renderer.setVertexFormat(vertexFormat);
		renderer.actionHandler.onIndex(vertexCount);
	}

	/**
	 * Same allocation as bindPositions.
	 */
	void bindStateAlt(AbstractRenderer5 arg1) {
		this.attributeBuffer.allocate(786336, 24);
	}

	/**
	 * Same as unbindBuffers, as is unbindStateX below.
	 */
	void unbindStateA() {
		this.attributeBuffer.unbind();
	}

	void unbindStateX() {
		attributeBuffer.unbind();
	}

	SpriteBatch(AbstractRenderer5 renderer) {
		this.renderer = renderer;
		this.bucketCount = 1600;
		// bucketShift comes from client.ilog of bucketCount and is subtracted in renderScene's
		// shift calculation.
		this.bucketShift = client.ilog(this.bucketCount, (byte) 123);
		this.slotsPerBucket = 64;
		// 8191 matches the number of quads the index buffer below covers.
		this.sortKeys = new int[8191];
		this.bucketSizes = new int[this.bucketCount];
		this.overflowSizes = new int[this.slotsPerBucket];
		this.buckets = new DisplayConfig[this.bucketCount][this.slotsPerBucket];
		// 64 overflow buckets of 768 entries each, shared by all buckets that spill within a run.
		this.overflowBuckets = new DisplayConfig[this.slotsPerBucket][this.overflowCapacity];
		this.overflowUsed = 0;
		// Group one (FIRST, THIRD, FIFTH: 3 floats, 4 bytes, 2 floats) matches the 24-byte
		// vertices in attributeBuffer. Group two (SECOND: 3 floats) matches the 12-byte entries of
		// positionBuffer.
		this.vertexFormat = renderer.createVertexFormat(new ColorPacker[] { new ColorPacker(new SlotType[] { SlotType.FIRST, SlotType.THIRD, SlotType.FIFTH }), new ColorPacker(SlotType.SECOND)});
		this.attributeBuffer = renderer.createVertexBuffer(true);
		this.positionBuffer = renderer.createVertexBuffer(false);
		// 393168 bytes is 8191 quads times 4 vertices times 12 bytes.
		this.positionBuffer.allocate(393168, 12);
		indexBuffer = renderer.createIndexBuffer(false);
		// 49146 is 8191 quads times 6 indices.
		indexBuffer.setCurrentPhase(49146);
		ByteBuffer idxBuf = renderer.scratchBuffer;
		idxBuf.clear();
		// two triangles per quad
		for (int i = 0; i < 8191; i++) {
			// Quad i uses vertices 4i to 4i+3 as the triangles (0,1,2) and (2,3,0), so i = 1 gives
			// 4, 5, 6, 6, 7, 4. The largest index, 32763, still fits in a short.
			int i2 = i * 4;
			idxBuf.putShort((short) i2);
			idxBuf.putShort((short) (i2 + 1));
			idxBuf.putShort((short) (i2 + 2));
			idxBuf.putShort((short) (i2 + 2));
			idxBuf.putShort((short) (i2 + 3));
			idxBuf.putShort((short) i2);
		}
		this.indexBuffer.upload(0, idxBuf.position(), renderer.uploadSource);
		ByteBuffer byteBuffer3 = renderer.scratchBuffer;
		byteBuffer3.clear();
		// Each of the 32764 vertices gets the same (0, -1, 0): three floats per vertex, four
		// vertices per quad.
		for (int i = 0; i < 8191; i++) {
			byteBuffer3.putFloat(0.0F);
			byteBuffer3.putFloat(-1.0F);
			byteBuffer3.putFloat(0.0F);
			byteBuffer3.putFloat(0.0F);
			byteBuffer3.putFloat(-1.0F);
			byteBuffer3.putFloat(0.0F);
			byteBuffer3.putFloat(0.0F);
			byteBuffer3.putFloat(-1.0F);
			byteBuffer3.putFloat(0.0F);
			byteBuffer3.putFloat(0.0F);
			byteBuffer3.putFloat(-1.0F);
			byteBuffer3.putFloat(0.0F);
		}
		this.positionBuffer.upload(0, byteBuffer3.position(), renderer.uploadSource);
	}

	/**
	 * Same steps as drawBuckets.
	 */
	void drawBucketsStreaming(AbstractRenderer5 renderer, ListNode nd, int bucketLimit, int minSortKey, int shiftCount, ActionHandler2 actionHandler) {
		ListNode current = nd.next;
		int sortKeyIdx = 0;
		int refWidth = -2;
		boolean refEnabled = true;
		boolean first = true;
		while (current != nd) {
			overflowUsed = 0;
			for (int i = 0; i < bucketLimit; i++) {
				bucketSizes[i] = 0;
			}
			for (int i = 0; i < slotsPerBucket; i++) {
				overflowSizes[i] = 0;
			}
			while (current != nd) {
				DisplayConfig sprite = (DisplayConfig) current;
				if (first) {
					refWidth = sprite.width;
					refEnabled = sprite.enabled;
					first = false;
				}
				if (sortKeyIdx <= 0 || refWidth == sprite.width && refEnabled == sprite.enabled) {
					insertSorted(sortKeys[sortKeyIdx++] - minSortKey >> shiftCount, sprite);
					current = current.next;
				} else {
					first = true;
					break;
				}
			}
			actionHandler.handler = refWidth >= 0 ? renderer.callbacks.get(refWidth) : null;
			if (refEnabled) {
				if (renderer.currentScale != savedScale) {
					renderer.setScale(savedScale);
				}
			} else if (renderer.currentScale != 1.0F) {
				renderer.setScale(1.0F);
			}
			fillVertexBuffer(renderer, bucketLimit);
		}
	}

	/**
	 * Same rules as insertBucket, except that a sprite for a full overflow bucket is dropped; this
	 * is the variant the draw loops use.
	 */
	void insertSorted(int idx, DisplayConfig sprite) {
		// Same index bound check as insertBucket.
		if (idx < bucketCount) {
			if (bucketSizes[idx] < slotsPerBucket) {
				buckets[idx][bucketSizes[idx]++] = sprite;
			} else {
				if (bucketSizes[idx] == slotsPerBucket) {
					if (overflowUsed == maxEntriesPerBucket) {
						return;
					}
					bucketSizes[idx] += 1 + overflowUsed++;
				}

				// If a spilled bucket's overflow bucket already holds 768 entries, the sprite is
				// dropped.
				if (overflowSizes[bucketSizes[idx] - slotsPerBucket - 1] == overflowCapacity) {
					return;
				}
				overflowBuckets[bucketSizes[idx] - slotsPerBucket - 1][overflowSizes[bucketSizes[idx] - slotsPerBucket - 1]++] = sprite;
			}
		}
	}

	/**
	 * This is the variant renderScene calls; its steps match drawBuckets.
	 */
	void drawBucketsBatched(AbstractRenderer5 renderer, ListNode nd, int bucketLimit, int minSortKey, int shiftCount, ActionHandler2 actionHandler) {
		ListNode current = nd.next;
		int sortKeyIdx = 0;
		int refWidth = -2;
		boolean refEnabled = true;
		boolean first = true;
		while (current != nd) {
			overflowUsed = 0;
			for (int i = 0; i < bucketLimit; i++) {
				bucketSizes[i] = 0;
			}
			for (int i = 0; i < slotsPerBucket; i++) {
				overflowSizes[i] = 0;
			}
			while (current != nd) {
				DisplayConfig sprite = (DisplayConfig) current;
				if (first) {
					refWidth = sprite.width;
					refEnabled = sprite.enabled;
					first = false;
				}
				if (sortKeyIdx <= 0 || refWidth == sprite.width && refEnabled == sprite.enabled) {
					insertSorted(sortKeys[sortKeyIdx++] - minSortKey >> shiftCount, sprite);
					current = current.next;
				} else {
					first = true;
					break;
				}
			}
			actionHandler.handler = refWidth >= 0 ? renderer.callbacks.get(refWidth) : null;
			if (refEnabled) {
				if (renderer.currentScale != savedScale) {
					renderer.setScale(savedScale);
				}
			} else if (renderer.currentScale != 1.0F) {
				renderer.setScale(1.0F);
			}
			fillVertexBuffer(renderer, bucketLimit);
		}
	}

	/**
	 * Same body as insertBucket; insertIndexed and insertFallback below match it too.
	 */
	void insertChain(int idx, DisplayConfig sprite) {
		if (idx < bucketCount) {
			if (bucketSizes[idx] < slotsPerBucket) {
				buckets[idx][bucketSizes[idx]++] = sprite;
			} else {
				if (bucketSizes[idx] == slotsPerBucket) {
					if (overflowUsed == maxEntriesPerBucket) {
						return;
					}
					bucketSizes[idx] += 1 + overflowUsed++;
				}

				overflowBuckets[bucketSizes[idx] - slotsPerBucket - 1][overflowSizes[bucketSizes[idx] - slotsPerBucket - 1]++] = sprite;
			}
		}
	}

	void insertIndexed(int idx, DisplayConfig sprite) {
		if (idx < bucketCount) {
			if (bucketSizes[idx] < slotsPerBucket) {
				buckets[idx][bucketSizes[idx]++] = sprite;
			} else {
				if (bucketSizes[idx] == slotsPerBucket) {
					if (overflowUsed == maxEntriesPerBucket) {
						return;
					}
					bucketSizes[idx] += 1 + overflowUsed++;
				}

				overflowBuckets[bucketSizes[idx] - slotsPerBucket - 1][overflowSizes[bucketSizes[idx] - slotsPerBucket - 1]++] = sprite;
			}
		}
	}

	void insertFallback(int idx, DisplayConfig sprite) {
		if (idx < bucketCount) {
			if (bucketSizes[idx] < slotsPerBucket) {
				buckets[idx][bucketSizes[idx]++] = sprite;
			} else {
				if (bucketSizes[idx] == slotsPerBucket) {
					if (overflowUsed == maxEntriesPerBucket) {
						return;
					}
					bucketSizes[idx] += 1 + overflowUsed++;
				}

				overflowBuckets[bucketSizes[idx] - slotsPerBucket - 1][overflowSizes[bucketSizes[idx] - slotsPerBucket - 1]++] = sprite;
			}
		}
	}

	/**
	 * Same output as fillVertexBuffer: it writes, uploads, binds and submits the run in the same
	 * way.
	 */
	void writeVertexBuffer(AbstractRenderer5 renderer, int bucketLimit) {
		int vertexCount = 0;
		Matrix4 m = renderer.viewMatrix;
		float rx = m.values[0];
		float ry = m.values[4];
		float rz = m.values[8];
		float ux = m.values[1];
		float uy = m.values[5];
		float uz = m.values[9];
		float px = rx + ux;
		float py = ry + uy;
		float pz = rz + uz;
		float mx = rx - ux;
		float my = ry - uy;
		float mz = rz - uz;
		float nx = ux - rx;
		float ny = uy - ry;
		float nz = uz - rz;
		ByteBuffer verticesWriter = renderer.scratchBuffer;
		verticesWriter.clear();
		for (int bucket = bucketLimit - 1; bucket >= 0; bucket--) {
			int bucketItems = bucketSizes[bucket] > slotsPerBucket ? slotsPerBucket : bucketSizes[bucket];
			if (bucketItems > 0) {
				for (int slot = bucketItems - 1; slot >= 0; slot--) {
					DisplayConfig sprite = buckets[bucket][slot];
					int col = sprite.height;
					byte cr = (byte) (col >> 16);
					byte cg = (byte) (col >> 8);
					byte cb = (byte) col;
					byte ca = (byte) (col >>> 24);
					if (renderer.colorOrder == 0) {
						byte temp = cr;
						cr = cb;
						cb = temp;
					}
					float cx = sprite.offsetY >> 12;
					float cy = sprite.offsetX >> 12;
					float cz = sprite.scale >> 12;
					int halfSize = sprite.limit >> 12;
					verticesWriter.putFloat(cx + px * -halfSize);
					verticesWriter.putFloat(cy + py * -halfSize);
					verticesWriter.putFloat(cz + pz * -halfSize);
					verticesWriter.put(cr);
					verticesWriter.put(cg);
					verticesWriter.put(cb);
					verticesWriter.put(ca);
					verticesWriter.putFloat(0.0F);
					verticesWriter.putFloat(0.0F);
					verticesWriter.putFloat(cx + nx * halfSize);
					verticesWriter.putFloat(cy + ny * halfSize);
					verticesWriter.putFloat(cz + nz * halfSize);
					verticesWriter.put(cr);
					verticesWriter.put(cg);
					verticesWriter.put(cb);
					verticesWriter.put(ca);
					verticesWriter.putFloat(0.0F);
					verticesWriter.putFloat(1.0F);
					verticesWriter.putFloat(cx + px * halfSize);
					verticesWriter.putFloat(cy + py * halfSize);
					verticesWriter.putFloat(cz + pz * halfSize);
					verticesWriter.put(cr);
					verticesWriter.put(cg);
					verticesWriter.put(cb);
					verticesWriter.put(ca);
					verticesWriter.putFloat(1.0F);
					verticesWriter.putFloat(1.0F);
					verticesWriter.putFloat(cx + mx * halfSize);
					verticesWriter.putFloat(cy + my * halfSize);
					verticesWriter.putFloat(cz + mz * halfSize);
					verticesWriter.put(cr);
					verticesWriter.put(cg);
					verticesWriter.put(cb);
					verticesWriter.put(ca);
					verticesWriter.putFloat(1.0F);
					verticesWriter.putFloat(0.0F);
					vertexCount++;
				}
				if (bucketSizes[bucket] > slotsPerBucket) {
					int ofb = bucketSizes[bucket] - slotsPerBucket - 1;
					for (int slot = overflowSizes[ofb] - 1; slot >= 0; slot--) {
						DisplayConfig sprite = overflowBuckets[ofb][slot];
						int col = sprite.height;
						byte cr = (byte) (col >> 16);
						byte cg = (byte) (col >> 8);
						byte cb = (byte) col;
						byte ca = (byte) (col >>> 24);
						if (renderer.colorOrder == 0) {
							byte temp = cr;
							cr = cb;
							cb = temp;
						}
						float cx = sprite.offsetY >> 12;
						float cy = sprite.offsetX >> 12;
						float cz = sprite.scale >> 12;
						int halfSize = sprite.limit >> 12;
						verticesWriter.putFloat(cx + px * -halfSize);
						verticesWriter.putFloat(cy + py * -halfSize);
						verticesWriter.putFloat(cz + pz * -halfSize);
						verticesWriter.put(cr);
						verticesWriter.put(cg);
						verticesWriter.put(cb);
						verticesWriter.put(ca);
						verticesWriter.putFloat(0.0F);
						verticesWriter.putFloat(0.0F);
						verticesWriter.putFloat(cx + nx * halfSize);
						verticesWriter.putFloat(cy + ny * halfSize);
						verticesWriter.putFloat(cz + nz * halfSize);
						verticesWriter.put(cr);
						verticesWriter.put(cg);
						verticesWriter.put(cb);
						verticesWriter.put(ca);
						verticesWriter.putFloat(0.0F);
						verticesWriter.putFloat(1.0F);
						verticesWriter.putFloat(cx + px * halfSize);
						verticesWriter.putFloat(cy + py * halfSize);
						verticesWriter.putFloat(cz + pz * halfSize);
						verticesWriter.put(cr);
						verticesWriter.put(cg);
						verticesWriter.put(cb);
						verticesWriter.put(ca);
						verticesWriter.putFloat(1.0F);
						verticesWriter.putFloat(1.0F);
						verticesWriter.putFloat(cx + mx * halfSize);
						verticesWriter.putFloat(cy + my * halfSize);
						verticesWriter.putFloat(cz + mz * halfSize);
						verticesWriter.put(cr);
						verticesWriter.put(cg);
						verticesWriter.put(cb);
						verticesWriter.put(ca);
						verticesWriter.putFloat(1.0F);
						verticesWriter.putFloat(0.0F);
						vertexCount++;
					}
				}
			}
		}
		attributeBuffer.upload(0, verticesWriter.position(), renderer.uploadSource);
		renderer.bindVertexBuffer(0, attributeBuffer);
		renderer.bindVertexBuffer(1, positionBuffer);
		renderer.setVertexFormat(vertexFormat);
		renderer.actionHandler.onIndex(vertexCount);
	}
}
