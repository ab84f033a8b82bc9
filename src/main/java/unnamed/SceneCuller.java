/*
 * Builds a coarse software occlusion buffer for a tiled scene and answers visibility queries
 * against it. Occluders come from three lists: quads passed to the add methods, faces merged from
 * SceneTile values by the rebuild methods, and diagonal billboards appended by the tile setters. A
 * render pass culls these against the clip boxes, world.cellVisible and camera distance, projects
 * the survivors through the static camera, and rasterizes each one as two triangles into a depth
 * buffer one third the screen size in each direction. The tile, object, box and region queries
 * then project test triangles through the same camera and return what the rasterizer reports,
 * caching per-tile answers in visibilityCache keyed by world.visibleMarker. Those queries return
 * false until rasterizer.readyCount reaches 102, and each render pass that runs with the culler on
 * resets that counter to 0.
 */
package unnamed;

public class SceneCuller {

    /**
     * When false, the tile, object and region queries return false at once and each render pass
     * only zeroes visibleCount. The constructor clears it when the world's device is a
     * NativeSoftwareRenderer, and in that case no rasterizer is created.
     */
    public boolean enabled = true;
    /**
     * Tested alongside enabled by the same queries and passes; nothing in this class changes it
     * from its initial true.
     */
    boolean ready = true;
    static final int CELL_SIZE = 10;
    /**
     * Has the same value as the 3.0F literal that projectPoint divides screen coordinates by and
     * that the render passes divide the screen size by, so projected points land on depth-buffer
     * cells.
     */
    static final float SCALE = 3.0F;
    /**
     * Created in the constructor only when enabled is true. It receives the quads drawn in pass 1
     * of each render pass and the test triangles from drawTriangle, and its readyCount gates the
     * queries.
     */
    TriangleRasterizer rasterizer;
    /**
     * Source of tiles, heights, the visible-cell grid, the camera position and the profiler; it is
     * assigned only by the constructor and read on nearly every call.
     */
    World world;
    /**
     * Faces built from SceneTile values by the rebuild methods, with room for 2038. Each rebuild
     * nulls the live slots before refilling them from index 0.
     */
    FaceData[] tileFaces;
    /**
     * Set to true at the end of each rebuild. The tile setters trigger a rebuild only once it is
     * true, so values set before the first rebuild are merged in one pass later.
     */
    boolean built = false;
    /**
     * Faces of type 1, 2, 8 and 16 that lie nearer than this to the camera along the axis their
     * branch measures are left out of the buffer. The constructor sets it to the world's tile size
     * value.
     */
    int clipDistance;
    /**
     * Type 4 faces whose first vertex sits no more than this above cameraY are left out. It is
     * initialised to the same tile size value as clipDistance.
     */
    int nearPlane;
    /**
     * Per-plane, per-tile answer of isCellInView and its copies: the scaled marker means visible,
     * its negation means hidden, and any other value means not yet tested. Each horizontal axis
     * has one more entry than the world size.
     */
    int[][][] visibilityCache;
    /**
     * Static, so it is shared by every instance. Each render pass and each add method assigns it,
     * and every projectPoint variant reads it, so queries project through whichever context was
     * stored last.
     */
    static RenderContext camera;
    /**
     * Diagonal occluders of type 8 and 16 appended by the tile setters, with room for 1046.
     * Removing one shifts the later entries down a slot.
     */
    FaceData[] billboards;
    /**
     * Count of live entries in tileFaces; each rebuild resets it to 0 and then counts up as it
     * creates faces.
     */
    int tileFaceCount;
    /**
     * Equal to the literal 102 that each query compares rasterizer.readyCount against before it
     * will answer.
     */
    static final int READY_THRESHOLD = 102;
    /**
     * Count of live billboards; each type 8 or 16 setter call adds one and each successful removal
     * takes one away.
     */
    int billboardCount;
    /**
     * Quads supplied through the add methods, with room for 509. The index is not checked, so
     * adding more than 509 throws ArrayIndexOutOfBoundsException.
     */
    FaceData[] wallFaces;
    /**
     * Number of faces accepted in the current pass; it is reset to 0 at the start of each pass and
     * whenever the culler is off.
     */
    int visibleCount = 0;
    /**
     * Faces that survived culling and projection in the current pass, with room for 1043. They are
     * drawn in the order added: wall faces, then tile faces, then billboards.
     */
    FaceData[] visibleFaces;
    /**
     * Clip boxes are held across five parallel arrays, one slot per box. clipStart is the y bound,
     * clipMin and clipEnd bound x, and clipFloor and clipMax bound z. A slot whose clipStart is
     * -1000000 is inactive, and a null clipStart turns the clip test off entirely.
     */
    int[] clipStart;
    int[] clipMin;
    int[] clipEnd;
    int[] clipMax;
    int[] clipFloor;
    /**
     * Holds cellsWide times cellsHigh ints. It is reallocated only when those change and is filled
     * with Integer.MAX_VALUE before each pass draws its faces.
     */
    int[] depthBuffer;
    /**
     * Count of live wall faces; the add methods raise it, and after construction nothing in this
     * class lowers it.
     */
    int wallFaceCount;
    /**
     * Scratch output of camera.project: slots 0 and 1 hold screen coordinates divided by 3 and
     * slot 2 holds the depth. Every projectPoint call overwrites it, so callers copy the values
     * out before the next call.
     */
    final float[] projected = new float[3];
    /**
     * Filled by camera.readSize at the start of each pass; slot 0 feeds cellsWide and slot 1 feeds
     * cellsHigh.
     */
    final int[] screenSize = new int[2];
    /**
     * Starts at -1, so the first pass with a non-negative screen size sees a mismatch and
     * allocates depthBuffer.
     */
    int cellsWide = -1;
    int cellsHigh = -1;
    /**
     * When true, each pass brackets its work with a pair of world.profiler.mark calls.
     */
    boolean profiling = true;

    /**
     * Reports whether tile (tileX, tileY) on the given plane passes the occlusion test. It uses
     * visibilityCache when that already holds an answer; otherwise it rasterizes the tile's ground
     * and caches the result.
     */
    boolean isCellVisible(int plane, int tileX, int tileY) {
        if(!this.enabled || !this.ready) {
            return false;
        } else if(this.rasterizer.readyCount < 102) {
            return false;
        } else {
            // the cache holds the marker for visible cells and its negation for hidden ones
            int cached = this.visibilityCache[plane][tileX][tileY];
            // Any value equal to neither the hidden nor the visible form falls through to a fresh
            // test below.
            if(cached == -(this.world.visibleMarker * 653990519)) {
                return false;
            } else if(cached == this.world.visibleMarker * 653990519) {
                return true;
            } else if(this.world.heightMaps == this.world.emptyMap) {
                return false;
            } else {
                // World coordinates of the tile's minimum corner; with a shift value of 7, tileX 3
                // gives 384.
                int worldX = tileX << this.world.tileShift * -1041865637;
                int worldZ = tileY << this.world.tileShift * -1041865637;
                // Two triangles cover the tile's ground, inset by one unit on each side and
                // sharing the diagonal from corner (tileX, tileY) to (tileX+1, tileY+1). Each
                // vertex takes its height from heightMaps. With worldX 384 and a tile size of 128,
                // x runs from 385 to 511. The second triangle is tested only if the first returns
                // true, and both must pass.
                if(this.drawTriangle(worldX + 1, this.world.heightMaps[plane].getTile(tileX, tileY, (byte)0), worldZ + 1, worldX + this.world.tileSize * -534876803 - 1, this.world.heightMaps[plane].getTile(tileX + 1, tileY + 1, (byte)0), worldZ + this.world.tileSize * -534876803 - 1, worldX + 1, this.world.heightMaps[plane].getTile(tileX, tileY + 1, (byte)0), worldZ + this.world.tileSize * -534876803 - 1) && this.drawTriangle(worldX + 1, this.world.heightMaps[plane].getTile(tileX, tileY, (byte)0), worldZ + 1, worldX + this.world.tileSize * -534876803 - 1, this.world.heightMaps[plane].getTile(tileX + 1, tileY, (byte)0), worldZ + 1, worldX + this.world.tileSize * -534876803 - 1, this.world.heightMaps[plane].getTile(tileX + 1, tileY + 1, (byte)0), worldZ + this.world.tileSize * -534876803 - 1)) {
                    // The answer is cached only after a completed test, so later calls with the
                    // same marker skip the rasterizer for this tile.
                    this.visibilityCache[plane][tileX][tileY] = this.world.visibleMarker * 653990519;
                    return true;
                } else {
                    // A failed test caches the hidden state. This includes a vertex that
                    // projectPoint rejects for lying nearer than depth 50.
                    this.visibilityCache[plane][tileX][tileY] = -(this.world.visibleMarker * 653990519);
                    return false;
                }
            }
        }
    }

    /**
     * Builds the occlusion buffer for one pass. It stores ctx as the shared camera, culls every
     * wall, tile and billboard face through addIfVisible, then clears the depth buffer and
     * rasterizes the survivors. minPriority only decides which faces undergo the clip-box test.
     */
    void renderWorldPass(RenderContext ctx, int minPriority) {
        SceneCuller.camera = ctx;
        if(!this.enabled || !this.ready) {
            // When disabled or not ready, the pass leaves an empty visible list and skips
            // profiling and drawing.
            this.visibleCount = 0;
        } else {
            if(this.profiling) {
                this.world.profiler.mark(-824810222);
            }

            // The cell grid is one third of the screen in each direction: a 1024 by 768 screen
            // gives 341 by 256 cells and an 87296-entry buffer.
            SceneCuller.camera.readSize(this.screenSize);
            if(this.cellsWide != (int)((float)this.screenSize[0] / 3.0F) || this.cellsHigh != (int)((float)this.screenSize[1] / 3.0F)) {
                this.cellsWide = (int)((float)this.screenSize[0] / 3.0F);
                this.cellsHigh = (int)((float)this.screenSize[1] / 3.0F);
                // The buffer is reallocated only when the size changes, so frames at a steady size
                // reuse the same array.
                this.depthBuffer = new int[this.cellsWide * this.cellsHigh];
            }

            // The list is rebuilt from scratch each pass, so faces accepted in an earlier pass
            // never carry over.
            this.visibleCount = 0;

            for(int index = 0; index < this.wallFaceCount; ++index) {
                this.addIfVisible(SceneCuller.camera, this.wallFaces[index], minPriority);
            }

            for(int index = 0; index < this.tileFaceCount; ++index) {
                this.addIfVisible(SceneCuller.camera, this.tileFaces[index], minPriority);
            }

            for(int index = 0; index < this.billboardCount; ++index) {
                this.addIfVisible(SceneCuller.camera, this.billboards[index], minPriority);
            }

            // This reset happens whether or not anything gets drawn, so the queries stay false
            // until the rasterizer has counted back up to 102.
            this.rasterizer.readyCount = 0;
            // With no visible faces the buffer is neither cleared nor drawn, and rasterizer.pass
            // keeps its previous value.
            if(this.visibleCount > 0) {
                int length = this.depthBuffer.length;
                int unrolledEnd = length - length & 7;

                // Together the two loops below set every entry to Integer.MAX_VALUE, the farthest
                // possible depth, before any face is drawn.
                int index;
                for(index = 0; index < unrolledEnd; this.depthBuffer[index++] = Integer.MAX_VALUE) {
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                }

                while(index < length) {
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                }

                // Faces are drawn with pass set to 1, and the field is set to 2 afterwards; what
                // each value selects is up to the rasterizer.
                this.rasterizer.pass = 1;

                for(int faceIndex = 0; faceIndex < this.visibleCount; ++faceIndex) {
                    FaceData face = this.visibleFaces[faceIndex];
                    // Each quad is split along the diagonal from vertex 1 to vertex 3, into
                    // triangles 0-1-3 and 1-2-3. Arguments follow drawTriangle's order: screen y
                    // from vertexColors, screen x from faceColors and depth from texCoords, as
                    // projectVertex stored them.
                    this.rasterizer.drawTri(face.vertexColors[0], face.vertexColors[1], face.vertexColors[3], face.faceColors[0], face.faceColors[1], face.faceColors[3], face.texCoords[0], face.texCoords[1], face.texCoords[3]);
                    this.rasterizer.drawTri(face.vertexColors[1], face.vertexColors[2], face.vertexColors[3], face.faceColors[1], face.faceColors[2], face.faceColors[3], face.texCoords[1], face.texCoords[2], face.texCoords[3]);
                }

                this.rasterizer.pass = 2;
            }

            // The closing profiler mark is reached whether or not any faces were drawn.
            if(this.profiling) {
                this.world.profiler.mark(-70329915);
            }

        }
    }

    /**
     * Same logic as isCellVisible and isCellInView, on the same cache entries, so a test run by
     * any of the three answers the others.
     */
    boolean hasVisibleCell(int plane, int tileX, int tileY) {
        if(!this.enabled || !this.ready) {
            return false;
        } else if(this.rasterizer.readyCount < 102) {
            return false;
        } else {
            int cached = this.visibilityCache[plane][tileX][tileY];
            // A cached hidden tile returns without projecting anything.
            if(cached == -(this.world.visibleMarker * 653990519)) {
                return false;
            } else if(cached == this.world.visibleMarker * 653990519) {
                return true;
            } else if(this.world.heightMaps == this.world.emptyMap) {
                return false;
            } else {
                // Example: tileY 5 with a shift value of 7 gives worldZ 640.
                int worldX = tileX << this.world.tileShift * -1041865637;
                int worldZ = tileY << this.world.tileShift * -1041865637;
                // Ground test as in isCellVisible. A tile whose corners come nearer than depth 50
                // to the camera fails and is cached as hidden.
                if(this.drawTriangle(worldX + 1, this.world.heightMaps[plane].getTile(tileX, tileY, (byte)0), worldZ + 1, worldX + this.world.tileSize * -534876803 - 1, this.world.heightMaps[plane].getTile(tileX + 1, tileY + 1, (byte)0), worldZ + this.world.tileSize * -534876803 - 1, worldX + 1, this.world.heightMaps[plane].getTile(tileX, tileY + 1, (byte)0), worldZ + this.world.tileSize * -534876803 - 1) && this.drawTriangle(worldX + 1, this.world.heightMaps[plane].getTile(tileX, tileY, (byte)0), worldZ + 1, worldX + this.world.tileSize * -534876803 - 1, this.world.heightMaps[plane].getTile(tileX + 1, tileY, (byte)0), worldZ + 1, worldX + this.world.tileSize * -534876803 - 1, this.world.heightMaps[plane].getTile(tileX + 1, tileY + 1, (byte)0), worldZ + this.world.tileSize * -534876803 - 1)) {
                    this.visibilityCache[plane][tileX][tileY] = this.world.visibleMarker * 653990519;
                    return true;
                } else {
                    // The negated marker is stored so that region queries scanning many tiles can
                    // reject on it without rasterizing.
                    this.visibilityCache[plane][tileX][tileY] = -(this.world.visibleMarker * 653990519);
                    return false;
                }
            }
        }
    }

    /**
     * Appends a quad with vertices (x0,y0,z0), (x1,y1,z0), (x1,y1,z1) and (x0,y0,z1) in that
     * order, so y follows x. The type decides which culling branch addIfVisible takes, and
     * priority is compared with minPriority for the clip test.
     */
    public void addWallQuad(int type, int priority, int x0, int x1, int z0, int z1, int y0, int y1) {
        this.wallFaces[this.wallFaceCount++] = new FaceData(this.world, type, priority, x0, x1, x1, x0, y0, y1, y1, y0, z0, z0, z1, z1);
    }

    /**
     * Projects one corner of the face. On success it stores projected x, y and depth, truncated to
     * short, into faceColors, vertexColors and texCoords; on failure that vertex's entries are
     * left unchanged.
     */
    boolean projectFaceVertex(FaceData face, int vertex) {
        if(!this.projectPoint(face.xCoords[vertex], face.yCoords[vertex], face.zCoords[vertex])) {
            return false;
        } else {
            face.faceColors[vertex] = (short)((int)this.projected[0]);
            face.vertexColors[vertex] = (short)((int)this.projected[1]);
            face.texCoords[vertex] = (short)((int)this.projected[2]);
            return true;
        }
    }

