package unnamed;

/**
 * Implemented by SkillType; no member of it is called through this type.
 */
public interface IdentifiedType {
}
