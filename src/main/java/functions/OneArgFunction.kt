/*
 * Being a fun interface, it accepts Kotlin lambdas and Java lambdas alike.
 */
package functions

/** A function of one argument, as the adapters' header/footer providers and page callbacks take it. */
fun interface OneArgFunction<in P, out R> {
    fun invoke(p: P): R
}
