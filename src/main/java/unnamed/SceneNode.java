/*
 * Builds a tree of scene nodes, where each node holds a local Transform and caches its derived
 * world matrix, rotation matrix and model frame. A node links to its parent, its first child and
 * its next sibling. Each setter changes the local transform, marks the node dirty and pushes dirty
 * flags through the whole child subtree. Each getter rebuilds its cache only when its flag is set.
 * World matrices are computed lazily by walking up the parents, so a change in an ancestor reaches
 * every descendant on its next read. Many methods are exact duplicates of one another, which lets
 * callers use any of the names.
 */
package unnamed;

public class SceneNode {
	/**
	 * Local transform relative to the parent; world values are derived from it.
	 */
	Transform transform;
	/**
	 * Cached world matrix, valid only while matrixDirty is false.
	 */
	Transform matrix;
	boolean matrixDirty;
	/**
	 * Cached copy of the world matrix with reset() applied, rebuilt when rotationDirty is set.
	 */
	Transform rotationMatrix;
	boolean rotationDirty;
	/**
	 * Model frame copied from the world matrix, rebuilt when animatorDirty is set.
	 */
	ModelFrame animator;
	boolean animatorDirty;
	SceneNode parent;
	/**
	 * First child; the remaining children follow through their nextSibling links.
	 */
	SceneNode child;
	SceneNode nextSibling;

	/**
	 * Decodes the second defaults group during loading; same as GameStateController.readBounds (a
	 * guess, the partner of SceneryDefinition.decodeStartup).
	 */
	static void decode(byte[] data, int guard) {
		GameStateController.readBounds(data);
	}

	/**
	 * guess: after item sprites were drawn again (SpriteStateRouter.drawSprites) or the item
	 * palette changed (ChunkUtil.updateLevelSwitch), every interface rectangle is marked for
	 * redraw so the new sprites are shown; nothing in the code says more.
	 */
	static void flush(byte guard) {
		SpatialSyncActor.enableAllSlots((byte) 101);
	}

	/** flush, as ChunkUtil.updateLevelSwitch calls it. */
	static void refresh(byte guard) {
		flush(guard);
	}
	
	/**
	 * Only the child subtree is dirtied, not this node's siblings, because their matrices do not
	 * depend on this node.
	 */
	public final void applyPosition(Position vector3) {
		transform.position.copyFrom(vector3);
		markDirty();
		if (null != child)
			child.propagateDirty();
	}

	/**
	 * Sets the position to absolute values rather than adding an offset, exactly like setPosition.
	 */
	public final void translate(float x, float y, float z) {
		transform.position.set(x, y, z);
		markDirty();
		if (null != child)
			child.propagateDirty();
	}

	/**
	 * Clears the flag, copies the local transform, then multiplies by the parent's world matrix,
	 * which recurses upward. For a chain G→P→N, N's result is N.transform·(P.transform·G.world).
	 */
	public final Transform getWorldMatrix() {
		if (matrixDirty) {
			matrixDirty = false;
			matrix.assign(transform);
			if (parent != null)
				matrix.multiplyBy(parent.getWorldMatrix());
		}
		return matrix;
	}

	/**
	 * The world matrix is copied into rotationMatrix before reset() is applied, so the cached
	 * world matrix itself is not altered.
	 */
	final Transform getRotationMatrix() {
		if (rotationDirty) {
			rotationDirty = false;
			rotationMatrix.assign(getWorldMatrix());
			rotationMatrix.reset();
		}
		return rotationMatrix;
	}

	/**
	 * With a parent present, a new Transform is built from the argument and multiplied by the
	 * parent's rotation matrix, and the product is stored. With no parent, the argument is stored
	 * as given.
	 */
	final void setCombinedMatrix(Transform transform) {
		if (parent != null) {
			Transform combined = new Transform(transform);
			combined.multiplyBy(parent.getRotationMatrix());
			setTransform(combined);
		} else
			setTransform(transform);
	}

