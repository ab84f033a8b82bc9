package unnamed;

/**
 * A model of the software renderer: the vertices and faces of the model data, each face drawn as
 * one flat-shaded triangle in its HSL colour and blended by its alpha, with the renderer's depth
 * array. A face's light is the renderer's ambient light times the model's ambient share plus its
 * contrast share times the renderer's sun (or back light) at the face's normal. Angles are in
 * 16384ths of a turn and scales in 128ths.
 */
public class CanvasModel extends ModelLoader {

	final RenderContext host;
	int flags;
	int vertexCount;
	int faceCount;
	int[] vertexX;
	int[] vertexY;
	int[] vertexZ;
	/** The vertices as built, which reset and resetState go back to. */
	int[] baseX;
	int[] baseY;
	int[] baseZ;
	short[] faceA;
	short[] faceB;
	short[] faceC;
	short[] faceColors;
	byte[] faceAlphas;
	short[] faceTextures;
	short[] vertexSourceMasks;
	int[] vertexLabels;
	/** The vertices and faces of each label, which animation frames move. */
	int[][] vertexGroups;
	int[][] faceGroups;
	ModelPart[] parts;
	Node[] nodes;
	/** Share of the light that reaches faces turned away from the sun, and of the full sun. */
	final int ambient;
	final int contrast;
	/** HSL colour laid over every face, and its strength 0 to 255; 0 is none. */
	int tintColor;
	int tintAmount;
	/** Which texture frame animated textures show. */
	int variant;
	byte dataType;
	byte[] data;
	/** Whether the last draw put a face on screen. */
	boolean visible;
	/** Screen x, y and depth of each vertex at the last draw or pick. */
	float[] screenX;
	float[] screenY;
	float[] screenZ;

	CanvasModel(RenderContext host, ModelData2 model, int flags, int brightness, int ambient, int contrast) {
		this.host = host;
		this.flags = flags;
		this.ambient = ambient;
		this.contrast = contrast;
		// faceColor reads this table, so it is built before any draw.
		if (Palette.hslToRgb == null) {
			RenderUtil.initHslTable(0);
		}
		vertexCount = model.vertexCount;
		faceCount = model.faceCount;
		// The vertices are the model's own, since animation and transforms move them in place. The
		// face indices are shared.
		vertexX = java.util.Arrays.copyOf(model.vertexX, vertexCount);
		vertexY = java.util.Arrays.copyOf(model.vertexY, vertexCount);
		vertexZ = java.util.Arrays.copyOf(model.vertexZ, vertexCount);
		faceA = model.faceA;
		faceB = model.faceB;
		faceC = model.faceC;
		// Without colours every face starts at HSL 0.
		faceColors = model.faceColors == null ? new short[faceCount] : java.util.Arrays.copyOf(model.faceColors, faceCount);
		faceAlphas = model.faceAlphas == null ? null : java.util.Arrays.copyOf(model.faceAlphas, faceCount);
		faceTextures = model.faceTextures == null ? null : java.util.Arrays.copyOf(model.faceTextures, faceCount);
		vertexSourceMasks = model.vertexSourceMasks;
		vertexLabels = model.vertexLabels;
		vertexGroups = model.vertexLabels == null ? null : model.groupFacesByVertexLabel(true);
		faceGroups = model.faceLabels == null ? null : model.groupFacesByLabelIndex();
		parts = model.modelFaces;
		nodes = model.markers;
		// Set after the vertices are copied, so reset goes back to the vertices as they are now.
		keepBase();
	}

	/**
	 * A copy of other; the textures are shared when share is set. The vertices, colours and
	 * transparencies, which animation frames change, are always the copy's own.
	 */
	CanvasModel(CanvasModel other, int flags, boolean share) {
		host = other.host;
		this.flags = flags;
		ambient = other.ambient;
		contrast = other.contrast;
		vertexCount = other.vertexCount;
		faceCount = other.faceCount;
		vertexX = other.vertexX.clone();
		vertexY = other.vertexY.clone();
		vertexZ = other.vertexZ.clone();
		faceA = other.faceA;
		faceB = other.faceB;
		faceC = other.faceC;
		faceColors = other.faceColors.clone();
		faceAlphas = other.faceAlphas == null ? null : other.faceAlphas.clone();
		faceTextures = share || other.faceTextures == null ? other.faceTextures : other.faceTextures.clone();
		vertexSourceMasks = other.vertexSourceMasks;
		vertexLabels = other.vertexLabels;
		vertexGroups = other.vertexGroups;
		faceGroups = other.faceGroups;
		parts = other.parts;
		nodes = other.nodes;
		tintColor = other.tintColor;
		tintAmount = other.tintAmount;
		variant = other.variant;
		// The copy's base is other's current vertices, moved or not, not other's base.
		keepBase();
	}

