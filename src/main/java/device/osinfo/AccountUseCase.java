package device.osinfo;

/**
 * Holds the shape of the device's OS data that {@link OsData} fills in.
 */
public final class AccountUseCase {

  private AccountUseCase() {
  }

  /** The OS release and code name, and whether the device is rooted. */
  public abstract static class OsInfo {

    public abstract String getOsRelease();

    public abstract String getOsCodeName();

    public abstract boolean isRooted();
  }
}