    /**
     * Builds the same quad as addWallQuad. Culling depends only on type, so a type 1 quad is
     * checked along the single cell column given by its scaledX0.
     */
    public void addSlopedWall(int type, int priority, int x0, int x1, int z0, int z1, int y0, int y1) {
        this.wallFaces[this.wallFaceCount++] = new FaceData(this.world, type, priority, x0, x1, x1, x0, y0, y1, y1, y0, z0, z0, z1, z1);
    }

    /**
     * Tests a box one tile wide in x and z that stands on the tile's ground height and rises by
     * height. The tile must first pass isCellInView, and then isBoxVisible must accept each
     * triangle it tests.
     */
    boolean isBlockVisible(int plane, int tileX, int tileY, int height) {
        if(!this.enabled || !this.ready) {
            return false;
        } else if(this.rasterizer.readyCount < 102) {
            return false;
        } else if(!this.isCellInView(plane, tileX, tileY)) {
            return false;
        } else {
            // The box origin is the tile's minimum corner, so the box covers exactly that tile's
            // footprint.
            int worldX = tileX << this.world.tileShift * -1041865637;
            int worldZ = tileY << this.world.tileShift * -1041865637;
            // The ground height comes from heightMaps, the same source the tile test uses, so the
            // box starts where the tested ground surface is.
            return this.isBoxVisible(worldX, this.world.heightMaps[plane].getTile(tileX, tileY, (byte)0), worldZ, this.world.tileSize * -534876803, height, this.world.tileSize * -534876803);
        }
    }

    /**
     * Decides whether a face joins visibleFaces for the current pass. The steps are an optional
     * clip-box rejection, a check that the face touches at least one visible cell of
     * world.cellVisible, a distance test against the camera, and projection of all four vertices.
     * Only faces of type 1, 2, 4, 8 and 16 can be added; any other type returns without effect.
     */
    void addIfVisible(RenderContext ctx, FaceData face, int minPriority) {
        SceneCuller.camera = ctx;
        // Faces with priority below minPriority skip the clip test but still go through the
        // remaining checks.
        if(this.clipStart != null && face.priority >= minPriority) {
            // skip faces that fall inside an active clip box
            for(int clip = 0; clip < this.clipStart.length; ++clip) {
                // On each axis the any-vertex tests amount to an overlap test: some vertex at or
                // below the upper bound and some at or above the lower bound means the face's
                // range meets the box's. In y only the upper bound clipStart is checked, so any
                // face reaching down to it qualifies.
                if(this.clipStart[clip] != -1000000
                        && (face.yCoords[0] <= this.clipStart[clip] || face.yCoords[1] <= this.clipStart[clip] || face.yCoords[2] <= this.clipStart[clip] || face.yCoords[3] <= this.clipStart[clip])
                        && (face.xCoords[0] <= this.clipEnd[clip] || face.xCoords[1] <= this.clipEnd[clip] || face.xCoords[2] <= this.clipEnd[clip] || face.xCoords[3] <= this.clipEnd[clip])
                        && (face.xCoords[0] >= this.clipMin[clip] || face.xCoords[1] >= this.clipMin[clip] || face.xCoords[2] >= this.clipMin[clip] || face.xCoords[3] >= this.clipMin[clip])
                        && (face.zCoords[0] <= this.clipMax[clip] || face.zCoords[1] <= this.clipMax[clip] || face.zCoords[2] <= this.clipMax[clip] || face.zCoords[3] <= this.clipMax[clip])
                        && (face.zCoords[0] >= this.clipFloor[clip] || face.zCoords[1] >= this.clipFloor[clip] || face.zCoords[2] >= this.clipFloor[clip] || face.zCoords[3] >= this.clipFloor[clip])) {
                    return;
                }
            }
        }

        // A type 1 face covers one cell column: the x cell comes from scaledX0 and the z cells run
        // from scaledZ0 to scaledZ2.
        if(face.type == 1) {
            // Cell index relative to the world base, offset by R (the cellRadius value) so the
            // grid runs from 0 to 2R. With R 25 and a base of 100, a scaledX0 of 110 gives cell
            // 35.
            int cellX = face.scaledX0 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
            // A face whose column lies outside the grid cannot touch a visible cell.
            if(cellX < 0 || cellX > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                return;
            }

            int zStart = face.scaledZ0 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
            // The z span is clamped to the grid at each end, but a span that starts past the far
            // edge or ends before 0 lies wholly outside and is dropped.
            if(zStart < 0) {
                zStart = 0;
            } else if(zStart > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                return;
            }

            int zEnd = face.scaledZ2 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
            if(zEnd > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                zEnd = this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935;
            } else if(zEnd < 0) {
                return;
            }

            boolean anyVisible = false;

            // One visible cell anywhere along the span is enough to keep the face.
            for(int cellZ = zStart; cellZ <= zEnd; ++cellZ) {
                if(this.world.cellVisible[cellX][cellZ]) {
                    anyVisible = true;
                    break;
                }
            }

            if(!anyVisible) {
                return;
            }

            // Absolute x distance from the camera to vertex 0. A face nearer than clipDistance is
            // left out, so an occluder beside the camera does not fill the buffer.
            float distance = this.world.cameraX * 108131013 - face.xCoords[0];
            if(distance < 0.0F) {
                distance *= -1.0F;
            }

            if(distance < (float)this.clipDistance) {
                return;
            }

            // Projection stops at the first vertex nearer than depth 50. The vertices before it
            // keep their newly written screen values, but the face is not added.
            if(!this.projectVertex(face, 0)) {
                return;
            }

            if(!this.projectVertex(face, 1)) {
                return;
            }

            if(!this.projectVertex(face, 2)) {
                return;
            }

            if(!this.projectVertex(face, 3)) {
                return;
            }

            // Beyond 1043 accepted faces this store throws ArrayIndexOutOfBoundsException.
            this.visibleFaces[this.visibleCount++] = face;
        } else if(face.type == 2) {
            int cellZ = face.scaledZ0 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
            if(cellZ < 0 || cellZ > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                return;
            }

            int xStart = face.scaledX0 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
            if(xStart < 0) {
                xStart = 0;
            } else if(xStart > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                return;
            }

            int xEnd = face.scaledX2 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
            if(xEnd > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                xEnd = this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935;
            } else if(xEnd < 0) {
                return;
            }

            boolean anyVisible = false;

            for(int cellX = xStart; cellX <= xEnd; ++cellX) {
                if(this.world.cellVisible[cellX][cellZ]) {
                    anyVisible = true;
                    break;
                }
            }

            if(!anyVisible) {
                return;
            }

            // With the camera's z at 1000 and vertex z at 900 the distance is 100, so a
            // clipDistance of 128 drops the face.
            float distance = this.world.cameraZ * 177798895 - face.zCoords[0];
            if(distance < 0.0F) {
                distance *= -1.0F;
            }

            if(distance < (float)this.clipDistance) {
                return;
            }

            if(!this.projectVertex(face, 0)) {
                return;
            }

            if(!this.projectVertex(face, 1)) {
                return;
            }

            if(!this.projectVertex(face, 2)) {
                return;
            }

            if(!this.projectVertex(face, 3)) {
                return;
            }

            this.visibleFaces[this.visibleCount++] = face;
        } else if(face.type != 16 && face.type != 8) {
            if(face.type == 4) {
                // A type 4 face is kept only when vertex 0's y exceeds cameraY by more than
                // nearPlane; with nearPlane 128, a difference of 128 is dropped and 129 is kept.
                float heightAbove = (float)(face.yCoords[0] - this.world.cameraY * 664594823);
                if(heightAbove <= (float)this.nearPlane) {
                    return;
                }

                // Both axes are clamped in the same way as the single-axis cases, giving a
                // rectangle of cells to search.
                int zStart = face.scaledZ0 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
                if(zStart < 0) {
                    zStart = 0;
                } else if(zStart > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    return;
                }

                int zEnd = face.scaledZ2 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
                if(zEnd > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    zEnd = this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935;
                } else if(zEnd < 0) {
                    return;
                }

                int xStart = face.scaledX0 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
                if(xStart < 0) {
                    xStart = 0;
                } else if(xStart > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    return;
                }

                int xEnd = face.scaledX2 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
                if(xEnd > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    xEnd = this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935;
                } else if(xEnd < 0) {
                    return;
                }

                boolean anyVisible = false;

                // The label lets the first visible cell end both loops at once.
                search:
                for(int cellX = xStart; cellX <= xEnd; ++cellX) {
                    for(int cellZ = zStart; cellZ <= zEnd; ++cellZ) {
                        if(this.world.cellVisible[cellX][cellZ]) {
                            anyVisible = true;
                            break search;
                        }
                    }
                }

                if(!anyVisible) {
                    return;
                }

                // Type 4 has no distance test beyond the height check above.
                if(!this.projectVertex(face, 0)) {
                    return;
                }

                if(!this.projectVertex(face, 1)) {
                    return;
                }

                if(!this.projectVertex(face, 2)) {
                    return;
                }

                if(!this.projectVertex(face, 3)) {
                    return;
                }

                this.visibleFaces[this.visibleCount++] = face;
            }

        } else {
            // Types 8 and 16 are judged by the single cell of their first corner; if that corner
            // falls outside the grid, the face is not added.
            int cellX = face.scaledX0 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
            if(cellX >= 0 && cellX <= this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                int cellZ = face.scaledZ0 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
                if(cellZ >= 0 && cellZ <= this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    if(!this.world.cellVisible[cellX][cellZ]) {
                        return;
                    }

                    float distanceX = this.world.cameraX * 108131013 - face.xCoords[0];
                    if(distanceX < 0.0F) {
                        distanceX *= -1.0F;
                    }

                    float distanceZ = this.world.cameraZ * 177798895 - face.zCoords[0];
                    if(distanceZ < 0.0F) {
                        distanceZ *= -1.0F;
                    }

                    // The face is dropped only when it is near in both x and z, that is, inside
                    // the open square of side 2·clipDistance around the camera; a billboard far
                    // along either axis is kept.
                    if(distanceX < (float)this.clipDistance && distanceZ < (float)this.clipDistance) {
                        return;
                    }

                    if(!this.projectVertex(face, 0)) {
                        return;
                    }

                    if(!this.projectVertex(face, 1)) {
                        return;
                    }

                    if(!this.projectVertex(face, 2)) {
                        return;
                    }

                    if(!this.projectVertex(face, 3)) {
                        return;
                    }

                    this.visibleFaces[this.visibleCount++] = face;
                }
            }
        }

    }

    /**
     * Runs the same culling sequence as addIfVisible; the render passes here call addIfVisible
     * rather than this method.
     */
    void addFaceIfVisible(RenderContext ctx, FaceData face, int minPriority) {
        SceneCuller.camera = ctx;
        if(this.clipStart != null && face.priority >= minPriority) {
            for(int clip = 0; clip < this.clipStart.length; ++clip) {
                // A slot of -1000000 in clipStart marks a free box and is skipped. Any single
                // matching box is enough to reject the face.
                if(this.clipStart[clip] != -1000000
                        && (face.yCoords[0] <= this.clipStart[clip] || face.yCoords[1] <= this.clipStart[clip] || face.yCoords[2] <= this.clipStart[clip] || face.yCoords[3] <= this.clipStart[clip])
                        && (face.xCoords[0] <= this.clipEnd[clip] || face.xCoords[1] <= this.clipEnd[clip] || face.xCoords[2] <= this.clipEnd[clip] || face.xCoords[3] <= this.clipEnd[clip])
                        && (face.xCoords[0] >= this.clipMin[clip] || face.xCoords[1] >= this.clipMin[clip] || face.xCoords[2] >= this.clipMin[clip] || face.xCoords[3] >= this.clipMin[clip])
                        && (face.zCoords[0] <= this.clipMax[clip] || face.zCoords[1] <= this.clipMax[clip] || face.zCoords[2] <= this.clipMax[clip] || face.zCoords[3] <= this.clipMax[clip])
                        && (face.zCoords[0] >= this.clipFloor[clip] || face.zCoords[1] >= this.clipFloor[clip] || face.zCoords[2] >= this.clipFloor[clip] || face.zCoords[3] >= this.clipFloor[clip])) {
                    return;
                }
            }
        }

        if(face.type == 1) {
            // Example with R 25 and a base of 100: a scaledX0 of 80 gives cell 5, inside the grid,
            // while 60 gives -15 and the face is dropped.
            int cellX = face.scaledX0 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
            if(cellX < 0 || cellX > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                return;
            }

            int zStart = face.scaledZ0 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
            // A start before the grid is clamped to 0, so the scan begins at the first real cell.
            if(zStart < 0) {
                zStart = 0;
            } else if(zStart > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                return;
            }

            int zEnd = face.scaledZ2 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
            // An end beyond 2R is clamped to 2R, so the scan never indexes past the grid.
            if(zEnd > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                zEnd = this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935;
            } else if(zEnd < 0) {
                return;
            }

            boolean anyVisible = false;

            // The scan includes both ends. If zStart exceeds zEnd the loop runs zero times and the
            // face is dropped.
            for(int cellZ = zStart; cellZ <= zEnd; ++cellZ) {
                if(this.world.cellVisible[cellX][cellZ]) {
                    anyVisible = true;
                    break;
                }
            }

            if(!anyVisible) {
                return;
            }

            float distance = this.world.cameraX * 108131013 - face.xCoords[0];
            if(distance < 0.0F) {
                distance *= -1.0F;
            }

            if(distance < (float)this.clipDistance) {
                return;
            }

            // All four vertices must project, because the quad is only ever drawn as a whole.
            if(!this.projectVertex(face, 0)) {
                return;
            }

            if(!this.projectVertex(face, 1)) {
                return;
            }

            if(!this.projectVertex(face, 2)) {
                return;
            }

            if(!this.projectVertex(face, 3)) {
                return;
            }

            this.visibleFaces[this.visibleCount++] = face;
        } else if(face.type == 2) {
            int cellZ = face.scaledZ0 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
            if(cellZ < 0 || cellZ > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                return;
            }

            int xStart = face.scaledX0 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
            if(xStart < 0) {
                xStart = 0;
            } else if(xStart > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                return;
            }

            int xEnd = face.scaledX2 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
            if(xEnd > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                xEnd = this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935;
            } else if(xEnd < 0) {
                return;
            }

            boolean anyVisible = false;

            for(int cellX = xStart; cellX <= xEnd; ++cellX) {
                if(this.world.cellVisible[cellX][cellZ]) {
                    anyVisible = true;
                    break;
                }
            }

            if(!anyVisible) {
                return;
            }

            // Only vertex 0's z is measured, so a long face is judged by its first corner alone.
            float distance = this.world.cameraZ * 177798895 - face.zCoords[0];
            if(distance < 0.0F) {
                distance *= -1.0F;
            }

            if(distance < (float)this.clipDistance) {
                return;
            }

            if(!this.projectVertex(face, 0)) {
                return;
            }

            if(!this.projectVertex(face, 1)) {
                return;
            }

            if(!this.projectVertex(face, 2)) {
                return;
            }

            if(!this.projectVertex(face, 3)) {
                return;
            }

            this.visibleFaces[this.visibleCount++] = face;
        } else if(face.type != 16 && face.type != 8) {
            if(face.type == 4) {
                // This is the height of vertex 0 over cameraY; a value of nearPlane or less
                // rejects the face before any cell is checked.
                float heightAbove = (float)(face.yCoords[0] - this.world.cameraY * 664594823);
                if(heightAbove <= (float)this.nearPlane) {
                    return;
                }

                int zStart = face.scaledZ0 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
                if(zStart < 0) {
                    zStart = 0;
                } else if(zStart > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    return;
                }

                int zEnd = face.scaledZ2 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
                if(zEnd > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    zEnd = this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935;
                } else if(zEnd < 0) {
                    return;
                }

                int xStart = face.scaledX0 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
                if(xStart < 0) {
                    xStart = 0;
                } else if(xStart > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    return;
                }

                int xEnd = face.scaledX2 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
                if(xEnd > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    xEnd = this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935;
                } else if(xEnd < 0) {
                    return;
                }

                boolean anyVisible = false;

                // Rows are scanned in x order and columns in z order, and the first visible cell
                // found ends the search.
                search:
                for(int cellX = xStart; cellX <= xEnd; ++cellX) {
                    for(int cellZ = zStart; cellZ <= zEnd; ++cellZ) {
                        if(this.world.cellVisible[cellX][cellZ]) {
                            anyVisible = true;
                            break search;
                        }
                    }
                }

                if(!anyVisible) {
                    return;
                }

                if(!this.projectVertex(face, 0)) {
                    return;
                }

                if(!this.projectVertex(face, 1)) {
                    return;
                }

                if(!this.projectVertex(face, 2)) {
                    return;
                }

                if(!this.projectVertex(face, 3)) {
                    return;
                }

                this.visibleFaces[this.visibleCount++] = face;
            }

        } else {
            // A billboard keyed to a cell at index 0 or 2R is still inside the grid, because both
            // comparisons include their bounds.
            int cellX = face.scaledX0 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
            if(cellX >= 0 && cellX <= this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                int cellZ = face.scaledZ0 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
                if(cellZ >= 0 && cellZ <= this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    if(!this.world.cellVisible[cellX][cellZ]) {
                        return;
                    }

                    float distanceX = this.world.cameraX * 108131013 - face.xCoords[0];
                    if(distanceX < 0.0F) {
                        distanceX *= -1.0F;
                    }

                    float distanceZ = this.world.cameraZ * 177798895 - face.zCoords[0];
                    if(distanceZ < 0.0F) {
                        distanceZ *= -1.0F;
                    }

                    // Example: with clipDistance 128, offsets of 50 in x and 300 in z keep the
                    // face, while 50 and 60 drop it.
                    if(distanceX < (float)this.clipDistance && distanceZ < (float)this.clipDistance) {
                        return;
                    }

                    if(!this.projectVertex(face, 0)) {
                        return;
                    }

                    if(!this.projectVertex(face, 1)) {
                        return;
                    }

                    if(!this.projectVertex(face, 2)) {
                        return;
                    }

                    if(!this.projectVertex(face, 3)) {
                        return;
                    }

                    // Accepted billboards are drawn after the walls and tile faces, because the
                    // passes call this stage on the billboards last.
                    this.visibleFaces[this.visibleCount++] = face;
                }
            }
        }

    }

