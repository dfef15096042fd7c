/*
 * Wraps Java elements for the session layer, keeping each element reachable through b() and
 * readable in toString().
 */
package app.reflect2

import session.a_2
import session.b_2
import g70.l_2
import w60.w_2

object JavaSourceElementFactory : b_2 {
   override fun a(javaElement: l_2): JavaSourceElement {
      // Precondition: javaElement must be a w_2, or this cast throws ClassCastException.
      return JavaSourceElement(javaElement as w_2)
   }

   class JavaSourceElement(val javaElement: w_2) : a_2 {
      override fun a() {}
      override fun b(): w_2 {
         return this.javaElement
      }

      override fun toString(): String {
         return JavaSourceElement::class.java.name + ": " + this.javaElement
      }
   }
}
