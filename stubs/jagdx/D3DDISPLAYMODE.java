package jagdx;

/**
 * Stand-in for the jagdx D3DDISPLAYMODE structure; only the format is read by the client.
 */
public class D3DDISPLAYMODE {

	public int Format;
}