	final void keepBase() {
		baseX = vertexX.clone();
		baseY = vertexY.clone();
		baseZ = vertexZ.clone();
	}

	/** Projects every vertex through frame and the renderer's camera and projection. */
	final void project(ModelFrame frame) {
		// The screen arrays are kept between draws while long enough; release drops them.
		if (screenX == null || screenX.length < vertexCount) {
			screenX = new float[vertexCount];
			screenY = new float[vertexCount];
			screenZ = new float[vertexCount];
		}
		float[] out = new float[3];
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			int x = vertexX[vertex];
			int y = vertexY[vertex];
			int z = vertexZ[vertex];
			host.projectPoint(frame.m00 * x + frame.m01 * y + frame.m02 * z + frame.m03, frame.m10 * x + frame.m11 * y + frame.m12 * z + frame.m13,
					frame.m20 * x + frame.m21 * y + frame.m22 * z + frame.m23, out);
			screenX[vertex] = out[0];
			screenY[vertex] = out[1];
			screenZ[vertex] = out[2];
		}
	}

	/** Whether face lies wholly in front of the camera and is not fully transparent. */
	final boolean faceShown(int face) {
		// A transparency byte of -1 (255) leaves alpha 0, so such a face is skipped. A face with
		// any corner at depth 1 or less is skipped rather than clipped.
		return screenZ[faceA[face]] > 1.0F && screenZ[faceB[face]] > 1.0F && screenZ[faceC[face]] > 1.0F && (faceAlphas == null || faceAlphas[face] != -1);
	}

	/**
	 * Draws the faces from the farthest to the nearest, so the nearer cover the farther whether
	 * or not the renderer tests depth.
	 */
	void draw(ModelFrame frame, Capsule capsule) {
		CanvasHost host = (CanvasHost) this.host;
		project(frame);
		visible = false;
		// Sized for every face; only the first shown entries are filled and sorted.
		long[] order = new long[faceCount];
		int shown = 0;
		for (int face = 0; face < faceCount; ++face) {
			if (faceShown(face)) {
				float depth = screenZ[faceA[face]] + screenZ[faceB[face]] + screenZ[faceC[face]];
				// Sort key with the negated float bits of the depth sum high and the face low.
				// Every depth is over 1, so the bits are positive and order like the floats.
				// Negating them puts the farthest first in an ascending sort. Example: sums 30 and
				// 6 sort 30 first. Equal depths fall back to the lower face index.
				order[shown++] = (long) -Float.floatToIntBits(depth) << 32 | face;
			}
		}
		java.util.Arrays.sort(order, 0, shown);
		for (int next = 0; next < shown; ++next) {
			// The low 32 bits are the face index put in above.
			int face = (int) order[next];
			int a = faceA[face];
			int b = faceB[face];
			int c = faceC[face];
			int color = faceColor(face, frame, host.sunDirection, host.sunIntensity, host.backIntensity, host.ambient);
			int alpha = color >>> 24;
			host.drawPrimitiveUnsupported((int) screenX[a], (int) screenY[a], screenZ[a], (int) screenX[b], (int) screenY[b], screenZ[b], (int) screenX[c],
					(int) screenY[c], screenZ[c], color, color, color, alpha == 255 ? 0 : 1);
			visible = true;
		}
		fillCapsule(frame, capsule, host.halfWidth);
	}

	/**
	 * When capsule is not null: the segment from the model's origin to its top on screen, as wide
	 * as its radius there, for a viewport halfWidth pixels across each side of its centre.
	 */
	final void fillCapsule(ModelFrame frame, Capsule capsule, float halfWidth) {
		if (capsule != null) {
			float[] out = new float[3];
			host.projectPoint(frame.m03, frame.m13, frame.m23, out);
			capsule.startX = (int) out[0];
			capsule.startY = (int) out[1];
			float depth = out[2];
			int top = getMinY();
			// The top is taken along the frame's y column from the model's origin.
			host.projectPoint(frame.m01 * top + frame.m03, frame.m11 * top + frame.m13, frame.m21 * top + frame.m23, out);
			capsule.endX = (int) out[0];
			capsule.endY = (int) out[1];
			// Perspective: the radius shrinks as depth grows. Behind the camera (depth 1 or less)
			// the capsule is inactive with radius 0.
			capsule.radius = depth > 1.0F ? (int) (getRadius() * halfWidth / depth) : 0;
			capsule.active = depth > 1.0F;
		}
	}

	/**
	 * The face's colour, 0xAARRGGBB: its HSL colour (and the tint) lit flat by a sun shining along
	 * sunDirection, its back light and the ambient light, with the face's opacity on top.
	 */
	final int faceColor(int face, ModelFrame frame, float[] sunDirection, float sunIntensity, float backIntensity, float ambientLight) {
		int a = faceA[face];
		int b = faceB[face];
		int c = faceC[face];
		// The face's normal in the world, from its edges turned by the frame.
		float ex = vertexX[b] - vertexX[a];
		float ey = vertexY[b] - vertexY[a];
		float ez = vertexZ[b] - vertexZ[a];
		float fx = vertexX[c] - vertexX[a];
		float fy = vertexY[c] - vertexY[a];
		float fz = vertexZ[c] - vertexZ[a];
		float nx = ey * fz - ez * fy;
		float ny = ez * fx - ex * fz;
		float nz = ex * fy - ey * fx;
		float wx = frame.m00 * nx + frame.m01 * ny + frame.m02 * nz;
		float wy = frame.m10 * nx + frame.m11 * ny + frame.m12 * nz;
		float wz = frame.m20 * nx + frame.m21 * ny + frame.m22 * nz;
		float length = (float) Math.sqrt(wx * wx + wy * wy + wz * wz);
		// Cosine between the face's normal and the light coming along sunDirection; only the
		// normal is divided by its length. A degenerate face with a zero normal gets 0 and so only
		// the ambient share.
		float facing = length == 0.0F ? 0.0F : -(wx * sunDirection[0] + wy * sunDirection[1] + wz * sunDirection[2]) / length;
		// Faces turned to the sun take sunIntensity and faces turned away take backIntensity, each
		// scaled by how squarely they face.
		float sun = facing > 0.0F ? facing * sunIntensity : -facing * backIntensity;
		// Example: ambient 64, contrast 768 and sun 1 give (64 + 768) / 832 = 1, the full
		// ambientLight. With sun 0 the light is 64 / 832 of it. Math.max keeps the divisor at
		// least 1 when both shares are 0.
		float light = ambientLight * (ambient + contrast * sun) / Math.max(1, ambient + contrast);
		// The mask keeps a colour with the top bit set from going negative as an index.
		int rgb = Palette.hslToRgb[faceColors[face] & 0xffff];
		if (tintAmount != 0) {
			int over = Palette.hslToRgb[tintColor];
			// The tint strength rides in the top byte as the over colour's alpha.
			rgb = CanvasHost.blend(rgb, tintAmount << 24 | over, 1);
		}
		int color = 0;
		for (int shift = 0; shift < 24; shift += 8) {
			// Blue, green, then red are scaled and capped at 255. Example: 200 at light 1.5 gives
			// 300, kept as 255.
			color |= Math.min(255, (int) ((rgb >> shift & 0xff) * light)) << shift;
		}
		// faceAlphas holds transparency: 0 is opaque and 255 is invisible.
		int alpha = faceAlphas == null ? 255 : 255 - (faceAlphas[face] & 0xff);
		color |= alpha << 24;
		return color;
	}

	/**
	 * Whether (x, y) on screen falls on a face drawn with frame; when not exact, within the box of
	 * those faces.
	 */
	final boolean picks(int x, int y, ModelFrame frame, boolean exact) {
		project(frame);
		for (int face = 0; face < faceCount; ++face) {
			if (!faceShown(face)) {
				continue;
			}
			float ax = screenX[faceA[face]];
			float ay = screenY[faceA[face]];
			float bx = screenX[faceB[face]];
			float by = screenY[faceB[face]];
			float cx = screenX[faceC[face]];
			float cy = screenY[faceC[face]];
			if (!exact) {
				// Bounding-box test only, so a point near a thin diagonal face can count.
				if (x >= Math.min(ax, Math.min(bx, cx)) && x <= Math.max(ax, Math.max(bx, cx)) && y >= Math.min(ay, Math.min(by, cy)) && y <= Math.max(ay, Math.max(by, cy))) {
					return true;
				}
			} else {
				float edge1 = (bx - ax) * (y - ay) - (by - ay) * (x - ax);
				float edge2 = (cx - bx) * (y - by) - (cy - by) * (x - bx);
				float edge3 = (ax - cx) * (y - cy) - (ay - cy) * (x - cx);
				// The point is inside when all three edge products share a sign, for either
				// winding. A point on an edge counts.
				if (edge1 >= 0.0F && edge2 >= 0.0F && edge3 >= 0.0F || edge1 <= 0.0F && edge2 <= 0.0F && edge3 <= 0.0F) {
					return true;
				}
			}
		}
		return false;
	}

	/** Moves the vertices whose source bit is in mask (all, for mask -1) through frame. */
	final void moveVertices(ModelFrame frame, int mask) {
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			// Unlike inMask, a model without source masks moves nothing here unless mask is -1.
			if (mask != -1 && (vertexSourceMasks == null || (vertexSourceMasks[vertex] & mask) == 0)) {
				continue;
			}
			int x = vertexX[vertex];
			int y = vertexY[vertex];
			int z = vertexZ[vertex];
			vertexX[vertex] = (int) (frame.m00 * x + frame.m01 * y + frame.m02 * z + frame.m03);
			vertexY[vertex] = (int) (frame.m10 * x + frame.m11 * y + frame.m12 * z + frame.m13);
			vertexZ[vertex] = (int) (frame.m20 * x + frame.m21 * y + frame.m22 * z + frame.m23);
		}
	}

	/** Turns the vertices by angle about one axis: 0 is x, 1 is y, 2 is z. */
	final void turn(int axis, int angle) {
		// 16384 steps to a turn, with sin and cos in 16.16 fixed point. Example: 4096 is a quarter
		// turn, with sin 65536 and cos 0.
		double radians = angle * Math.PI * 2.0 / 16384.0;
		int sin = (int) Math.round(Math.sin(radians) * 65536.0);
		int cos = (int) Math.round(Math.cos(radians) * 65536.0);
		// Axis 0 turns y and z, axis 1 turns x and z, and axis 2 turns x and y.
		int[] first = axis == 0 ? vertexY : vertexX;
		int[] second = axis == 2 ? vertexY : vertexZ;
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			int a = first[vertex];
			int b = second[vertex];
			// The long products keep large coordinates from overflowing int, since 40000 * 65536
			// is already past it. The shift rounds down.
			first[vertex] = (int) ((long) a * cos + (long) b * sin >> 16);
			second[vertex] = (int) ((long) b * cos - (long) a * sin >> 16);
		}
	}

	/** Whether vertex comes from a part in mask; 0 is every part. */
	final boolean inMask(int vertex, int mask) {
		return mask == 0 || vertexSourceMasks == null || (vertexSourceMasks[vertex] & mask) != 0;
	}

	/*
	 * The faces are drawn flat in their colours, so the texture entries (kinds 8 to 10) have
	 * nothing to move here.
	 */
	@Override
	void e(int kind, int[] labels, int x, int y, int z, boolean flag, int mask, int[] origin) {
		if (kind == 5 || kind == 7) {
			for (int label : labels) {
				if (faceGroups == null || label >= faceGroups.length) {
					continue;
				}
				for (int face : faceGroups[label]) {
					if (kind == 5) {
						if (faceAlphas == null) {
							faceAlphas = new byte[faceCount];
						}
						// The first kind-5 change makes every face opaque. Each step adds x to the
						// transparency, held within 0 to 255.
						faceAlphas[face] = (byte) Math.max(0, Math.min(255, (faceAlphas[face] & 0xff) + x));
					} else {
						int color = faceColors[face];
						// HSL is packed as 6 bits hue, 3 saturation and 7 lightness. The short
						// widens with its sign, but the mask restores the hue and wraps it.
						// Example: hue 63 plus 2 is 1. Saturation and lightness are clamped
						// instead.
						int hue = (color >> 10) + x & 63;
						int saturation = Math.max(0, Math.min(7, (color >> 7 & 7) + y));
						int lightness = Math.max(0, Math.min(127, (color & 127) + z));
						faceColors[face] = (short) (hue << 10 | saturation << 7 | lightness);
					}
				}
			}
			return;
		}
		if (vertexGroups == null) {
			return;
		}
		if (kind == 0) {
			int count = 0;
			int sumX = 0;
			int sumY = 0;
			int sumZ = 0;
			for (int label : labels) {
				if (label < vertexGroups.length) {
					for (int vertex : vertexGroups[label]) {
						if (inMask(vertex, mask)) {
							sumX += vertexX[vertex];
							sumY += vertexY[vertex];
							sumZ += vertexZ[vertex];
							++count;
						}
					}
				}
			}
			// Kind 0 sets the pivot that kinds 2 and 3 use: the mean of the picked vertices,
			// rounded toward zero, plus the offset. With no vertices picked, only the offset.
			origin[0] = x + (count > 0 ? sumX / count : 0);
			origin[1] = y + (count > 0 ? sumY / count : 0);
			origin[2] = z + (count > 0 ? sumZ / count : 0);
			return;
		}
		// Kind 1 moves by the offset, kind 2 turns and kind 3 scales in 128ths about the pivot.
		// Any other kind changes nothing.
		double toRadians = Math.PI * 2.0 / 16384.0;
		for (int label : labels) {
			if (label >= vertexGroups.length) {
				continue;
			}
			for (int vertex : vertexGroups[label]) {
				if (!inMask(vertex, mask)) {
					continue;
				}
				if (kind == 1) {
					vertexX[vertex] += x;
					vertexY[vertex] += y;
					vertexZ[vertex] += z;
				} else if (kind == 2) {
					// About the pivot: roll (z), then pitch (x), then yaw (y), each turning as turn does.
					double px = vertexX[vertex] - origin[0];
					double py = vertexY[vertex] - origin[1];
					double pz = vertexZ[vertex] - origin[2];
					double sin = Math.sin(z * toRadians);
					double cos = Math.cos(z * toRadians);
					double turned = py * sin + px * cos;
					py = py * cos - px * sin;
					px = turned;
					sin = Math.sin(x * toRadians);
					cos = Math.cos(x * toRadians);
					turned = py * cos + pz * sin;
					pz = pz * cos - py * sin;
					py = turned;
					sin = Math.sin(y * toRadians);
					cos = Math.cos(y * toRadians);
					turned = pz * sin + px * cos;
					pz = pz * cos - px * sin;
					px = turned;
					// Rounded to nearest, while turn truncates.
					vertexX[vertex] = (int) Math.round(px) + origin[0];
					vertexY[vertex] = (int) Math.round(py) + origin[1];
					vertexZ[vertex] = (int) Math.round(pz) + origin[2];
				} else if (kind == 3) {
					// Example: 128 keeps the distance from the pivot, 64 halves it and 256 doubles
					// it.
					vertexX[vertex] = (vertexX[vertex] - origin[0]) * x / 128 + origin[0];
					vertexY[vertex] = (vertexY[vertex] - origin[1]) * y / 128 + origin[1];
					vertexZ[vertex] = (vertexZ[vertex] - origin[2]) * z / 128 + origin[2];
				}
			}
		}
	}

	@Override
	public void getBounds(ModelFrame frame, Capsule capsule, int flags) {
		draw(frame, capsule);
	}

	@Override
	public void computeBounds(ModelFrame frame, Capsule capsule, int flags) {
		draw(frame, capsule);
	}

	@Override
	public boolean hitTest(int x, int y, ModelFrame frame, boolean exact, int flags) {
		return picks(x, y, frame, exact);
	}

	@Override
	public boolean isPicked(int x, int y, ModelFrame frame, boolean exact, int flags) {
		return picks(x, y, frame, exact);
	}

	@Override
	public boolean intersects(int x, int y, ModelFrame frame, boolean exact, int flags) {
		return picks(x, y, frame, exact);
	}

	@Override
	public void transformBy(ModelFrame frame, int mask, boolean share) {
		moveVertices(frame, mask);
	}

	@Override
	public void applyTransform(ModelFrame frame, int mask, boolean share) {
		moveVertices(frame, mask);
	}

	/**
	 * Places the corners of the emitting faces and the joints' vertices as frame puts the model;
	 * a joint with a zip keeps its place there.
	 */
	@Override
	public void setPose(ModelFrame frame) {
		if (parts != null) {
			for (ModelPart part : parts) {
				int a = part.tileX * 804993233;
				int b = part.tileY * 2022295877;
				int c = part.plane * 1831425909;
				part.x1 = placed(frame, 0, a) * 1197192397;
				part.y1 = placed(frame, 1, a) * -425470417;
				part.z1 = placed(frame, 2, a) * 1876871103;
				part.x2 = placed(frame, 0, b) * -680043873;
				part.y2 = placed(frame, 1, b) * -1059808555;
				part.z2 = placed(frame, 2, b) * 710418809;
				part.x3 = placed(frame, 0, c) * 910141057;
				part.y3 = placed(frame, 1, c) * 446145097;
				part.z3 = placed(frame, 2, c) * 1579872067;
			}
		}
		if (nodes != null) {
			for (Node node : nodes) {
				// The coordinates go to the zip when there is one, but the node's own owner still
				// takes the frame.
				Node target = node.zip != null ? node.zip : node;
				if (node.owner == null) {
					node.owner = new Matrix4();
				}
				node.owner.set(frame);
				int vertex = node.index * -354672085;
				target.bits = placed(frame, 0, vertex) * -1717935599;
				target.rank = placed(frame, 1, vertex) * -1442498345;
				target.parent = placed(frame, 2, vertex) * 2028563279;
			}
		}
	}

	/** One coordinate (0 x, 1 y, 2 z) of vertex as frame puts it. */
	final int placed(ModelFrame frame, int axis, int vertex) {
		int x = vertexX[vertex];
		int y = vertexY[vertex];
		int z = vertexZ[vertex];
		if (axis == 0) {
			return (int) (frame.m00 * x + frame.m01 * y + frame.m02 * z + frame.m03);
		}
		if (axis == 1) {
			return (int) (frame.m10 * x + frame.m11 * y + frame.m12 * z + frame.m13);
		}
		return (int) (frame.m20 * x + frame.m21 * y + frame.m22 * z + frame.m23);
	}

	/*
	 * A software model lights, bounds and projects itself afresh at each draw, so a built model
	 * has nothing left to settle.
	 */
	@Override
	public void prepare() {
	}

	@Override
	public void commit() {
	}

	/* The software renderer lays no shadows on its ground. */
	@Override
	public NodeRef cx(NodeRef shadow) {
		return null;
	}

	/**
	 * Fits the vertices to the ground about (x, y, z), up being negative y. Type 1 lays each on the
	 * ground under it; 2 does so fully at the base and less with height, not at all from param up;
	 * 3 tilts the whole model as the ground slopes across param and sets it on the ground; 4 hangs
	 * each from the upper level; 5 lays the base on the ground and the top on the upper level.
	 */
	@Override
	public void pa(int type, int param, Tilemap ground, Tilemap upper, int x, int y, int z) {
		if (type == 3) {
			int half = param / 2;
			// Slope across param along z, with a param under 1 taken as 1.
			double pitch = Math.atan2(ground.sampleInterpolated(x, z + half) - ground.sampleInterpolated(x, z - half), Math.max(1, param));
			double roll = Math.atan2(ground.sampleInterpolated(x + half, z) - ground.sampleInterpolated(x - half, z), Math.max(1, param));
			// Radians back to 16384ths.
			turn(0, (int) (pitch * 16384.0 / (Math.PI * 2.0)));
			turn(2, (int) (-roll * 16384.0 / (Math.PI * 2.0)));
			// Raises or lowers the model so its origin sits on the ground under (x, z).
			ia(0, ground.sampleInterpolated(x, z) - y, 0);
			return;
		}
		// Kept at -1 or above, so the type 5 division below is never by zero.
		int top = Math.min(-1, getMinY());
		int upperBase = upper == null ? 0 : upper.sampleInterpolated(x, z);
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			int atX = x + vertexX[vertex];
			int atZ = z + vertexZ[vertex];
			int rise = ground.sampleInterpolated(atX, atZ) - y;
			if (type == 1) {
				vertexY[vertex] += rise;
			} else if (type == 2) {
				// Share (param + y) / param: whole at y 0 and none at -param. Example: param 100
				// and y -25 give 75 percent of the rise.
				if (param > 0 && vertexY[vertex] > -param) {
					vertexY[vertex] += rise * (param + vertexY[vertex]) / param;
				}
			} else if (upper != null) {
				// Measured from the upper level under (x, z), so the origin does not move.
				int hang = upper.sampleInterpolated(atX, atZ) - upperBase;
				if (type == 4) {
					vertexY[vertex] += hang;
				} else if (type == 5) {
					// The share of the upper level grows from the base (0) to the top (1).
					vertexY[vertex] += (rise * (top - vertexY[vertex]) + hang * vertexY[vertex]) / top;
				}
			}
		}
	}

	@Override
	public void rotate(int angle) {
		turn(1, angle);
	}

	@Override
	public void t(int angle) {
		turn(1, angle);
	}

	@Override
	public void EA(int angle) {
		turn(0, angle);
	}

	@Override
	public void f(int angle) {
		turn(2, angle);
	}

	@Override
	public void scale(int x, int y, int z) {
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			vertexX[vertex] = vertexX[vertex] * x / 128;
			vertexY[vertex] = vertexY[vertex] * y / 128;
			vertexZ[vertex] = vertexZ[vertex] * z / 128;
		}
	}

	@Override
	public void resize(int x, int y, int z) {
		scale(x, y, z);
	}

	@Override
	public void oa(int x, int y, int z) {
		scale(x, y, z);
	}

	@Override
	public void ia(int x, int y, int z) {
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			vertexX[vertex] += x;
			vertexY[vertex] += y;
			vertexZ[vertex] += z;
		}
	}

	/** Lays the HSL colour over every face with the strength amount. */
	@Override
	public void applyTint(int hue, int saturation, int lightness, int amount) {
		// Each part is masked to its field. An amount of 0 turns the tint off.
		tintColor = (hue & 63) << 10 | (saturation & 7) << 7 | lightness & 127;
		tintAmount = amount & 0xff;
	}

	@Override
	public void tint(byte hue, byte saturation, byte lightness, int amount) {
		applyTint(hue, saturation, lightness, amount);
	}

	@Override
	public void setColorTint(int hue, int saturation, int lightness, int amount) {
		applyTint(hue, saturation, lightness, amount);
	}

	@Override
	public void PA(int hue, int saturation, int lightness, int amount) {
		applyTint(hue, saturation, lightness, amount);
	}

	@Override
	public void dy(short from, short to) {
		for (int face = 0; face < faceCount; ++face) {
			if (faceColors[face] == from) {
				faceColors[face] = to;
			}
		}
	}

	@Override
	public void W(short from, short to) {
		if (faceTextures != null) {
			for (int face = 0; face < faceCount; ++face) {
				if (faceTextures[face] == from) {
					faceTextures[face] = to;
				}
			}
		}
	}

	@Override
	public void applyVariant(int variant) {
		this.variant = variant;
	}

	@Override
	public ModelLoader copy(byte type, int flags, boolean share) {
		return new CanvasModel(this, flags, share);
	}

	@Override
	public ModelLoader duplicate(byte type, int flags, boolean share) {
		return new CanvasModel(this, flags, share);
	}

	/*
	 * Faces are lit flat, each by its own normal, so a neighbour has no vertex normals to share
	 * with this model at their seam.
	 */
	@Override
	public void attach(ModelLoader other, int deltaX, int deltaY, int deltaZ, boolean merge) {
	}

	@Override
	public void mergeWith(ModelLoader other, int deltaX, int deltaY, int deltaZ, boolean merge) {
	}

	@Override
	public int getFlags() {
		return flags;
	}

	@Override
	public int m() {
		return flags;
	}

	@Override
	public void setFlags(int flags) {
		this.flags = flags;
	}

	@Override
	public void KA(int flags) {
		this.flags = flags;
	}

	@Override
	public byte[] dl() {
		return data;
	}

	@Override
	public void setData(byte type, byte[] data) {
		this.dataType = type;
		this.data = data;
	}

	@Override
	public ModelPart[] getParts() {
		return parts;
	}

	@Override
	public Node[] getNodes() {
		return nodes;
	}

	/** The vertices go back to where they were built. */
	@Override
	public void reset() {
		System.arraycopy(baseX, 0, vertexX, 0, vertexCount);
		System.arraycopy(baseY, 0, vertexY, 0, vertexCount);
		System.arraycopy(baseZ, 0, vertexZ, 0, vertexCount);
	}

	@Override
	public void resetState() {
		reset();
		// Colour and transparency changes from animation frames stay.
		tintAmount = 0;
	}

	/** Drops the screen positions of the last draw. */
	@Override
	public void release() {
		screenX = null;
		screenY = null;
		screenZ = null;
	}

	/**
	 * 0 for a model with no vertices.
	 */
	final int extreme(int[] values, boolean max) {
		int result = 0;
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			result = vertex == 0 ? values[0] : max ? Math.max(result, values[vertex]) : Math.min(result, values[vertex]);
		}
		return result;
	}

	@Override
	public int getMinX() {
		return extreme(vertexX, false);
	}

	@Override
	public int getMaxX() {
		return extreme(vertexX, true);
	}

	@Override
	public int getMinY() {
		return extreme(vertexY, false);
	}

	@Override
	public int getMaxY() {
		return extreme(vertexY, true);
	}

	@Override
	public int getMinZ() {
		return extreme(vertexZ, false);
	}

	@Override
	public int getMaxZ() {
		return extreme(vertexZ, true);
	}

	@Override
	public int RA() {
		return getMinX();
	}

	@Override
	public int ya() {
		return getMaxX();
	}

	@Override
	public int YA() {
		return getMinY();
	}

	@Override
	public int o() {
		return getMaxY();
	}

	@Override
	public int AA() {
		return getMinZ();
	}

	@Override
	public int ha() {
		return getMaxZ();
	}

	/** Farthest reach of a vertex from the vertical axis. */
	@Override
	public int getRadius() {
		int radius = 0;
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			// In double, so squares of large coordinates do not overflow int.
			radius = Math.max(radius, (int) Math.ceil(Math.sqrt((double) vertexX[vertex] * vertexX[vertex] + (double) vertexZ[vertex] * vertexZ[vertex])));
		}
		return radius;
	}

	@Override
	public int N() {
		return getRadius();
	}

	/** Farthest reach of a vertex from the origin. */
	@Override
	public int getExtent() {
		int extent = 0;
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			extent = Math.max(extent, (int) Math.ceil(Math.sqrt((double) vertexX[vertex] * vertexX[vertex] + (double) vertexY[vertex] * vertexY[vertex] + (double) vertexZ[vertex] * vertexZ[vertex])));
		}
		return extent;
	}

	/** The top's y (up is negative y), which the entities keep and negate for the overhead height. */
	@Override
	public int getHeight() {
		return getMinY();
	}

	@Override
	public int getFaceCount() {
		return faceCount;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public boolean isRenderable() {
		return faceCount > 0;
	}

	@Override
	public boolean i() {
		return faceCount > 0;
	}

	@Override
	public boolean isActive() {
		return faceCount > 0;
	}

	/** Whether the model has labelled vertices that animation frames can move. */
	@Override
	public boolean isAnimated() {
		return vertexLabels != null;
	}

	/** Everything a software model draws with is in it from the start. */
	@Override
	public boolean isLoaded() {
		return true;
	}

	@Override
	public boolean isReady() {
		return true;
	}
}
