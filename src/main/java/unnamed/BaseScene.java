/*
 * Builds a top-down 2D map of one area from archive data and draws it into a RenderContext, with
 * all state held in static fields. load keeps the caches and fills areas from the "details" group.
 * With currentArea, regionWidth, regionHeight, offsetX and offsetY set and the tile arrays
 * allocated, loadAreaData decodes the area's "area" file into per-tile arrays and per-64-tile
 * location lists, blurs ground colours and queues entities. Each frame projectQuad sets view and
 * screen rectangles, commitFrame turns them into 16.16 steps, and drawSceneTiles paints ground,
 * sprites and upper levels in that order. Many methods share a body with another, so editing one
 * leaves its twins unchanged.
 */
package unnamed;

import java.util.ArrayList;

public class BaseScene {
  /**
   * Left edge of the screen rectangle set by projectQuad; every projected x is an offset added to
   * it.
   */
  protected static int screenMinX;
  /**
   * HSL colour table: the blur methods look up entry t - 1 for each nonzero type byte t and sum
   * its hue, saturation, lightness and chroma.
   */
  static ResourceCache4 underlayDefs;
  /**
   * Location definitions, looked up by id when drawing line marks and sprites and when queuing
   * entities for placed locations.
   */
  protected static DefinitionCache2 objectDefs;
  protected static ResourceCache2 overlayDefs;
  /**
   * Archive read by load for the "details" group and by loadAreaData for the current area's file
   * in the "area" group.
   */
  protected static IndexedCache archive;
  /**
   * Handed to resolveVariant, so a location with morph ids is queued under the variant it selects
   * rather than its own id.
   */
  protected static IntMapper mapContext;
  /**
   * Area in use: loadAreaData takes its name to find the file, the draw passes take its depth as
   * the background colour, and the spawn methods call its applyAt.
   */
  public static RegionCollision currentArea;
  /**
   * Type byte of the lone location on a tile whose tileObjects entry is an Integer; tiles holding
   * an ArrayPair keep their type bytes inside the pair instead.
   */
  static byte[] tileSubtypes;
  /**
   * Areas keyed by region id and rebuilt by load; the lookups walk it with the table's own first
   * and next cursor.
   */
  static NodeTable areas = new NodeTable(16);
  /**
   * Random integer from -5 to 5: Math.random() * 11 stays below 11, the cast truncates it to
   * 0..10, and 5 is subtracted.
   */
  protected static int shakeX = (int) (Math.random() * 11.0) - 5;
  protected static int viewX0;
  /** The tile shape masks of the map's tile size (halfZoom), which ViewportBounds makes as the zoom changes. */
  protected static byte[][][] viewMatrix;
  /**
   * Random integer from -8 to 8, made the same way as shakeX over a range of 17.
   */
  protected static int shakeY = (int) (Math.random() * 17.0) - 8;
  /**
   * One-element scratch arrays, paired with singleSubtype, that let a tile holding a lone boxed id
   * go through the array-taking draw methods without allocating; each use overwrites the element,
   * so a callee must not keep the array.
   */
  static int[] singleObject = new int[1];
  /**
   * Top row of the view relative to offsetY; the frame methods divide by viewY0 - viewY1, so it
   * must lie above viewY1.
   */
  protected static int viewY0;
  public static float zoom;
  /**
   * Map config table: its size fixes the palette length, getOrLoad supplies each config's colour
   * source, and its value picks the palette entry used in the checkerboard background.
   */
  static ResourceCache3 mapData;
  /**
   * Spawn table read by the spawn methods: offsets[i] packs a level and a position, and pixels[i]
   * is the id queued for it.
   */
  protected static FrameSet spawns;
  /**
   * Bottom row of the view relative to offsetY; row 0 of every draw pass is this row, and rows
   * above it climb the screen from screenMaxY.
   */
  protected static int viewY1;
  /**
   * World x of the region's column 0: decoding subtracts it from each tile's world x, and the
   * location lists index squares by region x minus offsetX >> 6.
   */
  public static int offsetX;
  /**
   * Row count of the loaded region; every per-tile array holds regionWidth * regionHeight entries
   * indexed x + y * regionWidth.
   */
  protected static int regionHeight;
  /**
   * Column count of the region; regionWidth >> 6 is how many 64-tile squares tileLocations has
   * across, so a remainder under 64 columns gets no square.
   */
  protected static int regionWidth;
  static byte[] singleSubtype = new byte[1];
  /**
   * Colours indexed by config id plus one; slot 0 is never written by fillMinimapPalette, so a
   * decor index of 0 can mean no decor.
   */
  static int[] palette;
  /**
   * Per-tile type byte that the blur reads as a colour-table id plus one, 0 meaning none;
   * loadAreaData sets it to null once shaded, so it lives only during a load.
   */
  static byte[] tileShapes;
  /**
   * Bits 16 to 23 of each tile's blurred colour; with lightLow, which holds bits 0 to 15, it
   * rejoins as (high & 255) << 16 | low & 65535.
   */
  static byte[] lightHigh;
  static short[] lightLow;
  /**
   * Per-tile palette index for the ground, passed to the draw methods as decorIndex; 0 means the
   * cell is filled with its blurred colour alone.
   */
  static byte[] tileAlphas;
  /**
   * Per-tile packed shape byte: bits 0 to 5 pick the shape mask and bits 6 and 7 its rotation.
   */
  static byte[] tileRotations;
  /**
   * Per-tile locations: null, an Integer with one location id, or an ArrayPair of ids and type
   * bytes when a tile has several.
   */
  static Object[] tileObjects;
  /**
   * Right column of the view relative to offsetX; viewX1 - viewX0 is the divisor of the horizontal
   * step.
   */
  protected static int viewX1;
  /**
   * Upper-layer tiles as SceneTileData lists, indexed [layer - 1][square x][square y] with 64 by
   * 64 tile squares; a list exists only after a tile lands in it.
   */
  static ArrayList[][][] tileLocations;
  /**
   * Entities queued by registerTileObjects and the spawn methods and projected each frame by the
   * renderMovingEntities methods; no method here removes any.
   */
  protected static NodeQueue entities = new NodeQueue();
  /**
   * Sprite sources keyed by a location's model index, read by drawObjectSprites.
   */
  protected static CacheHolder2 spriteLoader;
  /** Half the zoom's whole part: the width and height of each shape mask in viewMatrix. */
  protected static int halfZoom;
  public static int offsetY;
  public static float targetZoom;
  protected static int screenMinY;
  protected static int screenMaxX;
  /**
   * Bottom edge of the screen rectangle; screen y is screenMaxY minus the scaled row, so higher
   * rows are drawn nearer the top.
   */
  protected static int screenMaxY;

  /**
   * Drops every per-region array while keeping viewMatrix, the caches and the area table; decoding
   * or drawing afterwards needs fresh arrays from allocateTiles or one of its twins.
   */
  static void clearTiles() {
    tileShapes = null;
    lightHigh = null;
    lightLow = null;
    tileAlphas = null;
    tileRotations = null;
    tileObjects = null;
    tileSubtypes = null;
    tileLocations = (ArrayList[][][]) null;
    palette = null;
  }


  /**
   * Keeps the caches and map context in statics, then rebuilds the area table from each file in
   * the archive's "details" group before calling SceneSetup2.setup. If the group has no file list
   * the table stays empty, and every area lookup then finds nothing.
   */
  public static void load(IndexedCache archive, ResourceCache3 mapData, ResourceCache4 underlayDefs,
      DefinitionCache2 objectDefs, ResourceCache2 overlayDefs, CacheHolder2 spriteLoader,
      IntMapper mapContext) {
    BaseScene.archive = archive;
    BaseScene.mapData = mapData;
    BaseScene.underlayDefs = underlayDefs;
    BaseScene.objectDefs = objectDefs;
    BaseScene.overlayDefs = overlayDefs;
    BaseScene.spriteLoader = spriteLoader;
    BaseScene.mapContext = mapContext;
    // Clearing first keeps areas from an earlier load out of the rebuilt table.
    areas.clear(-853682285);
    int groupId = BaseScene.archive.findGroupIndex("details", -1411731353);
    int[] fileIds = BaseScene.archive.getFileIndices(groupId, (byte) -10);
    if (fileIds != null) {
      for (int i = 0; i < fileIds.length; ++i) {
        // Each file decodes to one area, stored under its region id so setArea and getArea can
        // fetch it.
        RegionCollision region = ChatSender.decodeDefinition(BaseScene.archive, groupId,
            fileIds[i], (byte) 4);
        areas.put(region, region.regionId * -1902164139);
      }
    }
    SceneSetup2.setup(true, false, 1191480850);
  }


  /**
   * Makes fresh zero-filled arrays for a region of regionWidth by regionHeight tiles, so those
   * sizes and mapData must be set first. Zero fill means every tile starts empty: no type, no
   * decor, no objects, no location lists. The square grid rounds down, so a width of 200 gives 200
   * >> 6 = 3 squares across.
   */
  static void allocateTiles() {
    tileShapes = new byte[regionWidth * regionHeight];
    tileAlphas = new byte[regionWidth * regionHeight];
    tileRotations = new byte[regionWidth * regionHeight];
    tileObjects = new Object[regionWidth * regionHeight];
    tileSubtypes = new byte[regionWidth * regionHeight];
    tileLocations = new ArrayList[3][regionWidth >> 6][regionHeight >> 6];
    // One slot more than the config count, because fillMinimapPalette writes config i into slot i
    // + 1.
    palette = new int[mapData.size * -2111685371 + 1];
  }


  /**
   * Paints one cell of width by height pixels at (x, y), then the line marks of its model-less
   * locations. The fill runs only when forced or when there is a colour or a decor index.
   * decorIndex 0 fills with tileColor; otherwise the low six bits of packed pick a shape, and
   * shape 0 or a cell under two pixels in either direction falls back to a solid fill in the
   * palette colour.
   */
  static void drawTileDecor(RenderContext ctx, int x, int y, int width, int height, int tileColor,
      int decorIndex, int packed, int[] ids, byte[] types, boolean force) {
    if (force || tileColor != 0 || decorIndex > 0) {
      if (decorIndex == 0) {
        ctx.fillRect(x, y, width, height, tileColor, 0);
      } else {
        // packed comes sign-extended from a byte, yet the masks still give the right fields: byte
        // 0x85 arrives as -123, and -123 & 63 is 5 while -123 >> 6 & 3 is 2.
        int shape = packed & 63;
        if (shape == 0 || width <= 1 || height <= 1) {
          int color = palette[decorIndex];
          // A palette colour of 0 is skipped unless forced, so an unforced upper cell lets the
          // layers beneath show through.
          if (force || color != 0) {
            ctx.fillRect(x, y, width, height, color, 0);
          }
        } else {
          // mode is 0 for forced ground cells and 1 for unforced upper cells.
          int mode = force ? 0 : 1;
          ObjectDefinition.renderTile(ctx, viewMatrix, halfZoom, x, y, tileColor, palette[decorIndex],
              width, height, shape, packed >> 6 & 3, mode, 892402566);
        }
      }
    }

    // A tile with no locations is finished after its fill.
    if (ids == null) {
      return;
    }
    // xEnd and yEnd are the cell's last pixel column and row; x 40 with width 4 gives 43.
    int xEnd;
    if (width == 1) {
      xEnd = x;
    } else {
      xEnd = x + width - 1;
    }

    int yEnd;
    if (height == 1) {
      yEnd = y;
    } else {
      yEnd = y + height - 1;
    }
    for (int k = 0; k < ids.length; k++) {
      // The low six bits of a type byte give the location kind; only four kinds get line marks and
      // the rest are skipped.
      int typeId = types[k] & 63;
      if (typeId != ValueKind2.ZERO.code * 610864123 && typeId != ValueKind2.TWO.code * 610864123
          && typeId != ValueKind2.THREE.code * 610864123
          && typeId != ValueKind2.NINE.code * 610864123) {
        continue;
      }
      LocDefinition loc = objectDefs.getDefinitionChecked(ids[k], -991304459);
      // Locations with a model index are drawn as sprites by drawObjectSprites, not as lines.
      if (loc.modelIndex * 516340991 != -1) {
        continue;
      }
      // Marks are light grey, or red when the definition's blocked value is 1.
      int color = 0xffcccccc;
      if (loc.blocked * -1646175401 == 1) {
        color = 0xffcc0000;
      }
      // Bits 6 and 7 of the type byte give the rotation, 0 to 3.
      int rot = types[k] >> 6 & 3;
      // This kind draws one edge: rotation 0 the left column, 1 the top row, 2 the right column at
      // xEnd, 3 the bottom row at yEnd.
      if (typeId == ValueKind2.ZERO.code * 610864123) {
        if (rot == 0) {
          ctx.drawVerticalLine(x, y, height, color, 0);
        } else if (rot == 1) {
          ctx.drawHorizontalLine(x, y, width, color, 0);
        } else if (rot == 2) {
          ctx.drawVerticalLine(xEnd, y, height, color, 0);
        } else {
          ctx.drawHorizontalLine(x, yEnd, width, color, 0);
        }
      } else if (typeId == ValueKind2.TWO.code * 610864123) {
        if (rot == 0) {
          ctx.drawVerticalLine(x, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, y, width, color, 0);
        } else if (rot == 1) {
          ctx.drawVerticalLine(xEnd, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, y, width, color, 0);
        } else if (rot == 2) {
          ctx.drawVerticalLine(xEnd, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, yEnd, width, color, 0);
        } else {
          ctx.drawVerticalLine(x, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, yEnd, width, color, 0);
        }
      } else if (typeId == ValueKind2.THREE.code * 610864123) {
        if (rot == 0) {
          ctx.drawHorizontalLine(x, y, 1, color, 0);
        } else if (rot == 1) {
          ctx.drawHorizontalLine(xEnd, y, 1, color, 0);
        } else if (rot == 2) {
          ctx.drawHorizontalLine(xEnd, yEnd, 1, color, 0);
        } else {
          ctx.drawHorizontalLine(x, yEnd, 1, color, 0);
        }
      } else if (typeId == ValueKind2.NINE.code * 610864123) {
        if (rot == 0 || rot == 2) {
          for (int step = 0; step < height; step++) {
            ctx.drawHorizontalLine(x + step, yEnd - step, 1, color, 0);
          }
        } else {
          for (int step = 0; step < height; step++) {
            ctx.drawHorizontalLine(x + step, y + step, 1, color, 0);
          }
        }
      }
    }
  }


  /**
   * Makes the area stored under id current; loadAreaData, the spawn methods and the draw passes
   * all read currentArea, so it has to be set before any of them run.
   */
  static void setArea(int id) {
    currentArea = (RegionCollision) areas.get(id);
  }


  /**
   * Returns the first area in table order whose members flag is set and whose containsChecked
   * accepts (x, y), or null when none does; where areas overlap, table order decides which one is
   * returned.
   */
  public static RegionCollision findArea(int x, int y) {
    // There is no iterator object: first and next move a cursor kept by the table, so walking
    // areas again inside this loop would disturb it.
    for (RegionCollision region = (RegionCollision) areas.first((byte) 58); region != null;
        region = (RegionCollision) areas.next(1597281685)) {
      if (region.members && region.containsChecked(x, y, (byte) -46)) {
        return region;
      }
    }
    return null;
  }


  /**
   * Looks up an area by id as setArea does, but returns it without changing currentArea.
   */
  public static RegionCollision getArea(int id) {
    return (RegionCollision) areas.get(id);
  }


  /**
   * Gathers, in table order, every area that findArea would accept at (x, y) into a new list; an
   * empty list means no area matched.
   */
  public static RingList collectAreas(int x, int y) {
    RingList result = new RingList();
    for (RegionCollision region = (RegionCollision) areas.first((byte) -41); region != null;
        region = (RegionCollision) areas.next(1597281685)) {
      if (region.members && region.containsChecked(x, y, (byte) -30)) {
        result.appendNodeChecked(region, 1673179879);
      }
    }
    return result;
  }


  /**
   * Stores the entity's screen position. As the expressions use them, x and y are the 16.16 pixel
   * steps per tile and x2 and y2 the sub-pixel bases; addition binds tighter than the shift, so
   * each base-plus-product is shifted as a whole.
   */
  static void projectEntity(RenderContext ctx, EntityState entity, int x, int y, int x2, int y2) {
    // The entity's left value less viewX0 is its column in the view; a step of 0x40000 (4 pixels
    // per tile), base 0, column 10 and screenMinX 100 give 100 + 40 = 140.
    entity.weight = (screenMinX + (x2 + x * (entity.left * -2010239655 - viewX0) >> 16)) * -1083788925;
    // Screen y is measured up from screenMaxY, so a larger row lands higher on the screen.
    entity.extra = (screenMaxY - (y2 + y * (entity.offset * 796064397 - viewY1) >> 16)) * 1511372949;
  }


