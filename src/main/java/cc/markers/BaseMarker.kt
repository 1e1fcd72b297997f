package cc.markers

/** The root of the binding markers; it declares no members. */
interface BaseMarker
