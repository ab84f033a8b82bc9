package unnamed;

/**
 * Type of the static ScriptOps7.progressLoader; nothing reads it or a member of it.
 */
public class ScriptHelperLoader {
}