  /**
   * Gives the opaque colour of config id x, or 0 when it has none. Sources are tried in order: a
   * texture id of 0 or more, then a sprite whose sampler entry is not flagged hidden, then a model
   * id other than -1. y shifts the high bits of the chosen value and shade its low seven bits; the
   * sprite branch uses neither.
   */
  static int tileMinimapColor(SampleSource sampler, int x, int y, int shade) {
    // An unknown config yields 0, which unforced cell fills skip.
    ObjectConfig config = mapData.getOrLoad(x, (byte) -92);
    if (config == null) {
      return 0;
    }
    int spriteId = config.scale * 1509891435;
    // A sprite flagged hidden is ignored, letting the model id, if any, supply the colour.
    if (spriteId >= 0 && sampler.getEntryPair(spriteId, 123958608).hiddenFlag) {
      spriteId = -1;
    }

    int color;
    if (config.textureId * -755702809 >= 0) {
      int texture = config.textureId * -755702809;
      // The low seven bits plus shade are clamped to 0..127: 120 with shade 10 gives 127, and 5
      // with shade -9 gives 0.
      int level = (texture & 127) + shade;
      if (level < 0) {
        level = 0;
      } else if (level > 127) {
        level = 127;
      }
      // (texture + y) & 0xFC00 keeps bits 10 to 15 after adding y, texture & 0x380 keeps bits 7 to
      // 9, and the clamped level fills bits 0 to 6; for texture 0x1234, y 0x400 and shade 0 that
      // is 0x1400 + 0x200 + 0x34. The sum passes through clampVolume and lookupKey, and the low 16
      // bits of the result index intBuffer.
      color = 0xff000000
          | ActionDispatcher.intBuffer[WidgetRegistry.lookupKey(ToggleState.clampVolume(
              (texture + y & 64512) + (texture & 896) + level, 96, (byte) 88), -556983669)
              & 0xffff];
    } else if (spriteId >= 0) {
      // The sampler entry's shortValue goes into clampVolume as it is, without the y shift or
      // shade.
      color = 0xff000000 | ActionDispatcher.intBuffer[WidgetRegistry.lookupKey(ToggleState
          .clampVolume(sampler.getEntryPair(spriteId, 331434029).shortValue, 96, (byte) 88),
          1050339575) & 0xffff];
    } else if (config.modelId * -182938195 == -1) {
      color = 0;
    } else {
      int modelId = config.modelId * -182938195;
      int level = (modelId & 127) + shade;
      if (level < 0) {
        level = 0;
      } else if (level > 127) {
        level = 127;
      }
      color = 0xff000000
          | ActionDispatcher.intBuffer[WidgetRegistry.lookupKey(ToggleState.clampVolume(
              (modelId + y & 64512) + (modelId & 896) + level, 96, (byte) 113), -308152527)
              & 0xffff];
    }
    return color;
  }


  /**
   * Decodes the current area's file into the tile arrays, then shades them and queues entities;
   * the arrays must be freshly allocated for the current region. The file holds two id lists and
   * then blocks until the buffer ends. After decoding, each upper level is blurred and its colours
   * written back into its tiles, and the ground is blurred last.
   */
  static void loadAreaData(RenderContext ctx, int originX, int originY) {
    // The file is found by the current area's name within the "area" group.
    ByteBuffer2 buf = new ByteBuffer2(
        archive.getFileByNames(currentArea.name, "area", 2133404619));
    // The first list fills overlayIds and the second underlayIds; simple-form tiles refer to
    // entries by index.
    int countA = buf.readSmart((byte) 49);
    int[] overlayIds = new int[countA];
    for (int i = 0; i < countA; ++i) {
      overlayIds[i] = buf.readSmart((byte) 65);
    }
    int countB = buf.readSmart((byte) 46);
    int[] underlayIds = new int[countB];
    for (int i = 0; i < countB; ++i) {
      underlayIds[i] = buf.readSmart((byte) 76);
    }

    // Each block is either a whole 64x64 region (marker 0) or a single 8x8 chunk.
    while (buf.position * -469647615 < buf.data.length) {
      // A marker of 0 starts a whole 64 by 64 square; any other value starts a single 8 by 8 chunk
      // of a square.
      if (buf.readSmart((byte) 124) == 0) {
        int regionX = buf.readSmart((byte) 107);
        int regionY = buf.readSmart((byte) 15);
        // Tiles arrive column by column, i (x) outer and j (y) inner, 4096 per square; square x 50
        // with offsetX 3136 puts its first column at 3200 - 3136 = 64.
        for (int i = 0; i < 64; ++i) {
          for (int j = 0; j < 64; ++j) {
            decodeTile(ctx, buf, regionX, regionY, regionX * 64 + i - offsetX,
                regionY * 64 + j - offsetY, overlayIds, underlayIds);
          }
        }
      } else {
        int regionX = buf.readSmart((byte) 126);
        int regionY = buf.readSmart((byte) 95);
        int subX = buf.readSmart((byte) 35);
        int subY = buf.readSmart((byte) 98);
        // A chunk covers 64 tiles at offset (subX * 8, subY * 8) inside square (regionX, regionY);
        // chunk (2, 3) starts at x 16, y 24 within the square.
        for (int i = 0; i < 8; ++i) {
          for (int j = 0; j < 8; ++j) {
            decodeTile(ctx, buf, regionX, regionY, regionX * 64 + subX * 8 + i - offsetX,
                regionY * 64 + subY * 8 + j - offsetY, overlayIds, underlayIds);
          }
        }
      }
    }
    Object unused = null;

    // lightHigh and lightLow serve as the blur output for every level, so each level's colours are
    // copied into its tiles before the next level writes over them.
    lightHigh = new byte[regionWidth * regionHeight];
    lightLow = new short[regionWidth * regionHeight];
    for (int level = 0; level < 3; level++) {
      // A fresh scratch grid per level keeps one level's types from blurring into another's.
      byte[] scratch = new byte[regionWidth * regionHeight];
      for (int i = 0; i < tileLocations[level].length; i++) {
        for (int j = 0; j < tileLocations[level][0].length; j++) {
          ArrayList list = tileLocations[level][i][j];
          if (list == null) {
            continue;
          }
          for (SceneTileData tile : (ArrayList<SceneTileData>) list) {
            // tile.flags and tile.maxLevel serve as the x and y within square (i, j), and the
            // tile's baseHeight, cut to a byte, is the type the blur reads.
            scratch[i * 64 + tile.flags + (j * 64 + tile.maxLevel) * regionWidth] = (byte) tile.baseHeight;
          }
        }
      }
      // originX goes in as the shade base and originY as the shade offset.
      shadeTiles(scratch, lightHigh, lightLow, originX, originY);
      for (int i = 0; i < tileLocations[level].length; i++) {
        for (int j = 0; j < tileLocations[level][0].length; j++) {
          ArrayList list = tileLocations[level][i][j];
          if (list == null) {
            continue;
          }
          for (SceneTileData tile : (ArrayList<SceneTileData>) list) {
            int index = i * 64 + tile.flags + (j * 64 + tile.maxLevel) * regionWidth;
            // baseHeight is replaced by the blurred colour, made opaque unless it is 0, and the
            // draw passes later pass it on as the tile colour.
            tile.baseHeight = (lightHigh[index] & 255) << 16 | lightLow[index] & 65535;
            if (tile.baseHeight != 0) {
              tile.baseHeight |= 0xff000000;
            }
          }
        }
      }
    }

    // The ground is blurred last, so the cells this pass writes hold ground colours when drawing
    // starts.
    shadeTiles(tileShapes, lightHigh, lightLow, originX, originY);
    // tileShapes is released once shaded, so decoding again needs freshly allocated arrays.
    tileShapes = null;
    // Entities are queued only after decoding has filled both tileObjects and the location lists.
    registerTileObjects();
  }

  /**
   * Paints a cell the same way as drawTileDecor, from the fill rules down to the kinds and
   * rotations of its line marks.
   */
  static void drawTileDecorMain(RenderContext ctx, int x, int y, int width, int height,
      int tileColor, int decorIndex, int packed, int[] ids, byte[] types,
      boolean force) {
    if (force || tileColor != 0 || decorIndex > 0) {
      if (decorIndex == 0) {
        ctx.fillRect(x, y, width, height, tileColor, 0);
      } else {
        int shape = packed & 63;
        // A cell under two pixels wide or tall is too small for a shape mask, so it gets a solid
        // fill in the palette colour.
        if (shape == 0 || width <= 1 || height <= 1) {
          int color = palette[decorIndex];
          if (force || color != 0) {
            ctx.fillRect(x, y, width, height, color, 0);
          }
        } else {
          int mode = force ? 0 : 1;
          // Shape masks come from viewMatrix at halfZoom, so viewMatrix must already hold masks
          // for the current zoom.
          ObjectDefinition.renderTile(ctx, viewMatrix, halfZoom, x, y, tileColor, palette[decorIndex],
              width, height, shape, packed >> 6 & 3, mode, 528310927);
        }
      }
    }

    if (ids == null) {
      return;
    }
    // For a one-pixel cell xEnd equals x, so right-edge marks land on the same column as left-edge
    // ones.
    int xEnd;
    if (width == 1) {
      xEnd = x;
    } else {
      xEnd = x + width - 1;
    }

    int yEnd;
    if (height == 1) {
      yEnd = y;
    } else {
      yEnd = y + height - 1;
    }
    for (int k = 0; k < ids.length; k++) {
      // Kinds other than the four compared here fall through to the next location.
      int typeId = types[k] & 63;
      if (typeId != ValueKind2.ZERO.code * 610864123 && typeId != ValueKind2.TWO.code * 610864123
          && typeId != ValueKind2.THREE.code * 610864123
          && typeId != ValueKind2.NINE.code * 610864123) {
        continue;
      }
      LocDefinition loc = objectDefs.getDefinitionChecked(ids[k], -1575981612);
      if (loc.modelIndex * 516340991 != -1) {
        continue;
      }
      // An unblocked wall-like mark stays light grey; a blocked value of exactly 1 switches to
      // red.
      int color = 0xffcccccc;
      if (loc.blocked * -1646175401 == 1) {
        color = 0xffcc0000;
      }
      // For kind NINE, rotations 0 and 2 give the same diagonal, as do 1 and 3.
      int rot = types[k] >> 6 & 3;
      if (typeId == ValueKind2.ZERO.code * 610864123) {
        if (rot == 0) {
          ctx.drawVerticalLine(x, y, height, color, 0);
        } else if (rot == 1) {
          ctx.drawHorizontalLine(x, y, width, color, 0);
        } else if (rot == 2) {
          ctx.drawVerticalLine(xEnd, y, height, color, 0);
        } else {
          ctx.drawHorizontalLine(x, yEnd, width, color, 0);
        }
      } else if (typeId == ValueKind2.TWO.code * 610864123) {
        if (rot == 0) {
          ctx.drawVerticalLine(x, y, height, 0xffffffff, 0);
          // The vertical part of a corner mark is always white; only the horizontal part takes the
          // blocked or unblocked colour.
          ctx.drawHorizontalLine(x, y, width, color, 0);
        } else if (rot == 1) {
          ctx.drawVerticalLine(xEnd, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, y, width, color, 0);
        } else if (rot == 2) {
          ctx.drawVerticalLine(xEnd, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, yEnd, width, color, 0);
        } else {
          ctx.drawVerticalLine(x, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, yEnd, width, color, 0);
        }
      } else if (typeId == ValueKind2.THREE.code * 610864123) {
        if (rot == 0) {
          ctx.drawHorizontalLine(x, y, 1, color, 0);
        } else if (rot == 1) {
          ctx.drawHorizontalLine(xEnd, y, 1, color, 0);
        } else if (rot == 2) {
          ctx.drawHorizontalLine(xEnd, yEnd, 1, color, 0);
        } else {
          ctx.drawHorizontalLine(x, yEnd, 1, color, 0);
        }
      } else if (typeId == ValueKind2.NINE.code * 610864123) {
        if (rot == 0 || rot == 2) {
          for (int step = 0; step < height; step++) {
            ctx.drawHorizontalLine(x + step, yEnd - step, 1, color, 0);
          }
        } else {
          for (int step = 0; step < height; step++) {
            ctx.drawHorizontalLine(x + step, y + step, 1, color, 0);
          }
        }
      }
    }
  }


  // Averages underlay colours over an 11x11 neighbourhood with running sums and
  // stores the resulting RGB split into a high byte and a low short.
  static void shadeTiles(byte[] types, byte[] outBytes, short[] outShorts, int shadeBase,
      int shadeOffset) {
    // For each row these hold sums over a horizontal window of columns; the inner loop then slides
    // a vertical window over the row sums, so each cell costs a fixed number of additions whatever
    // the window size.
    int[] hueSum = new int[regionHeight];
    int[] satSum = new int[regionHeight];
    int[] lightSum = new int[regionHeight];
    int[] chromaSum = new int[regionHeight];
    int[] countSum = new int[regionHeight];
    // cx starts at -5 so the first five steps only add columns 0 to 4, priming the sums before
    // output starts at cx = 0.
    for (int cx = -5; cx < regionWidth; cx++) {
      // Each step adds column cx + 5 and removes column cx - 5, leaving columns cx - 4 to cx + 5;
      // at cx = 5 column 0 has just left and the window spans 1 to 10.
      int ahead = cx + 5;
      int behind = cx - 5;
      for (int row = 0; row < regionHeight; row++) {
        if (ahead < regionWidth) {
          int t = types[ahead + row * regionWidth] & 0xff;
          // Type 0 adds nothing and is not counted, so averages cover only typed cells; type t
          // reads colour entry t - 1.
          if (t > 0) {
            HslColor hsl = underlayDefs.getEntry(t - 1, (byte) -24);
            hueSum[row] += hsl.hue * 1605582455;
            satSum[row] += hsl.saturation * -671854999;
            lightSum[row] += hsl.lightness * -1883568763;
            chromaSum[row] += hsl.chroma * 103062935;
            countSum[row]++;
          }
        }
        if (behind >= 0) {
          int t = types[behind + row * regionWidth] & 0xff;
          if (t > 0) {
            HslColor hsl = underlayDefs.getEntry(t - 1, (byte) 13);
            hueSum[row] -= hsl.hue * 1605582455;
            satSum[row] -= hsl.saturation * -671854999;
            lightSum[row] -= hsl.lightness * -1883568763;
            chromaSum[row] -= hsl.chroma * 103062935;
            countSum[row]--;
          }
        }
      }

      // Output begins at cx = 0, once the horizontal sums are primed.
      if (cx >= 0) {
        int hueRun = 0;
        int satRun = 0;
        int lightRun = 0;
        int chromaRun = 0;
        int countRun = 0;
        // The vertical pass slides the same way over the row sums, covering rows cy - 4 to cy + 5.
        for (int cy = -5; cy < regionHeight; cy++) {
          int yAhead = cy + 5;
          if (yAhead < regionHeight) {
            hueRun += hueSum[yAhead];
            satRun += satSum[yAhead];
            lightRun += lightSum[yAhead];
            chromaRun += chromaSum[yAhead];
            countRun += countSum[yAhead];
          }
          int yBehind = cy - 5;
          if (yBehind >= 0) {
            hueRun -= hueSum[yBehind];
            satRun -= satSum[yBehind];
            lightRun -= lightSum[yBehind];
            chromaRun -= chromaSum[yBehind];
            countRun -= countSum[yBehind];
          }
          // A cell is written only when its window holds a typed cell; otherwise the output keeps
          // its earlier value, which matters because loadAreaData passes the same output arrays
          // for every level.
          if (cy >= 0 && countRun > 0) {
            // A cell of type 0 with typed neighbours is set to 0, so the blur never spreads colour
            // onto untyped cells.
            if ((types[cx + cy * regionWidth] & 255) == 0) {
              int index = cx + cy * regionWidth;
              outBytes[index] = 0;
              outShorts[index] = 0;
              continue;
            }
            // Hue is the hue sum times 256 over the chroma sum, while saturation and lightness are
            // plain means over the count; a chroma sum of 0 gives packed colour 0.
            int packedHsl = chromaRun == 0 ? 0 : PixelGrid.packColor(hueRun * 256 / chromaRun,
                satRun / countRun, lightRun / countRun, (byte) -15);
            // As in tileMinimapColor, the low seven bits plus shadeOffset clamp to 0..127, (packed
            // + shadeBase) & 0xFC00 keeps bits 10 to 15 and packed & 0x380 keeps bits 7 to 9.
            int level = (packedHsl & 127) + shadeOffset;
            if (level < 0) {
              level = 0;
            } else if (level > 127) {
              level = 127;
            }
            int mixed = (packedHsl + shadeBase & 64512) + (packedHsl & 896) + level;
            int index = cx + cy * regionWidth;
            int color = ActionDispatcher.intBuffer[WidgetRegistry.lookupKey(
                CacheHolder2.scaleAlpha(mixed, 96, 43216644), 1554623282) & 0xffff];
            // Bits 24 and up are dropped; bits 16 to 23 go to outBytes and bits 0 to 15 to
            // outShorts.
            outBytes[index] = (byte) (color >> 16 & 255);
            outShorts[index] = (short) (color & 65535);
          }
        }
      }
    }
  }


  /**
   * Queues an entity for each spawn the current area places: every packed offset is handed to
   * currentArea.applyAt, and when that returns true, coords[1] and coords[2] less the region
   * offsets become the entity's tile.
   */
  static void registerSpawns() {
    int[] coords = new int[3];
    for (int i = 0; i < spawns.count * -767553199; i++) {
      // Each offset packs level in bits 28 and 29, x in bits 14 to 27 and y in bits 0 to 13: (1 <<
      // 28) | (3200 << 14) | 3300 unpacks to level 1, x 3200, y 3300.
      if (currentArea.applyAt(spawns.offsets[i] >> 28 & 3, spawns.offsets[i] >> 14 & 16383,
          spawns.offsets[i] & 16383, coords, (byte) -15)) {
        // The queued id comes from pixels at the same index as the offset.
        EntityState entity = new EntityState(spawns.pixels[i]);
        entity.left = (coords[1] - offsetX) * 2133150441;
        entity.offset = (coords[2] - offsetY) * 401233989;
        entities.linkLast(entity, (byte) -22);
      }
    }
  }


