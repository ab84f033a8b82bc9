package jagdx;

/**
 * Stand-in for the jagdx holder of the two depth texture formats that the renderer maps format
 * ids 2 and 9 to. Like the client's own fields they are stored multiplied by a constant: the
 * reader multiplies h by 113600305 (giving D3DFMT_D16, 80) and g by -343058991 (giving
 * D3DFMT_D32, 71).
 */
public final class d {

	public static int h = -1821535920;

	public static int g = -545602921;

	private d() {
	}
}
