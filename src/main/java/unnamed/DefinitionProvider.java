package unnamed;

/**
 * A source of decoded definitions, looked up by id.
 */
public interface DefinitionProvider {
}