  /**
   * Sets the view from world tile corners (x0, y0) and (x1, y1), made region-relative by
   * subtracting offsetX and offsetY, and the screen rectangle it maps onto. y0 is the top row and
   * y1 the bottom, so y0 must exceed y1. With offsetX 3136, x0 3200 and x1 3264 give viewX0 64 and
   * viewX1 128.
   */
  static void projectQuad(int x0, int y0, int x1, int y1, int sMinX, int sMinY, int sMaxX,
      int sMaxY) {
    viewX0 = x0 - offsetX;
    viewY0 = y0 - offsetY;
    viewX1 = x1 - offsetX;
    viewY1 = y1 - offsetY;
    screenMinX = sMinX;
    screenMinY = sMinY;
    screenMaxX = sMaxX;
    screenMaxY = sMaxY;
  }


  /**
   * Draws the scene with steps that stretch the view over the screen rectangle, both set by
   * projectQuad. Each step is pixels per tile in 16.16 fixed point: 512 screen pixels over 64
   * columns give (512 << 16) / 64 = 0x80000, eight pixels per tile. Equal view edges divide by
   * zero and throw ArithmeticException, and screen spans of 32768 or more overflow the shift.
   */
  static void commitFrame(RenderContext ctx) {
    int spanX = viewX1 - viewX0;
    int spanY = viewY0 - viewY1;
    drawSceneTiles(ctx,
        (screenMaxX - screenMinX << 16) / spanX,
        (screenMaxY - screenMinY << 16) / spanY, 0, 0);
  }

  // Draws ground tiles first, then object sprites, then the upper-level locations.
  static void drawSceneTiles(RenderContext ctx, int stepX, int stepY, int baseX, int baseY) {
    // One extra column and row are drawn when the far edge lies inside the region, so the partly
    // visible edge tile is not lost.
    int countX = viewX1 - viewX0;
    int countY = viewY0 - viewY1;
    if (viewX1 < regionWidth) {
      countX++;
    }
    if (viewY0 < regionHeight) {
      countY++;
    }

    // Ground pass: one forced cell per visible tile, so the ground covers the whole view before
    // anything else is drawn.
    for (int col = 0; col < countX; col++) {
      // Each cell runs from its own scaled start to the next one's, so cells meet without gaps; at
      // 1.5 pixels per tile (0x18000) columns 0, 1 and 2 start at 0, 1 and 3, giving widths 1 and
      // 2.
      int sx = (baseX + stepX * col >> 16) + screenMinX;
      int sw = (baseX + stepX * (col + 1) >> 16) + screenMinX - sx;
      // At steps under a pixel some columns come out 0 pixels wide and are skipped.
      if (sw <= 0) {
        continue;
      }
      int tileX = viewX0 + col;
      // Columns outside the region get the background in every row.
      if (tileX < 0 || tileX >= regionWidth) {
        for (int row = 0; row < countY; row++) {
          int sy = screenMaxY - (baseY + stepY * (row + 1) >> 16);
          int sh = screenMaxY - (baseY + stepY * row >> 16) - sy;
          int fill;
          // The background is the area's depth as an opaque colour unless it is -1; otherwise
          // 4-tile blocks alternate 0xff4b5368 with the palette entry at mapData's value plus one,
          // switching where bit 2 of col + viewX0 and of row + viewY0 differ.
          if (currentArea.depth * -1408906821 != -1) {
            fill = 0xff000000 | currentArea.depth * -1408906821;
          } else if ((col + viewX0 & 4) != (row + viewY0 & 4)) {
            fill = 0xff4b5368;
          } else {
            fill = palette[mapData.value * -528619831 + 1];
          }
          // A palette entry of 0 would leave the cell unpainted, so it is replaced by opaque
          // black.
          if (fill == 0) {
            fill = 0xff000000;
          }
          ctx.fillRect(sx, sy, sw, sh, fill, 0);
        }
        continue;
      }

      for (int row = 0; row < countY; row++) {
        int sy = screenMaxY - (baseY + stepY * (row + 1) >> 16);
        int sh = screenMaxY - (baseY + stepY * row >> 16) - sy;
        if (sh <= 0) {
          continue;
        }
        // Rows count up from viewY1, and screen y is screenMaxY less the scaled row, so later rows
        // sit higher on the screen.
        int tileY = row + viewY1;
        // index is read only inside the range check or on branches needing a colour, decor or
        // object, which out-of-range rows never have.
        int index = tileX + tileY * regionWidth;
        int colorA = 0;
        int shadeB = 0;
        Object obj = null;
        if (tileY >= 0 && tileY < regionHeight) {
          // The blurred ground colour is rebuilt from its two parts and made opaque unless it is
          // 0.
          colorA = (lightHigh[index] & 255) << 16 | lightLow[index] & 65535;
          if (colorA != 0) {
            colorA |= 0xff000000;
          }
          shadeB = tileAlphas[index] & 255;
          obj = tileObjects[index];
        }
        // A tile with no colour, decor or objects shows the same background as the area outside
        // the region.
        if (colorA == 0 && shadeB == 0 && obj == null) {
          int fill;
          if (currentArea.depth * -1408906821 != -1) {
            fill = 0xff000000 | currentArea.depth * -1408906821;
          } else if ((col + viewX0 & 4) != (row + viewY0 & 4)) {
            fill = 0xff4b5368;
          } else {
            fill = palette[mapData.value * -528619831 + 1];
          }
          if (fill == 0) {
            fill = 0xff000000;
          }
          ctx.fillRect(sx, sy, sw, sh, fill, 0);
        } else if (obj != null) {
          if (obj instanceof ArrayPair) {
            ArrayPair pair = (ArrayPair) obj;
            if (pair != null) {
              drawTileDecorLayer(ctx, sx, sy, sw, sh, colorA, shadeB, tileRotations[index],
                  pair.ints, pair.bytes, true);
            }
          } else {
            Integer boxed = (Integer) obj;
            // A lone boxed id is copied into the shared one-element arrays so a single draw call
            // handles both object forms.
            singleObject[0] = boxed;
            singleSubtype[0] = tileSubtypes[index];
            drawTileDecorLayer(ctx, sx, sy, sw, sh, colorA, shadeB, tileRotations[index],
                singleObject, singleSubtype, true);
          }
        } else {
          drawTileDecorLayer(ctx, sx, sy, sw, sh, colorA, shadeB, tileRotations[index],
              null, null, true);
        }
      }
    }

    // Sprite pass: drawObjectSprites can draw wider and taller than a cell, so tiles up to 16
    // beyond each view edge are visited and may reach into view; running after the ground pass
    // puts sprites on top.
    for (int col = -16; col < countX + 16; col++) {
      int sx = (baseX + stepX * col >> 16) + screenMinX;
      int sw = (baseX + stepX * (col + 1) >> 16) + screenMinX - sx;
      if (sw <= 0) {
        continue;
      }
      int tileX = col + viewX0;
      if (tileX < 0 || tileX >= regionWidth) {
        continue;
      }

      for (int row = -16; row < countY + 16; row++) {
        int sy = screenMaxY - (baseY + stepY * (row + 1) >> 16);
        int sh = screenMaxY - (baseY + stepY * row >> 16) - sy;
        if (sh <= 0) {
          continue;
        }
        int tileY = row + viewY1;
        if (tileY < 0 || tileY >= regionHeight) {
          continue;
        }
        Object obj = tileObjects[tileX + tileY * regionWidth];
        if (obj != null) {
          if (obj instanceof ArrayPair) {
            ArrayPair pair = (ArrayPair) obj;
            if (pair != null) {
              drawObjectSprites(ctx, sx, sy, sw, sh, pair.ints, pair.bytes);
            }
          } else {
            Integer boxed = (Integer) obj;
            singleObject[0] = boxed;
            singleSubtype[0] = tileSubtypes[tileX + tileY * regionWidth];
            drawObjectSprites(ctx, sx, sy, sw, sh, singleObject, singleSubtype);
          }
        } else {
          // drawObjectSprites returns at once for null ids, so empty tiles cost only the call.
          drawObjectSprites(ctx, sx, sy, sw, sh, null, null);
        }
      }
    }
    // Upper-level pass: only the 64-tile squares overlapping the view, clamped to the grid, are
    // walked.
    int startX = viewX0 >> 6;
    int startY = viewY1 >> 6;
    if (startX < 0) {
      startX = 0;
    }
    if (startY < 0) {
      startY = 0;
    }
    int endX = viewX1 >> 6;
    int endY = viewY0 >> 6;
    if (endX >= tileLocations[0].length) {
      endX = tileLocations[0].length - 1;
    }
    if (endY >= tileLocations[0][0].length) {
      endY = tileLocations[0][0].length - 1;
    }
    // Each level draws its marks and then its sprites before the next level starts, so higher
    // levels cover lower ones.
    for (int level = 0; level < 3; level++) {
      for (int gx = startX; gx <= endX; gx++) {
        for (int gy = startY; gy <= endY; gy++) {
          ArrayList list = tileLocations[level][gx][gy];
          if (list == null) {
            continue;
          }
          // baseTileX is the square's world x; adding tile.flags and removing offsetX and viewX0
          // gives the column in the view, so square 1 with offsetX 3136, tile.flags 5 and viewX0
          // 64 gives 3205 - 3136 - 64 = 5.
          int baseTileX = (gx + (offsetX >> 6)) * 64;
          int baseTileY = (gy + (offsetY >> 6)) * 64;
          for (SceneTileData tile : (ArrayList<SceneTileData>) list) {
            int localX = baseTileX + tile.flags - offsetX - viewX0;
            int localY = baseTileY + tile.maxLevel - offsetY - viewY1;
            int sx = (baseX + stepX * localX >> 16) + screenMinX;
            int sx2 = (baseX + stepX * (localX + 1) >> 16) + screenMinX;
            int sy = screenMaxY - (baseY + stepY * (localY + 1) >> 16);
            // Upper cells are unforced, so a 0 colour or palette entry lets the layers below show;
            // baseHeight is the colour loadAreaData wrote back, shadowLevel the palette index and
            // minLevel the packed shape.
            drawTileDecorLayer(ctx, sx, sy, sx2 - sx,
                screenMaxY - (baseY + stepY * localY >> 16) - sy, tile.baseHeight,
                tile.shadowLevel & 255, tile.minLevel, tile.colorIndices, tile.shadowData,
                false);
          }
        }
      }

      for (int gx = startX; gx <= endX; gx++) {
        for (int gy = startY; gy <= endY; gy++) {
          ArrayList list = tileLocations[level][gx][gy];
          if (list == null) {
            continue;
          }
          int baseTileX = (gx + (offsetX >> 6)) * 64;
          int baseTileY = (gy + (offsetY >> 6)) * 64;
          for (SceneTileData tile : (ArrayList<SceneTileData>) list) {
            int localX = baseTileX + tile.flags - offsetX - viewX0;
            int localY = baseTileY + tile.maxLevel - offsetY - viewY1;
            int sx = (baseX + stepX * localX >> 16) + screenMinX;
            int sx2 = (baseX + stepX * (localX + 1) >> 16) + screenMinX;
            int sy = screenMaxY - (baseY + stepY * (localY + 1) >> 16);
            drawObjectSprites(ctx, sx, sy, sx2 - sx,
                screenMaxY - (baseY + stepY * localY >> 16) - sy, tile.colorIndices,
                tile.shadowData);
          }
        }
      }
    }
  }


  /**
   * The draw passes in this class use this method for every cell, ground and upper levels alike. A
   * forced call always paints something; an unforced call with no colour and no decor index paints
   * no fill but may still draw line marks.
   */
  static void drawTileDecorLayer(RenderContext ctx, int x, int y, int width, int height,
      int tileColor, int decorIndex, int packed, int[] ids, byte[] types,
      boolean force) {
    if (force || tileColor != 0 || decorIndex > 0) {
      if (decorIndex == 0) {
        // With decor index 0 the cell takes tileColor, which may be 0 on a forced ground cell.
        ctx.fillRect(x, y, width, height, tileColor, 0);
      } else {
        int shape = packed & 63;
        // Shape 0 means a plain square, filled in the palette colour without a mask.
        if (shape == 0 || width <= 1 || height <= 1) {
          int color = palette[decorIndex];
          if (force || color != 0) {
            ctx.fillRect(x, y, width, height, color, 0);
          }
        } else {
          int mode = force ? 0 : 1;
          // renderTile receives both colours, the shape and its rotation, so it can mix the ground
          // colour with the palette colour inside the mask.
          ObjectDefinition.renderTile(ctx, viewMatrix, halfZoom, x, y, tileColor, palette[decorIndex],
              width, height, shape, packed >> 6 & 3, mode, 1654571669);
        }
      }
    }

    // ids and types are parallel arrays of equal length; a null ids skips the marks.
    if (ids == null) {
      return;
    }
    int xEnd;
    if (width == 1) {
      xEnd = x;
    } else {
      xEnd = x + width - 1;
    }

    int yEnd;
    if (height == 1) {
      yEnd = y;
    } else {
      yEnd = y + height - 1;
    }
    // Locations are handled in array order, so a later mark on the same pixels covers an earlier
    // one.
    for (int k = 0; k < ids.length; k++) {
      int typeId = types[k] & 63;
      if (typeId != ValueKind2.ZERO.code * 610864123 && typeId != ValueKind2.TWO.code * 610864123
          && typeId != ValueKind2.THREE.code * 610864123
          && typeId != ValueKind2.NINE.code * 610864123) {
        continue;
      }
      // Every id reaching this line is looked up even if its model index then sends it to the
      // sprite pass.
      LocDefinition loc = objectDefs.getDefinitionChecked(ids[k], -826062558);
      if (loc.modelIndex * 516340991 != -1) {
        continue;
      }
      int color = 0xffcccccc;
      if (loc.blocked * -1646175401 == 1) {
        color = 0xffcc0000;
      }
      // Rotation is read from the same type byte whose low six bits gave the kind.
      int rot = types[k] >> 6 & 3;
      if (typeId == ValueKind2.ZERO.code * 610864123) {
        if (rot == 0) {
          ctx.drawVerticalLine(x, y, height, color, 0);
        } else if (rot == 1) {
          ctx.drawHorizontalLine(x, y, width, color, 0);
        } else if (rot == 2) {
          ctx.drawVerticalLine(xEnd, y, height, color, 0);
        } else {
          ctx.drawHorizontalLine(x, yEnd, width, color, 0);
        }
      } else if (typeId == ValueKind2.TWO.code * 610864123) {
        if (rot == 0) {
          // Corner marks draw the white vertical first, so the coloured horizontal wins where they
          // share the corner pixel.
          ctx.drawVerticalLine(x, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, y, width, color, 0);
        } else if (rot == 1) {
          ctx.drawVerticalLine(xEnd, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, y, width, color, 0);
        } else if (rot == 2) {
          ctx.drawVerticalLine(xEnd, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, yEnd, width, color, 0);
        } else {
          ctx.drawVerticalLine(x, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, yEnd, width, color, 0);
        }
      } else if (typeId == ValueKind2.THREE.code * 610864123) {
        if (rot == 0) {
          ctx.drawHorizontalLine(x, y, 1, color, 0);
        } else if (rot == 1) {
          ctx.drawHorizontalLine(xEnd, y, 1, color, 0);
        } else if (rot == 2) {
          ctx.drawHorizontalLine(xEnd, yEnd, 1, color, 0);
        } else {
          ctx.drawHorizontalLine(x, yEnd, 1, color, 0);
        }
      } else if (typeId == ValueKind2.NINE.code * 610864123) {
        if (rot == 0 || rot == 2) {
          // The diagonal takes height steps in both x and y, so on a cell wider than tall it stops
          // short of xEnd.
          for (int step = 0; step < height; step++) {
            ctx.drawHorizontalLine(x + step, yEnd - step, 1, color, 0);
          }
        } else {
          for (int step = 0; step < height; step++) {
            ctx.drawHorizontalLine(x + step, y + step, 1, color, 0);
          }
        }
      }
    }
  }


  /**
   * Draws the sprites of the locations on one cell whose definitions have a model index;
   * model-less locations were drawn as lines by drawTileDecorLayer. Each sprite is anchored at the
   * cell's bottom-left and grows up and to the right.
   */
  static void drawObjectSprites(RenderContext ctx, int x, int y, int width, int height, int[] ids,
      byte[] types) {
    if (ids == null) {
      return;
    }
    for (int k = 0; k < ids.length; k++) {
      LocDefinition loc = objectDefs.getDefinitionChecked(ids[k], -1953946759);
      int modelIndex = loc.modelIndex * 516340991;
      if (modelIndex == -1) {
        continue;
      }
      // The rotation goes in only for rotatable locations and the flip only for ones with hasFlip;
      // the others get 0 and false.
      ValueEntry reader = spriteLoader.getEntry(modelIndex, (byte) 14);
      CacheEntry entry = reader.loadModelChecked(ctx,
          loc.rotatable ? types[k] >> 6 & 3 : 0,
          loc.hasFlip ? loc.variant : false, (byte) 40);
      // A null entry skips this location for the frame.
      if (entry == null) {
        continue;
      }
      // By default the size follows the entry: a cell 8 pixels wide with getHeight 12 gives (8 *
      // 12) >> 2 = 24 pixels.
      int drawW = width * entry.getHeight() >> 2;
      int drawH = height * entry.getHeight3() >> 2;
      // When the reader is enabled the size becomes the location's footprint in cells, swapped for
      // rotations 1 and 3, so sizes 2 by 3 at rotation 1 draw 3 cells wide and 2 tall.
      if (reader.enabled) {
        int sizeA = loc.sizeX * -356856315;
        int sizeB = loc.sizeY * -9281349;
        if ((types[k] >> 6 & 1) == 1) {
          int swap = sizeA;
          sizeA = sizeB;
          sizeB = swap;
        }
        drawW = sizeA * width;
        drawH = sizeB * height;
      }
      // A zero width or height draws nothing.
      if (drawW == 0 || drawH == 0) {
        continue;
      }
      // A nonzero variant draws the sprite shaded with that colour made opaque; otherwise it is
      // drawn unshaded.
      if (reader.variant * -661313473 != 0) {
        // y - drawH + height puts the sprite's bottom edge on the cell's bottom edge.
        entry.drawAlphaShaded(x, y - drawH + height, drawW, drawH, 0,
            0xff000000 | reader.variant * -661313473, 1);
      } else {
        entry.drawShadedRect(x, y - drawH + height, drawW, drawH);
      }
    }
  }


