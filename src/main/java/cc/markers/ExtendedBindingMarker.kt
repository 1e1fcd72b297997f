/*
 * Member-less marker narrowing BindingMarker, so implementers also count as BaseMarker.
 */
package cc.markers

interface ExtendedBindingMarker : BindingMarker
