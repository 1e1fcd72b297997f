/*
 * Contract for restyling tabs, given the newly selected pager position.
 */
package tabhelper

/** Restyles a tab strip when its pager selects another page. */
fun interface TabStyleHandler {
    fun handlePageSelected(position: Int)
}
