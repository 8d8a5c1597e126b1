package unnamed;

/** The running platform, under the name the settings read it by. */
public class Environment {
    public static final Platform platform = Platform.current;
}
