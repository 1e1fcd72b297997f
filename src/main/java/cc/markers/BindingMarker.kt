/*
 * Member-less marker that extends BaseMarker and only tags the types implementing it.
 */
package cc.markers

interface BindingMarker : BaseMarker
