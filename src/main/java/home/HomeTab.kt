/*
 * The order is meaningful: moving a constant changes which tab a given index selects.
 */
package home

/** The tabs of the host app's home screen, by position (`targetIndex` is the ordinal). */
enum class HomeTab {
    LEARN,
    MALL,
}
