/*
 * Wraps a project id string as a distinct type that can be resolved as a dependency.
 */
package app.encoding;

public final class ProjectId {
    public final String value;

    public ProjectId(String str) {
        this.value = str;
    }
}