	final ModelFrame getModelFrame() {
		if (animatorDirty) {
			animatorDirty = false;
			animator.copyFrom(getWorldMatrix());
		}
		return animator;
	}

	/**
	 * Loads the matrix into the transform's translation part, then dirties the subtree like the
	 * other setters.
	 */
	public final void setOrientation(Matrix matrix) {
		transform.translation.load(matrix);
		markDirty();
		if (null != child)
			child.propagateDirty();
	}

	/**
	 * Core setter: it assigns into the existing transform object, so a reference obtained from
	 * getTransform sees the change.
	 */
	final void setTransform(Transform transform) {
		this.transform.assign(transform);
		markDirty();
		if (null != child)
			child.propagateDirty();
	}

	/**
	 * Same as setCombinedMatrix.
	 */
	final void setWorldTransform(Transform transform) {
		if (parent != null) {
			Transform combined = new Transform(transform);
			combined.multiplyBy(parent.getRotationMatrix());
			setTransform(combined);
		} else
			setTransform(transform);
	}

	final void setLocalTransform(Transform transform) {
		if (parent != null) {
			Transform combined = new Transform(transform);
			combined.multiplyBy(parent.getRotationMatrix());
			setTransform(combined);
		} else
			setTransform(transform);
	}

	/**
	 * Same as getRotationMatrix.
	 */
	final Transform getRotation() {
		if (rotationDirty) {
			rotationDirty = false;
			rotationMatrix.assign(getWorldMatrix());
			rotationMatrix.reset();
		}
		return rotationMatrix;
	}

	final ModelFrame getAnimatorCached() {
		if (animatorDirty) {
			animatorDirty = false;
			animator.copyFrom(getWorldMatrix());
		}
		return animator;
	}

	public final void scaleLocal(float x, float y, float z) {
		transform.position.set(x, y, z);
		markDirty();
		if (null != child)
			child.propagateDirty();
	}

	public final void rotateQuatLocal(Matrix matrix) {
		transform.translation.load(matrix);
		markDirty();
		if (null != child)
			child.propagateDirty();
	}

	public final void setRotationQuat(Matrix matrix) {
		transform.translation.load(matrix);
		markDirty();
		if (null != child)
			child.propagateDirty();
	}

	/**
	 * Unlinks the node from its parent's child list by walking the siblings until it reaches this
	 * node, then hands its children to the former parent.
	 */
	public final void detach() {
		if (parent != null) {
			SceneNode sibling = this.parent.child;
			if (sibling == this)
				parent.child = nextSibling;
			else {
				for (/**/; sibling.nextSibling != this; sibling = sibling.nextSibling) {
					/* empty */
				}
				sibling.nextSibling = nextSibling;
			}
		}
		markDirty();
		if (null != child) {
			// The children are dirtied before being moved, so their caches are rebuilt against
			// their new parent.
			child.propagateDirty();
			// hand the children over to this node's parent
			SceneNode node = child;
			for (;;) {
				// Each child's local transform is multiplied by this node's local transform before
				// it is reattached to the former parent.
				node.transform.multiplyBy(transform);
				node.parent = parent;
				if (node.nextSibling == null)
					break;
				node = node.nextSibling;
			}
			// The last moved child is linked to the parent's old first child, so the moved
			// children come before the existing siblings.
			node.nextSibling = parent.child;
			parent.child = child;
		}
		// Leaves this node as a lone root with no links.
		parent = null;
		nextSibling = null;
		child = null;
	}

	/**
	 * Returns the live object; changing it directly sets no dirty flags, so the cached matrices go
	 * stale.
	 */
	public final Transform getTransform() {
		return transform;
	}

	public final void setQuatRotation(Matrix matrix) {
		transform.translation.load(matrix);
		markDirty();
		if (null != child)
			child.propagateDirty();
	}

