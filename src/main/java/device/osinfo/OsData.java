/*
 * Immutable value object carrying an OS release string, an OS code name and a rooted flag, exposed
 * through the AccountUseCase.OsInfo accessors; the constructor rejects null strings, and equals,
 * hashCode and toString all use the three fields.
 */
package device.osinfo;

public final class OsData extends AccountUseCase.OsInfo {

  public final String osRelease;
  public final String osCodeName;
  public final boolean rooted;

  /**
   * Throws NullPointerException if either string is null, so equals and hashCode can dereference
   * both fields without checks.
   */
  public OsData(String osRelease, String osCodeName, boolean rooted) {
    if (osRelease == null) {
      throw new NullPointerException("Null osRelease");
    }
    this.osRelease = osRelease;
    if (osCodeName == null) {
      throw new NullPointerException("Null osCodeName");
    }
    this.osCodeName = osCodeName;
    this.rooted = rooted;
  }

  @Override public final boolean isRooted() {
    return rooted;
  }

  @Override public final String getOsCodeName() {
    return osCodeName;
  }

  @Override public final String getOsRelease() {
    return osRelease;
  }

  @Override public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors, so any OsInfo with the same three values is equal, not only
    // another OsData.
    if (o instanceof AccountUseCase.OsInfo) {
      AccountUseCase.OsInfo that = (AccountUseCase.OsInfo) o;
      return (this.osRelease.equals(that.getOsRelease()))
          && (this.osCodeName.equals(that.getOsCodeName()))
          && (this.rooted == that.isRooted());
    }
    return false;
  }

  @Override public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= osRelease.hashCode();
    h *= 1000003;
    h ^= osCodeName.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h ^= rooted ? 1231 : 1237;
    return h;
  }

  @Override public final String toString() {
    return "OsData{"
        + "osRelease=" + osRelease
        + ", osCodeName=" + osCodeName
        + ", isRooted=" + rooted
        + "}";
  }
}
