package wrapper

/** Holds a response's inner data. */
class DataWrapper<T>(val data: T?)