  /**
   * Projects every queued entity with the same steps commitFrame draws with and returns the queue
   * itself, not a copy; equal view edges throw as in commitFrame.
   */
  static NodeQueue collectNearby(RenderContext ctx) {
    int spanX = viewX1 - viewX0;
    int spanY = viewY0 - viewY1;
    return renderMovingEntitiesD(ctx,
        (screenMaxX - screenMinX << 16) / spanX,
        (screenMaxY - screenMinY << 16) / spanY, 0, 0);
  }

  /**
   * Any attempt to create an instance fails with an Error; the class is used only through its
   * static members.
   */
  BaseScene() throws Throwable {
    throw new Error();
  }


  /**
   * Queues one entity per placed location whose resolved id is not -1: ground objects first,
   * column by column, then upper-level locations level by level. It only appends, so running it
   * twice queues every entity twice.
   */
  static void registerTileObjects() {
    for (int x = 0; x < regionWidth; x++) {
      for (int y = 0; y < regionHeight; y++) {
        Object obj = tileObjects[x + y * regionWidth];
        if (obj != null) {
          if (obj instanceof ArrayPair) {
            ArrayPair pair = (ArrayPair) obj;
            if (pair != null) {
              for (int k = 0; k < pair.ints.length; k++) {
                LocDefinition loc =
                    objectDefs.getDefinitionChecked(pair.ints[k], -1812193343);
                int id = loc.objectId * 215597849;
                // A location with morph ids is queued under the variant resolveVariant picks from
                // mapContext; if that returns null the base id stays.
                if (loc.morphIds != null) {
                  LocDefinition loc2 = loc.resolveVariant(mapContext, -713363535);
                  if (loc2 != null) {
                    id = loc2.objectId * 215597849;
                  }
                }
                // An id of -1 queues nothing.
                if (id != -1) {
                  EntityState entity = new EntityState(id);
                  entity.left = x * 2133150441;
                  entity.offset = y * 401233989;
                  entities.linkLast(entity, (byte) -33);
                }
              }
            }
          } else {
            Integer boxed = (Integer) obj;
            LocDefinition loc = objectDefs.getDefinitionChecked(boxed, -1040794886);
            int id = loc.objectId * 215597849;
            if (loc.morphIds != null) {
              LocDefinition loc2 = loc.resolveVariant(mapContext, -713363535);
              if (loc2 != null) {
                id = loc2.objectId * 215597849;
              }
            }
            if (id != -1) {
              EntityState entity = new EntityState(id);
              entity.left = x * 2133150441;
              entity.offset = y * 401233989;
              entities.linkLast(entity, (byte) -82);
            }
          }
        }
      }
    }

    for (int level = 0; level < 3; level++) {
      for (int gx = 0; gx < tileLocations[0].length; gx++) {
        for (int gy = 0; gy < tileLocations[0][0].length; gy++) {
          ArrayList list = tileLocations[level][gx][gy];
          if (list == null) {
            continue;
          }
          for (SceneTileData tile : (ArrayList<SceneTileData>) list) {
            // Upper tiles without locations have null colorIndices and are skipped; for those with
            // locations, colorIndices holds the ids and shadowData the type bytes.
            if (tile.colorIndices == null) {
              continue;
            }
            for (int k = 0; k < tile.colorIndices.length; k++) {
              LocDefinition loc =
                  objectDefs.getDefinitionChecked(tile.colorIndices[k], -1625238753);
              int id = loc.objectId * 215597849;
              if (loc.morphIds != null) {
                LocDefinition loc2 = loc.resolveVariant(mapContext, -713363535);
                if (loc2 != null) {
                  id = loc2.objectId * 215597849;
                }
              }
              if (id != -1) {
                EntityState entity = new EntityState(id);
                // The tile is rebuilt from the square origin and the in-square x; when offsetX is
                // a multiple of 64 this is simply gx * 64 + tile.flags.
                entity.left = ((gx + (offsetX >> 6)) * 64 + tile.flags - offsetX)
                    * 2133150441;
                entity.offset = ((gy + (offsetY >> 6)) * 64 + tile.maxLevel - offsetY)
                    * 401233989;
                entities.linkLast(entity, (byte) -87);
              }
            }
          }
        }
      }
    }
  }


  /**
   * Gives the same box-blurred, split colours as shadeTiles for the same inputs; the window,
   * weights, clamping and output layout are unchanged.
   */
  static void blurTileLightWide(byte[] types, byte[] outBytes, short[] outShorts,
      int shadeBase, int shadeOffset) {
    // These sums are local and rebuilt each call, so calls share nothing except the output arrays.
    int[] hueSum = new int[regionHeight];
    int[] satSum = new int[regionHeight];
    int[] lightSum = new int[regionHeight];
    int[] chromaSum = new int[regionHeight];
    int[] countSum = new int[regionHeight];
    // Because sums slide rather than being recomputed, the work is proportional to regionWidth *
    // regionHeight no matter how wide the window is.
    for (int cx = -5; cx < regionWidth; cx++) {
      int ahead = cx + 5;
      int behind = cx - 5;
      for (int row = 0; row < regionHeight; row++) {
        if (ahead < regionWidth) {
          int t = types[ahead + row * regionWidth] & 0xff;
          // Type bytes are read unsigned, so values 128 to 255 select entries 127 to 254 instead
          // of going negative.
          if (t > 0) {
            HslColor hsl = underlayDefs.getEntry(t - 1, (byte) -2);
            hueSum[row] += hsl.hue * 1605582455;
            satSum[row] += hsl.saturation * -671854999;
            lightSum[row] += hsl.lightness * -1883568763;
            chromaSum[row] += hsl.chroma * 103062935;
            countSum[row]++;
          }
        }
        if (behind >= 0) {
          int t = types[behind + row * regionWidth] & 0xff;
          if (t > 0) {
            HslColor hsl = underlayDefs.getEntry(t - 1, (byte) -5);
            hueSum[row] -= hsl.hue * 1605582455;
            satSum[row] -= hsl.saturation * -671854999;
            lightSum[row] -= hsl.lightness * -1883568763;
            chromaSum[row] -= hsl.chroma * 103062935;
            countSum[row]--;
          }
        }
      }

      if (cx >= 0) {
        int hueRun = 0;
        int satRun = 0;
        int lightRun = 0;
        int chromaRun = 0;
        int countRun = 0;
        // The vertical totals restart at zero for each column, since the row sums beneath them
        // have changed.
        for (int cy = -5; cy < regionHeight; cy++) {
          int yAhead = cy + 5;
          if (yAhead < regionHeight) {
            hueRun += hueSum[yAhead];
            satRun += satSum[yAhead];
            lightRun += lightSum[yAhead];
            chromaRun += chromaSum[yAhead];
            countRun += countSum[yAhead];
          }
          int yBehind = cy - 5;
          if (yBehind >= 0) {
            hueRun -= hueSum[yBehind];
            satRun -= satSum[yBehind];
            lightRun -= lightSum[yBehind];
            chromaRun -= chromaSum[yBehind];
            countRun -= countSum[yBehind];
          }
          if (cy >= 0 && countRun > 0) {
            if ((types[cx + cy * regionWidth] & 255) == 0) {
              int index = cx + cy * regionWidth;
              outBytes[index] = 0;
              outShorts[index] = 0;
              continue;
            }
            // Division by countRun cannot hit zero here because the branch requires countRun above
            // 0; chromaRun gets its own zero check.
            int packedHsl = chromaRun == 0 ? 0 : PixelGrid.packColor(hueRun * 256 / chromaRun,
                satRun / countRun, lightRun / countRun, (byte) -104);
            int level = (packedHsl & 127) + shadeOffset;
            if (level < 0) {
              level = 0;
            } else if (level > 127) {
              level = 127;
            }
            // With packed 0x1234, shadeBase 0x400 and shadeOffset 0: (0x1634 & 0xFC00) = 0x1400
            // and 0x1234 & 0x380 = 0x200, so the mix is 0x1400 + 0x200 + 0x34 = 0x1634.
            int mixed = (packedHsl + shadeBase & 64512) + (packedHsl & 896) + level;
            int index = cx + cy * regionWidth;
            int color = ActionDispatcher.intBuffer[WidgetRegistry.lookupKey(
                CacheHolder2.scaleAlpha(mixed, 96, 43216644), -315659207) & 0xffff];
            outBytes[index] = (byte) (color >> 16 & 255);
            outShorts[index] = (short) (color & 65535);
          }
        }
      }
    }
  }


  /**
   * Produces the same output as shadeTiles for the same inputs, with the same 10 by 10 window
   * reaching four cells back and five forward.
   */
  static void blurTileLightSoft(byte[] types, byte[] outBytes, short[] outShorts,
      int shadeBase, int shadeOffset) {
    int[] hueSum = new int[regionHeight];
    int[] satSum = new int[regionHeight];
    int[] lightSum = new int[regionHeight];
    int[] chromaSum = new int[regionHeight];
    int[] countSum = new int[regionHeight];
    for (int cx = -5; cx < regionWidth; cx++) {
      int ahead = cx + 5;
      int behind = cx - 5;
      // After each column step, hueSum[row] and its partners hold that row's sums for the current
      // horizontal window.
      for (int row = 0; row < regionHeight; row++) {
        if (ahead < regionWidth) {
          int t = types[ahead + row * regionWidth] & 0xff;
          if (t > 0) {
            HslColor hsl = underlayDefs.getEntry(t - 1, (byte) -51);
            hueSum[row] += hsl.hue * 1605582455;
            satSum[row] += hsl.saturation * -671854999;
            lightSum[row] += hsl.lightness * -1883568763;
            chromaSum[row] += hsl.chroma * 103062935;
            countSum[row]++;
          }
        }
        if (behind >= 0) {
          int t = types[behind + row * regionWidth] & 0xff;
          if (t > 0) {
            HslColor hsl = underlayDefs.getEntry(t - 1, (byte) -69);
            hueSum[row] -= hsl.hue * 1605582455;
            satSum[row] -= hsl.saturation * -671854999;
            lightSum[row] -= hsl.lightness * -1883568763;
            chromaSum[row] -= hsl.chroma * 103062935;
            countSum[row]--;
          }
        }
      }

      if (cx >= 0) {
        int hueRun = 0;
        int satRun = 0;
        int lightRun = 0;
        int chromaRun = 0;
        int countRun = 0;
        // At cy = -5 the first five iterations only add rows 0 to 4, priming the vertical window
        // before output begins at cy = 0.
        for (int cy = -5; cy < regionHeight; cy++) {
          int yAhead = cy + 5;
          if (yAhead < regionHeight) {
            hueRun += hueSum[yAhead];
            satRun += satSum[yAhead];
            lightRun += lightSum[yAhead];
            chromaRun += chromaSum[yAhead];
            countRun += countSum[yAhead];
          }
          int yBehind = cy - 5;
          if (yBehind >= 0) {
            hueRun -= hueSum[yBehind];
            satRun -= satSum[yBehind];
            lightRun -= lightSum[yBehind];
            chromaRun -= chromaSum[yBehind];
            countRun -= countSum[yBehind];
          }
          if (cy >= 0 && countRun > 0) {
            // An untyped centre cell is cleared even when the rest of its window is typed.
            if ((types[cx + cy * regionWidth] & 255) == 0) {
              int index = cx + cy * regionWidth;
              outBytes[index] = 0;
              outShorts[index] = 0;
              continue;
            }
            int packedHsl = chromaRun == 0 ? 0 : PixelGrid.packColor(hueRun * 256 / chromaRun,
                satRun / countRun, lightRun / countRun, (byte) -69);
            int level = (packedHsl & 127) + shadeOffset;
            if (level < 0) {
              level = 0;
            } else if (level > 127) {
              level = 127;
            }
            int mixed = (packedHsl + shadeBase & 64512) + (packedHsl & 896) + level;
            int index = cx + cy * regionWidth;
            int color = ActionDispatcher.intBuffer[WidgetRegistry.lookupKey(
                CacheHolder2.scaleAlpha(mixed, 96, 43216644), -504255178) & 0xffff];
            // The output arrays are indexed like the input grid, x + y * regionWidth.
            outBytes[index] = (byte) (color >> 16 & 255);
            outShorts[index] = (short) (color & 65535);
          }
        }
      }
    }
  }


  /**
   * Projects every queued entity with the given steps and bases and returns the queue itself. The
   * walk uses the queue's own cursor, so the queue must not be walked again from inside the loop.
   */
  static NodeQueue drawMovingEntities(RenderContext ctx, int stepX, int stepY,
      int baseX, int baseY) {
    for (EntityState entity = (EntityState) entities.firstCursor((byte) -63); entity != null; entity =
        (EntityState) entities.nextCursorC(887197274)) {
      projectMovingEntity(ctx, entity, stepX, stepY, baseX, baseY);
    }
    return entities;
  }


  /**
   * Queues accepted spawns just as registerSpawns does; neither clears entities, so running both
   * queues each accepted spawn twice.
   */
  static void collectSpawns() {
    int[] coords = new int[3];
    for (int i = 0; i < spawns.count * -767553199; i++) {
      if (currentArea.applyAt(spawns.offsets[i] >> 28 & 3, spawns.offsets[i] >> 14 & 16383,
          spawns.offsets[i] & 16383, coords, (byte) 18)) {
        EntityState entity = new EntityState(spawns.pixels[i]);
        entity.left = (coords[1] - offsetX) * 2133150441;
        entity.offset = (coords[2] - offsetY) * 401233989;
        entities.linkLast(entity, (byte) -62);
      }
    }
  }


