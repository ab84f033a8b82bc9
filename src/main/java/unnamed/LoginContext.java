package unnamed;

/**
 * Type of the static LoginController2.loginContext; nothing reads a member of it.
 */
public class LoginContext {
}
