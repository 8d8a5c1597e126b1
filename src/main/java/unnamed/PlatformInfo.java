package unnamed;

/** The kinds of platform, as libGDX's ApplicationType names them. */
public class PlatformInfo {
    public enum PlatformType { Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS }
}