  /**
   * Draws the scene in the same three passes as drawSceneTiles, with its own copy of the code; the
   * frame methods in this class call drawSceneTiles.
   */
  static void drawSceneTilesC(RenderContext ctx, int stepX, int stepY, int baseX, int baseY) {
    int countX = viewX1 - viewX0;
    int countY = viewY0 - viewY1;
    if (viewX1 < regionWidth) {
      countX++;
    }
    if (viewY0 < regionHeight) {
      countY++;
    }

    // Ground pass; a nonzero base shifts every cell edge by the same fraction before it is rounded
    // down.
    for (int col = 0; col < countX; col++) {
      int sx = (baseX + stepX * col >> 16) + screenMinX;
      int sw = (baseX + stepX * (col + 1) >> 16) + screenMinX - sx;
      if (sw <= 0) {
        continue;
      }
      int tileX = viewX0 + col;
      // A tile column left or right of the region is all background, with no per-row tile lookup.
      if (tileX < 0 || tileX >= regionWidth) {
        for (int row = 0; row < countY; row++) {
          int sy = screenMaxY - (baseY + stepY * (row + 1) >> 16);
          int sh = screenMaxY - (baseY + stepY * row >> 16) - sy;
          int fill;
          // A depth of -1 selects the checkerboard; any other value is used directly as an RGB
          // colour with full alpha.
          if (currentArea.depth * -1408906821 != -1) {
            fill = 0xff000000 | currentArea.depth * -1408906821;
          } else if ((col + viewX0 & 4) != (row + viewY0 & 4)) {
            fill = 0xff4b5368;
          } else {
            fill = palette[mapData.value * -528619831 + 1];
          }
          if (fill == 0) {
            fill = 0xff000000;
          }
          ctx.fillRect(sx, sy, sw, sh, fill, 0);
        }
        continue;
      }

      for (int row = 0; row < countY; row++) {
        int sy = screenMaxY - (baseY + stepY * (row + 1) >> 16);
        int sh = screenMaxY - (baseY + stepY * row >> 16) - sy;
        if (sh <= 0) {
          continue;
        }
        int tileY = row + viewY1;
        int index = tileX + tileY * regionWidth;
        int colorA = 0;
        int shadeB = 0;
        Object obj = null;
        if (tileY >= 0 && tileY < regionHeight) {
          // A colour of 0 stays 0 rather than becoming opaque, so the empty-tile test below still
          // recognises it.
          colorA = (lightHigh[index] & 255) << 16 | lightLow[index] & 65535;
          if (colorA != 0) {
            colorA |= 0xff000000;
          }
          shadeB = tileAlphas[index] & 255;
          obj = tileObjects[index];
        }
        if (colorA == 0 && shadeB == 0 && obj == null) {
          int fill;
          if (currentArea.depth * -1408906821 != -1) {
            fill = 0xff000000 | currentArea.depth * -1408906821;
          } else if ((col + viewX0 & 4) != (row + viewY0 & 4)) {
            fill = 0xff4b5368;
          } else {
            fill = palette[mapData.value * -528619831 + 1];
          }
          if (fill == 0) {
            fill = 0xff000000;
          }
          ctx.fillRect(sx, sy, sw, sh, fill, 0);
        } else if (obj != null) {
          if (obj instanceof ArrayPair) {
            ArrayPair pair = (ArrayPair) obj;
            if (pair != null) {
              // Ground cells are forced, so even a zero colour paints the cell.
              drawTileDecorLayer(ctx, sx, sy, sw, sh, colorA, shadeB, tileRotations[index],
                  pair.ints, pair.bytes, true);
            }
          } else {
            Integer boxed = (Integer) obj;
            singleObject[0] = boxed;
            singleSubtype[0] = tileSubtypes[index];
            drawTileDecorLayer(ctx, sx, sy, sw, sh, colorA, shadeB, tileRotations[index],
                singleObject, singleSubtype, true);
          }
        } else {
          drawTileDecorLayer(ctx, sx, sy, sw, sh, colorA, shadeB, tileRotations[index],
              null, null, true);
        }
      }
    }

    // The 16-tile margin lets sprites anchored just outside the view still be drawn where they
    // reach into it.
    for (int col = -16; col < countX + 16; col++) {
      int sx = (baseX + stepX * col >> 16) + screenMinX;
      int sw = (baseX + stepX * (col + 1) >> 16) + screenMinX - sx;
      if (sw <= 0) {
        continue;
      }
      int tileX = col + viewX0;
      if (tileX < 0 || tileX >= regionWidth) {
        continue;
      }

      for (int row = -16; row < countY + 16; row++) {
        int sy = screenMaxY - (baseY + stepY * (row + 1) >> 16);
        int sh = screenMaxY - (baseY + stepY * row >> 16) - sy;
        if (sh <= 0) {
          continue;
        }
        int tileY = row + viewY1;
        // Rows outside the region are skipped here rather than filled, since the ground pass
        // already painted them.
        if (tileY < 0 || tileY >= regionHeight) {
          continue;
        }
        Object obj = tileObjects[tileX + tileY * regionWidth];
        if (obj != null) {
          if (obj instanceof ArrayPair) {
            ArrayPair pair = (ArrayPair) obj;
            if (pair != null) {
              drawObjectSprites(ctx, sx, sy, sw, sh, pair.ints, pair.bytes);
            }
          } else {
            Integer boxed = (Integer) obj;
            singleObject[0] = boxed;
            singleSubtype[0] = tileSubtypes[tileX + tileY * regionWidth];
            drawObjectSprites(ctx, sx, sy, sw, sh, singleObject, singleSubtype);
          }
        } else {
          drawObjectSprites(ctx, sx, sy, sw, sh, null, null);
        }
      }
    }
    // Squares are 64 tiles, so view edges shift right by 6 to find them; a negative edge gives a
    // negative square and is clamped to 0.
    int startX = viewX0 >> 6;
    int startY = viewY1 >> 6;
    if (startX < 0) {
      startX = 0;
    }
    if (startY < 0) {
      startY = 0;
    }
    int endX = viewX1 >> 6;
    int endY = viewY0 >> 6;
    // endX and endY are clamped to the last square, so a view running past the region edge stays
    // inside the grid.
    if (endX >= tileLocations[0].length) {
      endX = tileLocations[0].length - 1;
    }
    if (endY >= tileLocations[0][0].length) {
      endY = tileLocations[0][0].length - 1;
    }
    // Upper levels are drawn 0, 1, 2, each after the ground and sprite passes, so they always
    // cover the ground.
    for (int level = 0; level < 3; level++) {
      for (int gx = startX; gx <= endX; gx++) {
        for (int gy = startY; gy <= endY; gy++) {
          ArrayList list = tileLocations[level][gx][gy];
          if (list == null) {
            continue;
          }
          int baseTileX = (gx + (offsetX >> 6)) * 64;
          int baseTileY = (gy + (offsetY >> 6)) * 64;
          for (SceneTileData tile : (ArrayList<SceneTileData>) list) {
            int localX = baseTileX + tile.flags - offsetX - viewX0;
            int localY = baseTileY + tile.maxLevel - offsetY - viewY1;
            int sx = (baseX + stepX * localX >> 16) + screenMinX;
            int sx2 = (baseX + stepX * (localX + 1) >> 16) + screenMinX;
            int sy = screenMaxY - (baseY + stepY * (localY + 1) >> 16);
            drawTileDecorLayer(ctx, sx, sy, sx2 - sx,
                screenMaxY - (baseY + stepY * localY >> 16) - sy, tile.baseHeight,
                tile.shadowLevel & 255, tile.minLevel, tile.colorIndices, tile.shadowData,
                false);
          }
        }
      }

      for (int gx = startX; gx <= endX; gx++) {
        for (int gy = startY; gy <= endY; gy++) {
          ArrayList list = tileLocations[level][gx][gy];
          if (list == null) {
            continue;
          }
          int baseTileX = (gx + (offsetX >> 6)) * 64;
          int baseTileY = (gy + (offsetY >> 6)) * 64;
          for (SceneTileData tile : (ArrayList<SceneTileData>) list) {
            int localX = baseTileX + tile.flags - offsetX - viewX0;
            int localY = baseTileY + tile.maxLevel - offsetY - viewY1;
            int sx = (baseX + stepX * localX >> 16) + screenMinX;
            int sx2 = (baseX + stepX * (localX + 1) >> 16) + screenMinX;
            int sy = screenMaxY - (baseY + stepY * (localY + 1) >> 16);
            drawObjectSprites(ctx, sx, sy, sx2 - sx,
                screenMaxY - (baseY + stepY * localY >> 16) - sy, tile.colorIndices,
                tile.shadowData);
          }
        }
      }
    }
  }


  /**
   * Queues accepted spawns exactly as registerSpawns does.
   */
  static void collectSpawnsB() {
    int[] coords = new int[3];
    for (int i = 0; i < spawns.count * -767553199; i++) {
      // A false result from applyAt leaves the spawn out; coords is reused across spawns, and only
      // entries 1 and 2 are read.
      if (currentArea.applyAt(spawns.offsets[i] >> 28 & 3, spawns.offsets[i] >> 14 & 16383,
          spawns.offsets[i] & 16383, coords, (byte) -121)) {
        EntityState entity = new EntityState(spawns.pixels[i]);
        entity.left = (coords[1] - offsetX) * 2133150441;
        entity.offset = (coords[2] - offsetY) * 401233989;
        entities.linkLast(entity, (byte) -82);
      }
    }
  }


  /**
   * Same as commitFrame.
   */
  static void drawSceneD(RenderContext ctx) {
    int spanX = viewX1 - viewX0;
    int spanY = viewY0 - viewY1;
    // Zero bases start cells exactly at screenMinX and screenMaxY.
    drawSceneTiles(ctx,
        (screenMaxX - screenMinX << 16) / spanX,
        (screenMaxY - screenMinY << 16) / spanY, 0, 0);
  }

  // Decodes one tile; bit 0 of the flags selects the multi-layer form.
  static void decodeTile(RenderContext ctx, ByteBuffer2 buf, int regionX, int regionY, int localX, int localY, int[] overlayIds, int[] underlayIds) {
    // Bit 0 clear selects the simple form: bit 1 chooses the id list and bits 2 to 7 an index into
    // it.
    int flags = buf.readSmart((byte) 32);
    if ((flags & 1) == 0) {
      // isOverlay is 1 when bit 1 is clear; flags 20 (binary 10100) pick overlayIds at index 20 >>
      // 2 = 5.
      int isOverlay = (flags & 2) == 0 ? 1 : 0;
      int valueIndex = flags >> 2 & 63;
      // Index 62 marks an empty tile: nothing more is read, so the tile keeps its zeroed state.
      if (valueIndex == 62) {
        return;
      }
      int value;
      // Index 63 means the id follows in the stream instead of coming from a list.
      if (valueIndex == 63) {
        value = buf.readSmart((byte) 12);
      } else if (isOverlay != 0) {
        value = overlayIds[valueIndex];
      } else {
        value = underlayIds[valueIndex];
      }

      // From overlayIds the id goes to tileShapes, the type the blur reads, with no decor; from
      // underlayIds it goes to tileAlphas as the palette index, the shape byte is cleared, and one
      // more byte is read into tileShapes.
      if (isOverlay != 0) {
        tileShapes[localX + localY * regionWidth] = (byte) value;
        tileAlphas[localX + localY * regionWidth] = 0;
      } else {
        tileAlphas[localX + localY * regionWidth] = (byte) value;
        tileRotations[localX + localY * regionWidth] = 0;
        tileShapes[localX + localY * regionWidth] = buf.readByte(-1121637276);
      }
    } else {
      // Layered form: bits 1 and 2 plus one give the layer count, bit 3 adds two shade values per
      // layer and bit 4 an object count; flags 27 (binary 11011) give 2 layers with both.
      int layers = (flags >> 1 & 3) + 1;
      int hasShade = (flags & 8) != 0 ? 1 : 0;
      int hasExtra = (flags & 16) != 0 ? 1 : 0;

      for (int layer = 0; layer < layers; layer++) {
        int value = buf.readSmart((byte) 122);
        int shadeA = 0;
        int shadeB = 0;
        if (hasShade != 0) {
          shadeA = buf.readSmart((byte) 41);
          shadeB = buf.readSmart((byte) 72);
        }
        int extraCount = 0;
        if (hasExtra != 0) {
          extraCount = buf.readSmart((byte) 83);
        }
        // Layer 0 fills the ground arrays: value as the blur type, shadeA as palette index and
        // shadeB as packed shape.
        if (layer == 0) {
          tileShapes[localX + localY * regionWidth] = (byte) value;
          tileAlphas[localX + localY * regionWidth] = (byte) shadeA;
          tileRotations[localX + localY * regionWidth] = (byte) shadeB;
          // One object is kept as a boxed id with its type byte beside it, several as an
          // ArrayPair; ids are 4-byte little-endian ints, each followed by a type byte. A count of
          // 0 leaves tileObjects as it was.
          if (extraCount == 1) {
            tileObjects[localX + localY * regionWidth] = new Integer(
                buf.readIntLittleEndian(-601412806));
            tileSubtypes[localX + localY * regionWidth] = buf.readByte(2048601080);
          } else if (extraCount > 1) {
            int[] ids = new int[extraCount];
            byte[] types = new byte[extraCount];
            for (int e = 0; e < extraCount; e++) {
              ids[e] = buf.readIntLittleEndian(-601412806);
              types[e] = buf.readByte(134602617);
            }
            tileObjects[localX + localY * regionWidth] = new ArrayPair(ids, types);
          }
        } else {
          // Higher layers become SceneTileData in the list for their level and square, made on
          // first use; their objects travel inside the tile.
          int[] ids = null;
          byte[] types = null;
          if (extraCount > 0) {
            ids = new int[extraCount];
            types = new byte[extraCount];
            for (int e = 0; e < extraCount; e++) {
              ids[e] = buf.readIntLittleEndian(-601412806);
              types[e] = buf.readByte(1075222385);
            }
          }
          // The square index is the region square less the region's first square: regionX 50 with
          // offsetX 3136 gives 50 - 49 = 1.
          if (tileLocations[layer - 1][regionX - (offsetX >> 6)][regionY - (offsetY >> 6)] == null) {
            tileLocations[layer - 1][regionX - (offsetX >> 6)][regionY
                - (offsetY >> 6)] = new ArrayList<>();
          }
          // localX & 63 is the tile's x within its square, which the draw and entity code add back
          // onto the square's origin.
          SceneTileData tile = new SceneTileData(localX & 63, localY & 63, value, shadeA, shadeB, ids, types);
          tileLocations[layer - 1][regionX - (offsetX >> 6)][regionY - (offsetY >> 6)].add(tile);
        }
      }
    }
  }

  /**
   * Paints a cell the same way as drawTileDecorLayer, with its own copy of the code: fill or shape
   * first, then line marks for model-less locations of the four marked kinds.
   */
  static void drawTileDecorA(RenderContext ctx, int x, int y, int width, int height, int tileColor, int decorIndex, int packed, int[] ids, byte[] types, boolean force) {
    if (force || tileColor != 0 || decorIndex > 0) {
      if (decorIndex == 0) {
        ctx.fillRect(x, y, width, height, tileColor, 0);
      } else {
        int shape = packed & 63;
        // Thin cells and shape 0 both take a solid palette fill, skipped when the colour is 0 and
        // the call is unforced.
        if (shape == 0 || width <= 1 || height <= 1) {
          int color = palette[decorIndex];
          if (force || color != 0) {
            ctx.fillRect(x, y, width, height, color, 0);
          }
        } else {
          int mode = force ? 0 : 1;
          ObjectDefinition.renderTile(ctx, viewMatrix, halfZoom, x, y, tileColor, palette[decorIndex],
              width, height, shape, packed >> 6 & 3, mode, -1662379158);
        }
      }
    }

    if (ids == null) {
      return;
    }
    int xEnd;
    // xEnd is x + width - 1, which for width 1 is x itself.
    if (width == 1) {
      xEnd = x;
    } else {
      xEnd = x + width - 1;
    }

    int yEnd;
    if (height == 1) {
      yEnd = y;
    } else {
      yEnd = y + height - 1;
    }
    for (int k = 0; k < ids.length; k++) {
      int typeId = types[k] & 63;
      if (typeId != ValueKind2.ZERO.code * 610864123 && typeId != ValueKind2.TWO.code * 610864123
          && typeId != ValueKind2.THREE.code * 610864123
          && typeId != ValueKind2.NINE.code * 610864123) {
        continue;
      }
      LocDefinition loc = objectDefs.getDefinitionChecked(ids[k], -2004552968);
      // A location with a model index belongs to the sprite pass and draws no mark here.
      if (loc.modelIndex * 516340991 != -1) {
        continue;
      }
      int color = 0xffcccccc;
      if (loc.blocked * -1646175401 == 1) {
        color = 0xffcc0000;
      }
      // Rotation 0 to 3 picks an edge, corner or diagonal direction as in drawTileDecorLayer.
      int rot = types[k] >> 6 & 3;
      if (typeId == ValueKind2.ZERO.code * 610864123) {
        if (rot == 0) {
          ctx.drawVerticalLine(x, y, height, color, 0);
        } else if (rot == 1) {
          ctx.drawHorizontalLine(x, y, width, color, 0);
        } else if (rot == 2) {
          ctx.drawVerticalLine(xEnd, y, height, color, 0);
        } else {
          ctx.drawHorizontalLine(x, yEnd, width, color, 0);
        }
      } else if (typeId == ValueKind2.TWO.code * 610864123) {
        if (rot == 0) {
          ctx.drawVerticalLine(x, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, y, width, color, 0);
        } else if (rot == 1) {
          ctx.drawVerticalLine(xEnd, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, y, width, color, 0);
        } else if (rot == 2) {
          ctx.drawVerticalLine(xEnd, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, yEnd, width, color, 0);
        } else {
          ctx.drawVerticalLine(x, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, yEnd, width, color, 0);
        }
      } else if (typeId == ValueKind2.THREE.code * 610864123) {
        if (rot == 0) {
          ctx.drawHorizontalLine(x, y, 1, color, 0);
        } else if (rot == 1) {
          ctx.drawHorizontalLine(xEnd, y, 1, color, 0);
        } else if (rot == 2) {
          ctx.drawHorizontalLine(xEnd, yEnd, 1, color, 0);
        } else {
          ctx.drawHorizontalLine(x, yEnd, 1, color, 0);
        }
      } else if (typeId == ValueKind2.NINE.code * 610864123) {
        // Each diagonal pixel is a one-pixel horizontal line.
        if (rot == 0 || rot == 2) {
          for (int step = 0; step < height; step++) {
            ctx.drawHorizontalLine(x + step, yEnd - step, 1, color, 0);
          }
        } else {
          for (int step = 0; step < height; step++) {
            ctx.drawHorizontalLine(x + step, y + step, 1, color, 0);
          }
        }
      }
    }
  }

  /**
   * Paints a cell with the same rules as drawTileDecorLayer, in its own copy of the code.
   */
  static void drawTileDecorB(RenderContext ctx, int x, int y, int width, int height, int tileColor, int decorIndex, int packed, int[] ids, byte[] types, boolean force) {
    if (force || tileColor != 0 || decorIndex > 0) {
      if (decorIndex == 0) {
        ctx.fillRect(x, y, width, height, tileColor, 0);
      } else {
        int shape = packed & 63;
        if (shape == 0 || width <= 1 || height <= 1) {
          int color = palette[decorIndex];
          if (force || color != 0) {
            ctx.fillRect(x, y, width, height, color, 0);
          }
        } else {
          // Forced calls pass mode 0 and unforced ones mode 1 to renderTile.
          int mode = force ? 0 : 1;
          ObjectDefinition.renderTile(ctx, viewMatrix, halfZoom, x, y, tileColor, palette[decorIndex],
              width, height, shape, packed >> 6 & 3, mode, -400159428);
        }
      }
    }

    if (ids == null) {
      return;
    }
    int xEnd;
    if (width == 1) {
      xEnd = x;
    } else {
      xEnd = x + width - 1;
    }

    int yEnd;
    if (height == 1) {
      yEnd = y;
    } else {
      yEnd = y + height - 1;
    }
    for (int k = 0; k < ids.length; k++) {
      int typeId = types[k] & 63;
      if (typeId != ValueKind2.ZERO.code * 610864123 && typeId != ValueKind2.TWO.code * 610864123
          && typeId != ValueKind2.THREE.code * 610864123
          && typeId != ValueKind2.NINE.code * 610864123) {
        continue;
      }
      // Each id is looked up before its model index is checked, so only definitions without one
      // reach the drawing.
      LocDefinition loc = objectDefs.getDefinitionChecked(ids[k], -1504988907);
      if (loc.modelIndex * 516340991 != -1) {
        continue;
      }
      int color = 0xffcccccc;
      // Blocked value 1 turns the mark red; any other value keeps it light grey.
      if (loc.blocked * -1646175401 == 1) {
        color = 0xffcc0000;
      }
      int rot = types[k] >> 6 & 3;
      if (typeId == ValueKind2.ZERO.code * 610864123) {
        if (rot == 0) {
          ctx.drawVerticalLine(x, y, height, color, 0);
        } else if (rot == 1) {
          ctx.drawHorizontalLine(x, y, width, color, 0);
        } else if (rot == 2) {
          ctx.drawVerticalLine(xEnd, y, height, color, 0);
        } else {
          ctx.drawHorizontalLine(x, yEnd, width, color, 0);
        }
      } else if (typeId == ValueKind2.TWO.code * 610864123) {
        if (rot == 0) {
          ctx.drawVerticalLine(x, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, y, width, color, 0);
        } else if (rot == 1) {
          ctx.drawVerticalLine(xEnd, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, y, width, color, 0);
        } else if (rot == 2) {
          ctx.drawVerticalLine(xEnd, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, yEnd, width, color, 0);
        } else {
          ctx.drawVerticalLine(x, y, height, 0xffffffff, 0);
          ctx.drawHorizontalLine(x, yEnd, width, color, 0);
        }
      } else if (typeId == ValueKind2.THREE.code * 610864123) {
        if (rot == 0) {
          ctx.drawHorizontalLine(x, y, 1, color, 0);
        } else if (rot == 1) {
          ctx.drawHorizontalLine(xEnd, y, 1, color, 0);
        } else if (rot == 2) {
          ctx.drawHorizontalLine(xEnd, yEnd, 1, color, 0);
        } else {
          ctx.drawHorizontalLine(x, yEnd, 1, color, 0);
        }
      } else if (typeId == ValueKind2.NINE.code * 610864123) {
        if (rot == 0 || rot == 2) {
          for (int step = 0; step < height; step++) {
            ctx.drawHorizontalLine(x + step, yEnd - step, 1, color, 0);
          }
        } else {
          for (int step = 0; step < height; step++) {
            ctx.drawHorizontalLine(x + step, y + step, 1, color, 0);
          }
        }
      }
    }
  }

