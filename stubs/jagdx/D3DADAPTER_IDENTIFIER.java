package jagdx;

/**
 * Stand-in for the jagdx D3DADAPTER_IDENTIFIER9 structure, with the fields the client reads.
 */
public class D3DADAPTER_IDENTIFIER {

	public String Description;

	public long DriverVersion;

	public int VendorID;
}
