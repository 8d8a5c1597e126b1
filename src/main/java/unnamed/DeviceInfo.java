package unnamed;

/** The running platform, under the name the screens read it by. */
public class DeviceInfo {
    public static final Platform platform = Platform.current;
}
