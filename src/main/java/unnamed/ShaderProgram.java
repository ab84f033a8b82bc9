/*
 * Holds a Direct3D vertex and pixel shader pair together with a CPU-side copy of their float
 * constant registers. The constructor loads bytecode for each stage. The first call to isReady,
 * isEnabled or isVisible creates the device shaders, writes this program's child index onto every
 * graphic of resources, and sizes both constant tables from the highest register any variable
 * reaches. The setters then write floats into a table, either through a variable's own registers
 * after checking its type or through a packed location, and mark that table dirty. uploadConstants
 * pushes each dirty table to the device through a shared staging address and clears its flag,
 * while reset, close and stop release the shader handles directly and the releaseShaders family
 * and finalize hand them to the device.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public final class ShaderProgram extends AbstractRenderer2 {
   /**
    * Device handle of the created vertex shader; 0 means none was created or it has been released,
    * and every release path in this class tests for 0 first, so repeated calls do nothing.
    */
   long vertexShader;
   /**
    * Device handle of the pixel shader, with the same rule that 0 means absent.
    */
   long pixelShader;
   // Constant registers for each shader kind, four floats per register.
   final float[][] constants = new float[2][];
   /**
    * One flag per kind, set by every write to that kind's table and cleared only by the upload
    * methods, so a table that has not changed is not sent again.
    */
   final boolean[] dirty = new boolean[2];
   /**
    * vertexBytecode and pixelBytecode are read in the constructor and stay null when the
    * definition gave no name for that stage; no shader of that kind is then created.
    */
   byte[] vertexBytecode;
   byte[] pixelBytecode;
   /**
    * Becomes true only after the shaders exist and both tables are allocated; a failed attempt
    * leaves it false so the next call retries, and no method here sets it back to false.
    */
   boolean initialized = false;
   Direct3DRenderContext device;
   /**
    * KIND_VERTEX and KIND_PIXEL index both constants and dirty, and they are the values expected
    * in the high 16 bits of a packed location.
    */
   static final int KIND_VERTEX = 0;
   static final int KIND_PIXEL = 1;
   /**
    * Supplies this program's child index, the graphics that receive that index, and the variables
    * whose register ids size the tables; only the initialization methods read it.
    */
   SpriteSampleState resources;
   /**
    * Static 16-float buffer handed to the Matrix4 conversions and shared by every instance; each
    * caller copies the converted floats out of it straight after converting.
    */
   static final float[] scratch = new float[16];

   /**
    * Copies the definition's name into text, loads vertex bytecode from title and pixel bytecode
    * from description when each is non-null, and registers with the device; the device field
    * itself is stored by the three-argument constructor after delegating here.
    */
   ShaderProgram(Direct3DRenderContext device, WidgetDef definition) {
      this.text = definition.name;
      if (definition.title != null) {
         this.hint = definition.title;
         this.vertexBytecode = device.loadBytesDx(this.hint);
      }

      if (definition.description != null) {
         this.label = definition.description;
         this.pixelBytecode = device.loadBytesDx(this.label);
      }

      // Registration happens even when neither bytecode was loaded; the matching unregister calls
      // are in reset, close and stop.
      device.register(this);
   }

   /**
    * Creates the shaders and sizes the constant tables on the first successful call, and after
    * that returns true without touching the device; isEnabled and isVisible run the same steps.
    */
   @Override
   public boolean isReady() {
      if (this.initialized) {
         return true;
      }
      // Each stage is created only when its bytecode exists, so a null bytecode leaves that handle
      // at 0.
      this.vertexShader = this.vertexBytecode == null ? 0L : IDirect3DDevice.CreateVertexShader(this.device.deviceHandle, this.vertexBytecode);
      this.pixelShader = this.pixelBytecode == null ? 0L : IDirect3DDevice.CreatePixelShader(this.device.deviceHandle, this.pixelBytecode);
      // Returns false only when neither stage produced a handle, leaving initialized false and the
      // tables null; one working stage is enough to continue.
      if (this.vertexShader == 0L && this.pixelShader == 0L) {
         return false;
      }
      // Finds this program's position among resources' children by identity; if it is not found,
      // shaderIndex stays -1 and that value is still written to every graphic below.
      int shaderIndex = -1;
      for (int i = 0; i < this.resources.getChildTotal(); ++i) {
         if (this.resources.getChildAt(i) == this) {
            shaderIndex = i;
            break;
         }
      }
      // primaryCount graphics come from getGraphicAtIndex and secondaryCount graphics from
      // getGraphicAtSlot, and both loops treat the two lists alike.
      int primaryCount = this.resources.getPrimaryAlt();
      int secondaryCount = this.resources.getPrimaryTotal(-1506801343);
      for (int i = 0; i < primaryCount; ++i) {
         this.resources.getGraphicAtIndex(i, -1399655546).setShaderIndex(shaderIndex);
      }
      for (int i = 0; i < secondaryCount; ++i) {
         this.resources.getGraphicAtSlot(i, (short)-3959).setShaderIndex(shaderIndex);
      }
      // Size each constant table to the highest register any variable uses.
      int vertexRegisters = 0;
      int pixelRegisters = 0;
      // slot is this program's index as given by indexOfChild and picks the entry of each
      // variable's primaryIds and secondaryIds that applies here; primaryIds feed the vertex table
      // and secondaryIds feed the pixel table.
      int slot = this.resources.indexOfChild(this, (byte)79);
      for (int i = 0; i < primaryCount + secondaryCount; ++i) {
         // One loop covers both lists: an i below primaryCount reads the primary list, and a
         // larger i reads the secondary list at i minus primaryCount, so with 3 primary and 2
         // secondary graphics, i = 4 reads secondary slot 1.
         MapPathFilter variable = (MapPathFilter)(i < primaryCount ? this.resources.getGraphicAtIndex(i, -1364871544) : this.resources.getGraphicAtSlot(i - primaryCount, (short)-7938));
         DefinitionKind type = variable.getType();
         // size counts the registers the variable occupies, starting at one.
         int size = 1;
         // For OPCODE_88 variables, the category comes from resolveSecondaryType and size starts
         // from resolveIndex's value instead of one, and the switch then scales it.
         if (type == DefinitionKind.OPCODE_88) {
            type = variable.resolveSecondaryType(-272732377);
            size = variable.resolveIndex(1972643706);
         }
         // The opcode times a fixed multiplier selects a register multiplier: the first group
         // keeps size, and the others multiply it by 3, 2 or 4. For example, a size of 5 whose
         // product falls in the group with 29 becomes 15.
         switch(type.opcode * -108394143) {
            case 0:
            case 13:
            case 77:
            case 123:
               break;
            case 29:
            case 35:
            case 69:
            case 97:
               size *= 3;
               break;
            case 31:
            case 39:
            case 95:
            case 99:
               size *= 2;
               break;
            case 44:
            case 49:
            case 52:
            case 65:
               size *= 4;
               break;
            // Any other product gives size 0, so a variable starting at register 6 raises the
            // count to at least 6 without covering register 6 itself.
            default:
               size = 0;
         }
         // A negative id means the variable has no register in the vertex shader; otherwise its
         // end (start plus size) raises vertexRegisters when it is larger, so a start of 5 with
         // size 4 gives an end of 9.
         if (variable.primaryIds[slot] >= 0) {
            int end = variable.primaryIds[slot] + size;
            if (vertexRegisters < end) {
               vertexRegisters = end;
            }
         }
         // Same maximum for the pixel table, taken from secondaryIds.
         if (variable.secondaryIds[slot] >= 0) {
            int end = variable.secondaryIds[slot] + size;
            if (pixelRegisters < end) {
               pixelRegisters = end;
            }
         }
      }
      // Four floats per register, so 9 vertex registers give a 36-float table; with no variables
      // the tables are empty arrays rather than null, and later uploads send zero registers.
      this.constants[KIND_VERTEX] = new float[vertexRegisters * 4];
      this.constants[KIND_PIXEL] = new float[pixelRegisters * 4];
      // Set only after both tables exist, so an exception in the loops above leaves initialized
      // false and the next call starts over.
      this.initialized = true;
      return true;
   }

   /**
    * Accepts only OPCODE_114 or OPCODE_123 variables and writes value into the first float of each
    * register the variable owns; the other three floats of that register keep their old values.
    */
   @Override
   void setThickness(AbstractVariable line, float value) {
      int vertexRegister = ((MapPathFilter) line).pickPrimary();
      int pixelRegister = ((MapPathFilter) line).pickSecondary();
      // pickPrimary and pickSecondary are checked separately, so a variable present in only one
      // shader updates only that table and its dirty flag.
      if (line.getType() == DefinitionKind.OPCODE_114 || line.getType() == DefinitionKind.OPCODE_123) {
         if (vertexRegister >= 0) {
            this.constants[KIND_VERTEX][vertexRegister * 4] = value;
            this.dirty[KIND_VERTEX] = true;
         }
         if (pixelRegister >= 0) {
            this.constants[KIND_PIXEL][pixelRegister * 4] = value;
            this.dirty[KIND_PIXEL] = true;
         }
      } else {
         // Any other type throws before anything is written, leaving both tables and flags
         // unchanged.
         throw new BadArgumentException(line, "");
      }
   }

   /**
    * For OPCODE_77 variables only, stores x and y in floats 0 and 1 of each owned register; floats
    * 2 and 3 keep their old values.
    */
   @Override
   void drawPoint(AbstractVariable shape, float x, float y) {
      int vertexRegister = ((MapPathFilter) shape).pickPrimary();
      int pixelRegister = ((MapPathFilter) shape).pickSecondary();
      if (shape.getType() == DefinitionKind.OPCODE_77) {
         if (vertexRegister >= 0) {
            // Register 3 maps to offset 12, so x goes to index 12 and y to index 13.
            int offset = vertexRegister * 4;
            this.constants[KIND_VERTEX][offset + 0] = x;
            this.constants[KIND_VERTEX][offset + 1] = y;
            this.dirty[KIND_VERTEX] = true;
         }
         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[KIND_PIXEL][offset + 0] = x;
            this.constants[KIND_PIXEL][offset + 1] = y;
            this.dirty[KIND_PIXEL] = true;
         }
      } else {
         throw new BadArgumentException(shape, "");
      }
   }

   /**
    * For OPCODE_0 variables, stores x, y and z in the first three floats of each owned register
    * and leaves the fourth float as it was.
    */
   @Override
   void drawSpot(AbstractVariable shape, float x, float y, float z) {
      int vertexRegister = ((MapPathFilter) shape).pickPrimary();
      int pixelRegister = ((MapPathFilter) shape).pickSecondary();
      if (shape.getType() == DefinitionKind.OPCODE_0) {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[KIND_VERTEX][offset + 0] = x;
            this.constants[KIND_VERTEX][offset + 1] = y;
            this.constants[KIND_VERTEX][offset + 2] = z;
            this.dirty[KIND_VERTEX] = true;
         }
         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[KIND_PIXEL][offset + 0] = x;
            this.constants[KIND_PIXEL][offset + 1] = y;
            this.constants[KIND_PIXEL][offset + 2] = z;
            this.dirty[KIND_PIXEL] = true;
         }
      } else {
         throw new BadArgumentException(shape, "");
      }
   }

   /**
    * For OPCODE_13 variables, fills all four floats of each owned register; a negative register on
    * one side skips only that side.
    */
   @Override
   void drawOval(AbstractVariable shape, float x, float y, float z, float w) {
      int vertexRegister = ((MapPathFilter) shape).pickPrimary();
      int pixelRegister = ((MapPathFilter) shape).pickSecondary();
      if (shape.getType() == DefinitionKind.OPCODE_13) {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[KIND_VERTEX][offset + 0] = x;
            this.constants[KIND_VERTEX][offset + 1] = y;
            this.constants[KIND_VERTEX][offset + 2] = z;
            this.constants[KIND_VERTEX][offset + 3] = w;
            this.dirty[KIND_VERTEX] = true;
         }
         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[KIND_PIXEL][offset + 0] = x;
            this.constants[KIND_PIXEL][offset + 1] = y;
            this.constants[KIND_PIXEL][offset + 2] = z;
            this.constants[KIND_PIXEL][offset + 3] = w;
            this.dirty[KIND_PIXEL] = true;
         }
      } else {
         throw new BadArgumentException(shape, "");
      }
   }

   // Writes the dirty constant tables through the device's staging buffer.
   void uploadConstants() {
      // Both kinds are staged through the same device.uploadSource address, so the vertex call has
      // to consume the staging memory before the pixel loop overwrites it; a table that is not
      // dirty is skipped entirely.
      if (this.dirty[KIND_VERTEX]) {
         for (int i = 0; i < this.constants[KIND_VERTEX].length; ++i) {
            // Float i goes to byte offset i*4 from uploadSource, so the staging area must hold
            // length*4 bytes for the larger of the two tables.
            this.device.unsafe.putFloat(this.device.uploadSource + i * 4, this.constants[KIND_VERTEX][i]);
         }
         // Starts at register 0 and passes length/4 registers, so the whole table is sent, not
         // only the changed registers; a 36-float table sends 9.
         IDirect3DDevice.SetVertexShaderConstantF(this.device.deviceHandle, 0, this.device.uploadSource, this.constants[KIND_VERTEX].length / 4);
         // Cleared only after the call, so any later write marks the table dirty again.
         this.dirty[KIND_VERTEX] = false;
      }

      // The pixel table follows the same sequence and reuses the staging memory the vertex upload
      // has just finished with.
      if (this.dirty[KIND_PIXEL]) {
         for (int i = 0; i < this.constants[KIND_PIXEL].length; ++i) {
            this.device.unsafe.putFloat(this.device.uploadSource + i * 4, this.constants[KIND_PIXEL][i]);
         }
         IDirect3DDevice.SetPixelShaderConstantF(this.device.deviceHandle, 0, this.device.uploadSource, this.constants[KIND_PIXEL].length / 4);
         this.dirty[KIND_PIXEL] = false;
      }

   }

   /**
    * Copies count floats (a float count, not a register count) from the start of values into the
    * vertex table at register index via ArrayCopier.copy, then marks it dirty; index 2 with count
    * 8 covers floats 8 to 15, which are registers 2 and 3.
    */
   final void fillVsFloats(int index, float[] values, int count) {
      ArrayCopier.copy(values, 0, this.constants[KIND_VERTEX], index * 4, count);
      this.dirty[KIND_VERTEX] = true;
   }

   /**
    * For OPCODE_88 variables, the same count floats of buffer go to the vertex block and the pixel
    * block the variable owns, through fillVsRegisters and fillPsRegisters.
    */
   @Override
   void putFloats(AbstractVariable shape, float[] buffer, int count) {
      int vertexRegister = ((MapPathFilter) shape).pickPrimary();
      int pixelRegister = ((MapPathFilter) shape).pickSecondary();
      if (shape.getType() == DefinitionKind.OPCODE_88) {
         if (vertexRegister >= 0) {
            this.fillVsRegisters(vertexRegister, buffer, count);
         }
         if (pixelRegister >= 0) {
            this.fillPsRegisters(pixelRegister, buffer, count);
         }
      } else {
         throw new BadArgumentException(shape, "");
      }
   }

   /**
    * Same as drawPoint: for OPCODE_77 variables, dx and dy land in floats 0 and 1 of each owned
    * register.
    */
   @Override
   void translate(AbstractVariable shape, float dx, float dy) {
      int vertexRegister = ((MapPathFilter) shape).pickPrimary();
      int pixelRegister = ((MapPathFilter) shape).pickSecondary();
      if (shape.getType() == DefinitionKind.OPCODE_77) {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[KIND_VERTEX][offset + 0] = dx;
            this.constants[KIND_VERTEX][offset + 1] = dy;
            this.dirty[KIND_VERTEX] = true;
         }
         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[KIND_PIXEL][offset + 0] = dx;
            this.constants[KIND_PIXEL][offset + 1] = dy;
            this.dirty[KIND_PIXEL] = true;
         }
      } else {
         throw new BadArgumentException(shape, "");
      }
   }

   // The location packs the shader kind in the high 16 bits and the register in the low 16 bits.
   @Override
   void setColorRgb(int location, float r, float g, float b) {
      // The arithmetic shift takes the high half, so location 0x10002 gives kind 1 (the pixel
      // table) and offset 8. A kind other than 0 or 1 falls outside the two-entry arrays and
      // throws. No type check or register lookup is done, and the fourth float is left unchanged.
      int kind = location >> 16;
      int offset = (location & 0xFFFF) * 4;
      this.constants[kind][offset] = r;
      this.constants[kind][offset + 1] = g;
      this.constants[kind][offset + 2] = b;
      this.dirty[kind] = true;
   }

   /**
    * Writes all four floats of the register named by the packed location; location 5 targets
    * vertex register 5, which is floats 20 to 23.
    */
   @Override
   void fillQuad(int location, float x, float y, float z, float w) {
      int kind = location >> 16;
      int offset = (location & 0xFFFF) * 4;
      this.constants[kind][offset] = x;
      this.constants[kind][offset + 1] = y;
      this.constants[kind][offset + 2] = z;
      this.constants[kind][offset + 3] = w;
      this.dirty[kind] = true;
   }

   @Override
   void fillVertices(AbstractVariable shape, float[] vertices, int count) {
      int vertexRegister = ((MapPathFilter) shape).pickPrimary();
      int pixelRegister = ((MapPathFilter) shape).pickSecondary();
      if (shape.getType() == DefinitionKind.OPCODE_88) {
         if (vertexRegister >= 0) {
            this.fillVsRegisters(vertexRegister, vertices, count);
         }
         if (pixelRegister >= 0) {
            this.fillPsRegisters(pixelRegister, vertices, count);
         }
      } else {
         throw new BadArgumentException(shape, "");
      }
   }

   /**
    * Copies the first 8 floats of the 2x4 conversion into two whole registers starting at the
    * packed location; the table must have offset+8 floats or System.arraycopy throws.
    */
   @Override
   void setFilter(int location, Matrix4 mat) {
      int kind = location >> 16;
      System.arraycopy(mat.toFloats2x4(scratch), 0, this.constants[kind], (location & 0xFFFF) * 4, 8);
      this.dirty[kind] = true;
   }

   /**
    * Hands each nonzero handle to device.addHandle instead of releasing it, then zeroes the field
    * so a second call hands over nothing; it neither unregisters nor changes initialized.
    */
   void releaseShaders() {
      if (this.vertexShader != 0L) {
         this.device.addHandle(this.vertexShader);
         this.vertexShader = 0L;
      }
      if (this.pixelShader != 0L) {
         this.device.addHandle(this.pixelShader);
         this.pixelShader = 0L;
      }
   }

   /**
    * Same as fillQuad: four floats at the packed location's register.
    */
   @Override
   void drawPath(int location, float x, float y, float z, float w) {
      int kind = location >> 16;
      int offset = (location & 0xFFFF) * 4;
      this.constants[kind][offset] = x;
      this.constants[kind][offset + 1] = y;
      this.constants[kind][offset + 2] = z;
      this.constants[kind][offset + 3] = w;
      this.dirty[kind] = true;
   }

   /**
    * Copies 12 floats of the 4x4 conversion, which fills three registers from the packed location;
    * setFont and setClip copy all 16.
    */
   @Override
   void setBrush(int location, Matrix4 mat) {
      int kind = location >> 16;
      System.arraycopy(mat.toFloats4x4(scratch), 0, this.constants[kind], (location & 0xFFFF) * 4, 12);
      this.dirty[kind] = true;
   }

   /**
    * Pixel-table counterpart of fillVsRegisters: count floats from values[0] land at float index*4
    * onward, and the pixel flag is set.
    */
   final void fillPsRegisters(int index, float[] values, int count) {
      ArrayCopier.copy(values, 0, this.constants[KIND_PIXEL], index * 4, count);
      this.dirty[KIND_PIXEL] = true;
   }

   /**
    * Runs releaseShaders when the object is collected, so any handles still held go to the device
    * rather than being released here; handles already zeroed are skipped.
    */
   @Override
   protected void finalize() {
      this.releaseShaders();
   }

   /**
    * Ignores location and writes no constants; it selects the texture unit first and then applies
    * texture through the device.
    */
   @Override
   void setTexture(int location, int unit, UiEventListener texture) {
      this.device.selectTextureUnit(unit);
      this.device.applyTexture(texture);
   }

   /**
    * Releases each nonzero handle directly with IUnknown.Release, zeroes it, and then unregisters
    * from the device. initialized stays true, so the initialization methods return true afterwards
    * without creating new handles.
    */
   @Override
   public void reset() {
      if (this.vertexShader != 0L) {
         IUnknown.Release(this.vertexShader);
         this.vertexShader = 0L;
      }

      if (this.pixelShader != 0L) {
         IUnknown.Release(this.pixelShader);
         this.pixelShader = 0L;
      }
      // Runs even when both handles were already 0, so it unregisters whether or not anything was
      // released.
      this.device.unregister(this);
   }

   /**
    * Same as setTexture: it selects the unit and applies texture without using location.
    */
   @Override
   void setSampler(int location, int unit, UiEventListener texture) {
      this.device.selectTextureUnit(unit);
      this.device.applyTexture(texture);
   }

   /**
    * For OPCODE_52 variables, writes the 16-float conversion of mat into four registers on each
    * side the variable uses.
    */
   @Override
   void setColor(AbstractVariable variable, Matrix4 mat) {
      int vertexRegister = ((MapPathFilter) variable).pickPrimary();
      int pixelRegister = ((MapPathFilter) variable).pickSecondary();
      if (variable.getType() == DefinitionKind.OPCODE_52) {
         if (vertexRegister >= 0) {
            // The pixel branch converts again into scratch rather than reusing this result, so
            // both sides receive the same values.
            this.fillVsRegisters(vertexRegister, mat.toFloats4x4(scratch), 16);
         }
         if (pixelRegister >= 0) {
            this.fillPsRegisters(pixelRegister, mat.toFloats4x4(scratch), 16);
         }
      } else {
         throw new BadArgumentException(variable, "");
      }
   }

   /**
    * Same release-and-unregister steps as reset.
    */
   @Override
   public void close() {
      if (this.vertexShader != 0L) {
         IUnknown.Release(this.vertexShader);
         this.vertexShader = 0L;
      }

      if (this.pixelShader != 0L) {
         IUnknown.Release(this.pixelShader);
         this.pixelShader = 0L;
      }
      this.device.unregister(this);
   }

   /**
    * Same release-and-unregister steps as reset.
    */
   @Override
   public void stop() {
      if (this.vertexShader != 0L) {
         IUnknown.Release(this.vertexShader);
         this.vertexShader = 0L;
      }

      if (this.pixelShader != 0L) {
         IUnknown.Release(this.pixelShader);
         this.pixelShader = 0L;
      }
      this.device.unregister(this);
   }

   /**
    * Delegates to releaseShaders, so the handles go to the device and the object stays registered.
    */
   void releaseShadersAll() {
      this.releaseShaders();
   }

   /**
    * Same rule as setThickness: OPCODE_114 or OPCODE_123 only, with value written into float 0 of
    * each owned register.
    */
   @Override
   void setScale(AbstractVariable variable, float value) {
      int vertexRegister = ((MapPathFilter) variable).pickPrimary();
      int pixelRegister = ((MapPathFilter) variable).pickSecondary();
      if (variable.getType() == DefinitionKind.OPCODE_114 || variable.getType() == DefinitionKind.OPCODE_123) {
         if (vertexRegister >= 0) {
            this.constants[KIND_VERTEX][vertexRegister * 4] = value;
            this.dirty[KIND_VERTEX] = true;
         }
         if (pixelRegister >= 0) {
            this.constants[KIND_PIXEL][pixelRegister * 4] = value;
            this.dirty[KIND_PIXEL] = true;
         }
      } else {
         throw new BadArgumentException(variable, "");
      }
   }

   /**
    * Runs the same lazy creation and table sizing as isReady; whichever of the three methods runs
    * first does the work, and the others then return true.
    */
   @Override
   public boolean isEnabled() {
      if (this.initialized) {
         return true;
      }
      this.vertexShader = this.vertexBytecode == null ? 0L : IDirect3DDevice.CreateVertexShader(this.device.deviceHandle, this.vertexBytecode);
      this.pixelShader = this.pixelBytecode == null ? 0L : IDirect3DDevice.CreatePixelShader(this.device.deviceHandle, this.pixelBytecode);
      if (this.vertexShader == 0L && this.pixelShader == 0L) {
         return false;
      }
      int shaderIndex = -1;
      for (int i = 0; i < this.resources.getChildTotal(); ++i) {
         if (this.resources.getChildAt(i) == this) {
            shaderIndex = i;
            break;
         }
      }
      int primaryCount = this.resources.getPrimaryAlt();
      int secondaryCount = this.resources.getPrimaryTotal(-1323104368);
      for (int i = 0; i < primaryCount; ++i) {
         this.resources.getGraphicAtIndex(i, -2084735431).setShaderIndex(shaderIndex);
      }
      for (int i = 0; i < secondaryCount; ++i) {
         this.resources.getGraphicAtSlot(i, (short)6165).setShaderIndex(shaderIndex);
      }
      int vertexRegisters = 0;
      int pixelRegisters = 0;
      int slot = this.resources.indexOfChild(this, (byte)19);
      for (int i = 0; i < primaryCount + secondaryCount; ++i) {
         MapPathFilter variable = (MapPathFilter)(i < primaryCount ? this.resources.getGraphicAtIndex(i, -1684535933) : this.resources.getGraphicAtSlot(i - primaryCount, (short)-2655));
         DefinitionKind type = variable.getType();
         int size = 1;
         if (type == DefinitionKind.OPCODE_88) {
            type = variable.resolveSecondaryType(-371841756);
            size = variable.resolveIndex(1860572824);
         }
         switch(type.opcode * -108394143) {
            case 0:
            case 13:
            case 77:
            case 123:
               break;
            case 29:
            case 35:
            case 69:
            case 97:
               size *= 3;
               break;
            case 31:
            case 39:
            case 95:
            case 99:
               size *= 2;
               break;
            case 44:
            case 49:
            case 52:
            case 65:
               size *= 4;
               break;
            default:
               size = 0;
         }
         if (variable.primaryIds[slot] >= 0) {
            int end = variable.primaryIds[slot] + size;
            if (vertexRegisters < end) {
               vertexRegisters = end;
            }
         }
         if (variable.secondaryIds[slot] >= 0) {
            int end = variable.secondaryIds[slot] + size;
            if (pixelRegisters < end) {
               pixelRegisters = end;
            }
         }
      }
      this.constants[KIND_VERTEX] = new float[vertexRegisters * 4];
      this.constants[KIND_PIXEL] = new float[pixelRegisters * 4];
      this.initialized = true;
      return true;
   }

   /**
    * Same rule as setThickness: OPCODE_114 or OPCODE_123 only, with value written into float 0 of
    * each owned register.
    */
   @Override
   void setOpacity(AbstractVariable variable, float value) {
      int vertexRegister = ((MapPathFilter) variable).pickPrimary();
      int pixelRegister = ((MapPathFilter) variable).pickSecondary();
      if (variable.getType() == DefinitionKind.OPCODE_114 || variable.getType() == DefinitionKind.OPCODE_123) {
         if (vertexRegister >= 0) {
            this.constants[KIND_VERTEX][vertexRegister * 4] = value;
            this.dirty[KIND_VERTEX] = true;
         }
         if (pixelRegister >= 0) {
            this.constants[KIND_PIXEL][pixelRegister * 4] = value;
            this.dirty[KIND_PIXEL] = true;
         }
      } else {
         throw new BadArgumentException(variable, "");
      }
   }

   /**
    * For OPCODE_39 variables, writes the 8-float 2x4 conversion, which spans two registers, on
    * each side the variable uses; applyShader and setMaterial do the same.
    */
   @Override
   void setStroke(AbstractVariable shape, Matrix4 mat) {
      int vertexRegister = ((MapPathFilter) shape).pickPrimary();
      int pixelRegister = ((MapPathFilter) shape).pickSecondary();
      if (shape.getType() == DefinitionKind.OPCODE_39) {
         if (vertexRegister >= 0) {
            this.fillVsRegisters(vertexRegister, mat.toFloats2x4(scratch), 8);
         }
         if (pixelRegister >= 0) {
            this.fillPsRegisters(pixelRegister, mat.toFloats2x4(scratch), 8);
         }
      } else {
         throw new BadArgumentException(shape, "");
      }
   }

   /**
    * Same routing as putFloats for OPCODE_88 variables; count is passed straight to the fill
    * helpers as a number of floats.
    */
   @Override
   void loadFloats(AbstractVariable variable, float[] buffer, int count) {
      int vertexRegister = ((MapPathFilter) variable).pickPrimary();
      int pixelRegister = ((MapPathFilter) variable).pickSecondary();
      if (variable.getType() == DefinitionKind.OPCODE_88) {
         if (vertexRegister >= 0) {
            this.fillVsRegisters(vertexRegister, buffer, count);
         }
         if (pixelRegister >= 0) {
            this.fillPsRegisters(pixelRegister, buffer, count);
         }
      } else {
         throw new BadArgumentException(variable, "");
      }
   }

   /**
    * The variable argument is not read; only unit and texture are passed to the device.
    */
   @Override
   void setImage(AbstractVariable variable, int unit, UiEventListener texture) {
      this.device.selectTextureUnit(unit);
      this.device.applyTexture(texture);
   }

   /**
    * Same as drawPoint for OPCODE_77 variables: x and y in floats 0 and 1 of each owned register.
    */
   @Override
   void moveTo(AbstractVariable variable, float x, float y) {
      int vertexRegister = ((MapPathFilter) variable).pickPrimary();
      int pixelRegister = ((MapPathFilter) variable).pickSecondary();
      if (variable.getType() == DefinitionKind.OPCODE_77) {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[KIND_VERTEX][offset + 0] = x;
            this.constants[KIND_VERTEX][offset + 1] = y;
            this.dirty[KIND_VERTEX] = true;
         }
         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[KIND_PIXEL][offset + 0] = x;
            this.constants[KIND_PIXEL][offset + 1] = y;
            this.dirty[KIND_PIXEL] = true;
         }
      } else {
         throw new BadArgumentException(variable, "");
      }
   }

   /**
    * Same as drawPoint for OPCODE_77 variables.
    */
   @Override
   void lineTo(AbstractVariable variable, float x, float y) {
      int vertexRegister = ((MapPathFilter) variable).pickPrimary();
      int pixelRegister = ((MapPathFilter) variable).pickSecondary();
      if (variable.getType() == DefinitionKind.OPCODE_77) {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[KIND_VERTEX][offset + 0] = x;
            this.constants[KIND_VERTEX][offset + 1] = y;
            this.dirty[KIND_VERTEX] = true;
         }
         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[KIND_PIXEL][offset + 0] = x;
            this.constants[KIND_PIXEL][offset + 1] = y;
            this.dirty[KIND_PIXEL] = true;
         }
      } else {
         throw new BadArgumentException(variable, "");
      }
   }

   /**
    * Same as drawPoint for OPCODE_77 variables.
    */
   @Override
   void curveTo(AbstractVariable variable, float x, float y) {
      int vertexRegister = ((MapPathFilter) variable).pickPrimary();
      int pixelRegister = ((MapPathFilter) variable).pickSecondary();
      if (variable.getType() == DefinitionKind.OPCODE_77) {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[KIND_VERTEX][offset + 0] = x;
            this.constants[KIND_VERTEX][offset + 1] = y;
            this.dirty[KIND_VERTEX] = true;
         }
         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[KIND_PIXEL][offset + 0] = x;
            this.constants[KIND_PIXEL][offset + 1] = y;
            this.dirty[KIND_PIXEL] = true;
         }
      } else {
         throw new BadArgumentException(variable, "");
      }
   }

   /**
    * Same as drawSpot: for OPCODE_0 variables, three floats per owned register with the fourth
    * untouched.
    */
   @Override
   void setPosition(AbstractVariable shape, float x, float y, float z) {
      int vertexRegister = ((MapPathFilter) shape).pickPrimary();
      int pixelRegister = ((MapPathFilter) shape).pickSecondary();
      if (shape.getType() == DefinitionKind.OPCODE_0) {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[KIND_VERTEX][offset + 0] = x;
            this.constants[KIND_VERTEX][offset + 1] = y;
            this.constants[KIND_VERTEX][offset + 2] = z;
            this.dirty[KIND_VERTEX] = true;
         }
         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[KIND_PIXEL][offset + 0] = x;
            this.constants[KIND_PIXEL][offset + 1] = y;
            this.constants[KIND_PIXEL][offset + 2] = z;
            this.dirty[KIND_PIXEL] = true;
         }
      } else {
         throw new BadArgumentException(shape, "");
      }
   }

   /**
    * Same as drawSpot for OPCODE_0 variables.
    */
   @Override
   void drawGlyph(AbstractVariable shape, float x, float y, float z) {
      int vertexRegister = ((MapPathFilter) shape).pickPrimary();
      int pixelRegister = ((MapPathFilter) shape).pickSecondary();
      if (shape.getType() == DefinitionKind.OPCODE_0) {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[KIND_VERTEX][offset + 0] = x;
            this.constants[KIND_VERTEX][offset + 1] = y;
            this.constants[KIND_VERTEX][offset + 2] = z;
            this.dirty[KIND_VERTEX] = true;
         }
         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[KIND_PIXEL][offset + 0] = x;
            this.constants[KIND_PIXEL][offset + 1] = y;
            this.constants[KIND_PIXEL][offset + 2] = z;
            this.dirty[KIND_PIXEL] = true;
         }
      } else {
         throw new BadArgumentException(shape, "");
      }
   }

   /**
    * Same as drawOval: for OPCODE_13 variables, all four floats of each owned register.
    */
   @Override
   void drawArcShape(AbstractVariable shape, float x, float y, float z, float w) {
      int vertexRegister = ((MapPathFilter) shape).pickPrimary();
      int pixelRegister = ((MapPathFilter) shape).pickSecondary();
      if (shape.getType() == DefinitionKind.OPCODE_13) {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[KIND_VERTEX][offset + 0] = x;
            this.constants[KIND_VERTEX][offset + 1] = y;
            this.constants[KIND_VERTEX][offset + 2] = z;
            this.constants[KIND_VERTEX][offset + 3] = w;
            this.dirty[KIND_VERTEX] = true;
         }
         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[KIND_PIXEL][offset + 0] = x;
            this.constants[KIND_PIXEL][offset + 1] = y;
            this.constants[KIND_PIXEL][offset + 2] = z;
            this.constants[KIND_PIXEL][offset + 3] = w;
            this.dirty[KIND_PIXEL] = true;
         }
      } else {
         throw new BadArgumentException(shape, "");
      }
   }

   /**
    * Same as drawOval for OPCODE_13 variables.
    */
   @Override
   void drawRect(AbstractVariable shape, float x, float y, float z, float w) {
      int vertexRegister = ((MapPathFilter) shape).pickPrimary();
      int pixelRegister = ((MapPathFilter) shape).pickSecondary();
      if (shape.getType() == DefinitionKind.OPCODE_13) {
         if (vertexRegister >= 0) {
            int offset = vertexRegister * 4;
            this.constants[KIND_VERTEX][offset + 0] = x;
            this.constants[KIND_VERTEX][offset + 1] = y;
            this.constants[KIND_VERTEX][offset + 2] = z;
            this.constants[KIND_VERTEX][offset + 3] = w;
            this.dirty[KIND_VERTEX] = true;
         }
         if (pixelRegister >= 0) {
            int offset = pixelRegister * 4;
            this.constants[KIND_PIXEL][offset + 0] = x;
            this.constants[KIND_PIXEL][offset + 1] = y;
            this.constants[KIND_PIXEL][offset + 2] = z;
            this.constants[KIND_PIXEL][offset + 3] = w;
            this.dirty[KIND_PIXEL] = true;
         }
      } else {
         throw new BadArgumentException(shape, "");
      }
   }

   /**
    * Same routing as putFloats for OPCODE_88 variables.
    */
   @Override
   void transformPoints(AbstractVariable variable, float[] points, int count) {
      int vertexRegister = ((MapPathFilter) variable).pickPrimary();
      int pixelRegister = ((MapPathFilter) variable).pickSecondary();
      if (variable.getType() == DefinitionKind.OPCODE_88) {
         if (vertexRegister >= 0) {
            this.fillVsRegisters(vertexRegister, points, count);
         }
         if (pixelRegister >= 0) {
            this.fillPsRegisters(pixelRegister, points, count);
         }
      } else {
         throw new BadArgumentException(variable, "");
      }
   }

   /**
    * Same routing as putFloats for OPCODE_88 variables.
    */
   @Override
   void fillTriangles(AbstractVariable variable, float[] vertices, int count) {
      int vertexRegister = ((MapPathFilter) variable).pickPrimary();
      int pixelRegister = ((MapPathFilter) variable).pickSecondary();
      if (variable.getType() == DefinitionKind.OPCODE_88) {
         if (vertexRegister >= 0) {
            this.fillVsRegisters(vertexRegister, vertices, count);
         }
         if (pixelRegister >= 0) {
            this.fillPsRegisters(pixelRegister, vertices, count);
         }
      } else {
         throw new BadArgumentException(variable, "");
      }
   }

   /**
    * Same as setBrush: 12 floats (three registers) of the 4x4 conversion at the packed location.
    */
   @Override
   void applyMask(int location, Matrix4 mat) {
      int kind = location >> 16;
      System.arraycopy(mat.toFloats4x4(scratch), 0, this.constants[kind], (location & 0xFFFF) * 4, 12);
      this.dirty[kind] = true;
   }

   /**
    * Same as setColor: OPCODE_52 only, with four registers per side.
    */
   @Override
   void applyBlend(AbstractVariable variable, Matrix4 mat) {
      int vertexRegister = ((MapPathFilter) variable).pickPrimary();
      int pixelRegister = ((MapPathFilter) variable).pickSecondary();
      if (variable.getType() == DefinitionKind.OPCODE_52) {
         if (vertexRegister >= 0) {
            this.fillVsRegisters(vertexRegister, mat.toFloats4x4(scratch), 16);
         }
         if (pixelRegister >= 0) {
            this.fillPsRegisters(pixelRegister, mat.toFloats4x4(scratch), 16);
         }
      } else {
         throw new BadArgumentException(variable, "");
      }
   }

   /**
    * Runs the same initialization as isReady and returns true at once once any of the three has
    * succeeded.
    */
   @Override
   public boolean isVisible() {
      if (this.initialized) {
         return true;
      }
      this.vertexShader = this.vertexBytecode == null ? 0L : IDirect3DDevice.CreateVertexShader(this.device.deviceHandle, this.vertexBytecode);
      this.pixelShader = this.pixelBytecode == null ? 0L : IDirect3DDevice.CreatePixelShader(this.device.deviceHandle, this.pixelBytecode);
      if (this.vertexShader == 0L && this.pixelShader == 0L) {
         return false;
      }
      int shaderIndex = -1;
      for (int i = 0; i < this.resources.getChildTotal(); ++i) {
         if (this.resources.getChildAt(i) == this) {
            shaderIndex = i;
            break;
         }
      }
      int primaryCount = this.resources.getPrimaryAlt();
      int secondaryCount = this.resources.getPrimaryTotal(-1030613634);
      for (int i = 0; i < primaryCount; ++i) {
         this.resources.getGraphicAtIndex(i, -1642967901).setShaderIndex(shaderIndex);
      }
      for (int i = 0; i < secondaryCount; ++i) {
         this.resources.getGraphicAtSlot(i, (short)-25613).setShaderIndex(shaderIndex);
      }
      int vertexRegisters = 0;
      int pixelRegisters = 0;
      int slot = this.resources.indexOfChild(this, (byte)123);
      for (int i = 0; i < primaryCount + secondaryCount; ++i) {
         MapPathFilter variable = (MapPathFilter)(i < primaryCount ? this.resources.getGraphicAtIndex(i, -1862333411) : this.resources.getGraphicAtSlot(i - primaryCount, (short)-19390));
         DefinitionKind type = variable.getType();
         int size = 1;
         if (type == DefinitionKind.OPCODE_88) {
            type = variable.resolveSecondaryType(-1257100331);
            size = variable.resolveIndex(160505627);
         }
         switch(type.opcode * -108394143) {
            case 0:
            case 13:
            case 77:
            case 123:
               break;
            case 29:
            case 35:
            case 69:
            case 97:
               size *= 3;
               break;
            case 31:
            case 39:
            case 95:
            case 99:
               size *= 2;
               break;
            case 44:
            case 49:
            case 52:
            case 65:
               size *= 4;
               break;
            default:
               size = 0;
         }
         if (variable.primaryIds[slot] >= 0) {
            int end = variable.primaryIds[slot] + size;
            if (vertexRegisters < end) {
               vertexRegisters = end;
            }
         }
         if (variable.secondaryIds[slot] >= 0) {
            int end = variable.secondaryIds[slot] + size;
            if (pixelRegisters < end) {
               pixelRegisters = end;
            }
         }
      }
      this.constants[KIND_VERTEX] = new float[vertexRegisters * 4];
      this.constants[KIND_PIXEL] = new float[pixelRegisters * 4];
      this.initialized = true;
      return true;
   }

   /**
    * Same as setStroke: OPCODE_39 only, with two registers per side.
    */
   @Override
   void applyShader(AbstractVariable variable, Matrix4 mat) {
      int vertexRegister = ((MapPathFilter) variable).pickPrimary();
      int pixelRegister = ((MapPathFilter) variable).pickSecondary();
      if (variable.getType() == DefinitionKind.OPCODE_39) {
         if (vertexRegister >= 0) {
            this.fillVsRegisters(vertexRegister, mat.toFloats2x4(scratch), 8);
         }
         if (pixelRegister >= 0) {
            this.fillPsRegisters(pixelRegister, mat.toFloats2x4(scratch), 8);
         }
      } else {
         throw new BadArgumentException(variable, "");
      }
   }

   /**
    * Same as setStroke: OPCODE_39 only, with two registers per side.
    */
   @Override
   void setMaterial(AbstractVariable variable, Matrix4 mat) {
      int vertexRegister = ((MapPathFilter) variable).pickPrimary();
      int pixelRegister = ((MapPathFilter) variable).pickSecondary();
      if (variable.getType() == DefinitionKind.OPCODE_39) {
         if (vertexRegister >= 0) {
            this.fillVsRegisters(vertexRegister, mat.toFloats2x4(scratch), 8);
         }
         if (pixelRegister >= 0) {
            this.fillPsRegisters(pixelRegister, mat.toFloats2x4(scratch), 8);
         }
      } else {
         throw new BadArgumentException(variable, "");
      }
   }

   /**
    * Copies count floats from buffer[0] to the packed location's register with System.arraycopy,
    * which throws rather than truncating when count runs past either array; setVertices, fillFan,
    * fillPolygon and copyFloats do the same.
    */
   @Override
   void setTransform(int location, float[] buffer, int count) {
      int kind = location >> 16;
      System.arraycopy(buffer, 0, this.constants[kind], (location & 0xFFFF) * 4, count);
      this.dirty[kind] = true;
   }

   /**
    * Same as setTexture: it selects the unit and then applies the texture.
    */
   @Override
   void bindTexture(AbstractVariable variable, int unit, UiEventListener texture) {
      this.device.selectTextureUnit(unit);
      this.device.applyTexture(texture);
   }

   /**
    * Like setColorRgb: three floats at the packed location, with the fourth left unchanged.
    */
   @Override
   void drawTriangle(int location, float x, float y, float z) {
      int kind = location >> 16;
      int offset = (location & 0xFFFF) * 4;
      this.constants[kind][offset] = x;
      this.constants[kind][offset + 1] = y;
      this.constants[kind][offset + 2] = z;
      this.dirty[kind] = true;
   }

   /**
    * Same routing as putFloats for OPCODE_88 variables.
    */
   @Override
   void fillStrip(AbstractVariable variable, float[] vertices, int count) {
      int vertexRegister = ((MapPathFilter) variable).pickPrimary();
      int pixelRegister = ((MapPathFilter) variable).pickSecondary();
      if (variable.getType() == DefinitionKind.OPCODE_88) {
         if (vertexRegister >= 0) {
            this.fillVsRegisters(vertexRegister, vertices, count);
         }
         if (pixelRegister >= 0) {
            this.fillPsRegisters(pixelRegister, vertices, count);
         }
      } else {
         throw new BadArgumentException(variable, "");
      }
   }

   /**
    * Raw float copy at a packed location, the same as setTransform.
    */
   @Override
   void fillPolygon(int location, float[] data, int count) {
      int kind = location >> 16;
      System.arraycopy(data, 0, this.constants[kind], (location & 0xFFFF) * 4, count);
      this.dirty[kind] = true;
   }

   /**
    * Four floats at the packed location's register, the same as fillQuad.
    */
   @Override
   void drawQuad(int location, float x, float y, float z, float w) {
      int kind = location >> 16;
      int offset = (location & 0xFFFF) * 4;
      this.constants[kind][offset] = x;
      this.constants[kind][offset + 1] = y;
      this.constants[kind][offset + 2] = z;
      this.constants[kind][offset + 3] = w;
      this.dirty[kind] = true;
   }

   /**
    * Raw float copy at a packed location, the same as setTransform.
    */
   @Override
   void setVertices(int location, float[] buffer, int count) {
      int kind = location >> 16;
      System.arraycopy(buffer, 0, this.constants[kind], (location & 0xFFFF) * 4, count);
      this.dirty[kind] = true;
   }

   /**
    * Raw float copy at a packed location, the same as setTransform.
    */
   @Override
   void fillFan(int location, float[] paths, int count) {
      int kind = location >> 16;
      System.arraycopy(paths, 0, this.constants[kind], (location & 0xFFFF) * 4, count);
      this.dirty[kind] = true;
   }

   /**
    * Raw float copy at a packed location, the same as setTransform.
    */
   @Override
   void copyFloats(int location, float[] values, int count) {
      int kind = location >> 16;
      System.arraycopy(values, 0, this.constants[kind], (location & 0xFFFF) * 4, count);
      this.dirty[kind] = true;
   }

   /**
    * Copies all 16 floats, four registers, so location 0x10004 fills pixel floats 16 to 31.
    */
   @Override
   void setFont(int location, Matrix4 mat) {
      int kind = location >> 16;
      System.arraycopy(mat.toFloats4x4(scratch), 0, this.constants[kind], (location & 0xFFFF) * 4, 16);
      this.dirty[kind] = true;
   }

   /**
    * Same as setFilter: the first 8 floats of the 2x4 conversion, two registers.
    */
   @Override
   void setPen(int location, Matrix4 mat) {
      int kind = location >> 16;
      System.arraycopy(mat.toFloats2x4(scratch), 0, this.constants[kind], (location & 0xFFFF) * 4, 8);
      this.dirty[kind] = true;
   }

   /**
    * Same as setFont: 16 floats over four registers at the packed location.
    */
   @Override
   void setClip(int location, Matrix4 mat) {
      int kind = location >> 16;
      System.arraycopy(mat.toFloats4x4(scratch), 0, this.constants[kind], (location & 0xFFFF) * 4, 16);
      this.dirty[kind] = true;
   }

   /**
    * Same steps as releaseShaders: handles go to the device and the fields are zeroed.
    */
   void releaseShadersAlt() {
      if (this.vertexShader != 0L) {
         this.device.addHandle(this.vertexShader);
         this.vertexShader = 0L;
      }
      if (this.pixelShader != 0L) {
         this.device.addHandle(this.pixelShader);
         this.pixelShader = 0L;
      }
   }

   /**
    * Same as setTexture: it selects the unit and then applies the texture.
    */
   @Override
   void bindSampler(int location, int unit, UiEventListener texture) {
      this.device.selectTextureUnit(unit);
      this.device.applyTexture(texture);
   }

   /**
    * Same as fillVsRegisters: count floats into the vertex table from register index onward.
    */
   final void fillVsFloatsAlt(int index, float[] values, int count) {
      ArrayCopier.copy(values, 0, this.constants[KIND_VERTEX], index * 4, count);
      this.dirty[KIND_VERTEX] = true;
   }

   /**
    * Delegates to the two-argument constructor, which loads bytecode and registers, and then
    * stores device and resources, which the initialization, upload and release methods read.
    */
   ShaderProgram(Direct3DRenderContext device, SpriteSampleState resources, WidgetDef definition) {
      this(device, definition);
      // Assigned only after delegation, so the register call in the other constructor runs before
      // this field is set.
      this.device = device;
      this.resources = resources;
   }

   /**
    * Same as fillPsRegisters: count floats into the pixel table from register index onward.
    */
   final void fillPsFloatsAlt(int index, float[] values, int count) {
      ArrayCopier.copy(values, 0, this.constants[KIND_PIXEL], index * 4, count);
      this.dirty[KIND_PIXEL] = true;
   }

   /**
    * Same as fillPsRegisters.
    */
   final void fillPsFloats(int index, float[] values, int count) {
      ArrayCopier.copy(values, 0, this.constants[KIND_PIXEL], index * 4, count);
      this.dirty[KIND_PIXEL] = true;
   }

   /**
    * Same steps as releaseShaders.
    */
   void releaseShadersB() {
      if (this.vertexShader != 0L) {
         this.device.addHandle(this.vertexShader);
         this.vertexShader = 0L;
      }
      if (this.pixelShader != 0L) {
         this.device.addHandle(this.pixelShader);
         this.pixelShader = 0L;
      }
   }

   /**
    * Same steps as releaseShaders.
    */
   void releaseShadersC() {
      if (this.vertexShader != 0L) {
         this.device.addHandle(this.vertexShader);
         this.vertexShader = 0L;
      }
      if (this.pixelShader != 0L) {
         this.device.addHandle(this.pixelShader);
         this.pixelShader = 0L;
      }
   }

   /**
    * Vertex-table helper that the array and matrix setters based on a variable go through; count
    * floats from values[0] are copied to float index*4 onward with ArrayCopier.copy.
    */
   final void fillVsRegisters(int index, float[] values, int count) {
      ArrayCopier.copy(values, 0, this.constants[KIND_VERTEX], index * 4, count);
      this.dirty[KIND_VERTEX] = true;
   }

   /**
    * Performs the same staged upload as uploadConstants, vertex table first and then pixel, each
    * only when dirty and each resending the whole table from register 0.
    */
   void uploadConstantsAlt() {
      if (this.dirty[KIND_VERTEX]) {
         for (int i = 0; i < this.constants[KIND_VERTEX].length; ++i) {
            this.device.unsafe.putFloat(this.device.uploadSource + i * 4, this.constants[KIND_VERTEX][i]);
         }
         IDirect3DDevice.SetVertexShaderConstantF(this.device.deviceHandle, 0, this.device.uploadSource, this.constants[KIND_VERTEX].length / 4);
         this.dirty[KIND_VERTEX] = false;
      }

      if (this.dirty[KIND_PIXEL]) {
         for (int i = 0; i < this.constants[KIND_PIXEL].length; ++i) {
            this.device.unsafe.putFloat(this.device.uploadSource + i * 4, this.constants[KIND_PIXEL][i]);
         }
         IDirect3DDevice.SetPixelShaderConstantF(this.device.deviceHandle, 0, this.device.uploadSource, this.constants[KIND_PIXEL].length / 4);
         this.dirty[KIND_PIXEL] = false;
      }

   }
}