	public final void translateTo(float x, float y, float z) {
		transform.position.set(x, y, z);
		markDirty();
		if (null != child)
			child.propagateDirty();
	}

	public final void setPosition(float x, float y, float z) {
		transform.position.set(x, y, z);
		markDirty();
		if (null != child)
			child.propagateDirty();
	}

	public final void setPosition(Position vector3) {
		transform.position.copyFrom(vector3);
		markDirty();
		if (null != child)
			child.propagateDirty();
	}

	public final Transform getMatrixCached() {
		if (matrixDirty) {
			matrixDirty = false;
			matrix.assign(transform);
			if (parent != null)
				matrix.multiplyBy(parent.getWorldMatrix());
		}
		return matrix;
	}

	public final void setQuatOffset(Matrix matrix) {
		transform.translation.load(matrix);
		markDirty();
		if (null != child)
			child.propagateDirty();
	}

	final void setLocalWithParent(Transform transform) {
		if (parent != null) {
			Transform combined = new Transform(transform);
			combined.multiplyBy(parent.getRotationMatrix());
			setTransform(combined);
		} else
			setTransform(transform);
	}

	final void setLocalDirect(Transform transform) {
		this.transform.assign(transform);
		markDirty();
		if (null != child)
			child.propagateDirty();
	}

	/**
	 * markRotationDirty, markMatrixDirty, markAnimatorDirty and markDirty all set the same three
	 * flags.
	 */
	final void markRotationDirty() {
		matrixDirty = true;
		rotationDirty = true;
		animatorDirty = true;
	}

	final void markMatrixDirty() {
		matrixDirty = true;
		rotationDirty = true;
		animatorDirty = true;
	}

	final void markAnimatorDirty() {
		matrixDirty = true;
		rotationDirty = true;
		animatorDirty = true;
	}

	final void propagateDirtyRight() {
		markDirty();
		if (null != child)
			child.propagateDirty();
		if (nextSibling != null)
			nextSibling.propagateDirty();
	}

	final void propagateDirtyBack() {
		markDirty();
		if (null != child)
			child.propagateDirty();
		if (nextSibling != null)
			nextSibling.propagateDirty();
	}

	final void propagateDirtyForward() {
		markDirty();
		if (null != child)
			child.propagateDirty();
		if (nextSibling != null)
			nextSibling.propagateDirty();
	}

	final void markDirty() {
		matrixDirty = true;
		rotationDirty = true;
		animatorDirty = true;
	}

	/**
	 * Recursively marks this node, its whole child subtree and every following sibling; the
	 * recursion depth grows with the length of the sibling chain.
	 */
	final void propagateDirty() {
		markDirty();
		if (null != child)
			child.propagateDirty();
		if (nextSibling != null)
			nextSibling.propagateDirty();
	}

	/**
	 * Returns the same reference as getTransform, not a copy.
	 */
	public final Transform getTransformCopy() {
		return transform;
	}

	final void applyTransform(Transform transform) {
		this.transform.assign(transform);
		markDirty();
		if (null != child)
			child.propagateDirty();
	}

	public final void setLocalQuat(Matrix matrix) {
		transform.translation.load(matrix);
		markDirty();
		if (null != child)
			child.propagateDirty();
	}

	public final void setScaleOffset(float x, float y, float z) {
		transform.position.set(x, y, z);
		markDirty();
		if (null != child)
			child.propagateDirty();
	}

	/**
	 * All three flags start true, so the first call to each getter computes its value.
	 */
	SceneNode() {
		try {
			transform = new Transform();
			matrix = new Transform();
			matrixDirty = true;
			rotationMatrix = new Transform();
			rotationDirty = true;
			new Matrix4();
			new Matrix4();
			animator = new ModelFrame();
			animatorDirty = true;
			parent = null;
			child = null;
			nextSibling = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rd.<init>(" + ')');
		}
	}
}