  /**
   * Queues location entities exactly as registerTileObjects does; neither clears entities, so
   * running both queues every entity twice.
   */
  static void drawAllObjects() {
    for (int x = 0; x < regionWidth; x++) {
      for (int y = 0; y < regionHeight; y++) {
        // Ground objects are visited column by column, x outer, so entities queue in that order.
        Object obj = tileObjects[x + y * regionWidth];
        if (obj != null) {
          if (obj instanceof ArrayPair) {
            ArrayPair pair = (ArrayPair) obj;
            if (pair != null) {
              for (int k = 0; k < pair.ints.length; k++) {
                LocDefinition loc =
                    objectDefs.getDefinitionChecked(pair.ints[k], -1713261479);
                int id = loc.objectId * 215597849;
                if (loc.morphIds != null) {
                  LocDefinition loc2 = loc.resolveVariant(mapContext, -713363535);
                  if (loc2 != null) {
                    id = loc2.objectId * 215597849;
                  }
                }
                if (id != -1) {
                  EntityState entity = new EntityState(id);
                  entity.left = x * 2133150441;
                  entity.offset = y * 401233989;
                  entities.linkLast(entity, (byte) 0);
                }
              }
            }
          } else {
            Integer boxed = (Integer) obj;
            LocDefinition loc = objectDefs.getDefinitionChecked(boxed, -838386769);
            int id = loc.objectId * 215597849;
            if (loc.morphIds != null) {
              LocDefinition loc2 = loc.resolveVariant(mapContext, -713363535);
              if (loc2 != null) {
                id = loc2.objectId * 215597849;
              }
            }
            if (id != -1) {
              EntityState entity = new EntityState(id);
              entity.left = x * 2133150441;
              entity.offset = y * 401233989;
              entities.linkLast(entity, (byte) -37);
            }
          }
        }
      }
    }

    for (int level = 0; level < 3; level++) {
      for (int gx = 0; gx < tileLocations[0].length; gx++) {
        for (int gy = 0; gy < tileLocations[0][0].length; gy++) {
          ArrayList list = tileLocations[level][gx][gy];
          if (list == null) {
            continue;
          }
          for (SceneTileData tile : (ArrayList<SceneTileData>) list) {
            if (tile.colorIndices == null) {
              continue;
            }
            for (int k = 0; k < tile.colorIndices.length; k++) {
              LocDefinition loc =
                  objectDefs.getDefinitionChecked(tile.colorIndices[k], -1769417444);
              int id = loc.objectId * 215597849;
              if (loc.morphIds != null) {
                LocDefinition loc2 = loc.resolveVariant(mapContext, -713363535);
                if (loc2 != null) {
                  id = loc2.objectId * 215597849;
                }
              }
              if (id != -1) {
                EntityState entity = new EntityState(id);
                // Upper-level positions are rebuilt from the square index and region offset,
                // matching the positions the draw passes use.
                entity.left = ((gx + (offsetX >> 6)) * 64 + tile.flags - offsetX)
                    * 2133150441;
                entity.offset = ((gy + (offsetY >> 6)) * 64 + tile.maxLevel - offsetY)
                    * 401233989;
                entities.linkLast(entity, (byte) -1);
              }
            }
          }
        }
      }
    }
  }


  /**
   * Gives the same blurred, split colours as shadeTiles for the same inputs and writes only cells
   * whose window holds a typed cell.
   */
  static void blurTileLight(byte[] types, byte[] outBytes, short[] outShorts,
      int shadeBase, int shadeOffset) {
    int[] hueSum = new int[regionHeight];
    int[] satSum = new int[regionHeight];
    int[] lightSum = new int[regionHeight];
    int[] chromaSum = new int[regionHeight];
    int[] countSum = new int[regionHeight];
    // Column sums are slid one column per step from cx = -5, so edge cells average over the part
    // of the window inside the region.
    for (int cx = -5; cx < regionWidth; cx++) {
      int ahead = cx + 5;
      int behind = cx - 5;
      for (int row = 0; row < regionHeight; row++) {
        if (ahead < regionWidth) {
          int t = types[ahead + row * regionWidth] & 0xff;
          if (t > 0) {
            HslColor hsl = underlayDefs.getEntry(t - 1, (byte) 83);
            hueSum[row] += hsl.hue * 1605582455;
            satSum[row] += hsl.saturation * -671854999;
            lightSum[row] += hsl.lightness * -1883568763;
            chromaSum[row] += hsl.chroma * 103062935;
            countSum[row]++;
          }
        }
        if (behind >= 0) {
          int t = types[behind + row * regionWidth] & 0xff;
          if (t > 0) {
            HslColor hsl = underlayDefs.getEntry(t - 1, (byte) -53);
            hueSum[row] -= hsl.hue * 1605582455;
            satSum[row] -= hsl.saturation * -671854999;
            lightSum[row] -= hsl.lightness * -1883568763;
            chromaSum[row] -= hsl.chroma * 103062935;
            countSum[row]--;
          }
        }
      }

      if (cx >= 0) {
        int hueRun = 0;
        int satRun = 0;
        int lightRun = 0;
        int chromaRun = 0;
        int countRun = 0;
        // The vertical slide runs per column over the row sums, giving one output per cell.
        for (int cy = -5; cy < regionHeight; cy++) {
          int yAhead = cy + 5;
          if (yAhead < regionHeight) {
            hueRun += hueSum[yAhead];
            satRun += satSum[yAhead];
            lightRun += lightSum[yAhead];
            chromaRun += chromaSum[yAhead];
            countRun += countSum[yAhead];
          }
          int yBehind = cy - 5;
          if (yBehind >= 0) {
            hueRun -= hueSum[yBehind];
            satRun -= satSum[yBehind];
            lightRun -= lightSum[yBehind];
            chromaRun -= chromaSum[yBehind];
            countRun -= countSum[yBehind];
          }
          if (cy >= 0 && countRun > 0) {
            if ((types[cx + cy * regionWidth] & 255) == 0) {
              int index = cx + cy * regionWidth;
              outBytes[index] = 0;
              outShorts[index] = 0;
              continue;
            }
            // packColor receives the chroma-weighted hue and the mean saturation and lightness.
            int packedHsl = chromaRun == 0 ? 0 : PixelGrid.packColor(hueRun * 256 / chromaRun,
                satRun / countRun, lightRun / countRun, (byte) -14);
            int level = (packedHsl & 127) + shadeOffset;
            if (level < 0) {
              level = 0;
            } else if (level > 127) {
              level = 127;
            }
            // The shade base moves bits 10 to 15 and the shade offset the low seven bits, as in
            // shadeTiles.
            int mixed = (packedHsl + shadeBase & 64512) + (packedHsl & 896) + level;
            int index = cx + cy * regionWidth;
            int color = ActionDispatcher.intBuffer[WidgetRegistry.lookupKey(
                CacheHolder2.scaleAlpha(mixed, 96, 43216644), 1276101529) & 0xffff];
            outBytes[index] = (byte) (color >> 16 & 255);
            outShorts[index] = (short) (color & 65535);
          }
        }
      }
    }
  }

  /**
   * Allocates the same zero-filled per-region arrays as allocateTiles, so the region size and
   * mapData must be set first.
   */
  static void resetTileArrays() {
    tileShapes = new byte[regionWidth * regionHeight];
    tileAlphas = new byte[regionWidth * regionHeight];
    tileRotations = new byte[regionWidth * regionHeight];
    tileObjects = new Object[regionWidth * regionHeight];
    tileSubtypes = new byte[regionWidth * regionHeight];
    tileLocations = new ArrayList[3][regionWidth >> 6][regionHeight >> 6];
    palette = new int[mapData.size * -2111685371 + 1];
  }

  /**
   * Allocates the same arrays as allocateTiles, discarding any previous ones.
   */
  static void initTileBuffers() {
    tileShapes = new byte[regionWidth * regionHeight];
    tileAlphas = new byte[regionWidth * regionHeight];
    tileRotations = new byte[regionWidth * regionHeight];
    tileObjects = new Object[regionWidth * regionHeight];
    tileSubtypes = new byte[regionWidth * regionHeight];
    tileLocations = new ArrayList[3][regionWidth >> 6][regionHeight >> 6];
    palette = new int[mapData.size * -2111685371 + 1];
  }

  /**
   * Allocates the same arrays as allocateTiles; the old arrays are simply replaced.
   */
  static void initTileStorage() {
    tileShapes = new byte[regionWidth * regionHeight];
    tileAlphas = new byte[regionWidth * regionHeight];
    tileRotations = new byte[regionWidth * regionHeight];
    tileObjects = new Object[regionWidth * regionHeight];
    tileSubtypes = new byte[regionWidth * regionHeight];
    tileLocations = new ArrayList[3][regionWidth >> 6][regionHeight >> 6];
    palette = new int[mapData.size * -2111685371 + 1];
  }

  /**
   * Fills palette slots 1 to mapData's size, slot i + 1 holding config i's colour; slot 0 stays 0.
   * x becomes tileMinimapColor's y and y its shade, and the palette must already be allocated at
   * the right size.
   */
  static void fillMinimapPalette(SampleSource sampler, int x, int y) {
    for (int i = 0; i < mapData.size * -2111685371; i++) {
      palette[i + 1] = tileMinimapColor(sampler, i, x, y);
    }
  }

  /**
   * Allocates the same arrays as allocateTiles.
   */
  static void createTileArrays() {
    tileShapes = new byte[regionWidth * regionHeight];
    tileAlphas = new byte[regionWidth * regionHeight];
    tileRotations = new byte[regionWidth * regionHeight];
    tileObjects = new Object[regionWidth * regionHeight];
    tileSubtypes = new byte[regionWidth * regionHeight];
    tileLocations = new ArrayList[3][regionWidth >> 6][regionHeight >> 6];
    palette = new int[mapData.size * -2111685371 + 1];
  }

  /**
   * Releases the same arrays as clearTiles.
   */
  static void releaseTiles() {
    tileShapes = null;
    lightHigh = null;
    lightLow = null;
    tileAlphas = null;
    tileRotations = null;
    tileObjects = null;
    tileSubtypes = null;
    tileLocations = (ArrayList[][][]) null;
    palette = null;
  }

  /**
   * Releases the same arrays as clearTiles, keeping viewMatrix and the area table.
   */
  static void freeTileArrays() {
    tileShapes = null;
    lightHigh = null;
    lightLow = null;
    tileAlphas = null;
    tileRotations = null;
    tileObjects = null;
    tileSubtypes = null;
    tileLocations = (ArrayList[][][]) null;
    palette = null;
  }

  /**
   * Releases the same arrays as clearTiles.
   */
  static void clearTileData() {
    tileShapes = null;
    lightHigh = null;
    lightLow = null;
    tileAlphas = null;
    tileRotations = null;
    tileObjects = null;
    tileSubtypes = null;
    tileLocations = (ArrayList[][][]) null;
    palette = null;
  }

  /**
   * Releases the same arrays as clearTiles.
   */
  static void discardTiles() {
    tileShapes = null;
    lightHigh = null;
    lightLow = null;
    tileAlphas = null;
    tileRotations = null;
    tileObjects = null;
    tileSubtypes = null;
    tileLocations = (ArrayList[][][]) null;
    palette = null;
  }

  /**
   * Releases the same arrays as clearTiles.
   */
  static void nullTileArrays() {
    tileShapes = null;
    lightHigh = null;
    lightLow = null;
    tileAlphas = null;
    tileRotations = null;
    tileObjects = null;
    tileSubtypes = null;
    tileLocations = (ArrayList[][][]) null;
    palette = null;
  }

  /**
   * Makes the area under id current, as setArea does.
   */
  static void selectArea(int id) {
    currentArea = (RegionCollision) areas.get(id);
  }

  /**
   * Same projection as projectEntity, with stepX and stepY as the 16.16 steps and baseX and baseY
   * as the sub-pixel bases.
   */
  static void projectEntityC(RenderContext ctx, EntityState entity, int stepX, int stepY,
      int baseX, int baseY) {
    entity.weight = (screenMinX + (baseX + stepX * (entity.left * -2010239655 - viewX0) >> 16)) * -1083788925;
    entity.extra = (screenMaxY - (baseY + stepY * (entity.offset * 796064397 - viewY1) >> 16)) * 1511372949;
  }

  /**
   * Finds the first member area containing (x, y) in table order, as findArea does.
   */
  public static RegionCollision findAreaByKey(int x, int y) {
    for (RegionCollision region = (RegionCollision) areas.first((byte) 31); region != null;
        region = (RegionCollision) areas.next(1597281685)) {
      if (region.members && region.containsChecked(x, y, (byte) 73)) {
        return region;
      }
    }
    return null;
  }

  /**
   * Same search as findArea, returning null when no member area contains the point.
   */
  public static RegionCollision findAreaByCoords(int x, int y) {
    for (RegionCollision region = (RegionCollision) areas.first((byte) -56); region != null;
        region = (RegionCollision) areas.next(1597281685)) {
      if (region.members && region.containsChecked(x, y, (byte) 67)) {
        return region;
      }
    }
    return null;
  }


  /**
   * Same as projectQuad.
   */
  static void setViewRegion(int x0, int y0, int x1, int y1, int sMinX, int sMinY, int sMaxX,
      int sMaxY) {
    viewX0 = x0 - offsetX;
    // y values become relative to offsetY just as x values do to offsetX.
    viewY0 = y0 - offsetY;
    viewX1 = x1 - offsetX;
    viewY1 = y1 - offsetY;
    screenMinX = sMinX;
    screenMinY = sMinY;
    screenMaxX = sMaxX;
    screenMaxY = sMaxY;
  }


  static void decodeTileB(RenderContext ctx, ByteBuffer2 buf, int regionX, int regionY, int localX,
      int localY, int[] overlayIds, int[] underlayIds) {
    // Decodes one tile from the stream exactly as decodeTile does, writing the same arrays and
    // lists.
    int flags = buf.readSmart((byte) 119);
    if ((flags & 1) == 0) {
      int isOverlay = (flags & 2) == 0 ? 1 : 0;
      int valueIndex = flags >> 2 & 63;
      // Index 62 returns before reading anything more, so the next tile's flags follow at once.
      if (valueIndex == 62) {
        return;
      }
      int value;
      if (valueIndex == 63) {
        value = buf.readSmart((byte) 27);
      } else if (isOverlay != 0) {
        value = overlayIds[valueIndex];
      } else {
        value = underlayIds[valueIndex];
      }

      if (isOverlay != 0) {
        tileShapes[localX + localY * regionWidth] = (byte) value;
        tileAlphas[localX + localY * regionWidth] = 0;
      } else {
        tileAlphas[localX + localY * regionWidth] = (byte) value;
        tileRotations[localX + localY * regionWidth] = 0;
        tileShapes[localX + localY * regionWidth] = buf.readByte(1824623686);
      }
    } else {
      int layers = (flags >> 1 & 3) + 1;
      int hasShade = (flags & 8) != 0 ? 1 : 0;
      int hasExtra = (flags & 16) != 0 ? 1 : 0;

      for (int layer = 0; layer < layers; layer++) {
        int value = buf.readSmart((byte) 80);
        int shadeA = 0;
        int shadeB = 0;
        if (hasShade != 0) {
          shadeA = buf.readSmart((byte) 45);
          shadeB = buf.readSmart((byte) 4);
        }
        int extraCount = 0;
        if (hasExtra != 0) {
          extraCount = buf.readSmart((byte) 35);
        }
        if (layer == 0) {
          tileShapes[localX + localY * regionWidth] = (byte) value;
          tileAlphas[localX + localY * regionWidth] = (byte) shadeA;
          tileRotations[localX + localY * regionWidth] = (byte) shadeB;
          // A single object skips the ArrayPair and stores its type in tileSubtypes.
          if (extraCount == 1) {
            tileObjects[localX + localY * regionWidth] = new Integer(
                buf.readIntLittleEndian(-601412806));
            tileSubtypes[localX + localY * regionWidth] = buf.readByte(32018644);
          } else if (extraCount > 1) {
            int[] ids = new int[extraCount];
            byte[] types = new byte[extraCount];
            for (int e = 0; e < extraCount; e++) {
              ids[e] = buf.readIntLittleEndian(-601412806);
              types[e] = buf.readByte(-704089700);
            }
            tileObjects[localX + localY * regionWidth] = new ArrayPair(ids, types);
          }
        } else {
          int[] ids = null;
          byte[] types = null;
          if (extraCount > 0) {
            ids = new int[extraCount];
            types = new byte[extraCount];
            for (int e = 0; e < extraCount; e++) {
              ids[e] = buf.readIntLittleEndian(-601412806);
              types[e] = buf.readByte(666690732);
            }
          }
          // A square's list is created the first time one of its tiles has a higher layer.
          if (tileLocations[layer - 1][regionX - (offsetX >> 6)][regionY - (offsetY >> 6)] == null) {
            tileLocations[layer - 1][regionX - (offsetX >> 6)][regionY
                - (offsetY >> 6)] = new ArrayList<>();
          }
          SceneTileData tile = new SceneTileData(localX & 63, localY & 63, value, shadeA, shadeB, ids, types);
          tileLocations[layer - 1][regionX - (offsetX >> 6)][regionY - (offsetY >> 6)].add(tile);
        }
      }
    }
  }

