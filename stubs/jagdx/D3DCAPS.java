package jagdx;

/**
 * Stand-in for the jagdx D3DCAPS9 structure, with the fields the client reads. IDirect3D's
 * GetDeviceCaps fills it with the capabilities of the stand-in device.
 */
public class D3DCAPS {

	public int DevCaps;

	public int Caps2;

	public int TextureCaps;

	public int SrcBlendCaps;

	public int DestBlendCaps;

	public int TextureOpCaps;

	public int MaxSimultaneousTextures;

	public int MaxActiveLights;

	public int MaxStreams;

	public int VertexShaderVersion;

	public int PixelShaderVersion;

	public int NumSimultaneousRTs;
}
