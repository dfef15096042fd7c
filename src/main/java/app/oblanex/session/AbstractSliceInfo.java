/*
 * Empty abstract base class in this package that declares no members.
 */
package app.oblanex.session;

public abstract class AbstractSliceInfo {

}