  static void decodeTileAlt(RenderContext ctx, ByteBuffer2 buf, int regionX, int regionY, int localX, int localY, int[] overlayIds, int[] underlayIds) {
    // Decodes one tile as decodeTile does; each call consumes exactly that tile's bytes so the
    // next tile starts at the right place.
    int flags = buf.readSmart((byte) 92);
    if ((flags & 1) == 0) {
      int isOverlay = (flags & 2) == 0 ? 1 : 0;
      int valueIndex = flags >> 2 & 63;
      if (valueIndex == 62) {
        return;
      }
      int value;
      if (valueIndex == 63) {
        value = buf.readSmart((byte) 121);
      } else if (isOverlay != 0) {
        value = overlayIds[valueIndex];
      } else {
        value = underlayIds[valueIndex];
      }

      if (isOverlay != 0) {
        tileShapes[localX + localY * regionWidth] = (byte) value;
        tileAlphas[localX + localY * regionWidth] = 0;
      } else {
        tileAlphas[localX + localY * regionWidth] = (byte) value;
        tileRotations[localX + localY * regionWidth] = 0;
        tileShapes[localX + localY * regionWidth] = buf.readByte(-1477649581);
      }
    } else {
      // Up to four layers: layer 0 goes to the ground arrays and each later layer n to the list
      // for level n - 1.
      int layers = (flags >> 1 & 3) + 1;
      int hasShade = (flags & 8) != 0 ? 1 : 0;
      int hasExtra = (flags & 16) != 0 ? 1 : 0;

      for (int layer = 0; layer < layers; layer++) {
        int value = buf.readSmart((byte) 114);
        int shadeA = 0;
        int shadeB = 0;
        if (hasShade != 0) {
          shadeA = buf.readSmart((byte) 18);
          shadeB = buf.readSmart((byte) 123);
        }
        int extraCount = 0;
        if (hasExtra != 0) {
          extraCount = buf.readSmart((byte) 112);
        }
        if (layer == 0) {
          tileShapes[localX + localY * regionWidth] = (byte) value;
          tileAlphas[localX + localY * regionWidth] = (byte) shadeA;
          tileRotations[localX + localY * regionWidth] = (byte) shadeB;
          if (extraCount == 1) {
            tileObjects[localX + localY * regionWidth] = new Integer(
                buf.readIntLittleEndian(-601412806));
            tileSubtypes[localX + localY * regionWidth] = buf.readByte(-1067893801);
          } else if (extraCount > 1) {
            int[] ids = new int[extraCount];
            byte[] types = new byte[extraCount];
            for (int e = 0; e < extraCount; e++) {
              ids[e] = buf.readIntLittleEndian(-601412806);
              types[e] = buf.readByte(35112486);
            }
            tileObjects[localX + localY * regionWidth] = new ArrayPair(ids, types);
          }
        } else {
          int[] ids = null;
          byte[] types = null;
          if (extraCount > 0) {
            ids = new int[extraCount];
            types = new byte[extraCount];
            for (int e = 0; e < extraCount; e++) {
              ids[e] = buf.readIntLittleEndian(-601412806);
              types[e] = buf.readByte(1696230361);
            }
          }
          if (tileLocations[layer - 1][regionX - (offsetX >> 6)][regionY - (offsetY >> 6)] == null) {
            tileLocations[layer - 1][regionX - (offsetX >> 6)][regionY
                - (offsetY >> 6)] = new ArrayList<>();
          }
          // Each upper tile keeps its own ids and type bytes, which the draw passes pass on as
          // colorIndices and shadowData.
          SceneTileData tile = new SceneTileData(localX & 63, localY & 63, value, shadeA, shadeB, ids, types);
          tileLocations[layer - 1][regionX - (offsetX >> 6)][regionY - (offsetY >> 6)].add(tile);
        }
      }
    }
  }

  /**
   * Same as collectNearby.
   */
  static NodeQueue drawEntitiesB(RenderContext ctx) {
    int spanX = viewX1 - viewX0;
    int spanY = viewY0 - viewY1;
    // Zero bases start the projection exactly at the screen rectangle's edges.
    return renderMovingEntitiesD(ctx, (screenMaxX - screenMinX << 16) / spanX, (screenMaxY - screenMinY << 16) / spanY, 0, 0);
  }

  /**
   * Same as commitFrame.
   */
  static void drawSceneC(RenderContext ctx) {
    // The horizontal step needs viewX1 above viewX0 and the vertical step viewY0 above viewY1.
    int spanX = viewX1 - viewX0;
    int spanY = viewY0 - viewY1;
    drawSceneTiles(ctx, (screenMaxX - screenMinX << 16) / spanX, (screenMaxY - screenMinY << 16) / spanY, 0, 0);
  }

  /**
   * Same as commitFrame.
   */
  static void drawSceneB(RenderContext ctx) {
    // Spans come from the view edges set by projectQuad or setViewRegion.
    int spanX = viewX1 - viewX0;
    int spanY = viewY0 - viewY1;
    drawSceneTiles(ctx, (screenMaxX - screenMinX << 16) / spanX, (screenMaxY - screenMinY << 16) / spanY, 0, 0);
  }

  /**
   * Decodes, shades and queues the current area exactly as loadAreaData does, through the same
   * decodeTile, shadeTiles and registerTileObjects.
   */
  static void loadAreaAlt(RenderContext ctx, int originX, int originY) {
    ByteBuffer2 buf = new ByteBuffer2(archive.getFileByNames(currentArea.name, "area", 2134063499));
    int countA = buf.readSmart((byte) 45);
    int[] overlayIds = new int[countA];
    for (int i = 0; i < countA; i++) {
      overlayIds[i] = buf.readSmart((byte) 24);
    }
    int countB = buf.readSmart((byte) 111);
    int[] underlayIds = new int[countB];
    for (int i = 0; i < countB; i++) {
      underlayIds[i] = buf.readSmart((byte) 68);
    }

    // Blocks are read until the buffer's position reaches the end of its data.
    while (buf.position * -469647615 < buf.data.length) {
      if (buf.readSmart((byte) 106) == 0) {
        int regionX = buf.readSmart((byte) 48);
        int regionY = buf.readSmart((byte) 79);
        for (int i = 0; i < 64; i++) {
          for (int j = 0; j < 64; j++) {
            decodeTile(ctx, buf, regionX, regionY, regionX * 64 + i - offsetX, regionY * 64 + j - offsetY, overlayIds, underlayIds);
          }
        }
      } else {
        int regionX = buf.readSmart((byte) 50);
        int regionY = buf.readSmart((byte) 126);
        int subX = buf.readSmart((byte) 100);
        int subY = buf.readSmart((byte) 108);
        for (int i = 0; i < 8; i++) {
          for (int j = 0; j < 8; j++) {
            decodeTile(ctx, buf, regionX, regionY, regionX * 64 + subX * 8 + i - offsetX, regionY * 64 + subY * 8 + j - offsetY, overlayIds, underlayIds);
          }
        }
      }
    }

    Object unused = null;
    lightHigh = new byte[regionWidth * regionHeight];
    lightLow = new short[regionWidth * regionHeight];
    for (int level = 0; level < 3; level++) {
      byte[] scratch = new byte[regionWidth * regionHeight];
      for (int i = 0; i < tileLocations[level].length; i++) {
        for (int j = 0; j < tileLocations[level][0].length; j++) {
          ArrayList list = tileLocations[level][i][j];
          if (list == null) {
            continue;
          }
          for (SceneTileData tile : (ArrayList<SceneTileData>) list) {
            scratch[i * 64 + tile.flags + (j * 64 + tile.maxLevel) * regionWidth] = (byte) tile.baseHeight;
          }
        }
      }
      // Each level's blur runs on its own scratch grid but shares lightHigh and lightLow with the
      // other levels.
      shadeTiles(scratch, lightHigh, lightLow, originX, originY);
      for (int i = 0; i < tileLocations[level].length; i++) {
        for (int j = 0; j < tileLocations[level][0].length; j++) {
          ArrayList list = tileLocations[level][i][j];
          if (list == null) {
            continue;
          }
          for (SceneTileData tile : (ArrayList<SceneTileData>) list) {
            int index = i * 64 + tile.flags + (j * 64 + tile.maxLevel) * regionWidth;
            tile.baseHeight = (lightHigh[index] & 255) << 16 | lightLow[index] & 65535;
            if (tile.baseHeight != 0) {
              tile.baseHeight |= 0xff000000;
            }
          }
        }
      }
    }

    // The ground blur runs last, after every level has copied its colours back.
    shadeTiles(tileShapes, lightHigh, lightLow, originX, originY);
    tileShapes = null;
    registerTileObjects();
  }

  /**
   * Makes the area under id current, as setArea does.
   */
  static void selectAreaById(int id) {
    currentArea = (RegionCollision) areas.get(id);
  }

  /**
   * Draws an entity as a filled, outlined polygon whose vertices are offsets from the entity's
   * tile, or nothing when its definition has no bounds. It maps linearly instead of by 16.16
   * steps: screen x is screenMinX + (screenMaxX - screenMinX) * (px - viewX0) / (viewX1 - viewX0),
   * so a screen from 0 to 512 over a view from 0 to 64 sends px 16 to 128.
   */
  static void drawPolyEntityB(RenderContext ctx, EntityState entity, EntityDefinition def) {
    if (def.boundsArray == null) {
      return;
    }
    int[] screen = new int[def.boundsArray.length];
    // boundsArray holds x, y pairs, so n values give n / 2 vertices.
    for (int i = 0; i < screen.length / 2; i++) {
      int px = def.boundsArray[i * 2] + entity.left * -2010239655;
      int py = def.boundsArray[i * 2 + 1] + entity.offset * 796064397;
      screen[i * 2] = screenMinX + (screenMaxX - screenMinX) * (px - viewX0) / (viewX1
          - viewX0);
      screen[i * 2
          + 1] = screenMaxY - (screenMaxY - screenMinY) * (py - viewY1) / (viewY0 - viewY1);
    }
    // The fill is painted first so the outline lies on top of it.
    PolygonPainter.paint(ctx, screen, def.animationId * 1475482409);
    // A positive width draws each edge as a thick line; otherwise thin lines are used.
    if (def.width * -90247141 > 0) {
      for (int i = 0; i < screen.length / 2 - 1; i++) {
        int x1 = screen[i * 2];
        int y1 = screen[i * 2 + 1];
        int x2 = screen[(i + 1) * 2];
        int y2 = screen[(i + 1) * 2 + 1];
        // Each edge's endpoints are ordered by x, then by y when x ties, so a thick line is always
        // drawn the same way whichever direction the polygon winds.
        if (x2 < x1) {
          int swapX = x1;
          int swapY = y1;
          x1 = x2;
          y1 = y2;
          x2 = swapX;
          y2 = swapY;
        } else if (x2 == x1 && y2 < y1) {
          int swapY = y1;
          y1 = y2;
          y2 = swapY;
        }
        // Edge i takes lineColors at lineColorIndices[i], read as an unsigned byte.
        ctx.drawThickLine(x1, y1, x2, y2,
            def.lineColors[def.lineColorIndices[i] & 255], 1, def.width * -90247141,
            def.height * 303699461, def.depth * 597263903);
      }
      // The closing edge from the last vertex back to the first uses the last entry of
      // lineColorIndices and is ordered like the other edges.
      int lastX = screen[screen.length - 2];
      int lastY = screen[screen.length - 1];
      int firstX = screen[0];
      int firstY = screen[1];
      if (firstX < lastX) {
        int swapX = lastX;
        int swapY = lastY;
        lastX = firstX;
        lastY = firstY;
        firstX = swapX;
        firstY = swapY;
      } else if (firstX == lastX && firstY < lastY) {
        int swapY = lastY;
        lastY = firstY;
        firstY = swapY;
      }
      ctx.drawThickLine(lastX, lastY, firstX, firstY,
          def.lineColors[def.lineColorIndices[def.lineColorIndices.length - 1] & 255], 1,
          def.width * -90247141, def.height * 303699461, def.depth * 597263903);
    } else {
      // Thin edges are drawn in vertex order without reordering.
      for (int i = 0; i < screen.length / 2 - 1; i++) {
        ctx.drawLine(screen[i * 2], screen[i * 2 + 1], screen[(i + 1) * 2],
            screen[(i + 1) * 2 + 1], def.lineColors[def.lineColorIndices[i] & 255], -1287062178);
      }
      ctx.drawLine(screen[screen.length - 2], screen[screen.length - 1], screen[0],
          screen[1], def.lineColors[def.lineColorIndices[def.lineColorIndices.length - 1] & 255],
          -1390546985);
    }
  }

  /**
   * Projects every queued entity as drawMovingEntities does and returns the same queue object.
   */
  static NodeQueue renderMovingEntitiesB(RenderContext ctx, int stepX, int stepY, int baseX, int baseY) {
    for (EntityState entity = (EntityState) entities.firstCursor((byte) -98); entity != null; entity = (EntityState) entities.nextCursorC(749772301)) {
      projectMovingEntity(ctx, entity, stepX, stepY, baseX, baseY);
    }
    return entities;
  }

  /**
   * Walks the queue with its own cursor, projecting each entity, and returns the queue.
   */
  static NodeQueue renderMovingEntitiesC(RenderContext ctx, int stepX, int stepY, int baseX, int baseY) {
    for (EntityState entity = (EntityState) entities.firstCursor((byte) -69); entity != null; entity = (EntityState) entities.nextCursorC(-273077635)) {
      projectMovingEntity(ctx, entity, stepX, stepY, baseX, baseY);
    }
    return entities;
  }

  /**
   * Called by collectNearby and drawEntitiesB; projects every queued entity and returns the live
   * queue.
   */
  static NodeQueue renderMovingEntitiesD(RenderContext ctx, int stepX, int stepY, int baseX, int baseY) {
    for (EntityState entity = (EntityState) entities.firstCursor((byte) -104); entity != null; entity = (EntityState) entities.nextCursorC(1479321616)) {
      projectMovingEntity(ctx, entity, stepX, stepY, baseX, baseY);
    }
    return entities;
  }

  /**
   * Same screen projection as projectMovingEntity.
   */
  static void projectSprite(RenderContext ctx, EntityState entity, int stepX, int stepY, int baseX, int baseY) {
    entity.weight = (screenMinX + (baseX + stepX * (entity.left * -2010239655 - viewX0) >> 16)) * -1083788925;
    entity.extra = (screenMaxY - (baseY + stepY * (entity.offset * 796064397 - viewY1) >> 16)) * 1511372949;
  }

  /**
   * Same screen projection as projectMovingEntity, writing the entity's screen x and y fields.
   */
  static void projectSpriteB(RenderContext ctx, EntityState entity, int stepX, int stepY, int baseX, int baseY) {
    entity.weight = (screenMinX + (baseX + stepX * (entity.left * -2010239655 - viewX0) >> 16)) * -1083788925;
    entity.extra = (screenMaxY - (baseY + stepY * (entity.offset * 796064397 - viewY1) >> 16)) * 1511372949;
  }

