package com.zenvetia.calligraphy.base

/** Marks a bean whose members are kept as they are (it is read and written by name as JSON). */
interface IKeepEntity
