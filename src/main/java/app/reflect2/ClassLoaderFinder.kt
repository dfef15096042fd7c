/*
 * Resolves classes through the given class loader: a and b each turn a name into a class with
 * e_2.a and wrap the result twice, giving null when any step gives null. c returns a stream from
 * builtInsLoader only when packageFqName.h(n60.p_2.j) holds.
 */
package app.reflect2

import i70.u_2
import java.io.InputStream
import app.reflect2.e_2
import app.reflect2.f_2

class ClassLoaderFinder(
   val classLoader: ClassLoader,
) : u_2 {

   val builtInsLoader = d80.d_2()

   override fun a(javaClass: g70.g_2, jvmMetadataVersion: o70.e_2): u_2.a_2.b_2? {
      return javaClass
         .d()
         ?.b()
         ?.let { fqName -> e_2.a(classLoader, fqName) }
         ?.let { f_2.a_2.a(it) }
         ?.let { u_2.a_2.b_2(it) }
   }

   override fun b(classId: p70.b_2, jvmMetadataVersion: o70.e_2): u_2.a_2.b_2? {
      // Nested classes are separated by '$' in the binary name
      val className = classId.i().b().replace('.', '$')
      // The h() prefix is added only when h().d() is false; for example, prefix p with Outer.Inner
      // becomes p.Outer$Inner.
      val fqName = if (!classId.h().d()) {
         classId.h().toString() + "." + className
      } else {
         className
      }

      return e_2.a(classLoader, fqName)
         ?.let { f_2.a_2.a(it) }
         ?.let { u_2.a_2.b_2(it) }
   }

   override fun c(packageFqName: p70.c_2): InputStream? {
      return if (packageFqName.h(n60.p_2.j)) {
         builtInsLoader.a(d80.a_2.q.a(packageFqName))
      } else {
         null
      }
   }
}