  /**
   * Draws the same filled and outlined polygon as drawPolyEntityB, mapping vertices linearly from
   * the view to the screen rectangle.
   */
  static void drawPolyEntityC(RenderContext ctx, EntityState entity, EntityDefinition def) {
    if (def.boundsArray == null) {
      return;
    }
    int[] screen = new int[def.boundsArray.length];
    for (int i = 0; i < screen.length / 2; i++) {
      int px = def.boundsArray[i * 2] + entity.left * -2010239655;
      int py = def.boundsArray[i * 2 + 1] + entity.offset * 796064397;
      screen[i * 2] = screenMinX + (screenMaxX - screenMinX) * (px - viewX0) / (viewX1
          - viewX0);
      screen[i * 2
          + 1] = screenMaxY - (screenMaxY - screenMinY) * (py - viewY1) / (viewY0 - viewY1);
    }
    // The polygon is filled before any edge is outlined.
    PolygonPainter.paint(ctx, screen, def.animationId * 1475482409);
    if (def.width * -90247141 > 0) {
      for (int i = 0; i < screen.length / 2 - 1; i++) {
        int x1 = screen[i * 2];
        int y1 = screen[i * 2 + 1];
        int x2 = screen[(i + 1) * 2];
        int y2 = screen[(i + 1) * 2 + 1];
        if (x2 < x1) {
          int swapX = x1;
          int swapY = y1;
          x1 = x2;
          y1 = y2;
          x2 = swapX;
          y2 = swapY;
        } else if (x2 == x1 && y2 < y1) {
          int swapY = y1;
          y1 = y2;
          y2 = swapY;
        }
        ctx.drawThickLine(x1, y1, x2, y2,
            def.lineColors[def.lineColorIndices[i] & 255], 1, def.width * -90247141,
            def.height * 303699461, def.depth * 597263903);
      }
      // The closing edge joins the last projected vertex to the first.
      int lastX = screen[screen.length - 2];
      int lastY = screen[screen.length - 1];
      int firstX = screen[0];
      int firstY = screen[1];
      if (firstX < lastX) {
        int swapX = lastX;
        int swapY = lastY;
        lastX = firstX;
        lastY = firstY;
        firstX = swapX;
        firstY = swapY;
      } else if (firstX == lastX && firstY < lastY) {
        int swapY = lastY;
        lastY = firstY;
        firstY = swapY;
      }
      ctx.drawThickLine(lastX, lastY, firstX, firstY,
          def.lineColors[def.lineColorIndices[def.lineColorIndices.length - 1] & 255], 1,
          def.width * -90247141, def.height * 303699461, def.depth * 597263903);
    } else {
      for (int i = 0; i < screen.length / 2 - 1; i++) {
        ctx.drawLine(screen[i * 2], screen[i * 2 + 1], screen[(i + 1) * 2],
            screen[(i + 1) * 2 + 1], def.lineColors[def.lineColorIndices[i] & 255], -965646085);
      }
      ctx.drawLine(screen[screen.length - 2], screen[screen.length - 1], screen[0],
          screen[1], def.lineColors[def.lineColorIndices[def.lineColorIndices.length - 1] & 255],
          -2069656693);
    }
  }

  /**
   * Draws the same polygon as drawPolyEntityB; an entity whose definition lacks bounds draws
   * nothing.
   */
  static void drawPolyEntityD(RenderContext ctx, EntityState entity, EntityDefinition def) {
    if (def.boundsArray == null) {
      return;
    }
    int[] screen = new int[def.boundsArray.length];
    for (int i = 0; i < screen.length / 2; i++) {
      int px = def.boundsArray[i * 2] + entity.left * -2010239655;
      int py = def.boundsArray[i * 2 + 1] + entity.offset * 796064397;
      screen[i * 2] = screenMinX + (screenMaxX - screenMinX) * (px - viewX0) / (viewX1
          - viewX0);
      screen[i * 2
          + 1] = screenMaxY - (screenMaxY - screenMinY) * (py - viewY1) / (viewY0 - viewY1);
    }
    PolygonPainter.paint(ctx, screen, def.animationId * 1475482409);
    // A width of 0 or less selects thin outlines.
    if (def.width * -90247141 > 0) {
      for (int i = 0; i < screen.length / 2 - 1; i++) {
        int x1 = screen[i * 2];
        int y1 = screen[i * 2 + 1];
        int x2 = screen[(i + 1) * 2];
        int y2 = screen[(i + 1) * 2 + 1];
        if (x2 < x1) {
          int swapX = x1;
          int swapY = y1;
          x1 = x2;
          y1 = y2;
          x2 = swapX;
          y2 = swapY;
        } else if (x2 == x1 && y2 < y1) {
          int swapY = y1;
          y1 = y2;
          y2 = swapY;
        }
        ctx.drawThickLine(x1, y1, x2, y2,
            def.lineColors[def.lineColorIndices[i] & 255], 1, def.width * -90247141,
            def.height * 303699461, def.depth * 597263903);
      }
      int lastX = screen[screen.length - 2];
      int lastY = screen[screen.length - 1];
      int firstX = screen[0];
      int firstY = screen[1];
      if (firstX < lastX) {
        int swapX = lastX;
        int swapY = lastY;
        lastX = firstX;
        lastY = firstY;
        firstX = swapX;
        firstY = swapY;
      } else if (firstX == lastX && firstY < lastY) {
        int swapY = lastY;
        lastY = firstY;
        firstY = swapY;
      }
      ctx.drawThickLine(lastX, lastY, firstX, firstY,
          def.lineColors[def.lineColorIndices[def.lineColorIndices.length - 1] & 255], 1,
          def.width * -90247141, def.height * 303699461, def.depth * 597263903);
    } else {
      for (int i = 0; i < screen.length / 2 - 1; i++) {
        ctx.drawLine(screen[i * 2], screen[i * 2 + 1], screen[(i + 1) * 2],
            screen[(i + 1) * 2 + 1], def.lineColors[def.lineColorIndices[i] & 255], -1289990193);
      }
      ctx.drawLine(screen[screen.length - 2], screen[screen.length - 1], screen[0],
          screen[1], def.lineColors[def.lineColorIndices[def.lineColorIndices.length - 1] & 255],
          -1290855502);
    }
  }

  /**
   * Draws the same polygon as drawPolyEntityB, with the fill first and then the edges.
   */
  static void drawPolyEntity(RenderContext ctx, EntityState entity, EntityDefinition def) {
    if (def.boundsArray == null) {
      return;
    }
    int[] screen = new int[def.boundsArray.length];
    for (int i = 0; i < screen.length / 2; i++) {
      int px = def.boundsArray[i * 2] + entity.left * -2010239655;
      int py = def.boundsArray[i * 2 + 1] + entity.offset * 796064397;
      screen[i * 2] = screenMinX + (screenMaxX - screenMinX) * (px - viewX0) / (viewX1
          - viewX0);
      screen[i * 2
          + 1] = screenMaxY - (screenMaxY - screenMinY) * (py - viewY1) / (viewY0 - viewY1);
    }
    PolygonPainter.paint(ctx, screen, def.animationId * 1475482409);
    // Thick edges get the definition's width, height and depth as extra arguments.
    if (def.width * -90247141 > 0) {
      for (int i = 0; i < screen.length / 2 - 1; i++) {
        int x1 = screen[i * 2];
        int y1 = screen[i * 2 + 1];
        int x2 = screen[(i + 1) * 2];
        int y2 = screen[(i + 1) * 2 + 1];
        if (x2 < x1) {
          int swapX = x1;
          int swapY = y1;
          x1 = x2;
          y1 = y2;
          x2 = swapX;
          y2 = swapY;
        } else if (x2 == x1 && y2 < y1) {
          int swapY = y1;
          y1 = y2;
          y2 = swapY;
        }
        ctx.drawThickLine(x1, y1, x2, y2,
            def.lineColors[def.lineColorIndices[i] & 255], 1, def.width * -90247141,
            def.height * 303699461, def.depth * 597263903);
      }
      int lastX = screen[screen.length - 2];
      int lastY = screen[screen.length - 1];
      int firstX = screen[0];
      int firstY = screen[1];
      if (firstX < lastX) {
        int swapX = lastX;
        int swapY = lastY;
        lastX = firstX;
        lastY = firstY;
        firstX = swapX;
        firstY = swapY;
      } else if (firstX == lastX && firstY < lastY) {
        int swapY = lastY;
        lastY = firstY;
        firstY = swapY;
      }
      ctx.drawThickLine(lastX, lastY, firstX, firstY,
          def.lineColors[def.lineColorIndices[def.lineColorIndices.length - 1] & 255], 1,
          def.width * -90247141, def.height * 303699461, def.depth * 597263903);
    } else {
      for (int i = 0; i < screen.length / 2 - 1; i++) {
        ctx.drawLine(screen[i * 2], screen[i * 2 + 1], screen[(i + 1) * 2],
            screen[(i + 1) * 2 + 1], def.lineColors[def.lineColorIndices[i] & 255], 1184010763);
      }
      ctx.drawLine(screen[screen.length - 2], screen[screen.length - 1], screen[0],
          screen[1], def.lineColors[def.lineColorIndices[def.lineColorIndices.length - 1] & 255],
          -1663794430);
    }
  }

  /**
   * Same screen projection as projectMovingEntity.
   */
  static void projectEntity2(RenderContext ctx, EntityState entity, int stepX, int stepY, int baseX, int baseY) {
    entity.weight = (screenMinX + (baseX + stepX * (entity.left * -2010239655 - viewX0) >> 16)) * -1083788925;
    entity.extra = (screenMaxY - (baseY + stepY * (entity.offset * 796064397 - viewY1) >> 16)) * 1511372949;
  }

  /**
   * Projects every queued entity with the given steps and bases and returns the live queue.
   */
  static NodeQueue renderMovingEntities(RenderContext ctx, int stepX, int stepY, int baseX, int baseY) {
    for (EntityState entity = (EntityState) entities.firstCursor((byte) -14); entity != null; entity = (EntityState) entities.nextCursorC(-1142462472)) {
      projectMovingEntity(ctx, entity, stepX, stepY, baseX, baseY);
    }
    return entities;
  }

  /**
   * Queues accepted spawns exactly as registerSpawns does.
   */
  static void collectSpawnsC() {
    int[] coords = new int[3];
    for (int i = 0; i < spawns.count * -767553199; i++) {
      if (currentArea.applyAt(spawns.offsets[i] >> 28 & 3, spawns.offsets[i] >> 14 & 16383, spawns.offsets[i] & 16383, coords, (byte) -40)) {
        EntityState entity = new EntityState(spawns.pixels[i]);
        entity.left = (coords[1] - offsetX) * 2133150441;
        entity.offset = (coords[2] - offsetY) * 401233989;
        entities.linkLast(entity, (byte) -107);
      }
    }
  }

  /**
   * Draws the scene in the same three passes as drawSceneTiles, in its own copy of the code:
   * ground, sprites with a 16-tile margin, then upper levels.
   */
  static void drawSceneTilesE(RenderContext ctx, int stepX, int stepY, int baseX, int baseY) {
    int countX = viewX1 - viewX0;
    int countY = viewY0 - viewY1;
    if (viewX1 < regionWidth) {
      countX++;
    }
    if (viewY0 < regionHeight) {
      countY++;
    }

    for (int col = 0; col < countX; col++) {
      int sx = (baseX + stepX * col >> 16) + screenMinX;
      int sw = (baseX + stepX * (col + 1) >> 16) + screenMinX - sx;
      if (sw <= 0) {
        continue;
      }
      int tileX = viewX0 + col;
      // Background columns get every row filled, even rows outside the region.
      if (tileX < 0 || tileX >= regionWidth) {
        for (int row = 0; row < countY; row++) {
          int sy = screenMaxY - (baseY + stepY * (row + 1) >> 16);
          int sh = screenMaxY - (baseY + stepY * row >> 16) - sy;
          int fill;
          if (currentArea.depth * -1408906821 != -1) {
            fill = 0xff000000 | currentArea.depth * -1408906821;
          } else if ((col + viewX0 & 4) != (row + viewY0 & 4)) {
            fill = 0xff4b5368;
          } else {
            fill = palette[mapData.value * -528619831 + 1];
          }
          if (fill == 0) {
            fill = 0xff000000;
          }
          ctx.fillRect(sx, sy, sw, sh, fill, 0);
        }
        continue;
      }

      for (int row = 0; row < countY; row++) {
        int sy = screenMaxY - (baseY + stepY * (row + 1) >> 16);
        int sh = screenMaxY - (baseY + stepY * row >> 16) - sy;
        if (sh <= 0) {
          continue;
        }
        int tileY = row + viewY1;
        int index = tileX + tileY * regionWidth;
        int colorA = 0;
        int shadeB = 0;
        Object obj = null;
        if (tileY >= 0 && tileY < regionHeight) {
          colorA = (lightHigh[index] & 255) << 16 | lightLow[index] & 65535;
          if (colorA != 0) {
            colorA |= 0xff000000;
          }
          shadeB = tileAlphas[index] & 255;
          obj = tileObjects[index];
        }
        // A tile that decoded as empty shows the background rather than staying unpainted.
        if (colorA == 0 && shadeB == 0 && obj == null) {
          int fill;
          if (currentArea.depth * -1408906821 != -1) {
            fill = 0xff000000 | currentArea.depth * -1408906821;
          } else if ((col + viewX0 & 4) != (row + viewY0 & 4)) {
            fill = 0xff4b5368;
          } else {
            fill = palette[mapData.value * -528619831 + 1];
          }
          if (fill == 0) {
            fill = 0xff000000;
          }
          ctx.fillRect(sx, sy, sw, sh, fill, 0);
        } else if (obj != null) {
          if (obj instanceof ArrayPair) {
            ArrayPair pair = (ArrayPair) obj;
            if (pair != null) {
              drawTileDecorLayer(ctx, sx, sy, sw, sh, colorA, shadeB,
                  tileRotations[index], pair.ints, pair.bytes, true);
            }
          } else {
            Integer boxed = (Integer) obj;
            singleObject[0] = boxed;
            singleSubtype[0] = tileSubtypes[index];
            drawTileDecorLayer(ctx, sx, sy, sw, sh, colorA, shadeB,
                tileRotations[index], singleObject, singleSubtype, true);
          }
        } else {
          drawTileDecorLayer(ctx, sx, sy, sw, sh, colorA, shadeB,
              tileRotations[index], null, null, true);
        }
      }
    }

    // Sprites are drawn after all ground cells, so none is hidden by a later ground fill.
    for (int col = -16; col < countX + 16; col++) {
      int sx = (baseX + stepX * col >> 16) + screenMinX;
      int sw = (baseX + stepX * (col + 1) >> 16) + screenMinX - sx;
      if (sw <= 0) {
        continue;
      }
      int tileX = col + viewX0;
      if (tileX < 0 || tileX >= regionWidth) {
        continue;
      }

      for (int row = -16; row < countY + 16; row++) {
        int sy = screenMaxY - (baseY + stepY * (row + 1) >> 16);
        int sh = screenMaxY - (baseY + stepY * row >> 16) - sy;
        if (sh <= 0) {
          continue;
        }
        int tileY = row + viewY1;
        if (tileY < 0 || tileY >= regionHeight) {
          continue;
        }
        Object obj = tileObjects[tileX + tileY * regionWidth];
        if (obj != null) {
          if (obj instanceof ArrayPair) {
            ArrayPair pair = (ArrayPair) obj;
            if (pair != null) {
              drawObjectSprites(ctx, sx, sy, sw, sh, pair.ints, pair.bytes);
            }
          } else {
            Integer boxed = (Integer) obj;
            singleObject[0] = boxed;
            singleSubtype[0] = tileSubtypes[tileX + tileY * regionWidth];
            drawObjectSprites(ctx, sx, sy, sw, sh, singleObject, singleSubtype);
          }
        } else {
          drawObjectSprites(ctx, sx, sy, sw, sh, null, null);
        }
      }
    }
    int startX = viewX0 >> 6;
    int startY = viewY1 >> 6;
    if (startX < 0) {
      startX = 0;
    }
    if (startY < 0) {
      startY = 0;
    }
    int endX = viewX1 >> 6;
    int endY = viewY0 >> 6;
    if (endX >= tileLocations[0].length) {
      endX = tileLocations[0].length - 1;
    }
    if (endY >= tileLocations[0][0].length) {
      endY = tileLocations[0][0].length - 1;
    }
    // Within each level, marks and ground colours come before that level's sprites.
    for (int level = 0; level < 3; level++) {
      for (int gx = startX; gx <= endX; gx++) {
        for (int gy = startY; gy <= endY; gy++) {
          ArrayList list = tileLocations[level][gx][gy];
          if (list == null) {
            continue;
          }
          int baseTileX = (gx + (offsetX >> 6)) * 64;
          int baseTileY = (gy + (offsetY >> 6)) * 64;
          for (SceneTileData tile : (ArrayList<SceneTileData>) list) {
            int localX = baseTileX + tile.flags - offsetX - viewX0;
            int localY = baseTileY + tile.maxLevel - offsetY - viewY1;
            int sx = (baseX + stepX * localX >> 16) + screenMinX;
            int sx2 = (baseX + stepX * (localX + 1) >> 16) + screenMinX;
            int sy = screenMaxY - (baseY + stepY * (localY + 1) >> 16);
            drawTileDecorLayer(ctx, sx, sy, sx2 - sx, screenMaxY - (baseY
                + stepY * localY >> 16) - sy, tile.baseHeight, tile.shadowLevel & 255,
                tile.minLevel, tile.colorIndices, tile.shadowData, false);
          }
        }
      }

      for (int gx = startX; gx <= endX; gx++) {
        for (int gy = startY; gy <= endY; gy++) {
          ArrayList list = tileLocations[level][gx][gy];
          if (list == null) {
            continue;
          }
          int baseTileX = (gx + (offsetX >> 6)) * 64;
          int baseTileY = (gy + (offsetY >> 6)) * 64;
          for (SceneTileData tile : (ArrayList<SceneTileData>) list) {
            int localX = baseTileX + tile.flags - offsetX - viewX0;
            int localY = baseTileY + tile.maxLevel - offsetY - viewY1;
            int sx = (baseX + stepX * localX >> 16) + screenMinX;
            int sx2 = (baseX + stepX * (localX + 1) >> 16) + screenMinX;
            int sy = screenMaxY - (baseY + stepY * (localY + 1) >> 16);
            drawObjectSprites(ctx, sx, sy, sx2 - sx,
                screenMaxY - (baseY + stepY * localY >> 16) - sy, tile.colorIndices,
                tile.shadowData);
          }
        }
      }
    }
  }

  /**
   * Used by every entity-walking method here to set each entity's screen x and y; the formulas
   * match projectEntity, with stepX and stepY as 16.16 pixels per tile.
   */
  static void projectMovingEntity(RenderContext ctx, EntityState entity, int stepX, int stepY, int baseX, int baseY) {
    entity.weight = (screenMinX + (baseX + stepX * (entity.left * -2010239655 - viewX0) >> 16)) * -1083788925;
    entity.extra = (screenMaxY - (baseY + stepY * (entity.offset * 796064397 - viewY1) >> 16)) * 1511372949;
  }
}