    /**
     * Projects a world point through the shared camera into projected, then divides the screen
     * coordinates by 3 to get depth-buffer cells. It returns false, without scaling, when the
     * depth is below 50. Example: a point projected to (600, 300) at depth 400 becomes (200, 100).
     */
    final boolean projectPoint(int x, int y, int z) {
        camera.project(x, y, z, this.projected);
        // points too close to the camera are rejected
        if(this.projected[2] < 50.0F) {
            return false;
        } else {
            // Only x and y are scaled; the depth keeps the camera's units.
            this.projected[0] /= 3.0F;
            this.projected[1] /= 3.0F;
            return true;
        }
    }

    /**
     * Sizes the fixed face arrays and the visibility cache from the world. It then turns occlusion
     * off for a NativeSoftwareRenderer device and creates the rasterizer only when occlusion stays
     * on.
     */
    SceneCuller(World world) {
        // Both distance thresholds start at one tile size value.
        this.clipDistance = world.tileSize * -534876803;
        this.nearPlane = world.tileSize * -534876803;
        this.world = world;
        this.wallFaces = new FaceData[509];
        this.wallFaceCount = 0;
        this.tileFaces = new FaceData[2038];
        this.tileFaceCount = 0;
        this.billboards = new FaceData[1046];
        this.billboardCount = 0;
        this.visibleFaces = new FaceData[1043];
        this.visibleCount = 0;
        // One slice per plane, with the tile axes sized to the world size plus one.
        this.visibilityCache = new int[this.world.planes * 2092454747][this.world.sizeX * -1988461725 + 1][this.world.sizeY * 2045434917 + 1];
        this.built = false;
        // With this device the rasterizer stays null. The queries and passes that test enabled
        // return before reaching it, but isBoxVisible and drawTriangle do not test enabled
        // themselves.
        if(this.world.device instanceof NativeSoftwareRenderer) {
            this.enabled = false;
        } else {
            this.enabled = true;
        }

        if(this.enabled) {
            // The rasterizer receives this instance when it is built.
            this.rasterizer = new TriangleRasterizer(this);
        }

    }

