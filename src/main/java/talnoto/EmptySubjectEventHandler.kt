/*
 * Accepts any SubjectAction and ignores it, acting as a no-op callback.
 */
package talnoto

import br.com.garnovel.feature_home.help.subject.SubjectAction

object EmptySubjectEventHandler : (SubjectAction) -> Unit {
    override fun invoke(action: SubjectAction) {
    }
}
