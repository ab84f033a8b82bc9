package jagdx;

/**
 * Stand-in for the jagdx IDirect3DVertexBuffer9 binding: uploads are accepted and kept nowhere, and a lock
 * hands out a block of native memory the caller writes until it unlocks.
 */
public class IDirect3DVertexBuffer {

	public static int Upload(long buffer, int offset, int length, int flags, long address) {
		return 0;
	}

	public static long Lock(long buffer, int offset, int length, int flags) {
		// The block starts unset and ignores offset, unlike Direct3D 9, which shows the buffer's
		// bytes unless D3DLOCK_DISCARD is given.
		return LockedMemory.lock(buffer, length);
	}

	public static int Unlock(long buffer) {
		LockedMemory.unlock(buffer);
		return 0;
	}
}