    /**
     * Tests an object on a tile using the shape that mover.moveFlags selects. Values 1, 2, 4 and 8
     * test a one-tile wall along a tile edge, and 16, 32, 64 and 128 test a box of cornerSize
     * footprint at an offset within the tile. Any other value, including combinations of bits,
     * returns true once the tile passes isCellInView.
     */
    boolean isObjectVisible(TileMover mover, int plane, int tileX, int tileY) {
        if(!this.enabled || !this.ready) {
            return false;
        } else if(this.rasterizer.readyCount < 102) {
            return false;
        } else if(!this.isCellInView(plane, tileX, tileY)) {
            return false;
        } else {
            int baseX = tileX << this.world.tileShift * -1041865637;
            int baseZ = tileY << this.world.tileShift * -1041865637;
            // Example: a ground height of 200 and a reported value of 300 give a bottom of 199 and
            // a top of 499.
            int bottom = this.world.heightMaps[plane].getTile(tileX, tileY, (byte)0) - 1;
            int top = bottom + mover.getNegatedValue((byte)112);
            // Flag 1 tests a wall in the plane x = baseX running from baseZ to baseZ plus the tile
            // size; both triangles must pass.
            if(mover.moveFlags == 1) {
                if(!this.drawTriangle(baseX, bottom, baseZ, baseX, top, baseZ, baseX, top, baseZ + this.world.tileSize * -534876803)) {
                    return false;
                } else if(!this.drawTriangle(baseX, bottom, baseZ, baseX, top, baseZ + this.world.tileSize * -534876803, baseX, bottom, baseZ + this.world.tileSize * -534876803)) {
                    return false;
                } else {
                    return true;
                }
            } else if(mover.moveFlags == 2) {
                if(!this.drawTriangle(baseX, bottom, baseZ + this.world.tileSize * -534876803, baseX + this.world.tileSize * -534876803, top, baseZ + this.world.tileSize * -534876803, baseX, top, baseZ + this.world.tileSize * -534876803)) {
                    return false;
                } else if(!this.drawTriangle(baseX, bottom, baseZ + this.world.tileSize * -534876803, baseX + this.world.tileSize * -534876803, bottom, baseZ + this.world.tileSize * -534876803, baseX + this.world.tileSize * -534876803, top, baseZ + this.world.tileSize * -534876803)) {
                    return false;
                } else {
                    return true;
                }
            } else if(mover.moveFlags == 4) {
                if(!this.drawTriangle(baseX + this.world.tileSize * -534876803, bottom, baseZ, baseX + this.world.tileSize * -534876803, top, baseZ, baseX + this.world.tileSize * -534876803, top, baseZ + this.world.tileSize * -534876803)) {
                    return false;
                } else if(!this.drawTriangle(baseX + this.world.tileSize * -534876803, bottom, baseZ, baseX + this.world.tileSize * -534876803, top, baseZ + this.world.tileSize * -534876803, baseX + this.world.tileSize * -534876803, bottom, baseZ + this.world.tileSize * -534876803)) {
                    return false;
                } else {
                    return true;
                }
            } else if(mover.moveFlags == 8) {
                if(!this.drawTriangle(baseX, bottom, baseZ, baseX + this.world.tileSize * -534876803, top, baseZ, baseX, top, baseZ)) {
                    return false;
                } else if(!this.drawTriangle(baseX, bottom, baseZ, baseX + this.world.tileSize * -534876803, bottom, baseZ, baseX + this.world.tileSize * -534876803, top, baseZ)) {
                    return false;
                } else {
                    return true;
                }
            } else if(mover.moveFlags == 16) {
                if(!this.isBoxVisible(baseX, bottom, baseZ + this.world.cornerSize * 292480889, this.world.cornerSize * 292480889, top - bottom, this.world.cornerSize * 292480889)) {
                    return false;
                } else {
                    return true;
                }
            } else if(mover.moveFlags == 32) {
                if(!this.isBoxVisible(baseX + this.world.cornerSize * 292480889, bottom, baseZ + this.world.cornerSize * 292480889, this.world.cornerSize * 292480889, top - bottom, this.world.cornerSize * 292480889)) {
                    return false;
                } else {
                    return true;
                }
            } else if(mover.moveFlags == 64) {
                if(!this.isBoxVisible(baseX + this.world.cornerSize * 292480889, bottom, baseZ, this.world.cornerSize * 292480889, top - bottom, this.world.cornerSize * 292480889)) {
                    return false;
                } else {
                    return true;
                }
            } else if(mover.moveFlags == 128) {
                if(!this.isBoxVisible(baseX, bottom, baseZ, this.world.cornerSize * 292480889, top - bottom, this.world.cornerSize * 292480889)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Rebuilds tileFaces from world.tiles, merging runs of matching tiles into single type 1 and
     * type 2 quads, and then sets built; rebuildTileFacesFull and rebuildTileFacesCached run the
     * same steps.
     */
    void rebuildTileFaces() {
        for(int index = 0; index < this.tileFaceCount; ++index) {
            // The previous faces are nulled before the count restarts at 0.
            this.tileFaces[index] = null;
        }

        this.tileFaceCount = 0;

        // negative values mark occluders that have not been merged into a face yet
        for(int plane = 0; plane < this.world.planes * 2092454747; ++plane) {
            for(int tileY = 0; tileY < this.world.sizeX * -1988461725; ++tileY) {
                for(int tileX = 0; tileX < this.world.sizeY * 2045434917; ++tileX) {
                    SceneTile tile = this.world.tiles[plane][tileX][tileY];
                    if(tile != null) {
                        if(tile.flagBits > 0) {
                            tile.flagBits *= -1;
                        }

                        if(tile.yOrigin > 0) {
                            tile.yOrigin *= -1;
                        }
                    }
                }
            }
        }

        for(int plane = 0; plane < this.world.planes * 2092454747; ++plane) {
            for(int tileY = 0; tileY < this.world.sizeX * -1988461725; ++tileY) {
                for(int tileX = 0; tileX < this.world.sizeY * 2045434917; ++tileX) {
                    SceneTile tile = this.world.tiles[plane][tileX][tileY];
                    if(tile != null) {
                        // When the plane-0 tile at this position has a next tile, the face's
                        // heights are read from the plane above lowPlane.
                        boolean bridged = this.world.tiles[0][tileX][tileY] != null && this.world.tiles[0][tileX][tileY].next != null;
                        if(tile.flagBits < 0) {
                            // merge matching neighbours along the tile row into one face
                            int start = tileY;
                            int end = tileY;
                            // lowPlane and highPlane both stay equal to plane, so planeSpan below
                            // is 1 and the flip loop touches only this plane.
                            int lowPlane = plane;
                            int highPlane = plane;
                            // before is null at the grid edge, which stops the backward walk.
                            SceneTile before = start > 0 ? this.world.tiles[plane][tileX][start - 1] : null;
                            int height = this.world.tileHeights[plane].getTile(tileX, tileY, (byte)0);
                            // The run extends backward while the neighbour is still pending with
                            // the same value and xOrigin, shares the ground height, and the tile
                            // beyond it shares it too when one exists. The end - start <= 10 test
                            // is checked before each step, so a run covers at most 12 tiles.
                            while(start > 0 && before != null && before.flagBits < 0 && before.flagBits == tile.flagBits && before.xOrigin == tile.xOrigin
                                    && height == this.world.tileHeights[plane].getTile(tileX, start - 1, (byte)0)
                                    && (start - 1 <= 0 || height == this.world.tileHeights[plane].getTile(tileX, start - 2, (byte)0)) && end - start <= 10) {
                                --start;
                                before = this.world.tiles[plane][tileX][start - 1];
                            }

                            // The forward walk mirrors the backward one, and the 12-tile bound is
                            // shared between the two directions.
                            SceneTile after = this.world.tiles[plane][tileX][end + 1];
                            while(end < this.world.sizeY * 2045434917 && after != null && after.flagBits < 0 && after.flagBits == tile.flagBits
                                    && after.xOrigin == tile.xOrigin && height == this.world.tileHeights[plane].getTile(tileX, end + 1, (byte)0)
                                    && (end + 1 >= this.world.sizeY * 2045434917 || height == this.world.tileHeights[plane].getTile(tileX, end + 2, (byte)0))
                                    && end - start <= 10) {
                                ++end;
                                after = this.world.tiles[plane][tileX][end + 1];
                            }

                            int planeSpan = highPlane - lowPlane + 1;
                            // Heights are taken at both ends of the run, so the face's bottom edge
                            // follows the ground from start to end + 1.
                            int bottomStart = this.world.tileHeights[bridged ? lowPlane + 1 : lowPlane].getTile(tileX, start, (byte)0);
                            // flagBits is negative here, so the top lies below the bottom by its
                            // size: with bottomStart 300 and a stored 120, now -120, topStart is
                            // 180.
                            int topStart = bottomStart + tile.flagBits * planeSpan;
                            int bottomEnd = this.world.tileHeights[bridged ? lowPlane + 1 : lowPlane].getTile(tileX, end + 1, (byte)0);
                            int topEnd = bottomEnd + tile.flagBits * planeSpan;
                            // Example with a shift value of 7 and a size of 128: a run from start
                            // 2 to end 4 covers z from 256 to 640.
                            int worldX = tileX << this.world.tileShift * -1041865637;
                            int worldStart = start << this.world.tileShift * -1041865637;
                            int worldEnd = (end << this.world.tileShift * -1041865637) + this.world.tileSize * -534876803;
                            // Creates a type 1 face at constant x, worldX + xOrigin. Its vertices
                            // go around the quad through bottomStart, bottomEnd, topEnd and
                            // topStart, and the plane is passed as its priority.
                            this.tileFaces[this.tileFaceCount++] = new FaceData(this.world, 1, highPlane, worldX + tile.xOrigin, worldX + tile.xOrigin, worldX + tile.xOrigin, worldX + tile.xOrigin, bottomStart, bottomEnd, topEnd, topStart, worldStart, worldEnd, worldEnd, worldStart);

                            // The run is flipped back to positive so the outer loop skips the
                            // tiles already merged; this also restores values that were positive
                            // when set.
                            for(int flipPlane = lowPlane; flipPlane <= highPlane; ++flipPlane) {
                                for(int flipTile = start; flipTile <= end; ++flipTile) {
                                    this.world.tiles[flipPlane][tileX][flipTile].flagBits *= -1;
                                }
                            }
                        }

                        if(tile.yOrigin < 0) {
                            // merge matching neighbours along the tile column into one face
                            int start = tileX;
                            int end = tileX;
                            int lowPlane = plane;
                            int highPlane = plane;
                            // The same walk runs along the first tile index, matching on yOrigin
                            // and sortKey.
                            SceneTile before = start > 0 ? this.world.tiles[plane][start - 1][tileY] : null;
                            int height = this.world.tileHeights[plane].getTile(tileX, tileY, (byte)0);
                            // A neighbour with a different sortKey ends the run even if its height
                            // value matches, because the two faces would sit at different z.
                            while(start > 0 && before != null && before.yOrigin < 0 && before.yOrigin == tile.yOrigin && before.sortKey == tile.sortKey
                                    && height == this.world.tileHeights[plane].getTile(start - 1, tileY, (byte)0)
                                    && (start - 1 <= 0 || height == this.world.tileHeights[plane].getTile(start - 2, tileY, (byte)0)) && end - start <= 10) {
                                --start;
                                before = this.world.tiles[plane][start - 1][tileY];
                            }

                            SceneTile after = this.world.tiles[plane][end + 1][tileY];
                            while(end < this.world.sizeX * -1988461725 && after != null && after.yOrigin < 0 && after.yOrigin == tile.yOrigin
                                    && after.sortKey == tile.sortKey && height == this.world.tileHeights[plane].getTile(end + 1, tileY, (byte)0)
                                    && (end + 1 >= this.world.sizeX * -1988461725 || height == this.world.tileHeights[plane].getTile(end + 2, tileY, (byte)0))
                                    && end - start <= 10) {
                                ++end;
                                after = this.world.tiles[plane][end + 1][tileY];
                            }

                            int planeSpan = highPlane - lowPlane + 1;
                            int bottomStart = this.world.tileHeights[bridged ? lowPlane + 1 : lowPlane].getTile(start, tileY, (byte)0);
                            // Here yOrigin supplies the face height and is negative while the tile
                            // is pending.
                            int topStart = bottomStart + tile.yOrigin * planeSpan;
                            int bottomEnd = this.world.tileHeights[bridged ? lowPlane + 1 : lowPlane].getTile(end + 1, tileY, (byte)0);
                            int topEnd = bottomEnd + tile.yOrigin * planeSpan;
                            int worldStart = start << this.world.tileShift * -1041865637;
                            int worldEnd = (end << this.world.tileShift * -1041865637) + this.world.tileSize * -534876803;
                            int worldZ = tileY << this.world.tileShift * -1041865637;
                            // Creates a type 2 face at constant z, worldZ + sortKey, spanning x
                            // from worldStart to worldEnd.
                            this.tileFaces[this.tileFaceCount++] = new FaceData(this.world, 2, highPlane, worldStart, worldEnd, worldEnd, worldStart, bottomStart, bottomEnd, topEnd, topStart, worldZ + tile.sortKey, worldZ + tile.sortKey, worldZ + tile.sortKey, worldZ + tile.sortKey);

                            // Flipping marks this row as merged, so its later tiles are not turned
                            // into faces of their own.
                            for(int flipPlane = lowPlane; flipPlane <= highPlane; ++flipPlane) {
                                for(int flipTile = start; flipTile <= end; ++flipTile) {
                                    this.world.tiles[flipPlane][flipTile][tileY].yOrigin *= -1;
                                }
                            }
                        }
                    }
                }
            }
        }

        // From this point on, the tile setters rebuild after each change.
        this.built = true;
    }

    /**
     * Reports whether an object covering tiles minX..maxX by minY..maxY, both inclusive, can be
     * seen. A single tile goes through isCellInView. A larger area rejects only on a cached hidden
     * tile and never tests unknown tiles. Either way the bounds must then pass isBoundsVisible,
     * and null bounds gives false.
     */
    boolean isRegionVisible(int plane, int minX, int maxX, int minY, int maxY, BoundingSphere bounds) {
        if(!this.enabled || !this.ready) {
            return false;
        } else if(this.rasterizer.readyCount < 102) {
            return false;
        } else if(minX == maxX && minY == maxY) {
            if(!this.isCellInView(plane, minX, minY)) {
                return false;
            } else if(this.isBoundsVisible(bounds)) {
                return true;
            } else {
                return false;
            }
        } else {
            for(int x = minX; x <= maxX; ++x) {
                for(int y = minY; y <= maxY; ++y) {
                    // Only cached hidden entries count; unknown and visible cells let the scan
                    // continue.
                    if(this.visibilityCache[plane][x][y] == -(this.world.visibleMarker * 653990519)) {
                        return false;
                    }
                }
            }

            // Reaching here means no covered tile is cached as hidden, so the object's own box
            // decides the answer.
            if(!this.isBoundsVisible(bounds)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Turns the bounds' min and max into an origin and extents for isBoxVisible; null bounds
     * counts as not visible.
     */
    final boolean isBoundsVisible(BoundingSphere bounds) {
        return bounds == null?false:this.isBoxVisible(bounds.minX, bounds.minY, bounds.minZ, bounds.maxX - bounds.minX, bounds.maxY - bounds.minY, bounds.maxZ - bounds.minZ);
    }

    /**
     * Tests the faces of the axis-aligned box from (x, y, z) to (x+dx, y+dy, z+dz) that face the
     * camera: always the two triangles at maxY, then one x side and one z side. It returns true
     * only when each tested triangle is accepted, stopping at the first rejection, so it makes at
     * most six drawTriangle calls.
     */
    final boolean isBoxVisible(int x, int y, int z, int dx, int dy, int dz) {
        int maxX = x + dx;
        int maxY = y + dy;
        int maxZ = z + dz;
        // The face at maxY is tested wherever the camera is.
        if(!this.drawTriangle(x, maxY, z, maxX, maxY, maxZ, x, maxY, maxZ)) {
            return false;
        } else if(!this.drawTriangle(x, maxY, z, maxX, maxY, z, maxX, maxY, maxZ)) {
            return false;
        } else {
            // The side is chosen by the box's minimum corner alone: a camera whose x is greater
            // than x picks the face at x, even when the camera lies inside the box's x range.
            if(x < this.world.cameraX * 108131013) {
                if(!this.drawTriangle(x, y, maxZ, x, maxY, z, x, maxY, maxZ)) {
                    return false;
                }

                if(!this.drawTriangle(x, y, maxZ, x, y, z, x, maxY, z)) {
                    return false;
                }
            } else {
                if(!this.drawTriangle(maxX, y, maxZ, maxX, maxY, z, maxX, maxY, maxZ)) {
                    return false;
                }

                if(!this.drawTriangle(maxX, y, maxZ, maxX, y, z, maxX, maxY, z)) {
                    return false;
                }
            }

            // The same choice in z, between the face at z and the face at maxZ.
            if(z < this.world.cameraZ * 177798895) {
                if(!this.drawTriangle(x, y, z, maxX, maxY, z, x, maxY, z)) {
                    return false;
                }

                if(!this.drawTriangle(x, y, z, maxX, y, z, maxX, maxY, z)) {
                    return false;
                }
            } else {
                if(!this.drawTriangle(x, y, maxZ, maxX, maxY, maxZ, x, maxY, maxZ)) {
                    return false;
                }

                if(!this.drawTriangle(x, y, maxZ, maxX, y, maxZ, maxX, maxY, maxZ)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Records an occluder on tile (x, y). Types 1 and 2 store the pair (height, offset) on the
     * SceneTile, creating it if needed, and rebuild tile faces once built is set. Types 8 and 16
     * append a diagonal billboard. Other types only make sure the SceneTile exists.
     */
    public void setTile(int type, int plane, int x, int y, int height, int offset) {
        if(type != 8 && type != 16) {
            SceneTile tile = this.world.tiles[plane][x][y];
            if(tile == null) {
                this.world.tiles[plane][x][y] = tile = new SceneTile(plane);
            }

            if(type == 1) {
                // Values are cast to short, and the rebuild uses their sign as its pending flag.
                tile.flagBits = (short)height;
                tile.xOrigin = (short)offset;
            } else if(type == 2) {
                tile.yOrigin = (short)height;
                tile.sortKey = (short)offset;
            }

            // Before the first rebuild, changes only accumulate, and one later rebuild merges them
            // all.
            if(this.built) {
                this.rebuildTileFacesCached();
            }
        } else if(type == 8) {
            // Type 8 spans the diagonal from corner (x, y) to (x+1, y+1). Its top edge lies height
            // below each corner's ground height, because height is subtracted.
            int x0 = x << this.world.tileShift * -1041865637;
            int x1 = x0 + this.world.tileSize * -534876803;
            int z0 = y << this.world.tileShift * -1041865637;
            int z1 = z0 + this.world.tileSize * -534876803;
            int h0 = this.world.tileHeights[plane].getTile(x, y, (byte)0);
            int h1 = this.world.tileHeights[plane].getTile(x + 1, y + 1, (byte)0);
            // The plane is passed as priority, and clearTile later matches on that field.
            this.billboards[this.billboardCount++] = new FaceData(this.world, type, plane, x0, x1, x1, x0, h0, h1, h1 - height, h0 - height, z0, z1, z1, z0);
        } else {
            // Type 16 spans the other diagonal, from corner (x+1, y) to (x, y+1).
            int x0 = (x << this.world.tileShift * -1041865637) + this.world.tileSize * -534876803;
            int x1 = x0 - this.world.tileSize * -534876803;
            int z0 = y << this.world.tileShift * -1041865637;
            int z1 = z0 + this.world.tileSize * -534876803;
            int h0 = this.world.tileHeights[plane].getTile(x + 1, y, (byte)0);
            int h1 = this.world.tileHeights[plane].getTile(x, y + 1, (byte)0);
            this.billboards[this.billboardCount++] = new FaceData(this.world, type, plane, x0, x1, x1, x0, h0, h1, h1 - height, h0 - height, z0, z1, z1, z0);
        }

    }

    /**
     * Behaves exactly like setTile. Each type 8 or 16 call appends another billboard even when one
     * already exists for the tile, so repeated calls add duplicates.
     */
    public void updateTile(int type, int plane, int x, int y, int height, int offset) {
        if(type != 8 && type != 16) {
            SceneTile tile = this.world.tiles[plane][x][y];
            if(tile == null) {
                this.world.tiles[plane][x][y] = tile = new SceneTile(plane);
            }

            // A type 1 call leaves yOrigin and sortKey untouched, so one tile can carry a type 1
            // and a type 2 occluder together.
            if(type == 1) {
                tile.flagBits = (short)height;
                tile.xOrigin = (short)offset;
            } else if(type == 2) {
                tile.yOrigin = (short)height;
                tile.sortKey = (short)offset;
            }

            // The rebuild rescans the whole world, not just this tile.
            if(this.built) {
                this.rebuildTileFacesCached();
            }
        } else if(type == 8) {
            // Example with a shift value of 7 and a size of 128, for x 2 and y 3: x runs from 256
            // to 384 and z from 384 to 512.
            int x0 = x << this.world.tileShift * -1041865637;
            int x1 = x0 + this.world.tileSize * -534876803;
            int z0 = y << this.world.tileShift * -1041865637;
            int z1 = z0 + this.world.tileSize * -534876803;
            int h0 = this.world.tileHeights[plane].getTile(x, y, (byte)0);
            int h1 = this.world.tileHeights[plane].getTile(x + 1, y + 1, (byte)0);
            // Throws ArrayIndexOutOfBoundsException once 1046 billboards are stored.
            this.billboards[this.billboardCount++] = new FaceData(this.world, type, plane, x0, x1, x1, x0, h0, h1, h1 - height, h0 - height, z0, z1, z1, z0);
        } else {
            int x0 = (x << this.world.tileShift * -1041865637) + this.world.tileSize * -534876803;
            int x1 = x0 - this.world.tileSize * -534876803;
            int z0 = y << this.world.tileShift * -1041865637;
            int z1 = z0 + this.world.tileSize * -534876803;
            // The heights at corners (x+1, y) and (x, y+1) become the ends of this diagonal's
            // bottom edge.
            int h0 = this.world.tileHeights[plane].getTile(x + 1, y, (byte)0);
            int h1 = this.world.tileHeights[plane].getTile(x, y + 1, (byte)0);
            this.billboards[this.billboardCount++] = new FaceData(this.world, type, plane, x0, x1, x1, x0, h0, h1, h1 - height, h0 - height, z0, z1, z1, z0);
        }

    }

    /**
     * Stores values and appends billboards in the same way as setTile; an existing billboard for
     * the tile is kept alongside the new one.
     */
    public void replaceTile(int type, int plane, int x, int y, int height, int offset) {
        if(type != 8 && type != 16) {
            SceneTile tile = this.world.tiles[plane][x][y];
            if(tile == null) {
                this.world.tiles[plane][x][y] = tile = new SceneTile(plane);
            }

            // Overwrites any earlier type 1 values on this tile; the previous pair is not kept.
            if(type == 1) {
                tile.flagBits = (short)height;
                tile.xOrigin = (short)offset;
            } else if(type == 2) {
                tile.yOrigin = (short)height;
                tile.sortKey = (short)offset;
            }

            // If built is still false, nothing is merged until a rebuild is requested.
            if(this.built) {
                this.rebuildTileFacesCached();
            }
        } else if(type == 8) {
            int x0 = x << this.world.tileShift * -1041865637;
            int x1 = x0 + this.world.tileSize * -534876803;
            int z0 = y << this.world.tileShift * -1041865637;
            int z1 = z0 + this.world.tileSize * -534876803;
            int h0 = this.world.tileHeights[plane].getTile(x, y, (byte)0);
            int h1 = this.world.tileHeights[plane].getTile(x + 1, y + 1, (byte)0);
            // The top corners sit height below the ground, so a larger height gives a taller
            // billboard.
            this.billboards[this.billboardCount++] = new FaceData(this.world, type, plane, x0, x1, x1, x0, h0, h1, h1 - height, h0 - height, z0, z1, z1, z0);
        } else {
            int x0 = (x << this.world.tileShift * -1041865637) + this.world.tileSize * -534876803;
            int x1 = x0 - this.world.tileSize * -534876803;
            int z0 = y << this.world.tileShift * -1041865637;
            int z1 = z0 + this.world.tileSize * -534876803;
            int h0 = this.world.tileHeights[plane].getTile(x + 1, y, (byte)0);
            int h1 = this.world.tileHeights[plane].getTile(x, y + 1, (byte)0);
            this.billboards[this.billboardCount++] = new FaceData(this.world, type, plane, x0, x1, x1, x0, h0, h1, h1 - height, h0 - height, z0, z1, z1, z0);
        }

    }

    /**
     * Same quad layout as addWallQuad: vertices 0 and 3 share x0 and y0, and vertices 1 and 2
     * share x1 and y1.
     */
    public void addCornerWall(int type, int priority, int x0, int x1, int z0, int z1, int y0, int y1) {
        this.wallFaces[this.wallFaceCount++] = new FaceData(this.world, type, priority, x0, x1, x1, x0, y0, y1, y1, y0, z0, z0, z1, z1);
    }

    /**
     * The per-tile check that the block, object and region queries call first; it shares its logic
     * and cache with isCellVisible.
     */
    boolean isCellInView(int plane, int tileX, int tileY) {
        if(!this.enabled || !this.ready) {
            return false;
        } else if(this.rasterizer.readyCount < 102) {
            return false;
        } else {
            int cached = this.visibilityCache[plane][tileX][tileY];
            if(cached == -(this.world.visibleMarker * 653990519)) {
                return false;
            } else if(cached == this.world.visibleMarker * 653990519) {
                return true;
            } else if(this.world.heightMaps == this.world.emptyMap) {
                return false;
            } else {
                int worldX = tileX << this.world.tileShift * -1041865637;
                int worldZ = tileY << this.world.tileShift * -1041865637;
                // Both ground triangles use the same corner heights as isCellVisible, so all three
                // methods agree on any tile.
                if(this.drawTriangle(worldX + 1, this.world.heightMaps[plane].getTile(tileX, tileY, (byte)0), worldZ + 1, worldX + this.world.tileSize * -534876803 - 1, this.world.heightMaps[plane].getTile(tileX + 1, tileY + 1, (byte)0), worldZ + this.world.tileSize * -534876803 - 1, worldX + 1, this.world.heightMaps[plane].getTile(tileX, tileY + 1, (byte)0), worldZ + this.world.tileSize * -534876803 - 1) && this.drawTriangle(worldX + 1, this.world.heightMaps[plane].getTile(tileX, tileY, (byte)0), worldZ + 1, worldX + this.world.tileSize * -534876803 - 1, this.world.heightMaps[plane].getTile(tileX + 1, tileY, (byte)0), worldZ + 1, worldX + this.world.tileSize * -534876803 - 1, this.world.heightMaps[plane].getTile(tileX + 1, tileY + 1, (byte)0), worldZ + this.world.tileSize * -534876803 - 1)) {
                    this.visibilityCache[plane][tileX][tileY] = this.world.visibleMarker * 653990519;
                    return true;
                } else {
                    this.visibilityCache[plane][tileX][tileY] = -(this.world.visibleMarker * 653990519);
                    return false;
                }
            }
        }
    }

    /**
     * Removes an occluder. For types 1 and 2 it zeroes the stored value and rebuilds tile faces,
     * even when no SceneTile exists. For types 8 and 16 it deletes the first billboard of that
     * type on that plane whose first or third corner matches (x, y).
     */
    public void clearTile(int type, int plane, int x, int y) {
        if(type != 8 && type != 16) {
            SceneTile tile = this.world.tiles[plane][x][y];
            if(tile != null) {
                if(type == 1) {
                    // Zero is neither pending nor merged, so the rebuild skips it; xOrigin keeps
                    // its old value.
                    tile.flagBits = 0;
                } else if(type == 2) {
                    tile.yOrigin = 0;
                }
            }

            // This rebuild runs whatever built holds, and it also sets built.
            this.rebuildTileFacesCached();
        } else {
            FaceData face;
            for(int index = 0; index < this.billboardCount; ++index) {
                face = this.billboards[index];
                // Matches on type, on priority (which holds the plane) and on either pair of
                // scaled corner coordinates.
                if(face.type == type && face.priority == plane && (face.scaledX0 == x && face.scaledZ0 == y || face.scaledX2 == x && face.scaledZ2 == y)) {
                    if(index != this.billboardCount) {
                        // Everything after the match is shifted down one slot across the whole
                        // array, then the count shrinks; the method returns after the first match.
                        System.arraycopy(this.billboards, index + 1, this.billboards, index, this.billboards.length - (index + 1));
                    }

                    --this.billboardCount;
                    return;
                }
            }
        }

    }

    /**
     * Rebuilds tile faces from the current SceneTile values and marks the culler built.
     */
    public void refreshTiles() {
        this.rebuildTileFacesCached();
    }

    /**
     * Same merge as rebuildTileFaces: clear the faces, mark each nonzero value pending, then merge
     * runs and flip them back.
     */
    void rebuildTileFacesFull() {
        for(int index = 0; index < this.tileFaceCount; ++index) {
            this.tileFaces[index] = null;
        }

        this.tileFaceCount = 0;

        for(int plane = 0; plane < this.world.planes * 2092454747; ++plane) {
            for(int tileY = 0; tileY < this.world.sizeX * -1988461725; ++tileY) {
                for(int tileX = 0; tileX < this.world.sizeY * 2045434917; ++tileX) {
                    SceneTile tile = this.world.tiles[plane][tileX][tileY];
                    if(tile != null) {
                        // Negating marks each occluder as pending; tiles holding 0 have none.
                        if(tile.flagBits > 0) {
                            tile.flagBits *= -1;
                        }

                        if(tile.yOrigin > 0) {
                            tile.yOrigin *= -1;
                        }
                    }
                }
            }
        }

        for(int plane = 0; plane < this.world.planes * 2092454747; ++plane) {
            for(int tileY = 0; tileY < this.world.sizeX * -1988461725; ++tileY) {
                for(int tileX = 0; tileX < this.world.sizeY * 2045434917; ++tileX) {
                    SceneTile tile = this.world.tiles[plane][tileX][tileY];
                    if(tile != null) {
                        // Only the plane-0 tile's next link is checked, whatever plane is being
                        // merged.
                        boolean bridged = this.world.tiles[0][tileX][tileY] != null && this.world.tiles[0][tileX][tileY].next != null;
                        if(tile.flagBits < 0) {
                            int start = tileY;
                            int end = tileY;
                            int lowPlane = plane;
                            int highPlane = plane;
                            SceneTile before = start > 0 ? this.world.tiles[plane][tileX][start - 1] : null;
                            int height = this.world.tileHeights[plane].getTile(tileX, tileY, (byte)0);
                            // Starting at tile 4 with tiles 5 and 6 matching, the forward walk
                            // reaches 5 only if the height at 6 also matches, and reaches 6 only
                            // if the height at 7 matches too.
                            while(start > 0 && before != null && before.flagBits < 0 && before.flagBits == tile.flagBits && before.xOrigin == tile.xOrigin
                                    && height == this.world.tileHeights[plane].getTile(tileX, start - 1, (byte)0)
                                    && (start - 1 <= 0 || height == this.world.tileHeights[plane].getTile(tileX, start - 2, (byte)0)) && end - start <= 10) {
                                --start;
                                before = this.world.tiles[plane][tileX][start - 1];
                            }

                            SceneTile after = this.world.tiles[plane][tileX][end + 1];
                            while(end < this.world.sizeY * 2045434917 && after != null && after.flagBits < 0 && after.flagBits == tile.flagBits
                                    && after.xOrigin == tile.xOrigin && height == this.world.tileHeights[plane].getTile(tileX, end + 1, (byte)0)
                                    && (end + 1 >= this.world.sizeY * 2045434917 || height == this.world.tileHeights[plane].getTile(tileX, end + 2, (byte)0))
                                    && end - start <= 10) {
                                ++end;
                                after = this.world.tiles[plane][tileX][end + 1];
                            }

                            int planeSpan = highPlane - lowPlane + 1;
                            int bottomStart = this.world.tileHeights[bridged ? lowPlane + 1 : lowPlane].getTile(tileX, start, (byte)0);
                            // Example: bottomStart 500 and a stored value now at -64, with
                            // planeSpan 1, give topStart 436.
                            int topStart = bottomStart + tile.flagBits * planeSpan;
                            int bottomEnd = this.world.tileHeights[bridged ? lowPlane + 1 : lowPlane].getTile(tileX, end + 1, (byte)0);
                            int topEnd = bottomEnd + tile.flagBits * planeSpan;
                            int worldX = tileX << this.world.tileShift * -1041865637;
                            int worldStart = start << this.world.tileShift * -1041865637;
                            int worldEnd = (end << this.world.tileShift * -1041865637) + this.world.tileSize * -534876803;
                            // The face's priority is the plane, which addIfVisible compares with
                            // minPriority for the clip test.
                            this.tileFaces[this.tileFaceCount++] = new FaceData(this.world, 1, highPlane, worldX + tile.xOrigin, worldX + tile.xOrigin, worldX + tile.xOrigin, worldX + tile.xOrigin, bottomStart, bottomEnd, topEnd, topStart, worldStart, worldEnd, worldEnd, worldStart);

                            for(int flipPlane = lowPlane; flipPlane <= highPlane; ++flipPlane) {
                                for(int flipTile = start; flipTile <= end; ++flipTile) {
                                    // Each tile in the run, including the starting one, turns
                                    // positive here, so the outer loop does not revisit it.
                                    this.world.tiles[flipPlane][tileX][flipTile].flagBits *= -1;
                                }
                            }
                        }

                        if(tile.yOrigin < 0) {
                            int start = tileX;
                            int end = tileX;
                            int lowPlane = plane;
                            int highPlane = plane;
                            SceneTile before = start > 0 ? this.world.tiles[plane][start - 1][tileY] : null;
                            int height = this.world.tileHeights[plane].getTile(tileX, tileY, (byte)0);
                            while(start > 0 && before != null && before.yOrigin < 0 && before.yOrigin == tile.yOrigin && before.sortKey == tile.sortKey
                                    && height == this.world.tileHeights[plane].getTile(start - 1, tileY, (byte)0)
                                    && (start - 1 <= 0 || height == this.world.tileHeights[plane].getTile(start - 2, tileY, (byte)0)) && end - start <= 10) {
                                --start;
                                before = this.world.tiles[plane][start - 1][tileY];
                            }

                            SceneTile after = this.world.tiles[plane][end + 1][tileY];
                            while(end < this.world.sizeX * -1988461725 && after != null && after.yOrigin < 0 && after.yOrigin == tile.yOrigin
                                    && after.sortKey == tile.sortKey && height == this.world.tileHeights[plane].getTile(end + 1, tileY, (byte)0)
                                    && (end + 1 >= this.world.sizeX * -1988461725 || height == this.world.tileHeights[plane].getTile(end + 2, tileY, (byte)0))
                                    && end - start <= 10) {
                                ++end;
                                after = this.world.tiles[plane][end + 1][tileY];
                            }

                            int planeSpan = highPlane - lowPlane + 1;
                            int bottomStart = this.world.tileHeights[bridged ? lowPlane + 1 : lowPlane].getTile(start, tileY, (byte)0);
                            // The type 2 face height is yOrigin, negative at this point,
                            // multiplied by planeSpan.
                            int topStart = bottomStart + tile.yOrigin * planeSpan;
                            int bottomEnd = this.world.tileHeights[bridged ? lowPlane + 1 : lowPlane].getTile(end + 1, tileY, (byte)0);
                            int topEnd = bottomEnd + tile.yOrigin * planeSpan;
                            int worldStart = start << this.world.tileShift * -1041865637;
                            int worldEnd = (end << this.world.tileShift * -1041865637) + this.world.tileSize * -534876803;
                            int worldZ = tileY << this.world.tileShift * -1041865637;
                            // All four z values are the same, so the face stands in one x-y plane.
                            this.tileFaces[this.tileFaceCount++] = new FaceData(this.world, 2, highPlane, worldStart, worldEnd, worldEnd, worldStart, bottomStart, bottomEnd, topEnd, topStart, worldZ + tile.sortKey, worldZ + tile.sortKey, worldZ + tile.sortKey, worldZ + tile.sortKey);

                            for(int flipPlane = lowPlane; flipPlane <= highPlane; ++flipPlane) {
                                for(int flipTile = start; flipTile <= end; ++flipTile) {
                                    this.world.tiles[flipPlane][flipTile][tileY].yOrigin *= -1;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Marks the culler built, so the setters keep the faces current from now on.
        this.built = true;
    }

    /**
     * Projects the three corners in turn, copying each result out of projected before the next
     * call overwrites it, and returns rasterizer.drawTri for them. A corner nearer than depth 50
     * returns false without drawing.
     */
    final boolean drawTriangleProjected(int x0, int y0, int z0, int x1, int y1, int z1, int x2, int y2, int z2) {
        if(!this.projectPoint(x0, y0, z0)) {
            return false;
        } else {
            int screenX0 = (int)this.projected[0];
            int screenY0 = (int)this.projected[1];
            int depth0 = (int)this.projected[2];
            if(!this.projectPoint(x1, y1, z1)) {
                return false;
            } else {
                int screenX1 = (int)this.projected[0];
                int screenY1 = (int)this.projected[1];
                int depth1 = (int)this.projected[2];
                if(!this.projectPoint(x2, y2, z2)) {
                    return false;
                } else {
                    int screenX2 = (int)this.projected[0];
                    int screenY2 = (int)this.projected[1];
                    int depth2 = (int)this.projected[2];
                    // drawTri takes the three screen y values first, then x, then depth.
                    return this.rasterizer.drawTri(screenY0, screenY1, screenY2, screenX0, screenX1, screenX2, depth0, depth1, depth2);
                }
            }
        }
    }

    /**
     * Same as clearTile. It removes at most one billboard per call, so duplicates from repeated
     * setter calls each need their own removal.
     */
    public void removeTile(int type, int plane, int x, int y) {
        if(type != 8 && type != 16) {
            SceneTile tile = this.world.tiles[plane][x][y];
            if(tile != null) {
                if(type == 1) {
                    tile.flagBits = 0;
                } else if(type == 2) {
                    tile.yOrigin = 0;
                }
            }

            // The rebuild regenerates every tile face, so the zeroed value drops out of the merged
            // run it belonged to.
            this.rebuildTileFacesCached();
        } else {
            FaceData face;
            for(int index = 0; index < this.billboardCount; ++index) {
                face = this.billboards[index];
                // A billboard whose scaled corners match neither pair stays in place, and the call
                // ends quietly after the scan.
                if(face.type == type && face.priority == plane && (face.scaledX0 == x && face.scaledZ0 == y || face.scaledX2 == x && face.scaledZ2 == y)) {
                    if(index != this.billboardCount) {
                        System.arraycopy(this.billboards, index + 1, this.billboards, index, this.billboards.length - (index + 1));
                    }

                    --this.billboardCount;
                    return;
                }
            }
        }

    }

    /**
     * Another entry point with the addWallQuad layout. How the face is culled depends only on its
     * type, never on which add method stored it.
     */
    public void addRoofWall(int type, int priority, int x0, int x1, int z0, int z1, int y0, int y1) {
        this.wallFaces[this.wallFaceCount++] = new FaceData(this.world, type, priority, x0, x1, x1, x0, y0, y1, y1, y0, z0, z0, z1, z1);
    }

    /**
     * Same as setTile. A type 1 or type 2 call with height 0 stores 0, which the rebuild treats as
     * no occluder.
     */
    public void placeTile(int type, int plane, int x, int y, int height, int offset) {
        if(type != 8 && type != 16) {
            SceneTile tile = this.world.tiles[plane][x][y];
            if(tile == null) {
                this.world.tiles[plane][x][y] = tile = new SceneTile(plane);
            }

            if(type == 1) {
                tile.flagBits = (short)height;
                tile.xOrigin = (short)offset;
            } else if(type == 2) {
                tile.yOrigin = (short)height;
                tile.sortKey = (short)offset;
            }

            if(this.built) {
                this.rebuildTileFacesCached();
            }
        } else if(type == 8) {
            int x0 = x << this.world.tileShift * -1041865637;
            int x1 = x0 + this.world.tileSize * -534876803;
            int z0 = y << this.world.tileShift * -1041865637;
            int z1 = z0 + this.world.tileSize * -534876803;
            // Heights come from tileHeights, as in the rebuilds, and not from the heightMaps that
            // the queries read.
            int h0 = this.world.tileHeights[plane].getTile(x, y, (byte)0);
            int h1 = this.world.tileHeights[plane].getTile(x + 1, y + 1, (byte)0);
            this.billboards[this.billboardCount++] = new FaceData(this.world, type, plane, x0, x1, x1, x0, h0, h1, h1 - height, h0 - height, z0, z1, z1, z0);
        } else {
            int x0 = (x << this.world.tileShift * -1041865637) + this.world.tileSize * -534876803;
            int x1 = x0 - this.world.tileSize * -534876803;
            int z0 = y << this.world.tileShift * -1041865637;
            int z1 = z0 + this.world.tileSize * -534876803;
            int h0 = this.world.tileHeights[plane].getTile(x + 1, y, (byte)0);
            int h1 = this.world.tileHeights[plane].getTile(x, y + 1, (byte)0);
            this.billboards[this.billboardCount++] = new FaceData(this.world, type, plane, x0, x1, x1, x0, h0, h1, h1 - height, h0 - height, z0, z1, z1, z0);
        }

    }

    /**
     * Stored in wallFaces like the other add methods. For a type 4 face, addIfVisible reads
     * yCoords[0] for its height test, so y0 sets that height.
     */
    public void addGroundQuad(int type, int priority, int x0, int x1, int z0, int z1, int y0, int y1) {
        this.wallFaces[this.wallFaceCount++] = new FaceData(this.world, type, priority, x0, x1, x1, x0, y0, y1, y1, y0, z0, z0, z1, z1);
    }

    /**
     * Identical to renderWorldPass apart from its profiler marks; it rebuilds visibleFaces and
     * redraws the depth buffer from the same three face lists.
     */
    void renderOverlayPass(RenderContext ctx, int minPriority) {
        SceneCuller.camera = ctx;
        if(!this.enabled || !this.ready) {
            this.visibleCount = 0;
        } else {
            if(this.profiling) {
                this.world.profiler.mark(1524432238);
            }

            SceneCuller.camera.readSize(this.screenSize);
            // The cell grid is recomputed each pass, so a resize takes effect on the next pass
            // without any other call.
            if(this.cellsWide != (int)((float)this.screenSize[0] / 3.0F) || this.cellsHigh != (int)((float)this.screenSize[1] / 3.0F)) {
                this.cellsWide = (int)((float)this.screenSize[0] / 3.0F);
                this.cellsHigh = (int)((float)this.screenSize[1] / 3.0F);
                this.depthBuffer = new int[this.cellsWide * this.cellsHigh];
            }

            this.visibleCount = 0;

            for(int index = 0; index < this.wallFaceCount; ++index) {
                this.addIfVisible(SceneCuller.camera, this.wallFaces[index], minPriority);
            }

            for(int index = 0; index < this.tileFaceCount; ++index) {
                this.addIfVisible(SceneCuller.camera, this.tileFaces[index], minPriority);
            }

            for(int index = 0; index < this.billboardCount; ++index) {
                this.addIfVisible(SceneCuller.camera, this.billboards[index], minPriority);
            }

            // Zeroing this counter makes every query return false until it climbs back to 102.
            this.rasterizer.readyCount = 0;
            if(this.visibleCount > 0) {
                int length = this.depthBuffer.length;
                // Together with the loop that follows, every buffer entry ends at
                // Integer.MAX_VALUE before drawing.
                int unrolledEnd = length - length & 7;

                int index;
                for(index = 0; index < unrolledEnd; this.depthBuffer[index++] = Integer.MAX_VALUE) {
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                }

                while(index < length) {
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                }

                this.rasterizer.pass = 1;

                for(int faceIndex = 0; faceIndex < this.visibleCount; ++faceIndex) {
                    FaceData face = this.visibleFaces[faceIndex];
                    // Each accepted quad contributes two triangles that share vertices 1 and 3.
                    this.rasterizer.drawTri(face.vertexColors[0], face.vertexColors[1], face.vertexColors[3], face.faceColors[0], face.faceColors[1], face.faceColors[3], face.texCoords[0], face.texCoords[1], face.texCoords[3]);
                    this.rasterizer.drawTri(face.vertexColors[1], face.vertexColors[2], face.vertexColors[3], face.faceColors[1], face.faceColors[2], face.faceColors[3], face.texCoords[1], face.texCoords[2], face.texCoords[3]);
                }

                this.rasterizer.pass = 2;
            }

            if(this.profiling) {
                this.world.profiler.mark(-892479814);
            }

        }
    }

    /**
     * Same projection and rasterization as drawTriangle; the first corner that fails projection
     * ends the call with false.
     */
    final boolean drawTriangleChecked(int x0, int y0, int z0, int x1, int y1, int z1, int x2, int y2, int z2) {
        if(!this.projectPoint(x0, y0, z0)) {
            return false;
        } else {
            int screenX0 = (int)this.projected[0];
            int screenY0 = (int)this.projected[1];
            int depth0 = (int)this.projected[2];
            if(!this.projectPoint(x1, y1, z1)) {
                return false;
            } else {
                int screenX1 = (int)this.projected[0];
                int screenY1 = (int)this.projected[1];
                int depth1 = (int)this.projected[2];
                if(!this.projectPoint(x2, y2, z2)) {
                    return false;
                } else {
                    int screenX2 = (int)this.projected[0];
                    int screenY2 = (int)this.projected[1];
                    int depth2 = (int)this.projected[2];
                    // Each corner's values were copied out as soon as it was projected, so the
                    // three results stay distinct.
                    return this.rasterizer.drawTri(screenY0, screenY1, screenY2, screenX0, screenX1, screenX2, depth0, depth1, depth2);
                }
            }
        }
    }

    /**
     * Identical to renderWorldPass apart from its profiler marks. The same culler state is reused,
     * so running passes back to back replaces the visible list each time.
     */
    void renderShadowPass(RenderContext ctx, int minPriority) {
        SceneCuller.camera = ctx;
        if(!this.enabled || !this.ready) {
            this.visibleCount = 0;
        } else {
            if(this.profiling) {
                this.world.profiler.mark(1196177032);
            }

            // readSize writes the current screen dimensions into screenSize for the cell
            // computation.
            SceneCuller.camera.readSize(this.screenSize);
            if(this.cellsWide != (int)((float)this.screenSize[0] / 3.0F) || this.cellsHigh != (int)((float)this.screenSize[1] / 3.0F)) {
                this.cellsWide = (int)((float)this.screenSize[0] / 3.0F);
                this.cellsHigh = (int)((float)this.screenSize[1] / 3.0F);
                this.depthBuffer = new int[this.cellsWide * this.cellsHigh];
            }

            this.visibleCount = 0;

            for(int index = 0; index < this.wallFaceCount; ++index) {
                this.addIfVisible(SceneCuller.camera, this.wallFaces[index], minPriority);
            }

            for(int index = 0; index < this.tileFaceCount; ++index) {
                this.addIfVisible(SceneCuller.camera, this.tileFaces[index], minPriority);
            }

            for(int index = 0; index < this.billboardCount; ++index) {
                this.addIfVisible(SceneCuller.camera, this.billboards[index], minPriority);
            }

            // This reset happens even when no face survives culling.
            this.rasterizer.readyCount = 0;
            if(this.visibleCount > 0) {
                int length = this.depthBuffer.length;
                int unrolledEnd = length - length & 7;

                int index;
                for(index = 0; index < unrolledEnd; this.depthBuffer[index++] = Integer.MAX_VALUE) {
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                }

                while(index < length) {
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                }

                this.rasterizer.pass = 1;

                for(int faceIndex = 0; faceIndex < this.visibleCount; ++faceIndex) {
                    FaceData face = this.visibleFaces[faceIndex];
                    // Screen y, screen x and depth are read from the three arrays that
                    // projectVertex filled for this face.
                    this.rasterizer.drawTri(face.vertexColors[0], face.vertexColors[1], face.vertexColors[3], face.faceColors[0], face.faceColors[1], face.faceColors[3], face.texCoords[0], face.texCoords[1], face.texCoords[3]);
                    this.rasterizer.drawTri(face.vertexColors[1], face.vertexColors[2], face.vertexColors[3], face.faceColors[1], face.faceColors[2], face.faceColors[3], face.texCoords[1], face.texCoords[2], face.texCoords[3]);
                }

                this.rasterizer.pass = 2;
            }

            if(this.profiling) {
                this.world.profiler.mark(758369097);
            }

        }
    }

    /**
     * Rebuilds tile faces from the current tile values; this also sets built.
     */
    public void invalidateTiles() {
        this.rebuildTileFacesCached();
    }

    /**
     * Same culling sequence as addIfVisible, with the same type rules and thresholds.
     */
    void tryAddFace(RenderContext ctx, FaceData face, int minPriority) {
        SceneCuller.camera = ctx;
        if(this.clipStart != null && face.priority >= minPriority) {
            for(int clip = 0; clip < this.clipStart.length; ++clip) {
                // Rejects the face when one active box overlaps its x and z ranges and some
                // vertex's y reaches down to the box's clipStart.
                if(this.clipStart[clip] != -1000000
                        && (face.yCoords[0] <= this.clipStart[clip] || face.yCoords[1] <= this.clipStart[clip] || face.yCoords[2] <= this.clipStart[clip] || face.yCoords[3] <= this.clipStart[clip])
                        && (face.xCoords[0] <= this.clipEnd[clip] || face.xCoords[1] <= this.clipEnd[clip] || face.xCoords[2] <= this.clipEnd[clip] || face.xCoords[3] <= this.clipEnd[clip])
                        && (face.xCoords[0] >= this.clipMin[clip] || face.xCoords[1] >= this.clipMin[clip] || face.xCoords[2] >= this.clipMin[clip] || face.xCoords[3] >= this.clipMin[clip])
                        && (face.zCoords[0] <= this.clipMax[clip] || face.zCoords[1] <= this.clipMax[clip] || face.zCoords[2] <= this.clipMax[clip] || face.zCoords[3] <= this.clipMax[clip])
                        && (face.zCoords[0] >= this.clipFloor[clip] || face.zCoords[1] >= this.clipFloor[clip] || face.zCoords[2] >= this.clipFloor[clip] || face.zCoords[3] >= this.clipFloor[clip])) {
                    return;
                }
            }
        }

        if(face.type == 1) {
            // Example with R 30 and a base of 0: a scaledX0 of 70 gives 100, above 2R = 60, so the
            // face is dropped.
            int cellX = face.scaledX0 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
            if(cellX < 0 || cellX > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                return;
            }

            int zStart = face.scaledZ0 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
            if(zStart < 0) {
                zStart = 0;
            } else if(zStart > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                return;
            }

            int zEnd = face.scaledZ2 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
            if(zEnd > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                zEnd = this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935;
            } else if(zEnd < 0) {
                return;
            }

            boolean anyVisible = false;

            // Scans the column from zStart to zEnd and stops at the first visible cell.
            for(int cellZ = zStart; cellZ <= zEnd; ++cellZ) {
                if(this.world.cellVisible[cellX][cellZ]) {
                    anyVisible = true;
                    break;
                }
            }

            if(!anyVisible) {
                return;
            }

            float distance = this.world.cameraX * 108131013 - face.xCoords[0];
            if(distance < 0.0F) {
                distance *= -1.0F;
            }

            // A distance exactly equal to clipDistance is kept, because the test is strict.
            if(distance < (float)this.clipDistance) {
                return;
            }

            if(!this.projectVertex(face, 0)) {
                return;
            }

            if(!this.projectVertex(face, 1)) {
                return;
            }

            if(!this.projectVertex(face, 2)) {
                return;
            }

            if(!this.projectVertex(face, 3)) {
                return;
            }

            this.visibleFaces[this.visibleCount++] = face;
        } else if(face.type == 2) {
            // For type 2 the row is fixed, and a row outside 0..2R drops the face.
            int cellZ = face.scaledZ0 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
            if(cellZ < 0 || cellZ > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                return;
            }

            int xStart = face.scaledX0 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
            if(xStart < 0) {
                xStart = 0;
            } else if(xStart > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                return;
            }

            int xEnd = face.scaledX2 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
            if(xEnd > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                xEnd = this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935;
            } else if(xEnd < 0) {
                return;
            }

            boolean anyVisible = false;

            for(int cellX = xStart; cellX <= xEnd; ++cellX) {
                if(this.world.cellVisible[cellX][cellZ]) {
                    anyVisible = true;
                    break;
                }
            }

            if(!anyVisible) {
                return;
            }

            float distance = this.world.cameraZ * 177798895 - face.zCoords[0];
            if(distance < 0.0F) {
                distance *= -1.0F;
            }

            // Type 2 is measured in z from vertex 0, since these faces share one z value.
            if(distance < (float)this.clipDistance) {
                return;
            }

            if(!this.projectVertex(face, 0)) {
                return;
            }

            if(!this.projectVertex(face, 1)) {
                return;
            }

            if(!this.projectVertex(face, 2)) {
                return;
            }

            if(!this.projectVertex(face, 3)) {
                return;
            }

            this.visibleFaces[this.visibleCount++] = face;
        } else if(face.type != 16 && face.type != 8) {
            if(face.type == 4) {
                // Example: with cameraY at 100 and nearPlane 128, vertex y 228 is dropped and 229
                // is kept.
                float heightAbove = (float)(face.yCoords[0] - this.world.cameraY * 664594823);
                if(heightAbove <= (float)this.nearPlane) {
                    return;
                }

                int zStart = face.scaledZ0 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
                if(zStart < 0) {
                    zStart = 0;
                } else if(zStart > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    return;
                }

                int zEnd = face.scaledZ2 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
                if(zEnd > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    zEnd = this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935;
                } else if(zEnd < 0) {
                    return;
                }

                int xStart = face.scaledX0 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
                if(xStart < 0) {
                    xStart = 0;
                } else if(xStart > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    return;
                }

                int xEnd = face.scaledX2 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
                if(xEnd > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    xEnd = this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935;
                } else if(xEnd < 0) {
                    return;
                }

                boolean anyVisible = false;

                search:
                for(int cellX = xStart; cellX <= xEnd; ++cellX) {
                    for(int cellZ = zStart; cellZ <= zEnd; ++cellZ) {
                        // Cells are read from world.cellVisible, which this class never writes.
                        if(this.world.cellVisible[cellX][cellZ]) {
                            anyVisible = true;
                            break search;
                        }
                    }
                }

                if(!anyVisible) {
                    return;
                }

                if(!this.projectVertex(face, 0)) {
                    return;
                }

                if(!this.projectVertex(face, 1)) {
                    return;
                }

                if(!this.projectVertex(face, 2)) {
                    return;
                }

                if(!this.projectVertex(face, 3)) {
                    return;
                }

                this.visibleFaces[this.visibleCount++] = face;
            }

        } else {
            int cellX = face.scaledX0 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
            if(cellX >= 0 && cellX <= this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                int cellZ = face.scaledZ0 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
                if(cellZ >= 0 && cellZ <= this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    if(!this.world.cellVisible[cellX][cellZ]) {
                        return;
                    }

                    float distanceX = this.world.cameraX * 108131013 - face.xCoords[0];
                    if(distanceX < 0.0F) {
                        distanceX *= -1.0F;
                    }

                    float distanceZ = this.world.cameraZ * 177798895 - face.zCoords[0];
                    if(distanceZ < 0.0F) {
                        distanceZ *= -1.0F;
                    }

                    // Both distances must be under clipDistance to drop the face.
                    if(distanceX < (float)this.clipDistance && distanceZ < (float)this.clipDistance) {
                        return;
                    }

                    if(!this.projectVertex(face, 0)) {
                        return;
                    }

                    if(!this.projectVertex(face, 1)) {
                        return;
                    }

                    if(!this.projectVertex(face, 2)) {
                        return;
                    }

                    if(!this.projectVertex(face, 3)) {
                        return;
                    }

                    this.visibleFaces[this.visibleCount++] = face;
                }
            }
        }

    }

    /**
     * Identical to renderWorldPass apart from its profiler marks.
     */
    void renderMinimapPass(RenderContext ctx, int minPriority) {
        SceneCuller.camera = ctx;
        if(!this.enabled || !this.ready) {
            this.visibleCount = 0;
        } else {
            if(this.profiling) {
                this.world.profiler.mark(-1650327838);
            }

            SceneCuller.camera.readSize(this.screenSize);
            if(this.cellsWide != (int)((float)this.screenSize[0] / 3.0F) || this.cellsHigh != (int)((float)this.screenSize[1] / 3.0F)) {
                this.cellsWide = (int)((float)this.screenSize[0] / 3.0F);
                this.cellsHigh = (int)((float)this.screenSize[1] / 3.0F);
                // The old buffer is replaced rather than resized, and the fill below sets every
                // entry of the new one.
                this.depthBuffer = new int[this.cellsWide * this.cellsHigh];
            }

            this.visibleCount = 0;

            for(int index = 0; index < this.wallFaceCount; ++index) {
                this.addIfVisible(SceneCuller.camera, this.wallFaces[index], minPriority);
            }

            for(int index = 0; index < this.tileFaceCount; ++index) {
                this.addIfVisible(SceneCuller.camera, this.tileFaces[index], minPriority);
            }

            for(int index = 0; index < this.billboardCount; ++index) {
                this.addIfVisible(SceneCuller.camera, this.billboards[index], minPriority);
            }

            // The queries stay false until the rasterizer's counter reaches 102 again.
            this.rasterizer.readyCount = 0;
            if(this.visibleCount > 0) {
                int length = this.depthBuffer.length;
                int unrolledEnd = length - length & 7;

                int index;
                for(index = 0; index < unrolledEnd; this.depthBuffer[index++] = Integer.MAX_VALUE) {
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                }

                while(index < length) {
                    this.depthBuffer[index++] = Integer.MAX_VALUE;
                }

                this.rasterizer.pass = 1;

                for(int faceIndex = 0; faceIndex < this.visibleCount; ++faceIndex) {
                    FaceData face = this.visibleFaces[faceIndex];
                    // The first triangle of each quad uses vertices 0, 1 and 3.
                    this.rasterizer.drawTri(face.vertexColors[0], face.vertexColors[1], face.vertexColors[3], face.faceColors[0], face.faceColors[1], face.faceColors[3], face.texCoords[0], face.texCoords[1], face.texCoords[3]);
                    // The second triangle uses vertices 1, 2 and 3, completing the quad.
                    this.rasterizer.drawTri(face.vertexColors[1], face.vertexColors[2], face.vertexColors[3], face.faceColors[1], face.faceColors[2], face.faceColors[3], face.texCoords[1], face.texCoords[2], face.texCoords[3]);
                }

                this.rasterizer.pass = 2;
            }

            if(this.profiling) {
                this.world.profiler.mark(33783873);
            }

        }
    }

    /**
     * Same test as isBlockVisible: a tile-sized box from the ground height up by height, checked
     * only after the tile passes isCellInView.
     */
    boolean isBlockVisibleAt(int plane, int tileX, int tileY, int height) {
        if(!this.enabled || !this.ready) {
            return false;
        } else if(this.rasterizer.readyCount < 102) {
            return false;
        } else if(!this.isCellInView(plane, tileX, tileY)) {
            return false;
        } else {
            int worldX = tileX << this.world.tileShift * -1041865637;
            int worldZ = tileY << this.world.tileShift * -1041865637;
            // A height of 0 gives a flat box, so its maxY face lies on the ground surface.
            return this.isBoxVisible(worldX, this.world.heightMaps[plane].getTile(tileX, tileY, (byte)0), worldZ, this.world.tileSize * -534876803, height, this.world.tileSize * -534876803);
        }
    }

    /**
     * Same box test as isBoxVisible: the face at maxY, then the x side and the z side facing the
     * camera.
     */
    final boolean isBoxInView(int x, int y, int z, int dx, int dy, int dz) {
        int maxX = x + dx;
        int maxY = y + dy;
        int maxZ = z + dz;
        if(!this.drawTriangle(x, maxY, z, maxX, maxY, maxZ, x, maxY, maxZ)) {
            return false;
        } else if(!this.drawTriangle(x, maxY, z, maxX, maxY, z, maxX, maxY, maxZ)) {
            return false;
        } else {
            // The min-x face is chosen when the camera's x exceeds x; otherwise the face at maxX
            // is tested.
            if(x < this.world.cameraX * 108131013) {
                if(!this.drawTriangle(x, y, maxZ, x, maxY, z, x, maxY, maxZ)) {
                    return false;
                }

                if(!this.drawTriangle(x, y, maxZ, x, y, z, x, maxY, z)) {
                    return false;
                }
            } else {
                if(!this.drawTriangle(maxX, y, maxZ, maxX, maxY, z, maxX, maxY, maxZ)) {
                    return false;
                }

                if(!this.drawTriangle(maxX, y, maxZ, maxX, y, z, maxX, maxY, z)) {
                    return false;
                }
            }

            // The min-z face is chosen when the camera's z exceeds z; otherwise the face at maxZ
            // is tested.
            if(z < this.world.cameraZ * 177798895) {
                if(!this.drawTriangle(x, y, z, maxX, maxY, z, x, maxY, z)) {
                    return false;
                }

                if(!this.drawTriangle(x, y, z, maxX, y, z, maxX, maxY, z)) {
                    return false;
                }
            } else {
                if(!this.drawTriangle(x, y, maxZ, maxX, maxY, maxZ, x, maxY, maxZ)) {
                    return false;
                }

                if(!this.drawTriangle(x, y, maxZ, maxX, y, maxZ, maxX, maxY, maxZ)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Same as projectPoint: projects through the shared camera, rejects depths below 50 and
     * divides x and y by 3.
     */
    final boolean projectScreenPoint(int x, int y, int z) {
        camera.project(x, y, z, this.projected);
        if(this.projected[2] < 50.0F) {
            return false;
        } else {
            this.projected[0] /= 3.0F;
            this.projected[1] /= 3.0F;
            return true;
        }
    }

    /**
     * Writes into the same projected array as projectPoint, so calls to either method overwrite
     * each other's results.
     */
    final boolean projectWorldPoint(int x, int y, int z) {
        camera.project(x, y, z, this.projected);
        if(this.projected[2] < 50.0F) {
            return false;
        } else {
            this.projected[0] /= 3.0F;
            this.projected[1] /= 3.0F;
            return true;
        }
    }

    /**
     * The depth in projected[2] keeps the camera's scale; only the screen coordinates are divided.
     */
    final boolean projectDepthPoint(int x, int y, int z) {
        camera.project(x, y, z, this.projected);
        if(this.projected[2] < 50.0F) {
            return false;
        } else {
            this.projected[0] /= 3.0F;
            this.projected[1] /= 3.0F;
            return true;
        }
    }

    /**
     * Returns false for a point nearer than depth 50, leaving the unscaled projection in
     * projected.
     */
    final boolean projectLocalPoint(int x, int y, int z) {
        camera.project(x, y, z, this.projected);
        if(this.projected[2] < 50.0F) {
            return false;
        } else {
            this.projected[0] /= 3.0F;
            this.projected[1] /= 3.0F;
            return true;
        }
    }

    /**
     * Example: screen (90, 45) at depth 60 becomes (30, 15), while depth 49 returns false.
     */
    final boolean projectCellPoint(int x, int y, int z) {
        camera.project(x, y, z, this.projected);
        if(this.projected[2] < 50.0F) {
            return false;
        } else {
            this.projected[0] /= 3.0F;
            this.projected[1] /= 3.0F;
            return true;
        }
    }

    /**
     * The rebuild that the tile setters, clear methods, refreshTiles and invalidateTiles call; it
     * runs the same merge as rebuildTileFaces.
     */
    void rebuildTileFacesCached() {
        for(int index = 0; index < this.tileFaceCount; ++index) {
            this.tileFaces[index] = null;
        }

        this.tileFaceCount = 0;

        for(int plane = 0; plane < this.world.planes * 2092454747; ++plane) {
            for(int tileY = 0; tileY < this.world.sizeX * -1988461725; ++tileY) {
                for(int tileX = 0; tileX < this.world.sizeY * 2045434917; ++tileX) {
                    SceneTile tile = this.world.tiles[plane][tileX][tileY];
                    if(tile != null) {
                        // Negation turns each stored occluder into a pending one for the merge
                        // pass below.
                        if(tile.flagBits > 0) {
                            tile.flagBits *= -1;
                        }

                        if(tile.yOrigin > 0) {
                            tile.yOrigin *= -1;
                        }
                    }
                }
            }
        }

        for(int plane = 0; plane < this.world.planes * 2092454747; ++plane) {
            for(int tileY = 0; tileY < this.world.sizeX * -1988461725; ++tileY) {
                for(int tileX = 0; tileX < this.world.sizeY * 2045434917; ++tileX) {
                    SceneTile tile = this.world.tiles[plane][tileX][tileY];
                    if(tile != null) {
                        // A position whose plane-0 tile has a next tile reads its face heights
                        // from one plane higher.
                        boolean bridged = this.world.tiles[0][tileX][tileY] != null && this.world.tiles[0][tileX][tileY].next != null;
                        if(tile.flagBits < 0) {
                            int start = tileY;
                            int end = tileY;
                            int lowPlane = plane;
                            int highPlane = plane;
                            SceneTile before = start > 0 ? this.world.tiles[plane][tileX][start - 1] : null;
                            int height = this.world.tileHeights[plane].getTile(tileX, tileY, (byte)0);
                            // Merging stops at a change of value, xOrigin or ground height, or
                            // once the run reaches 12 tiles.
                            while(start > 0 && before != null && before.flagBits < 0 && before.flagBits == tile.flagBits && before.xOrigin == tile.xOrigin
                                    && height == this.world.tileHeights[plane].getTile(tileX, start - 1, (byte)0)
                                    && (start - 1 <= 0 || height == this.world.tileHeights[plane].getTile(tileX, start - 2, (byte)0)) && end - start <= 10) {
                                --start;
                                before = this.world.tiles[plane][tileX][start - 1];
                            }

                            SceneTile after = this.world.tiles[plane][tileX][end + 1];
                            while(end < this.world.sizeY * 2045434917 && after != null && after.flagBits < 0 && after.flagBits == tile.flagBits
                                    && after.xOrigin == tile.xOrigin && height == this.world.tileHeights[plane].getTile(tileX, end + 1, (byte)0)
                                    && (end + 1 >= this.world.sizeY * 2045434917 || height == this.world.tileHeights[plane].getTile(tileX, end + 2, (byte)0))
                                    && end - start <= 10) {
                                ++end;
                                after = this.world.tiles[plane][tileX][end + 1];
                            }

                            int planeSpan = highPlane - lowPlane + 1;
                            int bottomStart = this.world.tileHeights[bridged ? lowPlane + 1 : lowPlane].getTile(tileX, start, (byte)0);
                            int topStart = bottomStart + tile.flagBits * planeSpan;
                            int bottomEnd = this.world.tileHeights[bridged ? lowPlane + 1 : lowPlane].getTile(tileX, end + 1, (byte)0);
                            int topEnd = bottomEnd + tile.flagBits * planeSpan;
                            int worldX = tileX << this.world.tileShift * -1041865637;
                            int worldStart = start << this.world.tileShift * -1041865637;
                            int worldEnd = (end << this.world.tileShift * -1041865637) + this.world.tileSize * -534876803;
                            // The run becomes one quad, so a 12-tile wall costs the rasterizer two
                            // triangles instead of 24.
                            this.tileFaces[this.tileFaceCount++] = new FaceData(this.world, 1, highPlane, worldX + tile.xOrigin, worldX + tile.xOrigin, worldX + tile.xOrigin, worldX + tile.xOrigin, bottomStart, bottomEnd, topEnd, topStart, worldStart, worldEnd, worldEnd, worldStart);

                            for(int flipPlane = lowPlane; flipPlane <= highPlane; ++flipPlane) {
                                for(int flipTile = start; flipTile <= end; ++flipTile) {
                                    // Restoring the sign marks the run as consumed for the rest of
                                    // this scan.
                                    this.world.tiles[flipPlane][tileX][flipTile].flagBits *= -1;
                                }
                            }
                        }

                        if(tile.yOrigin < 0) {
                            int start = tileX;
                            int end = tileX;
                            int lowPlane = plane;
                            int highPlane = plane;
                            SceneTile before = start > 0 ? this.world.tiles[plane][start - 1][tileY] : null;
                            int height = this.world.tileHeights[plane].getTile(tileX, tileY, (byte)0);
                            while(start > 0 && before != null && before.yOrigin < 0 && before.yOrigin == tile.yOrigin && before.sortKey == tile.sortKey
                                    && height == this.world.tileHeights[plane].getTile(start - 1, tileY, (byte)0)
                                    && (start - 1 <= 0 || height == this.world.tileHeights[plane].getTile(start - 2, tileY, (byte)0)) && end - start <= 10) {
                                --start;
                                before = this.world.tiles[plane][start - 1][tileY];
                            }

                            SceneTile after = this.world.tiles[plane][end + 1][tileY];
                            while(end < this.world.sizeX * -1988461725 && after != null && after.yOrigin < 0 && after.yOrigin == tile.yOrigin
                                    && after.sortKey == tile.sortKey && height == this.world.tileHeights[plane].getTile(end + 1, tileY, (byte)0)
                                    && (end + 1 >= this.world.sizeX * -1988461725 || height == this.world.tileHeights[plane].getTile(end + 2, tileY, (byte)0))
                                    && end - start <= 10) {
                                ++end;
                                after = this.world.tiles[plane][end + 1][tileY];
                            }

                            int planeSpan = highPlane - lowPlane + 1;
                            int bottomStart = this.world.tileHeights[bridged ? lowPlane + 1 : lowPlane].getTile(start, tileY, (byte)0);
                            int topStart = bottomStart + tile.yOrigin * planeSpan;
                            int bottomEnd = this.world.tileHeights[bridged ? lowPlane + 1 : lowPlane].getTile(end + 1, tileY, (byte)0);
                            int topEnd = bottomEnd + tile.yOrigin * planeSpan;
                            int worldStart = start << this.world.tileShift * -1041865637;
                            int worldEnd = (end << this.world.tileShift * -1041865637) + this.world.tileSize * -534876803;
                            int worldZ = tileY << this.world.tileShift * -1041865637;
                            // The type 2 quad spans x from worldStart to worldEnd at z worldZ +
                            // sortKey.
                            this.tileFaces[this.tileFaceCount++] = new FaceData(this.world, 2, highPlane, worldStart, worldEnd, worldEnd, worldStart, bottomStart, bottomEnd, topEnd, topStart, worldZ + tile.sortKey, worldZ + tile.sortKey, worldZ + tile.sortKey, worldZ + tile.sortKey);

                            for(int flipPlane = lowPlane; flipPlane <= highPlane; ++flipPlane) {
                                for(int flipTile = start; flipTile <= end; ++flipTile) {
                                    this.world.tiles[flipPlane][flipTile][tileY].yOrigin *= -1;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Sets built, so later tile changes trigger their own rebuild.
        this.built = true;
    }

    /**
     * Same as projectVertex: one corner is projected and its screen x, y and depth are stored as
     * shorts on success.
     */
    boolean projectFaceVertexInto(FaceData face, int vertex) {
        if(!this.projectPoint(face.xCoords[vertex], face.yCoords[vertex], face.zCoords[vertex])) {
            return false;
        } else {
            face.faceColors[vertex] = (short)((int)this.projected[0]);
            face.vertexColors[vertex] = (short)((int)this.projected[1]);
            face.texCoords[vertex] = (short)((int)this.projected[2]);
            return true;
        }
    }

    /**
     * Same as isObjectVisible, apart from the argument passed to mover.getNegatedValue.
     */
    boolean isObjectVisibleDirect(TileMover mover, int plane, int tileX, int tileY) {
        if(!this.enabled || !this.ready) {
            return false;
        } else if(this.rasterizer.readyCount < 102) {
            return false;
        } else if(!this.isCellInView(plane, tileX, tileY)) {
            return false;
        } else {
            int baseX = tileX << this.world.tileShift * -1041865637;
            int baseZ = tileY << this.world.tileShift * -1041865637;
            int bottom = this.world.heightMaps[plane].getTile(tileX, tileY, (byte)0) - 1;
            // Example: a ground height of 64 gives a bottom of 63, and the top is 63 plus whatever
            // getNegatedValue returns for this argument.
            int top = bottom + mover.getNegatedValue((byte)29);
            if(mover.moveFlags == 1) {
                if(!this.drawTriangle(baseX, bottom, baseZ, baseX, top, baseZ, baseX, top, baseZ + this.world.tileSize * -534876803)) {
                    return false;
                } else if(!this.drawTriangle(baseX, bottom, baseZ, baseX, top, baseZ + this.world.tileSize * -534876803, baseX, bottom, baseZ + this.world.tileSize * -534876803)) {
                    return false;
                } else {
                    return true;
                }
            } else if(mover.moveFlags == 2) {
                if(!this.drawTriangle(baseX, bottom, baseZ + this.world.tileSize * -534876803, baseX + this.world.tileSize * -534876803, top, baseZ + this.world.tileSize * -534876803, baseX, top, baseZ + this.world.tileSize * -534876803)) {
                    return false;
                } else if(!this.drawTriangle(baseX, bottom, baseZ + this.world.tileSize * -534876803, baseX + this.world.tileSize * -534876803, bottom, baseZ + this.world.tileSize * -534876803, baseX + this.world.tileSize * -534876803, top, baseZ + this.world.tileSize * -534876803)) {
                    return false;
                } else {
                    return true;
                }
            } else if(mover.moveFlags == 4) {
                if(!this.drawTriangle(baseX + this.world.tileSize * -534876803, bottom, baseZ, baseX + this.world.tileSize * -534876803, top, baseZ, baseX + this.world.tileSize * -534876803, top, baseZ + this.world.tileSize * -534876803)) {
                    return false;
                } else if(!this.drawTriangle(baseX + this.world.tileSize * -534876803, bottom, baseZ, baseX + this.world.tileSize * -534876803, top, baseZ + this.world.tileSize * -534876803, baseX + this.world.tileSize * -534876803, bottom, baseZ + this.world.tileSize * -534876803)) {
                    return false;
                } else {
                    return true;
                }
            } else if(mover.moveFlags == 8) {
                if(!this.drawTriangle(baseX, bottom, baseZ, baseX + this.world.tileSize * -534876803, top, baseZ, baseX, top, baseZ)) {
                    return false;
                } else if(!this.drawTriangle(baseX, bottom, baseZ, baseX + this.world.tileSize * -534876803, bottom, baseZ, baseX + this.world.tileSize * -534876803, top, baseZ)) {
                    return false;
                } else {
                    return true;
                }
            } else if(mover.moveFlags == 16) {
                // The corner box's height is top minus bottom, the value that getNegatedValue
                // supplied.
                if(!this.isBoxVisible(baseX, bottom, baseZ + this.world.cornerSize * 292480889, this.world.cornerSize * 292480889, top - bottom, this.world.cornerSize * 292480889)) {
                    return false;
                } else {
                    return true;
                }
            } else if(mover.moveFlags == 32) {
                if(!this.isBoxVisible(baseX + this.world.cornerSize * 292480889, bottom, baseZ + this.world.cornerSize * 292480889, this.world.cornerSize * 292480889, top - bottom, this.world.cornerSize * 292480889)) {
                    return false;
                } else {
                    return true;
                }
            } else if(mover.moveFlags == 64) {
                if(!this.isBoxVisible(baseX + this.world.cornerSize * 292480889, bottom, baseZ, this.world.cornerSize * 292480889, top - bottom, this.world.cornerSize * 292480889)) {
                    return false;
                } else {
                    return true;
                }
            } else if(mover.moveFlags == 128) {
                if(!this.isBoxVisible(baseX, bottom, baseZ, this.world.cornerSize * 292480889, top - bottom, this.world.cornerSize * 292480889)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Same as isRegionVisible: a single-tile path through isCellInView, and a multi-tile path that
     * only rejects on cached hidden tiles.
     */
    boolean isRegionVisibleAt(int plane, int minX, int maxX, int minY, int maxY, BoundingSphere bounds) {
        if(!this.enabled || !this.ready) {
            return false;
        } else if(this.rasterizer.readyCount < 102) {
            return false;
        } else if(minX == maxX && minY == maxY) {
            if(!this.isCellInView(plane, minX, minY)) {
                return false;
            } else if(this.isBoundsVisible(bounds)) {
                return true;
            } else {
                return false;
            }
        } else {
            for(int x = minX; x <= maxX; ++x) {
                for(int y = minY; y <= maxY; ++y) {
                    // An area with no cached hidden tiles passes straight to the bounds test, even
                    // if none of its tiles has been tested yet.
                    if(this.visibilityCache[plane][x][y] == -(this.world.visibleMarker * 653990519)) {
                        return false;
                    }
                }
            }

            if(!this.isBoundsVisible(bounds)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Same as clearTile. For types 1 and 2 the rebuild runs even when the tile held no SceneTile.
     */
    public void removeTileFace(int type, int plane, int x, int y) {
        if(type != 8 && type != 16) {
            SceneTile tile = this.world.tiles[plane][x][y];
            if(tile != null) {
                if(type == 1) {
                    tile.flagBits = 0;
                } else if(type == 2) {
                    tile.yOrigin = 0;
                }
            }

            this.rebuildTileFacesCached();
        } else {
            FaceData face;
            for(int index = 0; index < this.billboardCount; ++index) {
                face = this.billboards[index];
                if(face.type == type && face.priority == plane && (face.scaledX0 == x && face.scaledZ0 == y || face.scaledX2 == x && face.scaledZ2 == y)) {
                    if(index != this.billboardCount) {
                        // The copy length runs to the end of the array, not just to
                        // billboardCount.
                        System.arraycopy(this.billboards, index + 1, this.billboards, index, this.billboards.length - (index + 1));
                    }

                    --this.billboardCount;
                    return;
                }
            }
        }

    }

    /**
     * Same as isRegionVisible; a null bounds makes the answer false on both paths.
     */
    boolean isRegionVisibleBox(int plane, int minX, int maxX, int minY, int maxY, BoundingSphere bounds) {
        if(!this.enabled || !this.ready) {
            return false;
        } else if(this.rasterizer.readyCount < 102) {
            return false;
        } else if(minX == maxX && minY == maxY) {
            // When minX equals maxX and minY equals maxY, the single tile is tested and cached
            // through isCellInView.
            if(!this.isCellInView(plane, minX, minY)) {
                return false;
            } else if(this.isBoundsVisible(bounds)) {
                return true;
            } else {
                return false;
            }
        } else {
            for(int x = minX; x <= maxX; ++x) {
                for(int y = minY; y <= maxY; ++y) {
                    if(this.visibilityCache[plane][x][y] == -(this.world.visibleMarker * 653990519)) {
                        return false;
                    }
                }
            }

            if(!this.isBoundsVisible(bounds)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Converts the bounds into an origin and extents for isBoxVisible; null counts as not visible.
     */
    final boolean isBoundsInView(BoundingSphere bounds) {
        return bounds == null?false:this.isBoxVisible(bounds.minX, bounds.minY, bounds.minZ, bounds.maxX - bounds.minX, bounds.maxY - bounds.minY, bounds.maxZ - bounds.minZ);
    }

    /**
     * Same conversion as isBoundsVisible, with each extent computed as max minus min on its axis.
     */
    final boolean isBoundsOnScreen(BoundingSphere bounds) {
        return bounds == null?false:this.isBoxVisible(bounds.minX, bounds.minY, bounds.minZ, bounds.maxX - bounds.minX, bounds.maxY - bounds.minY, bounds.maxZ - bounds.minZ);
    }

    /**
     * Same as isBoundsVisible; bounds with a zero extent give a flat box, which is still tested.
     */
    final boolean isBoundsDrawable(BoundingSphere bounds) {
        return bounds == null?false:this.isBoxVisible(bounds.minX, bounds.minY, bounds.minZ, bounds.maxX - bounds.minX, bounds.maxY - bounds.minY, bounds.maxZ - bounds.minZ);
    }

    /**
     * Same box test as isBoxVisible. Which x and z faces are tested depends on where the camera
     * lies relative to the box's minimum corner.
     */
    final boolean isBoxInScreen(int x, int y, int z, int dx, int dy, int dz) {
        int maxX = x + dx;
        int maxY = y + dy;
        int maxZ = z + dz;
        // The two triangles at maxY share the diagonal from (x, z) to (maxX, maxZ).
        if(!this.drawTriangle(x, maxY, z, maxX, maxY, maxZ, x, maxY, maxZ)) {
            return false;
        } else if(!this.drawTriangle(x, maxY, z, maxX, maxY, z, maxX, maxY, maxZ)) {
            return false;
        } else {
            if(x < this.world.cameraX * 108131013) {
                if(!this.drawTriangle(x, y, maxZ, x, maxY, z, x, maxY, maxZ)) {
                    return false;
                }

                if(!this.drawTriangle(x, y, maxZ, x, y, z, x, maxY, z)) {
                    return false;
                }
            } else {
                if(!this.drawTriangle(maxX, y, maxZ, maxX, maxY, z, maxX, maxY, maxZ)) {
                    return false;
                }

                if(!this.drawTriangle(maxX, y, maxZ, maxX, y, z, maxX, maxY, z)) {
                    return false;
                }
            }

            if(z < this.world.cameraZ * 177798895) {
                if(!this.drawTriangle(x, y, z, maxX, maxY, z, x, maxY, z)) {
                    return false;
                }

                if(!this.drawTriangle(x, y, z, maxX, y, z, maxX, maxY, z)) {
                    return false;
                }
            } else {
                if(!this.drawTriangle(x, y, maxZ, maxX, maxY, maxZ, x, maxY, maxZ)) {
                    return false;
                }

                if(!this.drawTriangle(x, y, maxZ, maxX, y, maxZ, maxX, maxY, maxZ)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Same culling sequence as addIfVisible, ending with the face appended to visibleFaces when
     * all four vertices project.
     */
    void tryAddFaceOnScreen(RenderContext ctx, FaceData face, int minPriority) {
        SceneCuller.camera = ctx;
        if(this.clipStart != null && face.priority >= minPriority) {
            for(int clip = 0; clip < this.clipStart.length; ++clip) {
                if(this.clipStart[clip] != -1000000
                        && (face.yCoords[0] <= this.clipStart[clip] || face.yCoords[1] <= this.clipStart[clip] || face.yCoords[2] <= this.clipStart[clip] || face.yCoords[3] <= this.clipStart[clip])
                        && (face.xCoords[0] <= this.clipEnd[clip] || face.xCoords[1] <= this.clipEnd[clip] || face.xCoords[2] <= this.clipEnd[clip] || face.xCoords[3] <= this.clipEnd[clip])
                        && (face.xCoords[0] >= this.clipMin[clip] || face.xCoords[1] >= this.clipMin[clip] || face.xCoords[2] >= this.clipMin[clip] || face.xCoords[3] >= this.clipMin[clip])
                        && (face.zCoords[0] <= this.clipMax[clip] || face.zCoords[1] <= this.clipMax[clip] || face.zCoords[2] <= this.clipMax[clip] || face.zCoords[3] <= this.clipMax[clip])
                        && (face.zCoords[0] >= this.clipFloor[clip] || face.zCoords[1] >= this.clipFloor[clip] || face.zCoords[2] >= this.clipFloor[clip] || face.zCoords[3] >= this.clipFloor[clip])) {
                    return;
                }
            }
        }

        if(face.type == 1) {
            // Cells are counted from the world base shifted by R, so the camera's surroundings map
            // to 0..2R.
            int cellX = face.scaledX0 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
            if(cellX < 0 || cellX > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                return;
            }

            int zStart = face.scaledZ0 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
            if(zStart < 0) {
                zStart = 0;
            } else if(zStart > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                return;
            }

            int zEnd = face.scaledZ2 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
            if(zEnd > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                zEnd = this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935;
            } else if(zEnd < 0) {
                return;
            }

            boolean anyVisible = false;

            for(int cellZ = zStart; cellZ <= zEnd; ++cellZ) {
                if(this.world.cellVisible[cellX][cellZ]) {
                    anyVisible = true;
                    break;
                }
            }

            if(!anyVisible) {
                return;
            }

            float distance = this.world.cameraX * 108131013 - face.xCoords[0];
            if(distance < 0.0F) {
                distance *= -1.0F;
            }

            if(distance < (float)this.clipDistance) {
                return;
            }

            // A vertex rejected here leaves the face out of this pass, and it is tried again from
            // scratch in the next pass.
            if(!this.projectVertex(face, 0)) {
                return;
            }

            if(!this.projectVertex(face, 1)) {
                return;
            }

            if(!this.projectVertex(face, 2)) {
                return;
            }

            if(!this.projectVertex(face, 3)) {
                return;
            }

            this.visibleFaces[this.visibleCount++] = face;
        } else if(face.type == 2) {
            int cellZ = face.scaledZ0 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
            if(cellZ < 0 || cellZ > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                return;
            }

            int xStart = face.scaledX0 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
            if(xStart < 0) {
                xStart = 0;
            } else if(xStart > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                return;
            }

            int xEnd = face.scaledX2 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
            if(xEnd > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                xEnd = this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935;
            } else if(xEnd < 0) {
                return;
            }

            boolean anyVisible = false;

            for(int cellX = xStart; cellX <= xEnd; ++cellX) {
                if(this.world.cellVisible[cellX][cellZ]) {
                    anyVisible = true;
                    break;
                }
            }

            if(!anyVisible) {
                return;
            }

            float distance = this.world.cameraZ * 177798895 - face.zCoords[0];
            if(distance < 0.0F) {
                distance *= -1.0F;
            }

            if(distance < (float)this.clipDistance) {
                return;
            }

            if(!this.projectVertex(face, 0)) {
                return;
            }

            if(!this.projectVertex(face, 1)) {
                return;
            }

            if(!this.projectVertex(face, 2)) {
                return;
            }

            if(!this.projectVertex(face, 3)) {
                return;
            }

            this.visibleFaces[this.visibleCount++] = face;
        } else if(face.type != 16 && face.type != 8) {
            if(face.type == 4) {
                // Compares vertex 0's y with the camera height before any cell work.
                float heightAbove = (float)(face.yCoords[0] - this.world.cameraY * 664594823);
                if(heightAbove <= (float)this.nearPlane) {
                    return;
                }

                int zStart = face.scaledZ0 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
                if(zStart < 0) {
                    zStart = 0;
                } else if(zStart > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    return;
                }

                int zEnd = face.scaledZ2 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
                if(zEnd > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    zEnd = this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935;
                } else if(zEnd < 0) {
                    return;
                }

                int xStart = face.scaledX0 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
                if(xStart < 0) {
                    xStart = 0;
                } else if(xStart > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    return;
                }

                int xEnd = face.scaledX2 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
                if(xEnd > this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    xEnd = this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935;
                } else if(xEnd < 0) {
                    return;
                }

                boolean anyVisible = false;

                search:
                for(int cellX = xStart; cellX <= xEnd; ++cellX) {
                    for(int cellZ = zStart; cellZ <= zEnd; ++cellZ) {
                        if(this.world.cellVisible[cellX][cellZ]) {
                            anyVisible = true;
                            break search;
                        }
                    }
                }

                if(!anyVisible) {
                    return;
                }

                if(!this.projectVertex(face, 0)) {
                    return;
                }

                if(!this.projectVertex(face, 1)) {
                    return;
                }

                if(!this.projectVertex(face, 2)) {
                    return;
                }

                if(!this.projectVertex(face, 3)) {
                    return;
                }

                this.visibleFaces[this.visibleCount++] = face;
            }

        } else {
            int cellX = face.scaledX0 - this.world.baseX * 897436491 + this.world.cellRadius * 414515935;
            if(cellX >= 0 && cellX <= this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                int cellZ = face.scaledZ0 - this.world.baseY * 1623802571 + this.world.cellRadius * 414515935;
                if(cellZ >= 0 && cellZ <= this.world.cellRadius * 414515935 + this.world.cellRadius * 414515935) {
                    if(!this.world.cellVisible[cellX][cellZ]) {
                        return;
                    }

                    float distanceX = this.world.cameraX * 108131013 - face.xCoords[0];
                    if(distanceX < 0.0F) {
                        distanceX *= -1.0F;
                    }

                    float distanceZ = this.world.cameraZ * 177798895 - face.zCoords[0];
                    if(distanceZ < 0.0F) {
                        distanceZ *= -1.0F;
                    }

                    // Each axis distance is its absolute value, so a billboard on either side of
                    // the camera is treated the same.
                    if(distanceX < (float)this.clipDistance && distanceZ < (float)this.clipDistance) {
                        return;
                    }

                    if(!this.projectVertex(face, 0)) {
                        return;
                    }

                    if(!this.projectVertex(face, 1)) {
                        return;
                    }

                    if(!this.projectVertex(face, 2)) {
                        return;
                    }

                    if(!this.projectVertex(face, 3)) {
                        return;
                    }

                    this.visibleFaces[this.visibleCount++] = face;
                }
            }
        }

    }

    /**
     * Projects one corner of the face and, on success, stores projected[0], projected[1] and the
     * depth as shorts in faceColors, vertexColors and texCoords. Every culling method relies on
     * this before appending the face.
     */
    boolean projectVertex(FaceData face, int vertex) {
        if(!this.projectPoint(face.xCoords[vertex], face.yCoords[vertex], face.zCoords[vertex])) {
            return false;
        } else {
            face.faceColors[vertex] = (short)((int)this.projected[0]);
            face.vertexColors[vertex] = (short)((int)this.projected[1]);
            face.texCoords[vertex] = (short)((int)this.projected[2]);
            return true;
        }
    }

    /**
     * Projects three world points and asks the rasterizer about the triangle they form. This is
     * the building block of the tile, box and object queries, and any corner nearer than depth 50
     * makes it return false.
     */
    final boolean drawTriangle(int x0, int y0, int z0, int x1, int y1, int z1, int x2, int y2, int z2) {
        if(!this.projectPoint(x0, y0, z0)) {
            return false;
        } else {
            int screenX0 = (int)this.projected[0];
            int screenY0 = (int)this.projected[1];
            int depth0 = (int)this.projected[2];
            if(!this.projectPoint(x1, y1, z1)) {
                return false;
            } else {
                int screenX1 = (int)this.projected[0];
                int screenY1 = (int)this.projected[1];
                int depth1 = (int)this.projected[2];
                if(!this.projectPoint(x2, y2, z2)) {
                    return false;
                } else {
                    int screenX2 = (int)this.projected[0];
                    int screenY2 = (int)this.projected[1];
                    int depth2 = (int)this.projected[2];
                    // The screen y values go first, matching the order the render passes use when
                    // they draw quads.
                    return this.rasterizer.drawTri(screenY0, screenY1, screenY2, screenX0, screenX1, screenX2, depth0, depth1, depth2);
                }
            }
        }
    }

    /**
     * Same as drawTriangle: three projections, each copied out before the next, then
     * rasterizer.drawTri in y, x, depth order.
     */
    final boolean drawTriangleAligned(int x0, int y0, int z0, int x1, int y1, int z1, int x2, int y2, int z2) {
        if(!this.projectPoint(x0, y0, z0)) {
            return false;
        } else {
            int screenX0 = (int)this.projected[0];
            int screenY0 = (int)this.projected[1];
            int depth0 = (int)this.projected[2];
            if(!this.projectPoint(x1, y1, z1)) {
                return false;
            } else {
                int screenX1 = (int)this.projected[0];
                int screenY1 = (int)this.projected[1];
                int depth1 = (int)this.projected[2];
                if(!this.projectPoint(x2, y2, z2)) {
                    return false;
                } else {
                    int screenX2 = (int)this.projected[0];
                    int screenY2 = (int)this.projected[1];
                    int depth2 = (int)this.projected[2];
                    return this.rasterizer.drawTri(screenY0, screenY1, screenY2, screenX0, screenX1, screenX2, depth0, depth1, depth2);
                }
            }
        }
    }
}
